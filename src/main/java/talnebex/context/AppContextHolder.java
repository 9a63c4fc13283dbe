/*
 * Wraps one Context; this class never assigns the static instance field.
 */
package talnebex.context;

import android.content.Context;

public class AppContextHolder {

	public static AppContextHolder instance;

	public Context context;

	public AppContextHolder(Context context) {
		this.context = context;
	}

}
