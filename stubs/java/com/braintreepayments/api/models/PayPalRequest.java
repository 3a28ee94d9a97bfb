// Stand-in for Braintree's com.braintreepayments.api.models.PayPalRequest (not served): the amount and options of a PayPal request.
package com.braintreepayments.api.models;

public class PayPalRequest {
    private final String amount;
    private String currencyCode;
    private boolean shippingAddressRequired;

    public PayPalRequest(String amount) {
        this.amount = amount;
    }

    public PayPalRequest currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public PayPalRequest shippingAddressRequired(boolean shippingAddressRequired) {
        this.shippingAddressRequired = shippingAddressRequired;
        return this;
    }

    /**
     * Braintree's PayPalRequest keeps Object's toString; this one spells out the request for the
     * PayPal stub's log line.
     */
    @Override
    public String toString() {
        return amount + " " + currencyCode + (shippingAddressRequired ? " with shipping address" : "");
    }
}
