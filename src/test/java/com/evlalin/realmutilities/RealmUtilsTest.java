/*
 * Checks RealmUtils against the default Realm under Robolectric. toList should copy query results
 * and RealmLists into plain lists. clear should delete each stored object that matches no kept
 * item. Every test starts from four Sponsor rows, a to d, written in one transaction by the
 * @Before method, and the Realm is closed afterwards. Each clear call runs inside
 * executeTransaction because clear removes stored rows.
 */
package com.evlalin.realmutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.model.viewtype.Sponsor;
import com.evlalin.generic.util.UuidUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmUtilsTest {

    private Realm realm;

    @Before
    public void openRealm() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // The assertions below expect these four ids to come back from a query in the order a,
            // b, c, d.
            for (String id : Arrays.asList("a", "b", "c", "d")) r.copyToRealmOrUpdate(sponsor(id));
        });
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    @Test
    public void resultsAndListsCopyToPlainListsAndNullGivesAnEmptyList() {
        List<Sponsor> stored = RealmUtils.toList(realm.where(Sponsor.class).findAll());
        assertEquals(Arrays.asList("a", "b", "c", "d"), UuidUtils.getUuids(stored));
        // Removing from the returned list leaves all four stored rows in place, so toList hands
        // back a separate list rather than a live view of the query.
        stored.remove(0);
        assertEquals(4, realm.where(Sponsor.class).findAll().size());

        // An unmanaged RealmList built in memory converts the same way as managed results.
        RealmList<Sponsor> linked = new RealmList<>(sponsor("x"), sponsor("y"));
        assertEquals(Arrays.asList("x", "y"), UuidUtils.getUuids(RealmUtils.toList(linked)));
        // The casts pick which toList overload gets the null, and both overloads give an empty
        // list rather than null.
        assertTrue(RealmUtils.toList((RealmList<Sponsor>) null).isEmpty());
        assertTrue(RealmUtils.toList((io.realm.RealmResults<Sponsor>) null).isEmpty());
    }

    @Test
    public void clearDeletesTheStoredItemsThatMatchNoKeptItem() {
        List<String> removed = new ArrayList<>();
        RealmUtils.SimpleComparator<Sponsor> sameId = new RealmUtils.SimpleComparator<Sponsor>() {
            @Override
            public boolean keep(Sponsor itemToClean, Sponsor keepItem) {
                return itemToClean.getId().equals(keepItem.getId());
            }

            @Override
            public void removed(Sponsor item) {
                removed.add(item.getId());
            }
        };

        realm.executeTransaction(r -> {
            // A null keep list deletes nothing, which is why removed holds only a and c
            // afterwards.
            RealmUtils.clear(null, storedSponsors(), sameId);
            // Kept item e matches no stored row and is not added. Stored a and c match no kept
            // item, so they are deleted and reported to removed in stored order.
            RealmUtils.clear(Arrays.asList(sponsor("b"), sponsor("d"), sponsor("e")), storedSponsors(), sameId);
        });
        assertEquals(Arrays.asList("a", "c"), removed);
        assertEquals(Arrays.asList("b", "d"), UuidUtils.getUuids(storedSponsors()));

        // The Comparator form keeps a stored item when comparing it with some kept item gives 0.
        // Here b compares unequal to d and is deleted, leaving only d.
        realm.executeTransaction(r -> RealmUtils.clear(Collections.singletonList(sponsor("d")), storedSponsors(),
                (Sponsor s1, Sponsor s2) -> s1.getId().compareTo(s2.getId())));
        assertEquals(Collections.singletonList("d"), UuidUtils.getUuids(storedSponsors()));

        // An empty keep list, unlike null, deletes every stored row.
        realm.executeTransaction(r -> RealmUtils.clear(Collections.<Sponsor>emptyList(), storedSponsors(), sameId));
        assertTrue(storedSponsors().isEmpty());
    }

    private List<Sponsor> storedSponsors() {
        return RealmUtils.toList(realm.where(Sponsor.class).findAll());
    }

    private static Sponsor sponsor(String id) {
        Sponsor sponsor = new Sponsor();
        sponsor.setId(id);
        return sponsor;
    }
}
