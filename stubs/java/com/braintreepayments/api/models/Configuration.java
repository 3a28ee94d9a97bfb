// Stand-in for Braintree's com.braintreepayments.api.models.Configuration (not served): no configuration is fetched here.
package com.braintreepayments.api.models;

public class Configuration {
}
