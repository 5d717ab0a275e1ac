package com.obnenia.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class FileUtil {

	/**
	 * 复制单个文件，格式不会被改变
	 * 
	 * @param oldPath
	 *            原文件路径
	 * @param newPath
	 *            复制后路径
	 * @param deleteSource
	 *            复制后是否删除原文件
	 * @return 复制后的文件路径
	 */
	public static final String copyFile(String oldPath, String newPath, Boolean deleteSource) {
		// Returns null when the source is missing, is not a file, or cannot be read, or when the
		// copy throws. Otherwise returns newPath.
		String resultPath = null;
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		if (!oldFile.exists()) {
			// 文件不存在
		} else if (!oldFile.isFile()) {
			// 不是文件
		} else if (!oldFile.canRead()) {
			// 文件不可读
		} else {
			resultPath = newPath;
			if (!newFile.getParentFile().exists()) {
				newFile.getParentFile().mkdirs();
			}
			try {
				FileInputStream fileInput = new FileInputStream(oldFile);
				FileOutputStream fileOutput = new FileOutputStream(newFile);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = fileInput.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, length);
				}
				fileInput.close();
				fileOutput.close();
				// The source is deleted only after the whole copy has finished and deleteSource is
				// true.
				if (oldFile.exists() && deleteSource) {
					oldFile.delete();
				}
			} catch (Exception e) {
				resultPath = null;
				Log.e("readfile", e.getMessage());
			}
		}
		return resultPath;
	}
}
