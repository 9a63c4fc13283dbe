/*
 * View binding for a screen with a ZTabLayout and a ViewPager2 that keeps final references to its
 * eight views, among them the title bar and the back and more buttons; getRoot returns the top
 * ConstraintLayout, which is a different object from contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.ZTabLayout;

public final class TabHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ZTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout action;

    @NonNull
    public final ImageView moreButton;

    /**
     * Each argument is stored as given; the NonNull annotations are not checked at run time, so a
     * null argument would stay in its field.
     */
    public TabHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout titleBar,
        @NonNull ImageView backButton, @NonNull ZTabLayout tabLayout,
        @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout contentLayout,
        @NonNull LinearLayout action, @NonNull ImageView moreButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.action = action;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
