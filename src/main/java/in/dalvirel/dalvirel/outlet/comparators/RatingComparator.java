/*
 * Orders stores by rating, ascending by default and descending for any other Ordering, by swapping
 * the two stores.
 */
package in.dalvirel.dalvirel.outlet.comparators;

import in.dalvirel.dalvirel.common.Ordering;
import in.dalvirel.dalvirel.outlet.models.Store;

import java.util.Comparator;

public class RatingComparator implements Comparator<Store> {


    Ordering ordering;

    public RatingComparator(Ordering ordering) {
        this.ordering = ordering;
    }

    public RatingComparator() {
        this.ordering = Ordering.ASC;
    }


    @Override
    public int compare(Store o1, Store o2) {

        return ordering.equals(Ordering.ASC) ? compare(o1.getRating(), o2.getRating()) : compare(o2.getRating(), o1.getRating());
    }

    private int compare(float r1, float r2) {

        float result = r1 - r2;

        // Maps the float difference to -1, 0 or 1, so 4.5 and 4.0 give 1 rather than a truncated
        // 0.
        return result > 0 ? 1 : (result < 0) ? -1 : 0;
    }

}
