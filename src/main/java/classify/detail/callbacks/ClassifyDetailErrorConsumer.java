/*
 * Reports a failed portrait category load by logging the throwable's message and showing a short
 * load-error toast on the activity. It does not change the paging state or the adapter contents.
 */
package classify.detail.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import app.helper.AppHelper;
import io.reactivex.functions.Consumer;

public class ClassifyDetailErrorConsumer implements Consumer<Throwable> {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailErrorConsumer(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("testpotrait", AppHelper.newBuilder("potrait classify detail load fail=>").append(throwable.getMessage()).toString());
        // Toast.makeText uses the activity as context, so this runs where the UI can be touched.
        Toast.makeText(activity, R.string.toast_load_error, Toast.LENGTH_SHORT).show();
    }
}
