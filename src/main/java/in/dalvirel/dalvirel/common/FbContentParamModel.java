/*
 * Plain holder of the fields in the fb_content JSON. Gson uses the snake_case field names as the
 * JSON keys. There are setters only, with no getters.
 */
package in.dalvirel.dalvirel.common;

/**
 * Serialised with Gson into the fb_content parameter of Facebook app events; unset fields are
 * left out.
 */
public class FbContentParamModel {

    private String item_id;
    private String item_name;
    private Float item_price;
    private Integer quantity;
    private String name;
    private String brand;
    private String area;
    private String city;

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_price(Float item_price) {
        this.item_price = item_price;
    }

    /**
     * Takes a primitive int that is boxed into the Integer field. Once this is called, quantity is
     * always written, even when it is 0.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
