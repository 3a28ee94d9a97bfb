/*
 * Holds two independent flags, one for veg and one for non-veg, both false by default. Each setter
 * stores its flag and then calls validateSessionFlagForFilter, whose body is empty.
 */
package in.dalvirel.dalvirel.menu.filters;

public class OutletMenuListFilterDataModel {

    private boolean filterByVeg;
    private boolean filterByNonVeg;

    public boolean canFilterByVeg() {
        return filterByVeg;
    }

    public void setFilterByVeg(boolean filter) {
        this.filterByVeg = filter;
        validateSessionFlagForFilter();
    }

    public boolean canFilterByNonVeg() {
        return filterByNonVeg;
    }

    public void setFilterByNonVeg(boolean filter) {
        this.filterByNonVeg = filter;
        validateSessionFlagForFilter();
    }

    private void validateSessionFlagForFilter() {
    }
}
