/*
 * Keeps app-wide session state in memory. It holds user credentials and preferences, the chosen
 * and current locations and cities, outlet lists and filters, the cart, product and campaign
 * selections, and flags for the order and payment flow. Most members are plain field accessors. A
 * few derive their result: the login check, the network check through the held Context, lazy
 * creation of the cart on first read, and the adjustment of order type 0 to 1 when a cart is
 * stored.
 */
package in.dalvirel.dalvirel.application;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.menu.ProductListContainer;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SharedContext implements Serializable {

	/**
	 * The Context is used to build UserPreferences, to look up the connectivity service, to create
	 * a CartModel lazily and, through its application context, to read the test-mode flag.
	 */
	private Context context;

	/**
	 * Only userPreferences is built here; every other field keeps its declared default until a
	 * setter or a public assignment changes it.
	 */
	public SharedContext(Context context) {
		this.context = context;
		this.userPreferences = new UserPreferences(context);
	}

	public UserPreferences getUserPreferences() {
		return this.userPreferences;
	}

	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	
	/**
	 * Created in the constructor. Because setUserPreferences can replace it with null,
	 * getIsUserLoggedIn checks it for null before use.
	 */
	private UserPreferences userPreferences;
	private UserCredential userCredential;
	
	private LatLng lastSelectedLocation;
	/**
	 * Keyed by String, but getOutletFromAvailableList searches the values by their id rather than
	 * looking up the key.
	 */
	private HashMap<String,TileContent> outletsList=new HashMap<>();
	private List<OutletsCountModel> outletsCount;
	private int selectedOutletType;
	private boolean isOutletFilterApplied;
	private GeoAddress currentGeoAddress;
	private GeoAddress userCurrentGeoAddress;
	private CartModel cartModel;
	/**
	 * Public and null until a caller assigns the running Activity.
	 */
	public Activity currentActivity=null;
	private int checkoutItemCount=0;
	public List<String> menuListSelectedFilters=new ArrayList<>();
	private List<PastOrdersDataModel> pastOrdersDataModels;
	private String lastSelectedCity;
	private boolean isProfiledAddress;
	private boolean tooltipShown;
	private boolean isPaymentFlowIncompleted;
	private String userCurrentCity;
	/**
	 * A separate map from outletsList, starting empty; nothing in this class copies entries
	 * between the two.
	 */
	public HashMap<String,TileContent> masterOutletsList=new HashMap();

	/**
	 * Product lists start in the "grid" layout until a caller changes this public field.
	 */
	public String activeProductListLayout = "grid";
	public boolean orderDelivered =false;

	public UserCredential getUserCredential() {
		return userCredential;
	}

	public void setUserCredential(UserCredential userCredential) {
		this.userCredential = userCredential;
	}

	public LatLng getLastSelectedLocation() {
		return lastSelectedLocation;
	}


	public void setLastSelectedLocation(LatLng lastSelectedLocation) {
		this.lastSelectedLocation = lastSelectedLocation;
	}

	private Set<String> outletFilters = new HashSet<>();

	public HashMap<String,TileContent> getOutletsList() {
		return outletsList;
	}

	public void setOutletsList(HashMap<String,TileContent> outletsList) {
		this.outletsList = outletsList;
	}

	/**
	 * Returns null when no geo address has been set, so callers must handle a missing address.
	 * Otherwise the text comes from the stored GeoAddress.
	 */
	public  String getCurrentAddress() {
		return currentGeoAddress == null ? null : currentGeoAddress.getAddress();
	}


	/**
	 * All four conditions must hold: a credential exists, its access token is non-empty,
	 * preferences exist, and the preference id is non-empty. For example, a stored token with an
	 * empty preference id still yields false.
	 */
	public boolean getIsUserLoggedIn() {
		return (userCredential != null && StringUtil.isNotEmpty(userCredential.getAccessToken())&& userPreferences!=null && StringUtil.isNotEmpty(userPreferences.getId()));
	}

	public int getCheckoutItemCount() {
		return checkoutItemCount;
	}

	public void setCheckoutItemCount(int checkoutItemCount) {
		this.checkoutItemCount = checkoutItemCount;
	}

	/**
	 * Yields true only when an active network reports connected or connecting. It yields false
	 * when the service is absent, when there is no active network, or when any exception is
	 * thrown; an exception's stack trace is printed first.
	 */
	public boolean getIsNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}

			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			return !(netInfo == null || !netInfo.isConnectedOrConnecting());
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	public int getSelectedOutletType() {
		return selectedOutletType;
	}


	public List<OutletsCountModel> getOutletsCount() {
		return outletsCount;
	}

	public List<PastOrdersDataModel> getPastOrdersDataModels() {
		return pastOrdersDataModels;
	}

	public void setPastOrdersDataModels(List<PastOrdersDataModel> pastOrdersDataModels) {
		this.pastOrdersDataModels = pastOrdersDataModels;
	}

	public boolean getIsOutletFilterApplied() {
		return isOutletFilterApplied;
	}

	public void setIsOutletFilterApplied(boolean isOutletFilterApplied) {
		this.isOutletFilterApplied = isOutletFilterApplied;
	}

	public void setCurrentGeoAddress(GeoAddress currentGeoAddress) {
		this.currentGeoAddress = currentGeoAddress;
	}

	public GeoAddress getCurrentGeoAddress() {
		return currentGeoAddress;
	}

	private BootstrapModel.City selectedCity;
	public BootstrapModel.City getSelectedCity() {
		return selectedCity;
	}

	public void setSelectedCity(BootstrapModel.City city) {
		this.selectedCity = city;
	}

	/**
	 * On the first read, or after setCartModel(null), a new CartModel is built from the context
	 * and filled by Utils.updateCurrentCartDetails with this object. Later reads return that same
	 * instance.
	 */
	public CartModel getCartModel() {
		if (cartModel == null) {
			cartModel = new CartModel(context);
			Utils.updateCurrentCartDetails(context, cartModel, this);
		}

		return cartModel;
	}

	public void setCartModel(CartModel cartModel) {
		// An incoming cart with order type 0 is switched to type 1 before it is stored. A null
		// cart is stored as is, which makes the next getCartModel rebuild it.
		if (cartModel != null && cartModel.getOrderType() == 0) {
			cartModel.setOrderType(1);
		}
		this.cartModel = cartModel;
	}



	/**
	 * Scans every outlet in HashMap iteration order and returns the first whose id matches,
	 * ignoring case, or null when none matches. A null Id never matches, because
	 * equalsIgnoreCase(null) is false.
	 */
	public TileContent getOutletFromAvailableList(String Id) {
		for (TileContent iterator : outletsList.values()) {
			if (iterator.getId().equalsIgnoreCase(Id)) {
				return iterator;
			}
		}
		return null;
	}



	/**
	 * Returns the live set rather than a copy, so callers add and remove filters on it directly.
	 */
	public Set<String> getOutletFilters() {
		return outletFilters;
	}



	/**
	 * Casts the application context to Session. This throws ClassCastException if the application
	 * is not a Session.
	 */
	public boolean isTester() {
		return ((Session) context.getApplicationContext()).preferences.getEnableTestMode();
	}

	private TileContent selectedOutlet;


	public TileContent getSelectedOutlet() {
		return selectedOutlet;
	}

	public void setSelectedOutlet(TileContent selectedOutlet) {
		this.selectedOutlet = selectedOutlet;
	}

	private int selectedDistance;

	public int getSelectedDistance(){
		return this.selectedDistance;
	}

	private Product selectedProduct;

	public void setSelectedProduct(Product product){
		this.selectedProduct=product;
	}

	public Product getSelectedProduct() {
		return selectedProduct;
	}


	private String campaignId;

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;

	}

	public String getCampaignId() {
		return this.campaignId;
	}
	private String campaignUid;
	public void setCampaignUid(String campaignUid) {
		this.campaignUid = campaignUid;
	}
	public String getCampaignUid() {
		return this.campaignUid;
	}
	private boolean setServiceAvailable;



	public void setServiceAvailable(boolean setServiceAvailable) {
		this.setServiceAvailable = setServiceAvailable;
	}

	public boolean getServiceAvailable() {
		return this.setServiceAvailable;
	}

	private String sharedStoreId;

	public void setSharedStoreId(String sharedStoreId) {
		this.sharedStoreId = sharedStoreId;
	}

	/**
	 * Never returns null: an unset or empty id comes back as "". This differs from
	 * getSharedProductId, which returns the raw field.
	 */
	public String getSharedStoreId() {
		if(StringUtil.isNotEmpty(sharedStoreId)){
			return sharedStoreId;
		}
		return "";
	}

	private String sharedProductId;

	public void setSharedProductId(String sharedProductId) {
		this.sharedProductId = sharedProductId;
	}
	public String getSharedProductId() {
		return this.sharedProductId;
	}

	/**
	 * Starts as an empty insertion-ordered map, while actualProductSet below stays null until it
	 * is set.
	 */
	private LinkedHashMap<String, ProductListContainer> selectedProductGroupSet = new LinkedHashMap<>();

