package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity SystemConfig.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class SystemConfigDao$Properties {

    /**
     * Ordinals 0 to 2 follow the column order in createTable and setEntity.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "ID");
    public static final Property Key = new Property(1, String.class, "key", false, "KEY");
    public static final Property Value = new Property(2, String.class, "value", false, "VALUE");
};
