package in.dalvirel.dalvirel.common.functional;

/**
 * A yes/no test on one item, for Filter.
 */
public interface Predicate<T> {
    boolean apply(T item);
}
