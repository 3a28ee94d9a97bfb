/*
 * Holds direct references to the child views of one menu-item row, so a RecyclerView adapter can
 * bind product data without searching the view tree each time a row is reused. The constructor
 * does every lookup once, against the inflated item view, and stores each result in a public field
 * that the binding code reads and writes. The holder keeps no data and adds no behaviour beyond
 * these cached references. The layout passed in decides which fields end up non-null, because
 * findViewById returns null for an id the layout lacks.
 */
package in.dalvirel.dalvirel.menu.models;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.JustifyTextView;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletMenuItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout outOfStockContainer;
    public TextView hName, hMenuRate, outOfStockText, hMenuOfferRate, wishlistIcon, weight, weight2, quantity;
    public ImageButton add, remove;
    public TextView addToCart, units;
    public AppTextView customizeDescription, menuNextAvailability;
    public ImageButton addVariant;
    public ImageView imageLinearLayout;
    public TextView customize, customizableText, count;
    public CardView horizontalCardView;
    public ImageView addedInCart, productType, productTypeNew;
    public LinearLayout itemAddRemoveLayout, customizeContainer, itemDesc;
    public JustifyTextView description;
    /**
     * Same object as itemView from the base class, kept here as a plain field.
     */
    public View rootContainer;
    public RelativeLayout imageContainer, productTypeContainer;

    /**
     * Expects a view inflated from the layout that defines these ids. Each cast below throws
     * ClassCastException if the view found under an id has another type, while a missing id only
     * leaves its field null.
     */
    public OutletMenuItemViewHolder(View itemView) {
        super(itemView);
        rootContainer = itemView;
        outOfStockContainer = (RelativeLayout) itemView.findViewById(R.id.out_of_stock_container);
        // The product image view is stored in the field named imageLinearLayout.
        imageLinearLayout = (ImageView) itemView.findViewById(R.id.product_image);
        outOfStockText = (TextView) itemView.findViewById(R.id.out_of_stock_text);
        hName = (TextView) itemView.findViewById(R.id.menu_name);
        hMenuRate = (TextView) itemView.findViewById(R.id.menu_rate);
        hMenuOfferRate = (TextView) itemView.findViewById(R.id.menu_rate_offer);
        units = (TextView) itemView.findViewById(R.id.menu_unit_text_view);
        customizeDescription = (AppTextView) itemView.findViewById(R.id.customize_description);
        menuNextAvailability = (AppTextView) itemView.findViewById(R.id.menu_next_availability);
        description = (JustifyTextView) itemView.findViewById(R.id.menu_description);
        weight = (TextView) itemView.findViewById(R.id.weight_info);
        weight2 = (TextView) itemView.findViewById(R.id.weight_info2);
        quantity = (TextView) itemView.findViewById(R.id.item_count);
        // The view with id item_add_to_cart goes into customize, while addToCart below takes the
        // separate add_to_cart view.
        customize = (TextView) itemView.findViewById(R.id.item_add_to_cart);
        add = (ImageButton) itemView.findViewById(R.id.add_Item);
        remove = (ImageButton) itemView.findViewById(R.id.remove_item);
        wishlistIcon = (TextView) itemView.findViewById(R.id.wishlist_item);
        itemAddRemoveLayout = (LinearLayout) itemView.findViewById(R.id.outlet_add_remove);
        customizeContainer = (LinearLayout) itemView.findViewById(R.id.customize_container);
        addToCart = (TextView) itemView.findViewById(R.id.add_to_cart);
        horizontalCardView = (CardView) itemView.findViewById(R.id.horizontal_card_view);
        addedInCart = (ImageView) itemView.findViewById(R.id.added_in_cart);
        // The wrapped cast is the same findViewById-and-cast as the other lines, and the extra
        // parentheses change nothing.
        imageContainer = ((RelativeLayout) itemView.findViewById(R.id.image_container));
        productType = (ImageView) itemView.findViewById(R.id.product_type);
        productTypeNew = (ImageView) itemView.findViewById(R.id.product_type_new);
        customizableText = ((TextView) itemView.findViewById(R.id.customizable));
        productTypeContainer = ((RelativeLayout) itemView.findViewById(R.id.product_type_container));
        itemDesc = (LinearLayout) itemView.findViewById(R.id.item_desc_container);
    }
}
