/*
 * Declares the two callbacks BaseAPI invokes: handlerResult with the result object for status
 * 20000, and handlerError for unlisted codes.
 */
package com.obnenia.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface HttpAPI {
	public Object handlerResult(JSONObject jsonobject) throws JSONException;
	public int handlerError(JSONObject jsonobject) throws JSONException;
}
