/*
 * Thin lookup wrapper over ChildrenService that finds a child by student and class or lists a
 * student's children; constructing it also replaces the static context shared through
 * InputChecker.
 */
package com.obnenia.model;

import android.content.Context;

import com.obnenia.entity.ChildrenEntity;
import com.obnenia.service.ChildrenService;

import java.util.List;

public final class ChildModel extends InputChecker {

	public ChildModel(Context context) {
		super();
		this.context = context;
		childStore = new ChildrenService(context);
	}

	ChildrenService childStore;

	
	public final ChildrenEntity findChild(int id, int classId) {
		return childStore.getChildByStudentAndClass(id, classId);
	}
	
	public final List getChildList(int studentId){
			return this.childStore.getChildrenList(studentId);
		}
	
}
