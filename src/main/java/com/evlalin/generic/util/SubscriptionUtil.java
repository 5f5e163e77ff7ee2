/*
 * Delivers the rows of a Realm query to a callback right away and again whenever the results
 * change. The first overload runs the query synchronously for the first call. The second calls
 * back at once only with supplied results that are valid and loaded. Both skip emissions that are
 * invalid or not loaded, and callbacks stop only when the returned Subscription is unsubscribed.
 */
package com.evlalin.generic.util;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SubscriptionUtil {
	public static <T extends RealmObject> Subscription createSubscription(RealmQuery<T> realmQuery, Action1<List<T>> action) {
		action.call(realmQuery.findAll());

		return realmQuery.findAll()
				.asObservable()
				.subscribe(new Action1<RealmResults<T>>() {
					@Override
					public void call(RealmResults<T> ts) {
						if (ts.isValid() && ts.isLoaded()) action.call(ts);
					}
				});
	}

	public static <T extends RealmObject> Subscription createSubscription(RealmQuery<T> realmQuery, RealmResults<T> realmResults, Action1<List<T>> action) {
		if (realmResults != null && realmResults.isValid() && realmResults.isLoaded())
			action.call(realmResults);

		return realmQuery.findAll()
				.asObservable()
				.subscribe(new Action1<RealmResults<T>>() {
					@Override
					public void call(RealmResults<T> ts) {
						if (ts.isValid() && ts.isLoaded()) action.call(ts);
					}
				});
	}
}
