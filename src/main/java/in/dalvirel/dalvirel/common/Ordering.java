package in.dalvirel.dalvirel.common;

/**
 * Sort direction for the outlet comparators.
 */
public enum Ordering {
    ASC, DESC
}
