package in.dalvirel.dalvirel;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.di.ApplicationComponent;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Tile;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.repository.IUserDetailsCloudServiceAPIs;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;
import in.dalvirel.dalvirel.util.Utils;
import java.lang.reflect.Field;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One whole path through the app's own repositories against the stand-in server, and the app's addresses without the server setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerPathTest {

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void signUpVerifyOrderCashAndSeeItCurrent() throws Exception {
        AppHost.startServer();
        ApplicationComponent graph = ((Session) AppHost.app()).getComponent();
        SharedContext shared = graph.sharedContext();
        UserDetailsRepository users = graph.userDetailsRepository();
        String uuid = Utils.getDeviceUuid(AppHost.app());

        UserCredential signedUp = users.signup(new SignInSignUpRequest("Asha", "asha@path.example", "919876512345", "secret123", uuid));
        assertNotNull(signedUp.getAccessToken());
        shared.setUserCredential(signedUp);
        users.saveAuthLocal(signedUp);
        shared.getUserPreferences().merge(users.userInfo(), true);
        String userId = shared.getUserPreferences().getId();
        assertNotNull(userId);

        assertTrue(users.triggerOTP(new OTPModel.Builder().setEmail("asha@path.example").setMobile("919876512345").build()));
        UserCredential verified = users.verifyOTP(AppHost.server.lastOtp("919876512345"), false);
        assertNotNull(verified);
        shared.setUserCredential(verified);
        users.saveAuthLocal(verified);

        StoreListResponse near = graph.restaurantRepository().getStoreList(13.0827, 80.2707, false, null, "chennai", 0, null, null, uuid, userId);
        assertTrue(near.getStoresCount() > 0);
        Utils.setMasterOutletList(near.getTiles(), shared);
        Store store = null;
        for (Tile t : near.getTiles()) {
            if ("store".equals(t.getType()) && store == null) store = t.getData().getData();
        }
        OutletMenuListResponseDataModel groups = graph.restaurantRepository().getOutletMenuGroups(store.getId(), null, null);
        assertTrue(groups.getGroupNames().size() > 0);
        OutletMenuListResponseDataModel menu = graph.restaurantRepository().getOutletMenuLists(store.getId(), null, groups.getFirstGroupName(), null);
        Product product = menu.getItems().get(0);

        new CartValidator(shared).updateOrderInRestaurant(store.getId(), 1, product, false);
        CartModel cart = shared.getCartModel();
        cart.setCoord(new double[]{80.2707, 13.0827});
        cart.setUserId(userId);
        cart.setMobile("919876512345");
        shared.setCartModel(graph.orderRepository().validate(cart, "placeorder"));
        cart = shared.getCartModel();
        assertNotNull(cart.getOrderId());
        assertEquals(product.getName(), cart.getOrders().get(0).getItems().get(0).getName());
        assertTrue(cart.getNetAmount() > 0);

        cart.setPayment(new CartModel.Payment().setMode(Enums.PaymentMode.CashOnDelivery));
        cart.setAmount(cart.getNetAmount());
        CartModel placed = graph.orderRepository().placeOrder(userId, cart);
        assertEquals(1, placed.getStatus());

        List<PastOrdersDataModel> current = users.getCurrentOrder(userId);
        assertEquals(1, current.size());
        assertEquals(cart.getOrderId(), current.get(0).getOrderId());
    }

    @Test
    public void withoutTheSettingTheAppKeepsItsAddresses() throws Exception {
        System.clearProperty("dalvirel.server");
        IUserDetailsCloudServiceAPIs api = answeredHere(((Session) AppHost.app()).getComponent().restClientService());
        api.signup(new SignInSignUpRequest("Asha", "a@b.example", "919876512345", "secret123", "dev")).execute();
        assertTrue(sent, sent.startsWith("https://api.example/api/v1/app/user/identity/signup"));
        api.getLocationAddress("13.0827,80.2707").execute();
        assertTrue(sent, sent.startsWith("https://maps.googleapis.com/maps/api/geocode/json?key="));
        System.setProperty("dalvirel.server", "http://127.0.0.1:9/");
        api.getLocationAddress("13.0827,80.2707").execute();
        assertTrue(sent, sent.startsWith("http://127.0.0.1:9/maps/api/geocode/json?key="));
    }

    private String sent;

    /** The app's Retrofit and client with one last interceptor that notes the URL a request leaves with and answers without the network. */
    private IUserDetailsCloudServiceAPIs answeredHere(RestClientService rest) throws Exception {
        Field f = RestClientService.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        Retrofit app = (Retrofit) f.get(rest);
        OkHttpClient client = ((OkHttpClient) app.callFactory()).newBuilder().addInterceptor(chain -> {
            sent = chain.request().url().toString();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "")).build();
        }).build();
        return app.newBuilder().client(client).build().create(IUserDetailsCloudServiceAPIs.class);
    }
}
