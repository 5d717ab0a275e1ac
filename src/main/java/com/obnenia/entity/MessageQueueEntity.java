/*
 * Holds one queued message as a mutable bean extending AbstractEntity: content, a creation time
 * string, name fields, flag and type codes, receiver, relation and user ids, plus a raw list of
 * queued attachments. Every field is a reference type, so a fresh instance has all fields null,
 * and each setter and getter passes its value through unchanged.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.util.List;

public class MessageQueueEntity extends AbstractEntity {
    
    /**
     * Raw List with no element type declared; nothing here checks what it holds, so any cast a
     * reader applies is unchecked.
     */
    private List attachmentQueue;
    
    private Integer classId;
    
    private String content;
    
    private String createTime;
    
    private Integer flag;
    
    private String guid;
    
    /**
     * Separate from msgId; both are boxed and set independently, so neither is derived from the
     * other.
     */
    private Integer id;
    
    private Integer msgId;
    
    private String name;
    
    private String names;
    
    private String pic;
    
    /**
     * Kept as a String while every other id here is an Integer, so no numeric check applies to it
     * and this class does no parsing.
     */
    private String receiverId;
    
    private Integer relationId;
    
    private Integer type;
    
    private Integer userId;
    
    public List getAttachmentQueue() {
        return attachmentQueue;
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
    
    public Integer getFlag() {
        return flag;
    }
    
    public String getGuid() {
        return guid;
    }
    
    public Integer getId() {
        return id;
    }
    
    public Integer getMsgId() {
        return msgId;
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
    
    public String getReceiverId() {
        return receiverId;
    }
    
    public Integer getRelationId() {
        return relationId;
    }
    
    public Integer getType() {
        return type;
    }
    
    public Integer getUserId() {
        return userId;
    }
    
    /**
     * Keeps the list reference as given, so the caller and this entity share the same list object
     * afterwards.
     */
    public void setAttachmentQueue(List attachmentQueue) {
        this.attachmentQueue = attachmentQueue;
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
    
    public void setFlag(Integer flag) {
        this.flag = flag;
    }
    
    public void setGuid(String guid) {
        this.guid = guid;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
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
    
    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
    
    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }
    
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
