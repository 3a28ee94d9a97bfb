/*
 * Persists user selections in the app's default SharedPreferences: location, city, address and its
 * list position, the FCM token and a test-mode flag. Objects are stored as Gson JSON strings. Each
 * setter writes with apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a getter called right after sees the new value. The getters always read back from
 * SharedPreferences rather than from this class's fields.
 */
package in.dalvirel.dalvirel.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.user.models.AddressDataModel;

import java.lang.reflect.Type;

public class Preferences {

    private SharedPreferences sharedPreferences;
    private Context context;
    private String selectedCity;
    private int selectedAddressPosition;
    private AddressDataModel selectedAddress;


    public Preferences(Context applicationContext) {
        context = applicationContext;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setLastSelectedLocation(LatLng lastSelectedLocation) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as "lat;lng" text, so 12.5 and 77.25 become "12.5;77.25". String.valueOf always
        // uses a dot as the decimal mark, so the value parses back whatever the device locale. A
        // null location throws NullPointerException.
        String key = String.format("%s;%s", String.valueOf(lastSelectedLocation.latitude),
                String.valueOf(lastSelectedLocation.longitude));
        editor.putString("LastSelectedLocation", key);
        editor.apply();
    }

    public LatLng getLastSelectedLocation() {
        String key = sharedPreferences.getString("LastSelectedLocation", null);
        if (key != null) {
            // Splitting "12.5;77.25" on ';' gives ["12.5", "77.25"]. A stored value with no ';' or
            // with non-numeric parts throws instead of returning null.
            String[] parts = key.split(";");
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        }
        return null;
    }

    public void setFCMToken(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dalvirel_fcm_token", key);
        editor.apply();
    }

    public String getFCMToken() {
        return sharedPreferences.getString("dalvirel_fcm_token", null);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public void setEnableTestMode(Boolean enableTestMode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("testMode", enableTestMode);
        editor.apply();
    }

    public boolean getEnableTestMode() {
        return sharedPreferences.getBoolean("testMode", false);
    }

    /**
     * Despite the get prefix, fills the given cart in place: area, coord, city, landmark and
     * address are copied from the JSON saved under LastDeliveryLocation. The cart is left as it is
     * when nothing is saved or when the cart is null.
     */
    public void getLastDeliveryLocation(CartModel cartModel) {
        if (cartModel == null)
            return;
        String cartKey = sharedPreferences.getString("LastDeliveryLocation", null);
        if (cartKey != null) {
            CartModel savedCartModel = new Gson().fromJson(cartKey, CartModel.class);
            cartModel.setArea(savedCartModel.getArea());
            cartModel.setCoord(savedCartModel.getCoord());
            cartModel.setCity(savedCartModel.getCity());
            cartModel.setLandmark(savedCartModel.getLandmark());
            cartModel.setAddress(savedCartModel.getAddress());

        }
    }

    public void setSelectedCity(String city) {
        selectedCity = city;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("selectedCity", city);
        editor.apply();
    }

    public String getSelectedCity() {
        // Returns an empty string, not null, when no city has been saved.
        return sharedPreferences.getString("selectedCity", "");

    }


    public void setSelectedAddress(AddressDataModel selectedAddress) {
        this.selectedAddress = selectedAddress;
        // A null address is written as the JSON text null, which getSelectedAddress parses back to
        // null.
        String cartKey = new Gson().toJson(selectedAddress);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("selectedAddress", cartKey);
        editor.apply();
    }

    public AddressDataModel getSelectedAddress() {
        Gson gson = new Gson();
        String cartModelStr = sharedPreferences.getString("selectedAddress", null);
        Type type = new TypeToken<AddressDataModel>() {}.getType();

        if (cartModelStr != null) {
            return (AddressDataModel) gson.fromJson(cartModelStr, type);
        } else {
            return null;
        }
    }

    public void setSelectedAddressPosition(int position) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("selectedAddressPosition", position);
        editor.apply();
        selectedAddressPosition = position;
    }

    public int getSelectedAddressPosition() {
        // -1 means that no position has been saved.
        return sharedPreferences.getInt("selectedAddressPosition", -1);
    }
}
