package com.sytadex.go.launcher.cropimage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

	private static void assertCropIsMiddleBand(int width, int height) throws Exception {
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = (width > height ? i % width * 3 / width : i / width * 3 / height) == 1 ? Color.GREEN : Color.RED;
		}
		File file = File.createTempFile("pic", null);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Uri uri = Uri.fromFile(file);
		Robolectric.buildActivity(CropImageActivity.class, new Intent().setData(uri).putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", 40).putExtra("outputY", 60).putExtra(MediaStore.EXTRA_OUTPUT, uri)).setup();
		Bitmap green = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(green));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cropIsCentredWithTheAspectAtTheOutputSize() throws Exception {
		assertCropIsMiddleBand(300, 100);
		assertCropIsMiddleBand(100, 300);
	}
}
