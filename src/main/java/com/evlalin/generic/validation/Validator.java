/*
 * One check applied to a property value, returning its verdict.
 */
package com.evlalin.generic.validation;

public interface Validator {

    ValidationResult validate(Object object, String model, String property);

}
