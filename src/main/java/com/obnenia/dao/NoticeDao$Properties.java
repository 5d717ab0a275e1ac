/*
 * Maps each notice column to a greenDAO Property with its ordinal, Java type, property name,
 * primary-key flag and column name.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

public class NoticeDao$Properties {
	//公告ID
	public final static Property NoticeId = new Property(0, Integer.class, "noticeId", true,  "NOTOCEID");
	//公告内容
    public final static Property Content = new Property(1, String.class, "content", false,  "CONTENT");
	//标题
    public final static Property Title = new Property(2, String.class, "title", false,  "TITLE");
    //修改时间
    public final static Property ModifyTime = new Property(3, String.class, "modifyTime", false, "MODIFYTIME");

    //所属班级Id
    public final static Property BfId = new Property(4, Integer.class, "BfId", false, "BFID");
    //已读的BfId
    public final static Property ReadBfId = new Property(5, String.class, "ReadBfId", false, "READBFID");
    /**
     * The ordinals follow the order setEntity reads and bindValues binds, with READBFID at 5 and
     * PICS at 6, although createTable declares PICS first.
     */
    public final static Property Pics=new Property(6,String.class,"Pics",false,"PICS");
}
