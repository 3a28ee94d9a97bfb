package in.dalvirel.dalvirel.location.models;

import java.util.List;

/**
 * Google Distance Matrix reply: one Row per origin, one Element per destination.
 */
public class DistanceMatrix {

    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }
}
