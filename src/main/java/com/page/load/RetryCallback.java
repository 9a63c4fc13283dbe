package com.page.load;

/**
 * Called when the user taps retry on a page's load-state view.
 */
public interface RetryCallback {
    void onRetry();
}
