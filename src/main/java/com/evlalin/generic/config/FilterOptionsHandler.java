/*
 * Narrows a list in place by a view type's filter options, applying each option to the items left
 * by the one before. For each item it reads the option's property path by reflection and compares
 * the option's value with it. It removes the item when the operator's check fails, then returns
 * the same list, which must support Iterator.remove.
 */
package com.evlalin.generic.config;

import com.evlalin.generic.util.ReflectionUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.joda.time.DateTime;

public class FilterOptionsHandler {

	public static <T> List<T> handle(List<T> models, ViewConfig.ViewType viewType) {
		// Removes items from the list according to each filter option of the view type
		if(viewType != null) {
			for (ViewConfig.FilterOption predicate : viewType.getFilterOptions()) {
				Object compare = predicate.getPropertyValue();
				// Date tokens are resolved once per option: to now, to today at local midnight, or
				// to midnight starting tomorrow.
				if(ViewConfig.FilterOption.VALUE_DATE_NOW.equals(compare))
					compare = new Date();
				else if(ViewConfig.FilterOption.VALUE_DATE_BEGIN_OF_DAY.equals(compare)) {
					DateTime date = new DateTime().withTime(0,0,0,0);
					compare = date.toDate();
				}
				else if(ViewConfig.FilterOption.VALUE_DATE_END_OF_DAY.equals(compare)) {
					DateTime date = new DateTime().withTimeAtStartOfDay().plusDays(1);
					compare = date.toDate();
				}
				Iterator<T> iterator = models.iterator();
				while (iterator.hasNext()) {
					T item = iterator.next();
					Object value = ReflectionUtils.getFieldValueOrMethodReturnValue(item, predicate.getPropertyPath());
					// The sign is that of the option value minus the item value. A null option
					// value sorts before a non-null item value, and two nulls count as equal. A
					// comparison that throws leaves 0.
					int compareResult = 0;
					if(compare == null && value != null)
						compareResult = -1;
					else if(compare != null && value == null)
						compareResult = 1;
					if(compareResult == 0 && compare != null && value != null) {
						try {
							if(compare.getClass().isAssignableFrom(value.getClass()) && compare instanceof Comparable)
								compareResult = ((Comparable) compare).compareTo(value);
							else
								compareResult = CompareToBuilder.reflectionCompare(compare, value);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Example: option value 10 and item value 7 give a positive result, so "<=",
					// "<" and "!=" keep the item, while ">", ">=" and "=" remove it. An unknown
					// operator removes nothing.
					switch (predicate.getOperator()) {
						case "<=":
							if (compareResult <= 0) {
								iterator.remove();
							}
							break;
						case ">=":
							if (compareResult >= 0) {
								iterator.remove();
							}
							break;
						case "=":
						case "==":
							if (compareResult != 0) {
								iterator.remove();
							}
							break;
						case "!=":
							if (compareResult == 0) {
								iterator.remove();
							}
							break;
						case ">":
							if (compareResult > 0) {
								iterator.remove();
							}
							break;
						case "<":
							if (compareResult < 0) {
								iterator.remove();
							}
							break;
					}
				}
			}
		}
		return models;
	}
}
