/*
 * Static holder for conversions between JSONObject, XmlDoc and bean classes; each method returns
 * null whatever its argument, and the private constructor blocks instances.
 */
package com.obnenia.net;

import org.json.JSONObject;

public class HttpDataConverter
{
	private HttpDataConverter(){}
	/**
	 * JSON 转 XML
	 * @param jsonObject
	 */
	public static XmlDoc jsonToXml(JSONObject jsonObject)
	{
		return null;
	}
	
	/**
	 * XML 转 JSON
	 * @param xmlDoc
	 */
	public static JSONObject xmlToJson(XmlDoc xmlDoc)
	{
		return null;
	}
	
	/**
	 * json --> Bean
	 * @param jsonObject
	 * @param beanClass
	 */
	public static Object jsonToBean(JSONObject jsonObject,Class beanClass){
		return null;}

}
