/*
 * Holds one red flower record for a class and student, combining type data (typeId, evaluateName),
 * text and picture fields (name, content, date, creator and attachment pictures) and a raw list of
 * its comments, as a mutable bean extending AbstractEntity. Setters store values as given and
 * getters return them, so the comments list is shared by reference with whoever set it. Only
 * allowReview is a primitive and starts false; every other instance field starts null.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.util.List;

public class RedFlowerEntity extends AbstractEntity {
    
    /**
     * Serialization version constant, read through the static getSerialversionuid, which needs no
     * instance.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Starts false as a primitive and is read through isAllowReview, not a get-prefixed accessor.
     */
    private boolean allowReview;
    
    /**
     * All attachment pictures share one String, with no splitting into a list here, unlike
     * redFlowerComments.
     */
    private String attachmentPics;
    
    private Integer classId;
    
    private String content;
    
    private String creatorPic;
    
    private String date;
    
    /** 小红花类型名字 */
    private String evaluateName;
    
    private Integer infoId;
    
    /** 小红花名字  */
    private String name;
    
    /**
     * Raw List without an element type, so elements come back as Object and readers cast them
     * unchecked; nothing here fills it, so it stays null until setRedFlowerComments is called.
     */
    private List redFlowerComments;
    
    /**
     * stuId and stuName are set separately, and nothing here checks that they describe the same
     * student.
     */
    private Integer stuId;
    
    private String stuName;
    
    private Integer typeId;
    
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    public String getAttachmentPics() {
        return attachmentPics;
    }
    
    public Integer getClassId() {
        return classId;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getCreatorPic() {
        return creatorPic;
    }
    
    public String getDate() {
        return date;
    }
    
    public String getEvaluateName() {
        return evaluateName;
    }
    
    public Integer getInfoId() {
        return infoId;
    }
    
    public String getName() {
        return name;
    }
    
    public List getRedFlowerComments() {
        return redFlowerComments;
    }
    
    public Integer getStuId() {
        return stuId;
    }
    
    public String getStuName() {
        return stuName;
    }
    
    public Integer getTypeId() {
        return typeId;
    }
    
    public boolean isAllowReview() {
        return allowReview;
    }
    
    public void setAllowReview(boolean allowReview) {
        this.allowReview = allowReview;
    }
    
    public void setAttachmentPics(String attachmentPics) {
        this.attachmentPics = attachmentPics;
    }
    
    public void setClassId(Integer classId) {
        this.classId = classId;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setCreatorPic(String creatorPic) {
        this.creatorPic = creatorPic;
    }
    
    public void setDate(String date) {
        this.date = date;
    }
    
    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }
    
    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setRedFlowerComments(List redFlowerComments) {
        this.redFlowerComments = redFlowerComments;
    }
    
    public void setStuId(Integer stuId) {
        this.stuId = stuId;
    }
    
    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
    
    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
