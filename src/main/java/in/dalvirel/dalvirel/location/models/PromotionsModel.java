package in.dalvirel.dalvirel.location.models;

import com.google.gson.a.c;

/**
 * Nothing in this class assigns the fields, so unset ones keep their Java defaults: null, 0 and
 * false.
 */
public class PromotionsModel {

    @c(a = "title")
    private String title;
    @c(a = "expiresIn")
    private long expiresIn;
    @c(a = "message")
    private String message;
    @c(a = "image")
    private String image;
    @c(a = "promoCode")
    private String promoCode;
    @c(a = "brand")
    private String brand;
    @c(a = "openCart")
    private boolean openCart;
    @c(a = "category")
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
