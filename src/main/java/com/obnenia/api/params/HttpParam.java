/*
 * Adds a file path and a resource string to the base request parameters.
 */
package com.obnenia.api.params;

public abstract class HttpParam extends BaseHttpParam{
	
	public abstract String getFilePath();

	public abstract String getResource();
}
