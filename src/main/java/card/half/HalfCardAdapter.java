/*
 * Feeds the grid of half-width cards. onCreateViewHolder inflates one item layout into a holder
 * that looks up its child views once and clips the card to a rounded rectangle. onBindViewHolder
 * applies the optional aspect ratio, sets up the text area and click listener, and reports a
 * display event for each bound card. The fields cubeLayout and templateId are written by the
 * enclosing HalfCardViewHolder and read here and by HalfCardClickListener. cubeLayout must be
 * non-null before any item is bound, because both read its cubeId.
 */
package card.half;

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
import game.sdk.core.report.EventBuilder;

import com.cmcm.cmgame.common.view.RatioFrameLayout;

import java.util.ArrayList;

public class HalfCardAdapter extends RecyclerView.Adapter {
    /**
     * Cube context whose cubeId is reported as "tab" in display and click events.
     */
    public CubeContext cubeLayout;
    /**
     * Card id from the layout item, reported as "theme_name".
     */
    public String templateId;

    /**
     * Entries shown, one per grid cell. getItemCount reads its size directly, so a change here
     * needs a notify call before the grid reflects it.
     */
    public ArrayList<HalfCardDescInfo.HalfCardEntry> items = new ArrayList<>();
    /**
     * Aspect ratio handed to each item's root frame. 0 means setRatio is skipped.
     */
    public float ratio = 0;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HalfCardAdapterViewHolder viewHolder = (HalfCardAdapterViewHolder) holder;
        HalfCardDescInfo.HalfCardEntry item = items.get(position);
        // A null entry is skipped entirely: no listener is set and no event is reported. A
        // recycled view then keeps whatever its previous binding left on it.
        if (item == null) return;

        // Since setRatio runs only for non-zero values, a recycled holder keeps the ratio from its
        // last bind while ratio is 0.
        if (ratio != 0) {
            viewHolder.rootView.setRatio(ratio);
        }

        // noinspection ConstantConditions
        if (TextUtils.isEmpty(null)) { // 纯图片
            viewHolder.contentLayout.setVisibility(View.GONE);

        } else { // 有文字
            viewHolder.contentLayout.setVisibility(View.VISIBLE);

            viewHolder.titleView.setText(null);
            viewHolder.subtitleView.setText(null);
            viewHolder.targetButton.setText(null);

            if (TextUtils.isEmpty(null)) {
                viewHolder.targetButton.setVisibility(View.GONE);
            }

            // The listener keeps this adapter rather than copies of its fields, so a click reports
            // the cube context and template id current at click time.
            viewHolder.itemView.setOnClickListener(new HalfCardClickListener(this, item));
        }

        Context context = viewHolder.itemView.getContext();
        AdSettings adSettings = AppContext.adSettings;

        if (!TextUtils.isEmpty(null)) {
            viewHolder.itemView.getContext();
            AdSettings iconSettings = AppContext.adSettings;
        }

        // Reports action 14 on every bind, so a card that scrolls out and back into view is
        // reported again.
        EventBuilder event = new EventBuilder();
        event.setAction(14);
        event.put("gamename", null);
        event.put("tab", cubeLayout.cubeId);
        event.put("theme_name", templateId);
        event.report();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cmgame_sdk_item_half_card, parent, false);
        return new HalfCardAdapterViewHolder(view);
    }

    /**
     * Caches the child views found by id so binding does not search the view tree again.
     */
    public static class HalfCardAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView targetButton;
        public ImageView iconView;
        public ImageView backgroundView;
        public View contentLayout;
        public RatioFrameLayout rootView;

        public HalfCardAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.title_tv);
            subtitleView = itemView.findViewById(IdRes.subtitle_tv);
            targetButton = itemView.findViewById(IdRes.target_btn);
            iconView = itemView.findViewById(IdRes.icon_img);
            backgroundView = itemView.findViewById(IdRes.background_img);
            contentLayout = itemView.findViewById(IdRes.content_layout);
            rootView = itemView.findViewById(IdRes.game_card_root);

            // The radius is read once per holder as a float and truncated to int. The provider
            // reads the view's current size each time the outline is computed, so the rounding
            // follows later resizes.
            int radius = (int) itemView.getContext().getResources().getDimension(DimenRes.cmgame_sdk_video_card_radius);
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Without this, the rounded outline would only shape the shadow and would not clip the
            // image and text drawn inside the card.
            itemView.setClipToOutline(true);
        }
    }
}
