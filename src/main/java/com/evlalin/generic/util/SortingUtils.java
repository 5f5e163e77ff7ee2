/*
 * Builds a ComparatorChain from the configured sort rules, with one comparator for each rule that
 * has a property, read reflectively from each object. Earlier rules decide first and later ones
 * only break ties.
 */
package com.evlalin.generic.util;

import com.evlalin.generic.config.ViewConfig;

import java.util.List;

import org.apache.commons.collections4.comparators.ComparatorChain;
import org.apache.commons.lang3.builder.CompareToBuilder;

public class SortingUtils {
	public static ComparatorChain toChain(List<ViewConfig.Sorting> sortings) {
		ComparatorChain<Object> objectSortComparator = new ComparatorChain<>();
		for (ViewConfig.Sorting sorting : sortings) {
			if (sorting.getProperty() != null) {
				// The order string matches case-insensitively; any other value counts as
				// descending, and the second argument to addComparator reverses the comparator for
				// it.
				boolean ascending = ViewConfig.Sorting.SORTING_ASCENDING.equalsIgnoreCase(sorting.getSortingOrder());
				// A null-check rule only orders by presence, so non-null values come before nulls
				// when ascending.
				if (ViewConfig.Sorting.TYPE_NULLCHECK.equalsIgnoreCase(sorting.getType())) {
					objectSortComparator.addComparator((a, b) -> {
						Object v1 = ReflectionUtils.getFieldValueOrMethodReturnValue(a, sorting.getProperty());
						Object v2 = ReflectionUtils.getFieldValueOrMethodReturnValue(b, sorting.getProperty());
						if (v1 == null && v2 != null) return 1;
						if (v1 != null && v2 == null) return -1;
						return 0;
					}, !ascending);
				} else {
					// Orders nulls last, e.g. ascending 3, null, 1 becomes 1, 3, null. Uses
					// compareTo when v2's class is v1's class or a subclass of it, and otherwise
					// compares field by field through reflection.
					objectSortComparator.addComparator((a, b) -> {
						Object v1 = ReflectionUtils.getFieldValueOrMethodReturnValue(a, sorting.getProperty());
						Object v2 = ReflectionUtils.getFieldValueOrMethodReturnValue(b, sorting.getProperty());
						if (v1 == null && v2 != null) return 1;
						if (v1 != null && v2 == null) return -1;
						if (v1 == null && v2 == null) return 0;
						if (v1 instanceof Comparable && v1.getClass().isAssignableFrom(v2.getClass()))
							//noinspection unchecked
							return ((Comparable<Object>) v1).compareTo(v2);
						return CompareToBuilder.reflectionCompare(v1, v2);
					}, !ascending);
				}
			}
		}
		return objectSortComparator;
	}
}
