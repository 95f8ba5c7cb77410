package com.cn.gallatix.jni;

/**
 * Stand-in for the native key library (JNI), which cannot be had: it keeps the key it is given.
 */
public class gallatixJni {

	public static String posKey;

	public static void SetPosKey(String key) {
		posKey = key;
	}
}
