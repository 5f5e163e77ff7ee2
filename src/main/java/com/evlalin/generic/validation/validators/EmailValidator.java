/*
 * Passes a value only if it is a non-empty String matching Android's email address pattern; null,
 * empty strings and any non-String fail with the same localized email message.
 */
package com.evlalin.generic.validation.validators;

import android.util.Patterns;

import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.validation.ValidationResult;
import com.evlalin.generic.validation.Validator;
import com.evlalin.utilities.StringUtils;

public class EmailValidator implements Validator {

    @Override
    public ValidationResult validate(Object object, String model, String property) {
        ValidationResult result;

        if (object == null || object instanceof String) {
            String value = (String) object;

            // The empty check comes first, so the matcher is never given null.
            boolean valid = !StringUtils.empty(value);

            valid = valid && Patterns.EMAIL_ADDRESS.matcher(value).matches();

            result = new ValidationResult(object, property, this, valid, !valid ? GenericApp.getInstance().getString(R.string.validation_email_title) : null);
        } else {
            // Non-string values such as numbers fail outright rather than being converted to text.
            result = new ValidationResult(object, property, this, false, GenericApp.getInstance().getString(R.string.validation_email_title));
        }

        return result;
    }
}
