/*
 * Orders items for sorting by dispatching on the first argument's type and casting the second to
 * the same type: bundles and tags by name ignoring case, posts newest first, and strings ignoring
 * case; anything else compares equal.
 */
package com.tf.common.dlg;

import del.icio.us.beans.Bundle;
import del.icio.us.beans.Post;
import del.icio.us.beans.Tag;

import java.util.Comparator;

class TagComparator implements Comparator {
	public int compare(Object a, Object b) {
		if (a instanceof Bundle) {
			Bundle a1 = (Bundle) a;
			Bundle b1 = (Bundle) b;
			return a1.getName().compareToIgnoreCase(b1.getName());
		} else if (a instanceof Tag) {
			Tag a1 = (Tag) a;
			Tag b1 = (Tag) b;

			return a1.getTag().compareToIgnoreCase(b1.getTag());
		} else if (a instanceof Post) {
			Post a1 = (Post) a;
			Post b1 = (Post) b;

			// 최신 글이 먼저 오도록 시간 역순으로 정렬한다.
			int result = - a1.getTimeAsDate().compareTo(b1.getTimeAsDate());
			// Posts with equal times fall back to case-insensitive description order.
			if (result == 0) {
				result = a1.getDescription().compareToIgnoreCase(b1.getDescription());
			}
			return result;
		} else if (a instanceof String) {
			return ((String) a).compareToIgnoreCase((String) b);
		}
		return 0;
	}
}
