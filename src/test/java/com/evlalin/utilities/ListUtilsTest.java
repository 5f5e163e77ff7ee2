/*
 * Plain JUnit checks of ListUtils: traversal of a tree given by a child lookup, in-place
 * filtering, first-match query and first-or-null.
 */
package com.evlalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ListUtilsTest {

    @Test
    public void traversalListsEachItemBeforeItsChildrenAndTheirDescendants() {
        Map<String, List<String>> children = new HashMap<>();
        children.put("A", Arrays.asList("B", "C"));
        children.put("B", Collections.singletonList("D"));
        children.put("E", Collections.singletonList("F"));
        // Items with no map entry, such as C, D and F, have no children, and that ends the
        // recursion.
        ListUtils.ListTraverser<String> traverser = item ->
                children.containsKey(item) ? children.get(item) : Collections.emptyList();

        // The expected order A, B, C, D, E, F shows that each root is followed by its direct
        // children, then their descendants, before the next root.
        assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F"),
                ListUtils.recursivelyTraverseList(Arrays.asList("A", "E"), traverser));
    }

    @Test
    public void filterRemovesInPlaceAndQueryFindsTheFirstMatch() {
        List<Integer> numbers = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6));
        // The predicate marks items to drop, not to keep. Even numbers are removed from the list
        // itself, and that same list is returned.
        List<Integer> odd = ListUtils.filter(numbers, item -> item % 2 == 0);

        assertSame(numbers, odd);
        assertEquals(Arrays.asList(1, 3, 5), numbers);
        assertEquals(Integer.valueOf(3), ListUtils.query(numbers, item -> item > 2));
        // After filtering, no remaining item is above 5, so query returns null.
        assertNull(ListUtils.query(numbers, item -> item > 5));
        assertEquals(Integer.valueOf(1), ListUtils.getFirstOrNull(numbers));
        assertNull(ListUtils.getFirstOrNull(Collections.<Integer>emptyList()));
        // A null list gives null instead of throwing.
        assertNull(ListUtils.getFirstOrNull(null));
    }
}
