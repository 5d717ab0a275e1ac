package com.obnenia.dao;

import a.a.a.f;

/**
 * The first argument of each field matches the offset used in setEntity and is one less than the
 * bind index in bindValues.
 */
public class NoticeDao$Properties {
	//公告ID
	public final static f NoticeId = new f(0, Integer.class, "noticeId", true,  "NOTOCEID");
	//公告内容
    public final static f Content = new f(1, String.class, "content", false,  "CONTENT");
	//标题
    public final static f Title = new f(2, String.class, "title", false,  "TITLE");
    //修改时间
    public final static f ModifyTime = new f(3, String.class, "modifyTime", false, "MODIFYTIME");

    //所属班级Id
    public final static f BfId = new f(4, Integer.class, "BfId", false, "BFID");
    //已读的BfId
    public final static f ReadBfId = new f(5, String.class, "ReadBfId", false, "READBFID");
    public final static f Pics=new f(6,String.class,"Pics",false,"PICS");
}
