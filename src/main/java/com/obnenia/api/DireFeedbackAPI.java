/*
 * Sends "feedback/parent" and reduces the result to a Boolean: true only when "success" is the
 * integer 1, false for any other number. A missing or non-numeric field throws JSONException
 * instead.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class DireFeedbackAPI extends BaseAPI{

    public DireFeedbackAPI(Context context,
                           BaseHttpParam requestParam) {
        super(context, requestParam);
        setMethod("feedback/parent");
    }

    @Override
    public Object handlerResult(JSONObject jsonObject) throws JSONException {
        boolean isSuccess;
        if (jsonObject.getInt("success") == 1){
            isSuccess = true;
        }else{
            isSuccess = false;
        }
        return isSuccess;
    }

}
