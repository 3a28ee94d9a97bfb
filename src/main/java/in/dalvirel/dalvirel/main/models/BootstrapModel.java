/*
 * Holds the bootstrap configuration that Gson builds from JSON: cities with their delivery slots,
 * Cod rules, contacts and distance limits, plus support links, per-platform update settings,
 * campaign ads and message strings. The logic sits in slot handling: Service.Slot turns its minute
 * triples into a sorted map of SlotTime keyed by a time label, and City picks the slot for an
 * outlet type to decide whether today's slots are still open and how long until the next one
 * starts. Some getters supply defaults instead of raw fields, such as the first city, an empty
 * city list, a fallback country code and a 120 OTP wait.
 */
package in.dalvirel.dalvirel.main.models;

import com.google.gson.annotations.SerializedName;

import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.util.DateUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BootstrapModel {

    /**
     * Offer list with its own ad interval; Campaigns carries a separate ads list and interval.
     */
    public class Promotions {

        private int adsInterval;

        private List<PromotionsModel> offers;

        public List<PromotionsModel> getOffers() {
            return offers;
        }

        public int getAdsInterval() {
            return adsInterval;
        }
    }

    @com.google.gson.annotations.SerializedName(value = "campaigns")
    private Campaigns campaigns;

    public Campaigns getCampaigns() {
        return campaigns;
    }

    public class PostOrder {
        private boolean isEditable = false;
        private boolean isCancellable = false;

        public boolean isEditable() {
            return isEditable;
        }

        public boolean isCancellable() {
            return isCancellable;
        }
    }

    /**
     * Campaign settings: a promo id, topic names, the ads and an ad interval; each field stays
     * null or zero when absent from the JSON.
     */
    public class Campaigns {

        @SerializedName(value = "paytmPromoId")
        private String paytmPromoId;

        private String[] subTopics;

        private List<PromotionsModel> ads;

        private int adsInterval;

        public String getPaytmPromoId() {
            return paytmPromoId;
        }

        public String[] getSubTopics() {
            return subTopics;
        }

        public List<PromotionsModel> getAds() {
            return ads;
        }

        public int getAdsInterval() {
            return adsInterval;
        }
    }

    /**
     * Service availability for a city. Its fields have package access, so City reads the slot list
     * directly when matching an outlet type.
     */
    public static class Service {
        boolean available;
        String desc;
        List<Slot> slots;

        public boolean isAvailable() {
            return available;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Timetable for one outlet type; City.getAvailableSlots compares outletType with the
         * requested type to pick it.
         */
        public class Slot {
            int outletType;
            private Map<String, SlotTime> availableSlots;

            // Each entry holds minutes of the day: start, end and cutoff
            int times[][];

            /**
             * Builds a new TreeMap from times on every call and overwrites the field with it, so
             * the result always reflects the current times. The entry {540, 720, 480} gets the key
             * "09:00 AM-12:00 PM"; because the hour stays in 24-hour form, string order of keys
             * follows clock order of start times. Expects times to be set.
             */
            public Map<String, SlotTime> getAvailableSlots() {
                availableSlots = new TreeMap<>();
                for (int[] timeOfDay : times) {
                    String key = "";
                    // Only entries with three values get a label; shorter ones share the empty
                    // key, which sorts first, so each such entry replaces the previous one and
                    // only the last survives.
                    if (timeOfDay.length > 2) {
                        key = getHHMM(timeOfDay[0]) + "-" + getHHMM(timeOfDay[1]);
                    }
                    availableSlots.put(key, new SlotTime(timeOfDay));
                }
                return availableSlots;
            }

            /**
             * Turns minutes of the day into zero-padded HH:MM with the hour wrapped at 24 and kept
             * in 24-hour form, then adds PM from hour 12 on: 780 gives "13:00 PM" and 1500 gives
             * "01:00 AM".
             */
            String getHHMM(int times) {
                long minutes = times % 60;
                long hours = times / 60 % 24;
                String time =
                        String.format("%02d:%02d", hours, minutes);

                return time + ((hours >= 12) ? " PM" : " AM");
            }

            /**
             * One slot in minutes of the day; City reads start and cutoff straight from the
             * private fields, which nesting permits.
             */
            public class SlotTime {
                private final int start;
                private final int end;
                private final int cutoff;

                public SlotTime(int[] timeOfDay) {
                    // A triple is copied as start, end and cutoff. A shorter entry, which needs at
                    // least one value, becomes a zero-length slot at its first value with cutoff
                    // -1; since -1 lies below any non-negative current minute, such a slot makes
                    // isTodaySlotAvailable return false.
                    if (timeOfDay.length > 2) {
                        this.start = timeOfDay[0];
                        this.end = timeOfDay[1];
                        this.cutoff = timeOfDay[2];
                    } else {
                        this.start = timeOfDay[0];
                        this.end = timeOfDay[0];
                        this.cutoff = -1;
                    }
                }

                public int getEnd() {
                    return end;
                }

                public int getStart() {
                    return start;
                }

                public int getCutoff() {
                    return cutoff;
                }
            }
        }
    }

    /**
     * Update settings per platform, one object for Android and one for iOS; only the Android side
     * has a setter.
     */
    public class TFAPP {
        public Android android;
        public IOS iOS;

        public Android getAndroid() {
            return android;
        }

        public void setAndroid(Android android) {
            this.android = android;
        }

        public IOS getiOS() {
            return iOS;
        }
    }

    public class IOS {
        private boolean updateAvail;
        private String updateReason;
        private boolean forceUpdate;
        private String forceReason;

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getForceReason() {
            return forceReason;
        }

        public boolean isUpdateAvail() {
            return updateAvail;
        }

        public String getUpdateReason() {
            return updateReason;
        }
    }

    /**
     * Gson maps JSON keys to field names, so the Android keys are force and reason even though the
     * getters read isForceUpdate and getForceReason, while IOS uses forceUpdate and forceReason.
     */
    public class Android {
        private String reason;
        private String updateReason;
        private boolean updateAvail;
        private boolean force;
        private String playStoreId;
        private String shareUrl;

        public boolean isForceUpdate() {
            return force;
        }

        public String getForceReason() {
            return reason;
        }

        public String getUpdateReason() {
            return updateReason;
        }

        public boolean isUpdateAvail() {
            return updateAvail;
        }

        public String getPlayStoreId() {
            return playStoreId;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    /**
     * Disabled flag and message for the pickup case under Cod; AtDiscount and AtUsa share the same
     * shape.
     */
    public class AtPickup {
        private boolean disabled;
        private String message;

        public boolean isDisabled() {
            return disabled;
        }

        public String getMessage() {
            return message;
        }
    }

    public class AtDiscount {

        private boolean disabled;
        private String message;

        public boolean isDisabled() {
            return disabled;
        }

        public String getMessage() {
            return message;
        }
    }

    public class AtUsa {

        private boolean disabled;
        private String message;

        public boolean isDisabled() {
            return disabled;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Support links and contact text; mobile alone has a setter, so it can be replaced after
     * parsing.
     */
    public class Support {
        private String facebook;
        private String twitter;
        private String email;
        private String website;
        private String privacyPolicy;
        private String termOfUse;
        private String about;
        private String imageUrl;

        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getPrivacy() {
            return privacyPolicy;
        }

        public String getTermOfUse() {
            return termOfUse;
        }

        public String getAbout() {
            return about;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Number arrays for the city; either may be null when the JSON omits it.
     */
    public class Contact {
        public String[] mobile;
        public String[] landline;

        public String[] getMobile() {
            return mobile;
        }

        public String[] getLandline() {
            return landline;
        }
    }

    /**
     * A city's Cod settings: an overall disabled flag and message, plus pickup, discount and AtUsa
     * sub-settings, each a separate object that is null when the JSON omits it.
     */
    public class Cod {

        private boolean disabled;

        private String message;

        private AtPickup atPickup;

        private AtDiscount atDiscount;

        private AtUsa atUsa;

        public boolean isDisabled() {
            return disabled;
        }

        public String getMessage() {
            return message;
        }

        public AtPickup getAtPickup() {
            return atPickup;
        }

        public AtDiscount getAtDiscount() {
            return atDiscount;
        }

        public AtUsa getAtUsa() {
            return atUsa;
        }
    }

    public Support support;

    public class WebApp {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    private WebApp webApp;

    /**
     * One city with its service slots, Cod rules, contacts and distance limits. The slot methods
     * read the clock through DateUtil on each call, so results change over the day.
     */
    public class City {


        private String name;

        private boolean available;

        private String id;

        private String address;

        private Service service;

        private Cod cod;

        private Contact contact;
        private String subIds;
        private int maximumDistance;
        private int defaultDistance;
        private boolean isSupportCallEnabled;

        @com.google.gson.annotations.SerializedName(value = "promotion")
        public Contact getContact() {
            return contact;
        }

        public Cod getCod() {
            return cod;
        }

        public String getAddress() {
            return address;
        }

        public boolean isAvailable() {
            return available;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public Service getService() {
            return service;
        }

        /**
         * Returns the map of the first slot whose outletType matches, built fresh by
         * Slot.getAvailableSlots, or an immutable empty map when none matches. Expects service and
         * its slot list to be present.
         */
        public Map<String, Service.Slot.SlotTime> getAvailableSlots(int outletType) {
            for (Service.Slot slot : service.slots) {
                if (slot.outletType == outletType)
                    return slot.getAvailableSlots();
            }
            return Collections.emptyMap();
        }

        /**
         * Formats a span of minutes without wrapping at a day: 95 gives "01h 35min" and 1500 gives
         * "25h 00min".
         */
        String getHMM(int times) {
            final int minutes = times % 60;
            final int hours = times / 60;
            String time =
                    String.format("%02dh %02dmin", hours, minutes);
            return time;
        }

        /**
         * Returns "Next day" once any cutoff for this outlet type has passed. Otherwise it walks
         * slots in key order and returns the wait until the start of the first slot whose cutoff
         * is at or before its start: start 600 at minute 505 gives "01h 35min". Returns null when
         * no slot qualifies, including an empty map. The map is built and the clock read both here
         * and inside isTodaySlotAvailable.
         */
        public String nextLeastAvailableSlot(int outletType) {
            long currentTimeInMins = DateUtil.getCurrentTimeInMins();
            Map<String, Service.Slot.SlotTime> availableSlots = getAvailableSlots(outletType);
            if (isTodaySlotAvailable(outletType)) {
                for (Map.Entry<String, Service.Slot.SlotTime> slot : availableSlots.entrySet()) {
                    if (slot.getValue().cutoff <= slot.getValue().start) {
                        return getHMM((int) (slot.getValue().getStart() - currentTimeInMins));
                    }
                }
            } else {
                return "Next day";
            }
            return null;
        }

        /**
         * True only while the current minute is at or before every slot's cutoff: cutoffs 480 and
         * 900 at minute 600 give false because 600 passed 480. An empty map, such as for an
         * unmatched outlet type, gives true.
         */
        public boolean isTodaySlotAvailable(int outletType) {
            Map<String, Service.Slot.SlotTime> availableSlots = getAvailableSlots(outletType);
            long currentTimeInMins = DateUtil.getCurrentTimeInMins();
            for (Service.Slot.SlotTime slot : availableSlots.values()) {
                if (currentTimeInMins > slot.cutoff) {
                    return false;
                }
            }
            return true;
        }

        public String getSubIds() {
            return subIds;
        }

        public int getDefaultDistance() {
            return defaultDistance;
        }

        public int getMaximumDistance() {
            return maximumDistance;
        }

        public boolean isSupportCallEnabled() {
            return isSupportCallEnabled;
        }
    }

    private List<City> cities;

    public String getCountry() {
        return country;
    }

    private String country;

    private String supportedCountry[];

    /**
     * Returns null for a missing or empty list, unlike getCities, which substitutes an empty list.
     */
    public City getCity() {
        if (cities != null && cities.size() > 0) {
            return cities.get(0);
        }
        return null;
    }

    private AppMessage message;

    public AppMessage getMessage() {
        return message;
    }

    public void setMessage(AppMessage message) {
        this.message = message;
    }

    /**
     * Message strings for the no-outlets case and two payment notices.
     */
    public class AppMessage {
        private String noOutletsFound;
        private String cardMessage;
        private String paypalMessage;

        public String getNoOutletsFound() {
            return noOutletsFound;
        }

        public String getCardMessage() {
            return cardMessage;
        }

        public String getPaypalMessage() {
            return paypalMessage;
        }
    }

    /**
     * Substitutes the one-entry default only for an empty array; a missing field stays null and is
     * returned as null.
     */
    public String[] getSupportedCountry() {
        if (supportedCountry != null && supportedCountry.length == 0) {
            String defaultCountry[] = {"IN (+91)"};
            return defaultCountry;
        } else {
            return supportedCountry;
        }
    }

    private int otpWaitTime;

    /**
     * Zero or a negative value, including a field absent from the JSON, falls back to 120.
     */
    public int getOtpWaitTime() {
        if (otpWaitTime > 0)
            return otpWaitTime;

        return 120;
    }

    /**
     * Fixed at 30000 whatever the parsed data holds; no field backs it.
     */
    public long getTimeOut() {
        return 30000L;
    }

    private String refundMsg;

    public String getRefundMsg() {
        return refundMsg;
    }

    private String cartNonEditableMsg;

    public String getCartNonEditableMsg() {
        return cartNonEditableMsg;
    }

    private String pickAlternative;

    public String getPickAlternative() {
        return pickAlternative;
    }

    private PostOrder postOrder;

    public PostOrder getPostOrder() {
        return postOrder;
    }

    private String reviewCartEmptyMsg;

    public String getReviewCartEmptyMsg() {
        return reviewCartEmptyMsg;
    }

    private String storeShareOfferMesage;

    public String getStoreShareOfferMesage() {
        return storeShareOfferMesage;
    }

    public void setStoreShareOfferMesage(String storeShareOfferMesage) {
        this.storeShareOfferMesage = storeShareOfferMesage;
    }

    private String storeViewType;

    public String getStoreViewType() {
        return storeViewType;
    }

    private String slogan;

    public String getSlogan() {
        return slogan;
    }


    private boolean isMenuCacheEnabled;
    public boolean isMenuCacheEnabled() {
        return isMenuCacheEnabled;
    }

    private boolean razorPayEnabled;

    public boolean isRazorPayEnabled() {
        return razorPayEnabled;
    }

    private int razorPayMinSdkVersion;

    public int getRazorPayMinSdkVersion() {
        return razorPayMinSdkVersion;
    }

    /**
     * The field name tf_app doubles as its JSON key under Gson's default naming.
     */
    private TFAPP tf_app;

    public TFAPP getTf_app() { return tf_app; }

    /**
     * Never null: an absent list reads as an immutable empty list, so callers cannot add to it.
     */
    public List<City> getCities() {
        return cities == null ? Collections.<City>emptyList() : cities;
    }

    public Support getSupport() {
        return support;
    }

    public void setSupport(Support support) {
        this.support = support;
    }

    public WebApp getWebApp() {
        return webApp;
    }
}
