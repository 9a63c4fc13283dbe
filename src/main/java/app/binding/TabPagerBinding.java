/*
 * View binding for a paged screen with a ZTabLayout and a ViewPager2 that keeps final references
 * to thirteen fields, from the title bar and left button to a ShapeTextView button, a progress bar
 * and a FrameLayout container. It also holds two ConstraintLayout helpers, a Barrier and a Group,
 * which shape the layout rather than draw anything. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.ZTabLayout;
import com.zeus.comm.widgets.ShapeTextView;

/**
 * 翻页
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike the other fields this is a nested binding object, so its views are reached through
     * its own fields rather than from here.
     */
    @NonNull
    public final ShapeButtonBinding action;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final ImageView tsView;

    @NonNull
    public final ZTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final Group group;

    @NonNull
    public final ShapeTextView button;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout container;

    /**
     * Two parameters are renamed on storage: title goes into titleText and adLoadingProgress into
     * progressBar.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButtonBinding action,
        @NonNull Barrier barrier, @NonNull ImageView leftButton, @NonNull TextView title,
        @NonNull RelativeLayout titleBar, @NonNull ImageView tsView,
        @NonNull ZTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull Group group,
        @NonNull ShapeTextView button, @NonNull ProgressBar adLoadingProgress,
        @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.action = action;
        this.barrier = barrier;
        this.leftButton = leftButton;
        this.titleText = title;
        this.titleBar = titleBar;
        this.tsView = tsView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.group = group;
        this.button = button;
        this.progressBar = adLoadingProgress;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
