/*
 * Teacher data service. It reads cached teachers by class from TeacherDao and replaces the whole
 * cache from a TeacherListAPI post. For ClassDynamicAPI it compares each server timestamp with the
 * locally stored refresh time, yielding a per-key flag that says whether that key needs
 * refreshing.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.ClassDynamicAPI;
import com.obnenia.api.TeacherListAPI;
import com.obnenia.api.params.ClassDynamicPm;
import com.obnenia.api.params.TeacherListPm;
import com.obnenia.dao.TeacherDao;
import com.obnenia.entity.TeacherEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class TeacherService extends BaseService {

	private TeacherDao	teacherDao;

	public TeacherService(Context context) {
		super(context);
		teacherDao = (TeacherDao) initSession().getDao(TeacherEntity.class);
	}

	public final List getTeachersByClassId(int classId) {
		return teacherDao.getTeacherListByClassId(classId);
	}

	/**
	 * Returns null when the post reports failure. On success every cached teacher row is deleted
	 * before the server list is inserted in one transaction, so teachers of other classes are
	 * dropped as well.
	 */
	public final List refreshTeacherList(TeacherListPm pm) throws LalaHttpException, JSONException {
		TeacherListAPI teacherListAPI = new TeacherListAPI(context, pm);
		boolean isSuccess = teacherListAPI.doPost();
		if (isSuccess) {
			List<TeacherEntity> result = (List<TeacherEntity>) teacherListAPI.getHandleResult();

			// clear all cached teachers
			teacherDao.deleteAll();

			// save refresh list
			teacherDao.insertInTx(result);

			// The result is re-read through the DAO for pm's class id rather than returned as the
			// raw server list.
			return getTeachersByClassId(pm.getClassId());
		}
		return null;
	}

	/**
	 * Returns a map from each key of the server result to true when that key's server time is
	 * later than the stored refresh time, or null when the post fails.
	 */
	public final Map refreshClassDynamic(ClassDynamicPm pm) throws LalaHttpException,

	JSONException {
		ClassDynamicAPI classDynamicAPI = new ClassDynamicAPI(context, pm);
		boolean isSuccess = classDynamicAPI.doPost();
		if (isSuccess) {
			Map<String, Boolean> result = new HashMap<String, Boolean>();
			Map<String, String> res = (Map<String, String>) classDynamicAPI.getHandleResult();
			RefreshTimeService rts = new RefreshTimeService(context);
			// Refresh times are looked up by relation and class; a key with no entry here gives
			// null, which isDateBefore treats as needing refresh whenever the server time is
			// non-empty.
			Map<String, String> refreshmap = rts.getRefreshTimeMap(pm.getRelationId(), pm.getClassId());
			for (String key : res.keySet()) {
				// 无时间不刷新，相反局刷新
				result.put(key, isDateBefore(refreshmap.get(key), res.get(key)));
			}
			return result;
		}
		return null;
	}

	//判断srcDateTime是否晚于refreshDateTime
	private static boolean isDateBefore(String refreshDateTime, String srcDateTime) {
		// Starts false, so a parse failure in either string leaves the answer as no refresh.
		boolean isBefore = false;
		// With no stored refresh time, the answer depends only on whether the server time is
		// present: a null or empty server time gives false, anything else gives true without
		// parsing.
		if (refreshDateTime == null || "".equals(refreshDateTime)) {
			if (srcDateTime == null || "".equals(srcDateTime)) {
				return isBefore;//不同步
			} else {
				if (srcDateTime == null || "".equals(srcDateTime)) {
					return isBefore;//不同步
				} else {
					return true;//同步
				}
			}
		} else {
			// Both strings must match yyyy-MM-dd HH:mm:ss. A new formatter is built on each call
			// because SimpleDateFormat is not thread-safe. On the same day, a refresh time of
			// 08:00:00 against a server time of 09:30:00 gives true, and equal times give false
			// because before is strict.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				//  false 不同步
				isBefore = (sdf.parse(refreshDateTime)).before(sdf.parse(srcDateTime));
			} catch (ParseException e) {
				// The parse error is only printed and isBefore keeps its false value.
				e.printStackTrace();
			}
		}
		// true同步 false不同步
		return isBefore;
	}
}
