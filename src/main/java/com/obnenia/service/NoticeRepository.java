/*
 * Serves class notices from the local table and refreshes them from the server. refreshNotices
 * reads the stored refresh time (kind 7), posts the notice-list request with it, upserts the
 * returned notices, saves the new time and re-reads the page through getNoticeList. markNoticeRead
 * and getNoticeInfo each work on one notice, looked up by notice id and family relation id.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.NoticeListAPI;
import com.obnenia.api.params.NoticeListPm;
import com.obnenia.dao.NoticeDao;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 通知公告仓库服务类
 */
public final class NoticeRepository extends BaseService {
	private NoticeDao noticeDao = (NoticeDao) initSession()
			.getDao(NoticeEntity.class);

	public NoticeRepository(Context context) {
		super(context);
	}

	/**
	 * 
	 * 通过班级id和分页参数获得公告的集合
	 * 
	 * @param classId
	 *            班级Id
	 * @param pageIndex
	 *            分页起始值
	 */
	public final List getNoticeList(int classId, int pageIndex) {
		// Requires a logged-in user; the user's bfId is passed to the DAO as a string.
		UserEntity userEntity = getLoggedUser();
		return noticeDao.getNoticeListByClassId(classId,
				pageIndex, userEntity.getBfId().toString());
	}

	/**
	 * 刷新通知公告
	 * 
	 * @param param
	 *            请求参数
	 * @param pageIndex
	 *            分页起始值
	 * @throws JSONException
	 * @throws LalaHttpException
	 */
	public final Map refreshNotices(NoticeListPm param, int pageIndex)
			throws LalaHttpException, JSONException {
		// When the post fails, MSG stays "" and LIST stays null.
		String noticeMarkMsg = "";
		List resultList = null;
		Map returnMap = new HashMap();
		int classId = param.getClassId();
		RefreshTimeService refreshTimeService = new RefreshTimeService(
				context);
		RefreshTimeEntity refreshTimeEntity = refreshTimeService
				.getRefreshTime(param.getRelationId(), classId,
						7);
		String timeSign = "";
		if (refreshTimeEntity == null) {
			param.setTime(timeSign);
		} else {
			timeSign = refreshTimeEntity.getUpdateTime();
			param.setTime(timeSign);
		}

		BaseAPI noticeListAPI = new NoticeListAPI(context, param);

		if (noticeListAPI.doPost()) {
			Map rsMap = (Map) noticeListAPI.getHandleResult();
			List fetchedList = (List) rsMap.get("LIST");
			// The message counts fetched notices, which the upsert may use to replace rows already
			// stored.
			if (fetchedList.size() > 0) {
				noticeMarkMsg = new StringBuilder()
						.append(fetchedList.size()).append("条新通知公告")
						.toString();
			} else {
				noticeMarkMsg = new StringBuilder().append("没有新通知公告")
						.toString();
			}
			// UPDATETIME is saved as the time sign for the next refresh.
			noticeDao.insertOrReplaceInTx(fetchedList);
			String refreshTime = rsMap.get("UPDATETIME")
					.toString();
			refreshTimeService.saveRefreshTime(param.getRelationId(), classId,
					7, refreshTime);
			resultList = getNoticeList(classId, pageIndex);
		}
		returnMap.put("MSG", noticeMarkMsg);
		returnMap.put("LIST", resultList);

		return returnMap;
	}

	/**
	 * 将通知公告标记为当前用户已读
	 * 
	 * @param noticeId
	 *            通知公告Id
	 */
	public final void markNoticeRead(int noticeId) {
		UserEntity curUser = getLoggedUser();
		Integer curBfId = curUser.getBfId();
		NoticeEntity noticeEntity = noticeDao
				.getNoticeInfoByNoticeIdAndBfId(noticeId, curBfId);
		// readBfId accumulates bf ids, each followed by "&". For example, "7&" for user 12 becomes
		// "7&12&"; a second call appends the id again. The lookup must return a notice.
		String readBfIds = noticeEntity.getReadBfId();
		if (readBfIds == null) {
			readBfIds = "";
		}
		StringBuilder readBfIdsBuffer = new StringBuilder(readBfIds).append(
				curBfId).append("&");
		// Updates both the loaded entity and the stored row with the same string.
		noticeEntity.setReadBfId(readBfIdsBuffer.toString());
		noticeDao.updateRead(noticeId, curBfId,
				readBfIdsBuffer.toString());
	}

	/**
	 * 获得通知公告详情
	 * 
	 * @param noticeId
	 *            通知公告Id
	 * @param bfId
	 *            家庭关系Id
	 */
	public final NoticeEntity getNoticeInfo(int noticeId, int bfId) {
		return noticeDao
				.getNoticeInfoByNoticeIdAndBfId(noticeId, bfId);
	}
}
