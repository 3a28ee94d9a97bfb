/*
 * Holds the state of one cart or order: delivery address fields, contact and device identity,
 * promo code, payment, amounts, and a list of per-outlet SubOrder entries that each hold items.
 * The constructor that takes a Context fills identity from the device, and updateAuthBasics can be
 * called again later to fill in only what is still empty. Item lookup and removal first find the
 * SubOrder by outlet id and then find the item by its id. Removal also drops a SubOrder once its
 * item list becomes empty. Most other members are plain accessors, and the address setters return
 * this so calls can be chained.
 */
package in.dalvirel.dalvirel.cart.models;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CartModel {
  private Payment payment;
  private double[] coord;
  /**
   * The address starts as an empty string rather than null, so getAddress on a fresh instance
   * returns "" until setAddress stores something else.
   */
  private String address = "";
  private String uuid;
  private String promoCode;
  private String area;
  private String city;
  private String state;
  private String country;
  private String name;
  private String landmark;
  private int status;
  private String email;
  private String orderId;
  private String mobile;
  private long expectedDeliveryTime;
  private boolean favorite;
  /**
   * The list starts empty, but setOrders can replace it with any list, including null; getOrders
   * turns a null back into an empty list.
   */
  private List<SubOrder> orders = new ArrayList<>();
  private boolean isPaymentFlowNotFinished;
  private OrderValidationError err;
  private String note;
  private String delChargeNote;
  private String comments;
  private Refund refund;
  /**
   * Defaults to 1. The copy constructor also maps a source value of 0 back to 1.
   */
  private int orderType = 1;
  private float computedAmount;
  private float deliveryCharge;
  private float taxAmount;
  private String campaign_id;
  private String campaign_uid;
  private float netAmount;
  private float paidAmount;

  /**
   * Public, and also readable through getOverseasData; nothing in this class assigns it.
   */
  public OverseasData overseasData;
  private float paidOSAmount;
  private boolean isEditable;
  private boolean isCancellable;
  private float discountAmount;

  private float amount;
  private float listDeliveryFee;
  private float deliveryFeeSavings;
  private String savingsDesc;
  private boolean delChargeAtStoreLevel;
  private boolean isStandardDelivery;
  private String version;
  private String userId;

  private String gcmToken;
  private Integer outletDistance;
  private Double deliveryDistance;

  /**
   * Builds a cart for the current device. Email, uuid and token come from updateAuthBasics, and
   * the uuid is then read from the device again without checking.
   */
  public CartModel(final Context context) {
    this.orderType = 1;
    orders = new ArrayList<>();
    updateAuthBasics(context);
    this.uuid = Utils.getDeviceUuid(context);
  }

  public CartModel() {
  }

  /**
   * Copies only the address, location, uuid, name and landmark from the given cart. Orders,
   * amounts, promo code, payment and contact data start fresh.
   */
  public CartModel(final CartModel model) {
    this.orderType = model.orderType != 0 ? model.orderType : 1;
    this.address = model.getAddress();
    this.area = model.getArea();
    this.city = model.getCity();
    this.state = model.getState();
    this.country = model.getCountry();
    // The coordinate array reference is shared, so changing an element through one cart changes it
    // in the other.
    this.coord = model.getCoord();
    this.uuid = model.getUuid();
    this.name = model.getName();
    this.landmark = model.getLandmark();
  }

  public int getOrderType() {
    return orderType;
  }

  public void setOrderType(final int orderType) {
    this.orderType = orderType;
  }

  /**
   * Fills email and uuid only when they are empty, so values already set are kept; with a null
   * context both are left unchanged. The token is refreshed on every call, whether or not a
   * context is given.
   */
  public void updateAuthBasics(final Context context) {
    if(context != null) {
      if(StringUtil.isEmpty(email)) {
        email = getDeviceAccountEmail(context);
      }
      if(StringUtil.isEmpty(uuid)) {
        uuid = Utils.getDeviceUuid(context);
      }
    }
    gcmToken = Utils.getGCMToken();
  }


  /**
   * Returns the name of the first account of type "com.google" when both listed permissions are
   * granted. With a missing permission or no such account, it returns the fixed "Email Not found"
   * text instead of null.
   */
  private String getDeviceAccountEmail(final Context context) {
    if(Utils.hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.GET_ACCOUNTS")) {
      final AccountManager accountManager = AccountManager.get(context);
      accountManager.getAccountsByType("com.google");
      final Account[] emaiAccounts = accountManager.getAccountsByType("com.google");
      final Account emailAccount = emaiAccounts.length > 0 ? emaiAccounts[0] : null;
      if(emailAccount != null) {
        return emailAccount.name;
      }
    }
    return "Email Not found";
  }


  /**
   * Does nothing unless the outlet exists and holds an item with this id. Each item whose id
   * matches, ignoring case, is removed, and the index steps back after each removal so the element
   * that slides into that slot is still checked. Whenever the outlet is left with no items, its
   * SubOrder is removed from orders.
   */
  public void removeCartItemById(final String outletId, final String productId) {
    if(!isOutletIdPresent(outletId) || !isOrderIdPresentInRestaurant(outletId, productId)) {
      return;
    }

    final SubOrder outlet = getOutletOrdersById(outletId);
    for(int i = 0; i < outlet.getItems().size(); i++) {
      final SubOrder.Item orderedProduct = outlet.getItems().get(i);
      if(orderedProduct.getId().equalsIgnoreCase(productId)) {
        outlet.getItems().remove(i--);
      }
      if(outlet.getItems().size() == 0) {
        orders.remove(outlet);
      }
    }
  }


  /**
   * Linear scan that returns true on the first SubOrder whose outlet id equals restId; an empty
   * cart gives false.
   */
  public boolean isOutletIdPresent(final String restId) {
    boolean isPresent = false;
    for(int i = 0; i < getOrders().size(); i++) {
      final SubOrder order = orders.get(i);
      if(StringUtil.equals(order.getOutletId(), restId)) {
        isPresent = true;
        break;
      }
    }
    return isPresent;
  }


  /**
   * True when getItem finds the product in that outlet, matching the product id while ignoring
   * case.
   */
  public boolean isOrderIdPresentInRestaurant(final String outletId, final String productId) {
    final SubOrder.Item orderedProduct = getItem(outletId, productId);
    return orderedProduct != null;
  }

  /**
   * Returns the first SubOrder for the outlet, or null when none matches, so callers must check
   * for null.
   */
  public SubOrder getOutletOrdersById(final String outletId) {
    for(int i = 0; i < getOrders().size(); i++) {
      final SubOrder order = orders.get(i);
      if(StringUtil.equals(order.getOutletId(), outletId)) {
        return order;
      }
    }
    return null;
  }

  /**
   * Picks the outlet tile by outletId when it is non-empty, and otherwise by the product's own
   * outlet id, then wraps the tile in a new SubOrder. The SubOrder is not added to this cart;
   * callers add it with addToOrders.
   */
  public SubOrder createNewRestaurantOrder(final String outletId, final String productOutletId, final Collection<TileContent> tileContents) {
    TileContent tile;
    if(StringUtil.isNotEmpty(outletId)) {
      tile = Utils.getOutletModelById(outletId, tileContents);
    } else {
      tile = Utils.getOutletModelById(productOutletId, tileContents);
    }
    return new SubOrder(tile);
  }

  /**
   * Recreates an empty list if orders was set to null, so callers that iterate the result get an
   * empty list instead of null.
   */
  public List<SubOrder> getOrders() {
    if(orders == null) {
      orders = new ArrayList<>();
    }
    return orders;
  }

  public void setOrders(final List<SubOrder> orders) {
    this.orders = orders;
  }

  /**
   * Uses the field directly rather than getOrders, so it relies on orders not being null.
   */
  public void addToOrders(final SubOrder order) {
    this.orders.add(order);
  }

  public void setGcmToken(final String gcmToken) {
    this.gcmToken = gcmToken;
  }

  public float getAmount() {
    return amount;
  }

  public void setAmount(float amount) {
    this.amount = amount;
  }

  public String getAddress() {
    return address;
  }

  public float getDiscountAmount() {
    return discountAmount;
  }

  /**
   * Collapses empty comma-separated parts. The triple pattern is replaced first, so "A, , , B"
   * becomes "A, B"; replacing the double pattern alone would leave "A, , B". Null or empty input
   * is stored unchanged.
   */
  public CartModel setAddress(String address) {
    if(StringUtil.isNotEmpty(address)) {
      address = address.replaceAll(", , ,", ",");
      address = address.replaceAll(", ,", ",");
    }
    this.address = address;
    return this;
  }

  public String getArea() {
    return area;
  }

  public CartModel setArea(String area) {
    this.area = area;
    return this;
  }

  public String getCity() {
    return city;
  }

  public CartModel setCity(String city) {
    this.city = city;
    return this;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public double[] getCoord() {
    return coord;
  }

  public CartModel setCoord(double[] coord) {
    this.coord = coord;
    return this;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  public Payment getPayment() {
    return payment;
  }

  public void setPayment(Payment payment) {
    this.payment = payment;
  }

  public void setPromoCode(String promoCode) {
    this.promoCode = promoCode;
  }

  public void clearPromoCode() {
    promoCode = null;
  }

  /**
   * Clears any non-empty code of one or two characters and returns false. A missing, empty or
   * longer code returns true and is kept.
   */
  public boolean validatePromo() {
    if(StringUtil.isNotEmpty(promoCode)) {
      if(promoCode.length() <= 2) {
        clearPromoCode();
        return false;
      }
    }
    return true;
  }

  /**
   * Turns blank codes into null and trims surrounding spaces, so "  SAVE10 " comes back as
   * "SAVE10" and "   " as null; hasPromoCode relies on this.
   */
  public String getPromoCode() {
    if(promoCode == null || promoCode.trim().length() == 0) {
      return null;
    }
    return promoCode.trim();
  }

  public boolean hasPromoCode() {
    return getPromoCode() != null;
  }


  public long getExpectedDeliveryTime() {
    return expectedDeliveryTime;
  }

  public void setExpectedDeliveryTime(long expectedDeliveryTime) {
    this.expectedDeliveryTime = expectedDeliveryTime;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }


  /**
   * Removes the SubOrder by equality without looking at its items, unlike removeCartItemById.
   */
  public void remove(SubOrder orderedRestaurant) {
    orders.remove(orderedRestaurant);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean isPaymentFlowNotFinished() {
    return isPaymentFlowNotFinished;
  }

  public void setIsPaymentFlowNotFinishedProperly(boolean isPaymentFlowNotFinishedProperly) {
    this.isPaymentFlowNotFinished = isPaymentFlowNotFinishedProperly;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public OrderValidationError getErr() {
    return err;
  }

  public float getDeliveryCharge() {
    return deliveryCharge;
  }

  public float getTaxAmount() {
    return taxAmount;
  }

  public float getComputedAmount() {
    return computedAmount;
  }

  public void setComputedAmount(final float computedAmount) {
    this.computedAmount = computedAmount;
  }

  public void setComments(final String comments) {
    this.comments = comments;
  }

  public String getNote() {
    return note;
  }

  public String getDelChargeNote() {
    return delChargeNote;
  }

  public void setOutletDistance(final Integer outletDistance) {
    this.outletDistance = outletDistance;
  }

  public Integer getOutletDistance() {
    return outletDistance;
  }

  public String getState() {
    return state;
  }

  public CartModel setState(final String state) {
    this.state = state;
    return this;
  }

  public String getCountry() {
    return country;
  }

  public CartModel setCountry(final String country) {
    this.country = country;
    return this;
  }

  public Refund getRefund() {
    return refund;
  }

  public void setRefund(final Refund refund) {
    this.refund = refund;
  }

  public void setCampaign_id(final String campaignId) {
    this.campaign_id = campaignId;
  }

  public void setCampaign_uid(final String campaignUid) {
    this.campaign_uid = campaignUid;
  }

  public OverseasData getOverseasData() {
    return overseasData;
  }


  public float getNetAmount() {
    return netAmount;
  }

  public void setNetAmount(final float netAmount) {
    this.netAmount = netAmount;
  }

  public void setErr(final OrderValidationError err) {
    this.err = err;
  }

  public String getComments() {
    return comments;
  }


  public float getPaidAmount() {
    return paidAmount;
  }

  public boolean getIsEditable() {
    return isEditable;
  }

  public void setIsEditable(final boolean isEditable) {
    this.isEditable = isEditable;
  }

  public float getPaidOSAmount() {
    return paidOSAmount;
  }

  public boolean getIsCancellable() {
    return isCancellable;
  }

  public void setIsCancellable(final boolean isCancellable) {
    this.isCancellable = isCancellable;
  }


  public boolean getFavorite() {
    return favorite;
  }


  public float getDeliveryFeeSavings() {
    return deliveryFeeSavings;
  }

  public void setDeliveryFeeSavings(final float deliveryFeeSavings) {
    this.deliveryFeeSavings = deliveryFeeSavings;
  }

  public float getListDeliveryFee() {
    return listDeliveryFee;
  }

  public void setListDeliveryFee(final float listDeliveryFee) {
    this.listDeliveryFee = listDeliveryFee;
  }

  public String getSavingsDesc() {
    return savingsDesc;
  }

  public void setSavingsDesc(final String savingsDesc) {
    this.savingsDesc = savingsDesc;
  }

  public boolean getDelChargeAtStoreLevel() {
    return delChargeAtStoreLevel;
  }

  public boolean isStandardDelivery() {
    return isStandardDelivery;
  }

  public void setStandardDelivery(final boolean standardDelivery) {
    isStandardDelivery = standardDelivery;
  }

  /**
   * Falls back to a fixed default version string when none has been set or the stored value is
   * empty.
   */
  public String getVersion() {
    if(StringUtil.isNotEmpty(version)) {
      return version;
    }
    return "4.3.0.0";
  }

  public void setVersion(final String version) {
    this.version = version;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(final String userId) {
    this.userId = userId;
  }

  /**
   * Searches only SubOrders whose outlet id matches, and returns the first item whose id matches
   * productId, ignoring case. Returns null when nothing matches.
   */
  public SubOrder.Item getItem(final String outletId, final String productId) {
    SubOrder.Item orderedProduct = null;
    for(final SubOrder outlet : getOrders()) {
      if(StringUtil.equals(outlet.getOutletId(), outletId)) {
        for(final SubOrder.Item product : outlet.getItems()) {
          if(product.getId().equalsIgnoreCase(productId)) {
            return product;
          }
        }
      }
    }
    return orderedProduct;
  }


  /**
   * Payment details for the order. Status starts at 0, and setMode returns this for chaining.
   */
  public static class Payment {
    private int mode;
    private int status = 0;
    private String transactionId;
    private String paypalTxnId;
    private float amount;

    public int getMode() {
      return mode;
    }

    public Payment setMode(int mode) {
      this.mode = mode;
      return this;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public String getTransactionId() {
      return transactionId;
    }

    public void setTransactionId(String transactionId) {
      this.transactionId = transactionId;
    }

    public String getPaypalTxnId() {
      return paypalTxnId;
    }

    public void setPaypalTxnId(String paypalTxnId) {
      this.paypalTxnId = paypalTxnId;
    }

    public float getAmount() {
      return amount;
    }

    public void setAmount(float amount) {
      this.amount = amount;
    }

  }

  /**
   * Holds currency conversion figures, all kept as strings, and exposes no setters. As a
   * non-static inner class, each instance belongs to an enclosing CartModel.
   */
  public class OverseasData {

    private String currencyRate;
    private String currency;
    private String amount;
    private String conversionFee;
    private String transactionFee;
    private String netAmount;
    private String currencySymbol;

    public String getCurrencyRate() {
      return this.currencyRate;
    }

    public String getCurrency() {
      return this.currency;
    }

    public String getAmount() {
      return this.amount;
    }

    public String getConversionFee() {
      return this.conversionFee;
    }

    public String getTransactionFee() {
      return this.transactionFee;
    }

    public String getNetAmount() {
      return this.netAmount;
    }

    public String getCurrencySymbol() {
      return this.currencySymbol;
    }

  }

  public String getLandmark() {
    return landmark;
  }

  public void setLandmark(final String landmark) {
    this.landmark = landmark;
  }
}
