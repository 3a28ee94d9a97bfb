/*
 * Activity-scoped component contract adding injection entry points for the checkout and
 * place-order activities to those inherited from ActivityComponent.
 */
package in.dalvirel.dalvirel.order.di;

import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;

@PerActivity
public interface OrderComponent extends ActivityComponent {
    void inject(CheckoutActivity checkoutActivity);
    void injectPlaceOrder(PlaceYourOrderActivity placeOrderActivity);
}
