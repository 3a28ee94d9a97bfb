/*
 * Holds a Gson-parsed list of geocoding results and derives address parts from them. Each Address
 * scans its components for the first one tagged with a given type, and city, state and area fall
 * back to other types when the first lookup comes back empty. The outer getters mostly read only
 * the first result. getArea walks all results, and getState prefers a value set through setState.
 * getAddress tidies the first result's formatted address and keeps it in the address field.
 */
package in.dalvirel.dalvirel.location.models;

import com.google.gson.annotations.SerializedName;

import in.dalvirel.dalvirel.util.StringUtil;

import java.util.List;

public class GeoAddress {
    /**
     * Type tags are compared exactly against the strings in each component's types list, so they
     * must match the JSON values character for character.
     */
    private static final String ADMINISTRATIVE_AREA_LEVEL_1 = "administrative_area_level_1";
    private static final String ADMINISTRATIVE_AREA_LEVEL_2 = "administrative_area_level_2";
    private static final String COUNTRY = "country";
    private static final String LOCALITY = "locality";
    private static final String POSTAL_CODE = "postal_code";
    private static final String SUBLOCALITY = "sublocality";
    private static final String SUBLOCALITY_LEVEL_1 = "sublocality_level_1";

    /**
     * One named part of a result; types can hold several tags, so one component can answer more
     * than one lookup.
     */
    private static class AddressComponent {
        @SerializedName(value = "long_name")
        String longName;
        @SerializedName(value = "short_name")
        String shortName;
        List<String> types;
    }

    public static class Address {
        @SerializedName(value = "address_components")
        List<AddressComponent> addressComponents;

        @SerializedName(value = "formatted_address")
        String formattedAddress;

        List<String> types;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        // Long name of the first component carrying the given type
        private String getTypeField(String typeFieldName) {
            // Components are scanned in list order and the first match wins, so when two
            // components share a type the earlier one is returned; with no match the result is
            // null.
            if (addressComponents.size() > 0)
                for (GeoAddress.AddressComponent c : addressComponents) {
                    for (String t : c.types) {

                        if (typeFieldName.equals(t)) {
                            return c.longName;
                        }

                    }
                }

            return null;
        }

        // Short name of the first component carrying the given type
        private String getShortTypeField(String typeFieldName) {
            // Same scan as getTypeField but returns the short name; getCountry is its only caller
            // here.
            if (addressComponents.size() > 0)
                for (GeoAddress.AddressComponent c : addressComponents) {
                    for (String t : c.types) {

                        if (typeFieldName.equals(t)) {
                            return c.shortName;
                        }

                    }
                }

            return null;
        }


        /**
         * Prefers the level-2 administrative area and asks for the locality only when
         * StringUtil.isEmpty reports the first lookup empty.
         */
        public String getCity(){
            String type = getTypeField(ADMINISTRATIVE_AREA_LEVEL_2);
            if(StringUtil.isEmpty(type)) {
                type = getTypeField(LOCALITY);
            }
            return type;
        }

        /**
         * Because of the locality fallback, a result with neither administrative area returns the
         * same value for state and city.
         */
        public String getState(){
            String type = getTypeField(ADMINISTRATIVE_AREA_LEVEL_1);
            if(StringUtil.isEmpty(type)) {
                type =  getTypeField(LOCALITY);
            }
            return type;
        }

        public String getCountry() {
            return getShortTypeField(COUNTRY);
        }

        public String getPostalCode() {
            return getTypeField(POSTAL_CODE);
        }

        /**
         * Tries sublocality_level_1, then sublocality, then locality, each only if the previous
         * lookup was empty; a result holding only a locality L gives area L.
         */
        public String getArea(){
            String type = getTypeField(SUBLOCALITY_LEVEL_1);
            if(StringUtil.isEmpty(type)) {
                type = getTypeField(SUBLOCALITY);
            }
            if(StringUtil.isEmpty(type)) {
                type = getTypeField(LOCALITY);
            }
            return  type;
        }
    }

    /**
     * Results in response order; every getter except getArea looks only at index 0.
     */
    List<Address> results;

    /**
     * Override set through setState; when non-null it is returned in place of the value derived
     * from results.
     */
    private String state;
    /**
     * Overwritten on every getAddress call.
     */
    String address;


    public String getAddress() {
        if (results == null || results.isEmpty()) {
            return null;
        }
        // The triple gap must go first: 'A, , , B' becomes 'A, B', while replacing ', ,' alone in
        // one pass would leave 'A, , B'.
        address = results.get(0).getFormattedAddress().replaceAll(", , ,", ",");
        address = address.replaceAll(", ,", ",");
        return address;
    }

    public String getCity() {
        if (results.size() > 0)
            return results.get(0).getCity();

        return null;
    }

    // First area that differs from the city, otherwise the city itself
    public String getArea() {
        String city= getCity();

        // Results are checked in order, skipping null ones and those whose area is empty or equals
        // the city; with cities C and areas [C, K] this returns K, and an empty city makes every
        // check fail so the empty city is returned.
        for (Address address : results)
            if (address != null
                    && StringUtil.isNotEmpty(address.getArea())
                    && StringUtil.isNotEmpty(city)
                    && !address.getArea().equals(city))
                return address.getArea();
        return city;
    }

    public String getCountry() {
        if (results.size() > 0)
            return results.get(0).getCountry();

        return null;
    }

    public String getPostalCode() {
        if (results.size() > 0)
            return results.get(0).getPostalCode();

        return null;
    }

    /**
     * A value from setState takes priority even when the first result carries a different state.
     */
    public String getState() {
        if (state != null)
            return state;

        if (results.size() > 0)
            return results.get(0).getState();
        return null;
    }

    public void setState(String state) {
        this.state = state;
    }

}
