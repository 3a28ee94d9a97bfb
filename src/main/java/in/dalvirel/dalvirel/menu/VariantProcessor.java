/*
 * Keeps the variant list of one product and turns the selected flag of its variant items on or off
 * in place. Variants and items are matched by id. select and unSelect change one item's flag, and
 * unSelectAll clears every flag. getSelectedVariantItems gathers the flagged items back in list
 * order. All four work on the same Variant objects the constructor receives, because the list
 * reference is stored as given.
 */
package in.dalvirel.dalvirel.menu;

import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Variant;
import in.dalvirel.dalvirel.menu.models.VariantItem;

import java.util.ArrayList;
import java.util.List;

public class VariantProcessor {
    private List<Variant> variants;
    private Product product;

    public Product getProduct() {
        return product;
    }


    /**
     * Package-private; stores both references as given, so changes made here show through the
     * caller's own Variant objects.
     */
    VariantProcessor(List<Variant> variants, Product product) {
        this.variants = variants;
        this.product = product;
    }

    /**
     * Walks every variant and marks an item selected only when both the variant id and the item id
     * match; selectedVariant.getId() must be non-null because equals is called on it.
     */
    public void select(Variant selectedVariant, VariantItem selectedVariantItem) {
        for (Variant variant : variants) {
            for (VariantItem existingVariantItem : variant.getItems()) {
                // The break leaves only the inner item loop, so the outer loop still visits the
                // remaining variants.
                if (selectedVariant.getId().equals(variant.getId()) && existingVariantItem.getId().equals(selectedVariantItem.getId())) {
                    existingVariantItem.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * Mirror of select: the item matched by variant id and item id gets its flag cleared, and
     * nothing else changes.
     */
    public void unSelect(Variant selectedVariant, VariantItem selectedVariantItem) {
        for (Variant variant : variants) {
            for (VariantItem existingVariantItem : variant.getItems()) {
                if (selectedVariant.getId().equals(variant.getId()) && existingVariantItem.getId().equals(selectedVariantItem.getId())) {
                    existingVariantItem.setSelected(false);
                    break;
                }
            }
        }
    }

    /**
     * Tolerates a null or empty list and null variants, but each non-null variant's item list is
     * iterated directly.
     */
    void unSelectAll() {
        if (variants != null && variants.size() != 0) {
            for (Variant variant : variants) {
                if (variant != null) {
                    for (VariantItem existingVariantItem : variant.getItems()) {
                        existingVariantItem.setSelected(false);
                    }

                }
            }
        }


    }

    /**
     * Returns a new list, empty when nothing is flagged, ordered by variant and then by item
     * position.
     */
    List<VariantItem> getSelectedVariantItems() {
        List<VariantItem> selectedVariantItems = new ArrayList<>();
        for (Variant variant : variants) {
            for (VariantItem variantItem : variant.getItems()) {
                if (variantItem.getSelected()) {
                    selectedVariantItems.add(variantItem);
                }
            }
        }
        return selectedVariantItems;
    }


    public List<Variant> getVariants() {

        return variants;
    }


    /**
     * Compares ids ignoring case and keeps scanning, so the last match wins; returns null when no
     * variant matches.
     */
    private Variant getVariantById(String selectedVariantId) {
        Variant selectedVariant = null;
        for (Variant variant : variants) {
            if (variant.getId().equalsIgnoreCase(selectedVariantId)) {
                selectedVariant = variant;
            }
        }
        return selectedVariant;
    }

}
