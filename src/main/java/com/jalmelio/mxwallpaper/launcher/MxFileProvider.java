/*
 * Declares this app's own FileProvider subclass, which adds no behavior of its own.
 */
package com.jalmelio.mxwallpaper.launcher;

import androidx.core.content.FileProvider;

public class MxFileProvider extends FileProvider {
}
