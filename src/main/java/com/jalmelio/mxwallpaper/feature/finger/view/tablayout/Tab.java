/*
 * Clickable tab holding one category icon, which switches between the category's on and off images
 * as the selected state changes. Each change is reported, together with the stored position, to a
 * listener.
 */
package com.jalmelio.mxwallpaper.feature.finger.view.tablayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.finger.effect.recommend.RecommendTab;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.EffectItemView;

public class Tab extends FrameLayout {
    public EffectItemView icon;
    public CategoryPojo category;
    public TabSelectListener listener;
    public int position;

    public Tab(Context context) {
        super(context);
        setClickable(true);
        // Inflates the tab layout into this frame and keeps its image view; that ID must be an
        // EffectItemView or the cast fails.
        icon = (EffectItemView)LayoutInflater
                .from(context)
                .inflate(R.layout.finger_effect_tab, this)
                .findViewById(R.id.finger_effect_tab_riv);
    }

    @Override
    public boolean performClick() {
        // Selecting before normal click handling means the listener hears onSelected ahead of any
        // click listener.
        setSelected(true);
        return super.performClick();
    }

    public void setCategory(CategoryPojo category) {
        this.category = category;
        // Reapplies the current state so the new category's matching image loads; this also
        // notifies the listener again.
        setSelected(isSelected());
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only RecommendTab and OnlineCategoryPojo categories change the icon. The listener is
        // called on every call, even when the state did not change.
        super.setSelected(selected);

        if (selected) {
            if (this.category != null
                    && this.category instanceof RecommendTab) {
                icon.setImageUrl(category.imageOn);
            }
            if (this.category != null
                    && this.category instanceof OnlineCategoryPojo) {
                icon.setImageUrl(category.imageOn);
            }
            if(listener != null) {
                listener.onSelected(this, position);
            }
        } else {
            if (category != null
                    && category instanceof RecommendTab) {
                icon.setImageUrl(category.imageOff);
            }
            if (category != null
                    && category instanceof OnlineCategoryPojo) {
                icon.setImageUrl(category.imageOff);
            }
            if(listener != null) {
                listener.onUnselected(this, position);
            }
        }
    }

    public interface TabSelectListener {

        void onUnselected(Tab tab, int position);

        void onSelected(Tab tab, int position);
    }
}
