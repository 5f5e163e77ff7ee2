/*
 * Wraps Firebase Analytics in one process-wide instance and offers static helpers that log fixed
 * events. Analytics.with(context) must run before any helper, because each helper goes through
 * get(), which throws UnsupportedOperationException while no instance exists. Opening a view,
 * opening login, login success and logout are all logged as "select_content" and told apart by
 * their content type and item id.
 */
package com.evlalin.generic.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.Event;

public class Analytics {
	private static Analytics analytics;

	private FirebaseAnalytics firebaseAnalytics;

	// Creates the analytics instance and return it.
	public static Analytics with(Context context){
		// Keeps the application context, so the instance does not hold on to an activity; once
		// created, later calls ignore their context.
		if (analytics == null) analytics = new Analytics(context.getApplicationContext());
		return analytics;
	}

	// return the created instance of the analytics.
	public static Analytics get(){
		// Throws instead of creating an instance, because creation needs a Context.
		if (analytics == null) throw new UnsupportedOperationException("Unable to get instance of Analytics - Did you missed to call Analytics.with(context) in you application class or before using this method.");
		return analytics;
	}
	
	private Analytics(Context context) {
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	public void event(String event, Bundle param) {
		firebaseAnalytics.logEvent(event , param);
	}

	public static void setUserId(String token) {
		get().firebaseAnalytics.setUserId(token);
	}

	public static void passwordChanged() {
		Bundle bundle = new Bundle();
		get().event("password_changed", bundle);
	}

	public static void newPasswordSent() {
		Bundle bundle = new Bundle();
		get().event("new_password_sent", bundle);
	}

	public static void userRegistered() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "email");
		get().event(FirebaseAnalytics.Event.SIGN_UP,bundle);
	}


	/**
	 * The item name is the view's title resolved through TypeResolver against the application
	 * instance.
	 */
	public static void openView(ViewConfig.ViewType viewType) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, viewType.getIdentifier());
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, TypeResolver.resolveString(viewType.getTitle(), GenericApp.getInstance()));
		get().event("select_content", bundle);
	}

	public static void openLogin() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "login");
		get().event("select_content", bundle);
	}

	/**
	 * Records the event's id and title, with the value "present" or "absent".
	 */
	public static void eventAttendance(Event event, boolean present) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "event");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.getId());
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.getTitle());
		bundle.putString(FirebaseAnalytics.Param.VALUE, present ? "present":"absent");
		get().event("event_attendance", bundle);
	}

	public static void loginSuccess() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "login");
		get().event("select_content", bundle);
	}

	public static void logout() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "logout");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "logout");
		get().event("select_content", bundle);
	}
}
