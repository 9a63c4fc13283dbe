/*
 * Sends every touch on the panel to EffectDisplayView.handleTouch without consuming it. Because
 * the event is not consumed, the panel's normal touch handling still runs after the display view
 * has seen the event.
 */
package app.finger.effect.panel;

import android.view.MotionEvent;
import android.view.View;

import com.jalmelio.mxwallpaper.feature.finger.view.EffectDisplayView;

/**
 * 将效果面板的触摸事件交给 EffectDisplayView 处理
 */
public final class EffectTouchListener implements View.OnTouchListener {
    private final EffectDisplayView effectView;

    public EffectTouchListener(EffectDisplayView effectView) {
        this.effectView = effectView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        effectView.handleTouch(event);
        //返回false，不消费事件
        return false;
    }
}
