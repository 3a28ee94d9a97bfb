/*
 * Represents one selectable choice inside a Variant, carrying its id, display text, image, price
 * and limits as read from JSON. Besides parsed data it holds two fields of client state, the
 * selected flag and a wish text, each changed through its own setter. The label shown falls back
 * to the name when no label is given.
 */
package in.dalvirel.dalvirel.menu.models;

import com.google.gson.annotations.SerializedName;

import in.dalvirel.dalvirel.framework.restclient.IgnoreField;
import in.dalvirel.dalvirel.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class VariantItem implements Serializable {
    @SerializedName(value = "label") private String label;
    @SerializedName(value = "_id") private String id;
    @SerializedName(value = "image") private String image;
    @SerializedName(value = "name") private String name;
    @SerializedName(value = "price") private float price;
    @SerializedName(value = "desc") @IgnoreField private String description;
    @SerializedName(value = "min") @IgnoreField private int min;
    /**
     * Has no SerializedName, so Gson reads it under its field name, and it stays false until
     * setSelected is called unless the JSON carries that key.
     */
    @IgnoreField private boolean isSelected;
    @SerializedName(value = "max") @IgnoreField private int max;
    @SerializedName(value = "multiplyWith") @IgnoreField private List<String> multipleVariants;
    @SerializedName(value = "netPrice") @IgnoreField private float netPrice;
    @SerializedName(value = "type") private String type;

    /**
     * Also unannotated, so it is read and written under the key wishText.
     */
    private String wishText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * Returns name when StringUtil.isEmpty deems label empty, e.g. no label and name "Cheese"
     * gives "Cheese".
     */
    public String getLabel() {
        if(StringUtil.isEmpty(label))
            return name;
        return label;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public List<String> getMultipleVariants() {
        return multipleVariants;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getNetPrice() {
        return netPrice;
    }

    public void setWishText(String wishText) {
        this.wishText = wishText;
    }

    public String getWishText() {
        return this.wishText;
    }
}
