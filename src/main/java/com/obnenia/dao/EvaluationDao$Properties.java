package com.obnenia.dao;

import a.a.a.f;

/**
 * Properties of entity Evaluation: only the key.
 */
public class EvaluationDao$Properties {
	public final static f Id = new f(0, Long.class, "id", true, "ID");
}
