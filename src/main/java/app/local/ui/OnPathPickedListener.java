package app.local.ui;

/**
 * The host's title button: sets its text ("编辑" or "取消") for the tab at this index.
 */
public interface OnPathPickedListener {
	public void setTitleText(String title, int tabIndex);
}
