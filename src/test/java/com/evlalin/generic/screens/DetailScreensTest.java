/*
 * Drives the logged-in app through three detail screens under Robolectric against the stub server
 * and checks what each one shows. Each test starts the app, logs in, reaches a list through a tab
 * and a page, and taps an entry. It then compares the detail's child views in order, both by their
 * data-binding class (cells) and by their visible strings (texts), before following a link out of
 * that detail. The helpers share no state. tapLink reads the intent that the Robolectric activity
 * shadow recorded, so it has to run right after the tap that starts that activity.
 */
package com.evlalin.generic.screens;

import static com.evlalin.generic.screens.DetailScreens.layout;
import static com.evlalin.generic.screens.DetailScreens.showPage;
import static com.evlalin.generic.screens.DetailScreens.showTab;
import static com.evlalin.generic.screens.DetailScreens.tapImage;
import static com.evlalin.generic.screens.DetailScreens.tapText;
import static com.evlalin.generic.screens.DetailScreens.texts;
import static com.evlalin.generic.screens.DetailScreens.waitForDetail;
import static com.evlalin.generic.screens.DetailScreens.waitForScreen;
import static com.evlalin.generic.screens.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.databinding.ItemGameBinding;
import com.evlalin.generic.databinding.ItemImageViewBinding;
import com.evlalin.generic.databinding.ItemLeftImageRightLabelBinding;
import com.evlalin.generic.databinding.ItemRoundImageBinding;
import com.evlalin.generic.databinding.ItemSectionHeaderBinding;
import com.evlalin.generic.databinding.ItemTextViewNonEditableBinding;
import com.evlalin.generic.databinding.ItemTwoLabelDetailBinding;
import com.evlalin.generic.databinding.ItemTwoTitleLabelBinding;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.ui.fragment.FullscreenImageFragment;
import com.evlalin.generic.ui.fragment.ListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends WithStubServer {

    @Test
    public void aPartnerShowsItsCellsBySectionLeavesOutWhatItLacksAndItsContactCellsOpenTheDialerAndMail() throws Exception {
        // Adds a second company that holds only a name and a logo, so the same detail screen can
        // also be checked with sections that have nothing to show.
        DetailScreens.addOnServer("api/companies", "{\"name\":\"Corner Shop\",\"logo_image\":\"image:corner-shop\",\"sort\":0}");
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "club");
            showPage(activity, "Partners");
            tapImage(activity, "imageset-company-1");

            ViewGroup content = waitForDetail(activity, "companydetail");
            // One entry per child view of the detail, in screen order: image and title, then a
            // header and body for the about text, then a header with three label-and-value rows
            // for phone, e-mail and website.
            assertEquals(Arrays.asList(ItemImageViewBinding.class, ItemTwoTitleLabelBinding.class,
                    ItemSectionHeaderBinding.class, ItemTextViewNonEditableBinding.class,
                    ItemSectionHeaderBinding.class, ItemTwoLabelDetailBinding.class, ItemTwoLabelDetailBinding.class,
                    ItemTwoLabelDetailBinding.class), cells(content));
            assertEquals(Arrays.asList("Bakery Example", "Food", "About", "Bread and cakes since 1950.", "Contact",
                    "Phone", "+31 100 000 001", "E-mail", "info@bakery.example.com", "Website", "https://bakery.example.com/"),
                    texts(content));

            // The phone cell's spaces are dropped in the tel URI. The replace undoes any
            // percent-encoding of the plus sign, so both tel:%2B31100000001 and tel:+31100000001
            // match the expected value.
            assertEquals("tel:+31100000001", tapLink(activity, "+31 100 000 001").getData().toString().replace("%2B", "+"));
            assertEquals("mailto:info@bakery.example.com", tapLink(activity, "info@bakery.example.com").getData().toString());

            // Back returns to the partner list. The bare company then shows just its image and
            // title cells, with no empty section headers or rows.
            activity.onBackPressed();
            tapImage(activity, "imageset-corner-shop");
            content = waitForDetail(activity, "companydetail");
            assertEquals(Arrays.asList(ItemImageViewBinding.class, ItemTwoTitleLabelBinding.class), cells(content));
            assertEquals(Arrays.asList("Corner Shop"), texts(content));
        }
    }

    @Test
    public void aMatchReportLinksToItsGroundWhosePhotoOpensFullscreen() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "competition");
            showPage(activity, "Results");
            tapText(activity, "Riverside");

            ViewGroup content = waitForDetail(activity, "gameinfo");
            // A match report: the game cell, then a Details header and three label-and-value rows
            // for date, match type and location.
            assertEquals(Arrays.asList(ItemGameBinding.class, ItemSectionHeaderBinding.class, ItemTwoLabelDetailBinding.class,
                    ItemTwoLabelDetailBinding.class, ItemTwoLabelDetailBinding.class), cells(content));
            List<String> texts = texts(content);
            // For the game cell's first four strings only membership is checked, so their order
            // inside that cell can change. Index 6, the date's value, is left unchecked.
            assertTrue(texts.subList(0, 4).containsAll(Arrays.asList("Example FC", "Riverside", "3", "1")));
            assertEquals(Arrays.asList("Details", "Date"), texts.subList(4, 6));
            assertEquals(Arrays.asList("Match type", "League", "Location", "Sports park"), texts.subList(7, 11));

            tapText(activity, "Sports park");
            content = waitForDetail(activity, "gamefield");
            assertEquals(Arrays.asList(ItemRoundImageBinding.class), cells(content));
            assertEquals(Arrays.asList("Main pitch"), texts(content));

            tapImage(activity, "imageset-field-main");
            // The fullscreen fragment's root view carries the shown ImageSet under the tag_value
            // key. Its original file must be the server root plus the image path, for example root
            // + images/field-main.png.
            View picture = waitForScreen(activity, FullscreenImageFragment.class).getView();
            ImageSet shown = (ImageSet) picture.getTag(R.string.tag_value);
            assertEquals(server.getRoot() + "images/field-main.png", shown.getOriginal().getFile());
        }
    }

    @Test
    public void anArticleListsItsVideosInlineAndOpensThemAsAList() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "club");
            showPage(activity, "Media");
            tapText(activity, "Season opener won 3-1");

            ViewGroup content = waitForDetail(activity, "articlemedia");
            // Title, then a Videos section with one image-and-label row per video, then a last
            // section whose row leads to the whole list.
            assertEquals(Arrays.asList(ItemTwoTitleLabelBinding.class, ItemSectionHeaderBinding.class,
                    ItemLeftImageRightLabelBinding.class, ItemSectionHeaderBinding.class, ItemTwoLabelDetailBinding.class), cells(content));
            List<String> texts = texts(content);
            assertEquals("Season opener won 3-1", texts.get(0));
            assertEquals(Arrays.asList("Videos", "Highlights", "All videos"), texts.subList(2, 5));

            tapText(activity, "All videos");
            ListFragment videos = waitForScreen(activity, ListFragment.class);
            // The list opened from the article is a ListFragment whose view type, read from its
            // arguments, has the identifier videos.
            assertEquals("videos", videos.getViewTypeFromArguments().getIdentifier());
            // Each poll lays the activity out again, since the list's rows only exist as views
            // after a layout pass; the video's title must then appear among them.
            TestSupport.waitFor("the video in the list", () -> {
                layout(activity);
                return withText(videos.getView(), "Highlights") != null;
            });
        }
    }

    /**
     * Collects the data-binding class of each direct child of content, in child order. A child
     * without a binding adds null, so the list's size always equals the child count and its
     * positions stay aligned with the expected list.
     */
    private static List<Class<?>> cells(ViewGroup content) {
        List<Class<?>> cells = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(content.getChildAt(i));
            cells.add(binding == null ? null : binding.getClass());
        }
        return cells;
    }

    /** Taps the link a contact cell makes of its text, and returns what the app started. */
    private static Intent tapLink(MainActivity activity, String text) {
        TextView label = withText(activity.getWindow().getDecorView(), text);
        // Scans the label's full text for ClickableSpan objects. The text must be Spanned or the
        // cast fails, and exactly one span is required so the click below is unambiguous.
        ClickableSpan[] links = ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class);
        assertEquals(text + " is a link", 1, links.length);
        // onClick gets the label as its widget, as a real tap on the span would; Robolectric
        // records the activity the span starts instead of launching it.
        links[0].onClick(label);
        // Takes the next recorded intent from the shadow. Null means the tap started nothing,
        // which the next assertion reports.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }
}
