/*
 * Orders PlanEntity objects by their date through DateUtil.compareDates; any other element type
 * fails the cast with ClassCastException.
 */
package com.obnenia.model;

import com.obnenia.entity.PlanEntity;
import com.obnenia.util.DateUtil;

import java.util.Comparator;

final class PlanDateComparator implements Comparator {
	  PlanDateComparator(ClassPlanModel model) {
      this.model = model;
    }

		public int compare(Object lhs, Object rhs) {
			PlanEntity lhsModel = (PlanEntity) lhs;
			PlanEntity rhsModel = (PlanEntity) rhs;
			return DateUtil.compareDates(lhsModel.getDate(),
					rhsModel.getDate());
		}
		
	  final ClassPlanModel model;
	}
