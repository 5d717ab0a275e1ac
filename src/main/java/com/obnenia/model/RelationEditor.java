/*
 * Holds the state and views of the relative editor screen and shares them with the listener
 * classes in this package. initViews must run first. It finds the views, builds relatives from the
 * string array plus the stored parents, adds a row for each parent, loads the animations and
 * inflates the slide-in panel. Each relative is a TaskInfo whose state is 0 while free and 1 once
 * a row shows it. getAvailableRelatives and setRelativeUsed read and write that flag, and each row
 * carries its TaskInfo as the view tag.
 */
package com.obnenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.PopupMenuAdapter;
import com.obnenia.dinner.TaskInfo;
import com.obnenia.entity.ParentEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.ParentService;
import com.obnenia.service.StudentService;
import com.obnenia.view.InterceptTouchLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RelationEditor extends InputChecker {
	Animation enterAnim;
	private Animation exitAnim;
	Activity activity;
	private LayoutInflater inflater;
	private FrameLayout frameLayout;
	private View contactButton;
	View sureButton;
	View addRelationView;
	TextView telInput;
	TextView nameChooseView;
	TextView selectedNameView;

	View editingItemView;
	ImageButton finishButton;
	private ImageButton returnButton;
	private Button addButton;
	InterceptTouchLayout relationLayout;
	StudentService studentService;
	
	/**
	 * Checked with contains, so any description that is a substring of this text is shown without
	 * telLabel.
	 */
	String knownRelations = "姥爷/外公姥姥/外婆" ;
	String telLabel= "电话:";

	private View.OnClickListener clickListener = new RelationClickListener(this);
	UserEntity user;
	EditText nameEdit;
	EditText nickNameEdit;
	/**
	 * Free relatives listed by the popup. The field is reassigned each time the panel opens and
	 * then passed to the adapter through setItems.
	 */
	List candidates = new ArrayList<TaskInfo>();
	/**
	 * One TaskInfo per entry of the relatives string array, in array order; state 0 means free and
	 * 1 means in use.
	 */
	List relatives;
	private List parents;
	public boolean inEditing = false;
	PopupMenuAdapter adapter;
	InputMethodManager inputMethodManager;
	/**
	 * Non-null only while the name dropdown is open; closeRelationEditor and the select listener
	 * set it back to null.
	 */
	PopupWindow popupWindow;
	/**
	 * Stays 0 until GlobalLayoutWidthListener measures nameChooseView.
	 */
	int popupWidth = 0;
	/**
	 * Fixed height, in pixels, of the dropdown list.
	 */
	int popupHeight = 500;
	ListView popupList;
	View popupView;
	LinearLayout.LayoutParams layoutParams;
	ScrollView scrollLayout;

	public RelationEditor(Activity activity, StudentService studentService,
			UserEntity userEntity) {
		this.activity = activity;
		this.studentService = studentService;
		this.user = userEntity;
	}

	
	/**
	 * 添加亲属关系视图
	 */
	public final void addRelativeView(TaskInfo task) {
		// Inflated without a parent; relationLayout.addView below attaches it.
		final View v = inflater.inflate(R.layout.addbaby_item, null);
		// The row tag holds the TaskInfo that SaveTask and the listeners read; the name view's tag
		// holds only the description string.
		v.setTag(task);
		View nameView = v.findViewById(R.id.relative_name_1);
		nameView.setTag(task.getDescription());
		if(knownRelations.contains(task.getDescription())){
			((TextView) v.findViewById(R.id.relative_name_1))
			.setText(task.getDescription());
		}else{
			((TextView) v.findViewById(R.id.relative_name_1))
		.setText(task.getDescription()+telLabel);
		}
		
		((TextView) v.findViewById(R.id.tel)).setTextColor(Color.BLACK);
		((TextView) v.findViewById(R.id.tel)).setText(task.getTitle());
		// Tapping the row opens it for editing, while the delete icon has its own listener with a
		// confirm dialog.
		v.setOnClickListener(new RelativeItemClickListener(this, v));
		v.findViewById(R.id.del).setOnClickListener(
				new DeleteClickListener(this,v));
		relationLayout.addView(v);
		// Removes the relative from the candidate pool. A name not found in relatives changes
		// nothing.
		setRelativeUsed(task.getDescription());
	}

	public final void initViews() {
		// The inflater and views stay null until this method runs, so it must come before any
		// other method.
		inflater = LayoutInflater.from(activity);

		scrollLayout = (ScrollView) activity.findViewById(R.id.scroll_layout);
		addButton = (Button) activity.findViewById(R.id.addBtnRe);
		finishButton = (ImageButton) activity.findViewById(R.id.finishBtn);
		finishButton.setVisibility(View.VISIBLE);
		returnButton = (ImageButton) activity.findViewById(R.id.returnBtn);
		returnButton.setVisibility(View.VISIBLE);
		relationLayout = (InterceptTouchLayout) activity
				.findViewById(R.id.relation_layout);
		nameEdit = (EditText) activity.findViewById(R.id.name);
		nickNameEdit = (EditText) activity.findViewById(R.id.nick_name);
		finishButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
		this.nameEdit.setText(user.getName());
		nickNameEdit.setText(user.getNickName());
		parents = new ParentService(this.activity).getParentsByStudentId(this.user
				.getStudentId().intValue());
		Resources resources = activity.getResources();
		String[] relatives = resources.getStringArray(R.array.relatives);
		this.relatives = new ArrayList<TaskInfo>();
		// A relative whose name equals a stored parent's name takes that parent's bfId, id and
		// mobile; otherwise kind stays -1. Example: an array entry X matched by a parent named X
		// gets that parent's mobile as its title.
		for (int i = 0, len = relatives.length; i < len; i++) {
			TaskInfo task = new TaskInfo();
			task.setDescription(relatives[i]);
			task.setKind(-1);
			if (parents != null) {
				for (Iterator<ParentEntity> itr = parents.iterator(); itr
						.hasNext();) {
					ParentEntity item = itr.next();
					if (item.getName().equals(relatives[i])) {
						task.setKind(item.getBfId());
						task.setTaskId(item.getId());
						task.setTitle(item.getMobile());
						break;
					}
				}
			}
			this.relatives.add(task);
		}
		// Each stored parent then gets a row with state 1 and its entrance as priority.
		// addRelativeView marks the relative of that name as used.
		for (Iterator<ParentEntity> itr = parents.iterator(); itr.hasNext();) {
			ParentEntity item = itr.next();
			TaskInfo task = new TaskInfo();
			task.setKind(item.getBfId());
			task.setState(1);
			task.setTaskId(item.getId());
			task.setDescription(item.getName());
			task.setTitle(item.getMobile());
			task.setPriority(item.getEntrance());
			addRelativeView(task);
		}

		this.inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.enterAnim = AnimationUtils.loadAnimation(activity,
				R.anim.enter);
		this.enterAnim.setAnimationListener(new EnterAnimListener(this));
		this.exitAnim = AnimationUtils.loadAnimation(activity, R.anim.exit);
		this.exitAnim.setAnimationListener(new ExitAnimListener(this));
		frameLayout = ((FrameLayout) activity.findViewById(R.id.frame_layout));
		// The add/edit panel is stacked into the frame layout, and the click listeners toggle its
		// visibility.
		addRelationView = inflater.inflate(R.layout.add_relation_item, null);
		frameLayout.addView(addRelationView);
		telInput = (TextView) addRelationView.findViewById(R.id.tel_input);
		nameChooseView = (TextView) addRelationView
				.findViewById(R.id.relative_name_choose);
		nameChooseView.setOnClickListener(this.clickListener);
		contactButton = addRelationView.findViewById(R.id.contact);
		contactButton.setOnClickListener(this.clickListener);
		sureButton = addRelationView.findViewById(R.id.navigation_sure);
		sureButton.setOnClickListener(clickListener);
		selectedNameView = (TextView) addRelationView
				.findViewById(R.id.relative_name_selected);
		// Computed after the parent rows are added, so their relatives are already excluded.
		candidates = getAvailableRelatives();
		popupView = activity.getLayoutInflater().inflate(R.layout.popup_menu,
				null);
		popupList = (ListView) popupView.findViewById(R.id.popup_list);
		// The width is 0 at this point; waitForWidth and the chooser click resize the list later.
		layoutParams = new LinearLayout.LayoutParams(popupWidth, popupHeight);
		popupList.setLayoutParams(layoutParams);
		adapter = new PopupMenuAdapter(activity, candidates);
		popupList.setAdapter(adapter);

		popupList.setOnItemClickListener(new RelativeSelectListener(this));
	}

	public final void closeRelationEditor() {
		// ExitAnimListener re-enables sureButton when this animation ends.
		addRelationView.startAnimation(exitAnim);
		addRelationView.setVisibility(View.GONE);
		finishButton.setVisibility(View.VISIBLE);
		// Turns touch interception off again, undoing what RelativeItemClickListener enabled.
		relationLayout.requestDisallowInterceptTouchEvent(true);
		relationLayout.setInterceptEnabled(false);
		// Resetting these means the back button leaves the activity again and the next confirm tap
		// adds a new row.
		inEditing = false;
		popupWindow = null;
		editingItemView = null;
	}

	/**
	 * Returns a new list on each call, in relatives order, so callers can add to it without
	 * changing relatives.
	 */
	final List getAvailableRelatives() {
		List result = new ArrayList<TaskInfo>();
		for (Iterator<TaskInfo> itr = relatives.iterator(); itr.hasNext();) {
			TaskInfo t = itr.next();
			if (t.getState() == 0) {
				result.add(t);
			}
		}
		return result;
	}

	/**
	 * Registers the width listener only while popupWidth is 0. The list is resized at once with
	 * the current value, and the measured width is used on the next chooser tap.
	 */
	final void waitForWidth() {
		if (popupWidth == 0) {
			this.nameChooseView.getViewTreeObserver()
					.addOnGlobalLayoutListener(new GlobalLayoutWidthListener(this));
			layoutParams = new LinearLayout.LayoutParams(popupWidth,
					popupHeight);
			popupList.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Marks only the first relative with an equal description; unknown names change nothing.
	 */
	final void setRelativeUsed(String relative) {
		for (Iterator<TaskInfo> itr = relatives.iterator(); itr.hasNext();) {
			TaskInfo task = itr.next();
			if (task.getDescription().equals(relative)) {
				task.setState(1);
				break;
			}
		}
	}
}
