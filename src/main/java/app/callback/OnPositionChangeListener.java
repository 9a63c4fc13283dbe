package app.callback;

/**
 * It has exactly one abstract method, so a lambda or method reference can implement it.
 */
public interface OnPositionChangeListener {

    /**
     * Callback of position change for item in view.
     *
     * @param fromPosition original position
     * @param toPosition   new position
     */
    void onPositionChanged(int fromPosition, int toPosition);
}
