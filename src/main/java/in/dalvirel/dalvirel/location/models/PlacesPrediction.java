/*
 * Holds a Google Places autocomplete reply: a list of predictions, each with an id, a place_id and
 * a readable description.
 */
package in.dalvirel.dalvirel.location.models;

import java.util.List;

/**
 * Google Places autocomplete reply: predictions[].place_id and description.
 */
public class PlacesPrediction {

    private List<Predictions> predictions;

    public List<Predictions> getPredictions() {
        return predictions;
    }

    /**
     * place_id keeps the underscore spelling of the reply's key.
     */
    public static class Predictions {
        private String id;
        private String place_id;
        private String description;

        public String getId() {
            return id;
        }

        public String getPlace_id() {
            return place_id;
        }

        public String getDescription() {
            return description;
        }
    }
}
