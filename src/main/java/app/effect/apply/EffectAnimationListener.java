/*
 * Animator callbacks for the fragment's title bar slide: the title bar is shown as the animation
 * starts, and at the end the tapped view, hidden when tapped, reappears with its new selected
 * state while the title bar is hidden if hideGuide is set.
 */
package app.effect.apply;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class EffectAnimationListener  extends AnimatorListenerAdapter {
    public final EffectFragment fragment;
    public final View view;
    public final boolean selected;
    public final boolean hideGuide;

    public EffectAnimationListener(EffectFragment fragment, View view, boolean selected, boolean hideGuide) {
        this.fragment = fragment;
        this.view = view;
        this.selected = selected;
        this.hideGuide = hideGuide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.VISIBLE);
        view.setSelected(selected);
        fragment.binding.titleBar.setVisibility(hideGuide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.binding.titleBar.setVisibility(View.VISIBLE);
    }
}
