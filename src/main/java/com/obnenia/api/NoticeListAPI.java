/*
 * Turns the notice/noticeList response into NoticeEntity objects and returns them, with the
 * server's updateTime, in a map under LIST and UPDATETIME.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.NoticeListPm;
import com.obnenia.entity.NoticeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 通知</p>
 */
public class NoticeListAPI extends BaseAPI {

	public NoticeListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("notice/noticeList");
	}

	@Override
	public Map handlerResult(JSONObject result) throws JSONException {
		List list = new ArrayList();
		NoticeListPm noticeListPm = (NoticeListPm) this.getRequestParam();
		String updateTime = result.getString("updateTime");
		// Every notice is given the request's relation id as its bfId, because the JSON entries
		// carry none.
		int bfId = noticeListPm.getRelationId();
		JSONArray ja = result.getJSONArray("list");
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo = ja.getJSONObject(i);
			NoticeEntity notice = new NoticeEntity();
			notice.setBfId(bfId);
			notice.setContent(jo.getString("content"));
			// The entry's createTime is stored as the notice's modify time.
			notice.setModifyTime(jo.getString("createTime"));
			notice.setNoticeId(jo.getInt("noticeId"));
			notice.setTitle(jo.getString("title"));
			JSONArray attachments = jo.getJSONArray("attachments");
			String pics = "";
			for (int j = 0; j < attachments.length(); j++) {
				JSONObject attachment = attachments.getJSONObject(j);
				// Each URL is followed by "&": two attachments give "u1&u2&" with a trailing
				// separator, and no attachments give an empty string.
				pics = pics + attachment.getString("url") + "&";
			}
			notice.setPics(pics);
			list.add(notice);
		}
		Map map = new HashMap();
		map.put("UPDATETIME", updateTime);
		map.put("LIST", list);
		return map;
	}

}
