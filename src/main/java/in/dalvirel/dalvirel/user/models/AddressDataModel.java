/*
 * Mutable address record whose setters mostly return the instance for chaining, though setStreet2,
 * setLastSelectedLocation, setCountry and setTimeStamp return void. Position is held twice, as a
 * longitude-first coord array and as a LatLng, and the two are kept in step by
 * setLastSelectedLocation and getLastSelectedLocation. getAddress builds a one-line address from
 * the street, area and city parts on demand and caches it in the address field.
 */
package in.dalvirel.dalvirel.user.models;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.util.StringUtil;

public class AddressDataModel {

    /**
     * Stored as {longitude, latitude}, the reverse of LatLng's argument order; in this class only
     * setLastSelectedLocation writes it.
     */
    private double[] coord;
    private String profile = "";
    private String street1 = "";
    private String street2 = "";
    private String landmark = "";
    private String area = "";
    private String city = "";
    private String address = "";
    private String state = "";
    private String country = "";
    /**
     * Marked transient, so serializers honouring the modifier skip it; the getter rebuilds it from
     * coord whenever coord has two entries.
     */
    private transient LatLng lastSelectedLocation;
    private long timeStamp;


    public String getProfile() {
        return profile;
    }

    public AddressDataModel setProfile(String profile) {
        this.profile = profile;
        return this;
    }

    public String getStreet1() {
        // Returns "" instead of the stored value whenever StringUtil.isNotEmpty rejects it;
        // getStreet2 and getLandmark follow the same rule, while getArea and getCity return the
        // raw field.
        if (StringUtil.isNotEmpty(street1)) {
            return street1;
        }
        return "";
    }

    public AddressDataModel setStreet1(String street1) {
        this.street1 = street1;
        return this;
    }

    public String getStreet2() {
        if (StringUtil.isNotEmpty(street2)) {
            return street2;
        }
        return "";
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getLandmark() {
        if (StringUtil.isNotEmpty(landmark)) {
            return landmark;
        }
        return "";
    }

    public AddressDataModel setLandmark(String landmark) {
        this.landmark = landmark;
        return this;
    }

    public String getArea() {
        return area;
    }

    public AddressDataModel setArea(String area) {
        this.area = area;
        return this;
    }

    public String getCity() {
        return city;
    }

    public AddressDataModel setCity(String city) {
        this.city = city;
        return this;
    }

    public String getAddress() {
        // Builds only when StringUtil.isEmpty rejects the stored address; each non-empty part is
        // trimmed and followed by ", ", so a trailing separator remains. Example: street1 " 12
        // Main St", empty street2, area "Park", city "Pune" gives "12 Main St, Park, Pune, ".
        if (StringUtil.isEmpty(address)) {
            address = "";
            if (StringUtil.isNotEmpty(street1)) {
                address += street1.trim() + ", ";
            }
            if (StringUtil.isNotEmpty(street2)) {
                address += street2.trim() + ", ";
            }
            if (StringUtil.isNotEmpty(area)) {
                address += area.trim() + ", ";
            }
            if (StringUtil.isNotEmpty(city)) {
                address += city.trim() + ", ";
            }
        }
        // The built text stays in the field, so later changes to street, area or city do not show
        // until setAddress replaces or empties it; if every part is empty it stays "" and is
        // rebuilt on each call.
        return address;
    }

    public LatLng getLastSelectedLocation() {
        // coord takes priority over a directly set LatLng: coord {77.6, 12.9} yields latitude
        // 12.9, longitude 77.6. Without two entries, the last set value, possibly null, is
        // returned.
        if (coord != null && coord.length > 1) {
            lastSelectedLocation = new LatLng(coord[1], coord[0]);
        }
        return lastSelectedLocation;
    }

    public void setLastSelectedLocation(LatLng lastSelectedLocation) {
        this.lastSelectedLocation = lastSelectedLocation;
        // A null argument clears only the LatLng field; coord keeps its old pair, so the getter
        // will rebuild the previous position.
        if (lastSelectedLocation != null) {
            coord = new double[]{lastSelectedLocation.longitude, lastSelectedLocation.latitude};
        }
    }

    public AddressDataModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getState() {
        return state;
    }

    public AddressDataModel setState(String state) {
        this.state = state;
        return this;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCountry() {

        return country;
    }
}
