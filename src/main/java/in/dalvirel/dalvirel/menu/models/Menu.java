package in.dalvirel.dalvirel.menu.models;

import java.util.Map;

/**
 * An outlet menu: items keyed by product id. A Category names the ids of its items.
 */
public class Menu {

    private Map<String, Product> items;

    public Map<String, Product> getItems() {
        return items;
    }

    public static class Category {
        private String name;
        private String[] itemIds;

        public String getName() {
            return name;
        }

        public String[] getItemIds() {
            return itemIds;
        }
    }
}
