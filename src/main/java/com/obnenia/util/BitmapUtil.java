/*
 * Static helpers for bitmaps: scaling with an optional rotation, decoding a file whole or with
 * power-of-two subsampling once it is wider than 800 pixels, and writing a bitmap as JPEG to
 * external storage. The methods share no state. Each one works only on its arguments and the files
 * they name.
 */
package com.obnenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {

	/**
	 * 按比例缩放图片
	 * 
	 * @param src
	 *            原图
	 * @param targetWidth
	 *            缩放到的宽度
	 * @param targetHeight
	 *            缩放到的高度
	 * @return 新的bitmap
	 */
	public static final Bitmap scaleBitmap(Bitmap src, float targetWidth, float targetHeight, int degree) {
		// For example, a target width of 400 over a width of 800 gives a scale of 0.5.
		int width = src.getWidth();
		int height = src.getHeight();
		Matrix matrix = new Matrix();
		float scaleX = targetWidth / width;
		float scaleY = targetHeight / height;
		if (degree != 0) {
			matrix.preRotate(degree);
			// Scales are taken against the unrotated size. Because the rotation runs first, the
			// scale then acts on the turned axes. An 800x600 source with target 400x600 and degree
			// 90 gives scaleX 0.5 and scaleY 1.0, which are swapped to 1.0 and 0.5. The 600x800
			// rotated image then becomes 600x400, that is targetHeight wide and targetWidth tall.
			// Other angles keep the scales unswapped.
			if (degree == 90 || degree == 270) {
				float temp = scaleX;
				scaleX = scaleY;
				scaleY = temp;
			}
		}
		matrix.postScale(scaleX, scaleY);
		return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
	}

	/**
	 * 加载图片
	 * 
	 * @param path
	 *            本地图片路径
	 * @return Bitmap or null
	 */
	public static final Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 *            图片
	 * @param filePath
	 *            到这路径目录为止，不包含文件名
	 * @param fileName
	 *            完整文件名
	 * @param quality
	 *            保存质量
	 */
	public static final void saveBitmap(Bitmap bitmap, String filePath, String fileName, int quality) {
		// When external storage is not mounted, the method does nothing and reports no error.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(filePath);
			if (!file.exists())
				file.mkdirs();
			file = new File(filePath, fileName);
			FileOutputStream outputStream = null;
			try {
				file.createNewFile();
				outputStream = new FileOutputStream(file);

				// The data is always JPEG at the given quality, whatever extension fileName has.
				// With a null bitmap the created file stays empty, and the file is deleted only
				// when an exception is thrown.
				if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
					outputStream.flush();
				}
			} catch (FileNotFoundException e) {
				file.delete();
				e.printStackTrace();
			} catch (IOException e) {
				file.delete();
				e.printStackTrace();
			} finally {
				try {
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 宽度超过800时按2的幂缩小采样后解码图片
	 */
	public static final Bitmap decodeSampled(String path) throws IOException {
		BitmapFactory.Options options;
		FileInputStream fs = new FileInputStream(new File(path));
		options = new BitmapFactory.Options();
		// The first pass reads only the size into options and decodes no pixels, so the file is
		// opened again for the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(fs, null, options);
		fs.close();
		int shift;
		// The loop finds the smallest shift that brings the width to 800 or below. For 2000 it
		// tries 2000, 1000 and 500, so shift is 2, the sample size is 4 and the decode is about
		// 500 wide. Height is not considered.
		if (options.outWidth > 800) {
			for (shift = 0; options.outWidth >> shift > 800; shift++)
				;
			fs = new FileInputStream(new File(path));
			options.inSampleSize = (int) Math.pow(2, shift);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeStream(fs, null, options);
		} else {
			fs = new FileInputStream(new File(path));
			options.inSampleSize = (int) Math.pow(2, 0);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeStream(fs, null, options);
		}
	}
}
