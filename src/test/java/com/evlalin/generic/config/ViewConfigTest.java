/*
 * Checks that getBindingsOrdered sorts a view type's bindings by section and then by section row,
 * while getBindings keeps the configured order.
 */
package com.evlalin.generic.config;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ViewConfigTest {

    @Test
    public void bindingsAreOrderedBySectionThenRowWithTheUnplacedLastAndTiesInConfigOrder() {
        ViewConfig.ViewType viewType = ConfigFactory.getConfigGson().fromJson("{\"identifier\": \"x\", \"bindings\": ["
                + "{\"property_name\": \"a\", \"section\": 1, \"section_row\": 2},"
                + "{\"property_name\": \"b\"},"
                + "{\"property_name\": \"c\", \"section\": 0},"
                + "{\"property_name\": \"d\", \"section\": 1, \"section_row\": 0},"
                + "{\"property_name\": \"e\", \"section\": 0, \"section_row\": 3},"
                + "{\"property_name\": \"f\", \"section\": 1, \"section_row\": 0},"
                + "{\"property_name\": \"g\", \"section\": 10, \"section_row\": 0}]}", ViewConfig.ViewType.class);

        // Section 0 puts e (row 3) before c (no row), so a missing row sorts last within its
        // section. d and f tie and keep their configured order, g in section 10 comes next, and b,
        // which has no section, comes last.
        assertEquals(Arrays.asList("e", "c", "d", "f", "a", "g", "b"), names(viewType.getBindingsOrdered()));
        assertEquals("the configured order stays", Arrays.asList("a", "b", "c", "d", "e", "f", "g"), names(viewType.getBindings()));
    }

    private static List<String> names(List<ViewConfig.Binding> bindings) {
        List<String> names = new ArrayList<>();
        for (ViewConfig.Binding binding : bindings) {
            names.add(binding.getPropertyName());
        }
        return names;
    }
}
