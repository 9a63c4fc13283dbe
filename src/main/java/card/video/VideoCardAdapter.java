/*
 * Feeds the grid of video cards. onCreateViewHolder inflates the video item layout into a holder
 * that clips the card to a rounded rectangle. onBindViewHolder applies the optional ratio to the
 * player frame, clears both texts, builds a GameVideoPlayer tied to that frame and to the tab and
 * template ids, and attaches a click listener. VideoCardViewHolder replaces items through setItems
 * and writes cubeLayout and templateId in onBind. cubeLayout must be non-null before binding,
 * since its cubeId is read here.
 */
package card.video;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.webview.AdSettings;
import app.webview.AppContext;
import cube.context.CubeContext;
import game.sdk.core.DimenRes;
import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.ResourceDrawables;

import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.cube.video.GameVideoPlayer;

import java.util.ArrayList;

public class VideoCardAdapter extends RecyclerView.Adapter {
    /**
     * Cube context whose cubeId goes to the player and to click events.
     */
    public CubeContext cubeLayout;
    /**
     * Card id handed to the player and reported as "theme_name".
     */
    public String templateId;

    /**
     * Entries shown, one per grid cell, filled by VideoCardViewHolder.setItems.
     */
    public ArrayList<VideoCardDescInfo.VideoCardEntry> items = new ArrayList<>();
    /**
     * Aspect ratio for the player frame. 0 skips setRatio, so a recycled holder keeps the ratio
     * from its previous bind.
     */
    public float ratio = 0;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoAdapterViewHolder viewHolder = (VideoAdapterViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        if (ratio != 0) {
            viewHolder.playerContainer.setRatio(ratio);
        }

        // There is no null check here, so a null entry goes to the click listener as is.
        VideoCardDescInfo.VideoCardEntry item = items.get(position);
        viewHolder.titleView.setText(null);
        viewHolder.subtitleView.setText(null);

        // 设置视频信息
        AdSettings adSettings = AppContext.adSettings;

        // A new player is created on every bind, including rebinds of a recycled holder, and the
        // holder's container is given to it as its root view.
        GameVideoPlayer player = new GameVideoPlayer(context);
        player.setGameId("");
        player.setTabId(cubeLayout.cubeId);
        player.setTemplateId(templateId);
        player.setRootView(viewHolder.playerContainer);
        player.setPreviewImage(context.getDrawable(ResourceDrawables.cmgame_sdk_bg_rectangle_gray));

        if (!TextUtils.isEmpty(null)) {
            player.setVideoUrl(null);
            player.start();
        }

        // An empty game name is passed, so the click event's gamename field is empty.
        viewHolder.itemView.setOnClickListener(new VideoCardClickListener(this, item, ""));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cmgame_sdk_item_video, parent, false);
        return new VideoAdapterViewHolder(view);
    }

    public static class VideoAdapterViewHolder extends RecyclerView.ViewHolder {
        public RatioFrameLayout playerContainer;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;

        /**
         * The child views are looked up once here so binding does not search the tree again.
         */
        public VideoAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(IdRes.video_player_container);
            titleView = itemView.findViewById(IdRes.title_tv);
            subtitleView = itemView.findViewById(IdRes.subtitle_tv);
            iconView = itemView.findViewById(IdRes.icon_img);

            // The radius is truncated to int once. The outline uses the view's current size each
            // time it is computed.
            int radius = (int) itemView.getContext().getResources().getDimension(DimenRes.cmgame_sdk_video_card_radius);
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            itemView.setClipToOutline(true);
        }
    }
}
