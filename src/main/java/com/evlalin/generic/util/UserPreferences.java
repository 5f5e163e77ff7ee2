/*
 * Reads and writes user name and calendar-permission values in user preferences, each time through
 * the application instance.
 */
package com.evlalin.generic.util;

import android.support.annotation.Nullable;

import com.evlalin.generic.GenericApp;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.oauth.ManagedSession;
import com.evlalin.utilities.BasicUserPreferences;
import com.evlalin.utilities.StringUtils;

public class UserPreferences extends BasicUserPreferences {
	public static final String USER_NAME = "userName";
	public static final String USER_ID   = "userId";

	public static final String CALENDAR_PREFERENCE = "events_granted_always";

	@Nullable
	public static String getUserName() {
		// Returns null when no name has been stored.
		return getString(GenericApp.getInstance(), USER_NAME, null);
	}

	public static boolean setUserName(String userName) {
		return setString(GenericApp.getInstance(), USER_NAME, userName);
	}

	public static boolean getEventGrantedAlways() {
		// False until it has been set.
		return getBoolean(GenericApp.getInstance(), CALENDAR_PREFERENCE, false);
	}

	public static boolean setEventGrantedAlways(boolean always) {
		return setBoolean(GenericApp.getInstance(), CALENDAR_PREFERENCE, always);
	}

	/**
	 * Requires a stored, non-empty user name and also a managed session that is active and
	 * provides a credential.
	 */
	public static boolean isLoggedIn() {
		String userName = getUserName();
		if (!StringUtils.empty(userName)) {
			ManagedSession session = Api.getUserManagedSession();
			return session.hasActiveSession() && session.provideAuthCredential() != null;
		}
		return false;
	}
}
