/*
 * Declares the key column: ordinal 0, type Long, property id, primary key, column ID.
 */
package com.obnenia.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Evaluation: only the key.
 */
public class EvaluationDao$Properties {
	public final static Property Id = new Property(0, Long.class, "id", true, "ID");
}
