/*
 * Models the pending-review reply: a list of orders, each with a store section and a rider section
 * to rate. The rating screen reads headers, labels and question maps, then writes the rating, the
 * comment and the question flags into these same objects and posts the whole ReviewModel back.
 * Only rating, comment value and question flags change; everything else passes through as
 * received.
 */
package in.dalvirel.dalvirel.outlet.models;

import java.util.List;
import java.util.Map;

/**
 * Pending reviews of delivered orders. The rating screen fills in ratings, comments and the
 * question flags in place and posts the same object back.
 */
public class ReviewModel {

    private List<OrderRating> orders;

    public List<OrderRating> getOrders() {
        return orders;
    }

    /**
     * orderId has no getter or setter, so it cannot change here and goes back exactly as it came
     * in.
     */
    public static class OrderRating {
        private String orderId;
        private RateType store;
        private RateType rider;

        public RateType getStore() {
            return store;
        }

        public RateType getRider() {
            return rider;
        }

        public static class RateType {
            private boolean showSection;
            private String sectionHeader;
            /**
             * rating is the one number the screen sets; Title uses it to choose which RateRange's
             * label and questions apply.
             */
            private float rating;
            private Title title;
            private Comments comments;

            public boolean isShowSection() {
                return showSection;
            }

            public String getSectionHeader() {
                return sectionHeader;
            }

            public float getRating() {
                return rating;
            }

            public void setRating(float rating) {
                this.rating = rating;
            }

            public Title getTitle() {
                return title;
            }

            public Comments getComments() {
                return comments;
            }

            /**
             * Ratings 1-2 use negative, 3-4 moderate, others positive.
             */
            public static class Title {
                /**
                 * Example: a rating of 4 selects moderate and a rating of 5 selects positive, so
                 * only that range's questions are shown and flagged.
                 */
                private RateRange negative;
                private RateRange moderate;
                private RateRange positive;

                public RateRange getNegative() {
                    return negative;
                }

                public RateRange getModerate() {
                    return moderate;
                }

                public RateRange getPositive() {
                    return positive;
                }
            }

            /**
             * value holds the text the user typed and is posted back inside this same object;
             * label is never changed here.
             */
            public static class Comments {
                private String label;
                private String value;

                public String getLabel() {
                    return label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * questions maps each question text to whether the user picked it; Gson keeps the
             * JSON key order.
             */
            public static class RateRange {
                /**
                 * RateRange has no setter, so flags are changed in place through the map that
                 * getQuestions returns, which is this field itself.
                 */
                private String label;
                private Map<String, Boolean> questions;

                public String getLabel() {
                    return label;
                }

                public Map<String, Boolean> getQuestions() {
                    return questions;
                }
            }
        }
    }
}
