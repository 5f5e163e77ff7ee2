/*
 * Runs JSON-configured checks against an object. validate loads the rule list from an app asset
 * once, picks the rules whose model matches the object's simple class name, reads each named
 * property by reflection and keeps only the failed results. Validators are created on first use
 * per identifier and cached in a static map. Callers check the returned list for null, then pass
 * it to isValid and getMessage.
 */
package com.evlalin.generic.validation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evlalin.generic.GenericApp;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.generic.validation.validators.EmailValidator;
import com.evlalin.generic.validation.validators.NotEmptyStringValidator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class Validators {

    /**
     * Stays null until the asset loads; after a failed load, each validate call tries again.
     */
    private static ValidatorConfig validatorConfig = null;
    private static HashMap<String, Validator> validatorHashMap = new HashMap<>();

    /**
     * Empty means valid, because validate keeps only failures.
     */
    public static boolean isValid(List<ValidationResult> validationResults) {

        return validationResults.isEmpty();
    }

    /**
     * Joins distinct non-null messages with newlines in first-seen order; for messages A, A, null,
     * B the result is A and B on two lines, and a list with no failures gives an empty string.
     */
    public static String getMessage(@NonNull List<ValidationResult> validationResults) {
        List<String> handledErrors = new ArrayList<>();

        String message = "";

        for (ValidationResult validationResult : validationResults) {
            if (validationResult.getErrorDescription() != null && !handledErrors.contains(validationResult.getErrorDescription())) {

                if (message.length() > 0) { message += "\n"; }

                message += validationResult.getErrorDescription();

                handledErrors.add(validationResult.getErrorDescription());
            }
        }

        return message;
    }

    /**
     * Returns null, abandoning every check, when the config could not be loaded, an identifier
     * is unknown or an entry throws.
     */
    @Nullable
    public static List<ValidationResult> validate(Object instance) {

        loadFromJson();

        List<ValidationResult> validationResults = new ArrayList<>();

        if (validatorConfig != null) {

            for (ValidatorConfig.ValidationConfig validationConfig : validatorConfig.getValidations()) {

                try {

                    // Looked up before the model check, but a null validator only ends the run
                    // when the rule applies, so an unknown identifier on another model's rule is
                    // ignored.
                    Validator validator = get(validationConfig.getValidation());

                    // Check if this validation applied to our model
                    if (validationConfig.getModel().equalsIgnoreCase(instance.getClass().getSimpleName())) {
                        if (validator != null) {
                            // The property's value, not the instance, is what the validator
                            // receives.
                            Object value = ReflectionUtils.getFieldValueOrMethodReturnValue(instance, validationConfig.getProperty());

                            ValidationResult validationResult = validator.validate(value, validationConfig.getModel(), validationConfig.getProperty());

                            // Only track failed validations
                            if (!validationResult.isSucceeded()) {
                                validationResults.add(validationResult);
                            }

                        } else {
                            Timber.e("Validator not found for '%s'->'%s' with validation '%s'", validationConfig.getModel(), validationConfig.getProperty(), validationConfig.getValidation());

                            // TODO: Is it best to abandon all validation at this point
                            return null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // An entry that cannot be checked abandons every check, as an unknown identifier does
                    return null;
                }
            }
        } else {
            Timber.e("ValidatorConfig is null!");

            // TODO: Is it best to abandon all validations
            return null;
        }

        return validationResults;
    }

    @Nullable
    private static Validator get(String identifier) {
        Validator validator;

        if (validatorHashMap.containsKey(identifier)) {
            validator = validatorHashMap.get(identifier);
        } else if ("email".equalsIgnoreCase(identifier)) {
            validator = new EmailValidator();
            validatorHashMap.put(identifier, validator);
        } else if ("notEmpty".equalsIgnoreCase(identifier)) {
            validator = new NotEmptyStringValidator();
            validatorHashMap.put(identifier, validator);
        } else {
            validator = null;
        }

        return validator;
    }

    /**
     * Reads the asset line by line, dropping line breaks, then parses it with the shared Gson; an
     * IOException leaves the config null.
     */
    private static void loadFromJson() {
        if (validatorConfig == null) {
            try {
                StringBuilder buf  = new StringBuilder();

                InputStream json = GenericApp.getInstance().getAssets().open("config/validations.json");
                BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
                String str;

                while ((str = in.readLine()) != null) { buf.append(str); }

                in.close();

                validatorConfig = ConfigFactory.getConfigGson().fromJson(buf.toString(), ValidatorConfig.class);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
