/*
 * Describes one purchasable unit of a product, with its prices, weight, stock flags and the
 * quantity the user has chosen. Gson fills the fields, reading the description from the desc key.
 * The class implements Serializable, so instances can be written through Java serialization.
 * Quantity changes go through addQtty and reduceQtty, and equality uses the id alone.
 */
package in.dalvirel.dalvirel.menu.models;

import com.google.gson.annotations.SerializedName;

import in.dalvirel.dalvirel.util.StringUtil;

import java.io.Serializable;

public class Unit implements Serializable {
    private String name;
    private float factor;
    private String id;
    /**
     * Stored as a boxed Float, unlike the primitive computedPrice and list beside it.
     */
    private Float price;
    private String weight;
    private int qtty;
    private float computedPrice;
    private String variantId;
    private float list;
    private String outOfStockLabel;
    private boolean notAllowAddToCart;
    private boolean isVeg;
    private boolean avail;
    @SerializedName(value = "desc") private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public int getQtty() {
        return qtty;
    }

    public void setQtty(int qtty) {
        this.qtty = qtty;
    }

    public void addQtty() {
        qtty++;
    }

    /**
     * Stops at zero, so repeated calls never make the quantity negative. addQtty has no upper
     * limit.
     */
    public void reduceQtty() {
        if (qtty > 0) {
            qtty--;
        }
    }

    /**
     * Falls back to price when the computed price is zero or negative: computedPrice 0 with price
     * 45 returns 45, and the boxed price is unboxed on the way out.
     */
    public float getComputedPrice() {
        return computedPrice <= 0f ? price : computedPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The primitive list value is boxed on return and unboxed when set.
     */
    public Float getList() {
        return list;
    }

    public void setList(Float list) {
        this.list = list;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Unit unit = (Unit) o;
        // Units are equal when StringUtil.equals reports their ids equal. Quantity, prices and
        // other fields are ignored.
        return StringUtil.equals(id, unit.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getPrice() {
        return price;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public String getOutOfStockLabel() {
        return outOfStockLabel;
    }

    public void setOutOfStockLabel(String label) {
        this.outOfStockLabel = label;
    }

    public boolean isNotAllowAddToCart() {
        return notAllowAddToCart;
    }
    public boolean getAvail(){
      return this.avail;
    }
    public void setAvail(boolean avail){
      this.avail=avail;
    }
}
