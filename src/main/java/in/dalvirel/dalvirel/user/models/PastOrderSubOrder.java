package in.dalvirel.dalvirel.user.models;

import in.dalvirel.dalvirel.cart.models.SubOrder;

/**
 * A sub-order of a placed order, with the rider who delivers it.
 */
public class PastOrderSubOrder extends SubOrder {

    private Rider rider;

    public Rider getRider() {
        return rider;
    }
}
