/*
 * Classifies a bare file extension as image, voice or other by matching it against the values of
 * static maps filled once in the static initializer. The numeric string keys play no part in the
 * lookup.
 */
package com.obnenia.util;

import java.util.HashMap;
import java.util.Map;

public final class FileTypeUtil {
	private static Map imageExtensions = new HashMap();
	private static Map voiceExtensions = new HashMap();
	private static Map documentExtensions = new HashMap();
	private static String allowedExtensions = ".zip/.rar/.pdf/.ppt/.xls/.xlsx/.doc/.docx/.pptx/.jpg/.wrf/.wmv/.pps/.flv/.gif/.mpp/.mppx/.png/.txt/.caf/.mp3/.wav/.amr";
	static {
		imageExtensions.put("1", "jpg");
		imageExtensions.put("2", "gif");
		imageExtensions.put("3", "png");
		imageExtensions.put("4", "jpeg");

		voiceExtensions.put("1", "wrf");
		voiceExtensions.put("2", "mp3");
		voiceExtensions.put("3", "wav");
		voiceExtensions.put("4", "amr");
		voiceExtensions.put("5", "wav");
		voiceExtensions.put("6", "caf");
		voiceExtensions.put("7", "flv");
		voiceExtensions.put("7", "wmv");

		documentExtensions.put("1", "zip");
		documentExtensions.put("2", "rar");
		documentExtensions.put("3", "pdf");
		documentExtensions.put("4", "ppt");
		documentExtensions.put("5", "xls");
		documentExtensions.put("6", "xlsx");
		documentExtensions.put("7", "doc");
		documentExtensions.put("8", "docx");
		documentExtensions.put("9", "pptx");
		documentExtensions.put("10", "pps");
		documentExtensions.put("11", "mpp");
		documentExtensions.put("12", "mppx");
		documentExtensions.put("13", "text");
		documentExtensions.put("14", "txt");

	}

	public static String getFileCategory(String str) {
		String category = "other";
		if (str == null || str.trim().length() <= 0)
			return category;
		// The whole lowercased string is compared with map values, so callers pass the extension
		// without a dot. JPG gives image, mp3 gives voice, and .jpg or pdf gives other. Null or
		// blank input returns other.
		String extension = str.toLowerCase();
		if (imageExtensions.containsValue(extension)) {
			category = "image";
		} else if (voiceExtensions.containsValue(extension)) {
			category = "voice";
		}
		return category;
	}
}
