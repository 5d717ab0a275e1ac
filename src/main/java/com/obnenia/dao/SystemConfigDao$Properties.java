package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity SystemConfig.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class SystemConfigDao$Properties {

    /**
     * Ordinals 0 to 2 follow the column order in createTable and setEntity.
     */
    public static final f Id = new f(0, Long.class, "id", true, "ID");
    public static final f Key = new f(1, String.class, "key", false, "KEY");
    public static final f Value = new f(2, String.class, "value", false, "VALUE");
};
