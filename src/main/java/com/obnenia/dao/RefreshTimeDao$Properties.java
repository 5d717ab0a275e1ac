/*
 * Column metadata for greenDAO on the RefreshTime table. ID is the primary key, and the ordinals 0
 * to 4 match the positions RefreshTimeDao binds and reads.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class RefreshTimeDao$Properties {
    public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
    public final static Property UserId = new Property(1, Integer.class, "UserId", false, "USERID");
    public final static Property ClassId = new Property(2, Integer.class, "classId", false, "CLASSID");
    public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATETIME");
    public final static Property ActionType = new Property(4, Integer.class, "actionType", false, "ACTIONTYPE");
}
