/*
 * Decodes a drawable resource into a Bitmap with density set to none so it is not rescaled.
 * Resources whose file name ends in .ic are read as two header bytes and a big-endian length,
 * followed by image bytes that pass through swapBytes before decodeBitmap runs. Both paths retry
 * with inSampleSize 3 and then 4 on OutOfMemoryError and return null when decoding fails.
 */
package talnebex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
	public static Bitmap loadBitmap(Resources res, int resId) {
		Bitmap bitmap = null;

		TypedValue value = new TypedValue();
		// With resolveRefs true, value.string holds the resource's file path, whose suffix picks
		// the branch below.
		res.getValue(resId, value, true);
		String ss = value.string.toString();
		InputStream is = res.openRawResource(resId);
		if (!ss.endsWith(".ic")) {
			try {
				bitmap = BitmapFactory.decodeResourceStream(res, value, is, null, null);
				bitmap.setDensity(Bitmap.DENSITY_NONE);
			} catch (OutOfMemoryError e) {
				try {
					// This fallback asks for about a third of each dimension, and RGB_565 uses
					// half the memory per pixel of ARGB_8888.
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					opts.inSampleSize = 3;
					bitmap = BitmapFactory.decodeStream(is, null, opts);
				} catch (OutOfMemoryError o) {
					try {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inSampleSize = 4;
						bitmap = BitmapFactory.decodeStream(is, null, opts);
						bitmap.setDensity(Bitmap.DENSITY_NONE);
					} catch (OutOfMemoryError e1) {
						bitmap = null;
					}

				}
			} catch (Exception e) {
				bitmap = null;
			}
		} else {// skip the header, then unscramble the trailing image bytes
			try {
				// The first header byte is discarded; the second becomes the offset passed to
				// swapBytes.
				readByte(is);
				int is_cri = readByte(is);
				// The length is read big-endian (flag 0). Skipping available() minus length leaves
				// exactly the last length bytes, e.g. 1000 available and length 800 skips 200.
				int length = readInt(is, 0);
				is.skip(is.available() - length);
				byte[] buffer = new byte[is.available()];
				int temp = is.read(buffer);
				if (temp == -1) {
					System.out.println("yes========");
				}
				byte[] b = swapBytes(buffer, buffer.length, is_cri);
				bitmap = decodeBitmap(b, res, value);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Returns null for an empty array. Otherwise it decodes through the resource path, uses
	 * decodeByteArray when that yields null, and retries with inSampleSize 3 and then 4 on
	 * OutOfMemoryError.
	 */
	public static Bitmap decodeBitmap(byte[] b, Resources res, TypedValue value) {
		if (b.length == 0) {
			return null;
		}
		try {
			Bitmap bm = BitmapFactory.decodeResourceStream(res, value, new ByteArrayInputStream(b), null, null);
			if (bm == null) {
				bm = BitmapFactory.decodeByteArray(b, 0, b.length);
			}
			bm.setDensity(Bitmap.DENSITY_NONE);
			return bm;
		} catch (OutOfMemoryError e) {
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 3;
				Bitmap bm = BitmapFactory.decodeResourceStream(res, value, new ByteArrayInputStream(b), null, opts);
				if (bm == null) {
					bm = BitmapFactory.decodeByteArray(b, 0, b.length);
				}
				bm.setDensity(Bitmap.DENSITY_NONE);
				return bm;
			} catch (OutOfMemoryError o) {
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 4;
					Bitmap bm = BitmapFactory.decodeResourceStream(res, value, new ByteArrayInputStream(b), null,
							opts);
					if (bm == null) {
						bm = BitmapFactory.decodeByteArray(b, 0, b.length);
					}
					bm.setDensity(Bitmap.DENSITY_NONE);
					return bm;
				} catch (OutOfMemoryError e1) {
					return null;
				}
			}

		}
	}

	// swaps the first 20 bytes with every second byte counting down from mid
	public static byte[] swapBytes(byte[] buffer, int length, int is_cri) {
		if (buffer == null)
			return null;
		// The start index is half the length plus twice is_cri; e.g. length 1000 and is_cri 3 give
		// 506, so bytes 0 to 19 trade places with 506, 504, down to 468.
		int mid = length / 2 + is_cri * 2;
		byte temp;
		// The guard mid > 40 keeps the lowest swapped index, mid - 38, at 3 or more, so all
		// indices stay in range; otherwise the array is returned unchanged.
		if (mid > 40 && mid < length) {
			for (int i = 0; i < 20; i++) {
				temp = buffer[i];
				buffer[i] = buffer[mid];
				buffer[mid] = temp;
				mid -= 2;
			}
		}
		return buffer;
	}

	public static int readByte(InputStream in) throws IOException {
		int ch = in.read();
		if (ch < 0)
			throw new EOFException();
		return (ch);
	}

	public static int readInt(InputStream in, int littleEndian) throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		int ch3 = in.read();
		int ch4 = in.read();
		// The OR of the four values is negative only if a read returned -1, so any early end
		// throws EOFException.
		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		// littleEndian 0 reads big-endian; any other value reads little-endian.
		if (littleEndian == 0) {
			// For example, bytes 00 00 03 20 give 800.
			return (((ch1 & 0xff) << 24) | ((ch2 & 0xff) << 16) | ((ch3 & 0xff) << 8) | ((ch4 & 0xff) << 0));
		}

		else {
			return (((ch1 & 0xff) << 0) | ((ch2 & 0xff) << 8) | ((ch3 & 0xff) << 16) | ((ch4 & 0xff) << 24));
		}

	}
}
