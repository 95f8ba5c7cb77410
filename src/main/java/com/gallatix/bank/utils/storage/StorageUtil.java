/*
 * Returns paths of named subfolders of the app's files dir, such as <files>/photo, and makes them
 * when they are missing.
 */
package com.gallatix.bank.utils.storage;

import com.gallatix.bank.global.BankApp;

import java.io.File;

/**
 * Folders under the app's own files dir, created on first use.
 */
public class StorageUtil {

	public static String getPhotoDir() {
		return dir("photo");
	}

	public static String getImageCachePath() {
		return dir("imagecache");
	}

	private static String dir(String name) {
		File dir = new File(BankApp.getInstance().getFilesDir(), name);
		// mkdirs does nothing for a folder that already exists, so every call can run it.
		dir.mkdirs();
		return dir.getPath();
	}
}
