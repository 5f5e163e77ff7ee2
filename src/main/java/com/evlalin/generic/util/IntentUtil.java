/*
 * Builds dial and e-mail intents flagged NEW_TASK, so they can be started from a context that is
 * not an activity.
 */
package com.evlalin.generic.util;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public class IntentUtil {
	public static Intent createDialIntent(@NonNull String phone) {
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		// The trimmed number is URI-encoded so characters such as spaces or "#" survive inside the
		// tel: URI.
		callIntent.setData(Uri.parse("tel:" + Uri.encode(phone.trim())));
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return callIntent;
	}

	public static Intent createMailIntent(@NonNull String mail) {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail, null));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {mail.trim()});
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return emailIntent;
	}
}
