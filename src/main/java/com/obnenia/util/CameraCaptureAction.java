/*
 * Takes a photo through the system camera and turns the saved file into a scaled image and a
 * thumbnail. createIntent picks a timestamped JPEG path under the given directory and returns the
 * capture intent. After the camera app writes that file, getAttachment or getBitmap decodes it,
 * reads its EXIF rotation and scales it with that angle. It then saves the result over the same
 * file, plus a "thumb_" copy. Both methods rely on the directory, fileName and filePath fields
 * that createIntent sets, so it must be called first.
 */
package com.obnenia.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Log;

import com.obnenia.entity.AttachmentEntity;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureAction extends ImageSource
{
	public CameraCaptureAction(int type)
	{
		this.type = type;
	}
	  
	/**
	 * Maps the EXIF orientation tag to an angle of 90, 180 or 270. Any other orientation, or a
	 * file whose EXIF cannot be read, yields 0.
	 */
	private static int readRotation(String filePath)
	{
		int rotationAngle = 0;
		ExifInterface exifInterface;
		exifInterface = null;
		try {
			exifInterface = new ExifInterface(filePath);
			int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
			// we only consider 90, 180, 270
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotationAngle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotationAngle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotationAngle = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotationAngle;

	}

	@Override
	public final AttachmentEntity getAttachment() {
		Log.e("file",filePath);
		AttachmentEntity attachment = null;
		try
		{
			this.bitmap = decodeSampledBitmap(filePath);

			int rotation = readRotation(filePath);
			float ratio;
			// A 90 or 270 degree photo is stored sideways, so its stored height becomes the
			// upright width. Example: stored 1600x1200 with rotation 90 gives ratio 1.5 and a
			// scaled size of about 1066x800. With rotation 0 the same bitmap gives ratio 2 and
			// 800x600.
			if (rotation == 90 || rotation == 270 ){
				//源图竖拍  使用高度换算为800
				ratio = this.bitmap.getHeight() / 800f;
			}else{
				//源图横拍  使用宽度换算为800
				ratio = this.bitmap.getWidth() / 800f;
			}
			thumbBitmap = BitmapUtil.scaleBitmap(bitmap,
					this.bitmap.getWidth() / ratio,
					this.bitmap.getHeight() / ratio,
					rotation);
			
			// 无需缩放时得到的就是原图，不能回收
			if (thumbBitmap != bitmap)
				bitmap.recycle();
			
			// 保存大缩略图
			BitmapUtil.saveBitmap(thumbBitmap, this.directory, fileName, 90);
			
			//生成小缩略图
			Bitmap littleThumbnail = ThumbnailUtils.extractThumbnail(thumbBitmap, thumbBitmap.getWidth()*3/8, thumbBitmap.getWidth()*3/8);
			// The small thumbnail is a centre-cropped square 3/8 of the large width, for example
			// 300x300 from an 800-wide image, saved at quality 50. The large image was saved at
			// quality 90 under directory plus fileName, which is filePath, so it replaces the
			// camera's full-size file.
			BitmapUtil.saveBitmap(littleThumbnail, this.directory, "thumb_" + fileName, 50);

			// Both bitmaps are recycled here, so the returned attachment refers only to files. On
			// IOException the method returns null.
			littleThumbnail.recycle();
			thumbBitmap.recycle();
			
			attachment = new AttachmentEntity();
			attachment.setName(this.fileName);
			attachment.setUrl(this.filePath);
			//return thumb file path
			attachment.setUrlPre(this.directory + "thumb_"+this.fileName);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return attachment;
	}

	@Override
	public final Intent createIntent(String outputPath)
	{
		// outputPath must end with a path separator, because fileName is appended to it directly.
		// The name is the current millisecond time plus ".jpg".
		this.directory = outputPath;
		this.fileName = (Long.toString(System.currentTimeMillis()) + ".jpg");
		this.filePath = (this.directory + this.fileName);
		if(!new File(outputPath).exists())
			new File(outputPath).mkdirs();	

		file = new File(this.filePath);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// "output" is the extra the capture activity writes the full-size photo to. Without it, no
		// file would appear at filePath.
		intent.putExtra("output", Uri.fromFile(file));
		return intent;
	}

	@Override
	public final Bitmap getBitmap() {
		Bitmap picBitmap = null;
		try
		{
			this.bitmap = decodeSampledBitmap(filePath);
			int rotation = readRotation(filePath);
			float ratio;
			if (rotation == 90 || rotation == 270 ){
				//源图竖拍  使用高度换算为480
				ratio = this.bitmap.getHeight() / 480f;
			}else{
				//源图横拍  使用宽度换算为480
				ratio = this.bitmap.getWidth() / 480f;
			}
			this.thumbBitmap = BitmapUtil.scaleBitmap(this.bitmap,
					this.bitmap.getWidth() / ratio,
					this.bitmap.getHeight() / ratio,
					rotation);
			if (this.thumbBitmap != this.bitmap)
				this.bitmap.recycle();
			
			// 保存大缩略图
			BitmapUtil.saveBitmap(this.thumbBitmap, this.directory, this.fileName, 90);

			//生成小缩略图
			Bitmap smallCut = BitmapUtil.scaleBitmap(this.thumbBitmap, this.thumbBitmap.getWidth()*3/8, this.thumbBitmap.getHeight()*3/8, 0);
			BitmapUtil.saveBitmap(smallCut, this.directory, "thumb_"+this.fileName, 50);
			smallCut.recycle();
			// Unlike getAttachment, thumbBitmap is returned without being recycled, so the caller
			// owns it. null is returned on IOException.
			picBitmap = thumbBitmap;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return picBitmap;
	}

}
