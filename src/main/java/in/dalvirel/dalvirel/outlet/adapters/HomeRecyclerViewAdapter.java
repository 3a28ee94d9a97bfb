/*
 * Renders a scrolling home or listing screen from a list of Tile objects. getItemViewType maps
 * each tile's type, subtype, layout and container style to a view-type id; onCreateViewHolder
 * inflates the matching layout and holder; onBindViewHolder hands the tile to that holder's
 * bindViews. Holders style their views from configs that Utils merges from the tile, its data and
 * the last StoreListResponse stored by clearAndAdd or appendTile, and most holders skip styling
 * until that response exists. List-type rows host their own TilesRecyclerViewAdapter fed with the
 * tile's nested tiles. Pagination adds a footer through addLoadingFooter and removes it with
 * removeLoadingFooter, and taps call back into the host activity found behind the list's context.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.CustomLinearLayoutManager;
import in.dalvirel.dalvirel.common.CustomRecyclerView;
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

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids. getItemViewType returns one of these and onCreateViewHolder switches on the
     * same values, so an id only needs to be distinct and handled in both places. The numbers are
     * grouped by family: 0 to 10 for single rows and list states, the twenties for single stores,
     * the thirties for inline store or promotion lists, the forties for carousels and the fifties
     * for tiles.
     */
    private static final int LOADING = 8;
    private static final int EMPTY = 9;
    private static final int PLAIN_HEADER = 0;
    private static final int STRAIGHT_LINE = 1;
    private static final int CATEGORY_V = 4;
    private static final int CATEGORY_H = 5;
    private static final int PROMOTION_ITEM = 6;
    private static final int PLAIN_WEBVIEW = 10;
    /**
     * Single store cards. Both ids use StoreViewHolder_V but inflate different layouts, and the
     * data's container style picks between them.
     */
    private static final int ITEM_VERTICAL = 21;
    private static final int ITEM_VERTICAL_BIG = 22;

    /**
     * Inline lists whose nested tiles render in a child RecyclerView. The suffix gives that child
     * list's scroll orientation.
     */
    private static final int ITEM_LIST_VERTICAL = 31;
    private static final int ITEM_LIST_HORIZONTAL = 32;

    /**
     * Carousel family. The two list ids host nested tiles in a child list, while CAROUSEL_ITEM
     * renders one carousel card on its own.
     */
    private static final int CAROUSEL_LIST_HORIZONTAL = 41;
    private static final int CAROUSEL_ITEM = 42;
    private static final int CAROUSEL_LIST_VERTICAL = 43;

    /**
     * Tiles family. TILES_ITEM is a single tile card, while BIG and SMALL are inline lists that
     * inflate the same holder and layout.
     */
    private static final int TILES_ITEM = 51;
    private static final int TILES_ITEM_BIG = 52;
    private static final int TILES_ITEM_SMALL = 53;

    /**
     * Replaced by the parent's context on every onCreateViewHolder call. Holders, and the
     * instanceof checks against the host activities, therefore use the RecyclerView's own context
     * rather than the one passed to the constructor.
     */
    private Context context;
    /**
     * Backing list. clearAndAdd keeps the caller's list by reference, so later appends and footer
     * removals change that same list object.
     */
    private List<Tile> tiles;
    private Activity activity;
    /**
     * Read by LoadingVH.bindViews to choose between the error block and the progress view.
     * showRetry sets it to false before a reload.
     */
    private boolean retryPageLoad = false;
    /**
     * True while a pagination footer tile sits at the end of the list. getItemViewType checks it
     * to render the last row as LOADING.
     */
    private boolean isLoadingAdded = false;
    /**
     * The host activity, cast in the constructor. LoadingVH calls retryPageLoad on it when the
     * user taps retry.
     */
    private PaginationAdapterCallback mPaginationCallback;
    /**
     * Last non-null response handed to clearAndAdd or appendTile. Its configs are the last
     * argument in every mergeMapConfig call. While it is still null, the holders that guard on it
     * leave their views unstyled.
     */
    private StoreListResponse storeListResponse;

    /**
     * The activity must implement PaginationAdapterCallback, otherwise the cast below throws
     * ClassCastException during construction. The list starts empty, so nothing renders until
     * clearAndAdd or appendTile is called.
     */
    public HomeRecyclerViewAdapter(Context mContext, Activity activity) {
        this.tiles = new ArrayList<>();
        this.context = mContext;
        this.activity = activity;
        this.mPaginationCallback = (PaginationAdapterCallback) activity;
        // Stable ids are turned on, and getItemId supplies each row's position as its id.
        setHasStableIds(true);
    }

    /**
     * Inflates a layout and wraps it in the holder that reads it. Every view type getItemViewType
     * can return has a case here. Several share a layout: 31, 32, 41, 43, 52 and 53 all inflate
     * store_recycler_item_horizontal and differ only in holder class and child-list orientation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mViewHolder;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Taken before any holder is built, because the holder constructors below create layout
        // managers and child adapters with this context.
        context = parent.getContext();
        switch (viewType) {
            case LOADING://8
                v = inflater.inflate(R.layout.tile_loading_portion, parent, false);
                mViewHolder = new LoadingVH(v);
                break;

            case PLAIN_HEADER://0
                v = inflater.inflate(R.layout.home_title_header, parent, false);
                mViewHolder = new TitleViewHolder_V(v);
                break;

            case STRAIGHT_LINE://1
                v = inflater.inflate(R.layout.line, parent, false);
                mViewHolder = new LineViewHolder(v);
                break;

            // Both category ids share the horizontal layout and the same holder.
            case CATEGORY_V://4
            case CATEGORY_H://5
                v = inflater.inflate(R.layout.category_recycler_item_horizontal, parent, false);
                mViewHolder = new CategoryViewHolder_H(v);
                break;

            case PLAIN_WEBVIEW://10
                v = inflater.inflate(R.layout.home_title_header_webview, parent, false);
                mViewHolder = new TitleViewHolder_WebView(v);
                break;

            case ITEM_VERTICAL://21
                v = inflater.inflate(R.layout.store_recycler_item, parent, false);
                mViewHolder = new StoreViewHolder_V(v);
                break;

            // Uses the same holder as ITEM_VERTICAL, so this larger layout must expose every view
            // id that StoreViewHolder_V looks up.
            case ITEM_VERTICAL_BIG://22
                v = inflater.inflate(R.layout.outlet_fragment_recycler_item, parent, false);
                mViewHolder = new StoreViewHolder_V(v);
                break;

            case CAROUSEL_ITEM://42
                v = inflater.inflate(R.layout.offer_recycler_item, parent, false);
                mViewHolder = new CarouselItemViewHolder(v, true);
                break;

            case TILES_ITEM://51
                v = inflater.inflate(R.layout.tile_item, parent, false);
                mViewHolder = new TilesItemViewHolder(v, true);
                break;

            case PROMOTION_ITEM://6
                v = inflater.inflate(R.layout.promotion_item_vertical, parent, false);
                mViewHolder = new Promotion_VHR(v);
                break;

            // Big and small tile lists both get a horizontal TilesListViewHolder on the same
            // layout. The size distinction does not reach the view here.
            case TILES_ITEM_SMALL://53
            case TILES_ITEM_BIG://52
                v = inflater.inflate(R.layout.store_recycler_item_horizontal, parent, false);
                mViewHolder = new TilesListViewHolder(v, false);
                break;

            // Shares the list layout with the tiles and item lists. 41 and 43 differ only in the
            // child list's orientation flag.
            case CAROUSEL_LIST_HORIZONTAL://41
                v = inflater.inflate(R.layout.store_recycler_item_horizontal, parent, false);
                mViewHolder = new CarouselListViewHolder(v, false);
                break;

            case CAROUSEL_LIST_VERTICAL://43
                v = inflater.inflate(R.layout.store_recycler_item_horizontal, parent, false);
                mViewHolder = new CarouselListViewHolder(v, true);
                break;

            // Inline store or promotion lists. The boolean makes the child list vertical for 31
            // and horizontal for 32.
            case ITEM_LIST_HORIZONTAL://32
                v = inflater.inflate(R.layout.store_recycler_item_horizontal, parent, false);
                mViewHolder = new ItemListViewHolder(v, false);
                break;

            case ITEM_LIST_VERTICAL://31
                v = inflater.inflate(R.layout.store_recycler_item_horizontal, parent, false);
                mViewHolder = new ItemListViewHolder(v, true);
                break;

            // An "empty" tile, or any tile that matches no rule, gets a blank row whose bindViews
            // sets nothing.
            case EMPTY://9
                v = inflater.inflate(R.layout.empty, parent, false);
                mViewHolder = new EmptyViewHolder_V(v);
                break;

            // Reached only for ids outside the set getItemViewType produces. EmptyViewHolder has
            // no bindViews method.
            default:
                v = inflater.inflate(R.layout.empty, parent, false);
                mViewHolder = new EmptyViewHolder(v);
                break;
        }
        return mViewHolder;
    }

    /**
     * Every holder is cast to BaseViewHolder and receives the tile at its position. A new holder
     * class must therefore implement BaseViewHolder to be bindable. The position is passed along
     * too, so holders can look back into tiles by index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Tile tile = tiles.get(position);

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bindViews(tile, position);
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    /**
     * Decides the row kind from the tile's data. It checks the type string first. For store,
     * promotion, carousel and tiles it then checks whether nested tiles exist, then whether the
     * subtype is "inline", then the layout or container style. The type match is exact and
     * case-sensitive, while subtype, layout and container style ignore case. Example: type "store"
     * with nested tiles, subtype "Inline" and layout "VERTICAL" gives ITEM_LIST_VERTICAL (31).
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        Tile tile = tiles.get(position);
        if (tile != null && tile.getData() != null) {

            Tile.Data data = tile.getData();
            // A null or empty type becomes "", so the string switch never sees null and falls to
            // the default case.
            String type = StringUtil.isNotEmpty(data.getType()) ? data.getType() : "";
            switch (type) {
                case "plain":
                    viewType = PLAIN_HEADER;
                    break;
                case "line":
                    viewType = STRAIGHT_LINE;
                    break;
                case "webview":
                    viewType = PLAIN_WEBVIEW;
                    break;
                case "category":
                    // Both branches pick CATEGORY_H, so every category tile renders as a
                    // horizontal category row.
                    if (data.getLayout().equalsIgnoreCase("horizontal")) {
                        viewType = CATEGORY_H;
                    } else {
                        viewType = CATEGORY_H;
                    }
                    break;
                case "store":
                    if (data.getTiles() == null) {//store with no further tiles
                        // With no nested tiles, a store is one card. Container style "big" (any
                        // case) selects the big layout, and anything else the standard one.
                        if (StringUtil.isNotEmpty(data.getContainerStyle()) && data.getContainerStyle().equalsIgnoreCase("big")) {
                            viewType = ITEM_VERTICAL_BIG;
                        } else {
                            viewType = ITEM_VERTICAL;
                        }
                    } else {
                        // Nested tiles become an inline list only when the subtype is "inline".
                        // Otherwise the tile still renders as a single store card, and
                        // navigateToStoreMenu passes those nested tiles to the store dialog when
                        // the subtype is "chain".
                        if (StringUtil.isNotEmpty(data.getSubtype()) && data.getSubtype().equalsIgnoreCase("inline")) {
                            if (StringUtil.isNotEmpty(data.getLayout()) && data.getLayout().equalsIgnoreCase("vertical")) {
                                viewType = ITEM_LIST_VERTICAL;
                            } else {
                                viewType = ITEM_LIST_HORIZONTAL;
                            }
                        } else {
                            viewType = ITEM_VERTICAL;
                        }
                    }
                    break;
                case "promotion":
                    if (data.getTiles() == null) {//promotion with no further tiles
                        viewType = PROMOTION_ITEM;
                    } else {
                        if (StringUtil.isNotEmpty(data.getSubtype()) && data.getSubtype().equalsIgnoreCase("inline")) {
                            // Promotions default the opposite way to stores: an inline promotion
                            // list is vertical unless its layout is "horizontal".
                            if (StringUtil.isNotEmpty(data.getLayout()) && data.getLayout().equalsIgnoreCase("horizontal")) {
                                viewType = ITEM_LIST_HORIZONTAL;
                            } else {
                                viewType = ITEM_LIST_VERTICAL;
                            }
                        } else {
                            viewType = PROMOTION_ITEM;
                        }
                    }
                    break;
                case "carousel":
                    if (data.getTiles() == null) {//carousel with no further tiles
                        viewType = CAROUSEL_ITEM;
                    } else {
                        if (StringUtil.isNotEmpty(data.getSubtype()) && data.getSubtype().equalsIgnoreCase("inline")) {
                            // Like promotions, an inline carousel list is vertical unless its
                            // layout is "horizontal".
                            if (StringUtil.isNotEmpty(data.getLayout()) && data.getLayout().equalsIgnoreCase("horizontal")) {
                                viewType = CAROUSEL_LIST_HORIZONTAL;
                            } else {
                                viewType = CAROUSEL_LIST_VERTICAL;

                            }
                        } else {
                            viewType = CAROUSEL_ITEM;
                        }
                    }
                    break;
                case "tiles":
                    if (data.getTiles() == null) {//tile with no further tiles
                        viewType = TILES_ITEM;
                    } else {
                        if (StringUtil.isNotEmpty(data.getSubtype()) && data.getSubtype().equalsIgnoreCase("inline")) {
                            // For tiles, the layout value chooses size rather than orientation:
                            // "big" gives 52 and anything else gives 53.
                            if (StringUtil.isNotEmpty(data.getLayout()) && data.getLayout().equalsIgnoreCase("big")) {
                                viewType = TILES_ITEM_BIG;
                            } else {
                                viewType = TILES_ITEM_SMALL;
                            }
                        } else {
                            viewType = TILES_ITEM;
                        }
                    }
                    break;
                case "empty":
                    viewType = EMPTY;
                    break;

                // Reached for unknown or empty types. The last row becomes the loading footer
                // while isLoadingAdded is set. Other rows fall back on their type string to a
                // store card or an empty row.
                default:
                    if (position == tiles.size() - 1 && isLoadingAdded) {
                        viewType = LOADING;
                    } else {
                        if (tile != null && tile.getData() != null && StringUtil.isNotEmpty(tile.getData().getType())) {
                            if (tile.getData().getType().equals("store")) {
                                viewType = ITEM_VERTICAL;
                            } else {
                                viewType = EMPTY;
                            }
                        } else {
                            viewType = EMPTY;
                        }
                    }
                    break;
            }
        } else {
            if (position == tiles.size() - 1 && isLoadingAdded) {
                viewType = LOADING;
            } else {
                if (tile != null && tile.getData() != null && StringUtil.isNotEmpty(tile.getData().getType())) {
                    if (tile.getData().getType().equals("store")) {
                        viewType = ITEM_VERTICAL;
                    } else {
                        viewType = EMPTY;
                    }
                } else {
                    viewType = EMPTY;
                }
            }
        }
        return viewType;
    }


    /**
     * Replaces the whole list and redraws every row. A null response keeps the previous one, so a
     * later call can omit it and still keep its styling. The list is stored as given, not copied.
     */
    public void clearAndAdd(List<Tile> tiles, StoreListResponse storeListResponse) {
        if (storeListResponse != null) {
            this.storeListResponse = storeListResponse;
        }
        this.tiles = tiles;
        notifyDataSetChanged();
    }

    /**
     * Appends each tile with its own insert notification, so RecyclerView animates each new row. A
     * loading footer still in the list would end up before the new tiles. Because getItemViewType
     * recognises the footer only as the last row, removeLoadingFooter has to run before this.
     */
    public void appendTile(List<Tile> list, StoreListResponse storeListResponse) {
        if (storeListResponse != null) {
            this.storeListResponse = storeListResponse;
        }
        for (Tile model : list) {
            addNewTile(model);
        }
    }

    private void addNewTile(Tile model) {
        tiles.add(model);
        notifyItemInserted(tiles.size() - 1);
    }

    /**
     * Marks the tile with type "Loading" and appends it at the end. addLoadingFooter uses this for
     * the pagination footer.
     */
    public void add(Tile model) {
        model.setType("Loading");
        tiles.add(model);
        notifyItemInserted(tiles.size() - 1);
    }

    /**
     * The flag is set before the insert. When RecyclerView then asks getItemViewType about the new
     * last row, it already resolves to LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Tile());
    }

    /**
     * Clears the flag and removes the last row when it is not null, which assumes the footer is
     * last. On an empty list, get(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = tiles.size() - 1;
        Tile result = getItem(position);
        if (result != null) {
            tiles.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * There is no bounds check; an out-of-range position throws from the list.
     */
    public Tile getItem(int position) {
        return tiles.get(position);
    }

    /**
     * The id is the row's position. After an insert or a removal, every row that shifts also
     * changes id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears the retry flag and rebinds the last row, which puts the footer back into its progress
     * state while the host reloads the page.
     */
    private void showRetry() {
        retryPageLoad = false;
        notifyItemChanged(tiles.size() - 1);
    }

    /**
     * Bind contract that onBindViewHolder relies on. Each holder takes what it needs from the tile
     * and from the adapter's shared list and response.
     */
    interface BaseViewHolder {
        void bindViews(Tile model, int position);
    }

    /**
     * Header row for "plain" tiles, with an icon, a title, a subtitle, a separator line and a
     * surrounding card.
     */
    private class TitleViewHolder_V extends RecyclerView.ViewHolder implements BaseViewHolder {
        ImageView imageView;
        TextView title;
        TextView subTitle;
        RelativeLayout headerLayout;
        TextView separator;
        CardView cardView;

        TitleViewHolder_V(View v) {
            super(v);
            cardView = v.findViewById(R.id.title_card);
            headerLayout = v.findViewById(R.id.header_layout);
            imageView = v.findViewById(R.id.header_icon);
            title = v.findViewById(R.id.title);
            subTitle = v.findViewById(R.id.sub_title);
            separator = v.findViewById(R.id.separator_new);
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                // Binding stops without touching the views when the position is out of range, the
                // model is null or no response has been stored yet. In that case a recycled header
                // keeps its previous contents.
                if (position < 0 || tiles == null || position >= tiles.size() || model == null || storeListResponse == null) {
                    return;
                }

                // Text and icon are filled by Utils from the list entry at position, not from
                // model. onBindViewHolder passes that same entry as model, so the two agree.
                Utils.setTextValues(context, tiles, title, subTitle,
                        null, null, imageView, position);

                // Configs are merged from the tile, its data and the response; the first two slots
                // are null here. A tile with null data throws at this call and is caught below,
                // leaving the row with text but no styling.
                Configs configs = Utils.mergeMapConfig(context, null, null,
                        model.getConfigs(),
                        model.getData().getConfigs(),
                        storeListResponse.getConfigs());

                Utils.setTextViewStyle(title, configs, "title");
                Utils.setTextViewStyle(subTitle, configs, "subtitle");
                Utils.setLayoutContentPadding(headerLayout, configs);
                Utils.setLineHeight(separator, configs);
                Utils.setLinePadding(separator, configs);
                Utils.setLineStyle(separator, configs);
                Utils.setCardViewMargin(cardView, configs);
                Utils.setCardViewStyle(cardView, configs);
                Utils.setCardViewMargin(cardView, configs);

                // Runs after setTextValues, so the subtitle's visibility is decided by the
                // content's subtitle field.
                hideSubTitleIfNA(position, subTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the subtitle when the tile at position, its data, its content or the content's
     * subtitle is missing or empty, and shows it otherwise. A null view is ignored. The position
     * must be within the list, because the lookup is not guarded.
     */
    private void hideSubTitleIfNA(int position, TextView tileSubTitle) {
        if (tileSubTitle != null) {
            if (tiles.get(position) == null
                    || tiles.get(position).getData() == null ||
                    tiles.get(position).getData().getData() == null ||
                    StringUtil.isEmpty(tiles.get(position).getData().getData().getSubTitle())) {
                tileSubTitle.setVisibility(View.GONE);
            } else {
                tileSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for "webview" tiles, which loads the content's URL into an embedded WebView.
     */
    private class TitleViewHolder_WebView extends RecyclerView.ViewHolder implements BaseViewHolder {
        WebView webView;

        TitleViewHolder_WebView(View v) {
            super(v);
            webView = v.findViewById(R.id.web_view);
            // Enabled once when the holder is built, so the setting applies to every page this
            // WebView later loads.
            webView.getSettings().setAppCacheEnabled(true);
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (model != null && model.getData() != null && model.getData().getData() != null) {
                    // Loads again on every bind, even for the same tile. A tile without content
                    // leaves the previously loaded page in place.
                    webView.loadUrl(model.getData().getData().getContentUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separator row for "line" tiles. It has no text and is shaped entirely by the merged configs.
     */
    private class LineViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {
        LinearLayout lineLayout;
        TextView separator;
        CardView cardView;

        LineViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            lineLayout = v.findViewById(R.id.line_layout);
            separator = v.findViewById(R.id.separator);
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position < 0 || tiles == null || position >= tiles.size()
                        || model == null || storeListResponse == null) {
                    return;
                }

                // The first two configs come from the list entry at position, which
                // onBindViewHolder also passes as model. The same tile therefore contributes
                // through both its own configs and its data's configs twice.
                Configs configs = Utils.mergeMapConfig(context,
                        tiles.get(position).getData().getConfigs(),
                        tiles.get(position).getConfigs(),
                        model.getConfigs(),
                        model.getData().getConfigs(),
                        storeListResponse.getConfigs());

                Utils.setLinePadding(separator, configs);
                Utils.setLineHeight(separator, configs);
                Utils.setLineStyle(separator, configs);
                Utils.setCardViewMargin(cardView, configs);
                Utils.setCardViewStyle(cardView, configs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Category row: an optional title block above a horizontal child list, whose adapter receives
     * the tile's nested tiles on every bind.
     */
    private class CategoryViewHolder_H extends RecyclerView.ViewHolder implements BaseViewHolder {
        CardView cardView;
        CustomRecyclerView categoryRecyclerViewHorizontal;
        LinearLayout titleLayout;
        TextView categoryTitle, categorySubTitle;
        CustomLinearLayoutManager linearLayoutManager;
        TilesRecyclerViewAdapter tilesRecyclerViewAdapter;

        CategoryViewHolder_H(View v) {
            super(v);
            cardView = v.findViewById(R.id.cardView);
            titleLayout = v.findViewById(R.id.title_layout);
            categoryTitle = v.findViewById(R.id.item_title);
            categorySubTitle = v.findViewById(R.id.item_sub_title);
            categoryRecyclerViewHorizontal = new CustomRecyclerView(context);
            categoryRecyclerViewHorizontal = v.findViewById(R.id.recycler_view);
            categoryRecyclerViewHorizontal.setHasFixedSize(true);
            // Horizontal and not reversed. This is the only holder that uses
            // CustomLinearLayoutManager; the other list holders use the plain LinearLayoutManager.
            linearLayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            categoryRecyclerViewHorizontal.setLayoutManager(linearLayoutManager);
            // The field is always null in a new holder, so each holder builds exactly one child
            // adapter and reuses it for every tile bound later. The response passed in is whatever
            // the adapter holds at that moment, which may still be null.
            if (tilesRecyclerViewAdapter == null) {
                tilesRecyclerViewAdapter = new TilesRecyclerViewAdapter(context, categoryRecyclerViewHorizontal, activity, storeListResponse);
                categoryRecyclerViewHorizontal.setAdapter(tilesRecyclerViewAdapter);
            }
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size()
                        && model != null && storeListResponse != null) {
                    Utils.setTextValues(context, tiles, categoryTitle, categorySubTitle,
                            null, null, null, position);

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());

                    // Decides whether the title block shows, based on the content's title and
                    // subtitle, before the block is styled.
                    setTitleContainerVisibility(position, titleLayout);

                    Utils.setTextViewStyle(categoryTitle, configs, "title");
                    Utils.setTextViewStyle(categorySubTitle, configs, "subtitle");
                    Utils.setRecyclerViewStyle(categoryRecyclerViewHorizontal, configs);
                    Utils.setRecyclerViewPadding(categoryRecyclerViewHorizontal, configs);
                    Utils.setCardViewMargin(cardView, configs);
                    Utils.setCardViewStyle(cardView, configs);
                    Utils.setLayoutBgColor(titleLayout, configs);
                    Utils.setLayoutContentPadding(titleLayout, configs);
                }
                // These run outside the guard, so the subtitle visibility and the child list
                // update even when styling was skipped for lack of a response.
                hideSubTitleIfNA(position, categorySubTitle);
                if (model != null && model.getData() != null) {
                    // Replaces the child rows with this tile's nested tiles. The parent tile is
                    // passed along, and null is given as the response argument.
                    tilesRecyclerViewAdapter.clearAndAdd(model, model.getData().getTiles(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single carousel card with an image, title, subtitle, description, rating and offer line.
     * Taps on the card, title, description or offer line all go through navigateToStoreMenu.
     */
    private class CarouselItemViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {
        ImageView imageView, vegIcon;
        MaterialRatingBar materialRatingBar;
        TextView title, subTitle, description, ratingText, description1;
        RelativeLayout descriptionLayout, description1Layout;
        CardView cardView;

        /**
         * Every lookup reads from itemView, which is the same view passed to super. The
         * needBackground flag is accepted but does not affect the holder.
         */
        CarouselItemViewHolder(View v, boolean needBackground) {
            super(v);
            materialRatingBar = itemView.findViewById(R.id.outlet_rating_bar);
            description1 = itemView.findViewById(R.id.offer_description);
            vegIcon = itemView.findViewById(R.id.veg_icon);
            descriptionLayout = itemView.findViewById(R.id.cuisine_layout);
            description1Layout = itemView.findViewById(R.id.offer_layout);
            title = itemView.findViewById(R.id.outlet_name);
            subTitle = itemView.findViewById(R.id.outlet_area);
            description = itemView.findViewById(R.id.outlet_cuisines);
            imageView = itemView.findViewById(R.id.outlet_image);
            cardView = itemView.findViewById(R.id.outlet_card_view);
            ratingText = itemView.findViewById(R.id.rating_text);

            // getAdapterPosition is read at tap time, so the tile opened is the one at this row
            // now, even after rows were inserted above it.
            itemView.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            description1.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            title.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            description.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });
        }

        private void navigateToStoreMenu(int adapterPosition) {
            // Runs only with a non-empty brand, and needs the tile's data and content non-null.
            // Carousel clicks open a store only inside OutletListActivity.
            if (context instanceof OutletListActivity && StringUtil.isNotEmpty(tiles.get(adapterPosition).getData().getData().getBrand()))
                ((OutletListActivity) context).validateStorePresent(tiles.get(adapterPosition)
                        .getData().getData().getBrand(), tiles.get(adapterPosition).getData().getData().getProductId());
        }

        /**
         * Styling checks only the position. With no response stored yet, the merge throws and is
         * caught, but the content is still set below because setCarouselData runs outside the try
         * block. An exception inside setCarouselData is not caught here.
         */
        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size()) {

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());

                    Utils.setTextViewStyle(title, configs, "title");
                    Utils.setTextViewStyle(subTitle, configs, "subtitle");
                    Utils.setTextViewStyle(description, configs, "body");
                    Utils.setTextViewStyle(description1, configs, "body");
                    Utils.setTextViewStyle(ratingText, configs, "footer");
                    Utils.setCardViewStyle(cardView, configs);
                    Utils.setCardViewMargin(cardView, configs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (model != null && model.getData() != null
                    && model.getData().getData() != null) {
                setCarouselData(model.getData().getData());
            }
        }

        /**
         * Fills the card from the content, rendering text fields through Html.fromHtml so they may
         * carry simple markup. An empty subtitle or description becomes INVISIBLE, which keeps its
         * space, while the rating and the offer line collapse with GONE. An empty title leaves the
         * view's existing text unchanged.
         */
        private void setCarouselData(TileContent data) {
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(data.getImage()), imageView);
            if (data.isVeg()) {
                vegIcon.setVisibility(View.GONE);
            } else {
                vegIcon.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(data.getTitle())) {
                title.setText(Html.fromHtml(data.getTitle()));
            }
            if (StringUtil.isNotEmpty(data.getSubTitle())) {
                subTitle.setText(Html.fromHtml(data.getSubTitle()));
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotEmpty(data.getDesc())) {
                description.setText(Html.fromHtml(data.getDesc()));
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.INVISIBLE);
            }
            // A rating above zero shows both the number and the bar; for example, 4.5 shows "4.5".
            // Zero or below hides both.
            if (data.getRating() > 0) {
                ratingText.setVisibility(View.VISIBLE);
                materialRatingBar.setVisibility(View.VISIBLE);
                ratingText.setText(String.valueOf(data.getRating()));
            } else {
                ratingText.setVisibility(View.GONE);
                materialRatingBar.setVisibility(View.GONE);
            }
            // The offer line's whole layout is toggled, not just its text view, so an empty second
            // description removes the row entirely.
            if (StringUtil.isNotEmpty(data.getDesc1())) {
                description1.setText(Html.fromHtml(data.getDesc1()));
                description1Layout.setVisibility(View.VISIBLE);
            } else {
                description1Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single tile card with an image, title, subtitle, description and struck-through description.
     * Taps on any of these open the store by name.
     */
    private class TilesItemViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {
        ImageView imageView;
        TextView title, subTitle, desc, strikeDesc;

        LinearLayout contentLayout;
        CardView cardView;

        /**
         * The needBackground flag is accepted but not read. The listeners set below all call the
         * same navigation with the row's position at tap time.
         */
        TilesItemViewHolder(View v, boolean needBackground) {
            super(v);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            desc = itemView.findViewById(R.id.desc);
            strikeDesc = itemView.findViewById(R.id.strike_desc);
            imageView = itemView.findViewById(R.id.outlet_image);
            cardView = itemView.findViewById(R.id.outlet_card_view);
            contentLayout = itemView.findViewById(R.id.content_layout);

            imageView.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            itemView.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            desc.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            title.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            subTitle.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            desc.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });

            contentLayout.setOnClickListener(view -> {
                navigateToStoreMenu(getAdapterPosition());
            });
        }

        /**
         * Opens by name rather than brand, and passes a null product id when it is empty. Only
         * inside OutletListActivity.
         */
        private void navigateToStoreMenu(int adapterPosition) {
            // Unlike the carousel card, this checks for a null tile, data and content before
            // reading the name and product id.
            Tile tile = tiles.get(adapterPosition);
            if (tile != null && tile.getData() != null
                    && tile.getData().getData() != null) {
                if (context instanceof OutletListActivity && StringUtil.isNotEmpty(tile.getData().getData().getName())) {
                    ((OutletListActivity) context).validateStorePresent(
                            tile.getData().getData().getName(),
                            StringUtil.isNotEmpty(tile.getData().getData().getProductId()) ? tile.getData().getData().getProductId() : null
                    );
                }
            }
        }

        /**
         * Same pattern as the carousel card: styling inside the try, guarded only by position;
         * content binding after it, outside the try.
         */
        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size()) {

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());

                    Utils.setTextViewStyle(title, configs, "title");
                    Utils.setTextViewStyle(subTitle, configs, "subtitle");
                    Utils.setTextViewStyle(desc, configs, "body");
                    Utils.setTextViewStyle(strikeDesc, configs, "body");
                    Utils.setCardViewStyle(cardView, configs);
                    Utils.setCardViewMargin(cardView, configs);
                    Utils.setLayoutContentPadding(contentLayout, configs);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (model != null && model.getData() != null
                    && model.getData().getData() != null) {
                setTilesData(model.getData().getData());
            }
        }

        /**
         * Uses the carousel card's visibility rules: an empty subtitle or description becomes
         * INVISIBLE, and an empty strike text is GONE. The image goes through
         * Utils.urlEncodedImagePath before Picasso loads it.
         */
        private void setTilesData(TileContent data) {
            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(data.getImage()), imageView);
            if (StringUtil.isNotEmpty(data.getTitle())) {
                title.setText(Html.fromHtml(data.getTitle()));
            }
            if (StringUtil.isNotEmpty(data.getSubTitle())) {
                subTitle.setText(Html.fromHtml(data.getSubTitle()));
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotEmpty(data.getDesc())) {
                desc.setText(Html.fromHtml(data.getDesc()));
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotEmpty(data.getStrikeDesc())) {
                // The strike flag is OR'ed into the existing paint flags, so other flags survive.
                // Setting it again on a recycled view changes nothing further.
                strikeDesc.setPaintFlags(strikeDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                strikeDesc.setText(Html.fromHtml(data.getStrikeDesc()));
                strikeDesc.setVisibility(View.VISIBLE);
            } else {
                strikeDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inline carousel list: a title block over a child RecyclerView whose orientation is fixed at
     * construction by isVertical. All child rows are fed through this holder's own
     * TilesRecyclerViewAdapter.
     */
    private class CarouselListViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {
        LinearLayout offerContainer, titleContainer;
        TextView offerTitle, offerSubTitle;
        RecyclerView offerRecyclerViewHorizontal;
        LinearLayoutManager linearLayoutManager;
        TilesRecyclerViewAdapter tilesRecyclerViewAdapter;

        CarouselListViewHolder(View v, boolean isVertical) {
            super(v);
            offerContainer = v.findViewById(R.id.store_container);
            titleContainer = v.findViewById(R.id.title_portion);
            offerTitle = v.findViewById(R.id.item_title);
            offerSubTitle = v.findViewById(R.id.item_sub_title);
            offerRecyclerViewHorizontal = v.findViewById(R.id.recycler_view);
            offerRecyclerViewHorizontal.setHasFixedSize(true);
            if (isVertical) {
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            } else {
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            }
            offerRecyclerViewHorizontal.setLayoutManager(linearLayoutManager);

            // Built once per holder and reused for every later bind. The response it receives is
            // the adapter's at the moment the holder was created.
            if (tilesRecyclerViewAdapter == null) {
                tilesRecyclerViewAdapter = new TilesRecyclerViewAdapter(context, offerRecyclerViewHorizontal, activity, storeListResponse);
                offerRecyclerViewHorizontal.setAdapter(tilesRecyclerViewAdapter);
            }
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size()
                        && model != null && storeListResponse != null) {
                    // Title and subtitle text come from the list entry at position. The title
                    // block's visibility and the child list's padding and style are then set from
                    // the merged configs.
                    Utils.setTextValues(context, tiles, offerTitle,
                            offerSubTitle, null, null,
                            null, position);

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());

                    setTitleContainerVisibility(position, titleContainer);

                    Utils.setTextViewStyle(offerTitle, configs, "title");
                    Utils.setTextViewStyle(offerSubTitle, configs, "subtitle");
                    Utils.setRecyclerViewPadding(offerRecyclerViewHorizontal, configs);
                    Utils.setRecyclerViewStyle(offerRecyclerViewHorizontal, configs);
                    Utils.setLayoutBgColor(offerContainer, configs);
                }
                hideSubTitleIfNA(position, offerSubTitle);
                // The child list is refreshed on every bind, even when the guard above skipped
                // styling.
                if (model != null) {
                    tilesRecyclerViewAdapter.clearAndAdd(model, model.getData().getTiles(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inline tiles list. onCreateViewHolder always builds it horizontal, for both big and small
     * tile lists, and it binds exactly as CarouselListViewHolder does.
     */
    private class TilesListViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {
        LinearLayout offerContainer, titleContainer;
        TextView offerTitle, offerSubTitle;
        RecyclerView offerRecyclerViewHorizontal;
        LinearLayoutManager linearLayoutManager;
        TilesRecyclerViewAdapter tilesRecyclerViewAdapter;

        TilesListViewHolder(View v, boolean isVertical) {
            super(v);
            offerContainer = v.findViewById(R.id.store_container);
            titleContainer = v.findViewById(R.id.title_portion);
            offerTitle = v.findViewById(R.id.item_title);
            offerSubTitle = v.findViewById(R.id.item_sub_title);
            offerRecyclerViewHorizontal = v.findViewById(R.id.recycler_view);
            offerRecyclerViewHorizontal.setHasFixedSize(true);
            if (isVertical)
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            else
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            offerRecyclerViewHorizontal.setLayoutManager(linearLayoutManager);

            // As in the other list holders, one child adapter is created per holder and kept. The
            // orientation chosen above cannot change for the holder's lifetime.
            if (tilesRecyclerViewAdapter == null) {
                tilesRecyclerViewAdapter = new TilesRecyclerViewAdapter(context, offerRecyclerViewHorizontal, activity, storeListResponse);
                offerRecyclerViewHorizontal.setAdapter(tilesRecyclerViewAdapter);
            }
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size() && model != null && storeListResponse != null) {
                    Utils.setTextValues(context, tiles, offerTitle, offerSubTitle,
                            null, null, null, position);

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());
                    setTitleContainerVisibility(position, titleContainer);

                    Utils.setTextViewStyle(offerTitle, configs, "title");
                    Utils.setTextViewStyle(offerSubTitle, configs, "subtitle");
                    Utils.setRecyclerViewPadding(offerRecyclerViewHorizontal, configs);
                    Utils.setRecyclerViewStyle(offerRecyclerViewHorizontal, configs);
                    Utils.setLayoutBgColor(offerContainer, configs);
                }
                hideSubTitleIfNA(position, offerSubTitle);
                if (model != null) {
                    tilesRecyclerViewAdapter.clearAndAdd(model, model.getData().getTiles(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inline store or promotion list: vertical for ITEM_LIST_VERTICAL and horizontal for
     * ITEM_LIST_HORIZONTAL, otherwise bound like the other list holders.
     */
    private class ItemListViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder {
        LinearLayout storeContainer, titleContainer;
        TextView storeTitle, storeSubTitle;
        RecyclerView storeRecyclerViewHorizontal;
        LinearLayoutManager linearLayoutManager;
        TilesRecyclerViewAdapter tilesRecyclerViewAdapter;

        ItemListViewHolder(View v, boolean isVertical) {
            super(v);
            storeContainer = v.findViewById(R.id.store_container);
            titleContainer = v.findViewById(R.id.title_portion);
            storeTitle = v.findViewById(R.id.item_title);
            storeSubTitle = v.findViewById(R.id.item_sub_title);
            storeRecyclerViewHorizontal = v.findViewById(R.id.recycler_view);
            storeRecyclerViewHorizontal.setHasFixedSize(true);
            if (isVertical)
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            else
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            storeRecyclerViewHorizontal.setLayoutManager(linearLayoutManager);

            if (tilesRecyclerViewAdapter == null) {
                tilesRecyclerViewAdapter = new TilesRecyclerViewAdapter(context, storeRecyclerViewHorizontal, activity, storeListResponse);
                storeRecyclerViewHorizontal.setAdapter(tilesRecyclerViewAdapter);
            }
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size() && model != null && storeListResponse != null) {
                    Utils.setTextValues(context, tiles, storeTitle, storeSubTitle,
                            null, null, null, position);

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());
                    setTitleContainerVisibility(position, titleContainer);

                    Utils.setTextViewStyle(storeTitle, configs, "title");
                    Utils.setTextViewStyle(storeSubTitle, configs, "subtitle");
                    Utils.setRecyclerViewPadding(storeRecyclerViewHorizontal, configs);
                    Utils.setRecyclerViewStyle(storeRecyclerViewHorizontal, configs);
                    Utils.setLayoutBgColor(storeContainer, configs);
                }
                hideSubTitleIfNA(position, storeSubTitle);
                // Nested tiles are pushed to the child adapter with the parent tile and a null
                // response argument, replacing whatever rows it showed for a previously bound
                // tile.
                if (model != null) {
                    tilesRecyclerViewAdapter.clearAndAdd(model, model.getData().getTiles(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the title container when the tile has no content, or content with neither title nor
     * subtitle; otherwise shows it. The position must be within the list.
     */
    private void setTitleContainerVisibility(int position, LinearLayout titleContainer) {
        if (tiles != null && tiles.get(position) != null
                && tiles.get(position).getData() != null
                && tiles.get(position).getData().getData() == null) {
            titleContainer.setVisibility(View.GONE);
        } else if (tiles != null && tiles.get(position) != null
                && tiles.get(position).getData() != null
                && tiles.get(position).getData().getData() != null
                && StringUtil.isEmpty(tiles.get(position).getData().getData().getTitle())
                && StringUtil.isEmpty(tiles.get(position).getData().getData().getSubTitle())) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Store card for ITEM_VERTICAL and ITEM_VERTICAL_BIG: image, optional tag image, name, area,
     * cuisines, minimum order, delivery time, rating, an offer or timings line and a closed
     * banner. Taps on the card, name, cuisines or offer line open the store or, for chains, a
     * store picker.
     */
    private class StoreViewHolder_V extends RecyclerView.ViewHolder implements BaseViewHolder {
        ImageView storeImage, offerImage, vegIcon, offerTag;
        MaterialRatingBar materialRatingBar;
        TextView storeTitle, storeArea, outletCuisines, description, minOrderDesc,
                storeAvgCostText, outletMinDeliveryTime, closedText, ratingText, description1, store_closed;
        AppTextView toDeliveryTime;
        RelativeLayout descriptionLayout, description1Layout, closedNowContainer, storeClosedRelative;
        LinearLayout storeAvgCostLayout, minDeliveryLayout, contentTop;
        CardView cardView;
        RelativeLayout storeRatingLayout, contentBottom;

        /**
         * ITEM_VERTICAL and ITEM_VERTICAL_BIG inflate different layouts into this holder, so every
         * id looked up here must exist in both.
         */
        StoreViewHolder_V(View v) {
            super(v);
            storeClosedRelative = itemView.findViewById(R.id.closed_layout);
            storeArea = itemView.findViewById(R.id.outlet_area);
            description1 = itemView.findViewById(R.id.offer_description);
            store_closed = itemView.findViewById(R.id.store_closed);
            storeAvgCostText = itemView.findViewById(R.id.outlet_avg_cost_text_view);
            offerImage = itemView.findViewById(R.id.offer_image);
            vegIcon = itemView.findViewById(R.id.veg_icon);
            description1Layout = itemView.findViewById(R.id.offer_layout);
            offerTag = itemView.findViewById(R.id.offer_tag);
            ratingText = itemView.findViewById(R.id.rating_text);
            minOrderDesc = itemView.findViewById(R.id.min_order_amount_description);
            storeTitle = itemView.findViewById(R.id.outlet_name);
            description = itemView.findViewById(R.id.description);
            outletCuisines = itemView.findViewById(R.id.outlet_cuisines);
            closedNowContainer = itemView.findViewById(R.id.closed_now_container);
            outletMinDeliveryTime = itemView.findViewById(R.id.outlet_min_delivery_time);
            materialRatingBar = itemView.findViewById(R.id.outlet_rating_bar);
            storeImage = itemView.findViewById(R.id.outlet_image);
            cardView = itemView.findViewById(R.id.outlet_card_view);
            storeAvgCostLayout = itemView.findViewById(R.id.min_amount_layout);
            minDeliveryLayout = itemView.findViewById(R.id.min_del_container);
            storeRatingLayout = itemView.findViewById(R.id.rating_layout);
            toDeliveryTime = itemView.findViewById(R.id.outlet_min_delivery_time_text);
            contentTop = itemView.findViewById(R.id.content_top);
            contentBottom = itemView.findViewById(R.id.content_bottom);

            // Four views forward taps to the same navigation. The row's position is read inside it
            // at tap time through getAdapterPosition.
            itemView.setOnClickListener(view -> {
                navigateToStoreMenu();
            });

            description1.setOnClickListener(view -> {
                navigateToStoreMenu();
            });

            storeTitle.setOnClickListener(view -> {
                navigateToStoreMenu();
            });

            outletCuisines.setOnClickListener(view -> {
                navigateToStoreMenu();
            });
        }

        /**
         * Subtype "chain" (any case) opens the multiple-store dialog with the tile's nested tiles,
         * in OutletListActivity or CategoryActivity only, then tints the host's bottom sheet from
         * the tile's configs. Any other tile opens its menu page with its content object, in any
         * of the three host activities. In any other context a tap does nothing.
         */
        private void navigateToStoreMenu() {
            if (context != null && tiles != null && tiles.size() > 0) {
                if (tiles.get(getAdapterPosition()).getData() != null &&
                        tiles.get(getAdapterPosition()).getData().getSubtype() != null
                        && tiles.get(getAdapterPosition()).getData().getSubtype().equalsIgnoreCase("chain")) {
                    if (context instanceof OutletListActivity) {
                        ((OutletListActivity) context).showMultipleStoreDialog(tiles.get(getAdapterPosition()),
                                tiles.get(getAdapterPosition()).getData().getTiles(),
                                storeListResponse);
                    }
                    if (context instanceof CategoryActivity) {
                        ((CategoryActivity) context).showMultipleStoreDialog(tiles.get(getAdapterPosition()),
                                tiles.get(getAdapterPosition()).getData().getTiles(),
                                storeListResponse);
                    }
                    // Runs after the dialog call whatever the host is. changeBottomSheetBg itself
                    // acts only inside the two activities that have a bottom sheet.
                    changeBottomSheetBg(getAdapterPosition(), tiles.get(getAdapterPosition()));
                } else {
                    if (context instanceof OutletListActivity) {
                        ((OutletListActivity) context).navigateToStoreMenuPage(tiles.get(getAdapterPosition()).getData().getData());
                    }
                    if (context instanceof CategoryActivity) {
                        ((CategoryActivity) context).navigateToStoreMenuPage(tiles.get(getAdapterPosition()).getData().getData());
                    }
                    if (context instanceof OutletSearchActivity) {
                        ((OutletSearchActivity) context).navigateToStoreMenuPage(tiles.get(getAdapterPosition()).getData().getData());
                    }
                }
            }
        }

        /**
         * Styling is guarded on position, model and response. Content binding runs whenever the
         * tile has content. Exceptions from either part are printed and swallowed.
         */
        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position >= 0 && tiles != null && position < tiles.size() && model != null && storeListResponse != null) {

                    Configs configs = Utils.mergeMapConfig(context, null, null,
                            model.getConfigs(),
                            model.getData().getConfigs(),
                            storeListResponse.getConfigs());

                    Utils.setTextViewStyle(storeTitle, configs, "title");
                    Utils.setTextViewStyle(storeArea, configs, "subtitle");
                    Utils.setTextViewStyle(outletCuisines, configs, "subtitle");
                    Utils.setTextViewStyle(description1, configs, "subtitle");
                    Utils.setTextViewStyle(description, configs, "body");
                    Utils.setTextViewStyle(storeAvgCostText, configs, "footer");
                    Utils.setTextViewStyle(ratingText, configs, "footer");
                    Utils.setTextViewStyle(outletMinDeliveryTime, configs, "footer");
                    Utils.setCardViewStyle(cardView, configs);
                    Utils.setLayoutContentPadding(contentTop, configs);
                    Utils.setLayoutContentPadding(contentBottom, configs);
                    Utils.setCardViewMargin(cardView, configs);
                }

                if (model != null && model.getData() != null
                        && model.getData().getData() != null) {
                    setStoreData(model.getData().getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * DefaultLocale is suppressed because the delivery time is formatted with String.format
         * and no explicit Locale.
         */
        @SuppressLint("DefaultLocale")
        private void setStoreData(TileContent data) {
            // The tag image is shown and loaded only when a tag URL is present; otherwise it is
            // hidden, so a recycled card drops an old tag.
            if (StringUtil.isNotEmpty(data.getTagUrl())) {
                offerTag.setVisibility(View.VISIBLE);
                Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(data.getTagUrl()), offerTag);
            } else {
                offerTag.setVisibility(View.GONE);
            }

            Utils.loadImageWithPicasso(context, Utils.urlEncodedImagePath(data.getImage()), storeImage);

            // Closed stores show a black-and-white store image. The flag is applied in both
            // directions, so a recycled card regains colour when the store is open.
            if (data.isServiceClosed()) {
                Utils.setBgBlackAndWhite(storeImage, true);
            } else {
                Utils.setBgBlackAndWhite(storeImage, false);
            }

            if (data.isVeg()) {
                vegIcon.setVisibility(View.VISIBLE);
            } else {
                vegIcon.setVisibility(View.GONE);
            }
            // The brand takes priority as the shown name, then the name, then an empty string, so
            // a recycled card never keeps an old title.
            if (StringUtil.isNotEmpty(data.getBrand())) {
                storeTitle.setText(data.getBrand());
            } else {
                storeTitle.setText(StringUtil.isNotEmpty(data.getName()) ? data.getName() : "");
            }

            if (StringUtil.isNotEmpty(data.getArea())) {
                storeArea.setText(data.getArea());
                storeArea.setVisibility(View.VISIBLE);
            } else {
                storeArea.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(data.getDesc())) {
                description.setText(data.getDesc());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            // Cuisines are joined with " | " and the trailing separator is cut by removing the
            // last three characters. Example: {"Thai", "Chinese"} builds "Thai | Chinese | " and
            // shows "Thai | Chinese". An empty array leaves the builder empty and hides the view
            // with INVISIBLE. A null array throws and is caught in bindViews.
            StringBuilder cuisine = new StringBuilder();
            for (int i = 0; i < data.getCuisine().length; i++) {
                cuisine.append(data.getCuisine()[i])
                        .append(" | ");
            }
            if (!cuisine.toString().equals("")) {
                outletCuisines.setText(cuisine.substring(0, cuisine.length() - 3));
                outletCuisines.setVisibility(View.VISIBLE);
            } else {
                outletCuisines.setVisibility(View.INVISIBLE);
            }

            // The minimum order amount goes through the session's currency formatter, and the
            // label from resources is set with a leading space.
            storeAvgCostText.setText(Session.currencyFormatter().format(data.getMinOrder()));
            minOrderDesc.setText(String.format(" %s", context.getString(R.string.outlet_min_order)));

            // Any non-null delivery object hides the minimum delivery time with INVISIBLE, which
            // keeps its space. Otherwise the time is shown in minutes; for example, 35 becomes "35
            // mins".
            if (data.getDelivery() != null) {
                minDeliveryLayout.setVisibility(View.INVISIBLE);
            } else {
                outletMinDeliveryTime.setText(String.format("%d mins", data.getMinDeliveryTime()));
                minDeliveryLayout.setVisibility(View.VISIBLE);
            }

            // A rating of zero or less shows "--" instead of a number. The rating bar's visibility
            // is not changed here.
            if (data.getRating() > 0) {
                ratingText.setText(String.valueOf(data.getRating()));
            } else {
                ratingText.setText("--");
            }

            // The offer line also serves as the timings line. With an offer description, it shows
            // the offer and its icon. Without one, the line stays visible only if timings text
            // exists, and its text is set at the end of this method.
            if (StringUtil.isNotEmpty(data.getOfferDesc())) {
                description1.setText(Html.fromHtml(data.getOfferDesc()));
                offerImage.setVisibility(View.VISIBLE);
                description1Layout.setVisibility(View.VISIBLE);
            } else {
                offerImage.setVisibility(View.GONE);
                description1Layout.setVisibility(StringUtil.isNotEmpty(data.getTimingsText()) ? View.VISIBLE : View.GONE);
            }

            // The closed_layout block is hidden in both branches. A closed state shows only
            // through closedNowContainer, which carries the HTML closed text.
            if (StringUtil.isNotEmpty(data.getClosedText())) {
                storeClosedRelative.setVisibility(View.GONE);
                store_closed.setText(Html.fromHtml(data.getClosedText()));
                closedNowContainer.setVisibility(View.VISIBLE);
            } else {
                storeClosedRelative.setVisibility(View.GONE);
                closedNowContainer.setVisibility(View.GONE);
            }

            // Placed last so the timings text fills the offer line only when no offer description
            // took it. For example, with an empty offer description and timings text T, the line
            // becomes visible above and shows T here.
            if (StringUtil.isNotEmpty(data.getTimingsText()) && StringUtil.isEmpty(data.getOfferDesc())) {
                description1.setText(data.getTimingsText());
            }
        }
    }

    /**
     * Promotion card with a title, description, image and collapsible section. Every tappable part
     * toggles that section through onClick.
     */
    private class Promotion_VHR extends RecyclerView.ViewHolder implements View.OnClickListener, BaseViewHolder {
        ImageView offerImage, arrowImage;
        TextView title;
        AppTextView description, okTextView;
        LinearLayout offerBg;
        RelativeLayout defaultContent, collapseSection;
        CardView cardView;

        Promotion_VHR(View v) {
            super(v);
            offerBg = (LinearLayout) itemView.findViewById(R.id.offer_layout);
            defaultContent = (RelativeLayout) itemView.findViewById(R.id.default_content);
            collapseSection = (RelativeLayout) itemView.findViewById(R.id.collapse_section);
            offerImage = (ImageView) itemView.findViewById(R.id.offer_image);
            arrowImage = (ImageView) itemView.findViewById(R.id.expand_collapse);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (AppTextView) itemView.findViewById(R.id.description);
            okTextView = (AppTextView) itemView.findViewById(R.id.ok_btn);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

            title.setOnClickListener(this);
            description.setOnClickListener(this);
            defaultContent.setOnClickListener(this);
            offerImage.setOnClickListener(this);
            arrowImage.setOnClickListener(this);
            okTextView.setOnClickListener(this);
        }

        @Override
        public void bindViews(Tile model, int position) {
            try {
                if (position < 0 || tiles == null || position >= tiles.size()
                        || model == null || storeListResponse == null) {
                    return;
                }

                // Title, description and image come from the entry at getAdapterPosition. The
                // other holders use the bind position passed in.
                Utils.setTextValues(context, tiles, title, null,
                        description, null,
                        offerImage, getAdapterPosition());

                Configs configs = Utils.mergeMapConfig(context, null, null,
                        model.getConfigs(),
                        model.getData().getConfigs(),
                        storeListResponse.getConfigs());

                Utils.setTextViewStyle(title, configs, "title");
                Utils.setTextViewStyle(description, configs, "subtitle");
                Utils.setTextViewStyle(okTextView, configs, "footer");
                Utils.setCardViewStyle(cardView, configs);
                Utils.setCardViewMargin(cardView, configs);
                Utils.setLayoutContentPadding(defaultContent, configs);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * All six ids toggle the same collapse section. A visible section becomes GONE with the
         * arrow at 0 degrees; otherwise it becomes VISIBLE with the arrow turned 180 degrees. The
         * state lives only in the views, and bindViews does not reset it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title:
                case R.id.description:
                case R.id.default_content:
                case R.id.expand_collapse:
                case R.id.offer_image:
                case R.id.ok_btn:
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
     * Pagination footer row. It shows a progress spinner or, when retryPageLoad is true, an error
     * block with a retry button.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener, BaseViewHolder {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private CardView progressCardView;

        LoadingVH(View itemView) {
            super(itemView);

            progressCardView = itemView.findViewById(R.id.progress_bar_card);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        /**
         * A tap first puts the footer back into its progress state through showRetry, then asks
         * the host activity to load the page again.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    showRetry();
                    mPaginationCallback.retryPageLoad();
                    break;
            }
        }

        /**
         * Both branches set the error block, the card and the progress bar, so a recycled footer
         * always shows exactly one state. The error text is a fixed literal rather than a string
         * resource.
         */
        @Override
        public void bindViews(Tile model, int position) {
            if (retryPageLoad) {

                mErrorLayout.setVisibility(View.VISIBLE);
                progressCardView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mErrorTxt.setText("Try again!");

            } else {
                mErrorLayout.setVisibility(View.GONE);
                progressCardView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Blank row for "empty" tiles and for tiles that match no rule. Binding has nothing to set.
     */
    private class EmptyViewHolder_V extends RecyclerView.ViewHolder implements BaseViewHolder {
        EmptyViewHolder_V(View v) {
            super(v);
        }

        @Override
        public void bindViews(Tile model, int position) {

        }
    }

    /**
     * Used by the default branch of onCreateViewHolder. Unlike EmptyViewHolder_V, it does not
     * implement BaseViewHolder.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Paints the host's layoutBottomSheet with the background colour from the tile's merged
     * configs, in OutletListActivity or CategoryActivity. It does nothing when the position is out
     * of range, the tile is null or no response has been stored yet.
     */
    private void changeBottomSheetBg(int position, Tile model) {
        if (position >= 0 && tiles != null && position < tiles.size()
                && model != null && storeListResponse != null) {

            Configs configs = Utils.mergeMapConfig(context, null, null,
                    model.getConfigs(),
                    model.getData().getConfigs(),
                    storeListResponse.getConfigs());

            if (context instanceof OutletListActivity) {
                Utils.setLayoutBgColor(((OutletListActivity) context).layoutBottomSheet, configs);
            }
            if (context instanceof CategoryActivity) {
                Utils.setLayoutBgColor(((CategoryActivity) context).layoutBottomSheet, configs);
            }
        }
    }
}
