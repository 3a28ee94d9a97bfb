package in.dalvirel.dalvirel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.dalvirel.dalvirel.common.FbContentParamModel;
import in.dalvirel.dalvirel.framework.exception.ErrorMsg;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.menu.models.Menu;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.order.models.LogBody;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.OutletReviewInfoModel;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.Stores;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.PastOrderSubOrder;
import in.dalvirel.dalvirel.user.models.UserQuery;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModelsJsonTest {

    private final Gson gson = new Gson();

    private JsonObject json(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    @Test
    public void location() {
        PlacesPrediction p = gson.fromJson("{\"predictions\":[{\"id\":\"i\",\"place_id\":\"P1\",\"description\":\"Anna Nagar\"}]}", PlacesPrediction.class);
        assertEquals("P1", p.getPredictions().get(0).getPlace_id());
        assertEquals("Anna Nagar", p.getPredictions().get(0).getDescription());
        DistanceMatrix d = gson.fromJson("{\"rows\":[{\"elements\":[{\"distance\":{\"text\":\"1.2 km\",\"value\":1200}},{}]}]}", DistanceMatrix.class);
        assertEquals(1200, d.getRows().get(0).getElements().get(0).getDistance().getValue());
        assertEquals(null, d.getRows().get(0).getElements().get(1).getDistance());
        assertEquals(1, gson.fromJson("{\"status\":1}", PaymentStatus.class).getStatus());
        RecentLocation r = gson.fromJson("{\"id\":\"P1\",\"description\":\"Anna Nagar\"}", RecentLocation.class);
        r.setColumId(7);
        RecentLocation back = gson.fromJson(gson.toJson(r), RecentLocation.class);
        assertEquals("P1", back.getId());
        assertEquals("Anna Nagar", back.getDescription());
        assertEquals(0, back.getColumId());
    }

    @Test
    public void outlet() {
        TileContent t = gson.fromJson("{\"_id\":\"s1\",\"name\":\"Cafe\",\"brand\":\"cafe\",\"rating\":4.5,\"label\":\"Pizza\","
                + "\"colorCode\":\"#FF0000\",\"openCart\":true,\"category\":\"pizza\",\"message\":\"m\",\"promoCode\":\"P10\","
                + "\"strikeDesc\":\"s\",\"tagUrl\":\"u\",\"contentUrl\":\"c\",\"desc1\":\"d\"}", TileContent.class);
        assertEquals("s1", t.getId());
        assertEquals(4.5f, t.getRating(), 0f);
        assertEquals("Pizza", t.getLabel());
        assertEquals("#FF0000", t.getColorCode());
        assertTrue(t.isOpenCart());
        assertEquals("P10", t.getPromoCode());
        assertEquals("d", t.getDesc1());
        assertEquals("s1", gson.fromJson("{\"stores\":[{\"_id\":\"s1\"}]}", Stores.class).getStores().get(0).getId());

        String range = "{\"label\":\"L\",\"questions\":{\"Late\":false,\"Cold\":false}}";
        String rate = "{\"showSection\":true,\"sectionHeader\":\"H\",\"title\":{\"negative\":" + range + ",\"moderate\":" + range
                + ",\"positive\":" + range + "},\"comments\":{\"label\":\"Say\"}}";
        ReviewModel review = gson.fromJson("{\"orders\":[{\"orderId\":\"o1\",\"store\":" + rate + ",\"rider\":" + rate + "}]}", ReviewModel.class);
        ReviewModel.OrderRating.RateType store = review.getOrders().get(0).getStore();
        assertTrue(store.isShowSection());
        assertEquals("Say", store.getComments().getLabel());
        assertEquals("Late", store.getTitle().getNegative().getQuestions().keySet().iterator().next());
        store.setRating(2);
        store.getComments().setValue("slow");
        store.getTitle().getNegative().getQuestions().put("Late", true);
        JsonObject posted = json(review).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("o1", posted.get("orderId").getAsString());
        assertEquals(2f, posted.getAsJsonObject("store").get("rating").getAsFloat(), 0f);
        assertEquals("slow", posted.getAsJsonObject("store").getAsJsonObject("comments").get("value").getAsString());
        assertTrue(posted.getAsJsonObject("store").getAsJsonObject("title").getAsJsonObject("negative")
                .getAsJsonObject("questions").get("Late").getAsBoolean());

        LogPushData push = new LogPushData();
        push.setEvent("open");
        push.setDeviceInfo(Collections.<String, Object>singletonMap("brand", "x"));
        assertEquals("open", json(push).get("event").getAsString());
        assertEquals("x", json(push).getAsJsonObject("deviceInfo").get("brand").getAsString());

        OutletReviewInfoModel info = gson.fromJson("{\"userName\":\"U\",\"date\":\"2020-01-02T00:00:00.000Z\",\"ratings\":4,\"comments\":\"ok\"}", OutletReviewInfoModel.class);
        assertEquals("U", info.getUserName());
        assertEquals(4f, info.getRatings(), 0f);
        assertEquals("2020-01-02T00:00:00.000Z", info.getDate());
    }

    @Test
    public void paymentAndOrder() {
        Payment init = new Payment();
        init.setStatus(0);
        init.setAmount(120.5f);
        init.setEmail("a@b.c");
        init.setMobile("919876543210");
        init.setUserType(1);
        init.setMode(3);
        JsonObject sent = json(init);
        assertEquals(0, sent.get("status").getAsInt());
        assertEquals(120.5f, sent.get("amount").getAsFloat(), 0f);
        assertEquals(1, sent.get("userType").getAsInt());
        assertFalse(sent.has("transactionId"));
        Payment reply = gson.fromJson("{\"transactionId\":\"T1\",\"mode\":5,\"status\":1,\"orderId\":\"O1\",\"amount\":99.5,\"paypalTxnId\":\"PP\"}", Payment.class);
        assertEquals("T1", reply.getTransactionId());
        assertEquals(5, reply.getMode());
        assertEquals(1, reply.getStatus());
        assertEquals("O1", reply.getOrderId());
        assertEquals(99.5f, reply.getAmount(), 0f);
        assertEquals("PP", reply.getPaypalTxnId());

        LogData log = new LogData();
        log.setLevel("error");
        log.setSource("dalvirel - android");
        LogBody body = new LogBody();
        body.setUrl("u");
        body.setStacktrace("trace");
        log.setBody(body);
        JsonObject l = json(log);
        assertEquals("error", l.get("level").getAsString());
        assertEquals("trace", l.getAsJsonObject("body").get("stacktrace").getAsString());

        PayPalRequestBody pp = new PayPalRequestBody();
        pp.setOrderId("O1");
        pp.setCurrencyCode("USD");
        pp.setAmount("10.00");
        pp.setTransactionId("T1");
        pp.setPaymentNonce("N");
        assertEquals("{\"orderId\":\"O1\",\"currencyCode\":\"USD\",\"amount\":\"10.00\",\"transactionId\":\"T1\",\"paymentNonce\":\"N\"}", gson.toJson(pp));

        assertEquals("no service", gson.fromJson("{\"err\":\"no service\"}", ErrorMsg.class).getErr());
    }

    @Test
    public void user() {
        PastOrderSubOrder sub = gson.fromJson("{\"brand\":\"cafe\",\"rider\":{\"_id\":\"r1\",\"name\":\"ravi\",\"mobile\":\"98\",\"brandName\":\"b\"}}", PastOrderSubOrder.class);
        assertEquals("cafe", sub.getBrand());
        assertEquals("r1", sub.getRider().get_id());
        assertEquals("ravi", sub.getRider().getName());
        assertEquals("98", sub.getRider().getMobile());
        assertEquals("b", sub.getRider().getBrandName());

        CancellationReason reason = new CancellationReason();
        reason.setReason("late");
        assertEquals("{\"reason\":\"late\"}", gson.toJson(reason));

        UserQuery q = new UserQuery();
        q.setEmail("a@b.c");
        q.setMobile("98");
        q.setArea("Adyar");
        q.setCity("Chennai");
        q.setMessage("hi");
        assertEquals("{\"email\":\"a@b.c\",\"mobile\":\"98\",\"area\":\"Adyar\",\"city\":\"Chennai\",\"message\":\"hi\"}", gson.toJson(q));
    }

    @Test
    public void menu() {
        ProductList list = gson.fromJson("{\"menu\":{\"items\":{\"p1\":{\"_id\":\"p1\",\"name\":\"Idli\"}}}}", ProductList.class);
        assertEquals("Idli", list.getMenu().getItems().get("p1").getName());
        assertEquals("p1", list.getMenu().getItems().get("p1").getId());
        Menu.Category c = gson.fromJson("{\"name\":\"Breakfast\",\"itemIds\":[\"p1\",\"p2\"]}", Menu.Category.class);
        assertEquals("Breakfast", c.getName());
        assertEquals("p2", c.getItemIds()[1]);

        FbContentParamModel fb = new FbContentParamModel();
        fb.setItem_id("p1");
        fb.setItem_name("Idli");
        fb.setItem_price(40f);
        fb.setQuantity(2);
        fb.setBrand("cafe");
        assertEquals("{\"item_id\":\"p1\",\"item_name\":\"Idli\",\"item_price\":40.0,\"quantity\":2,\"brand\":\"cafe\"}", gson.toJson(fb));
    }
}
