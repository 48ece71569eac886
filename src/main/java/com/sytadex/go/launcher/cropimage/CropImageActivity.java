/*
 * Shows no UI of its own; all the work happens inside onCreate. It takes the source Uri from the
 * intent data and the target from EXTRA_OUTPUT, then decodes the source, centre-crops it with crop
 * and scales it. It writes the result as a PNG, sets the result and finishes in that same call. A
 * missing source or target, or any exception on the way, ends in RESULT_CANCELED. On success the
 * result intent carries the output Uri.
 */
package com.sytadex.go.launcher.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sytadex.go.launcher.superwidget.util.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the largest centred part of the given image with the asked aspect, scales it to
 * outputX x outputY and writes it to the output Uri.
 */
public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try {
			Bitmap source = decode(intent.getData());
			if (source == null || output == null) {
				setResult(RESULT_CANCELED);
			} else {
				// Missing aspect extras default to the source's own size, so the crop then keeps
				// the whole image.
				Bitmap cropped = crop(source, intent.getIntExtra("aspectX", source.getWidth()),
						intent.getIntExtra("aspectY", source.getHeight()));
				// The output size defaults to the cropped size, so without outputX and outputY the
				// scaling changes nothing.
				int outputX = intent.getIntExtra("outputX", cropped.getWidth());
				int outputY = intent.getIntExtra("outputY", cropped.getHeight());
				Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
				OutputStream out = getContentResolver().openOutputStream(output);
				try {
					scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					// Closing in finally releases the stream even when compress throws; that
					// exception still reaches the catch below and cancels.
					out.close();
				}
				setResult(RESULT_OK, new Intent().setData(output));
			}
		} catch (Exception e) {
			LogUtil.logError("CropImageActivity", e);
			setResult(RESULT_CANCELED);
		}
		// Runs on every path, success or failure, so the activity never stays on screen.
		finish();
	}

	private Bitmap decode(Uri uri) throws Exception {
		if (uri == null) {
			return null;
		}
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * The largest centred part of the image with the aspect aspectX : aspectY.
	 */
	private static Bitmap crop(Bitmap source, int aspectX, int aspectY) {
		int width = source.getWidth();
		int height = source.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			// Compares width/height with aspectX/aspectY by cross-multiplying in long, which
			// avoids both division and int overflow. For example, 400x300 at 1:1 gives 400 > 300,
			// so the width shrinks to 300 and the crop is 300x300 starting at x 50.
			if ((long) width * aspectY > (long) height * aspectX) {
				width = (int) ((long) height * aspectX / aspectY);
			} else {
				height = (int) ((long) width * aspectY / aspectX);
			}
		}
		return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
	}
}
