/*
 * upload() sends the parts of a MultipartParams as one POST body on a new thread, reads the reply
 * only on HTTP 200, and then posts exactly one callback to the main looper. writeParts writes the
 * parts in map order: strings as UTF-8 text parts and byte arrays as octet-stream file parts. read
 * collects the reply body into a UTF-8 string.
 */
package lib.http.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import lib.http.upload.params.MultipartParams;

/**
 * Posts a multipart/form-data request on a background thread and reports on the main thread.
 */
public class HttpUploader {

	private static final String BOUNDARY = "----GallatixUploadBoundary";

	public void upload(final String url, final MultipartParams params, final UploadCallback callback) {
		// Created on the calling thread but bound to the main looper, so callbacks run on the main
		// thread whichever thread calls upload.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = null;
				String error;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					OutputStream out = conn.getOutputStream();
					writeParts(out, params);
					out.close();
					int status = conn.getResponseCode();
					// Set before the status check, so a non-200 reply fails with a message such as
					// "HTTP 404"; after a 200 reply it goes unused.
					error = "HTTP " + status;
					if (status == 200) {
						response = read(conn.getInputStream());
					}
					conn.disconnect();
				} catch (Exception e) {
					// Reached on any failure, including a 200 reply whose body cannot be read;
					// response then stays null. String.valueOf turns a null exception message into
					// the text "null".
					error = String.valueOf(e.getMessage());
				}
				final String result = response;
				final String message = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						// A null result means failure: either an exception or a status other than
						// 200.
						if (result != null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure(message);
						}
					}
				});
			}
		}).start();
	}

	private static void writeParts(OutputStream out, MultipartParams params) throws IOException {
		for (Map.Entry<String, Object> part : params.getParts().entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\"")
					.getBytes(StandardCharsets.UTF_8));
			// A byte[] value gets the part name as its filename and an octet-stream type; any
			// other value is turned into text by string concatenation.
			if (part.getValue() instanceof byte[]) {
				out.write(("; filename=\"" + part.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				out.write((byte[]) part.getValue());
			} else {
				out.write(("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + part.getValue())
						.getBytes(StandardCharsets.UTF_8));
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		// The closing boundary has two trailing dashes, which ends the multipart body.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		// Stops when read returns -1 at the end of the stream; with a non-empty buffer, read
		// returns at least one byte or -1.
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}
}
