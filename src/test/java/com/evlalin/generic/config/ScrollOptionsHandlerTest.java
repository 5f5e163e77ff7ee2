/*
 * Checks ScrollOptionsHandler.handle, which returns the index of the item a list should scroll to,
 * or -1 when there is none. It uses the same games and filter rules as FilterOptionsHandlerTest.
 */
package com.evlalin.generic.config;

import static com.evlalin.generic.config.FilterOptionsHandlerTest.aroundToday;
import static com.evlalin.generic.config.FilterOptionsHandlerTest.game;
import static com.evlalin.generic.config.FilterOptionsHandlerTest.viewType;
import static org.junit.Assert.assertEquals;

import com.evlalin.generic.model.viewtype.Game;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ScrollOptionsHandlerTest {

    private static int target(List<Game> games, String optionsJson) {
        return ScrollOptionsHandler.handle(games, viewType("{\"scroll_options\": " + optionsJson + "}"));
    }

    @Test
    public void theTargetIsTheFirstItemTheFilterRuleWouldKeepFromTheFirstOptionThatKeepsOne() {
        long now = System.currentTimeMillis();
        List<Game> aroundNow = Arrays.asList(game("before", new Date(now - 60000)), game("after", new Date(now + 60000)));
        // Index 1 is the game a minute after now. With aroundToday, > beginningofday hits
        // today-first at index 1, and > endofday hits tomorrow at index 4.
        assertEquals(1, target(aroundNow, "[{\"property_path\": \"dateTime\", \"operator\": \">\", \"property_value\": \"date.now\"}]"));
        List<Game> games = aroundToday();
        assertEquals(1, target(games, "[{\"property_path\": \"dateTime\", \"operator\": \">\", \"property_value\": \"date.beginningofday\"}]"));
        assertEquals(4, target(games, "[{\"property_path\": \"dateTime\", \"operator\": \">\", \"property_value\": \"date.endofday\"}]"));
        // The first option keeps nothing, so the second one decides: today-last at index 3.
        assertEquals(3, target(games, "[{\"property_path\": \"id\", \"operator\": \"=\", \"property_value\": \"none\"},"
                + " {\"property_path\": \"id\", \"operator\": \"=\", \"property_value\": \"today-last\"}]"));
        assertEquals(-1, target(games, "[{\"property_path\": \"id\", \"operator\": \"=\", \"property_value\": \"none\"}]"));
        // ~ keeps every item, so the target is the first one, index 0; an empty option list or a
        // null item list gives -1.
        assertEquals(0, target(games, "[{\"property_path\": \"id\", \"operator\": \"~\", \"property_value\": \"none\"}]"));
        assertEquals(-1, target(games, "[]"));
        assertEquals(-1, ScrollOptionsHandler.handle(null, viewType("{}")));
    }
}
