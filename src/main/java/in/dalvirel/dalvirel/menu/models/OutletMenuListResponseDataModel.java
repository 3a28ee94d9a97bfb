/*
 * Maps the outlet menu response, with Gson filling the outlet id, groups, filters and items from
 * the JSON keys named in the annotations. Getters return a fresh copy of each list, or an
 * immutable empty list when the field is null, so callers can change what they receive without
 * touching the model. Setters create the backing list on first use. Group names and filter tags
 * are replaced in place, while items are appended to whatever is already held.
 */
package in.dalvirel.dalvirel.menu.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class OutletMenuListResponseDataModel {
    @SerializedName(value = "outletId") private String _id;
    @SerializedName(value = "groups") private List<String> groupNames;
    @SerializedName(value = "filters") private List<String> filterTags;
    private List<Product> items;

    public List<String> getGroupNames() {
        if (groupNames == null) {
            return Collections.emptyList();
        }

        return new ArrayList<>(groupNames);
    }

    public List<String> getFilterTags() {
        if (filterTags == null) {
            return Collections.emptyList();
        }

        return new ArrayList<>(filterTags);
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public List<Product> getItems() {
        if (items == null) {
            return Collections.emptyList();
        }

        return new ArrayList<>(items);
    }

    /**
     * Appends rather than replaces: two calls with two products each leave four items. A null
     * argument throws from addAll.
     */
    public void setItems(Collection<Product> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);
    }

    /**
     * Yields null when there are no groups, otherwise the first name upper-cased in the default
     * locale, e.g. groups ["snacks","drinks"] give "SNACKS".
     */
    public String getFirstGroupName() {
        return getGroupNames().isEmpty() ? null : getGroupNames().iterator().next().toUpperCase();
    }

    public void setGroupNames(Collection<String> groupNames) {
        if (this.groupNames == null) {
            this.groupNames = new ArrayList<>();
        }

        this.groupNames.clear();
        this.groupNames.addAll(groupNames);
    }

    public void setFilterTags(Collection<String> filterTags) {
        if (this.filterTags == null) {
            this.filterTags = new ArrayList<>();
        }

        this.filterTags.clear();
        this.filterTags.addAll(filterTags);
    }
}
