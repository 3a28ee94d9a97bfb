// Stand-in for Braintree's com.braintreepayments.api.interfaces.ConfigurationListener (not served).
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.Configuration;

public interface ConfigurationListener extends BraintreeListener {
    void onConfigurationFetched(Configuration configuration);
}
