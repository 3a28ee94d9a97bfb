// Stand-in for Braintree's com.braintreepayments.api.exceptions.BraintreeError (not served): the error of one field.
package com.braintreepayments.api.exceptions;

public class BraintreeError {
    private final String field;
    private final String message;

    public BraintreeError(String field, String message) {
        this.field = field;
        this.message = message;
    }

    public String getField() {
        return field;
    }
}
