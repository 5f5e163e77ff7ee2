/*
 * Checks the article detail screen. The first test reaches the screen from the carousel and from
 * the news list, then checks the date, HTML text with its bold span and working link, and a pager
 * whose video page opens the video's address and whose picture page opens the fullscreen image,
 * and going back. The second test starts from an article without text or pictures and checks that
 * the pager stays hidden until a stored update adds an image set. Both tests add their article to
 * the stub server before the app starts, so the after-login fetch includes it.
 */
package com.evlalin.generic.screens;

import static com.evlalin.generic.screens.DetailScreens.clickable;
import static com.evlalin.generic.screens.DetailScreens.idle;
import static com.evlalin.generic.screens.DetailScreens.layout;
import static com.evlalin.generic.screens.DetailScreens.tapImage;
import static com.evlalin.generic.screens.DetailScreens.tapText;
import static com.evlalin.generic.screens.DetailScreens.waitForScreen;
import static com.evlalin.generic.screens.DetailScreens.withImage;
import static com.evlalin.generic.screens.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Image;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.FullscreenImageFragment;
import com.evlalin.generic.ui.fragment.NewsDetailViewFragment;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends WithStubServer {

    @Test
    public void anArticleShowsItsTextWithWorkingLinksAndItsPagerOpensPicturesFullscreenAndVideosByAddress() throws Exception {
        // The article carries a bold word, one link, two image sets and one YouTube video.
        DetailScreens.addOnServer("api/articles", "{\"title\":\"Club shop open\",\"publication_date\":\"2020-05-01T12:00:00+02:00\","
                + "\"article\":\"<p>Scarves are <b>new</b>. Order at <a href=\\\"https://shop.example.com/\\\">our web shop</a>.</p>\","
                + "\"image_sets\":[\"image:shop-a\",\"image:shop-b\"],"
                + "\"videos\":[{\"id\":\"video-shop\",\"name\":\"Shop tour\",\"type\":\"youtube\",\"youtube_id\":\"shop123\",\"thumbnail_url\":\"imageurl:video-shop\",\"sort\":0}]}");
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            // Tapping the carousel's image opens the newest article; going back returns to the
            // home screen for the next path.
            tapImage(activity, "imageset-article-3-a");
            View news = waitForScreen(activity, NewsDetailViewFragment.class).getView();
            TestSupport.waitFor("the newest article from the carousel", () -> "Youth day on Saturday".equals(text(news, R.id.title)));
            activity.onBackPressed();
            idle();

            newsAction(activity).performClick();
            tapText(activity, "Club shop open");
            View detail = waitForScreen(activity, NewsDetailViewFragment.class).getView();
            TestSupport.waitFor("the article", () -> "Club shop open".equals(text(detail, R.id.title)));
            layout(activity);
            // The publication date is shown as dd-MM-yyyy, without the time.
            assertEquals("01-05-2020", text(detail, R.id.date));
            TextView body = (TextView) detail.findViewById(R.id.text);
            // The HTML tags are gone from the shown text.
            assertEquals("Scarves are new. Order at our web shop.", body.getText().toString());
            Spanned html = (Spanned) body.getText();
            // The <b> element becomes the single StyleSpan.
            assertEquals(1, html.getSpans(0, html.length(), StyleSpan.class).length);
            // LinkMovementMethod is what lets taps reach the link's ClickableSpan.
            assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
            ClickableSpan[] links = html.getSpans(0, html.length(), ClickableSpan.class);
            assertEquals(1, links.length);
            assertEquals("our web shop", html.subSequence(html.getSpanStart(links[0]), html.getSpanEnd(links[0])).toString());
            links[0].onClick(body);
            assertEquals("https://shop.example.com/", shadowOf(activity).getNextStartedActivity().getData().toString());

            ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
            // Three pages: the two image sets and the video.
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.indicator).getVisibility());
            // Passing false to setCurrentItem switches without smooth scrolling, so the following
            // layout shows page 2 at once.
            pager.setCurrentItem(2, false);
            layout(activity);
            clickable(pager.findViewById(R.id.thumbnail)).performClick();
            Intent video = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            // The video is opened by an address built from its youtube_id.
            assertEquals("https://www.youtube.com/watch?v=shop123", video.getData().toString());

            pager.setCurrentItem(0, false);
            layout(activity);
            withImage(pager, "imageset-shop-a").performClick();
            idle();
            View picture = waitForScreen(activity, FullscreenImageFragment.class).getView();
            // The fullscreen screen keeps the ImageSet under tag_value; its file is the server
            // root followed by images/shop-a.png.
            assertEquals(server.getRoot() + "images/shop-a.png", ((ImageSet) picture.getTag(R.string.tag_value)).getOriginal().getFile());

            activity.onBackPressed();
            idle();
            View back = waitForScreen(activity, NewsDetailViewFragment.class).getView();
            assertNotNull("back from the picture the article shows again", withText(back, "Club shop open"));
        }
    }

    @Test
    public void anArticleWithoutTextOrPicturesHidesThePagerUntilASyncBringsItAPicture() throws Exception {
        // The article has only a title and a date.
        DetailScreens.addOnServer("api/articles", "{\"title\":\"Quiet week\",\"publication_date\":\"2020-05-02T12:00:00+02:00\"}");
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            newsAction(activity).performClick();
            tapText(activity, "Quiet week");
            NewsDetailViewFragment fragment = waitForScreen(activity, NewsDetailViewFragment.class);
            View detail = fragment.getView();
            TestSupport.waitFor("the article", () -> detail.findViewById(R.id.title) != null && "Quiet week".equals(text(detail, R.id.title)));
            assertEquals("", text(detail, R.id.text));
            // Without pictures or videos the pager holder is hidden.
            assertEquals(View.GONE, detail.findViewById(R.id.pager_holder).getVisibility());

            server.failRequests("api/articles", 503);
            TestSupport.waitForCalls();
            // The article is looked up by the id the screen received and gains one image set, as a
            // sync would store it.
            ListScreens.update(Article.class, fragment.getArguments().getString(ViewTypeFragment.ARG_UUID),
                    article -> article.getImageSets().add(new ImageSet("set-quiet", new Image("image-quiet", "file:///cache/image/quiet.jpg"))));
            ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
            TestSupport.waitFor("the picture", () -> pager.getAdapter().getCount() == 1);
            // Once the adapter has the new picture, the pager holder shows.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.pager_holder).getVisibility());
        }
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The home screen's toolbar action that opens the news list. */
    private static View newsAction(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).hasOnClickListeners()) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no toolbar action");
    }
}
