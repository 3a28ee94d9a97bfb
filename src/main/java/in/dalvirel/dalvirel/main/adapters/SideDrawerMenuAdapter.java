/*
 * Lists a side-drawer menu in a RecyclerView: position 0 is a header showing the user's email, and
 * each later position shows one title and icon string from two parallel arrays. getItemViewType
 * picks header or item, onCreateViewHolder inflates the matching layout, and the ViewHolder
 * constructor wires click listeners. Those listeners reach the callback only through the holder
 * field that onBindViewHolder fills on every bind. The item at position 2 also shows a cart count
 * read from the current cart model, which setCartModel can replace. The edit icon is shown only
 * when the user is logged in.
 */
package in.dalvirel.dalvirel.main.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.main.interfaces.ISideDrawerAdapterCallback;
import in.dalvirel.dalvirel.util.Utils;

public class SideDrawerMenuAdapter extends RecyclerView.Adapter<SideDrawerMenuAdapter.ViewHolder> {

    /**
     * Titles decide the row count, so mIcons must hold at least as many entries as mNavTitles or
     * binding the last rows throws ArrayIndexOutOfBoundsException.
     */
    private String[] mNavTitles;
    private String[] mIcons;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Copied into each holder at bind time, so a replacement assigned here reaches a holder only
     * once that holder is bound again.
     */
    public ISideDrawerAdapterCallback mAdapterCallback;
    private CartModel cartModel;
    /**
     * Fixed at construction; only the header's edit icon depends on it.
     */
    private boolean isUserLoggedIn;
    private String email;
    private Context context;

    public SideDrawerMenuAdapter(String[] titles, String[] icons, String email,
                                 String name, Context context,
                                 ISideDrawerAdapterCallback adapterCallback, CartModel cartModel,
                                 boolean isUserLoggedIn) {
        mNavTitles = titles;
        mIcons = icons;
        this.email = email;
        this.mAdapterCallback = adapterCallback;
        this.cartModel = cartModel;
        this.context = context;
        this.isUserLoggedIn = isUserLoggedIn;
    }

    /**
     * Nothing is redrawn here; the new count appears when position 2 is next bound.
     */
    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.side_drawer_menu_recycler_item, viewGroup, false);
            return new ViewHolder(v, viewType);

        } else if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.side_drawer_menu_header, viewGroup, false);
            return new ViewHolder(v, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SideDrawerMenuAdapter.ViewHolder vHolder, int position) {
        // A holder's listeners are set in its constructor but read this field only at click time,
        // so it must be assigned before the row can be tapped.
        vHolder.adapterCallback = mAdapterCallback;

        // holderId is 1 for item holders and 0 for header holders, as set in the ViewHolder
        // constructor.
        if (vHolder.holderId == 1) {
            // position 0 is the header, so menu entries are shifted by one
            vHolder.textView.setText(mNavTitles[position - 1]);
            vHolder.imageView.setText(mIcons[position - 1]);
            // Position 2 is the second menu entry, mNavTitles[1]. Visibility is set in both
            // branches because holders are recycled: a holder that showed the count at position 2
            // must hide it when rebound elsewhere.
            if (position == 2) {
                vHolder.myCartRoot.setVisibility(View.VISIBLE);
                // The count is whatever Utils.getItemsLength reports for the cart model held at
                // bind time.
                vHolder.myCart.setText(String.valueOf(Utils.getItemsLength(cartModel)));
            } else
                vHolder.myCartRoot.setVisibility(View.GONE);
        } else {
            if (isUserLoggedIn) {
                vHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                vHolder.editIcon.setVisibility(View.GONE);
            }
            // The email string is the one passed to the constructor and is never updated
            // afterwards.
            vHolder.email.setText(email);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; for example, 5 titles give 6 rows, and positions 1 to 5
        // read indexes 0 to 4.
        return mNavTitles.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Serves both row kinds. Only the fields for its own kind are looked up, so the other kind's
     * fields stay null, and holderId records which kind it is.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        int holderId;
        TextView Name;
        TextView email;
        TextView textView;
        TextView imageView;
        TextView myCart;
        ImageView profile;
        View myCartRoot;
        ImageView editIcon;
        ISideDrawerAdapterCallback adapterCallback;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);

            if (ViewType == TYPE_ITEM) {
                textView = (TextView) itemView.findViewById(R.id.drawer_itemName);
                imageView = (TextView) itemView.findViewById(R.id.drawer_icon);
                myCart = (TextView) itemView.findViewById(R.id.my_cart_amount);
                myCartRoot = itemView.findViewById(R.id.cart_amount_root);
                holderId = 1;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the raw adapter position with the header counted, so the first
                        // menu entry reports 1, not 0.
                        adapterCallback.selectSidePanelItem(getAdapterPosition());
                    }
                });

                // Hidden until binding decides, so only position 2 ever shows the cart count.
                myCartRoot.setVisibility(View.GONE);
            } else {
                email = (TextView) itemView.findViewById(R.id.email);
                // Being selected and scrolling horizontally keeps a long email on one line instead
                // of wrapping it.
                email.setSelected(true);
                email.setHorizontallyScrolling(true);
                editIcon = (ImageView) itemView.findViewById(R.id.edit_icon);
                profile = (ImageView) itemView.findViewById(R.id.circleView);
                holderId = 0;

                // Tapping either the edit icon or the email opens the user profile through the
                // same callback.
                editIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterCallback.selectUserProfile();
                    }
                });
                email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterCallback.selectUserProfile();
                    }
                });
            }
        }
    }

}
