/*
 * Holds cart-screen state: the current CartModel, the response from placing an order, and the
 * outcome of deleting the cart.
 */
package in.dalvirel.dalvirel.cart;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.order.models.PlaceOrderResponseModel;

public class CartViewModel {

	/**
	 * Starts as an empty string rather than null.
	 */
	public String method = "";

	public CartViewModel(CartModel cartModel) {
		this.cartModel = cartModel;
	}

	public CartViewModel() {

	}

	private CartModel cartModel;

	public CartModel getCartModel() {
		return cartModel;
	}

	public void setCartModel(CartModel cartModel) {
		this.cartModel = cartModel;
	}

	/**
	 * False when no cart is set or its order list is empty.
	 */
	public boolean hasOrders() {
		return cartModel != null && !cartModel.getOrders().isEmpty();
	}

	/**
	 * Delegates to CartModel.validatePromo and requires a cart to be set; a null cartModel throws
	 * NullPointerException.
	 */
	boolean validatePromoCode() {
		return cartModel.validatePromo();
	}

	private PlaceOrderResponseModel placeOrderResponseModel;
	public PlaceOrderResponseModel getPlaceOrderResponseModel() {
		return placeOrderResponseModel;
	}

	public void setPlaceOrderResponseModel(PlaceOrderResponseModel placeOrderResponseModel) {
		this.placeOrderResponseModel = placeOrderResponseModel;
	}

	/**
	 * A boxed Boolean, so null means that no delete outcome has been recorded yet.
	 */
	private Boolean isCartDeleteSuccess;

	public Boolean getIsCartDeleteSuccess() {
		return isCartDeleteSuccess;
	}

	public void setIsCartDeleteSuccess(Boolean cartDeleteSuccess) {
		isCartDeleteSuccess = cartDeleteSuccess;
	}
}
