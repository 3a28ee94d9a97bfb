// Stand-in for Braintree's com.braintreepayments.api.interfaces.BraintreeCancelListener (not served).
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {
    void onCancel(int requestCode);
}
