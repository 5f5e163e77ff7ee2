/*
 * Checks FilterOptionsHandler.handle, which filters the list it is given by the filter_options of
 * a view type parsed from JSON. Five members, one of them nameless, show each operator's result
 * with Chris as the value. Games placed around midnight and around now show the date.now,
 * date.beginningofday and date.endofday values, and show that several options narrow the list in
 * turn. viewType, game and aroundToday are shared with ScrollOptionsHandlerTest.
 */
package com.evlalin.generic.config;

import static org.junit.Assert.assertEquals;

import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.model.viewtype.Member;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

public class FilterOptionsHandlerTest {

    /**
     * Package-visible, so ScrollOptionsHandlerTest builds its view types the same way.
     */
    static ViewConfig.ViewType viewType(String json) {
        return ConfigFactory.getConfigGson().fromJson(json, ViewConfig.ViewType.class);
    }

    private static List<String> kept(String operator, String value) {
        List<Member> members = new ArrayList<>();
        // The null name shows how each operator treats an item with no value.
        for (String name : Arrays.asList("Anna", "Bram", "Chris", "Dana", null)) {
            Member member = new Member();
            member.setName(name);
            members.add(member);
        }
        FilterOptionsHandler.handle(members, viewType("{\"filter_options\": [{\"property_path\": \"name\", \"operator\": \"" + operator
                + "\", \"property_value\": " + (value == null ? "null" : "\"" + value + "\"") + "}]}"));
        List<String> names = new ArrayList<>();
        for (Member member : members) {
            names.add(member.getName());
        }
        return names;
    }

    static Game game(String id, Date dateTime) {
        Game game = new Game();
        game.setId(id);
        game.setDateTime(dateTime);
        return game;
    }

    @Test
    public void theOperatorsCompareTheConfiguredValueWithTheItemsSoTheOrderingOnesKeepTheOtherStrictness() {
        // The ordering operators keep the opposite strictness: <= Chris keeps Anna, Bram and null
        // but not Chris; < also keeps Chris; >= keeps only Dana; > keeps Chris and Dana. Null
        // names survive only the two less-than forms.
        assertEquals(Arrays.asList("Anna", "Bram", null), kept("<=", "Chris"));
        assertEquals(Arrays.asList("Anna", "Bram", "Chris", null), kept("<", "Chris"));
        assertEquals(Arrays.asList("Dana"), kept(">=", "Chris"));
        assertEquals(Arrays.asList("Chris", "Dana"), kept(">", "Chris"));
        assertEquals(Arrays.asList("Chris"), kept("=", "Chris"));
        assertEquals(Arrays.asList("Chris"), kept("==", "Chris"));
        assertEquals(Arrays.asList("Anna", "Bram", "Dana", null), kept("!=", "Chris"));
        // ~ removes nothing. With a null value, != keeps every named member and = keeps only the
        // unnamed one.
        assertEquals(Arrays.asList("Anna", "Bram", "Chris", "Dana", null), kept("~", "Chris"));
        assertEquals(Arrays.asList("Anna", "Bram", "Chris", "Dana"), kept("!=", null));
        assertEquals(Arrays.asList((String) null), kept("=", null));
    }

    /** Games from the last minute of yesterday to the first of tomorrow. */
    static List<Game> aroundToday() {
        // Built from the local start of today, so the five games sit one minute on either side of
        // each day boundary, plus one at noon.
        DateTime startOfToday = new DateTime().withTimeAtStartOfDay();
        return Arrays.asList(
                game("yesterday", startOfToday.minusMinutes(1).toDate()),
                game("today-first", startOfToday.toDate()),
                game("today-noon", startOfToday.plusHours(12).toDate()),
                game("today-last", startOfToday.plusDays(1).minusMinutes(1).toDate()),
                game("tomorrow", startOfToday.plusDays(1).toDate()));
    }

    @Test
    public void theDateValuesStandForNowAndTheStartAndEndOfTodayAndOptionsApplyOneAfterAnother() {
        long now = System.currentTimeMillis();
        List<Game> aroundNow = Arrays.asList(game("before", new Date(now - 60000)), game("after", new Date(now + 60000)));
        assertEquals(Arrays.asList("after"),
                ids(aroundNow, "[{\"property_path\": \"dateTime\", \"operator\": \">\", \"property_value\": \"date.now\"}]"));
        // > date.beginningofday keeps the game at exactly the start of today; <= date.endofday
        // drops the game at the start of tomorrow.
        assertEquals(Arrays.asList("today-first", "today-noon", "today-last", "tomorrow"),
                ids(aroundToday(), "[{\"property_path\": \"dateTime\", \"operator\": \">\", \"property_value\": \"date.beginningofday\"}]"));
        assertEquals(Arrays.asList("yesterday", "today-first", "today-noon", "today-last"),
                ids(aroundToday(), "[{\"property_path\": \"dateTime\", \"operator\": \"<=\", \"property_value\": \"date.endofday\"}]"));
        // Both options in one list apply one after the other, leaving only today's three games.
        assertEquals(Arrays.asList("today-first", "today-noon", "today-last"),
                ids(aroundToday(), "[{\"property_path\": \"dateTime\", \"operator\": \">\", \"property_value\": \"date.beginningofday\"},"
                        + " {\"property_path\": \"dateTime\", \"operator\": \"<=\", \"property_value\": \"date.endofday\"}]"));
    }

    private static List<String> ids(List<Game> games, String optionsJson) {
        // handle filters the list it is given, and a list from Arrays.asList cannot shrink, so a
        // resizable copy is passed instead.
        List<Game> copy = new ArrayList<>(games);
        FilterOptionsHandler.handle(copy, viewType("{\"filter_options\": " + optionsJson + "}"));
        List<String> ids = new ArrayList<>();
        for (Game game : copy) {
            ids.add(game.getId());
        }
        return ids;
    }
}
