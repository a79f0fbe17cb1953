/*
 * Static helpers shared across the app, with no state of their own apart from the process-wide
 * image loader, which the image methods set up themselves before use. Log tags are derived from a
 * string, a class or any object. Text width counts wide characters as two columns, which ellipsize
 * relies on. Bitmap decoding first reads the bounds to choose a sample size, then decodes and
 * turns the result upright from its EXIF orientation.
 */
package org.welsalor.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

public class CommonUtils {
	/**
	 * A String tag is used as is, a Class gives its simple name, null gives "welsalor" and any
	 * other object gives the simple name of its class.
	 */
	private static String tagOf(Object tag) {
		if (tag instanceof String)
			return (String) tag;
		if (tag instanceof Class)
			return ((Class<?>) tag).getSimpleName();
		return tag == null ? "welsalor" : tag.getClass().getSimpleName();
	}

	public static void logDebug(Object tag, String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.d(tagOf(tag), String.valueOf(msg));
	}

	public static void logError(Object tag, String msg) {
		Log.e(tagOf(tag), String.valueOf(msg));
	}

	public static void logDebugWithThrowable(String msg, Throwable t) {
		Log.d("welsalor", msg, t);
	}

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** MD5 of the UTF-8 bytes as lower-case hex. */
	public static String digestHex(String text) {
		try {
			// A null text is hashed as the four characters "null".
			byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// b & 0xff turns a negative byte into 0..255, so every byte gives exactly two hex
			// digits: -1 gives "ff".
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			// The checked exceptions for a missing algorithm or charset are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static Button createButton(Context context, String text) {
		Button b = new Button(context);
		b.setText(text);
		return b;
	}

	/**
	 * A Number is truncated by intValue (2.9 gives 2); text is trimmed first, so " 42 " gives 42;
	 * null and text that is not an integer give 0.
	 */
	public static int toInt(Object value) {
		if (value instanceof Number)
			return ((Number) value).intValue();
		try {
			return value == null ? 0 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static Object readJsonFile(File file, Class<?> type) throws java.io.IOException {
		// The whole file is read as UTF-8 into memory before parsing; read errors propagate to the
		// caller.
		return JSON.parseObject(FileUriHelper.readText(file, "UTF-8"), type);
	}

	/** Display width: CJK and other wide characters count 2, the rest 1. */
	public static int getStringWidth(String text) {
		int w = 0;
		// A null text has width 0; "ab中" has width 1 + 1 + 2 = 4.
		for (int i = 0; text != null && i < text.length(); i++)
			w += text.charAt(i) > 0xff ? 2 : 1;
		return w;
	}

	/** Cuts text to the given display width and marks the cut with "…". */
	public static String ellipsize(String text, int width) {
		// Text that already fits is returned unchanged, and so is null, whose width is 0, whenever
		// width is not negative.
		if (getStringWidth(text) <= width)
			return text;
		StringBuilder sb = new StringBuilder();
		int w = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			w += c > 0xff ? 2 : 1;
			// One column is kept for the ellipsis: "abcdef" with width 4 stops at d, when w
			// becomes 4 > 3, and gives "abc…".
			if (w > width - 1)
				break;
			sb.append(c);
		}
		return sb.append('…').toString();
	}

	public static String formatOneDecimal(float value) {
		// Locale.US keeps a dot as the decimal separator whatever the device locale.
		return String.format(Locale.US, "%.1f", value);
	}

	public static float roundOneDecimal(float value) {
		// Rounds to the nearest tenth: 1.26 becomes 12.6, rounds to 13, and gives 1.3.
		return Math.round(value * 10) / 10f;
	}

	/** Needs the platform's SET_TIME permission; without it the clock stays as it is. */
	public static boolean setSystemTime(long millis) {
		try {
			// Returns false both when the platform refuses the change and when the call throws;
			// the exception is only logged.
			return SystemClock.setCurrentTimeMillis(millis);
		} catch (Exception e) {
			logError(CommonUtils.class, "setSystemTime " + e);
			return false;
		}
	}

	public static String saveBitmapToGallery(Context context, String title, Bitmap bitmap) {
		// Returns the uri text of the new gallery entry, or null when the insert fails.
		return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
	}

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	/** Decodes a file at no less than about width x height, turned upright by its EXIF orientation. */
	public static Bitmap decodeRotatedBitmap(String path, int width, int height) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// A bounds-only pass fills outWidth and outHeight without allocating pixels.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, o);
			o.inJustDecodeBounds = false;
			o.inSampleSize = 1;
			// The sample size doubles while the next halving still stays at least width x height:
			// 4000x3000 for 1000x700 goes 1, 2, 4 and stops at 8 because 500 < 1000, giving about
			// 1000x750. A non-positive width or height keeps the full size.
			while (width > 0 && height > 0 && o.outWidth / (o.inSampleSize * 2) >= width
					&& o.outHeight / (o.inSampleSize * 2) >= height)
				o.inSampleSize *= 2;
			Bitmap bmp = BitmapFactory.decodeFile(path, o);
			if (bmp == null)
				return null;
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations are handled; mirrored orientations are left as
			// decoded.
			int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			if (degrees == 0)
				return bmp;
			Matrix m = new Matrix();
			m.postRotate(degrees);
			Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
			// createBitmap may hand back the same bitmap, which must not be recycled; a new copy
			// frees the unrotated one.
			if (rotated != bmp)
				bmp.recycle();
			return rotated;
		} catch (Exception e) {
			// Any failure, including reading the EXIF data, yields null instead of an exception.
			logError(CommonUtils.class, "decode " + path + ": " + e);
			return null;
		}
	}

	/** A new width x height bitmap filled by the source, scaled to cover and centred. */
	public static Bitmap cropCenter(Bitmap src, int width, int height) {
		// A non-positive width or height falls back to the source's own size.
		if (width <= 0)
			width = src.getWidth();
		if (height <= 0)
			height = src.getHeight();
		// The larger scale makes the source cover both sides: 200x100 into 100x100 scales by
		// max(0.5, 1) = 1 and shifts x by (100 - 200) / 2 = -50, cutting 50 px from each side.
		float scale = Math.max(width / (float) src.getWidth(), height / (float) src.getHeight());
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		m.postTranslate((width - src.getWidth() * scale) / 2, (height - src.getHeight() * scale) / 2);
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}

	public static float getScreenDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	/** Sets up the shared image loader once per process. */
	public static void initBorner(Context context) {
		// The singleton can only be initialised once, so the check makes repeated calls harmless.
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}

	private static String toImageUri(String path) {
		// Only absolute paths starting with "/" get the file scheme; uris with a scheme, and null,
		// pass through unchanged.
		return path != null && path.startsWith("/") ? ImageDownloader.Scheme.FILE.wrap(path) : path;
	}

	public static void loadImage(Context context, String path, ImageLoadingListener listener) {
		// Initialising here means callers need no separate setup step.
		initBorner(context);
		ImageLoader.getInstance().loadImage(toImageUri(path), listener);
	}

	public static void displayImage(Context context, String uri, ImageView view) {
		initBorner(context);
		ImageLoader.getInstance().displayImage(toImageUri(uri), view);
	}

	public static void shareFile(Activity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/octet-stream");
		// A content uri with a read grant lets the receiving app open a file it could not reach by
		// path.
		intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getUriForFile(activity, file));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, file.getName()));
	}
}
