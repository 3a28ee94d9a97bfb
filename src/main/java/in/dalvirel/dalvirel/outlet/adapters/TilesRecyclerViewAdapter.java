/*
 * Displays one section of a store-listing screen as a RecyclerView. The section descriptor
 * (actualTile) picks a single row kind for the whole list, and its child tiles supply each row's
 * content. clearAndAdd installs the descriptor and the children. getItemViewType maps the
 * descriptor's type, layout and style strings to a view-type constant, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder hands the tile to that holder through the
 * private BaseViewHolder interface. Holders merge style configs from the tile, the descriptor and
 * the StoreListResponse before filling their views, and send taps to the hosting activity through
 * instanceof checks or direct casts of the stored context.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.outlet.CategoryActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.OutletSearchActivity;
import in.dalvirel.dalvirel.outlet.models.Configs;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Tile;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * All rows of one adapter instance get the same view type, because getItemViewType reads only
 * actualTile and never the position. Showing a different row kind needs a new descriptor through
 * clearAndAdd or a separate adapter.
 */
public class TilesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. They only
     * need to be distinct from each other. Several pairs share a layout and holder: the column-1
     * and column-2 promotions, the plain and column-1 carousels, and the two category layouts.
     */
    private static final int PROMOTION_ITEM = 51;
    private static final int PROMOTION_ITEM_COLUMN1 = 52;
    private static final int PROMOTION_ITEM_COLUMN2 = 53;
    private static final int CAROUSEL_ITEM = 31;
    private static final int CAROUSEL_ITEM_COLUMN1 = 32;
    private static final int CAROUSEL_ITEM_COLUMN2 = 33;
    private static final int ITEM = 21;
    private static final int ITEM_COLUMN1 = 22;
    private static final int ITEM_COLUMN2 = 23;
    private static final int TILES_ITEM = 41;
    private static final int TILES_ITEM_BIG = 42;
    private static final int TILES_ITEM_SMALL = 43;
    private static final int CATEGORY_VERTICAL = 2;
    private static final int CATEGORY_HORIZONTAL = 3;
    private static final int EMPTY = 6;
    private final SharedContext sharedContext;
    /**
     * Application object cast to Session. Store_VHC1 reads its sharedContext for the selected city
     * when it shows a delivery time.
     */
    private Session session;
    /**
     * Host list passed to Utils.setRecyclerViewStyle whenever a store, column-2 carousel or tile
     * row binds, so the list itself is restyled from that row's merged config.
     */
    private RecyclerView recyclerView;
    /**
     * Section descriptor set by clearAndAdd. It decides the view type of every row and supplies
     * two of the five config levels, so the styling code in the holders dereferences it and its
     * data once rows exist.
     */
    private Tile actualTile;
    /**
     * Child tiles, one per row. The list starts empty, so getItemCount is 0 until clearAndAdd
     * supplies a non-empty list.
     */
    private List<Tile> tiles = new ArrayList<>();
    /**
     * Top-level response. Its configs are the outermost level in each config merge, and it is
     * forwarded to showMultipleStoreDialog for chain stores.
     */
    private StoreListResponse storeListResponse;
    /**
     * Starts as the constructor's context and is replaced by the parent's context in
     * onCreateViewHolder. Click handlers test it against, or cast it to, OutletListActivity,
     * CategoryActivity or OutletSearchActivity, so it has to be the hosting activity for those
     * paths to act.
     */
    private Context context;

    /**
     * The Activity parameter is not stored. The context's application object must be a Session, or
     * the casts below throw ClassCastException.
     */
    public TilesRecyclerViewAdapter(Context context, RecyclerView recyclerView, Activity activity, StoreListResponse storeListResponse) {
        super();
        this.context = context;
        this.storeListResponse = storeListResponse;
        this.recyclerView = recyclerView;
        session = (Session) context.getApplicationContext();
        sharedContext = ((Session) context.getApplicationContext()).sharedContext;
        // RecyclerView only accepts this before the adapter has observers, so it is set here in
        // the constructor. The ids themselves come from getItemId.
        this.setHasStableIds(true);
    }

    /**
     * Chooses layout and holder from viewType alone. Inflating with attachToRoot false lets
     * RecyclerView add the view itself while the parent's layout params still apply.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Refreshes context from the parent, so later taps and Picasso loads use the context of
        // the RecyclerView that actually holds the rows.
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM:
                v = layoutInflater.inflate(R.layout.store_item_row, parent, false);
                holder = new Store_VHC1(v);
                break;
            case ITEM_COLUMN1:
                v = layoutInflater.inflate(R.layout.store_item_column1, parent, false);
                holder = new Store_VHC1(v);
                break;
            case ITEM_COLUMN2:
                v = layoutInflater.inflate(R.layout.store_item_column2, parent, false);
                holder = new Store_VHC2(v);
                break;
            case PROMOTION_ITEM:
                v = layoutInflater.inflate(R.layout.promotion_item_vertical, parent, false);
                holder = new Promotion_VHR(v);
                break;
            // Both promotion column styles share the column2 layout and the image-only
            // Promotion_VHC1 holder.
            case PROMOTION_ITEM_COLUMN1:
            case PROMOTION_ITEM_COLUMN2:
                v = layoutInflater.inflate(R.layout.promotion_item_column2, parent, false);
                holder = new Promotion_VHC1(v);
                break;
            case TILES_ITEM:
                v = layoutInflater.inflate(R.layout.tile_item, parent, false);
                holder = new TileView_VH(v);
                break;
            case TILES_ITEM_BIG:
                v = layoutInflater.inflate(R.layout.tile_item_big, parent, false);
                holder = new TileView_VH(v);
                break;
            case TILES_ITEM_SMALL:
                v = layoutInflater.inflate(R.layout.tile_item_small, parent, false);
                holder = new TileView_VH(v);
                break;
            case CATEGORY_VERTICAL:
            // Vertical and horizontal categories differ only in view type: they inflate the same
            // layout and holder, so nothing in this adapter lays them out differently.
            case CATEGORY_HORIZONTAL:
                v = layoutInflater.inflate(R.layout.category_recycler_item, parent, false);
                holder = new CategoryViewHolder_H(v);
                break;
            case CAROUSEL_ITEM:
            // Plain and column-1 carousels both use offer_recycler_item with
            // CarouselItemViewHolder. Only column-2 has its own layout and Carousel_VHC2.
            case CAROUSEL_ITEM_COLUMN1:
                v = layoutInflater.inflate(R.layout.offer_recycler_item, parent, false);
                holder = new CarouselItemViewHolder(v);
                break;
            case CAROUSEL_ITEM_COLUMN2:
                v = layoutInflater.inflate(R.layout.offer_item_column, parent, false);
                holder = new Carousel_VHC2(v);
                break;
            // EMPTY rows get a holder whose bindViews does nothing, so a section with an unknown
            // type still binds.
            case EMPTY:
                v = layoutInflater.inflate(R.layout.empty, parent, false);
                holder = new EmptyViewHolder_V(v);
                break;
            default:
                v = layoutInflater.inflate(R.layout.empty_view, parent, false);
                holder = new EmptyViewHolder(v);
        }
        return holder;
    }

    /**
     * Delegates binding to the holder. Each holder created for a listed view type implements
     * BaseViewHolder, and the cast relies on that. The position is passed along because holders
     * look the tile up again in tiles to reach its configs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tile mTile = tiles.get(position);

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bindViews(mTile, position);
    }

    /**
     * Counts only the child tiles; the descriptor itself is never a row.
     */
    @Override
    public int getItemCount() {
        return tiles.size();
    }

    /**
     * Returns one view type for the whole list, derived from actualTile's type, layout and style.
     * Layout and style match case-insensitively. For example, type "promotion" with layout
     * "Horizontal" and style "COLUMN-2" gives PROMOTION_ITEM_COLUMN2, while the same style with
     * layout "vertical" falls back to PROMOTION_ITEM. The switch on type uses exact string
     * equality, so "Promotion" matches no case and ends as EMPTY.
     */
    public int getItemViewType(int position) {
        if (actualTile != null && actualTile.getData() != null && StringUtil.isNotEmpty(actualTile.getData().getType())) {
            Tile tile = actualTile;
            switch (actualTile.getData().getType()) {
                // Only a horizontal layout lets style pick big or small tiles. Any other or
                // missing layout, and any other style, gives TILES_ITEM.
                case "tiles":
                    if (StringUtil.isNotEmpty(tile.getData().getLayout())) {
                        if (tile.getData().getLayout().equalsIgnoreCase("horizontal")) {
                            if ("big".equalsIgnoreCase(tile.getData().getStyle())) {
                                return TILES_ITEM_BIG;
                            } else if ("small".equalsIgnoreCase(tile.getData().getStyle())) {
                                return TILES_ITEM_SMALL;
                            } else {
                                return TILES_ITEM;
                            }
                        } else {
                            return TILES_ITEM;
                        }
                    } else {
                        return TILES_ITEM;
                    }
                // Column-1 and column-2 styles count only under a horizontal layout; anything else
                // gives the plain promotion row.
                case "promotion":
                    if (StringUtil.isNotEmpty(tile.getData().getLayout())) {
                        if (tile.getData().getLayout().equalsIgnoreCase("horizontal")) {
                            if ("column-1".equalsIgnoreCase(tile.getData().getStyle())) {
                                return PROMOTION_ITEM_COLUMN1;
                            } else if ("column-2".equalsIgnoreCase(tile.getData().getStyle())) {
                                return PROMOTION_ITEM_COLUMN2;
                            } else {
                                return PROMOTION_ITEM;
                            }
                        } else {
                            return PROMOTION_ITEM;
                        }
                    } else {
                        return PROMOTION_ITEM;
                    }
                // Same rule as promotion: a column style without a horizontal layout gives the
                // plain carousel.
                case "carousel":
                    if (StringUtil.isNotEmpty(tile.getData().getLayout())) {
                        if (tile.getData().getLayout().equalsIgnoreCase("horizontal")) {
                            if ("column-1".equalsIgnoreCase(tile.getData().getStyle())) {
                                return CAROUSEL_ITEM_COLUMN1;
                            } else if ("column-2".equalsIgnoreCase(tile.getData().getStyle())) {
                                return CAROUSEL_ITEM_COLUMN2;
                            } else {
                                return CAROUSEL_ITEM;
                            }
                        } else {
                            return CAROUSEL_ITEM;
                        }
                    } else {
                        return CAROUSEL_ITEM;
                    }
                // Store rows ignore layout and look at style alone, so "column-2" picks
                // ITEM_COLUMN2 whatever the layout says.
                case "store":
                    if ("column-1".equalsIgnoreCase(tile.getData().getStyle())) {
                        return ITEM_COLUMN1;
                    } else if ("column-2".equalsIgnoreCase(tile.getData().getStyle())) {
                        return ITEM_COLUMN2;
                    } else {
                        return ITEM;
                    }
                // Only an explicit horizontal layout gives CATEGORY_HORIZONTAL. A missing layout
                // or any other layout gives CATEGORY_VERTICAL.
                case "category":
                    if (StringUtil.isNotEmpty(tile.getData().getLayout())) {
                        if (tile.getData().getLayout().equalsIgnoreCase("horizontal")) {
                            return CATEGORY_HORIZONTAL;
                        } else {
                            return CATEGORY_VERTICAL;
                        }
                    }
                    return CATEGORY_VERTICAL;
            }
        }
        if (actualTile != null && actualTile.getData() != null) {
            if (actualTile.getData().getType() != null && actualTile.getData().getType().equals("store")) {
                return ITEM;
            }
        }
        // Reached when actualTile, its data or its type is missing, or when the type matches none
        // of the cases above. onCreateViewHolder then inflates the empty layout for every row.
        return EMPTY;
    }

    /**
     * Replaces the descriptor and the row list together and redraws everything. A null or empty
     * list is ignored entirely and leaves the previous descriptor and rows on screen, so this
     * method cannot blank a section.
     */
    public void clearAndAdd(Tile tile, List<Tile> tiles, StoreListResponse s) {
        if (tiles != null && tiles.size() > 0) {
            this.actualTile = tile;
            // The caller's list is kept by reference, not copied, so changes the caller makes
            // afterwards change what this adapter reads.
            this.tiles = tiles;
            // A full refresh is used because the new descriptor can change the view type of every
            // row at once.
            notifyDataSetChanged();
        }
    }

    /**
     * Paints the host activity's bottom sheet with the bgcolor config of the tapped row's tile.
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for a
     * string it does not recognise.
     */
    private void changeBottomSheetBg(int position, Tile tile) {
        // Both activities expose layoutBottomSheet; a context of any other type leaves the colour
        // as it was.
        if (context instanceof OutletListActivity) {
            ((OutletListActivity) context).layoutBottomSheet.setBackgroundColor(Color.parseColor(tiles.get(position).getConfigs().getBgcolor()));
        }
        if (context instanceof CategoryActivity) {
            ((CategoryActivity) context).layoutBottomSheet.setBackgroundColor(Color.parseColor(tiles.get(position).getConfigs().getBgcolor()));
        }
    }

    /**
     * Adapter-level tap handler, reached from Store_VHC1 and Store_VHC2; the other holders have
     * their own method of the same name. A tile whose subtype is "chain" in any case opens a
     * chooser listing its nested tiles and recolours the bottom sheet. Any other tile goes
     * straight to the store menu page with its content. A null context does nothing, and an
     * activity type not tested here is skipped.
     */
    private void navigateToStoreMenu(int position) {
        if (context != null) {
            if (tiles.get(position).getData() != null && tiles.get(position).getData().getSubtype() != null && tiles.get(position).getData().getSubtype().equalsIgnoreCase("chain")) {
                if (context instanceof OutletListActivity) {
                    ((OutletListActivity) context).showMultipleStoreDialog(actualTile, tiles.get(position).getData().getTiles(), storeListResponse);
                }
                if (context instanceof CategoryActivity) {
                    ((CategoryActivity) context).showMultipleStoreDialog(actualTile, tiles.get(position).getData().getTiles(), storeListResponse);
                }
                // The chooser is opened first, then the bottom sheet takes the tapped row's
                // bgcolor.
                if (context != null) {
                    changeBottomSheetBg(position, actualTile);
                }
            } else {
                // Non-chain tiles pass their inner content directly to the activity's store menu
                // page. This branch also handles OutletSearchActivity.
                if (context instanceof OutletListActivity) {
                    ((OutletListActivity) context).navigateToStoreMenuPage(tiles.get(position).getData().getData());
                }
                if (context instanceof CategoryActivity) {
                    ((CategoryActivity) context).navigateToStoreMenuPage(tiles.get(position).getData().getData());
                }
                if (context instanceof OutletSearchActivity) {
                    ((OutletSearchActivity) context).navigateToStoreMenuPage(tiles.get(position).getData().getData());
                }
            }
        }
    }

    /**
     * Ids are the positions themselves, so an id names a slot rather than a particular tile. After
     * clearAndAdd, the same id can refer to different content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binding contract that onBindViewHolder casts each holder to. The position comes with the
     * tile because holders read tiles at that index to reach the row's own configs.
     */
    private interface BaseViewHolder {

        void bindViews(Tile tile, int position);

    }

    /**
     * Image-only promotion card for the column layouts. A tap runs a fixed chain and stops at the
     * first step that applies: open the cart if the content asks for it, open a category if one is
     * named, otherwise check that the brand's store is present and, if it is not, show the
     * content's message in a dialog, or a toast when there is no message. It casts context
     * straight to OutletListActivity, so it has to be hosted there.
     */
    private class Promotion_VHC1 extends RecyclerView.ViewHolder implements BaseViewHolder {
        ImageView offerImage;
        CardView cardView;
        private boolean isStoreAvail;

        Promotion_VHC1(View itemView) {
            super(itemView);
            offerImage = (ImageView) itemView.findViewById(R.id.image);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            // Captured so the listener reads the holder's current adapter position when tapped,
            // not the position it was bound at.
            Promotion_VHC1 vh = this;
            offerImage.setOnClickListener(v -> {
                // getAdapterPosition returns -1 while the holder has no position, such as during a
                // pending layout, so the range check drops those taps instead of indexing out of
                // range.
                if (tiles != null && tiles.size() > 0 && vh.getAdapterPosition() >= 0 && vh.getAdapterPosition() < tiles.size()) {
                    if (tiles.get(vh.getAdapterPosition()) != null && tiles.get(vh.getAdapterPosition()).getData() != null
                            && tiles.get(vh.getAdapterPosition()).getData().getData() != null) {

                        TileContent data = tiles.get(vh.getAdapterPosition()).getData().getData();

                        // The open-cart flag takes precedence over category, brand and message.
                        if (data.isOpenCart()) {
                            ((OutletListActivity) context).onCartClicked();
                            return;
                        }

                        if (StringUtil.isNotEmpty(data.getCategory())) {
                            ((OutletListActivity) context).navigateToCategory(data.getLabel(), data.getCategory());
                            return;
                        }

                        // isStoreAvail is a field, not a local. A tile without a brand resets it
                        // to false.
                        if (StringUtil.isNotEmpty(data.getBrand())) {
                            isStoreAvail = ((OutletListActivity) context).validateStorePresent(data.getBrand(), null);
                        } else {
                            isStoreAvail = false;
                        }
                        if (!isStoreAvail) {
                            // Without message text there is nothing to explain, so a short toast
                            // replaces the dialog.
                            if (StringUtil.isNotEmpty(data.getMessage())) {
                                LayoutInflater lInflater = LayoutInflater.from(context);
                                View view = lInflater.inflate(R.layout.banner_message_dialog, null);

                                AppTextView title = (AppTextView) view.findViewById(R.id.title);
                                AppTextView message = (AppTextView) view.findViewById(R.id.message);
                                Button confirm = (Button) view.findViewById(R.id.confirm);

                                title.setVisibility(View.VISIBLE);
                                confirm.setVisibility(View.VISIBLE);
                                // Utils fills title and message from the list and this holder's
                                // current position, the same row that data came from.
                                Utils.setTextValues(context, tiles, title, null, message, null, null, vh.getAdapterPosition());

                                // The promo code is copied as part of showing the message, before
                                // the dialog appears.
                                if (StringUtil.isNotEmpty(data.getPromoCode())) {
                                    Utils.copyPromoCode(data.getPromoCode(), context);
                                }

                                // The dialog is cancelable, so back and outside taps dismiss it as
                                // well as the confirm button.
                                AlertDialog alertD = new AlertDialog.Builder(context).create();
                                alertD.setView(view);
                                alertD.setCancelable(true);
                                alertD.show();

                                confirm.setOnClickListener(view1 -> {
                                    alertD.cancel();
                                });
                            } else {
                                Toast.makeText(context, "No descriptions available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

        }

        /**
         * Styles the card from five config levels, then loads the banner image. Everything,
         * including the image load, sits in one try block, so a missing descriptor or config
         * prints a stack trace and leaves the row partly bound.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        // Config levels are passed from this row's tile data outward to
                        // StoreListResponse; how they combine is up to Utils.mergeMapConfig.
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setCardViewStyle(cardView, configs);
                        Utils.setCardViewMargin(cardView, configs);
                    }
                }
                // Content without inner data loads no image, so the view keeps whatever image it
                // last showed.
                if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                    Utils.loadImageWithPicasso(context, tile.getData().getData().getImage(), offerImage);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Expandable promotion row. Each of the six clickable views shares one listener that toggles
     * the collapse section: the arrow turns to 180 degrees when the section opens and back to 0
     * when it closes. Nothing here navigates away.
     */
    private class Promotion_VHR extends RecyclerView.ViewHolder implements View.OnClickListener, BaseViewHolder {
        /**
         * Field initialisers run after super(itemView) has set itemView, so these lookups see the
         * inflated row.
         */
        LinearLayout offerBg = (LinearLayout) itemView.findViewById(R.id.offer_layout);
        RelativeLayout defaultContent = (RelativeLayout) itemView.findViewById(R.id.default_content);
        RelativeLayout collapseSection = (RelativeLayout) itemView.findViewById(R.id.collapse_section);
        ImageView offerImage = (ImageView) itemView.findViewById(R.id.offer_image);
        ImageView arrowImage = (ImageView) itemView.findViewById(R.id.expand_collapse);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        AppTextView description = (AppTextView) itemView.findViewById(R.id.description);
        AppTextView okTextView = (AppTextView) itemView.findViewById(R.id.ok_btn);
        CardView cardView = (CardView) itemView.findViewById(R.id.cardView);

        Promotion_VHR(View itemView) {
            super(itemView);

            title.setOnClickListener(this);
            description.setOnClickListener(this);
            defaultContent.setOnClickListener(this);
            offerImage.setOnClickListener(this);
            arrowImage.setOnClickListener(this);
            okTextView.setOnClickListener(this);
        }

        /**
         * Unlike the styled holders, this bind has no try block, so an exception from a missing
         * descriptor or config propagates out of onBindViewHolder. Text and the offer image come
         * from Utils using the adapter position rather than the position argument.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            if (position >= 0) {
                if (tiles != null && position < tiles.size()) {
                    Utils.setTextValues(context, tiles, title, null, description, null, offerImage, getAdapterPosition());
                    Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                            actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                    Utils.setTextViewStyle(title, configs, "title");
                    Utils.setTextViewStyle(description, configs, "subtitle");
                    Utils.setTextViewStyle(okTextView, configs, "footer");
                    Utils.setCardViewStyle(cardView, configs);
                    Utils.setCardViewMargin(cardView, configs);
                    Utils.setLayoutContentPadding(defaultContent, configs);
                }
            }
        }

        /**
         * The expanded state is held only in collapseSection's visibility; bindViews does not
         * touch it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title:
                case R.id.description:
                case R.id.default_content:
                case R.id.offer_image:
                case R.id.expand_collapse:
                case R.id.ok_btn:
                    // findViewById returns null when the layout has no collapse_section view, and
                    // taps then do nothing.
                    if (collapseSection != null) {
                        if (collapseSection.getVisibility() == View.VISIBLE) {
                            collapseSection.setVisibility(View.GONE);
                            arrowImage.setRotation(0);
                        } else {
                            collapseSection.setVisibility(View.VISIBLE);
                            arrowImage.setRotation(180);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Column-2 carousel card with an image, veg mark, title, subtitle, a struck-through line,
     * description, rating and offer line. Taps on the image, card, offer line, title or
     * description run this holder's own navigateToStoreMenu, which shadows the adapter's method of
     * the same name.
     */
    private class Carousel_VHC2 extends RecyclerView.ViewHolder implements BaseViewHolder {
        TextView description1 = (TextView) itemView.findViewById(R.id.offer_description);
        MaterialRatingBar materialRatingBar = (MaterialRatingBar) itemView.findViewById(R.id.outlet_rating_bar);
        ImageView vegIcon = (ImageView) itemView.findViewById(R.id.veg_icon);
        RelativeLayout descriptionLayout = (RelativeLayout) itemView.findViewById(R.id.cuisine_layout);
        RelativeLayout description1Layout = (RelativeLayout) itemView.findViewById(R.id.offer_layout);
        TextView title = (TextView) itemView.findViewById(R.id.outlet_name);
        TextView subTitle = (TextView) itemView.findViewById(R.id.outlet_area);
        TextView strikeDesc = (TextView) itemView.findViewById(R.id.strike_desc);
        TextView description = (TextView) itemView.findViewById(R.id.outlet_cuisines);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.outlet_image);
        CardView cardView = (CardView) itemView.findViewById(R.id.outlet_card_view);
        TextView ratingText = (TextView) itemView.findViewById(R.id.rating_text);

        Carousel_VHC2(View v) {
            super(v);
            Carousel_VHC2 vh = this;
            imageView.setOnClickListener(view -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            itemView.setOnClickListener((view) -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            description1.setOnClickListener(View -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            title.setOnClickListener(view -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            description.setOnClickListener(view -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
        }

        /**
         * Asks OutletListActivity whether the store named in the content is present, passing the
         * product id, or null when that is empty. Content without a name ignores the tap.
         */
        private void navigateToStoreMenu(int position) {
            Tile t = tiles.get(position);
            if (t != null && t.getData() != null && t.getData().getData() != null) {
                if (StringUtil.isNotEmpty(t.getData().getData().getName())) {
                    ((OutletListActivity) context).validateStorePresent(t.getData().getData().getName(),
                            StringUtil.isNotEmpty(t.getData().getData().getProductId()) ? t.getData().getData().getProductId() : null);

                }
            }
        }

        /**
         * Styling sits in a try block so a failure there still lets content bind. The content step
         * comes after it, outside the try, so errors there propagate.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setTextViewStyle(title, configs, "title");
                        Utils.setTextViewStyle(subTitle, configs, "subtitle");
                        Utils.setTextViewStyle(description, configs, "body");
                        Utils.setTextViewStyle(strikeDesc, configs, "body");
                        Utils.setTextViewStyle(description1, configs, "footer");
                        Utils.setTextViewStyle(ratingText, configs, "footer");
                        Utils.setRecyclerViewStyle(recyclerView, configs);
                        Utils.setCardViewStyle(cardView, configs);
                        Utils.setCardViewMargin(cardView, configs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                setCarouselData(tile.getData().getData());
            }
        }

        /**
         * Each optional field either fills its view or hides it, so a recycled holder does not
         * show the previous row's text. Subtitle and description use INVISIBLE, which keeps their
         * space; the strike line, rating and offer layout use GONE, which collapses it. An empty
         * title keeps whatever text the view already had.
         */
        private void setCarouselData(TileContent content) {
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getImage()), imageView);

            // The veg mark appears only when the content asks for it, and then shows the veg or
            // non-veg drawable.
            if (content.isShowNatureIcon()) {
                vegIcon.setVisibility(View.VISIBLE);
                if (content.isVeg()) {
                    vegIcon.setImageResource(R.drawable.veg);
                } else {
                    vegIcon.setImageResource(R.drawable.nonveg);
                }
            } else {
                vegIcon.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(content.getTitle())) {
                title.setText(Html.fromHtml(content.getTitle()));
            }

            if (StringUtil.isNotEmpty(content.getSubTitle())) {
                subTitle.setText(Html.fromHtml(content.getSubTitle()));
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.INVISIBLE);
            }

            if (StringUtil.isNotEmpty(content.getStrikeDesc())) {
                // OR-ing the flag adds strike-through while keeping the view's existing paint
                // flags. Html.fromHtml renders any markup in the text.
                strikeDesc.setPaintFlags(strikeDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                strikeDesc.setText(Html.fromHtml(content.getStrikeDesc()));
                strikeDesc.setVisibility(View.VISIBLE);
            } else {
                strikeDesc.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(content.getDesc())) {
                description.setText(Html.fromHtml(content.getDesc()));
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.INVISIBLE);
            }

            // A rating of 0 or below hides both the number and the bar.
            if (content.getRating() > 0) {
                ratingText.setVisibility(View.VISIBLE);
                materialRatingBar.setVisibility(View.VISIBLE);
                ratingText.setText(String.valueOf(content.getRating()));
            } else {
                ratingText.setVisibility(View.GONE);
                materialRatingBar.setVisibility(View.GONE);
            }
            // Without offer text, the whole offer layout collapses, not just the text view.
            if (StringUtil.isNotEmpty(content.getDesc1())) {
                description1.setText(Html.fromHtml(content.getDesc1()));
                description1Layout.setVisibility(View.VISIBLE);
            } else {
                description1Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain and column-1 carousel card. It has the same content rules and tap handling as
     * Carousel_VHC2, but no rating views. It also styles the offer line as body, and pads the top
     * content block instead of styling the host list.
     */
    private class CarouselItemViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {

        TextView description1 = (TextView) itemView.findViewById(R.id.offer_description);
        ImageView vegIcon = (ImageView) itemView.findViewById(R.id.veg_icon);
        LinearLayout contentLayout = (LinearLayout) itemView.findViewById(R.id.content_top);
        RelativeLayout description1Layout = (RelativeLayout) itemView.findViewById(R.id.offer_layout);
        TextView title = (TextView) itemView.findViewById(R.id.outlet_name);
        TextView subTitle = (TextView) itemView.findViewById(R.id.outlet_area);
        TextView description = (TextView) itemView.findViewById(R.id.outlet_cuisines);
        TextView strikeDesc = (TextView) itemView.findViewById(R.id.strike_desc);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.outlet_image);
        CardView cardView = (CardView) itemView.findViewById(R.id.outlet_card_view);

        CarouselItemViewHolder(View v) {
            super(v);
            CarouselItemViewHolder vh = this;
            itemView.setOnClickListener((view) -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            imageView.setOnClickListener(view -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            description1.setOnClickListener(View -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            title.setOnClickListener(view -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
            description.setOnClickListener(view -> {
                vh.navigateToStoreMenu(vh.getAdapterPosition());
            });
        }

        private void navigateToStoreMenu(int position) {
            Tile t = tiles.get(position);
            if (t != null && t.getData() != null && t.getData().getData() != null) {
                if (StringUtil.isNotEmpty(t.getData().getData().getName())) {
                    ((OutletListActivity) context).validateStorePresent(t.getData().getData().getName(),
                            StringUtil.isNotEmpty(t.getData().getData().getProductId()) ? t.getData().getData().getProductId() : null);

                }
            }
        }

        /**
         * Same split as the other styled holders: config styling inside try, content fill outside
         * it.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setTextViewStyle(title, configs, "title");
                        Utils.setTextViewStyle(subTitle, configs, "subtitle");
                        Utils.setTextViewStyle(description, configs, "body");
                        Utils.setTextViewStyle(strikeDesc, configs, "body");
                        Utils.setTextViewStyle(description1, configs, "body");
                        Utils.setLayoutContentPadding(contentLayout, configs);
                        Utils.setCardViewStyle(cardView, configs);
                        Utils.setCardViewMargin(cardView, configs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                setCarouselData(tile.getData().getData());
            }
        }

        private void setCarouselData(TileContent content) {
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getImage()), imageView);

            if (content.isShowNatureIcon()) {
                vegIcon.setVisibility(View.VISIBLE);
                if (content.isVeg()) {
                    vegIcon.setImageResource(R.drawable.veg);
                } else {
                    vegIcon.setImageResource(R.drawable.nonveg);
                }
            } else {
                vegIcon.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(content.getTitle())) {
                title.setText(Html.fromHtml(content.getTitle()));
            }

            if (StringUtil.isNotEmpty(content.getSubTitle())) {
                subTitle.setText(Html.fromHtml(content.getSubTitle()));
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.INVISIBLE);
            }

            if (StringUtil.isNotEmpty(content.getDesc())) {
                description.setText(Html.fromHtml(content.getDesc()));
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.INVISIBLE);
            }

            if (StringUtil.isNotEmpty(content.getStrikeDesc())) {
                strikeDesc.setPaintFlags(strikeDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                strikeDesc.setText(Html.fromHtml(content.getStrikeDesc()));
                strikeDesc.setVisibility(View.VISIBLE);
            } else {
                strikeDesc.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(content.getDesc1())) {
                description1.setText(Html.fromHtml(content.getDesc1()));
                description1Layout.setVisibility(View.VISIBLE);
            } else {
                description1Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full store row for the ITEM and ITEM_COLUMN1 layouts: image, closed state, offer, cuisines,
     * minimum order, delivery time and rating. Taps on the card, offer line, name or cuisines go
     * to the adapter's navigateToStoreMenu, so chain stores open the chooser.
     */
    private class Store_VHC1 extends RecyclerView.ViewHolder implements BaseViewHolder {

        RelativeLayout outletClosed = (RelativeLayout) itemView.findViewById(R.id.closed_layout);
        TextView outletArea = (TextView) itemView.findViewById(R.id.outlet_area);
        TextView offerDescription = (TextView) itemView.findViewById(R.id.offer_description);
        TextView storeClosed = (TextView) itemView.findViewById(R.id.store_closed);
        TextView minOrderAmount = (TextView) itemView.findViewById(R.id.outlet_avg_cost_text_view);
        ImageView offerImage = (ImageView) itemView.findViewById(R.id.offer_image);
        ImageView offerTag = (ImageView) itemView.findViewById(R.id.offer_tag);
        ImageView vegIcon = (ImageView) itemView.findViewById(R.id.veg_icon);
        RelativeLayout offerLayout = (RelativeLayout) itemView.findViewById(R.id.offer_layout);
        TextView ratingText = (TextView) itemView.findViewById(R.id.rating_text);
        TextView minOrderDescription = (TextView) itemView.findViewById(R.id.min_order_amount_description);
        TextView outletName = (TextView) itemView.findViewById(R.id.outlet_name);
        TextView outletDescription = (TextView) itemView.findViewById(R.id.description);
        TextView outletCuisine = (TextView) itemView.findViewById(R.id.outlet_cuisines);
        RelativeLayout closedNowContainer = (RelativeLayout) itemView.findViewById(R.id.closed_now_container);
        TextView outletMinDeliveryTime = (TextView) itemView.findViewById(R.id.outlet_min_delivery_time);
        MaterialRatingBar outletRating = (MaterialRatingBar) itemView.findViewById(R.id.outlet_rating_bar);
        ImageView outletImage = (ImageView) itemView.findViewById(R.id.outlet_image);
        CardView cardView = (CardView) itemView.findViewById(R.id.outlet_card_view);
        LinearLayout minAmountLayout = (LinearLayout) itemView.findViewById(R.id.min_amount_layout);
        LinearLayout minDeliveryContainer = (LinearLayout) itemView.findViewById(R.id.min_del_container);
        RelativeLayout ratingLayout = (RelativeLayout) itemView.findViewById(R.id.rating_layout);
        AppTextView minDeliveryTimeText = (AppTextView) itemView.findViewById(R.id.outlet_min_delivery_time_text);
        LinearLayout contentTop = (LinearLayout) itemView.findViewById(R.id.content_top);
        RelativeLayout contentBottom = (RelativeLayout) itemView.findViewById(R.id.content_bottom);

        Store_VHC1(View v) {
            super(v);
            Store_VHC1 vh = this;
            // Each listener reads getAdapterPosition when tapped, so a row that has moved still
            // opens the tile now at its slot.
            itemView.setOnClickListener((view) -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            offerDescription.setOnClickListener(View -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            outletName.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            outletCuisine.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
        }


        /**
         * Styles eight text views, the host list, the card and both content blocks from the merged
         * configs inside try, then fills content outside it.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setTextViewStyle(outletName, configs, "title");
                        Utils.setTextViewStyle(outletArea, configs, "subtitle");
                        Utils.setTextViewStyle(outletCuisine, configs, "subtitle");
                        Utils.setTextViewStyle(offerDescription, configs, "subtitle");
                        Utils.setTextViewStyle(outletDescription, configs, "body");
                        Utils.setTextViewStyle(ratingText, configs, "footer");
                        Utils.setTextViewStyle(minOrderAmount, configs, "footer");
                        Utils.setTextViewStyle(outletMinDeliveryTime, configs, "footer");
                        Utils.setRecyclerViewStyle(recyclerView, configs);
                        Utils.setCardViewStyle(cardView, configs);
                        Utils.setLayoutContentPadding(contentTop, configs);
                        Utils.setLayoutContentPadding(contentBottom, configs);
                        Utils.setCardViewMargin(cardView, configs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                setStoreData(tile.getData().getData());
            }
        }

        /**
         * Sets or hides each store field in turn, so recycled rows don't keep values from the
         * store they showed before.
         */
        private void setStoreData(TileContent content) {
            if (StringUtil.isNotEmpty(content.getTagUrl())) {
                offerTag.setVisibility(View.VISIBLE);
                Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getTagUrl()), offerTag);
            } else {
                offerTag.setVisibility(View.GONE);
            }
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getImage()), outletImage);

            // A closed service greys the image. The else branch restores colour, which matters
            // because holders are reused between open and closed stores.
            if (content.isServiceClosed()) {
                Utils.setBgBlackAndWhite(outletImage, true);
            } else {
                Utils.setBgBlackAndWhite(outletImage, false);
            }
            if (content.isVeg()) {
                vegIcon.setVisibility(View.VISIBLE);
            } else {
                vegIcon.setVisibility(View.GONE);
            }

            // Brand wins over name. With neither, the name view is set to an empty string rather
            // than left with a previous row's name.
            if (StringUtil.isNotEmpty(content.getBrand())) {
                outletName.setText(content.getBrand());
            } else {
                outletName.setText(StringUtil.isNotEmpty(content.getName()) ? content.getName() : "");
            }
            if (StringUtil.isNotEmpty(content.getArea())) {
                outletArea.setText(content.getArea());
                outletArea.setVisibility(View.VISIBLE);
            } else {
                outletArea.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(content.getDesc())) {
                outletDescription.setText(content.getDesc());
                outletDescription.setVisibility(View.VISIBLE);
            } else {
                outletDescription.setVisibility(View.GONE);
            }
            // Joins cuisines with " | " and then drops the trailing separator. For example,
            // ["North Indian", "Chinese"] builds "North Indian | Chinese | " (25 chars), and the
            // substring keeps the first 22: "North Indian | Chinese". An empty array builds
            // nothing and hides the view while keeping its space.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < content.getCuisine().length; i++) {
                stringBuilder.append(content.getCuisine()[i]);
                stringBuilder.append(" | ");
            }
            if (!stringBuilder.toString().equals("")) {
                outletCuisine.setText(stringBuilder.substring(0, (stringBuilder.length() - 3)));
                outletCuisine.setVisibility(View.VISIBLE);
            } else {
                outletCuisine.setVisibility(View.INVISIBLE);
            }
            // The minimum order is formatted with Session's currency formatter. The label gets a
            // leading space so it sits apart from the amount.
            minOrderAmount.setText(Session.currencyFormatter().format(content.getMinOrder()));
            minOrderDescription.setText(String.format(" %s", context.getString(R.string.outlet_min_order)));

            // When delivery is present the container is made INVISIBLE. Otherwise the minimum time
            // for the selected city is shown as "N mins". If session or its sharedContext is null,
            // the container keeps its previous visibility.
            if (content.getDelivery() != null) {
                minDeliveryContainer.setVisibility(View.INVISIBLE);
            } else {
                if (session != null && session.sharedContext != null) {
                    outletMinDeliveryTime.setText(String.format("%s mins", content.getMinDeliveryTime(session.sharedContext.getSelectedCity())));
                    minDeliveryContainer.setVisibility(View.VISIBLE);
                }
            }

            // "--" fills the slot for a missing rating so it never shows a stale number.
            if (content.getRating() > 0) {
                ratingText.setText(String.valueOf(content.getRating()));
            } else {
                ratingText.setText("--");
            }
            // offerLayout stays visible in both branches; only the offer icon depends on there
            // being offer text. Without an offer, the offer line keeps its previous text unless
            // the timings text below replaces it.
            if (StringUtil.isNotEmpty(content.getOfferDesc())) {
                offerDescription.setText(Html.fromHtml(content.getOfferDesc()));
                offerImage.setVisibility(View.VISIBLE);
                offerLayout.setVisibility(View.VISIBLE);
            } else {
                offerImage.setVisibility(View.GONE);
                offerLayout.setVisibility(View.VISIBLE);
            }

            // Closed text drives both the overlay and the closed-now container together.
            if (StringUtil.isNotEmpty(content.getClosedText())) {
                outletClosed.setVisibility(View.VISIBLE);
                storeClosed.setText(Html.fromHtml(content.getClosedText()));
                closedNowContainer.setVisibility(View.VISIBLE);
            } else {
                outletClosed.setVisibility(View.GONE);
                closedNowContainer.setVisibility(View.GONE);
            }

            // Runs after the offer step, so the timings text takes the offer line only when there
            // is no offer; an offer always keeps priority.
            if (StringUtil.isNotEmpty(content.getTimingsText())) {
                if (StringUtil.isEmpty(content.getOfferDesc())) {
                    offerDescription.setText(content.getTimingsText());
                }
            }
        }
    }

    /**
     * Compact column-2 store card. It uses the same tap routing and mostly the same content rules
     * as Store_VHC1, but has no description, minimum order or delivery time, and its closed text
     * only toggles the overlay.
     */
    private class Store_VHC2 extends RecyclerView.ViewHolder implements BaseViewHolder {
        RelativeLayout outletClosed = (RelativeLayout) itemView.findViewById(R.id.closed_layout);
        TextView offerDescription = (TextView) itemView.findViewById(R.id.offer_description);
        ImageView offerImage = (ImageView) itemView.findViewById(R.id.offer_image);
        ImageView offerTag = (ImageView) itemView.findViewById(R.id.offer_tag);
        ImageView vegIcon = (ImageView) itemView.findViewById(R.id.veg_icon);
        RelativeLayout offerLayout = (RelativeLayout) itemView.findViewById(R.id.offer_layout);
        TextView outletName = (TextView) itemView.findViewById(R.id.outlet_name);
        TextView outletArea = (TextView) itemView.findViewById(R.id.outlet_area);
        TextView outletCuisine = (TextView) itemView.findViewById(R.id.outlet_cuisines);
        ImageView outletImage = (ImageView) itemView.findViewById(R.id.outlet_image);
        CardView cardView = (CardView) itemView.findViewById(R.id.outlet_card_view);
        TextView ratingText = (TextView) itemView.findViewById(R.id.rating_text);
        LinearLayout contentTop = (LinearLayout) itemView.findViewById(R.id.content_top);
        RelativeLayout contentBottom = (RelativeLayout) itemView.findViewById(R.id.content_bottom);

        Store_VHC2(View v) {
            super(v);
            Store_VHC2 vh = this;
            itemView.setOnClickListener((view) -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            offerDescription.setOnClickListener(View -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            outletName.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            outletCuisine.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
        }

        /**
         * Styles five text views, the host list, the card and both content blocks inside try, then
         * fills content outside it.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setTextViewStyle(outletName, configs, "title");
                        Utils.setTextViewStyle(outletArea, configs, "subtitle");
                        Utils.setTextViewStyle(outletCuisine, configs, "subtitle");
                        Utils.setTextViewStyle(offerDescription, configs, "subtitle");
                        Utils.setTextViewStyle(ratingText, configs, "footer");
                        Utils.setRecyclerViewStyle(recyclerView, configs);
                        Utils.setCardViewStyle(cardView, configs);
                        Utils.setLayoutContentPadding(contentTop, configs);
                        Utils.setLayoutContentPadding(contentBottom, configs);
                        Utils.setCardViewMargin(cardView, configs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                setStoreData(tile.getData().getData());
            }
        }

        private void setStoreData(TileContent content) {
            if (StringUtil.isNotEmpty(content.getTagUrl())) {
                offerTag.setVisibility(View.VISIBLE);
                Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getTagUrl()), offerTag);
            } else {
                offerTag.setVisibility(View.GONE);
            }
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getImage()), outletImage);
            if (content.isServiceClosed()) {
                Utils.setBgBlackAndWhite(outletImage, true);
            } else {
                Utils.setBgBlackAndWhite(outletImage, false);
            }
            if (content.isVeg()) {
                vegIcon.setVisibility(View.VISIBLE);
            } else {
                vegIcon.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(content.getBrand())) {
                outletName.setText(content.getBrand());
            } else {
                outletName.setText(StringUtil.isNotEmpty(content.getName()) ? content.getName() : "");
            }
            if (StringUtil.isNotEmpty(content.getArea())) {
                outletArea.setText(content.getArea());
                outletArea.setVisibility(View.VISIBLE);
            } else {
                // A missing area keeps its space here (INVISIBLE), whereas Store_VHC1 collapses
                // it.
                outletArea.setVisibility(View.INVISIBLE);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < content.getCuisine().length; i++) {
                stringBuilder.append(content.getCuisine()[i]);
                stringBuilder.append(" | ");
            }
            if (!stringBuilder.toString().equals("")) {
                outletCuisine.setText(stringBuilder.substring(0, (stringBuilder.length() - 3)));
                outletCuisine.setVisibility(View.VISIBLE);
            } else {
                outletCuisine.setVisibility(View.INVISIBLE);
            }
            if (content.getRating() > 0) {
                ratingText.setText(String.valueOf(content.getRating()));
            } else {
                ratingText.setText("--");
            }
            if (StringUtil.isNotEmpty(content.getOfferDesc())) {
                offerDescription.setText(Html.fromHtml(content.getOfferDesc()));
                offerImage.setVisibility(View.VISIBLE);
                offerLayout.setVisibility(View.VISIBLE);
            } else {
                offerImage.setVisibility(View.GONE);
                offerLayout.setVisibility(View.VISIBLE);
            }

            // Only the overlay depends on closed text; this layout has no closed-now container or
            // closed message.
            if (StringUtil.isNotEmpty(content.getClosedText())) {
                outletClosed.setVisibility(View.VISIBLE);
            } else {
                outletClosed.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(content.getTimingsText())) {
                if (StringUtil.isEmpty(content.getOfferDesc())) {
                    offerDescription.setText(content.getTimingsText());
                }
            }
        }
    }

    /**
     * Generic tile card for TILES_ITEM, TILES_ITEM_BIG and TILES_ITEM_SMALL; the three differ only
     * in their XML layout. Taps on the image, card, text or content block call this holder's own
     * navigateToStoreMenu, which checks the named store through OutletListActivity.
     */
    private class TileView_VH extends RecyclerView.ViewHolder implements BaseViewHolder {
        TextView title = (TextView) itemView.findViewById(R.id.title);
        TextView subTitle = (TextView) itemView.findViewById(R.id.sub_title);
        TextView desc = (TextView) itemView.findViewById(R.id.desc);
        TextView strikeDesc = (TextView) itemView.findViewById(R.id.strike_desc);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.outlet_image);
        CardView cardView = (CardView) itemView.findViewById(R.id.outlet_card_view);
        ImageView vegIcon = (ImageView) itemView.findViewById(R.id.veg_icon);
        LinearLayout contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);

        TileView_VH(View v) {
            super(v);
            TileView_VH vh = this;
            imageView.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            itemView.setOnClickListener((view) -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            desc.setOnClickListener(View -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            title.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            subTitle.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            desc.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
            contentLayout.setOnClickListener(view -> {
                navigateToStoreMenu(vh.getAdapterPosition());
            });
        }

        /**
         * Same check as the carousel holders: a named store is validated with its product id, or
         * null, and unnamed content ignores the tap.
         */
        private void navigateToStoreMenu(int position) {
            Tile t = tiles.get(position);
            if (t != null && t.getData() != null && t.getData().getData() != null) {
                if (StringUtil.isNotEmpty(t.getData().getData().getName())) {
                    ((OutletListActivity) context).validateStorePresent(t.getData().getData().getName(),
                            StringUtil.isNotEmpty(t.getData().getData().getProductId()) ? t.getData().getData().getProductId() : null);

                }
            }
        }

        /**
         * Styles the text views, host list, card and content padding inside try, then fills
         * content outside it.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setTextViewStyle(title, configs, "title");
                        Utils.setTextViewStyle(subTitle, configs, "subtitle");
                        Utils.setTextViewStyle(desc, configs, "body");
                        Utils.setTextViewStyle(strikeDesc, configs, "body");
                        Utils.setRecyclerViewStyle(recyclerView, configs);
                        Utils.setCardViewStyle(cardView, configs);
                        Utils.setCardViewMargin(cardView, configs);
                        Utils.setLayoutContentPadding(contentLayout, configs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                setTilesData(tile.getData().getData());
            }
        }

        /**
         * Same fill-or-hide rules as the carousel holders, with the veg mark set last. An empty
         * title again keeps the view's existing text.
         */
        private void setTilesData(TileContent content) {
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getImage()), imageView);

            if (StringUtil.isNotEmpty(content.getTitle())) {
                title.setText(Html.fromHtml(content.getTitle()));
            }
            if (StringUtil.isNotEmpty(content.getSubTitle())) {
                subTitle.setText(Html.fromHtml(content.getSubTitle()));
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotEmpty(content.getDesc())) {
                desc.setText(Html.fromHtml(content.getDesc()));
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotEmpty(content.getStrikeDesc())) {
                strikeDesc.setPaintFlags(strikeDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                strikeDesc.setText(Html.fromHtml(content.getStrikeDesc()));
                strikeDesc.setVisibility(View.VISIBLE);
            } else {
                strikeDesc.setVisibility(View.GONE);
            }
            if (content.isShowNatureIcon()) {
                vegIcon.setVisibility(View.VISIBLE);
                if (content.isVeg()) {
                    vegIcon.setImageResource(R.drawable.veg);
                } else {
                    vegIcon.setImageResource(R.drawable.nonveg);
                }
            } else {
                vegIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Category card. A tap on the card, background, image or name opens the category in
     * OutletListActivity, passing the content's label and name.
     */
    private class CategoryViewHolder_H extends RecyclerView.ViewHolder implements View.OnClickListener, BaseViewHolder {

        CardView categoryCard = (CardView) itemView.findViewById(R.id.category_card);
        ImageView background = (ImageView) itemView.findViewById(R.id.background);
        ImageView categoryTypeImage = (ImageView) itemView.findViewById(R.id.category_type_image);
        TextView categoryCount = (TextView) itemView.findViewById(R.id.category_count);
        TextView categoryTypeName = (TextView) itemView.findViewById(R.id.category_type_name);
        RelativeLayout contentBottom = (RelativeLayout) itemView.findViewById(R.id.content);

        /**
         * The holder itself is the listener for all four views, and onClick tells them apart by
         * id.
         */
        CategoryViewHolder_H(View itemView) {
            super(itemView);
            categoryCard.setOnClickListener(this);
            background.setOnClickListener(this);
            categoryTypeName.setOnClickListener(this);
            categoryTypeImage.setOnClickListener(this);
        }

        /**
         * Styles the name, card and content padding from the merged configs, then fills the
         * category content.
         */
        @Override
        public void bindViews(Tile tile, int position) {
            try {
                if (position >= 0) {
                    if (tiles != null && position < tiles.size()) {
                        Configs configs = Utils.mergeMapConfig(context, tiles.get(position).getData().getConfigs(), tiles.get(position).getConfigs(), actualTile.getConfigs(),
                                actualTile.getData().getConfigs(), storeListResponse.getConfigs());
                        Utils.setTextViewStyle(categoryTypeName, configs, "title");
                        Utils.setCardViewStyle(categoryCard, configs);
                        Utils.setLayoutContentPadding(contentBottom, configs);
                        Utils.setCardViewMargin(categoryCard, configs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tile != null && tile.getData() != null && tile.getData().getData() != null) {
                setCategoryData(tile.getData().getData());
            }
        }

        /**
         * With an image, the icon is loaded and the background painted from colorCode inside one
         * try, so an unparsable or missing colour prints a stack trace after the image load has
         * already started. Without an image, a bundled placeholder is loaded and the background
         * gets the accent tint.
         */
        private void setCategoryData(TileContent content) {
            if (StringUtil.isNotEmpty(content.getLabel())) {
                categoryTypeName.setText(content.getLabel());
            }
            if (StringUtil.isNotEmpty(content.getImage())) {
                try {
                    Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(content.getImage()), categoryTypeImage);
                    // drawableId holds a parsed colour int, not a resource id.
                    int drawableId = Color.parseColor(content.getColorCode());
                    background.setBackgroundColor(drawableId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Picasso.with(context).load(R.drawable.restaurant).into(categoryTypeImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setBackgroundTintList exists only from API 21 (Lollipop), so older devices keep
                // the layout's own background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    background.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccentDarkTheme));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the tile at the current adapter position when tapped. The tile's data and its
            // inner content must both be present for the label and name lookup.
            switch (v.getId()) {
                case R.id.category_card:
                case R.id.background:
                case R.id.category_type_image:
                case R.id.category_type_name:
                    ((OutletListActivity) context).navigateToCategory(tiles.get(getAdapterPosition()).getData().getData().getLabel(), tiles.get(getAdapterPosition()).getData().getData().getName());
                    break;
            }
        }
    }

    /**
     * Holder for view types not listed in onCreateViewHolder; it holds the inflated empty_view
     * layout and nothing else.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for EMPTY rows. It implements BaseViewHolder so the cast in onBindViewHolder
     * succeeds.
     */
    private class EmptyViewHolder_V extends RecyclerView.ViewHolder implements BaseViewHolder {
        EmptyViewHolder_V(View itemView) {
            super(itemView);
        }

        /**
         * Leaves the empty layout exactly as inflated.
         */
        @Override
        public void bindViews(Tile tile, int position) {
        }
    }
}
