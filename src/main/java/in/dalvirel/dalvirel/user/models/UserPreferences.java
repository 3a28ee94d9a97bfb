/*
 * Holds one user's profile and app state (ids, contact details, verification flags, addresses,
 * wishlist, locations and push token) as a mutable bean that is passed to and from the user
 * endpoints and the local store. Profile setters return this so calls can be chained. merge folds
 * a newer copy into this one and keeps the current values wherever the incoming copy has nothing.
 * It hands the address list to mergeAddress, which appends incoming addresses whose profile is not
 * already present. The getters for addresses and wishlist never return null.
 */
package in.dalvirel.dalvirel.user.models;

import android.content.Context;

import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class UserPreferences {

    /**
     * Null until set. UserDetailsCloudService.getUserData merges the wishlist of a locally stored
     * copy into the fetched data only when that copy's id is null.
     */
    private String _id = null;

    /**
     * The Context constructor fills this from Utils.getDeviceUuid; otherwise it stays null until
     * set.
     */
    private String uuid = null;

    private String email;

    private String mobile;

    private double[] lastSelectedLocation;

    private List<AddressDataModel> addresses;

    private String firstname;

    private String lastname;

    private String gender;

    private String dob;

    /**
     * Read and written through getVerified and setVerified. merge overrides it with any non-null
     * incoming value, so an incoming false does replace a stored true.
     */
    private Boolean mobile_status;

    private Boolean email_status;

    private String otpNumber = null;

    private double[] coord;

    /**
     * Maps each key to a set of strings and starts empty. setWishlist can store null here, and
     * getWishlist hides that from callers.
     */
    private HashMap<String,Set<String>> wishlist = new HashMap<>();

    private String appVersion;

    private String gcmToken;

    private String city;

    private String area;

    private String subscriptionTopic;

    public UserPreferences() {
    }

    /**
     * A null context leaves uuid null instead of calling Utils.getDeviceUuid.
     */
    public UserPreferences(Context context) {
        if(context == null) {
            this.uuid = null;
        } else {
            this.uuid = Utils.getDeviceUuid(context);
        }
    }

    public UserPreferences(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public String getId() {
        return _id;
    }

    public void set_id(String id) {
        this._id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public UserPreferences setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getMobile() {
        return mobile;

    }

    public UserPreferences setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }


    public Boolean getVerified() {
        return mobile_status;
    }

    public void setVerified(Boolean mobile_status) {
        this.mobile_status = mobile_status;
    }

    /**
     * When no list is held, this returns a new empty list without storing it, so anything added to
     * that list is lost; use setAddresses to keep entries.
     */
    public List<AddressDataModel> getAddresses() {
        return addresses != null ? addresses : new ArrayList<>();
    }

    public UserPreferences setAddresses(List<AddressDataModel> addressDataModels) {
        this.addresses = addressDataModels;
        return this;
    }

    public String getFirstname() {
        return firstname;
    }

    public UserPreferences setFirstname(String firstname) {
        this.firstname = firstname;
        return this;
    }

    public String getLastname() {
        return lastname;
    }

    public UserPreferences setLastname(String lastname) {
        this.lastname = lastname;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public UserPreferences setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getDob() {
        return dob;
    }

    public UserPreferences setDob(String dob) {
        this.dob = dob;
        return this;
    }

    public void setCoord(double[] coord) {
        this.coord = coord;
    }

    public double[] getCoord() {
        return coord;
    }

    /**
     * As with getAddresses, a null wishlist yields a fresh map that is not stored, so entries put
     * into it are not kept.
     */
    public HashMap<String, Set<String>> getWishlist() {
        return wishlist != null ? wishlist : new HashMap<>();
    }

    public UserPreferences setWishlist(HashMap<String, Set<String>> wishlist) {
        this.wishlist = wishlist;
        return this;
    }

    public Boolean getEmail_status() {
        return email_status;
    }

    public void setEmail_status(Boolean email_status) {
        this.email_status = email_status;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    /**
     * preferences must not be null, because its fields are read directly. A string field is
     * overwritten only when the incoming value is non-empty under StringUtil.isEmpty. The Boolean
     * flags and gender are overwritten whenever the incoming value is non-null, so an incoming
     * empty gender does replace the stored one. The wishlist is replaced whole rather than merged
     * by key. coord, lastSelectedLocation, otpNumber, city, area and subscriptionTopic are left
     * untouched.
     */
    public void merge(UserPreferences preferences, boolean isLoggedIn) {
        this.gcmToken = StringUtil.isEmpty(preferences.gcmToken) ? gcmToken : preferences.gcmToken;
        this.uuid = StringUtil.isEmpty(preferences.uuid) ? uuid : preferences.uuid;
        this._id = StringUtil.isEmpty(preferences._id) ? _id : preferences._id;
        this.firstname = StringUtil.isEmpty(preferences.firstname) ? firstname : preferences.firstname;
        this.mergeAddress(preferences);
        this.wishlist = preferences.wishlist != null ? preferences.wishlist : this.wishlist;
        this.firstname = StringUtil.isEmpty(preferences.firstname) ? firstname : preferences.firstname;
        this.lastname = StringUtil.isEmpty(preferences.lastname) ? lastname : preferences.lastname;
        // The incoming mobile number is used only when isLoggedIn is true. Otherwise the current
        // number stays, even if the incoming copy has one.
        this.mobile = isLoggedIn ? (StringUtil.isEmpty(preferences.mobile) ? mobile : preferences.mobile) : mobile;
        this.email = StringUtil.isEmpty(preferences.email) ? email : preferences.email;
        this.mobile_status = preferences.mobile_status != null ? preferences.mobile_status : mobile_status;
        this.email_status = preferences.email_status != null ? preferences.email_status : email_status;
        this.dob = StringUtil.isEmpty(preferences.dob) ? dob : preferences.dob;
        this.gender = preferences.gender != null ? preferences.gender : gender;
        this.appVersion = StringUtil.isEmpty(preferences.appVersion) ? appVersion : preferences.appVersion;
    }

    /**
     * Does nothing when the incoming list is null. When there are no current addresses, it adopts
     * the incoming list object itself, not a copy.
     */
    private void mergeAddress(UserPreferences preferences) {
        if(preferences == null || preferences.addresses == null) {
            return;
        }
        if(this.addresses == null || this.addresses.size() == 0) {
            this.addresses = preferences.getAddresses();
        } else {
            // Works on a copy so that removing matches does not disturb the inner loop over
            // preferences.addresses. Example: current profiles Home and Work, incoming home and
            // Other; home equals Home ignoring case and is dropped, so the result is Home, Work,
            // Other.
            List<AddressDataModel> items = new ArrayList<>(preferences.addresses);
            for (AddressDataModel address1 : addresses) {
                for (AddressDataModel address2 : preferences.addresses) {
                    // An address with a null or empty profile never matches, so any incoming
                    // address of that kind is appended even if it looks identical to one already
                    // held.
                    if(address1 != null && StringUtil.isNotEmpty(address1.getProfile()) && address2 != null && StringUtil.isNotEmpty(address2.getProfile()) && address1.getProfile().equalsIgnoreCase(address2.getProfile())) {
                        items.remove(address2);
                    }
                }
            }
            // Appends to the current list in place rather than building a new one.
            addresses.addAll(items);
        }
    }

    public String getOtpNumber() {
        return otpNumber;
    }

    public void setOtpNumber(String otpNumber) {
        this.otpNumber = otpNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSubscriptionTopic() {
        return subscriptionTopic;
    }

    public void setSubscriptionTopic(String subscriptionTopic) {
        this.subscriptionTopic = subscriptionTopic;
    }

    public double[] getLastSelectedLocation() {
        return lastSelectedLocation;
    }

    public void setLastSelectedLocation(double[] lastSelectedLocation) {
        this.lastSelectedLocation = lastSelectedLocation;
    }
}
