/*
 * Builds every pinyin spelling of a mixed Chinese and Latin string. Each character becomes a list
 * of options: the lowercase, tone-free readings pinyin4j gives for a CJK ideograph, the letter
 * itself for A–Z or a–z, or an empty string otherwise. exchange forms the cross product of these
 * lists, and the results are collected into a set.
 */
package com.obnenia.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashSet;
import java.util.Set;

public final class PinyinUtil {

	/**
	 * 将字符串中的中文转化为拼音,英文字母不变,其他字符去掉,返回所有拼音组合
	 *
	 * @param inputString 汉子和英文字符串
	 * @return 拼音组合,输入为空时返回null
	 */
	public static Set toPinyinCombinations(String inputString)
	{
		if (inputString == null || inputString.trim().equalsIgnoreCase(""))
		{
			return null;
		}

		char[] input = inputString.toCharArray();
		HanyuPinyinOutputFormat format =  new HanyuPinyinOutputFormat();

		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		// Example: "a,b" gives {"a"},{""},{"b"}, so the only combination is "ab". Latin letters
		// keep their case. A character with two readings doubles the count, so three such
		// characters give eight spellings.
		String[][] temp = new String[inputString.length()][];

		for (int i=0; i<input.length; i++)
		{
			char current = input[i];
			// 如果为中文
			if (String.valueOf(current).matches("[\\u4E00-\\u9FA5]+"))
			{
				try
				{
					temp[i] = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
				}
				catch (BadHanyuPinyinOutputFormatCombination e)
				{
					e.printStackTrace();
				}
			}
			// 如果是英文
			else if((current >= 'A' && current <= 'Z') || (current >= 'a' && current <= 'z'))
			{
				temp[i] = new String[]{String.valueOf(input[i])};
			}
			// 如果是其他字符，则直接赋空字符串
			else
			{
				temp[i] = new String[]{""};
			}
		}

		String[] pinyinArray = exchange(temp);

		// The HashSet drops duplicates, so each distinct spelling appears once even when readings
		// repeat.
		Set set = new HashSet();
		for(int i=0; i<pinyinArray.length; i++)
		{
			set.add(pinyinArray[i]);
		}
		return set;
	}

	/**
	 * STRING数组排列组合
	 * 例:{"a","b"},{"c","d"}   =》  ac，ad，bc，bd
	 * @param strJaggedArray 需全排列字符串数组
	 * @return 全排列后字符串数组
	 */
	private static String[] exchange(String[][] strJaggedArray){
		return doExchange(strJaggedArray)[0];
	}

	/**
	 * 递归实现
	 */
	private static String[][] doExchange(String[][] strJaggedArray){
		// Combines the first two lists into their product, shifts the remaining lists down one
		// slot and recurses until one list is left. A single-character input is returned as is, so
		// exchange's [0] is that character's options.
		int len = strJaggedArray.length;
		if(len >= 2){
			int len1 = strJaggedArray[0].length;
			int len2 = strJaggedArray[1].length;
			int newlen = len1*len2;
			String[] temp = new String[newlen];
			int index = 0;
			for(int i=0; i<len1; i++)
			{
				for(int j=0; j<len2; j++)
				{
					temp[index] = strJaggedArray[0][i] + strJaggedArray[1][j];
					index++;
				}
			}
			String[][] newArray = new String[len-1][];
			for(int i=2; i<len; i++)
			{
				newArray[i-1] = strJaggedArray[i];
			}
			newArray[0] = temp;
			return doExchange(newArray);
		}
		else
		{
			return strJaggedArray;
		}
	}
}
