/*
 * Read-only refund amount and status, with no setters.
 */
package in.dalvirel.dalvirel.cart.models;

public class Refund {
  private float amount;
  private int status;

  public float getAmount() {
    return amount;
  }

  public int getStatus() {
    return status;
  }
}
