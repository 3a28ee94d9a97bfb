package in.dalvirel.dalvirel.outlet.models;

/**
 * One user review of an outlet. date is an ISO date string.
 */
public class OutletReviewInfoModel {

    private String userName;
    private String date;
    private float ratings;
    private String comments;

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public float getRatings() {
        return ratings;
    }

    public String getComments() {
        return comments;
    }
}
