/*
 * Pairs a product with its list of variants as read together from one response. Both fields lack
 * setters and stay null unless parsing fills them.
 */
package in.dalvirel.dalvirel.menu.models;

import java.util.List;

public class VariantResponseModel {
    private Product item;
    private List<Variant> variants;

    public Product getItem() {
        return item;
    }

    public List<Variant> getVariants() {
        return variants;
    }
}
