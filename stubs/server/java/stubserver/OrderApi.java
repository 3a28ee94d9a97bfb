// Stand-in for the app's backend: cart validation, orders, reviews and payment records; no gateway, so nothing is ever paid (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import static stubserver.StubServer.*;

class OrderApi {
    private static final List<Integer> CURRENT = Arrays.asList(1, 2, 3, 5, 8, 9), PAST = Arrays.asList(4, 6, 7);
    private static final int CASH_ON_DELIVERY = 2;
    private final StubServer s;

    OrderApi(StubServer s) {
        this.s = s;
        s.on("POST", "/api/v1/app/user/order/validate", this::validate);
        s.onAuth("POST", "/api/v1/app/user/([^/]+)/order/place", this::place);
        s.on("DELETE", "/api/v1/app/user/order/([^/]+)", r -> {
            JsonObject o = s.orders.get(r.p[1]);
            if (o != null && num(o, "status") == 0) {
                s.orders.remove(r.p[1]);
            }
            s.carts.values().removeIf(c -> r.p[1].equals(str(c, "orderId")));
            return ok();
        });
        s.on("GET", "/api/v1/app/user/([^/]+)/cart", r -> json(s.carts.getOrDefault(r.p[1], new JsonObject())));
        s.onAuth("GET", "/api/v1/app/user/([^/]+)/orders/(current|past|favourite)", this::list);
        s.onAuth("GET", "/api/v1/app/user/([^/]+)/order/([^/]+)", r -> {
            JsonObject o = own(r);
            return o == null ? error(404, "No such order") : json(o);
        });
        s.onAuth("PUT", "/api/v1/app/user/([^/]+)/order/([^/]+)/status/([0-9]+)", this::setStatus);
        s.onAuth("GET", "/api/v1/app/user/([^/]+)/pending-reviews", this::pendingReviews);
        s.onAuth("POST", "/api/v1/app/user/([^/]+)/reviews", r -> {
            for (JsonElement e : arr(r.json(), "orders")) {
                String orderId = str(e.getAsJsonObject(), "orderId");
                s.reviews.put(orderId != null ? orderId : newId("rv-"), e.getAsJsonObject());
            }
            return ok();
        });
        s.onAuth("POST", "/api/v1/tf/payment/user/([^/]+)/order/([^/]+)", this::pay);
        s.onAuth("GET", "/api/v1/tf/payment/user/([^/]+)/order/([^/]+)/status", r -> {
            JsonObject st = new JsonObject();
            st.addProperty("status", (int) num(s.payments.get(r.p[2]), "status"));
            return json(st);
        });
        s.onAuth("POST", "/api/v1/tf/payment/ptm/csum/generate", this::checksum);
        s.onAuth("GET", "/api/v1/tf/payment/paypal/generate/token", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("token", newId("pp-") + newId(""));
            return json(t);
        });
        s.onAuth("POST", "/api/v1/tf/payment/paypal/checkout", r -> {
            JsonObject b = r.json(), rec = s.payments.get(str(b, "orderId"));
            if (rec != null) {
                rec.addProperty("status", -1);
                rec.addProperty("reason", "No payment gateway on this server");
            }
            JsonObject res = new JsonObject();
            res.addProperty("transactionId", str(b, "transactionId"));
            res.addProperty("status", "failure");
            return json(res);
        });
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static JsonObject err(String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("msg", msg);
        e.addProperty("shortMsg", msg);
        e.addProperty("showDialog", true);
        return e;
    }

    private static float money(double v) {
        return Math.round(v * 100) / 100f;
    }

