/*
 * Combines several store comparators into one tiebreak chain: each pair goes through the
 * comparators in the order passed, and the first non-zero result decides.
 */
package in.dalvirel.dalvirel.outlet.comparators;

import in.dalvirel.dalvirel.outlet.models.Store;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class OutletChainedComparator implements Comparator<Store> {

    private List<Comparator<Store>> listComparators;

    @SafeVarargs
    public OutletChainedComparator(Comparator<Store>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(Store outlet1, Store outlet2) {
        for (Comparator<Store> comparator : listComparators) {
            int result = comparator.compare(outlet1, outlet2);
            if (result != 0) {
                // return first comparator with sort value
                return result;
            }
        }
        // Zero only when every comparator ties, or when none were given.
        return 0;
    }

}
