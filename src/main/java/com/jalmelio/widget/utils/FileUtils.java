/*
 * Loads image files from disk as Bitmaps and wraps Bitmaps in Drawables, logging the path and
 * result through LogUtils.e.
 */
package com.jalmelio.widget.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class FileUtils {

	/**
	 * Returns null when the file is missing, cannot be decoded, or anything throws.
	 */
	public static Bitmap getDiskBitmap(String pathString) {
		Bitmap bitmap = null;
		LogUtils.e("--FileUtils--getDiskBitmap--pathString=" + pathString);
		try {
			File file = new File(pathString);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(pathString);
			}
		} catch (Exception e) {
		}
		LogUtils.e("--FileUtils--getDiskBitmap--bitmap=" + bitmap);
		return bitmap;
	}

	public static Drawable bitmap2Drawable(Bitmap bm) {
		Drawable drawable = null;
		if (bm != null) {
			drawable = new BitmapDrawable(bm);

		}
		return drawable;

	}

	public static Drawable bitmap2Drawable(String path) {

		// Unlike the Bitmap overload, this always builds a BitmapDrawable, even when the load
		// returned null.
		return new BitmapDrawable(getDiskBitmap(path));

	}

}
