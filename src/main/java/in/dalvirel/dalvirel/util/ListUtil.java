package in.dalvirel.dalvirel.util;

import java.util.List;

public class ListUtil {

    // Can be applied to ArrayList or LinkedList
    public static <T,S> boolean contains(final List<T> list, S key) {
        return (list != null && key != null && list.contains(key));
    }
}
