/*
 * Completes the title bar slide that the back button starts in EffectPanel. The bar is shown when
 * the animation starts. At the end, the button reappears with its new selected state and the bar
 * either stays visible or is hidden again.
 */
package app.finger.effect.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class PanelAnimatorListener extends AnimatorListenerAdapter {
    public final EffectPanel panel;
    public final View panelView;
    public final boolean selected;
    public final boolean hidden;

    public PanelAnimatorListener(EffectPanel panel, View panelView, boolean selected, boolean hidden) {
        this.panel = panel;
        this.panelView = panelView;
        this.selected = selected;
        this.hidden = hidden;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panelView.setVisibility(View.VISIBLE);
        panelView.setSelected(selected);
        // When hidden is true, this undoes the visibility set in onAnimationStart. When it is
        // false, the bar stays shown and an analytics event is reported.
        panel.binding.titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            MobclickAgent.onEvent(panel.activity, "Wallpaper_Open_Hand_YYN");
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The bar is made visible first so the slide can be seen even when it starts hidden.
        panel.binding.titleBar.setVisibility(View.VISIBLE);
    }
}
