// Stand-in for the orex ad SDK's splash callbacks (com.jalmelio.orex.open.SplashActionListener).
package com.jalmelio.orex.open;

public interface SplashActionListener {
    void onPresented();

    void onDismiss();

    void onClicked();

    void onFailed(XError error);
}
