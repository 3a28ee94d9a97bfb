/*
 * Reports shopping activity to analytics: screen views, button clicks, product clicks and detail
 * views, add-to-cart, checkout and purchase. Each static method builds a fresh Google Analytics
 * hit and sends it to the given Tracker. When a Context or Activity is passed, it also logs a
 * matching event through the FB logger of the application's Session. The product-level methods
 * describe one Product with its Store name as brand and its first group as category. The
 * cart-level methods walk the SharedContext cart's sub-orders, items and units, and send one hit
 * plus one FB event that carries every line as Gson-serialized FbContentParamModel JSON.
 */
package in.dalvirel.dalvirel.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;


import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.FbContentParamModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.models.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Has no fields and keeps no state between calls, so the methods can be called in any order from
 * any screen.
 */
public class AnalyticsManager {

    /**
     * Sets app name, id and version on the tracker before naming the screen, because these tracker
     * fields are stamped on the screen-view hit sent next; the same values are repeated in the FB
     * "screen" event.
     */
    public static void trackPage(Tracker tracker, String label, Context context) {
        if (tracker != null) {
            tracker.setAppName("DALVIREL-ANDROID");
            tracker.setAppId("DALVIREL-ANDROID");
            tracker.setAppVersion(String.valueOf("4.3.0.0"));
            tracker.setScreenName(label);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // With no context only the Analytics hit is sent, since the FB logger is reached through
        // the application object.
        if (context == null) return;

        // The application object must be a Session, otherwise this cast throws ClassCastException.
        Session session = (Session) context.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("AppName", "DALVIREL-ANDROID");
            params.putString("AppId", "DALVIREL-ANDROID");
            params.putString("AppVersion", String.valueOf("4.3.0.0"));
            params.putString("ScreenName", label);
            session.getFBLogger().logEvent("screen", params);
        }
    }

