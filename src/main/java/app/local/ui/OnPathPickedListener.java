package app.local.ui;

/**
 * Reports a chosen path together with its position.
 */
public interface OnPathPickedListener {
	public void onPathPicked(String path, int position);
}
