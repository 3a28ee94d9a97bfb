package in.dalvirel.dalvirel.location.models;

/**
 * distance is null when Google found no route for the pair.
 */
public class Element {

    private Distance distance;

    public Distance getDistance() {
        return distance;
    }

    /**
     * value is the distance in metres.
     */
    public static class Distance {
        private int value;

        public int getValue() {
            return value;
        }
    }
}
