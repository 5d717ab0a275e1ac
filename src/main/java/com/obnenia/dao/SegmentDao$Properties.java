package com.obnenia.dao;

import a.a.a.f;

/**
 * Ordinals 0 to 2 follow the createTable column order. The column name CREATE_TIME keeps its
 * underscore.
 */
public class SegmentDao$Properties {

    public static final f Id = new f(0, Long.class, "id", true, "ID");
    public static final f Portion = new f(1, Long.class, "portion", false, "PORTION");
    public static final f CreateTime = new f(2, String.class, "createTime", false, "CREATE_TIME");
};
