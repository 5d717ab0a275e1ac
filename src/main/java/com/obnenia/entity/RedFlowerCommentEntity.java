/*
 * Holds one comment on a red flower, with caption text, its own id, the red flower id and bf and
 * tc ids, as a mutable bean extending AbstractEntity.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class RedFlowerCommentEntity extends AbstractEntity {
    
    /**
     * Version stamp for Java serialization, exposed read-only through getSerialversionuid.
     */
    private static final long serialVersionUID = 1L;
    
    private Integer bfId;
    
    private String caption;
    
    private Integer id;
    
    private Integer redFlowerId;
    
    private Integer tcId;
    
    /**
     * Static, so it needs no instance, and it always returns the constant 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    public Integer getBfId() {
        return bfId;
    }
    
    public String getCaption() {
        return caption;
    }
    
    public Integer getId() {
        return id;
    }
    
    public Integer getRedFlowerId() {
        return redFlowerId;
    }
    
    public Integer getTcId() {
        return tcId;
    }
    
    public void setBfId(Integer bfId) {
        this.bfId = bfId;
    }
    
    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public void setRedFlowerId(Integer redFlowerId) {
        this.redFlowerId = redFlowerId;
    }
    
    public void setTcId(Integer tcId) {
        this.tcId = tcId;
    }
}