public void setSelectedProductGroupSet(LinkedHashMap<String, ProductListContainer> selectedProductGroupSet) {
    this.selectedProductGroupSet = selectedProductGroupSet;
}


public LinkedHashMap<String, ProductListContainer> getSelectedProductGroupSet(){
	return this.selectedProductGroupSet;
}




	private String sharedScreenName;

	public String getSharedScreenName() {
		return this.sharedScreenName;
	}
	public void setSharedScreenName(String sharedScreenName)
	{
		this.sharedScreenName=sharedScreenName;
	}

	private LinkedHashMap<String, ProductListContainer> actualProductSet;


	public void setActualProductSet(LinkedHashMap<String, ProductListContainer> actualProductSet) {
		this.actualProductSet = actualProductSet;
	}

	public LinkedHashMap<String, ProductListContainer> getActualProductSet() {
		return this.actualProductSet;
	}

	private String userSelectedAddress;


	public void setUserSelectedAddress(String address) {
		this.userSelectedAddress = address;
	}

	public String getUserSelectedAddress() {
		return this.userSelectedAddress;
	}

	private LatLng userCurrentLocation;

	/**
	 * Stores into userCurrentLocation, which is kept apart from lastSelectedLocation.
	 */
	public void setUserCurrentCoords(LatLng latLng) {
		this.userCurrentLocation = latLng;
	}

	public LatLng getUserCurrentCoords() {
		return this.userCurrentLocation;
	}

	public void setUserCurrentGeoAddress(GeoAddress geoAddress) {
		this.userCurrentGeoAddress =geoAddress;
	}
	public GeoAddress getUserCurrentGeoAddress(){
		return this.userCurrentGeoAddress;
	}


	public void setUserCurrentCity(String UserCurrentCity) {
		this.userCurrentCity = UserCurrentCity;
	}
	public String getUserCurrentCity() {
		return this.userCurrentCity;
	}


	private ReviewModel orderRatingReviewModel;


	public void setOrderRatingReviewModel(ReviewModel orderRatingReviewModel) {
		this.orderRatingReviewModel = orderRatingReviewModel;
	}

	public ReviewModel getOrderRatingReviewModel() {
		return orderRatingReviewModel;
	}

	/**
	 * Starts at 1, not 0, until setDeliveryType changes it.
	 */
	private int deliveryType=1;

	public boolean isRefreshRequired;
	public boolean isHotelMenuListFilterOn;

	public int getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}

	/**
	 * A boxed Boolean, so null can mean that no network status has been recorded yet, as distinct
	 * from true or false.
	 */
	public Boolean previousNetworkStatus = null;

	public String getLastSelectedCity() {
		return lastSelectedCity;
	}

	public void setLastSelectedCity(String lastSelectedCity) {
		this.lastSelectedCity = lastSelectedCity;
	}

	public boolean isProfiledAddress() {
		return isProfiledAddress;
	}

	public void setProfiledAddress(boolean profiledAddress) {
		isProfiledAddress = profiledAddress;
	}

	public boolean isTooltipShown() {
		return tooltipShown;
	}

	public void setTooltipShown(boolean tooltipShown) {
		this.tooltipShown = tooltipShown;
	}

	public boolean isPaymentFlowIncompleted() {
		return isPaymentFlowIncompleted;
	}

	public void setPaymentFlowIncompleted(boolean paymentFlowIncompleted) {
		isPaymentFlowIncompleted = paymentFlowIncompleted;
	}

	public void setPlaceOrderIncompleted(boolean placeOrderIncompleted) {
		isPlaceOrderIncompleted = placeOrderIncompleted;
	}

	/**
	 * Tracked apart from isPaymentFlowIncompleted; each flag has its own setter.
	 */
	private boolean isPlaceOrderIncompleted;


	public boolean isPlaceOrderIncompleted() {
		return isPlaceOrderIncompleted;
	}


	public boolean isRatingCalled() {
		return ratingCalled;
	}

	public void setRatingCalled(boolean ratingCalled) {
		this.ratingCalled = ratingCalled;
	}

	private boolean ratingCalled;
}
