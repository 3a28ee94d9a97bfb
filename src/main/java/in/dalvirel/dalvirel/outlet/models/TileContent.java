package in.dalvirel.dalvirel.outlet.models;

/**
 * The content of a home tile. Store tiles carry a whole Store; promotion, carousel and category
 * tiles use the same object with the extra fields below.
 */
public class TileContent extends Store {

    private String strikeDesc;
    private String tagUrl;
    private String label;
    private String colorCode;
    private String contentUrl;
    private String desc1;
    private String message;
    private String promoCode;
    private boolean openCart;
    private String category;

    public String getStrikeDesc() {
        return strikeDesc;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getMessage() {
        return message;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public boolean isOpenCart() {
        return openCart;
    }

    public String getCategory() {
        return category;
    }
}
