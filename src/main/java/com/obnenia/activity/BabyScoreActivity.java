/*
 * Shows one student's praise count for a period picked by the "TYPE" extra, with a header row of
 * avatar, count and talk button above a list of records. The header is added to the ListView
 * before setAdapter, and the adapter wraps scoreList, which starts empty. BabyScoreLoadTask, given
 * this activity, is started last, and the return and talk buttons share one click listener.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.PerformanceAdapter;
import com.obnenia.entity.StudentEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.PerformanceService;
import com.obnenia.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class BabyScoreActivity extends BaseActivity{
	StudentEntity student;
	List scoreList;
	int scoreType;
	private int goodCount;
	PerformanceService userRepository;
	private ListView listView;
	private Button talkButton;
	private View.OnClickListener clickListener = new BabyScoreClickListener(this);
	
	PerformanceAdapter adapter;
	UserEntity user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.babyscore);
		
		// STUDENT must be present; if the extra is missing, the next line throws
		// NullPointerException.
		student = (StudentEntity)getIntent().getSerializableExtra("STUDENT");
		setTitleText(R.id.tvTitle, student.getName());
		
		// Defaults to 1, today; a value outside 1 to 4 leaves goodCount at 0 and the time label as
		// laid out.
		scoreType = getIntent().getIntExtra("TYPE", 1);
		userRepository = new PerformanceService(context);
		user = userRepository.getLoggedUser();
		
		listView = (ListView) findViewById(R.id.list);

		findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
		findImageButton(R.id.returnBtn).setOnClickListener(clickListener);

		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.babyscore_item_2, null);
		talkButton = (Button)header.findViewById(R.id.talkBtn);
		talkButton.setOnClickListener(clickListener);
		
		TextView scoreTimeV = (TextView) header.findViewById(R.id.timeTv);
		TextView scoreV = (TextView) header.findViewById(R.id.goodNum);
		
		LinearLayout to=(LinearLayout) header.findViewById(R.id.to);
		RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) to.getLayoutParams();
		// Gives the header block a quarter of the screen width, for example 180 px on a 720 px
		// wide screen.
		lp.width=screenWidth/4;
		
		switch (scoreType) {
		case 1:
			scoreTimeV.setText("今天");
			goodCount = student.getTodayUp();
			break;
		case 2:
			scoreTimeV.setText("周");
			goodCount = student.getWeekUp();
			break;
		case 3:
			scoreTimeV.setText("月");
			goodCount = student.getMonthUp();
			break;
		case 4:
			scoreTimeV.setText("全");
			goodCount = student.getYearUp();
			break;
		}
		scoreV.setText(goodCount+"");
		
		ImageView headerAvatar = (ImageView)header.findViewById(R.id.head);
		// A null or empty picture falls back to the default avatar background; otherwise the
		// loader shows the URL with the same drawable as its default.
		if (student.getPic() == null || "".equals(student.getPic())) {
			headerAvatar.setImageBitmap(null);
			headerAvatar.setBackgroundResource(R.drawable.defaultavatar);
		} else {
			ViewGroup.LayoutParams avatarParams = headerAvatar.getLayoutParams();

			context.getResources().getDrawable(R.drawable.defaultavatar);

			headerAvatar.setLayoutParams(avatarParams);
			ImageLoaderHelper instance = ImageLoaderHelper.getInstance(context,
					R.drawable.defaultavatar);
			instance.displayImageDefault(headerAvatar, student.getPic());
		}
		
		// Added before setAdapter, which older ListView versions require for header views.
		listView.addHeaderView(header);
		scoreList = new ArrayList();
		// goodCount and the screen size are passed by value here, so later changes to goodCount do
		// not reach the adapter.
		adapter = new PerformanceAdapter(context, scoreList,goodCount,screenWidth,screenHeight);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		new BabyScoreLoadTask(this, context).execute();
	}
	
}
