/*
 * Plain JUnit tests of SortingUtils.toChain, run without Robolectric. The sorted helper parses a
 * sorting array through the config Gson and sorts a copy with the resulting comparator chain. It
 * then reads one property from each item by reflection, so every assertion compares an ordered
 * list of strings.
 */
package com.evlalin.generic.util;

import static org.junit.Assert.assertEquals;

import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Staff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SortingUtilsTest {

    private static List<String> sorted(List<?> items, String sortingJson, String property) {
        ViewConfig.ViewType viewType = ConfigFactory.getConfigGson().fromJson("{\"sorting\": " + sortingJson + "}", ViewConfig.ViewType.class);
        // Sorting a copy keeps each input list in its original order for the next assertion.
        List<Object> copy = new ArrayList<>(items);
        Collections.sort(copy, SortingUtils.toChain(viewType.getSorting()));
        List<String> values = new ArrayList<>();
        for (Object item : copy) {
            values.add(String.valueOf(ReflectionUtils.getFieldValueOrMethodReturnValue(item, property)));
        }
        return values;
    }

    private static Staff staff(long sort, String name) {
        Staff staff = new Staff();
        staff.setSort(sort);
        staff.setName(name);
        return staff;
    }

    private static Article article(String title, Long time) {
        Article article = new Article();
        article.setTitle(title);
        article.setPublicationDate(time == null ? null : new Date(time));
        return article;
    }

    @Test
    public void laterEntriesDecideTiesAndOnlyAscSortsAscending() {
        List<Staff> staff = Arrays.asList(staff(2, "Bea"), staff(1, "Ann"), staff(2, "Cor"), staff(1, "Dirk"));
        // ASC and asc both sort ascending: sort 1 gives Ann, Dirk and sort 2 gives Bea, Cor, with
        // names breaking the ties.
        assertEquals(Arrays.asList("Ann", "Dirk", "Bea", "Cor"),
                sorted(staff, "[{\"property\": \"sort\", \"sorting_order\": \"ASC\"}, {\"property\": \"name\", \"sorting_order\": \"asc\"}]", "name"));
        // A missing order and "up" both sort descending: sort 2 comes first, with names reversed
        // within each group, giving Cor, Bea, then Dirk, Ann.
        assertEquals(Arrays.asList("Cor", "Bea", "Dirk", "Ann"),
                sorted(staff, "[{\"property\": \"sort\"}, {\"property\": \"name\", \"sorting_order\": \"up\"}]", "name"));
        // An entry with no property ties every pair, so the name entry alone decides.
        assertEquals(Arrays.asList("Ann", "Bea", "Cor", "Dirk"),
                sorted(staff, "[{\"sorting_order\": \"asc\"}, {\"property\": \"name\", \"sorting_order\": \"asc\"}]", "name"));
    }

    @Test
    public void aNullcheckEntryPutsNullsLastWhereADescendingEntryAlonePutsThemFirst() {
        List<Article> articles = Arrays.asList(article("old", 1000L), article("undated", null), article("new", 3000L), article("mid", 2000L));
        // The nullcheck entry sends the undated article last, then the dates descend: 3000, 2000,
        // 1000.
        assertEquals(Arrays.asList("new", "mid", "old", "undated"), sorted(articles,
                "[{\"type\": \"nullcheck\", \"property\": \"publicationDate\", \"sorting_order\": \"asc\"},"
                        + " {\"property\": \"publicationDate\", \"sorting_order\": \"desc\"}]", "title"));
        // Without the nullcheck entry, descending dates put the null date first, and ascending
        // ones, below, put it last.
        assertEquals(Arrays.asList("undated", "new", "mid", "old"),
                sorted(articles, "[{\"property\": \"publicationDate\", \"sorting_order\": \"desc\"}]", "title"));
        assertEquals(Arrays.asList("old", "mid", "new", "undated"),
                sorted(articles, "[{\"property\": \"publicationDate\", \"sorting_order\": \"asc\"}]", "title"));
    }
}
