package com.cn.gallatix.jni;

/**
 * Stand-in for the native key library (JNI), which cannot be had: it takes the key and does nothing.
 */
public class gallatixJni {

	public static void SetPosKey(String key) {
	}
}
