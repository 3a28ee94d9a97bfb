/*
 * Keeps its own copy of a product list and hands it back through applyFilter, choosing a branch
 * from the veg and non-veg flags of a filter model.
 */
package in.dalvirel.dalvirel.menu.filters;

import in.dalvirel.dalvirel.menu.models.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OutletMenuListFilterDataSource {

    private List<Product> ds_menuDetails;

    public OutletMenuListFilterDataSource(List<Product> ds_menuDetails) {
        // Copied so that later changes to the caller's list do not reach this source; a null
        // argument throws.
        this.ds_menuDetails = new ArrayList<>(ds_menuDetails);
    }

    public List<Product> applyFilter(OutletMenuListFilterDataModel model) {
        // An alias of the stored copy, not a new list, so every path returns the same list object
        // and caller edits to it change this source.
        List<Product> filteredList = this.ds_menuDetails;
        // The branches are entered only when at most one of the two flags is set; with both set,
        // the list is returned directly.
        if (!model.canFilterByVeg() || !model.canFilterByNonVeg()) {
            Iterator<Product> it = filteredList.iterator();
            if (model.canFilterByVeg()) {
                Product p;
                while (it.hasNext()) {
                    p = it.next();

                }
                return filteredList;
            }

            if (model.canFilterByNonVeg()) {
                Product p;
                while (it.hasNext()) {
                    p = it.next();

                }
                return filteredList;
            }

        }

        return filteredList;
    }
}
