/*
 * Database file name and schema version shared by the open helper and DaoMaster.
 */
package com.obnenia.dao.common;

public class DBConstant {
    /**
     * DB名称
     */
    public static final String	DBNAME		= "aibaby.db";


    /**
     * DB版本
     */
    public static final int		DBVERSION	= 8;

}
