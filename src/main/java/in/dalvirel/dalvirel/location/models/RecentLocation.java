package in.dalvirel.dalvirel.location.models;

/**
 * A recently chosen place, stored as JSON in the RecentLocations table. columId is the table's row
 * id; it is transient, so it is not part of the stored JSON and is set after each read.
 */
public class RecentLocation {

    private String id;
    private String description;
    private transient int columId;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getColumId() {
        return columId;
    }

    public void setColumId(int columId) {
        this.columId = columId;
    }
}
