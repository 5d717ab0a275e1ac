/*
 * Empty class serving as the XML document type in HttpDataConverter's signatures.
 */
package com.obnenia.net;

public class XmlDoc
{
}
