/*
 * Opens a camera-or-gallery dialog as soon as it is built and starts the picked app for a result.
 */
package com.gallatix.bank.utils.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;

import com.gallatix.app.oem0080.R;

/**
 * Offers camera or gallery. The chosen app answers the activity with request code 4, which
 * BaseActivity hands to setPicToView. Camera replies carry a thumbnail Bitmap in the extra
 * "data", gallery replies the picture's Uri as getData(). The handler gets no message.
 */
public class PhotoChooser implements DialogInterface.OnClickListener {

	private final Activity activity;

	public PhotoChooser(Context context, Handler handler) {
		// The context must be an Activity, or this cast throws ClassCastException; the handler is
		// not kept.
		this.activity = (Activity) context;
		new AlertDialog.Builder(context).setItems(new String[] {
				context.getString(R.string.widgets_photo_camera),
				context.getString(R.string.widgets_photo_gallery) }, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the index of the tapped item: 0, the first item, is the camera, and anything
		// else is the gallery.
		Intent intent = which == 0 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// 4 must match the request code the activity checks for when the result comes back.
		activity.startActivityForResult(intent, 4);
	}
}
