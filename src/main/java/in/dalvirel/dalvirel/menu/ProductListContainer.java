/*
 * Holds one menu category's products together with the store and group name, and builds the item
 * adapter that displays them. The adapter is created once in the constructor from the context,
 * store and product list. setProducts replaces the container's list but does not rebuild the
 * adapter, while setAdapter lets a caller swap in a different adapter.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;

import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.TileContent;

import java.util.List;

/**
 * To hold List of product based on Menu category,
 */
public class ProductListContainer {
    private List<Product> products;
    private TileContent store;
    private String groupName;
    private OutletMenuItemsRecyclerAdapter adapter;
    private OutletMenuExpandRecyclerAdapter mAdapter;
    ProductListContainer(Context context, TileContent store, String groupName, List<Product> products) {
        this.products = products;
        this.store = store;
        this.groupName = groupName;
        // Built once per container and passed this container's store and list.
        this.adapter = new OutletMenuItemsRecyclerAdapter(context,this.store, this.products);
    }

    public OutletMenuItemsRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(OutletMenuItemsRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * Only this container's field changes; the adapter built in the constructor keeps whatever it
     * was given then.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Returns the TileContent held here as a Store. This compiles only because TileContent is a
     * Store.
     */
    public Store getStore() {
        return store;
    }

    public String getGroupName() {
        return groupName;
    }
}
