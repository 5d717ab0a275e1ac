/*
 * Posts to "students/saveSurvey" and returns Boolean true when the result's "success" equals 1,
 * and false for any other value. BaseAPI stores this as the handle result.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalTeacherAPI extends BaseAPI{

    public EvalTeacherAPI(Context context, BaseHttpParam requestParam) {
        super(context, requestParam);
        setMethod("students/saveSurvey");
    }

    @Override
    public Object handlerResult(JSONObject jsonObject) throws JSONException {
        if(jsonObject.getInt("success") == 1) {
            return true;
        } else {
            return false;
        }
    }
}
