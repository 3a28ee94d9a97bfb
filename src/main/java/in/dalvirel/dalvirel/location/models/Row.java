/*
 * One origin's row in a DistanceMatrix reply, one Element per destination.
 */
package in.dalvirel.dalvirel.location.models;

import java.util.List;

public class Row {

    private List<Element> elements;

    public List<Element> getElements() {
        return elements;
    }
}
