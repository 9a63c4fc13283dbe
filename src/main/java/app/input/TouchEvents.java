/*
 * Holds a listener interface that receives raw touch MotionEvents.
 */
package app.input;

import android.view.MotionEvent;

/**
 * 处理touch事件的接口
 */
public class TouchEvents {
    public interface TouchListener {
        void onTouchEvent(MotionEvent motionEvent);
    }
}
