// Stand-in for Braintree's com.braintreepayments.api.models.PaymentMethodNonce (not served): the stand-ins never create one.
package com.braintreepayments.api.models;

public abstract class PaymentMethodNonce {
    protected String mNonce;

    public String getNonce() {
        return mNonce;
    }
}
