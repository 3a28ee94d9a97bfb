/*
 * Single-method callback through which a caller requests retrying a page load.
 */
package in.dalvirel.dalvirel.outlet.adapters;

public interface PaginationAdapterCallback {
    void retryPageLoad();
}
