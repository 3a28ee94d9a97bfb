package in.dalvirel.dalvirel.common.functional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Picks items out of a collection with a Predicate. The collection itself is never changed.
 */
public class Filter {

    /**
     * A new list of the items that pass, in iteration order.
     */
    public static <T> List<T> filter(Collection<T> items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The first item that passes, or null when none does.
     */
    public static <T> T find(Collection<T> items, Predicate<T> predicate) {
        for (T item : items) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return null;
    }
}
