/*
 * Encodes text as a QR code with ZXing and paints the module matrix into an ARGB bitmap of the
 * requested square size.
 */
package com.gallatix.bank.app.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeEncoder {

	/**
	 * A size x size QR code of the UTF-8 content: dark modules in color, the rest white.
	 */
	public static Bitmap createQrCode(String content, int size, int color) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// A one-module quiet zone, narrower than ZXing's default, leaves more of the bitmap for
		// the code itself.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Row-major layout: pixel (x=5, y=2) of a 300 px code lands at index 2*300+5 =
				// 605.
				pixels[y * size + x] = matrix.get(x, y) ? color : 0xffffffff;
			}
		}
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}
}
