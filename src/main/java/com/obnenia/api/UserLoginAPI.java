/*
 * Sends the user/login call and turns its JSON response into a map. The map holds one
 * ChildrenEntity per element of the list array, plus the top-level userId, version description and
 * url. Every field is read with a get method, so a missing or unconvertible key throws
 * JSONException and no map is returned.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.entity.ChildrenEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家长登陆 接口名称:user/login
 */
public class UserLoginAPI extends BaseAPI {
    public UserLoginAPI(Context context, BaseHttpParam params) {
        super(context, params);
        setMethod("user/login");
    }

    @Override
    public Map handlerResult(JSONObject object) throws JSONException {
        Map map = new HashMap();
        List<ChildrenEntity> list = new ArrayList<ChildrenEntity>();
        JSONArray array = object.getJSONArray("list");
        for(int i = 0; i < array.length(); i++){
            JSONObject o = array.getJSONObject(i);
            ChildrenEntity childrenEntity = new ChildrenEntity();
            childrenEntity.setAcademicYear(o.getString("academicYear"));
            childrenEntity.setBfId(o.getInt("bfId"));
            childrenEntity.setClassId(o.getInt("classId"));
            childrenEntity.setClassName(o.getString("className"));
            childrenEntity.setEndTime(o.getString("endTime"));
            childrenEntity.setName(o.getString("name"));
            childrenEntity.setRelation(o.getString("relation"));
            // The element's id becomes the student id, and pic below becomes the entity's url.
            childrenEntity.setStudentId(o.getInt("id"));
            childrenEntity.setUrl(o.getString("pic"));
            childrenEntity.setPaid(o.getInt("paid"));
            // userId is read from the outer response, not the element, so every child entity gets
            // the same user id.
            childrenEntity.setUserId(object.getInt("userId"));
            childrenEntity.setNickName(o.getString("nickName"));

            list.add(childrenEntity);
        }
        
        // Values stored: USERID an Integer, LIST a List of ChildrenEntity, and DES and URL
        // Strings.
        map.put("USERID", object.getInt("userId"));
        map.put("LIST", list);
        map.put("DES", object.getString("vsrsionDes"));
        map.put("URL", object.getString("url"));
        return map;
    }

}
