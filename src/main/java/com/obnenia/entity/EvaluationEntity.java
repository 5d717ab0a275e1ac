/*
 * Bean holding only a nullable Long id, which EvaluationDao binds as the ID column and fills back
 * after an insert.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * A row of the Evaluation table (EvaluationDao); only its key is known.
 */
public class EvaluationEntity extends AbstractEntity {
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
