/*
 * Frame layout that inflates a page-state layout holding an icon, a message, a progress bar and a
 * retry button. It wraps these in a binding and shows the loading state as soon as it is built.
 * Callers attach a retry action through setRetryCallback.
 */
package com.jalmelio.mxwallpaper.feature.finger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.page.load.RetryCallback;
import app.binding.ProgressButtonBinding;

import com.jalmelio.mxwallpaper.R;
import com.zeus.comm.widgets.ShapeTextView;

public class PageDataLoadStateLayout extends FrameLayout {

    public ProgressButtonBinding binding;

    public PageDataLoadStateLayout(Context context) {
        this(context, null);
    }

    public PageDataLoadStateLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageDataLoadStateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All the shorter constructors end here. The layout is inflated without a parent, so its
     * root's layout attributes are dropped and addView gives it FrameLayout's default match-parent
     * parameters. The root must be a LinearLayout for the binding cast to succeed.
     */
    public PageDataLoadStateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View root = LayoutInflater.from(context).inflate(R.layout.page_data_loading_state, null, false);
        // Bind the inflated views; a missing one is reported by its ID.
        ImageView icon = (ImageView) root.findViewById(R.id.error_img);
        String missingId;
        if (icon != null) {
            TextView label = (TextView) root.findViewById(R.id.error_msg);
            if (label != null) {
                ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    ShapeTextView actionButton = (ShapeTextView) root.findViewById(R.id.retry);
                    if (actionButton != null) {
                        binding = new ProgressButtonBinding((LinearLayout) root, icon, label, progressBar, actionButton);
                        addView(binding.root);
                        showLoadingState();
                        return;
                    }
                    missingId = "retry";
                } else {
                    missingId = "progressBar";
                }
            } else {
                missingId = "errorMsg";
            }
        } else {
            missingId = "errorImg";
        }
        // Reached only when a lookup failed. Views are checked in the order icon, message,
        // progress bar, retry, and the first missing one is named, so a half-bound layout is never
        // added.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setRetryCallback(final RetryCallback callback) {
        // Each click on the retry button calls the given callback; a later call replaces the
        // listener.
        binding.button.setOnClickListener(v -> callback.onRetry());
    }

    /**
     * Final because the constructor calls it; shows only the progress bar and hides the message,
     * button and icon.
     */
    public final void showLoadingState() {
        binding.root.setVisibility(VISIBLE);
        binding.progressBar.setVisibility(VISIBLE);
        binding.label.setVisibility(GONE);
        binding.button.setVisibility(GONE);
        binding.icon.setVisibility(GONE);
    }

}
