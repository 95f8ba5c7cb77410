package lib.http.upload;

/**
 * Result of HttpUploader.upload, delivered on the main thread.
 */
public interface UploadCallback {

	/** The server's reply body (HTTP 200). */
	void onSuccess(String response);

	/** A network error or a non-200 status, as a message. */
	void onFailure(String error);
}
