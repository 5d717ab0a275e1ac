/*
 * Builds the "more" menu. onCreate loads the current user through UserModel, wires the menu
 * buttons and adjusts the upgrade area from the user's paid value. onClick then dispatches clicks
 * by view id to other screens, except for the update button, which gets its own UpdateChecker
 * listener. Logout and back both change shared state: AppConfig flags and the start page's static
 * instance.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obnenia.R;
import com.obnenia.storage.AppConfig;
import com.obnenia.storage.AppState;
import com.obnenia.entity.UserEntity;
import com.obnenia.update.UpdateChecker;
import com.obnenia.model.UserModel;
import com.obnenia.util.PushMessageHandler;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private Button personInfoButton;
	private Button changePwdButton;
	private Button pushButton;
	private Button feedbackButton;
	private Button aboutButton;
	private Button updateButton;
	private Button changeButton;
	private Button userButton;
	Button logoutButton;
	
	UserEntity user;
	UserModel userModel;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		setTitleText(R.id.tvTitle, "更多");
		findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
		
		userModel = new UserModel(context);
		user = userModel.getUser();

		personInfoButton = (Button) findViewById(R.id.personInfoBtn);
		changePwdButton = (Button) findViewById(R.id.changePwdBtn);
		pushButton = (Button) findViewById(R.id.pushBtn);
		feedbackButton = (Button) findViewById(R.id.feedbackBtn);
		aboutButton = (Button) findViewById(R.id.aboutBtn);
		updateButton = (Button) findViewById(R.id.updateBtn);
		logoutButton = (Button) findViewById(R.id.logoutBtn);
		changeButton = (Button) findViewById(R.id.changeBtn);
		userButton = (Button) findViewById(R.id.userBtn);

		personInfoButton.setOnClickListener(this);
		changePwdButton.setOnClickListener(this);
		pushButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
		// This button is not routed through onClick; UpdateChecker receives the context and the
		// user loaded above.
		updateButton.setOnClickListener(new UpdateChecker(context, user));
        logoutButton.setOnClickListener(this);
        userButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        
        // The paid value is set to -1 on the in-memory user right here, so the -1 branch below is
        // the one taken and the upgrade area is hidden.
        user.setPaid(-1);
        
        // Paid 1 shows the premium label and removes the click listener, paid 0 offers the upgrade
        // with clicks going to PayActivity through onClick, and any other value leaves the button
        // as laid out.
        if(user.getPaid() == -1) {
        	findLinearLayout(R.id.up).setVisibility(View.GONE);
        } else if(user.getPaid() == 1) {
        	findButton(R.id.userBtn).setText("高级用户");
        	findButton(R.id.userBtn).setOnClickListener(null);
        	findImageView(R.id.vip).setBackgroundResource(R.drawable.vip);
        } else if(user.getPaid() == 0) {
        	findButton(R.id.userBtn).setText("升级为高级用户");
        	findButton(R.id.userBtn).setOnClickListener(this);
        	findImageView(R.id.vip).setBackgroundResource(R.drawable.up);
        }
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.personInfoBtn:
			startActivity(new Intent(MoreActivity.this, PersonInfoActivity.class));
			break;
		case R.id.changePwdBtn:
			startActivity(new Intent(MoreActivity.this, ChangePwdActivity.class));
			break;
		case R.id.pushBtn:
			startActivity(new Intent(MoreActivity.this, SetPushActivity.class));
			break;
		case R.id.feedbackBtn:
			startActivity(new Intent(MoreActivity.this, FeedbackActivity.class));
			break;
		case R.id.aboutBtn:
			startActivity(new Intent(MoreActivity.this, AboutActivity.class));
			break;
		case R.id.changeBtn:
			intent = new Intent(MoreActivity.this, ChangeClassActivity.class);
			// This is the only destination in this menu that receives an extra, the int source 10.
			intent.putExtra("source", 10);
			startActivity(intent);
			break;
		case R.id.userBtn:
			startActivity(new Intent(MoreActivity.this, PayActivity.class));
			break;
		case R.id.logoutBtn:
			// Logout order: clear the stored user, open login, mark the app logged out, then close
			// the start page and this screen. StartPageActivity.instance must be non-null here, or
			// finishing it throws. Push delivery is turned off through the Umeng PushAgent before
			// this activity finishes.
			userModel.logout();
			startActivity(new Intent(MoreActivity.this, LoginActivity.class));
			AppConfig.isLogged = false;
			StartPageActivity.instance.finish();	
			new PushMessageHandler();
		    com.umeng.message.PushAgent.getInstance(context).disable();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves backFromMore true and morePageOpen false in AppConfig, and relaunches the start
		// page before super finishes this screen.
		AppConfig.backFromMore = true;
		startActivity(new Intent(MoreActivity.this, StartPageActivity.class));
		AppConfig.morePageOpen = false;
		super.onBackPressed();
	}
	
	/**
	 * Layout click handler for the return button; it shares the back-press path.
	 */
	public void back(View v) {
		onBackPressed();
    }
}
