/*
 * Holds a Store list; getStores returns the held list, not a copy.
 */
package in.dalvirel.dalvirel.outlet.models;

import java.util.List;

public class Stores {

    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }
}
