/*
 * Holds either a CheckoutActivity or a PlaceYourOrderActivity, depending on which constructor is
 * used, leaving the other field null; the component builder's orderModule method only null-checks
 * it.
 */
package in.dalvirel.dalvirel.order.di;

import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;

public class OrderModule {
    private CheckoutActivity checkoutActivity;
    private PlaceYourOrderActivity placeYourOrderActivity;

    public OrderModule(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    public OrderModule(PlaceYourOrderActivity placeYourOrderActivity) {
        this.placeYourOrderActivity = placeYourOrderActivity;
    }
}
