/*
 * Checks how the messaging service handles incoming data messages and what a tap on its
 * notification does. Three messages go through onMessageReceived in order, and only the last posts
 * a notification: the one whose "message" value is non-empty. The test then checks that
 * notification's text and its auto-cancel flag. It sends the notification's content intent and
 * starts MainActivity from the recorded launch, expecting the login screen as the first fragment.
 */
package com.evlalin.generic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.service.GenericFirebaseMessagingService;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends WithStubServer {

    @Test
    public void aDataMessageWithAMessagePostsANotificationWhoseTapOpensTheAppAndOtherMessagesPostNone() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        GenericFirebaseMessagingService service = Robolectric.buildService(GenericFirebaseMessagingService.class).create().get();

        // The first message has no "message" key and the second has an empty value; the count of
        // one below shows that neither of them posted.
        service.onMessageReceived(message("other", "no message key"));
        service.onMessageReceived(message("message", ""));
        service.onMessageReceived(message("message", "Training moved to 19:30"));

        // Robolectric's shadow notification manager keeps every notification posted so far, so the
        // size check covers all three calls above.
        List<Notification> notifications = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The text is expected twice: as the collapsed text and as the big-text style's expanded
        // text.
        assertEquals("Training moved to 19:30", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Training moved to 19:30", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Auto-cancel removes the notification once it is tapped; the flag is one bit among
        // several, so it is tested with a mask.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Under Robolectric, sending the pending intent records the activity start on the
        // application's shadow instead of launching it, and getNextStartedActivity reads that
        // recorded start back.
        notification.contentIntent.send();
        Intent tap = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // setup drives the activity through create, start and resume, using the very intent the
        // tap produced.
        try (ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, tap).setup()) {
            TestSupport.waitFor("the app's first screen", () -> TestSupport.currentFragment(app.get()) instanceof LoginFragment);
        }
    }

    /**
     * Builds a data-only message whose map holds just this one key and value.
     */
    private static RemoteMessage message(String key, String value) {
        return new RemoteMessage.Builder("club-app@fcm.googleapis.com").setData(Collections.singletonMap(key, value)).build();
    }
}
