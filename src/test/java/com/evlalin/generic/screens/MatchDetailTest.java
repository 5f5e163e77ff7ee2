/*
 * Opens a game from the competition program and checks its detail screen. The test checks the
 * teams, score, date, place, competition and team images, and that every formation player is
 * centred at the fractional x and y the stub server gives for them. The screen must show the same
 * game and formation again after another fragment is pushed and popped.
 */
package com.evlalin.generic.screens;

import static com.evlalin.generic.screens.DetailScreens.layout;
import static com.evlalin.generic.screens.DetailScreens.showPage;
import static com.evlalin.generic.screens.DetailScreens.showTab;
import static com.evlalin.generic.screens.DetailScreens.tapText;
import static com.evlalin.generic.screens.DetailScreens.texts;
import static com.evlalin.generic.screens.DetailScreens.waitForScreen;
import static com.evlalin.generic.screens.DetailScreens.withImage;
import static com.evlalin.generic.screens.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.MatchDetailViewFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest extends WithStubServer {

    @Test
    public void aGameShowsItsTeamsScoreDateAndPlaceAndItsFormationWithThePlayersAtTheirPositions() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "competition");
            showPage(activity, "Program");
            // Tapping "Riverside" in the Program page opens the match detail.
            tapText(activity, "Riverside");
            View match = waitForScreen(activity, MatchDetailViewFragment.class).getView();
            ViewGroup players = (ViewGroup) match.findViewById(R.id.players);
            // Each poll lays out the window first, so the texts and player views it checks belong
            // to a laid out screen.
            TestSupport.waitFor("the game and its formation", () -> {
                layout(activity);
                return withText(match, "Riverside") != null && players.getChildCount() == 11;
            });
            layout(activity);

            JsonObject game = server.getItem("api/games", "game-1");
            // The server's date is moved to the device's zone and formatted dd-MM-yyyy HH:mm; for
            // example, 14:30+02:00 read in a UTC zone shows as 12:30.
            String date = OffsetDateTime.parse(game.get("date_time").getAsString()).atZoneSameInstant(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
            List<String> texts = texts(match);
            // The failure message lists every shown text.
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Example FC", "Riverside", "3", "1", date, "Sports park", "League")));
            assertNotNull(withImage(match, "imageset-team-example"));
            assertNotNull(withImage(match, "imageset-team-riverside"));

            assertTrue(players.getWidth() > 100 && players.getHeight() > 100);
            int pinned = 0;
            for (JsonElement element : game.getAsJsonArray("formations")) {
                JsonObject formation = element.getAsJsonObject();
                View player = withText(players, formation.getAsJsonObject("player").get("name").getAsString());
                // Climbs from the name's text view up to the player's direct child of players,
                // whose bounds are compared.
                while (player.getParent() != players) {
                    player = (View) player.getParent();
                }
                // The x and y values are fractions of the container. For example, x 0.5 in a 400
                // px wide container puts the centre at 200, within 1.5 px.
                assertEquals(formation.get("x").getAsDouble() * players.getWidth(), player.getLeft() + player.getWidth() / 2.0, 1.5);
                assertEquals(formation.get("y").getAsDouble() * players.getHeight(), player.getTop() + player.getHeight() / 2.0, 1.5);
                pinned++;
            }
            assertEquals(11, pinned);

            // A blank fragment is pushed and popped, so the match detail is recreated from the
            // back stack.
            activity.addToBackStack(new Fragment());
            DetailScreens.idle();
            activity.onBackPressed();
            View back = waitForScreen(activity, MatchDetailViewFragment.class).getView();
            TestSupport.waitFor("the game and its formation again, back from the next screen", () -> {
                layout(activity);
                return withText(back, "Riverside") != null && ((ViewGroup) back.findViewById(R.id.players)).getChildCount() == 11;
            });
        }
    }
}
