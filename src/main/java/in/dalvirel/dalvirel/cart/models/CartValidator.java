/*
 * Applies a quantity change for a product to the cart held by the shared context. It finds the
 * product's SubOrder and then does one of three things: updates the matching item, appends a new
 * item, or creates a new SubOrder with its first item and adds it to the cart. setOrderProperties
 * copies the product's fields onto the item and applies the quantity. updateItem drops an item
 * that ends with zero quantity and no units or variants, and drops its SubOrder once that is
 * empty. Every call reads and changes the same CartModel returned by sharedContext.
 */
package in.dalvirel.dalvirel.cart.models;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.functional.Filter;
import in.dalvirel.dalvirel.common.functional.Predicate;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

public class CartValidator {

  private SharedContext sharedContext;

  public CartValidator(final SharedContext sharedContext) {
    this.sharedContext = sharedContext;
  }
  /**
   * updates the restaurant order with item Quantity
   *
   * @param outletId restaurant id
   * @param qty item Quantity
   * @param product product
   */
  public SubOrder.Item updateOrderInRestaurant(final String outletId, final int qty, final Product product , final boolean resetQty) {

    // A null product changes nothing and returns null.
    if(product == null) {
      return null;
    }

    // An explicit outletId wins; otherwise the product's own outlet is used for the lookup.
    final String pOutletId = outletId != null ? outletId : product.getOutletId();

    final SubOrder outlet = Utils.getSubOrderByProductId(pOutletId, sharedContext.getCartModel());

    SubOrder.Item currentProduct;

    if(outlet != null) {
    currentProduct = updateItem(outlet, pOutletId, qty, product , resetQty);
  } else {
   // Passes the raw outletId, which may be null, together with the product's outlet id, so
   // createNewRestaurantOrder can choose between them. The new SubOrder is added to the cart only
   // after its first item is filled.
   final SubOrder newOrder = sharedContext.getCartModel().createNewRestaurantOrder(outletId, product.getOutletId(),
      sharedContext.masterOutletsList.values());
   currentProduct = setOrderProperties(newOrder.addNewItem(), qty, product);
  newOrder.setOutletType(sharedContext.getSelectedOutletType());

  sharedContext.getCartModel().addToOrders(newOrder);
   }

  return currentProduct;
}

  /**
   * When resetQty is false and the product is already in the outlet, the quantity change goes to
   * the existing item; otherwise a new item is appended. Returns null when the product id is
   * present but no item passes the cart reference check.
   */
  private SubOrder.Item updateItem(final SubOrder outlet, final String pOutletId, final int qty, final Product product, final boolean resetQty) {
    SubOrder.Item orderedProduct;

    if(!resetQty && sharedContext.getCartModel().isOrderIdPresentInRestaurant(pOutletId, product.getId())) {
      orderedProduct = Filter.find(outlet.getItems(), new Predicate<SubOrder.Item>() {
        @Override
        public boolean apply(final SubOrder.Item orderedProduct) {
          // A positive cart reference id narrows the match to one specific entry, such as one of
          // two entries that share a product id but carry different reference ids.
          if(product.getCartRefId() > 0) {
            return StringUtil.equals(orderedProduct.getId(), product.getId())
              && orderedProduct.getCartRefId() == product.getCartRefId();
          }
          return StringUtil.equals(orderedProduct.getId(), product.getId());
        }
      });
      if(orderedProduct != null) {
        outlet.setOutletType(sharedContext.getSelectedOutletType());
        // The quantity must be applied before the zero check below, because that check reads the
        // updated values.
        orderedProduct = setOrderProperties(orderedProduct, qty, product);
        if(orderedProduct.getQtty() == 0 && orderedProduct.getUnits().size() == 0 && orderedProduct.getVariants().size() == 0) {
          outlet.getItems().remove(orderedProduct);
          if(outlet.getItems().size() == 0) {
            sharedContext.getCartModel().getOrders().remove(outlet);
          }
        }
      } else {
        orderedProduct = null;
      }
    } else {
      final SubOrder.Item item = outlet.addNewItem();
      orderedProduct = setOrderProperties(item, qty, product);
      outlet.setOutletType(sharedContext.getSelectedOutletType());
    }
    return orderedProduct;
  }

  /**
   * sets the properties of the order created in the restaurant
   * by copying the corresponding product properties
   *
   * @param currentOrder order to be updated
   * @param qty          quantity of the item
   * @param product     product
   */
  private SubOrder.Item setOrderProperties(SubOrder.Item currentOrder, final int qty, final Product product) {

    // Returns null if either argument is null, leaving the item untouched.
    if(currentOrder == null || product == null) {
      return null;
    }

    // Products with variants take qty as the new absolute quantity. Other products treat qty as a
    // change clamped at zero: a current quantity of 2 with qty -3 gives 0, and with qty 1 gives 3.
    if(product.isVariantAvailable()) {
      currentOrder.setQtty(qty);
    } else {
      currentOrder.setQtty(currentOrder.getQtty() + qty < 0 ? 0 : currentOrder.getQtty() + qty);
    }
    currentOrder.setMinQty(product.getMinQty());

    currentOrder.setMaxQty(product.getMaxQty());

    currentOrder.setId(product.getId());

    currentOrder.setName(product.getName());

    currentOrder.setList(product.getList());

    currentOrder.setPrice(product.getPrice());

    currentOrder.setOutOfStockLabel(product.getOutOfStockLabel());

    // A product quantity of 0 sets the item's in-cart flag to false, whatever the product's own
    // flag says.
    if(product.getQtty() == 0) {
      currentOrder.setIsInCart(false);
    } else {
      currentOrder.setIsInCart(product.getIsInCart());
    }

    currentOrder.setNextAvailability(product.getNextAvailability());

    currentOrder.setGroups(product.getGroups());

    currentOrder.setMessage(product.getMessage());

    currentOrder.setNetPrice(product.getNetPrice());

    currentOrder.setComputedPrice(product.getComputedPrice());

    currentOrder.setImage(product.getImage());

    currentOrder.setSupportedPayment(product.getSupportedPayment());

    currentOrder.setUnits(product.getSelectedUnits());

    currentOrder.setVariants(product.getSelectedVariantItems());

    currentOrder.setVariantAvailable(product.isVariantAvailable());

    currentOrder.setWeight(product.getWeight());
    return currentOrder;
  }

}
