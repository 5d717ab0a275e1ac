/*
 * Builds the student profile screen: it fills the name views, lists each parent with a call
 * button, and shows sign-in and sign-out records grouped by date. init binds the views and starts
 * StudentDetailTask, which fills parents from the server or the local store and then calls
 * showParents; loadSignRecords either reads stored records or starts SignRecordTask, which ends in
 * showSignRecords. Parent rows and date rows both go into the same relation layout, and reload
 * clears it before listing parents again.
 */
package com.obnenia.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.BabySignInEntity;
import com.obnenia.entity.ParentEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.BabySignInService;
import com.obnenia.service.ParentService;
import com.obnenia.service.StudentService;
import com.obnenia.storage.AppState;
import com.obnenia.util.DateUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PersonInfoModel extends InputChecker {
    private View.OnClickListener clickListener;
    private TextView nickView;
    List parents;
    UserEntity student;
    /**
     * Source of the logged-in student record, read by reload and used by StudentDetailTask for the
     * server sync.
     */
    StudentService studentLoader;

    public PersonInfoModel(Activity activity, StudentService studentLoader, UserEntity baby) {
        // One listener serves the edit button and every parent call button, telling them apart by
        // view id.
        clickListener = new ParentCallListener(this);
        this.activity = activity;
        this.studentLoader = studentLoader;
        parentStore = new ParentService(activity);
        student = baby;
    }

    private static void fillSignTime(View view, int tvTimeId, int tvOperatorId, String signTime, String operatorName) {
        TextView tvTime = (TextView) view.findViewById(tvTimeId);
        TextView tvOperator = (TextView) view.findViewById(tvOperatorId);
        // Keeps only the part after the first space of the formatted value, which is the HH:mm
        // time.
        tvTime.setText(DateUtil.convertDateFormat(signTime, "yyyy-MM-dd HH:mm").split(" ")[1]);
        tvOperator.setText(operatorName);
    }

    private void refreshSignFlag() {
        BabySignInService signService = new BabySignInService(activity);
        List todayRecords = signService.findTodayRecords(student.getStudentId().intValue(), DateUtil.formatNow("yyyy-MM-dd"));
        // The flag counts only when today has exactly one record; zero or several records give 0
        // and hide it, and a single record shows it only when its type is 1.
        int operation = todayRecords.size() != 1 ? 0 : ((BabySignInEntity) todayRecords.get(0)).getType();
        if (1 == operation)
            signFlag.setVisibility(View.VISIBLE);
        else
            signFlag.setVisibility(View.GONE);
    }

    @Override
    public final void init() {
        editButton = (ImageButton) activity.findViewById(R.id.editBtn);
        relationLayout = (LinearLayout) activity.findViewById(R.id.relation_layout);
        nameView = (TextView) activity.findViewById(R.id.name);
        nickView = (TextView) activity.findViewById(R.id.nick_name);
        nameView.setText(student.getName());
        nickView.setText(student.getNickName());
        editButton.setOnClickListener(clickListener);
        signFlag = (ImageView) activity.findViewById(R.id.sign_flag);
        inflater = LayoutInflater.from(activity);
        // Clears rows left from an earlier init before StudentDetailTask adds the parents.
        relationLayout.removeAllViews();
        refreshSignFlag();
        new StudentDetailTask(this, activity).execute();
    }

    protected final void showSignRecords(Map records) {
        // A null map adds no rows and also skips the sign flag refresh at the end.
        if (records == null)
            return;
        for (Map.Entry entry : (Set<Map.Entry>) records.entrySet()) {
            String recordDate = (String) entry.getKey();
            List dayRecords = (List) entry.getValue();
            View view = inflater.inflate(R.layout.login_out, null);
            TextView tvRecordDate = (TextView) view.findViewById(R.id.record_date);
            tvRecordDate.setText(recordDate);
            int backgrounds[] = {
                    R.drawable.recorded_bg7, R.drawable.recorded_bg1, R.drawable.recorded_bg2, R.drawable.recorded_bg3, R.drawable.recorded_bg4, R.drawable.recorded_bg5,
                    R.drawable.recorded_bg6
            };
            Calendar today = Calendar.getInstance();
            today.setTime(DateUtil.parseDateTime(recordDate + " 00:00:00"));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the index is 0 to 6: a
            // Monday gives 2 - 1 = 1 and recorded_bg1, a Sunday gives 0 and recorded_bg7.
            int weekday = today.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekday < 0)
                weekday = 0;
            tvRecordDate.setBackgroundResource(backgrounds[weekday]);
            LinearLayout llSignOut = (LinearLayout) view.findViewById(R.id.sign_out);
            LinearLayout llSignIn = (LinearLayout) view.findViewById(R.id.sign_in);
            for (BabySignInEntity record : (List<BabySignInEntity>) dayRecords) {
                // Type 1 fills the sign-in block and any other type the sign-out block; blocks are
                // only ever made visible here, and a later record of the same kind overwrites the
                // earlier time and name.
                if (record.getType() == 1) {
                    llSignIn.setVisibility(View.VISIBLE);
                    fillSignTime(view, R.id.sign_in_time, R.id.sign_in_teacher, record.getSignTime(), record.getName());
                } else {
                    llSignOut.setVisibility(View.VISIBLE);
                    fillSignTime(view, R.id.sign_out_time, R.id.sign_out_teacher, record.getSignTime(), record.getName());
                }
            }
            relationLayout.addView(view);
        }

        // Re-checks today's sign state, since the records may have just been synced.
        refreshSignFlag();
    }

    public final LinearLayout getRelationLayout() {
        return relationLayout;
    }

    public final void reload() {
        // Parents are read for the current student id before the student itself is re-read from
        // the loader.
        parents = parentStore.getParentsByStudentId(student.getStudentId().intValue());
        student = studentLoader.getLoggedUser();
        nameView.setText(student.getName());
        nickView.setText(student.getNickName());
        relationLayout.removeAllViews();
        showParents();
    }

    public final void showParents() {
        if (parents != null && parents.size() > 0) {
            for (ParentEntity parent : (List<ParentEntity>) parents) {
                View view = inflater.inflate(R.layout.personinfo_item, null);
                String parentName;
                // A parent whose name appears in this fixed string is shown by name alone; any
                // other name gets a suffix appended.
                if ("\u59e5\u7237/\u5916\u516c\u59e5\u59e5/\u5916\u5a46".contains(parent.getName()))
                    parentName = parent.getName();
                else
                    parentName = parent.getName() + "\u7535\u8bdd:";
                ((TextView) view.findViewById(R.id.relative_name)).setText(parentName);
                ((TextView) view.findViewById(R.id.tel)).setText(parent.getMobile());
                view.findViewById(R.id.call).setTag(parent.getMobile());
                view.findViewById(R.id.call).setOnClickListener(clickListener);
                relationLayout.addView(view);
            }

        }
    }

    public final void loadSignRecords() {
        // Once SignRecordTask has set this flag, the stored records are shown directly instead of
        // sending another request.
        if (AppState.signInLoaded) {
            BabySignInService signService = new BabySignInService(activity);
            Map signRecords = signService.getGroupedRecords(student.getStudentId().intValue());
            showSignRecords(signRecords);
        } else {
            new SignRecordTask(this, activity).execute();
        }
    }

    Activity activity;
    ParentService parentStore;
    private ImageButton editButton;
    private LinearLayout relationLayout;
    private TextView nameView;
    private LayoutInflater inflater;
    private ImageView signFlag;
}
