/*
 * Read-only Gson model for one promotion: each field is filled from the JSON key named in its
 * annotation and exposed through a getter. There are no setters, so values come only from
 * deserialization, and missing keys leave Java defaults: null strings, 0 for expiresIn and false
 * for openCart.
 */
package in.dalvirel.dalvirel.location.models;

import com.google.gson.annotations.SerializedName;

public class PromotionsModel {

    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "expiresIn")
    private long expiresIn;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "promoCode")
    private String promoCode;
    @SerializedName(value = "brand")
    private String brand;
    @SerializedName(value = "openCart")
    private boolean openCart;
    @SerializedName(value = "category")
    private String category;

    public String getTitle() {
        return title;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getImage() {
        return image;
    }

    public String getBrand() {
        return brand;
    }

    public String getMessage() {
        return message;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public boolean getOpenCart() {
        return openCart;
    }

    public String getCategory() {
        return category;
    }
}
