// Stand-in for Braintree's com.braintreepayments.api.interfaces.BraintreeListener (not served): marker of the listeners.
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
