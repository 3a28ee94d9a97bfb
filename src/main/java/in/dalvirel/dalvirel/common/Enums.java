/*
 * Groups constants into nested holder classes by topic: order states, payment modes, delivery
 * types, content layout keys and variant kinds. Only the ContentType strings are final, so only
 * they are compile-time constants usable as switch case labels, while the other fields are static
 * but can be reassigned.
 */
package in.dalvirel.dalvirel.common;

public class Enums {

    /**
     * Codes run from 0 to 9 with no gaps or repeats, so each status has its own distinct number.
     */
    public static class OrderStatus {
        public static int New = 0;
        public static int Placed = 1;
        public static int Accepted = 2;
        public static int Ready = 3;
        public static int Delivered = 4;
        public static int Pending = 5;
        public static int Cancelled = 6;
        public static int Rejected = 7;
        public static int Dispatched = 8;
        public static int InReview = 9;
    }

    /**
     * Mode codes skip 0 and 4, and None uses -1 so it differs from every other code.
     */
    public static class PaymentMode {
        public static int None = -1;
        public static int Paytm = 1;
        public static int CashOnDelivery = 2;
        public static int CardNetBanking = 3;
        public static int Paypal = 5;
        public static int RazorPay = 6;
    }

    /**
     * Only 1 and 2 are assigned here, so 0 matches neither type.
     */
    public static class DeliveryType {
        public static int Delivery = 1;
        public static int Pickup = 2;
    }

    /**
     * The keys are lowercase, and the two column keys contain a hyphen, so comparisons must use
     * exactly these spellings.
     */
    public static class ContentType {
        public static final String BODY = "body";
        public static final String STORE = "store";
        public static final String LINE = "line";
        public static final String CAROUSEL = "carousel";
        public static final String PROMOTION = "promotion";
        public static final String TITLE = "title";
        public static final String SMALL = "small";
        public static final String BIG = "big";
        public static final String INLINE = "inline";
        public static final String CHAIN = "chain";
        public static final String WEBVIEW = "webview";
        public static final String HORIZONTAL = "horizontal";
        public static final String VERTICAL = "vertical";
        public static final String COLUMN2 = "column-2";
        public static final String COLUMN1 = "column-1";
        public static final String TILES = "tiles";
        public static final String FOOTER = "footer";
        public static final String PLAIN = "plain";
        public static final String CATEGORY = "category";
        public static final String EMPTY = "empty";
        public static final String SUBTITLE = "subtitle";
    }

    /**
     * Unlike the ContentType keys, these names are capitalised and the fields are not final.
     */
    public static class VariantsType {
        public static String Crust = "Crust";
        public static String Attrs = "Attrs";
        public static String Extra = "Extra";
        public static String Message = "Message";
        public static String Photo = "Photo";
        public static String Weight = "Weight";
        public static String Shape = "Shape";
        public static String Flavours = "Flavours";
        public static String Addons = "Addons";
    }
}
