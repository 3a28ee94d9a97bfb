/*
 * Lets a menu fragment refresh its adapter, report its current page's products and clear them.
 */
package in.dalvirel.dalvirel.menu.interfaces;

import in.dalvirel.dalvirel.menu.models.Product;

import java.util.List;

public interface IUpdatableFragment {
    void notifyAdapterDataChanged();
    List<Product> getCurrentPageMenuItems();
    void clearProducts();
}
