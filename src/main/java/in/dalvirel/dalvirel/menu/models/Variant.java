package in.dalvirel.dalvirel.menu.models;

import com.google.gson.a.c;

import java.util.ArrayList;

/**
 * A product variant with its items, min and max values, description and error message.
 */
public class Variant {
    @c(a = "_id") private String id;
    @c(a = "title") private String title;
    @c(a = "min") private int min;
    @c(a = "max") private int max;
    @c(a = "multi") private boolean isMulti;
    @c(a = "items") private ArrayList<VariantItem> items;
    @c(a = "desc") private String desc;
    @c(a = "err") private String errMsg;
    @c(a = "netAmount") private int netAmount;
    public String getId() {
        return id;
    }
    /**
     * Returns the stored list, not a copy, so edits change this variant. May be null.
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
