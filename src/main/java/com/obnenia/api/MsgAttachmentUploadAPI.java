/*
 * Calls the msg/upload method through BaseAPI and turns the success JSON into a map with the keys
 * ID, URL and PREURL.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgAttachmentUploadAPI extends BaseAPI{

	public MsgAttachmentUploadAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("msg/upload");
	}

	@Override
	public Map handlerResult(JSONObject object) throws JSONException {
		Map retMap= new HashMap();
		// Values are stored as strings; a missing id or url makes getString throw JSONException
		// out of handlerResult, so no partial map is returned.
		retMap.put("ID", object.getString("id"));
		retMap.put("URL", object.getString("url"));
		// isNull is true for an absent or JSON-null preUrl. Either case stores an empty string, so
		// PREURL is always present. id and url are required.
		if(object.isNull("preUrl")) {
			retMap.put("PREURL", "");
		}else{
			retMap.put("PREURL", object.getString("preUrl"));
		}
		return retMap;
	}

}
