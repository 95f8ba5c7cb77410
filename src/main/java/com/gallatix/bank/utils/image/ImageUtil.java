/*
 * Finds saved files, decodes image files at a reduced size, and turns bitmaps into JPEG bytes or
 * upload files. decodeSampledBitmap reads the bounds first and the pixels once; saveBitmapToFile
 * compresses through compressBitmap into a folder from StorageUtil.
 */
package com.gallatix.bank.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.storage.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

	/**
	 * Path of a file saved under the app's files dir, or null when there is no such file.
	 */
	public static String getFilePath(String name) {
		File file = new File(BankApp.getInstance().getFilesDir(), name);
		return file.exists() ? file.getPath() : null;
	}

	public static Bitmap decodeBitmap(String path, int width, int height) {
		return decodeSampledBitmap(path, width, height);
	}

	/**
	 * Decodes the file scaled down by a power of two while it stays at least width x height.
	 */
	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight; no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: a 4000x3000 file with a 1000x700 target doubles the sample to 2, then 4, and
		// stops because 4000/8 is below 1000, so it decodes at about 1000x750.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * JPEG bytes at quality ratio x 100 (ratio 0..1).
	 */
	public static byte[] compressBitmap(Bitmap bitmap, float ratio) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The cast truncates, so a ratio of 0.555 gives quality 55.
		bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (ratio * 100), out);
		return out.toByteArray();
	}

	/**
	 * Writes compressBitmap's bytes to a new file in the image cache dir and returns it.
	 */
	public static File saveBitmapToFile(Bitmap bitmap, float ratio) throws IOException {
		File file = new File(StorageUtil.getImageCachePath(), "upload" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(compressBitmap(bitmap, ratio));
		} finally {
			// The stream is closed even when the write fails; the file stays for the caller, since
			// nothing here deletes it.
			out.close();
		}
		return file;
	}
}
