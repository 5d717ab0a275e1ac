/*
 * Checks the monthly teacher survey against the stub server's "surveys" records, as a parent with
 * one child. survey() opens the survey from its home tile. rows() joins the text of every row
 * after the header, and choose() clicks a choice in a freshly built row view. The expected strings
 * fix the mapping: teacherId 1 is row 1, teacherId 2 is row 2, and types 1, 2 and 3 are 满意, 一般 and
 * 不满意.
 */
package com.obnenia.activity;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.storage.AppConfig;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Issue 12, rating the teachers each month. */
public class EvalTeacherTest extends AppTestBase {

	/**
	 * The ISO date cut to its "yyyy-MM" prefix, the month form used by the survey records and by
	 * the stored marker.
	 */
	static final String MONTH = LocalDate.now().toString().substring(0, 7);

	/** Texts of the shown rows of the list after its header */
	static String rows(ListView list) {
		// Row 0 is the header, so the loop starts at 1.
		String s = "";
		for (int i = 1; i < list.getAdapter().getCount(); i++) s += RedFlowerTest.texts(list.getAdapter().getView(i, null, list));
		return s;
	}

	/** Checks a choice in a teacher's row (1 the first) */
	static void choose(ListView list, int row, int choice) {
		// Row 1 is the first teacher, because row 0 is the header.
		list.getAdapter().getView(row, null, list).findViewById(choice).performClick();
	}

	/** The survey, opened from its home tile by the parent of 李乐乐 (class 1: 张老师, 陈老师) */
	static EvalTeacherActivity survey(StartPageActivity home) {
		home.getWindow().getDecorView().findViewWithTag(EvalTeacherActivity.class.getName()).performClick();
		return start(EvalTeacherActivity.class, nextScreen(home));
	}

	/**
	 * Teacher 2 already has a type 2 record this month, so only 一般 remains in its row. Teacher 1's
	 * record is from another month and does not count, so its row keeps all three choices and the
	 * submit button stays.
	 */
	@Test
	public void surveyShowsTheTeachersWithThisMonthsChoices() throws Exception {
		stubServer.db.put("surveys", new JSONArray()
				.put(new JSONObject().put("id", 1).put("bfId", 3).put("teacherId", 2).put("month", MONTH).put("type", 2))
				.put(new JSONObject().put("id", 2).put("bfId", 3).put("teacherId", 1).put("month", "2000-01").put("type", 3)));
		EvalTeacherActivity survey = survey(start(StartPageActivity.class, logIn(ONE_CHILD)));
		ListView list = survey.findViewById(R.id.eval_lsitview);
		waitFor(() -> rows(list).equals("张老师|满意|一般|不满意|陈老师|一般|"));
		assertEquals(View.VISIBLE, survey.findViewById(R.id.eval_submit_btn).getVisibility());
	}

	/**
	 * The stored marker ends in a two-digit count of this month's submissions. The second
	 * submission hides both the home indicator and the submit button.
	 */
	@Test
	public void submittingStoresTheChoicesAndASecondSubmissionEndsTheMonth() throws Exception {
		StartPageActivity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		EvalTeacherActivity survey = survey(home);
		ListView list = survey.findViewById(R.id.eval_lsitview);
		waitFor(() -> rows(list).equals("张老师|满意|一般|不满意|陈老师|满意|一般|不满意|"));
		choose(list, 1, R.id.goodRa);
		click(survey, R.id.eval_submit_btn);
		waitFor(() -> rows(list).equals("张老师|满意|陈老师|满意|一般|不满意|"));
		assertEquals("评价成功", lastToast());
		assertEquals(MONTH + "01", survey.getSharedPreferences("AIBABY", Context.MODE_PRIVATE).getString("21EVAL_TEACHER_TIME", ""));
		assertEquals(View.VISIBLE, start(StartPageActivity.class).findViewById(R.id.indicate_eval).getVisibility());
		choose(list, 2, R.id.badRa);
		click(survey, R.id.eval_submit_btn);
		waitFor(() -> rows(list).equals("张老师|满意|陈老师|不满意|"));
		assertEquals(MONTH + "02", survey.getSharedPreferences("AIBABY", Context.MODE_PRIVATE).getString("21EVAL_TEACHER_TIME", ""));
		assertEquals(View.GONE, AppConfig.evalIndicator.getVisibility());
		assertEquals(View.GONE, survey.findViewById(R.id.eval_submit_btn).getVisibility());
		String stored = "";
		// Records appear in submission order, written as bfId:teacherId:month:type.
		for (int i = 0; i < stubServer.db.getJSONArray("surveys").length(); i++) {
			JSONObject v = stubServer.db.getJSONArray("surveys").getJSONObject(i);
			stored += v.getInt("bfId") + ":" + v.getInt("teacherId") + ":" + v.getString("month") + ":" + v.getInt("type") + " ";
		}
		assertEquals("3:1:" + MONTH + ":1 3:2:" + MONTH + ":3 ", stored);
	}
}
