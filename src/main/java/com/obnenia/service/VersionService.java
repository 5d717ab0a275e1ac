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
    public VersionService(Context context1) {
        super(context1);
    }

    /**
     * Returns the parsed result map when the post succeeds, or null when doPost reports failure.
     */
    public final Map checkVersion(VersionPm versionpm) throws LalaHttpException,
            JSONException {
        BaseAPI versionapi = new VersionAPI(context, versionpm);
        if (versionapi.doPost()) {
            return (Map) versionapi.getHandleResult();
        } else {
            return null;
        }
    }
}
