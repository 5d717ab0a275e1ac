/*
 * Holds one message with its content, name fields, flowers and praises kept as strings, and nested
 * attachment, picture and reply lists, as a Serializable bean extending AbstractEntity. Setters
 * store what they receive and getters hand it back, so list fields are shared by reference with
 * the caller. The ext and extString fields are the only instance fields given initial values.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.io.Serializable;
import java.util.List;

public class MessageEntity extends AbstractEntity implements Serializable {
    
    /**
     * Fixed version stamp for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * A raw List, so element types are not checked at compile time; callers must cast elements
     * themselves, and a wrong type surfaces only as a ClassCastException where an element is read.
     */
    private List attachmentList;
    
    private Integer belongId;
    
    private Integer bfId;
    
    private Integer classId;
    
    private String content;
    
    private String createTime;
    
    private Integer flag;
    
    private String flowers;
    
    private String guid;
    
    private Integer msgId;
    
    private Integer msgType;
    
    private String name;
    
    private String names;
    
    private String pic;
    
    /**
     * Raw list of pictures kept beside the single pic string; the two are set independently and
     * this class never keeps them in step.
     */
    private List pics;
    
    private String praises;
    
    /**
     * Primitive int, so it defaults to 0 and cannot be null, unlike msgId and the other boxed ids.
     */
    private int queueId;
    
    private List replyList;
    
    private Integer tcId;
    
    private Integer type;
    
    /**
     * Explicitly false on construction and changed only through setExt; nothing in this class ties
     * it to extString.
     */
    private boolean ext = false;
    
    /**
     * Starts as the Chinese label 全文 (full text); only setExtString replaces it, and nothing in
     * this class changes it when ext changes.
     */
    private String extString = "全文";
    
    /**
     * Primitive boolean, so it starts false; its getter uses the is prefix that the boolean getter
     * convention allows.
     */
    private boolean allowReview;
    
    public List getAttachmentList() {
        return attachmentList;
    }
    
    public Integer getBelongId() {
        return belongId;
    }
    
    public Integer getBfId() {
        return bfId;
    }
    
    public Integer getClassId() {
        return classId;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getCreateTime() {
        return createTime;
    }
    
    public String getExtString() {
        return extString;
    }
    
    public Integer getFlag() {
        return flag;
    }
    
    public String getFlowers() {
        return flowers;
    }
    
    public String getGuid() {
        return guid;
    }
    
    public Integer getMsgId() {
        return msgId;
    }
    
    public Integer getMsgType() {
        return msgType;
    }
    
    public String getName() {
        return name;
    }
    
    public String getNames() {
        return names;
    }
    
    public String getPic() {
        return pic;
    }
    
    public List getPics() {
        return pics;
    }
    
    public String getPraises() {
        return praises;
    }
    
    public int getQueueId() {
        return queueId;
    }
    
    public List getReplyList() {
        return replyList;
    }
    
    public Integer getTcId() {
        return tcId;
    }
    
    public Integer getType() {
        return type;
    }
    
    public boolean isAllowReview() {
        return allowReview;
    }
    
    public boolean isExt() {
        return ext;
    }
    
    public void setAllowReview(boolean allowReview) {
        this.allowReview = allowReview;
    }
    
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up through
     * getAttachmentList.
     */
    public void setAttachmentList(List attachmentList) {
        this.attachmentList = attachmentList;
    }
    
    public void setBelongId(Integer belongId) {
        this.belongId = belongId;
    }
    
    public void setBfId(Integer bfId) {
        this.bfId = bfId;
    }
    
    public void setClassId(Integer classId) {
        this.classId = classId;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    public void setExt(boolean ext) {
        this.ext = ext;
    }
    
    public void setExtString(String extString) {
        this.extString = extString;
    }
    
    public void setFlag(Integer flag) {
        this.flag = flag;
    }
    
    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }
    
    public void setGuid(String guid) {
        this.guid = guid;
    }
    
    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }
    
    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setNames(String names) {
        this.names = names;
    }
    
    public void setPic(String pic) {
        this.pic = pic;
    }
    
    public void setPics(List pics) {
        this.pics = pics;
    }
    
    public void setPraises(String praises) {
        this.praises = praises;
    }
    
    public void setQueueId(int queueId) {
        this.queueId = queueId;
    }
    
    public void setReplyList(List replyList) {
        this.replyList = replyList;
    }
    
    public void setTcId(Integer tcId) {
        this.tcId = tcId;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }
}
