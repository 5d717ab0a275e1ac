/*
 * Orders PhotoBucket objects chronologically by treating each bucket's name as a date and
 * delegating to DateUtil.compareDates. Every element must be a PhotoBucket, or the cast throws
 * ClassCastException.
 */
package com.obnenia.model;

import com.obnenia.dinner.PhotoBucket;
import com.obnenia.util.DateUtil;

import java.util.Comparator;

final class DinnerDateComparator implements Comparator {
	  DinnerDateComparator(DinnerModel dinnerModel) {
      model = dinnerModel;
    }

		public int compare(Object lhs, Object rhs) {
			PhotoBucket lhsBucket = (PhotoBucket) lhs;
			PhotoBucket rhsBucket = (PhotoBucket) rhs;
			return DateUtil.compareDates(lhsBucket.getName(),
					rhsBucket.getName());
		}

	  final DinnerModel model;
	}
