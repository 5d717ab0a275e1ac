/*
 * Base for image sources that build an intent to pick or capture images. Subclasses fill the
 * public path fields and type. The getters return null here. decodeSampledBitmap loads a file
 * downscaled by a power of two.
 */
package com.obnenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnenia.entity.AttachmentEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ImageSource implements IntentFactory {

	public int type;
	public String fileName;
	public String filePath;
	public String directory;
	public File file;
	Bitmap bitmap;
	Bitmap thumbBitmap;
	
	public Bitmap getBitmap() {
		return null;
	}
	public static Bitmap decodeSampledBitmap(String path) throws IOException {
		// The first stream is read only for bounds and then closed. A fresh stream is opened for
		// the real decode because the first one has been consumed.
		InputStream in = new FileInputStream(new File(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in , null, options);
		in.close();
		// halve the size until the width is at most 1000 pixels
		int scale = 0;
		while (true) {
			// Example: a width of 3000 becomes 1500 and then 750, so scale ends at 2 and
			// inSampleSize is 4. A width already at or under 1000 keeps scale 0 and decodes at
			// full size.
			if (options.outWidth >> scale > 1000) {
				scale++;
			} else {
				break;
			}
		}
		FileInputStream is = new FileInputStream(new File(path));
		options.inSampleSize = (int) Math.pow(2, scale);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeStream(is, null, options);
	}
	public AttachmentEntity getAttachment() {
		return null;
	}
}
