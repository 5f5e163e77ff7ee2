/*
 * Handles a refreshed Firebase instance token by logging it, setting it as the analytics user id
 * and, only when the user is logged in, sending it to the API with the user's session.
 */
package com.evlalin.generic.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.util.Analytics;
import com.evlalin.generic.util.UserPreferences;

import timber.log.Timber;

@SuppressWarnings("unused")
public class GenericFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        Timber.d("Token refreshed: %s", FirebaseInstanceId.getInstance().getToken());

        Analytics.setUserId(FirebaseInstanceId.getInstance().getToken());

        if (UserPreferences.isLoggedIn()) {
            // Any failure is printed and swallowed so the callback does not crash.
            try {
                Api.updatePushToken(Api.getUserManagedSession(), FirebaseInstanceId.getInstance().getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
