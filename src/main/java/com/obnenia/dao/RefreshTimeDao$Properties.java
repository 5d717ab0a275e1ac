package com.obnenia.dao;

import a.a.a.f;

/**
 * Each first argument is the readEntity offset and one less than the bindValues position. The
 * queries above filter on UserId, ClassId and ActionType.
 */
public class RefreshTimeDao$Properties {
    public final static f Id = new f(0, Integer.class, "id", true, "ID");
    public final static f UserId = new f(1, Integer.class, "UserId", false, "USERID");
    public final static f ClassId = new f(2, Integer.class, "classId", false, "CLASSID");
    public final static f UpdateTime = new f(3, String.class, "updateTime", false, "UPDATETIME");
    public final static f ActionType = new f(4, Integer.class, "actionType", false, "ACTIONTYPE");
}
