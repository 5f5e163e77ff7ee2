package com.evlalin.generic.model.viewtype;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    @Test
    public void theStoredUsersLastAnswerDecidesWhetherTheyAttend() {
        Event event = new Event();
        event.setAttendances(new RealmList<>(attendance("1", "bram", "accepted"), attendance("2", "anna", "refused")));
        assertFalse("nobody is logged in", event.hasUserAccepted());

        User anna = new User();
        anna.setId("anna");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(anna));
        realm.close();

        assertFalse("another member's acceptance does not count", event.hasUserAccepted());
        event.getAttendances().add(attendance("3", "anna", "accepted"));
        assertTrue(event.hasUserAccepted());
        event.getAttendances().add(attendance("4", "bram", "refused"));
        assertTrue(event.hasUserAccepted());
        event.getAttendances().add(attendance("5", "anna", "maybe"));
        assertFalse("only \"accepted\" is an acceptance", event.hasUserAccepted());
        event.getAttendances().add(attendance("6", null, "accepted"));
        assertFalse(event.hasUserAccepted());
    }

    private static Attendance attendance(String id, String memberId, String status) {
        Attendance attendance = new Attendance();
        attendance.setId(id);
        attendance.setStatus(status);
        if (memberId != null) {
            Member member = new Member();
            member.setId(memberId);
            attendance.setUser(member);
        }
        return attendance;
    }
}
