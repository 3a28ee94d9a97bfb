/*
 * Models one option group a product can be customised with: its title, the minimum and maximum
 * picks, whether several items may be chosen, and the selectable VariantItem entries. Gson fills
 * every field from the keys named in the annotations. Only the item list can be replaced after
 * parsing.
 */
package in.dalvirel.dalvirel.menu.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Variant {
    @SerializedName(value = "_id") private String id;
    @SerializedName(value = "title") private String title;
    @SerializedName(value = "min") private int min;
    @SerializedName(value = "max") private int max;
    @SerializedName(value = "multi") private boolean isMulti;
    @SerializedName(value = "items") private ArrayList<VariantItem> items;
    @SerializedName(value = "desc") private String desc;
    @SerializedName(value = "err") private String errMsg;
    @SerializedName(value = "netAmount") private int netAmount;
    public String getId() {
        return id;
    }
    /**
     * Returns the live list, so changes made through it show up in this variant.
     */
    public ArrayList<VariantItem> getItems() {
        return items;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public String getTitle() {
        return title;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setItems(ArrayList<VariantItem> items) {
        this.items = items;
    }

    public String getDesc() {
        return desc;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getNetAmount() {
        return netAmount;
    }
}
