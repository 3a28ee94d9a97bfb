/*
 * Carries an order validation failure: a message and short message, a list of item strings, a
 * primary and a secondary code, a dialog flag and a minimum order value. Only msg and minOrder
 * have setters here.
 */
package in.dalvirel.dalvirel.cart.models;

import java.io.Serializable;
import java.util.List;

public class OrderValidationError implements Serializable {

  private String msg;
  private List<String> items;
  private int code;
  private int secondaryCode;
  private boolean showDialog;
  private int minOrder;
  private String shortMsg;

  public String getMsg() {
    return msg;
  }

  public List<String> getItems() {
    return items;
  }

  public int getCode() {
    return code;
  }


  public int getMinOrder() {
    return minOrder;
  }

  public void setMinOrder(int minOrder) {
    this.minOrder = minOrder;
  }

  public void setMsg(final String msg) {
    this.msg = msg;
  }

  public boolean isShowDialog() {
    return showDialog;
  }

  public String getShortMsg() {
    return shortMsg;
  }

  public int getSecondaryCode() {
    return secondaryCode;
  }
}
