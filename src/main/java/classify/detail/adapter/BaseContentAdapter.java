package classify.detail.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a content list with ads mixed in. Message 100 on handler (a page was added, or the ad
 * loader has new ads) runs insertAds on the main thread, which puts buffered ads into their slots.
 */
public abstract class BaseContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                insertAds();
            }
        }
    };

    public abstract void insertAds();
}
