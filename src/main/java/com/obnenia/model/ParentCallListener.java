/*
 * Click listener for the person screen: the edit button opens the editor with the current student,
 * and a call button dials the number in its tag when the SIM state text equals a fixed state
 * string, otherwise shows a toast.
 */
package com.obnenia.model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnenia.R;
import com.obnenia.activity.EditPersonActivity;
import com.obnenia.util.DeviceUtil;

final class ParentCallListener implements android.view.View.OnClickListener {
    ParentCallListener(PersonInfoModel model) {
        owner = model;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.editBtn:
                Intent intent = new Intent(owner.activity, EditPersonActivity.class);
                intent.putExtra("STUDENT", owner.student);
                owner.activity.startActivity(intent);
                break;
            case R.id.call:
                if (DeviceUtil.getSimStateText(owner.activity).equals("正常")) {
                    // The tag holds the parent's mobile number, set by showParents on each call
                    // button.
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + view.getTag().toString()));
                    owner.activity.startActivity(intent);
                } else {
                    DeviceUtil.showToast(owner.activity, "该设备不支持通讯功能或无SIM卡");
                }
                break;
        }
    }

    final PersonInfoModel owner;
}
