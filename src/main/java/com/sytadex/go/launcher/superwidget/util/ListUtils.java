/*
 * A list comparison that accepts nulls and ignores order.
 */
package com.sytadex.go.launcher.superwidget.util;

import java.util.List;

public class ListUtils {

	/**
	 * True when both lists hold the same elements, in any order.
	 */
	public static boolean isSame(List first, List second) {
		if (first == null || second == null) {
			return first == second;
		}
		// Duplicates are not counted: [a, a, b] and [a, b, b] have equal sizes and contain each
		// other, so they count as the same.
		return first.size() == second.size() && first.containsAll(second) && second.containsAll(first);
	}
}
