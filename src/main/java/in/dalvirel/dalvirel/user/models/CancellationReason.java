/*
 * Holds one cancellation reason string, set through its only setter.
 */
package in.dalvirel.dalvirel.user.models;

public class CancellationReason {

    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }
}
