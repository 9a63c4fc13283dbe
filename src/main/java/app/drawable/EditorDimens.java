package app.drawable;

import com.jalmelio.mxwallpaper.R;

public final class EditorDimens {
    public static final int dp_24 = R.dimen.dp_24;
    public static final int dp_48 = R.dimen.dp_48;
}
