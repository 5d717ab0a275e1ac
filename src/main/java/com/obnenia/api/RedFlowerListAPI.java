/*
 * Parses the evaluation/getTodayClassEvaluation response into two flat lists: red flower records
 * from "list" and comments from "subList". Both are returned with the update time under LIST,
 * COMMENTLIST and UPDATETIME. The lists are not joined here; each comment keeps its parent's id in
 * redFlowerId, read from the "beId" field. Any missing field throws JSONException and aborts the
 * whole parse.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.RedFlowerListPm;
import com.obnenia.entity.RedFlowerCommentEntity;
import com.obnenia.entity.RedFlowerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 小红花</p>
 */
public class RedFlowerListAPI extends BaseAPI {

	public RedFlowerListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("evaluation/getTodayClassEvaluation");
	}

	@Override
	public Map handlerResult(JSONObject result) throws JSONException {
		Map map = new HashMap();
		List redFlowerList = new ArrayList();
		List commentList = new ArrayList();
		RedFlowerListPm redFlowerListPm = (RedFlowerListPm)this.getRequestParam();
		// The class id comes from the request, because the entries carry none, and is copied onto
		// every record.
		int classId = redFlowerListPm.getClassId();
		JSONArray redFlowerListJa =  result.getJSONArray("list");
		for (int i = 0; i < redFlowerListJa.length(); i++) {
			JSONObject redFlowerListJo = redFlowerListJa.getJSONObject(i);
			RedFlowerEntity redFlower = new RedFlowerEntity();
			redFlower.setInfoId(redFlowerListJo.getInt("id"));
			redFlower.setClassId(classId);
			redFlower.setContent(redFlowerListJo.getString("content"));
			// "pic" is the creator's picture; "evaluatePic" below holds the attachment pictures as
			// one unsplit string.
			redFlower.setCreatorPic(redFlowerListJo.getString("pic"));
			redFlower.setDate(redFlowerListJo.getString("time"));
			redFlower.setName(redFlowerListJo.getString("name"));
			redFlower.setTypeId(redFlowerListJo.getInt("evaluateTypeId"));
			redFlower.setStuId(redFlowerListJo.getInt("stuId"));
			redFlower.setAttachmentPics(redFlowerListJo.getString("evaluatePic"));
			redFlower.setStuName(redFlowerListJo.getString("stuName"));
			redFlower.setEvaluateName(redFlowerListJo.getString("evaluateName"));
			redFlowerList.add(redFlower);
		}
		JSONArray commentListJa =  result.getJSONArray("subList");
		for (int i = 0; i < commentListJa.length(); i++) {
			RedFlowerCommentEntity comment = new RedFlowerCommentEntity();
			JSONObject commentListJo = commentListJa.getJSONObject(i);
			comment.setId(commentListJo.getInt("id"));
			comment.setBfId(commentListJo.getInt("bfId"));
			comment.setTcId(commentListJo.getInt("tcId"));
			comment.setCaption(commentListJo.getString("caption"));
			comment.setRedFlowerId(commentListJo.getInt("beId"));
			commentList.add(comment);
		}
		map.put("COMMENTLIST", commentList);
		// Unlike the other fields, updateTime is read with get, so the value is stored in whatever
		// JSON type the server sent, without conversion.
		map.put("UPDATETIME", result.get("updateTime"));
		map.put("LIST", redFlowerList);
		return map;
	}

}
