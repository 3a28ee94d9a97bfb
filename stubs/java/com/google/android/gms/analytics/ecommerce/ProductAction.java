// Stand-in for com.google.android.gms.analytics.ecommerce.ProductAction (play-services-analytics): the
// action and transaction fields as Measurement Protocol parameters.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub has no ACTION_ string constants and no checkout or list-source setters, all of which
 * the library's ProductAction provides.
 */
public class ProductAction {
    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        put("&pa", action);
    }

    private ProductAction put(String key, Object value) {
        if (value != null) fields.put(key, String.valueOf(value));
        return this;
    }

    public ProductAction setProductActionList(String productActionList) {
        return put("&pal", productActionList);
    }

    public ProductAction setTransactionId(String transactionId) {
        return put("&ti", transactionId);
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("&ta", affiliation);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("&tr", revenue);
    }

    public ProductAction setTransactionTax(double tax) {
        return put("&tt", tax);
    }

    public ProductAction setTransactionShipping(double shipping) {
        return put("&ts", shipping);
    }

    public ProductAction setTransactionCouponCode(String couponCode) {
        return put("&tcc", couponCode);
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