    /**
     * Sends an Analytics event hit and a FB "click" event, both carrying the same category, action
     * and label strings.
     */
    public static void trackEvent(Tracker tracker, String category, String action, String label, Context context) {

        if (tracker != null) {
            tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }

        if (context == null) return;
        Session session = (Session) context.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("Category", category);
            params.putString("Action", action);
            params.putString("Label", label);
            session.getFBLogger().logEvent("click", params);
        }
    }

    /**
     * Records a tap on one product together with the list it was shown in. Unlike trackPage, this
     * method sends no FB event and uses tracker, product, products and store without null checks,
     * so all four must be non-null.
     */
    public static void trackProductClick(Tracker tracker, Product product, List<Product> products, Store store, Context context) {

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

        com.google.android.gms.analytics.ecommerce.Product clickProduct = new com.google.android.gms.analytics.ecommerce.Product()
                .setId(product.getId())
                .setName(product.getName())
                .setPrice(product.getPrice())
                .setQuantity(product.getQtty())
                .setVariant(product.getWeight())
                .setBrand(store.getName());
        // Only the first group becomes the Analytics category; products with a null groups array
        // get no category.
        if (product.getGroups() != null) {
            clickProduct.setCategory(product.getGroups()[0]);
        }

        // Impression positions are 1-based in list order, so products [A, B, C] are reported at
        // positions 1, 2 and 3. An empty list sends the click with no impressions.
        int position = 1;
        for (Product p : products) {
            com.google.android.gms.analytics.ecommerce.Product impressionProduct = new com.google.android.gms.analytics.ecommerce.Product()
                    .setId(p.getId())
                    .setName(p.getName())
                    .setPrice(p.getPrice())
                    .setPosition(position++)
                    .setQuantity(p.getQtty())
                    .setVariant(p.getWeight())
                    .setBrand(store.getName());

            if (p.getGroups() != null) {
                impressionProduct.setCategory(p.getGroups()[0]);
            }

            // Every impression goes under the fixed list name "Search Results", while the click
            // action below names the store as its list.
            builder.addImpression(impressionProduct, "Search Results");
        }

        ProductAction clickEvent = new ProductAction("click").setProductActionList(store.getName());
        builder.addProduct(clickProduct);
        builder.setProductAction(clickEvent);

        //send the hit
        tracker.send(builder.build());
    }

    /**
     * Reports a product detail view. The Analytics hit uses a "detail" action, and the FB side
     * logs fb_mobile_content_view valued at the product's computed price.
     */
    public static void trackProductDetails(Tracker tracker, Product product, Store store, Context context) {

        com.google.android.gms.analytics.ecommerce.Product detailproduct = new com.google.android.gms.analytics.ecommerce.Product()
                .setId(product.getId())
                .setName(product.getName())
                .setPrice(product.getPrice())
                .setQuantity(product.getQtty())
                .setVariant(product.getWeight())
                .setBrand(store.getName());
        if (product.getGroups() != null) {
            detailproduct.setCategory(product.getGroups()[0]);
        }
        ProductAction detailEvent = new ProductAction("detail").setProductActionList(store.getName());

        // The same product object is added twice, once as an impression in the store's list and
        // once as the product the detail action applies to.
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addImpression(detailproduct, store.getName())
                .addProduct(detailproduct).setProductAction(detailEvent);

        if (builder != null)
            tracker.send(builder.build());

        if (context == null) return;

        Session session = (Session) context.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product");
            params.putString("fb_content_id", product.getId());
            params.putString("fb_currency", "INR");
            params.putString("fb_description", store.getBrand());

            // The store's area, brand, city and name are serialized to JSON by Gson into the
            // single fb_content string; the store brand is also sent as fb_description.
            FbContentParamModel model = new FbContentParamModel();
            model.setArea(store.getArea());
            model.setBrand(store.getBrand());
            model.setCity(store.getCity());
            model.setName(store.getName());

            params.putString("fb_content", new Gson().toJson(model));
            session.getFBLogger().logEvent("fb_mobile_content_view", product.getComputedPrice(), params);
        }
    }

    /**
     * Same as trackProductDetails except the Analytics product has no variant (weight) and the
     * action is "click" rather than "detail"; the FB content-view event is built identically.
     */
    public static void trackVariantDetails(Tracker tracker, Product product, Store store, Context context) {

        com.google.android.gms.analytics.ecommerce.Product detailproduct = new com.google.android.gms.analytics.ecommerce.Product()
                .setId(product.getId())
                .setName(product.getName())
                .setPrice(product.getPrice())
                .setQuantity(product.getQtty())
                .setBrand(store.getName());
        if (product.getGroups() != null) {
            detailproduct.setCategory(product.getGroups()[0]);
        }
        ProductAction detailEvent = new ProductAction("click").setProductActionList(store.getName());

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addImpression(detailproduct, store.getName())
                .addProduct(detailproduct).setProductAction(detailEvent);

        if (builder != null)
            tracker.send(builder.build());

        if (context == null) return;

        Session session = (Session) context.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product");
            params.putString("fb_content_id", product.getId());
            params.putString("fb_currency", "INR");
            params.putString("fb_description", store.getBrand());

            FbContentParamModel model = new FbContentParamModel();
            model.setArea(store.getArea());
            model.setBrand(store.getBrand());
            model.setCity(store.getCity());
            model.setName(store.getName());

            params.putString("fb_content", new Gson().toJson(model));
            session.getFBLogger().logEvent("fb_mobile_content_view", product.getComputedPrice(), params);
        }
    }

    /**
     * Can send two separate Analytics hits: one for the base product when its quantity is
     * positive, and one covering its units. For example, a product with quantity 2 and units u1
     * (quantity 1) and u2 (quantity 0) sends a product hit with quantity 2 and a unit hit
     * containing only u1. flag is not read.
     */
    public static void trackAddToCart(Tracker tracker, Product product, Store store, Boolean flag, Activity activity) {

        if (product.getQtty() > 0) {
            com.google.android.gms.analytics.ecommerce.Product buyproduct = new com.google.android.gms.analytics.ecommerce.Product()
                    .setId(product.getId())
                    .setName(product.getName())
                    .setPrice(product.getPrice())
                    .setQuantity(product.getQtty())
                    .setVariant(product.getWeight())
                    .setBrand(store.getName());
            if (product.getGroups() != null) {
                buyproduct.setCategory(product.getGroups()[0]);
            }
            ProductAction addEvent = new ProductAction("add").setProductActionList(store.getName());

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(buyproduct)
                    .setProductAction(addEvent);

            if (builder != null) {
                tracker.send(builder.build());
            }
        }

        // The unit hit is built only when the units list is non-null and non-empty, and it is sent
        // once after the loop.
        if (product.getUnits() != null && product.getUnits().size() > 0) {
            ProductAction addEvent = new ProductAction("add").setProductActionList(store.getName());

            HitBuilders.ScreenViewBuilder builderVariant = new HitBuilders.ScreenViewBuilder();
            for (Unit unit : product.getUnits()) {

                if (unit.getQtty() > 0) {
                    com.google.android.gms.analytics.ecommerce.Product buyVariant = new com.google.android.gms.analytics.ecommerce.Product()
                            .setId(unit.getId())
                            .setName(unit.getName())
                            .setPrice(unit.getPrice().floatValue())
                            .setQuantity(unit.getQtty())
                            .setVariant(unit.getWeight())
                            .setBrand(store.getName());
                    if (product.getGroups() != null) {
                        buyVariant.setCategory(product.getGroups()[0]);
                    }
                    // Each qualifying unit is added to the shared builder, and all units reuse the
                    // single add action created above.
                    builderVariant.addProduct(buyVariant).setProductAction(addEvent);
                }
            }
            tracker.send(builderVariant.build());
        }

        if (activity == null) return;

        Session session = (Session) activity.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product");
            params.putString("fb_content_id", product.getId());
            params.putString("fb_currency", "INR");
            params.putString("fb_description", store.getBrand());

            // Unlike the detail events, the add-to-cart content also carries the product name and
            // computed price, which is also the event's value.
            FbContentParamModel model = new FbContentParamModel();
            model.setArea(store.getArea());
            model.setBrand(store.getBrand());
            model.setItem_name(product.getName());
            model.setItem_price(product.getComputedPrice());
            model.setCity(store.getCity());
            model.setName(store.getName());

            params.putString("fb_content", new Gson().toJson(model));

            session.getFBLogger().logEvent("fb_mobile_add_to_cart", product.getComputedPrice(), params);
        }
    }

    /**
     * Reports the whole cart as one checkout hit. Every sub-order contributes its items and units,
     * and the FB fb_mobile_initiated_checkout event is valued at the cart's net amount.
     * sharedContext and its cart must be non-null, and each item's units list must be non-null.
     */
    public static void trackCheckout(Tracker tracker, SharedContext sharedContext, Activity activity) {

        List<FbContentParamModel> list = new ArrayList<>();

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        for (SubOrder o : sharedContext.getCartModel().getOrders()) {

            // A new checkout action is created per sub-order so its list name is that sub-order's
            // outlet. The builder keeps only one product action, so the list name sent is the
            // outlet of the last sub-order that added a product.
            ProductAction checkoutEvent = new ProductAction("checkout");
            checkoutEvent.setProductActionList(o.getOutletName());

            for (SubOrder.Item item : o.getItems()) {
                // Base items are included only with a positive quantity.
                if (item.getQtty() > 0) {
                    com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product()
                            .setId(item.getId())
                            .setName(item.getName())
                            .setPrice(item.getPrice())
                            .setQuantity(item.getQtty())
                            .setVariant(item.getWeight())
                            .setBrand(o.getOutletName());
                    if (item.getGroups() != null) {
                        product.setCategory(item.getGroups()[0]);
                    }
                    builder.addProduct(product).setProductAction(checkoutEvent);

                    FbContentParamModel model = new FbContentParamModel();
                    model.setBrand(o.getBrand());
                    model.setName(item.getName());
                    model.setQuantity(item.getQtty());
                    model.setItem_name(item.getName());
                    model.setItem_price(item.getPrice());
                    model.setItem_id(item.getId());

                    list.add(model);
                }

                // Units are added whatever their quantity, independently of whether the base item
                // was included.
                if (item.getUnits().size() > 0) {
                    for (Unit unit : item.getUnits()) {
                        // A unit's Analytics id joins the item id and unit id with "#" (item 42,
                        // unit 7 gives "42#7"). Custom dimension 1 set to "Variant" separates
                        // these rows from base items.
                        com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product()
                                .setId(item.getId() + "#" + unit.getId())
                                .setName(item.getName())
                                .setPrice(unit.getComputedPrice())
                                .setQuantity(unit.getQtty())
                                .setVariant(unit.getWeight())
                                .setBrand(o.getOutletName())
                                .setCustomDimension(1, "Variant");
                        if (item.getGroups() != null) {
                            product.setCategory(item.getGroups()[0]);
                        }
                        builder.addProduct(product).setProductAction(checkoutEvent);

                        FbContentParamModel model = new FbContentParamModel();
                        model.setBrand(o.getBrand());
                        model.setName(unit.getName());
                        model.setQuantity(unit.getQtty());
                        model.setItem_name(item.getName());
                        // The FB model takes the unit's plain price, while the Analytics product
                        // above uses the unit's computed price.
                        model.setItem_price(unit.getPrice());
                        model.setItem_id(item.getId() + "#" + unit.getId());

                        list.add(model);
                    }
                }
            }
        }
        tracker.send(builder.build());

        if (activity == null) return;

        Session session = (Session) activity.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product");
            params.putString("fb_currency", "INR");
            // The whole list of models from every sub-order is serialized as one JSON array into
            // fb_content.
            params.putString("fb_content", new Gson().toJson(list));
            session.getFBLogger().logEvent("fb_mobile_initiated_checkout", sharedContext.getCartModel().getNetAmount(), params);
        }
    }

    /**
     * Reports a completed purchase. Products are collected the same way as in trackCheckout, but a
     * single purchase action covers the whole hit, and the FB side uses logPurchase rather than a
     * named event.
     */
    public static void trackPurchase(Tracker tracker, SharedContext sharedContext, Activity activity) {
        List<FbContentParamModel> list = new ArrayList<>();

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        // Created once outside the loop, so every sub-order writes its transaction fields into the
        // same action.
        ProductAction purchaseEvent = new ProductAction("purchase");

        for (SubOrder o : sharedContext.getCartModel().getOrders()) {

            for (SubOrder.Item item : o.getItems()) {
                if (item.getQtty() > 0) {
                    com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product()
                            .setId(item.getId())
                            .setName(item.getName())
                            .setPrice(item.getPrice())
                            .setQuantity(item.getQtty())
                            .setVariant(item.getWeight())
                            .setBrand(o.getOutletName());
                    if (item.getGroups() != null) {
                        product.setCategory(item.getGroups()[0]);
                    }
                    // Purchase products are added without a per-product action, because
                    // setProductAction is called once per sub-order after its lines.
                    builder.addProduct(product);

                    FbContentParamModel model = new FbContentParamModel();
                    model.setBrand(o.getBrand());
                    model.setName(item.getName());
                    model.setQuantity(item.getQtty());
                    model.setItem_name(item.getName());
                    model.setItem_price(item.getPrice());
                    model.setItem_id(item.getId());

                    list.add(model);
                }

                if (item.getUnits().size() > 0) {
                    for (Unit unit : item.getUnits()) {
                        com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product()
                                .setId(item.getId() + "#" + unit.getId())
                                .setName(item.getName())
                                .setPrice(unit.getComputedPrice())
                                .setQuantity(unit.getQtty())
                                .setVariant(unit.getWeight())
                                .setBrand(o.getOutletName())
                                .setCustomDimension(1, "Variant");
                        if (item.getGroups() != null) {
                            product.setCategory(item.getGroups()[0]);
                        }
                        builder.addProduct(product);

                        FbContentParamModel model = new FbContentParamModel();
                        model.setBrand(o.getBrand());
                        model.setName(unit.getName());
                        model.setQuantity(unit.getQtty());
                        model.setItem_name(item.getName());
                        model.setItem_price(unit.getPrice());
                        model.setItem_id(item.getId() + "#" + unit.getId());

                        list.add(model);
                    }
                }
            }

            // Each pass overwrites the fields, so the sent transaction carries the last
            // sub-order's outlet, net amount, tax and delivery charge, along with the cart-wide
            // order id and promo code. With two sub-orders, only the second one's revenue remains.
            purchaseEvent
                    .setTransactionId(sharedContext.getCartModel().getOrderId())
                    .setTransactionAffiliation(o.getOutletName())
                    .setTransactionRevenue(o.getNetAmount())
                    .setTransactionTax(o.getTaxAmount())
                    .setTransactionShipping(o.getDeliveryCharge())
                    .setTransactionCouponCode(sharedContext.getCartModel().getPromoCode())
                    .setProductActionList(o.getOutletName());

            builder.setProductAction(purchaseEvent);
        }

        // When the cart has no sub-orders, no product action is ever set and the hit goes out
        // without purchase data.
        tracker.send(builder.build());


        if (activity == null) return;

        Session session = (Session) activity.getApplicationContext();
        if (session != null) {
            Bundle params = new Bundle();
            params.putString("fb_currency", "INR");
            params.putString("fb_content", new Gson().toJson(list));

            // The cart's net amount is wrapped in a BigDecimal and paired with the Indian rupee
            // Currency, matching the "INR" string sent in fb_currency.
            session.getFBLogger().logPurchase(BigDecimal.valueOf(sharedContext.getCartModel().getNetAmount()), Currency.getInstance("INR"), params);
        }
    }

}
