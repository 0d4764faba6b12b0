/*
 * Checks parameter values against a parallel list of names, matched by index, and throws an
 * MposRuntimeException with PARAMETER_INVALID for the first failing value.
 */
package io.mpos.shared.helper;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;

import java.util.List;

/** Rejects a public call's missing parameters, naming the first one missing. */
public class ParameterValidator {

    public static void checkNull(List<Object> values, List<String> names) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) {
                throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, names.get(i) + " must not be null");
            }
        }
    }

    /**
     * Only null and zero-length strings fail, so " " passes; with values ["a", ""] and names
     * ["id", "name"] the message is "name must not be null or empty".
     */
    public static void checkNullOrEmpty(List<String> values, List<String> names) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null || values.get(i).isEmpty()) {
                throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, names.get(i) + " must not be null or empty");
            }
        }
    }
}
