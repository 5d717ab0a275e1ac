/*
 * String keys json, xml and text naming the data types a web operation can return.
 */
package com.obnenia.net;

public class ConverterConstant
{
	//Web操作返回数据类型JSON
	public static final String JSON = "json";

	//Web操作返回数据类型XML
	public static final String XML = "xml";
	
	//Web操作返回数据类型Text
	public static final String Text = "text";
}
