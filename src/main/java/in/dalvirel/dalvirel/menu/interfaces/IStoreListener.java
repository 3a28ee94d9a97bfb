/*
 * Delivers a store's categories and sub-categories as two separate sets.
 */
package in.dalvirel.dalvirel.menu.interfaces;

import java.util.Set;

public interface IStoreListener {
    void onGetStoreCategories(Set<String> storeCategories, Set<String> storeSubCategories);
}
