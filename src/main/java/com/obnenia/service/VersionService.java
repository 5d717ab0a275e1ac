/*
 * Asks the server whether a newer app version exists. checkVersion returns the API's parsed result
 * as a Map when the post succeeds and null when it does not. HTTP and JSON errors reach the caller
 * as the declared exceptions.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.VersionAPI;
import com.obnenia.api.params.VersionPm;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;

import java.util.Map;

import org.json.JSONException;

public final class VersionService extends BaseService {
    public VersionService(Context context) {
        super(context);
    }

    public final Map checkVersion(VersionPm versionPm) throws LalaHttpException,
            JSONException {
        BaseAPI versionAPI = new VersionAPI(context, versionPm);
        if (versionAPI.doPost()) {
            return (Map) versionAPI.getHandleResult();
        } else {
            return null;
        }
    }
}
