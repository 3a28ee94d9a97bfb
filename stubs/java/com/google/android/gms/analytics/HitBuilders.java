// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics): builds a hit as
// Measurement Protocol parameters.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only screen-view and event builders exist here, while the library also offers others such as
 * TimingBuilder, ExceptionBuilder and SocialBuilder.
 */
public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();
        private ProductAction productAction;

        /**
         * A null name is stored as a key here, whereas the library logs a warning and skips it.
         */
        public final T set(String name, String value) {
            params.put(name, value);
            return (T) this;
        }

        public T setCampaignParamsFromUrl(String utmParams) {
            if (utmParams == null || utmParams.isEmpty()) return (T) this;
            String[][] names = {{"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
                    {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"utm_id", "&ci"}, {"gclid", "&gclid"}};
            for (String pair : utmParams.substring(utmParams.indexOf('?') + 1).split("&")) {
                String[] kv = pair.split("=", 2);
                for (String[] name : names) {
                    if (kv.length == 2 && name[0].equals(kv[0])) {
                        try {
                            set(name[1], URLDecoder.decode(kv[1], "UTF-8"));
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            set(name[1], kv[1]);
                        }
                    }
                }
            }
            return (T) this;
        }

        public T addProduct(Product product) {
            products.add(product);
            return (T) this;
        }

        public T addImpression(Product product, String impressionList) {
            String list = impressionList == null ? "" : impressionList;
            if (!impressions.containsKey(list)) impressions.put(list, new ArrayList<>());
            impressions.get(list).add(product);
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            if (productAction != null) hit.putAll(productAction.build());
            for (int i = 0; i < products.size(); i++) hit.putAll(products.get(i).build("&pr" + (i + 1)));
            int li = 1;
            for (Map.Entry<String, List<Product>> list : impressions.entrySet()) {
                if (!list.getKey().isEmpty()) hit.put("&il" + li + "nm", list.getKey());
                for (int pi = 0; pi < list.getValue().size(); pi++) {
                    hit.putAll(list.getValue().get(pi).build("&il" + li + "pi" + (pi + 1)));
                }
                li++;
            }
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
