package in.dalvirel.dalvirel.config;

/**
 * This Config class is an auxiliary class for all app configurations.
 * ex: Server Urls, Key values etc
 */
public final class Config {

    /**
     * Checks uri whether it is Production server or Test server.
     * @return is production server or not.
     */
    public static boolean isProduction() {
        // SERVER_URL is a compile-time constant, so this result is fixed for each build. Pointing
        // SERVER_URL at any other host makes it return false.
        return Api.SERVER_URL.contains("https://api.shop.example");
    }

    public static class Api {
        public static final String API_PREFIX = "api/";

        public static final String SERVER_URL = "https://api.shop.example/";

        public static final String STORE_SHARE_URL = "https://beta.shop.example/store/";
        /**
         * Like STORE_SHARE_URL above, this ends with "/".
         */
        public static final String STORE_SHARE_URL_PRODUCTION = "https://www.shop.example/store/";
        public static final String GOOGLE_API_URL = "https://maps.googleapis.com/maps/api/";

        public static final String CITRUS_BILL_URL = API_PREFIX + "v1/tf/payment/citrus/generate/bill";
        public static final String CITRUS_LOAD_CASH_URL = API_PREFIX + "v1/tf/payment/citrus/wallet/loadCash";
        public static final String CITRUS_RETURN_URL = API_PREFIX + "v1/tf/payment/citrus/notify/me";
    }

    public static final String xClientKey = "YOUR_CLIENT_KEY";

    public static final String test_User_Password = "YOUR_TEST_USER_PASSWORD"; /*Default Test User Password*/

    public static final int NoFavourites = 2;
    public static final int NoOrderStatus = 4;
    public static final int NoAddress = 1;
    public static final int NoNotification = 5;
    public static final int NoOrders = 3;
    public static final int NoOfferZone = 6;
    public static final int NoItemInCart = 7;
    public static final int NoReviewForOutlet = 8;
    public static final int Faq = 8;
    public static final int PrivacyPolicy = 9;
    public static final int TermsAndCondition = 10;
    public static final int Freebie = 11;
    public static final int minDeliveryTime = 45;
}
