/*
 * Column metadata for greenDAO on the RED_FLOWER_COMMENT table. Each Property gives an ordinal, a
 * Java type, a field name, a primary-key flag and a column name. The ordinals 0 to 4 match the
 * positions RedFlowerCommentDao binds and reads.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class RedFlowerCommentDao$Properties {
    public final static Property id = new Property(0, Integer.class, "id", true, "ID");
    public final static Property tcId = new Property(1, Integer.class, "tcId", false, "TCID");
    public final static Property bfId = new Property(2, Integer.class, "bfId", false, "BFID");
    public final static Property redFlowerId = new Property(3, Integer.class, "redFlowerId", false, "REDFLOWERID");
    public final static Property caption = new Property(4, String.class, "caption", false, "CAPTION");
}
