/*
 * Runs the DAO and service layer against a Robolectric application, with a new database before
 * each test. Rows are inserted through greenDAO and read back through the app's own query methods.
 * The week tests all hang off WEDNESDAY, whose week runs from 2026-12-14 to 2026-12-20. Each
 * insert set places rows just outside that range, or in another class, to show they are filtered
 * out. The static builders at the end fill only the columns the tests filter on.
 */
package com.obnenia.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import de.greenrobot.dao.AbstractDao;

import com.obnenia.dao.common.DaoMaster;
import com.obnenia.dao.common.DaoSession;
import com.obnenia.dinner.PhotoBucket;
import com.obnenia.entity.DinnerEntity;
import com.obnenia.entity.EvaluationTeacherEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.entity.PerformanceModelEntity;
import com.obnenia.entity.PlanEntity;
import com.obnenia.entity.RedFlowerEntity;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.service.DinnerService;
import com.obnenia.service.PlanService;
import com.obnenia.service.SystemConfigService;
import com.obnenia.util.DateUtil;

/** The local database: schema and settings of a new install, the week and class rules, bindings. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	// a Wednesday; its week runs from 2026-12-14 to 2026-12-20
	static final java.util.Date WEDNESDAY = DateUtil.parseDateTime("2026-12-16 10:00:00");
	Context context;
	DaoSession session;

	@Before
	public void openNewDatabase() {
		// getInstance hands out a shared DaoMaster. Clearing it first means each test gets a new
		// database instead of the rows left by the previous test.
		DaoMaster.clear();
		context = RuntimeEnvironment.getApplication();
		session = DaoMaster.getInstance(context).newSession();
	}

	@Test
	public void newDatabaseHoldsTheSettingsThePushScreenAndHomeRead() {
		List configs = new SystemConfigService(context).getAllConfigs();
		// read by position: push on/off, receive window start and end (H:mm), voice, vibrate
		String[] keys = { "sendMessage", null, null, "voice", "vibrate" };
		for (int i = 0; i < keys.length; i++) {
			SystemConfigEntity config = (SystemConfigEntity) configs.get(i);
			// The time values such as "7:00" or "22:00" are only checked for shape; both match
			// \d{1,2}:\d{2}.
			if (keys[i] != null)
				assertEquals(keys[i], config.getKey());
			else
				assertTrue(config.getValue().matches("\\d{1,2}:\\d{2}"));
		}
		// The update row already exists on a new install, so getConfig does not return null for it
		// here.
		assertEquals("", new SystemConfigService(context).getConfig("update").getValue());
	}

	@Test
	public void menuOfOneClassAndWeekGroupedByDay() {
		DinnerDao dao = (DinnerDao) session.getDao(DinnerEntity.class);
		// Row 1 falls on the Sunday before the week and row 7 on the Monday after it, and row 5
		// belongs to class 2. That leaves rows 2, 3, 4 and 6 for class 1 in this week.
		dao.insertOrReplaceInTx(Arrays.asList(dinner(1, 1, "2026-12-13"), dinner(2, 1, "2026-12-14"),
				dinner(3, 1, "2026-12-16"), dinner(4, 1, "2026-12-16"), dinner(5, 2, "2026-12-16"),
				dinner(6, 1, "2026-12-20"), dinner(7, 1, "2026-12-21")));
		// Each PhotoBucket is one day, named by its date and holding that day's rows, in date
		// order. 2026-12-16 holds rows 3 and 4, hence x2.
		List buckets = new DinnerService(context).getDinnerRecipes(1, WEDNESDAY);
		List<String> days = new ArrayList<String>();
		for (Object bucket : buckets)
			days.add(((PhotoBucket) bucket).getName() + "x" + ((PhotoBucket) bucket).getPhotos().size());
		assertEquals(Arrays.asList("2026-12-14x1", "2026-12-16x2", "2026-12-20x1"), days);
	}

	@Test
	public void planShowsOnlyItsOwnClass() {
		PlanDao dao = (PlanDao) session.getDao(PlanEntity.class);
		// Plan 1 belongs to class 1 and plan 3 to class 3, so only course 2 matches class 2 in
		// this week.
		dao.insertOrReplaceInTx(Arrays.asList(plan(1, 1, "2026-12-15"), plan(2, 2, "2026-12-15"), plan(3, 3, "2026-12-16")));
		List plans = new PlanService(context).getPlansByDate(2, WEDNESDAY);
		assertEquals(1, plans.size());
		assertEquals(Integer.valueOf(2), ((PlanEntity) plans.get(0)).getCourseId());
	}

	@Test
	public void weeklyRedFlowerDeleteClearsThatClassAndWeekOnly() {
		RedFlowerDao dao = (RedFlowerDao) session.getDao(RedFlowerEntity.class);
		dao.insertOrReplaceInTx(Arrays.asList(flower(1, 1, "2026-12-14 08:00:00"), flower(2, 1, "2026-12-20 18:00:00"),
				flower(3, 2, "2026-12-15 08:00:00"), flower(4, 1, "2026-12-21 08:00:00")));
		// week[0] is the Monday date and week[1] is the Sunday at 23:59:59, as DateUtilTest
		// checks.
		String[] week = DateUtil.getWeekRange(WEDNESDAY);
		// Flowers 1 and 2 sit at the week's first and last moments for class 1, so both are
		// deleted. Flower 3 is in class 2 and flower 4 falls on the next Monday, so both stay.
		dao.delRedFlower(1, week[0], week[1]);
		List<Integer> left = new ArrayList<Integer>();
		for (Object f : dao.loadAll())
			left.add(((RedFlowerEntity) f).getInfoId());
		assertEquals(Arrays.asList(3, 4), left);
	}

	@Test
	public void aNullFieldDoesNotTakeThePreviousRowsValue() {
		MessageDao dao = (MessageDao) session.getDao(MessageEntity.class);
		MessageEntity fromServer = message(1);
		fromServer.setMsgType(5);
		MessageEntity sent = message(2);
		dao.insertOrReplaceInTx(Arrays.asList(fromServer));
		// Row 1 is written with msgType 5 and row 2 leaves msgType unset. Row 2 must therefore not
		// carry over the value bound for row 1.
		dao.insertOrReplace(sent);
		// unbound, the column stays NULL, which reads back as 0
		assertEquals(Integer.valueOf(0), dao.load(2L).getMsgType());
	}

	@Test
	public void tablesKeyedByTwoColumnsKeepTheirIdsAndOwners() {
		MessageEntity m = message(7);
		NoticeEntity n = new NoticeEntity();
		n.setNoticeId(7);
		n.setBfId(1);
		ReplyEntity r = new ReplyEntity();
		r.setReplyId(7);
		r.setMsgId(3);
		r.setType(1);
		r.setBfId(5);
		r.setBelongId(1);
		PerformanceModelEntity p = new PerformanceModelEntity();
		p.setFlowerId(7);
		p.setClassId(1);
		EvaluationTeacherEntity e = new EvaluationTeacherEntity();
		e.setTeacherId(7);
		e.setClassId(1);
		for (Object entity : Arrays.asList(m, n, r, p, e))
			((AbstractDao) session.getDao(entity.getClass())).insert(entity);
		assertEquals(Arrays.asList(7, 7, 7, 7, 7), Arrays.asList(m.getMsgId(), n.getNoticeId(), r.getReplyId(), p.getFlowerId(), e.getTeacherId()));
		// a comment read back for its message keeps who wrote it (bfId) apart from whose feed holds it
		Map replies = (Map) ((ReplyDao) session.getDao(ReplyEntity.class)).getReplyList(Arrays.asList(3), 1).get("REPLYMAP");
		ReplyEntity read = (ReplyEntity) ((List) replies.get(3)).get(0);
		assertEquals(Arrays.asList(5, 1), Arrays.asList(read.getBfId(), read.getBelongId()));
	}

	@Test
	public void pruningOneParentsMessagesLeavesAnothersSameMessage() {
		MessageDao dao = (MessageDao) session.getDao(MessageEntity.class);
		for (int id = 1; id <= 11; id++) {
			MessageEntity m = message(id);
			m.setType(0);
			// Message ids 1 to 11 get the dates 2026-12-11 to 2026-12-21, so id 1 is the oldest.
			m.setCreateTime("2026-12-" + (10 + id));
			dao.insert(m);
		}
		// Same msgId 1 but belongId 2, so this is another parent's copy of the same message.
		MessageEntity other = message(1);
		other.setBelongId(2);
		dao.insert(other);
		// deleteRedundant(1, 0) removes only parent 1's oldest type-0 message and returns its id
		// as a Long. Parent 2's copy of msgId 1 survives, so 11 of the 12 rows remain.
		assertEquals(Arrays.asList(1L), dao.deleteRedundant(1, 0));
		assertEquals(11, dao.loadAll().size());
	}

	@Test
	public void aFlowerOfTwoClassesCountsEachRedFlowerOnce() {
		// The same flower id is defined for both class 1 and class 2.
		for (int classId = 1; classId <= 2; classId++) {
			PerformanceModelEntity model = new PerformanceModelEntity();
			model.setFlowerId(1);
			model.setClassId(classId);
			model.setFlag(1);
			((PerformanceModelDao) session.getDao(PerformanceModelEntity.class)).insertOrReplace(model);
		}
		PerformanceEntity flower = new PerformanceEntity();
		flower.setId(1);
		flower.setClassId(1);
		flower.setStudentId(1);
		flower.setFlowerId(1);
		flower.setTime("2026-12-16 08:00:00");
		PerformanceDao dao = (PerformanceDao) session.getDao(PerformanceEntity.class);
		dao.insert(flower);
		// A single record must count 1, not 2, even though its flower id is defined twice.
		assertEquals(1, dao.getPerformanceByStudentId(1, "").get(0).getCount());
	}

	static DinnerEntity dinner(int id, int classId, String date) {
		DinnerEntity d = new DinnerEntity();
		d.setDinnerId(id);
		d.setClassId(classId);
		d.setDate(date);
		return d;
	}

	static PlanEntity plan(int id, int classId, String date) {
		PlanEntity p = new PlanEntity();
		p.setCourseId(id);
		p.setClassId(classId);
		p.setDate(date);
		return p;
	}

	/**
	 * stuId and typeId are fixed at 1; only the id, class and date vary between flowers.
	 */
	static RedFlowerEntity flower(int id, int classId, String date) {
		RedFlowerEntity f = new RedFlowerEntity();
		f.setInfoId(id);
		f.setClassId(classId);
		f.setDate(date);
		f.setStuId(1);
		f.setTypeId(1);
		return f;
	}

	/**
	 * Every message belongs to parent 1 in class 1 unless a test overrides it.
	 */
	static MessageEntity message(int id) {
		MessageEntity m = new MessageEntity();
		m.setMsgId(id);
		m.setBelongId(1);
		m.setClassId(1);
		return m;
	}
}
