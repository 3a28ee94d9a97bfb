/*
 * Orders stores by minimum delivery time, ascending unless a non-ASC Ordering is passed, in which
 * case the stores are swapped to reverse the result.
 */
package in.dalvirel.dalvirel.outlet.comparators;

import in.dalvirel.dalvirel.common.Ordering;
import in.dalvirel.dalvirel.outlet.models.Store;

import java.util.Comparator;

public class DeliveryTimeComparator implements Comparator<Store> {

    private Ordering ordering;

    public DeliveryTimeComparator(Ordering ordering) {

        this.ordering = ordering;

    }

    public DeliveryTimeComparator() {
        this.ordering = Ordering.ASC;
    }

    @Override
    public int compare(Store oneStoreDeliveryTime, Store twoStoreDeliveryTime) {

        return ordering.equals(Ordering.ASC) ?
                compare(oneStoreDeliveryTime.getMinDeliveryTime(), twoStoreDeliveryTime.getMinDeliveryTime()) :
                compare(twoStoreDeliveryTime.getMinDeliveryTime(), oneStoreDeliveryTime.getMinDeliveryTime());


    }

    private int compare(int d1, int d2) {
        // The sign of the difference decides: 20 and 35 give -15, so the store with 20 sorts
        // first.
        return d1 - d2;
    }

}
