package com.obnenia.entity.common;

/**
 * 实体对象
 */
public abstract class AbstractEntity {

}
