/*
 * Passes a value only if it is a String that StringUtils.empty does not treat as empty; null and
 * non-String values fail with the localized empty-field message.
 */
package com.evlalin.generic.validation.validators;

import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.validation.ValidationResult;
import com.evlalin.generic.validation.Validator;
import com.evlalin.utilities.StringUtils;

public class NotEmptyStringValidator implements Validator {

    @Override
    public ValidationResult validate(Object object, String model, String property) {
        ValidationResult result;

        if (object == null || object instanceof String) {
            // Casting null is allowed, so null reaches StringUtils.empty as a null String.
            String value = (String) object;

            boolean valid = !StringUtils.empty(value);

            result = new ValidationResult(object, property, this, valid, valid ? null : GenericApp.getInstance().getString(R.string.validation_empty_title));
        } else {
            // A non-String such as an Integer fails even when it holds a value.
            result = new ValidationResult(object, property, this, false, GenericApp.getInstance().getString(R.string.validation_empty_title));
        }

        return result;
    }
}
