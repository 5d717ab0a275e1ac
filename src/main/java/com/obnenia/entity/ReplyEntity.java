/*
 * Holds one reply carrying a msgId, its own replyId, content, caption, a creation time string,
 * belong, bf and tc ids and a type code, as a Serializable bean extending AbstractEntity. Every
 * field is a boxed type or a String, so each starts null and comes back unchanged through its
 * getter after being set.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.io.Serializable;

public class ReplyEntity extends AbstractEntity implements Serializable {
    
    /**
     * Serialization version; keeping it at 1 lets instances written before a compatible field
     * change still deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    private Integer belongId;
    
    private Integer bfId;
    
    private String caption;
    
    private String content;
    
    private String createTime;
    
    private Integer msgId;
    
    /**
     * The reply's own id, separate from msgId; neither is derived from the other here.
     */
    private Integer replyId;
    
    private Integer tcId;

    /**
     * A boxed integer code with no range enforced here; any value, including null, is stored as
     * given.
     */
    private Integer type;
    
    public Integer getBelongId() {
        return belongId;
    }
    
    public Integer getBfId() {
        return bfId;
    }
    
    public String getCaption() {
        return caption;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getCreateTime() {
        return createTime;
    }
    
    public Integer getMsgId() {
        return msgId;
    }
    
    public Integer getReplyId() {
        return replyId;
    }
    
    public Integer getTcId() {
        return tcId;
    }
    
    public Integer getType() {
        return type;
    }
    
    public void setBelongId(Integer belongId) {
        this.belongId = belongId;
    }
    
    public void setBfId(Integer bfId) {
        this.bfId = bfId;
    }
    
    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }
    
    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }
    
    public void setTcId(Integer tcId) {
        this.tcId = tcId;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }
}
