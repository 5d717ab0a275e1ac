/*
 * Receives one character: "#" or an upper-case letter from A to Z.
 */
package com.obnenia.widget;

/**
 * Told which letter of the index bar was touched.
 */
public interface LetterSelectListener {
	void onLetterSelected(String letter);
}
