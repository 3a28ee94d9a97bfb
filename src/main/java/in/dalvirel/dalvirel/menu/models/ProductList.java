package in.dalvirel.dalvirel.menu.models;

/**
 * Reply of the v2 menu call.
 */
public class ProductList {

    private Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
