/*
 * Checks Validators on models with and without rules. An empty name and a malformed email give two
 * failing results, whose messages are joined with a newline, while a filled-in user passes. An
 * empty RegistrationRequest fails three fields yet lists the shared required message only once. A
 * Company with no rules passes.
 */
package com.evlalin.generic.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.model.request.RegistrationRequest;
import com.evlalin.generic.model.viewtype.Company;
import com.evlalin.generic.model.viewtype.User;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    private static final String REQUIRED = "This field is required";
    private static final String EMAIL = "Please enter a valid email address";

    @Test
    public void validationsJsonChecksEachModelsFieldsAndJoinsDistinctMessages() {
        User user = new User();
        user.setName("");
        user.setEmail("anna@");
        List<ValidationResult> results = Validators.validate(user);
        assertFalse(Validators.isValid(results));
        assertEquals(2, results.size());
        // Messages follow the order of the failing fields: the name's required message first, then
        // the email one.
        assertEquals(REQUIRED + "\n" + EMAIL, Validators.getMessage(results));

        user.setName("Anna");
        user.setEmail("anna@example.com");
        assertTrue(Validators.isValid(Validators.validate(user)));

        results = Validators.validate(new RegistrationRequest());
        assertEquals("name, email and password fail", 3, results.size());
        assertEquals("the message for name and password shows once", REQUIRED + "\n" + EMAIL, Validators.getMessage(results));

        assertTrue("a model without validations passes", Validators.isValid(Validators.validate(new Company())));
    }
}
