/*
 * Bean for one config entry: a nullable Integer id with string key and value, and no validation or
 * defaults.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * A key/value row of the SystemConfig table (SystemConfigDao).
 */
public class SystemConfigEntity extends AbstractEntity {
	private Integer id;

	private String key;

	private String value;

	public Integer getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
