/*
 * Checks both createSubscription overloads on the default Realm: one takes a query alone, and one
 * also takes results already fetched. Each hands its callback the current sponsors at once, then
 * again after a write, and stops after unsubscribe. Storing a, then b, then c after unsubscribing
 * yields [a], then [a, b], and no further calls.
 */
package com.evlalin.generic.util;

import static org.junit.Assert.assertEquals;

import com.evlalin.generic.model.viewtype.Sponsor;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionUtilTest {

    @Test
    public void subscribersGetTheCurrentResultsThenEveryChangeUntilTheyUnsubscribe() {
        Realm realm = Realm.getDefaultInstance();
        store(realm, "a");
        RealmQuery<Sponsor> query = realm.where(Sponsor.class);
        List<List<String>> seen = new ArrayList<>();
        List<List<String>> seenFromResults = new ArrayList<>();

        Subscription subscription = SubscriptionUtil.createSubscription(query, sponsors -> seen.add(UuidUtils.getUuids(sponsors)));
        Subscription fromResults = SubscriptionUtil.createSubscription(query, realm.where(Sponsor.class).findAll(),
                sponsors -> seenFromResults.add(UuidUtils.getUuids(sponsors)));
        assertEquals(Collections.singletonList("a"), seen.get(0));
        assertEquals(Collections.singletonList("a"), seenFromResults.get(0));

        store(realm, "b");
        // Only the latest delivery is checked, so the test does not depend on how many deliveries
        // one write causes.
        assertEquals(Arrays.asList("a", "b"), seen.get(seen.size() - 1));
        assertEquals(Arrays.asList("a", "b"), seenFromResults.get(seenFromResults.size() - 1));
        subscription.unsubscribe();
        fromResults.unsubscribe();
        // The call count before the third write must match the count after it.
        int calls = seen.size() + seenFromResults.size();
        store(realm, "c");
        assertEquals(calls, seen.size() + seenFromResults.size());
        realm.close();
    }

    private static void store(Realm realm, String id) {
        Sponsor sponsor = new Sponsor();
        sponsor.setId(id);
        // Realm writes need a transaction, and copyToRealmOrUpdate stores the unmanaged sponsor
        // inside it.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(sponsor));
    }
}
