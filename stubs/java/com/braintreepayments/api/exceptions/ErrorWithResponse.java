// Stand-in for Braintree's com.braintreepayments.api.exceptions.ErrorWithResponse (not served): a gateway error with field errors.
package com.braintreepayments.api.exceptions;

import java.util.List;

public class ErrorWithResponse extends Exception {
    private final List<BraintreeError> fieldErrors;

    public ErrorWithResponse(String message, List<BraintreeError> fieldErrors) {
        super(message);
        this.fieldErrors = fieldErrors;
    }

    /**
     * Searches only the top-level field errors, unlike Braintree's class, which also looks inside
     * nested ones.
     */
    public BraintreeError errorFor(String field) {
        for (BraintreeError error : fieldErrors) {
            if (error.getField().equals(field)) {
                return error;
            }
        }
        return null;
    }
}
