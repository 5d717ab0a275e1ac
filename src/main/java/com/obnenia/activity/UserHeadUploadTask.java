/*
 * Uploads the chosen avatar file for the current user and reports the outcome. doTask builds the
 * upload parameters from the activity's userEntity and photoPath. updateUI shows a failure toast
 * if no URL came back. Otherwise it shows a success toast and saves a REFRESH_PINFO flag in the
 * AIBABY preferences.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;

import com.obnenia.api.params.UserHeadPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;

public final class UserHeadUploadTask extends HandlerHelp {
    final PersonActivity activity;
    private String url;

    public UserHeadUploadTask(PersonActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public final void doTask(Message msg) throws LalaHttpException,
            JSONException {
        UserHeadPm pm = new UserHeadPm();
        pm.setClassId(activity.userEntity
                .getClassId());
        // The file type is the text after the last dot. Example: a.jpg gives jpg. A path without a
        // dot gives the whole path, because lastIndexOf returns -1 and the substring starts at 0.
        pm.setFileType(activity.photoPath.substring(
                activity.photoPath.lastIndexOf(".") + 1,
                activity.photoPath.length()));
        pm.setMobile(activity.userEntity
                .getMobile());
        pm.setPwd(activity.userEntity.getPwd());
        pm.setType(1);
        pm.setUserId(activity.userEntity.getStudentId());
        pm.setFilePath(activity.photoPath);
        pm.setRelationId(activity.userEntity.getBfId().intValue());
        url = activity.profileLoader.uploadUserHead(pm);
    }

    @Override
    public final void updateUI() {
        // A null url from uploadUserHead is the only failure this method checks; the flag is
        // written only on success.
        if (url == null) {
            DeviceUtil.showToast(activity.context, "更换失败,请重试!");
            return;
        }
        DeviceUtil.showToast(activity.context, "更换成功!");
        activity
                .getSharedPreferences("AIBABY", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("REFRESH_PINFO", true)
                .commit();
    }
}
