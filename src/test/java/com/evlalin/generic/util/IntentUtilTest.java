/*
 * Checks the dial and mail intents that IntentUtil builds. The phone number is trimmed, while its
 * inner spaces and # stay in the tel URI. The mail URI keeps the trailing space, but EXTRA_EMAIL
 * holds the trimmed address. Comparing getFlags with equals shows that FLAG_ACTIVITY_NEW_TASK is
 * the only flag set.
 */
package com.evlalin.generic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {

    @Test
    public void dialAndMailIntentsCarryTheNumberAndAddressAndStartInANewTask() {
        Intent dial = IntentUtil.createDialIntent(" +31 77 123#4 ");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+31 77 123#4", dial.getData().getSchemeSpecificPart());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags());

        Intent mail = IntentUtil.createMailIntent("info@club.example ");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@club.example ", mail.getData().getSchemeSpecificPart());
        // assertArrayEquals also requires exactly one recipient.
        assertArrayEquals(new String[] {"info@club.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, mail.getFlags());
    }
}
