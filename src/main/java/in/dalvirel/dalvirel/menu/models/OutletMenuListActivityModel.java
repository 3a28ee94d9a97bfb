/*
 * Bundles the parsed menu response with the group names, filter tags and units a menu screen works
 * with, using plain getters and setters that hold whatever references are passed in. Group names
 * and filter tags read back as an empty list when unset, while the response and units come back
 * null until set.
 */
package in.dalvirel.dalvirel.menu.models;

import java.util.Collections;
import java.util.List;

public class OutletMenuListActivityModel {
    private OutletMenuListResponseDataModel outletMenuListResponseDataModel;
    private List<String> menuGroups, filterTags;
    private List<Unit> units;

    public OutletMenuListResponseDataModel getOutletMenuListResponseDataModel() {
        return outletMenuListResponseDataModel;
    }

    public void setOutletMenuListResponseDataModel(OutletMenuListResponseDataModel outletMenuListResponseDataModel) {
        this.outletMenuListResponseDataModel = outletMenuListResponseDataModel;
    }

    public void setMenuGroups(List<String> menuGroups) {
        this.menuGroups = menuGroups;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it modify this model. The
     * empty fallback is immutable and cannot be added to.
     */
    public List<String> getMenuGroups() {
        if (menuGroups == null) return Collections.emptyList();
        return menuGroups;
    }

    public List<String> getFilterTags() {
        if (filterTags == null) return Collections.emptyList();
        return filterTags;
    }

    public void setFilterTags(List<String> filterTags) {
        this.filterTags = filterTags;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }
}
