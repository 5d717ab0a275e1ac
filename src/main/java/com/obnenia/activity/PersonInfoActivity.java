/*
 * Shows the logged-in student's profile. onCreate loads the user from StudentService, hands both
 * to PersonInfoModel to build the page, and shows the avatar. change swaps the model's relation
 * area between the parents list and the sign records. onResume reloads the user, the avatar and
 * the model when the REFRESH_PINFO flag has been set.
 */
package com.obnenia.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obnenia.R;
import com.obnenia.storage.AppState;
import com.obnenia.entity.UserEntity;
import com.obnenia.model.PersonInfoModel;
import com.obnenia.service.StudentService;
import com.obnenia.util.ImageLoaderHelper;

/**
 * 个人信息界面
 *
 */
public class PersonInfoActivity extends BaseActivity {
    private StudentService userStore;//学生信息服务类

    private PersonInfoModel infoPanel = null;
    private UserEntity user;//学生user实体 ( 信息设置 ,头像设置 )
    private ImageView headImage;

    /**
     * Built during field initialization, so it exists before onCreate attaches it to the return
     * button.
     */
    private View.OnClickListener clickListener = new PersonInfoBackClickListener(PersonInfoActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personinfo);
        setTitleText(R.id.tvTitle, "个人资料");
        ImageButton btn = findImageButton(R.id.returnBtn);
        btn.setVisibility(View.VISIBLE);

        userStore = new StudentService(context);
        user = userStore.getLoggedUser();
        infoPanel = new PersonInfoModel(this, userStore,user);
        infoPanel.init();
        //个人信息返回事件
        btn.setOnClickListener(clickListener);

        headImage = (ImageView) this.findViewById(R.id.head);
        loadHead();

    }

    //设置头像
    private void loadHead() {
        // A null or empty pic clears any bitmap so an earlier photo does not cover the default
        // avatar set as background.
        if (user.getPic() != null && !"".equals(user.getPic())) {
            ImageLoaderHelper.getInstance(context, R.drawable.defaultavatar)
                    .displayImageDefault(headImage, user.getPic());
        } else {
            headImage.setImageBitmap(null);
            headImage.setBackgroundResource(R.drawable.defaultavatar);
        }
    }

    public void change(View v) {
        // The relation area is emptied first, so each tab press replaces its contents rather than
        // adding to them.
        infoPanel.getRelationLayout().removeAllViews();
        switch (v.getId()) {
            case R.id.address:
                infoPanel.showParents();
                // Color 0 clears the pressed tab's background while the other tab gets
                // option_setting back, so only the selected tab looks different.
                v.setBackgroundColor(0);
                findButton(R.id.login_out).setBackgroundResource(R.drawable.option_setting);
                break;
            case R.id.login_out:
                boolean admin=AppState.admin;
                infoPanel.loadSignRecords();
                v.setBackgroundColor(0);
                findButton(R.id.address).setBackgroundResource(R.drawable.option_setting);
                break;
            default:
                break;
        }
    }

    /**
     * 个人信息更新后 刷新头像 和 用户信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("AIBABY", Context.MODE_PRIVATE);
        if (preferences.getBoolean("REFRESH_PINFO", false)) {
            user = userStore.getLoggedUser();
            loadHead();
            infoPanel.reload();
            // Clearing the flag after the refresh means the reload happens once per flagged
            // change, not on every resume.
            preferences.edit().putBoolean("REFRESH_PINFO", false).commit();//刷新完成后就设置为false
        }
    }

}
