/*
 * Finds the index of the first list item that satisfies a view type's scroll options. It returns
 * -1 when the view type or list is null or no item matches. Options are tried in order, and the
 * first option with any passing item decides the result.
 */
package com.evlalin.generic.config;

import com.evlalin.generic.util.ReflectionUtils;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.joda.time.DateTime;

public class ScrollOptionsHandler {

	public static <T> int handle(List<T> list, ViewConfig.ViewType viewType) {
		if(viewType == null || list == null)
			return -1;
		for(ViewConfig.ScrollOption scrollOption : viewType.getScrollOptions()) {
			Object compare = scrollOption.getPropertyValue();
			// Date tokens resolve as in FilterOptionsHandler: current time, local midnight today,
			// or midnight starting tomorrow.
			if(ViewConfig.ScrollOption.VALUE_DATE_NOW.equals(compare))
				compare = new Date();
			else if(ViewConfig.ScrollOption.VALUE_DATE_BEGIN_OF_DAY.equals(compare)) {
				DateTime date = new DateTime().withTime(0, 0, 0, 0);
				compare = date.toDate();
			}
			else if(ViewConfig.ScrollOption.VALUE_DATE_END_OF_DAY.equals(compare)) {
				DateTime date = new DateTime().withTimeAtStartOfDay().plusDays(1);
				compare = date.toDate();
			}
			int i = 0;
			for(T item : list) {
				Object value = ReflectionUtils.getFieldValueOrMethodReturnValue(item, scrollOption.getPropertyPath());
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
				// An item passes exactly when FilterOptionsHandler would keep it. Example: with
				// operator ">" and the begin-of-day value, an item fails while the option value
				// exceeds its date, so the first item dated at or after midnight today passes. An
				// unknown operator passes every item, giving index 0.
				boolean checkPassed = true;
				switch (scrollOption.getOperator()) {
					case "<=":
						if (compareResult <= 0) {
							checkPassed = false;
						}
						break;
					case ">=":
						if (compareResult >= 0) {
							checkPassed = false;
						}
						break;
					case "=":
					case "==":
						if (compareResult != 0) {
							checkPassed = false;
						}
						break;
					case "!=":
						if (compareResult == 0) {
							checkPassed = false;
						}
						break;
					case ">":
						if (compareResult > 0) {
							checkPassed = false;
						}
						break;
					case "<":
						if (compareResult < 0) {
							checkPassed = false;
						}
						break;
				}
				if(checkPassed)
					return i;
				i++;
			}
		}
		return -1;
	}
}
