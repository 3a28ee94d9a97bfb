package in.dalvirel.dalvirel.location.models;

/**
 * status 1 means the order is paid.
 */
public class PaymentStatus {

    private int status;

    public int getStatus() {
        return status;
    }
}
