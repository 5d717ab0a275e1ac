/*
 * Shrinks a picture file to a 480-pixel-wide avatar and saves it. newAvatarPath must be called
 * first. It picks a timestamped JPEG name in the avatar folder under AppConfig.appDirPath and
 * stores it in the fields that loadScaledBitmap saves to. It also returns the full path so the
 * caller can pass it on.
 */
package com.obnenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnenia.storage.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageCompressor
{
	private String dirPath;
	private String fileName;
	
	public ImageCompressor()
    {
		fileName = "";
		dirPath = "";
    }

	/**
	 * 对图片进行比例压缩,并返回压缩后的图片BITMAP对象
	 * 请注意压缩后的bitmap已经存成文件,如需要对其进行修改操作，请务必调用bitmap.recycle()方法，避免内存泄露
	 */
	public final Bitmap loadScaledBitmap(String filePath)
    {
        try
        {
            File file = new File(filePath);
            InputStream inputstream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The stream is closed and reopened because
            // the bounds pass has consumed it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputstream, null, options);
            inputstream.close();
            // shift is the smallest value with width >> shift no greater than 1000. Example: width
            // 4000 gives 2000, then 1000, so shift is 2 and inSampleSize is 4, and the image
            // decodes about 1000 wide without loading it at full size.
            int shift;
            // 宽度缩到1000以内所需的2的幂次
            for(shift = 0;options.outWidth >> shift > 1000; shift++){
            	
            }
            inputstream = new FileInputStream(new File(filePath));
            options.inSampleSize = (int)Math.pow(2D, shift);
            options.inJustDecodeBounds = false;
            Bitmap sampled = BitmapFactory.decodeStream(inputstream, null, options);
            inputstream.close();
            if(sampled != null)
            {
                // Scales the sampled image to exactly 480 wide while keeping its aspect ratio, so
                // 1000x750 becomes 480x360. The method returns null when decoding fails or an
                // IOException occurs.
                float ratio = sampled.getWidth() / 480F;
                Bitmap scaled = BitmapUtil.scaleBitmap(sampled, sampled.getWidth() / ratio, sampled.getHeight() / ratio, 0);
                sampled.recycle();
                BitmapUtil.saveBitmap(scaled, dirPath, fileName, 90);
                return scaled;
            }
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return null;
    }

	/**
	 * 为新头像产生新的文件名
	 */
	public final String newAvatarPath()
    {
        fileName = (new StringBuilder(Long.toString(System.currentTimeMillis()))).append(".jpg").toString();
        dirPath = (new StringBuilder(String.valueOf(AppConfig.appDirPath))).append("avatar/").toString();
        return (new StringBuilder(dirPath)).append(fileName).toString();
    }
}