    /** Whether one of the offers (bootstrap campaigns.ads) has this promo code. */
    private boolean offered(String code) {
        for (JsonElement e : arr(obj(s.bootstrap, "campaigns"), "ads")) {
            if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "promoCode"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prices every item from the menu (units x their price, or price plus chosen variants, x qtty), then offer, delivery and tax per store;
     * an offer's promo code takes the delivery charge off as a discount (the data's offer is free delivery), an unknown one is refused
     * (err code 1001). A standard delivery is due the slowest store's minDeliveryTime (minutes) from now; a time the user scheduled stays.
     */
    private JsonObject price(JsonObject cart) {
        JsonArray to = arr(cart, "coord");
        boolean pickup = num(cart, "orderType") == 2;
        double amount = 0, discount = 0, delivery = 0, tax = 0, listFee = 0, net = 0, minutes = 0;
        JsonObject fx = null, closed = null;
        for (JsonElement e : arr(cart, "orders")) {
            JsonObject sub = e.getAsJsonObject();
            sub.remove("err");
            JsonObject st = s.store(String.valueOf(str(sub, "outletId")));
            if (st == null) {
                sub.add("err", err("This store is no longer available."));
                continue;
            }
            minutes = Math.max(minutes, num(st, "minDeliveryTime"));
            if (st.has("closed") && st.get("closed").getAsBoolean()) {
                sub.addProperty("isStoreClosedOnExpectedDelTime", true);
                closed = err(str(st, "name") + " is closed now.");
            }
            sub.addProperty("outletId", str(st, "_id"));
            sub.addProperty("outletName", str(st, "name"));
            sub.addProperty("brand", str(st, "brand"));
            sub.addProperty("area", str(st, "area"));
            sub.add("coord", st.get("coord"));
            double items = 0;
            for (JsonElement ie : arr(sub, "items")) {
                JsonObject item = ie.getAsJsonObject();
                JsonObject p = s.product(st, String.valueOf(str(item, "_id")));
                if (p == null) {
                    sub.add("err", err(str(item, "name") + " is no longer available."));
                    continue;
                }
                int qtty = (int) num(item, "qtty");
                double line = 0, variantSum = 0;
                for (JsonElement ve : arr(item, "variants")) {
                    for (JsonElement g : arr(p, "variants")) {
                        JsonObject v = StoreApi.find(arr(g.getAsJsonObject(), "items"), String.valueOf(str(ve.getAsJsonObject(), "_id")));
                        variantSum += v == null ? 0 : num(v, "price");
                    }
                }
                for (JsonElement ue : arr(item, "units")) {
                    JsonObject unit = ue.getAsJsonObject();
                    for (JsonElement me : arr(p, "units")) {
                        if (str(me.getAsJsonObject(), "id").equals(str(unit, "id"))) {
                            copyInto(me.getAsJsonObject(), unit);
                            line += num(unit, "qtty") * num(unit, "computedPrice");
                        }
                    }
                }
                if (arr(item, "units").size() == 0) {
                    line = (num(p, "price") + variantSum) * qtty;
                }
                if (qtty > num(p, "maxQty") && num(p, "maxQty") > 0) {
                    sub.add("err", err("At most " + (int) num(p, "maxQty") + " of " + str(p, "name") + " per order."));
                }
                item.addProperty("name", str(p, "name"));
                item.addProperty("avail", true);
                item.addProperty("price", num(p, "price"));
                item.addProperty("basePrice", num(p, "price"));
                item.addProperty("list", num(p, "list"));
                item.addProperty("computedPrice", money(num(p, "price") + variantSum));
                item.addProperty("netPrice", money(line));
                items += line;
            }
            JsonObject rules = obj(s.delivery, str(st, "city"));
            fx = obj(rules, "overseas");
            double offer = items * num(st, "baseOffer") / 100;
            double metres = to.size() == 2 ? distanceTo(to.get(1).getAsDouble(), to.get(0).getAsDouble(), arr(st, "coord")) : 0;
            double fee = num(rules, "baseCharge") + num(rules, "perKm") * Math.max(0, Math.ceil(metres / 1000 - num(rules, "freeKm")));
            double charge = pickup || items >= num(rules, "freeAbove") ? 0 : fee;
            double subTax = (items - offer) * num(rules, "taxPercent") / 100;
            if (items < num(st, "minOrder")) {
                JsonObject min = err("Minimum order at " + str(st, "name") + " is Rs " + (int) num(st, "minOrder") + ".");
                min.addProperty("minOrder", (int) num(st, "minOrder"));
                sub.add("err", min);
            }
            JsonObject city = s.city(str(st, "city"));
            if (!pickup && to.size() == 2 && metres > num(city, "maximumDistance") * 1000) {
                sub.add("err", err(str(st, "name") + " does not deliver to this address."));
            }
            sub.addProperty("distance", (int) metres);
            sub.addProperty("itemsAmount", money(items));
            sub.addProperty("amount", money(items));
            sub.addProperty("computedAmount", money(items));
            sub.addProperty("computedOfferAmount", money(offer));
            sub.addProperty("baseOffer", num(st, "baseOffer"));
            sub.addProperty("deliveryCharge", money(charge));
            sub.addProperty("providerDeliveryCharge", money(charge));
            sub.addProperty("listDeliveryFee", money(pickup ? 0 : fee));
            sub.addProperty("deliveryFeeSavings", money(pickup ? 0 : fee - charge));
            sub.addProperty("taxAmount", money(subTax));
            sub.addProperty("netAmount", money(items - offer + charge + subTax));
            amount += items;
            discount += offer;
            delivery += charge;
            listFee += pickup ? 0 : fee;
            tax += subTax;
            net += items - offer + charge + subTax;
            cart.addProperty("outletDistance", (int) metres);
            cart.addProperty("deliveryDistance", money(metres / 1000));
        }
        if (num(cart, "expectedDeliveryTime") == 0 || cart.has("isStandardDelivery") && cart.get("isStandardDelivery").getAsBoolean()) {
            cart.addProperty("isStandardDelivery", true);
            cart.addProperty("expectedDeliveryTime", System.currentTimeMillis() + (long) minutes * 60000);
        }
        cart.remove("err");
        String code = str(cart, "promoCode");
        if (code != null && !offered(code)) {
            JsonObject unknown = err(code + " is not a valid promo code.");
            unknown.addProperty("code", 1001);
            unknown.addProperty("showDialog", false);
            cart.add("err", unknown);
            cart.remove("promoCode");
        } else if (code != null) {
            discount += delivery;
            net -= delivery;
        }
        if (closed != null) {
            cart.add("err", closed);
        }
        if (arr(cart, "orders").size() == 0) {
            cart.add("err", err("Your cart is empty."));
        }
        cart.addProperty("amount", money(amount));
        cart.addProperty("computedAmount", money(amount));
        cart.addProperty("discountAmount", money(discount));
        cart.addProperty("deliveryCharge", money(delivery));
        cart.addProperty("listDeliveryFee", money(listFee));
        cart.addProperty("deliveryFeeSavings", money(listFee - delivery));
        cart.addProperty("taxAmount", money(tax));
        cart.addProperty("netAmount", money(net));
        cart.addProperty("isEditable", false);
        if (fx != null) {
            JsonObject od = fx.deepCopy();
            od.addProperty("amount", String.format(Locale.US, "%.2f", net * num(fx, "currencyRate")));
            od.addProperty("netAmount", String.format(Locale.US, "%.2f", net * num(fx, "currencyRate")));
            cart.add("overseasData", od);
        }
        return cart;
    }

    private static boolean hasErrors(JsonObject cart) {
        boolean any = cart.has("err");
        for (JsonElement e : arr(cart, "orders")) {
            any |= e.getAsJsonObject().has("err");
        }
        return any;
    }

    private boolean placed(String orderId) {
        return orderId != null && s.orders.containsKey(orderId) && num(s.orders.get(orderId), "status") != 0;
    }

    private Res validate(Req r) {
        JsonObject cart = r.json();
        if (placed(str(cart, "orderId"))) {
            JsonObject old = s.orders.get(str(cart, "orderId"));
            if (!PAST.contains((int) num(old, "status"))) {
                return editable(old) ? json(edit(cart, old)) : error(409, "Order Already Placed");
            }
            cart.remove("orderId"); // an ended order ordered again is a new order
        }
        if (str(cart, "orderId") == null || str(cart, "orderId").isEmpty()) {
            cart.addProperty("orderId", newId("O"));
        }
        price(cart);
        cart.addProperty("status", 0);
        cart.addProperty("isCancellable", false);
        s.orders.put(str(cart, "orderId"), cart);
        String uuid = str(cart, "uuid") != null ? str(cart, "uuid") : r.q("uuid");
        if (uuid != null) {
            s.carts.put(uuid, cart);
        }
        return json(cart);
    }

    /** Stores the priced cart as the user's order with status 1; an order not paid cash on delivery needs a paid payment record. */
    private Res place(Req r) {
        if (!r.p[1].equals(r.user)) {
            return error(403, "Not your account");
        }
        JsonObject cart = r.json();
        if (str(cart, "orderId") == null || str(cart, "orderId").isEmpty()) {
            cart.addProperty("orderId", newId("O"));
        }
        String orderId = str(cart, "orderId");
        if (placed(orderId)) {
            JsonObject old = s.orders.get(orderId);
            if (!editable(old) || !r.user.equals(str(old, "userId"))) {
                return error(409, "Order Already Placed");
            }
            edit(cart, old);
            if (num(obj(cart, "refund"), "amount") < 0 && num(s.payments.get(orderId), "status") != 1) {
                cart.add("err", err("Payment for this order has not been received."));
            }
            if (!hasErrors(cart)) {
                s.orders.put(orderId, cart);
            }
            return json(cart);
        }
        price(cart);
        cart.addProperty("userId", r.user);
        cart.addProperty("status", 0);
        int mode = (int) num(obj(cart, "payment"), "mode");
        if (!hasErrors(cart) && mode != CASH_ON_DELIVERY && num(s.payments.get(orderId), "status") != 1) {
            cart.add("err", err("Payment for this order has not been received."));
        }
        if (hasErrors(cart)) {
            return json(cart);
        }
        long now = System.currentTimeMillis();
        cart.addProperty("status", 1);
        cart.addProperty("placed", iso(now));
        cart.addProperty("createdTime", iso(now));
        cart.addProperty("isCancellable", obj(s.bootstrap, "postOrder").get("isCancellable").getAsBoolean());
        cart.addProperty("isEditable", obj(s.bootstrap, "postOrder").get("isEditable").getAsBoolean());
        cart.addProperty("paidAmount", mode == CASH_ON_DELIVERY ? 0 : num(cart, "netAmount"));
        s.orders.put(orderId, cart);
        s.carts.values().removeIf(c -> orderId.equals(str(c, "orderId")));
        return json(cart);
    }

    private static boolean editable(JsonObject o) {
        return o != null && o.has("isEditable") && o.get("isEditable").getAsBoolean() && (num(o, "status") == 1 || num(o, "status") == 2);
    }

    /** Reprices a change to a placed order; the refund is what was paid online less the new total (cash orders settle on delivery). */
    private JsonObject edit(JsonObject cart, JsonObject old) {
        price(cart);
        for (String k : new String[]{"userId", "status", "placed", "accepted", "createdTime", "expectedDeliveryTime", "isCancellable", "payment", "paidAmount"}) {
            if (old.has(k)) {
                cart.add(k, old.get(k));
            }
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("amount", num(obj(old, "payment"), "mode") == CASH_ON_DELIVERY ? 0 : money(num(old, "paidAmount") - num(cart, "netAmount")));
        cart.add("refund", refund);
        cart.addProperty("isEditable", true);
        return cart;
    }

    private JsonObject own(Req r) {
        JsonObject o = s.orders.get(r.p[2]);
        return o != null && r.user.equals(r.p[1]) && r.user.equals(str(o, "userId")) ? o : null;
    }

    private Res list(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : s.orders.values()) {
            int status = (int) num(o, "status");
            if (r.p[1].equals(r.user) && r.user.equals(str(o, "userId"))
                    && ("current".equals(r.p[2]) ? CURRENT.contains(status)
                    : "past".equals(r.p[2]) ? PAST.contains(status) : o.has("favorite") && o.get("favorite").getAsBoolean())) {
                found.add(0, o);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : found) {
            JsonObject row = o.deepCopy();
            row.add("subOrders", row.remove("orders"));
            row.addProperty("expectedDeliveryTime", String.valueOf((long) num(o, "expectedDeliveryTime")));
            row.addProperty("offerAmount", num(o, "discountAmount"));
            out.add(row);
        }
        return json(out);
    }

    private Res setStatus(Req r) {
        JsonObject o = own(r);
        if (o == null) {
            return error(404, "No such order");
        }
        int status = Integer.parseInt(r.p[3]);
        if (status == 6 && !(o.get("isCancellable").getAsBoolean() && CURRENT.contains((int) num(o, "status")))) {
            return error(409, "This order can no longer be cancelled");
        }
        o.addProperty("status", status);
        o.addProperty("isCancellable", false);
        o.addProperty("isEditable", editable(o));
        String[] names = {null, "placed", "accepted", "ready", "delivered", "pending", "cancelled", "rejected", "dispatched", "inReview"};
        if (status < names.length && names[status] != null) {
            o.addProperty(names[status], iso(System.currentTimeMillis()));
        }
        if (str(r.json(), "reason") != null) {
            o.addProperty("cancelReason", str(r.json(), "reason"));
        }
        return ok();
    }

    private static JsonObject range(String label, String... questions) {
        JsonObject range = new JsonObject(), q = new JsonObject();
        for (String question : questions) {
            q.addProperty(question, false);
        }
        range.addProperty("label", label);
        range.add("questions", q);
        return range;
    }

    /** Delivered orders of the user with no review yet, each asking about the store (riders are not tracked here). */
    private Res pendingReviews(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject o : s.orders.values()) {
            if (r.p[1].equals(r.user) && r.user.equals(str(o, "userId")) && num(o, "status") == 4 && !s.reviews.containsKey(str(o, "orderId"))) {
                JsonObject store = new JsonObject(), title = new JsonObject(), comments = new JsonObject(), rider = new JsonObject(), row = new JsonObject();
                store.addProperty("showSection", true);
                store.addProperty("sectionHeader", "How was your order from " + str(arr(o, "orders").get(0).getAsJsonObject(), "outletName") + "?");
                title.add("negative", range("What went wrong?", "Items missing", "Late delivery", "Poor quality"));
                title.add("moderate", range("What could be better?", "Packaging", "Delivery time", "Taste"));
                title.add("positive", range("What did you like?", "Quality", "Packaging", "On time"));
                store.add("title", title);
                comments.addProperty("label", "Comments");
                comments.addProperty("value", "");
                store.add("comments", comments);
                rider.addProperty("showSection", false);
                rider.add("title", title.deepCopy());
                rider.add("comments", comments.deepCopy());
                row.addProperty("orderId", str(o, "orderId"));
                row.add("store", store);
                row.add("rider", rider);
                list.add(row);
            }
        }
        JsonObject res = new JsonObject();
        res.add("orders", list);
        return json(res);
    }

    /** Keeps one payment record per order. Status 0 opens it with a transactionId; a claimed success is refused, as no gateway confirms it. */
    private Res pay(Req r) {
        if (!r.p[1].equals(r.user)) {
            return error(403, "Not your account");
        }
        JsonObject b = r.json(), rec = s.payments.get(r.p[2]);
        int status = (int) num(b, "status");
        if (rec == null || status == 0) {
            rec = b.deepCopy();
            rec.addProperty("transactionId", newId("T"));
            rec.addProperty("orderId", r.p[2]);
            rec.addProperty("status", 0);
            s.payments.put(r.p[2], rec);
        }
        if (status == -1) {
            rec.addProperty("status", -1);
            rec.addProperty("reason", str(b, "reason"));
        }
        JsonObject res = rec.deepCopy();
        if (status == 1) {
            res.addProperty("status", -1);
            res.addProperty("reason", "No payment gateway confirmed this transaction");
        }
        return json(res);
    }

    /** Returns the request with CHECKSUMHASH, a SHA-256 over its sorted fields. */
    private Res checksum(Req r) throws Exception {
        JsonObject b = r.json();
        b.remove("CHECKSUMHASH");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : toMap(b).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue().isJsonNull() ? "" : e.getValue().getAsString()).append('|');
        }
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", x));
        }
        b.addProperty("CHECKSUMHASH", hex.toString());
        return json(b);
    }

    private static Map<String, JsonElement> toMap(JsonObject o) {
        Map<String, JsonElement> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }
}
