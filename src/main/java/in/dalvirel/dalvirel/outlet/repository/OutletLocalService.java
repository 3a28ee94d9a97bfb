/*
 * Caches outlet and menu data from a cloud service in two SQLite tables. getOutletsList fetches
 * outlets from the cloud and upserts them into the outlets table as JSON. Menu lookups read the
 * outlet_menu table first. A miss falls back to a blocking cloud call whose result is stored. A
 * stale hit is returned at once while an asynchronous cloud load rewrites the row. Menu rows are
 * keyed by outlet id and upper-cased group name, and a row whose group name is null holds only the
 * outlet's list of groups.
 */
package in.dalvirel.dalvirel.outlet.repository;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Stores;
import in.dalvirel.dalvirel.util.DateUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutletLocalService implements IOutletService {

    /**
     * Pseudo-group names, compared ignoring case. For these, the menu is built from every cached
     * group row of the outlet rather than from one group row.
     */
    private static final String WISHLIST = "WISHLIST";
    private static final String SEARCH = "SEARCH";

    private final OutletsTable outletsTable;
    private final OutletMenuTable outletMenuTable;
    private final OutletCloudService outletCloudService;

    /**
     * Age in minutes after which a cached menu row counts as stale in isExpired.
     */
    private static final int REFRESH_THERSHOLD_MINS = 10;

    /**
     * Both table helpers share the given DatabaseManager. The cloud service serves cache misses
     * and background refreshes.
     */
    public OutletLocalService(DatabaseManager db, OutletCloudService cloudService) {
        this.outletsTable = new OutletsTable(db);
        this.outletMenuTable = new OutletMenuTable(db);
        this.outletCloudService = cloudService;
    }

    @Override
    public Stores getOutletsList(double latitude, double longitude, boolean rangeEnquiry, String attribute) throws IOException {
        final Stores outletsList = outletCloudService.getOutletsList(latitude, longitude, rangeEnquiry, attribute);
        List<Store> stores = outletsList.getStores();
        if (stores != null && !stores.isEmpty()) {
            putOutlets(stores);
        }
        return outletsList;
    }

    @Override
    public Store getOutletById(String id) {
        return null;
    }

    @Override
    public OutletMenuListResponseDataModel getOutletMenuGroups(String id, String aliasId, String[] filterTags) {
        return null;
    }

    @Override
    public OutletMenuListResponseDataModel getOutletMenuLists(String id, String aliasId, String group, String[] filterTags) throws IOException {
        OutletMenuListResponseDataModel outlet;
        // WISHLIST or SEARCH merges the items of all cached group rows. Any other value reads the
        // single row for that group, and null reads the group-list row.
        if (WISHLIST.equalsIgnoreCase(group) || SEARCH.equalsIgnoreCase(group)) {
            outlet = outletMenuTable.getOutletMenuById(id, false, aliasId, filterTags);
        } else {
            outlet = outletMenuTable.getOutletMenuByIdAndGroup(id, group, aliasId, filterTags, false);
        }
        if (outlet == null) {
            // On a miss, a null, WISHLIST or SEARCH group fetches the group list from the cloud
            // synchronously and stores it under a null group. A named group is fetched and stored
            // on its own.
            if (group == null || WISHLIST.equalsIgnoreCase(group) || SEARCH.equalsIgnoreCase(group)) {
                OutletMenuListResponseDataModel outletCloudMenu = outletCloudService.getOutletMenuGroups(id, aliasId, filterTags);
                outlet = outletCloudMenu;
                if (outletCloudMenu != null) {
                    outletMenuTable.putOutletMenu(outletCloudMenu, null, aliasId, filterTags);
                    // Each group is then loaded in the background. Until those callbacks store
                    // their rows, a later WISHLIST or SEARCH lookup still finds no group rows and
                    // goes to the cloud again.
                    for (String g : outlet.getGroupNames()) {
                        outletMenuTable.loadCloudMenu(g, outlet.get_id(), aliasId, filterTags);
                    }
                }
            } else {
                OutletMenuListResponseDataModel outletCloudMenu = outletCloudService.getOutletMenuLists(id, aliasId, group, filterTags);
                outlet = outletCloudMenu;
                if (outletCloudMenu != null) {
                    outletMenuTable.putOutletMenu(outletCloudMenu, group, aliasId, filterTags);
                }
            }
        }
        // Null when neither the cache nor the cloud produced a menu.
        return outlet;
    }

    /**
     * Writes the whole list in one transaction through OutletsTable.
     */
    public void putOutlets(List<Store> outlets) {
        outletsTable.putOutlets(outlets);
    }

    /**
     * A new Gson per call; it serializes stores and menus to and from the data columns.
     */
    private Gson getGson() {
        return new Gson();
    }

    /**
     * Keeps one row per outlet keyed by its id, with the whole Store serialized to JSON in the
     * data column.
     */
    public class OutletsTable {

        public static final String TABLE_NAME = "outlets";

        private static final String RESTAURANT_COLUMN_ID = "_id";
        private static final String RESTAURANT_COLUMN_CREATED_TM = "created_tm";
        private static final String RESTAURANT_COLUMN_DATA = "data";

        /**
         * created_tm defaults to SQLite's CURRENT_TIMESTAMP, UTC text in the yyyy-MM-dd HH:mm:ss
         * pattern that updateRestaurant also writes.
         */
        public static final String CREATE_COMMAND = "CREATE TABLE "
                + TABLE_NAME + "("
                + RESTAURANT_COLUMN_ID + " TEXT PRIMARY KEY, "
                + RESTAURANT_COLUMN_CREATED_TM + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + RESTAURANT_COLUMN_DATA + " TEXT "
                + ")";

        private DatabaseManager database;

        OutletsTable(DatabaseManager db) {
            this.database = db;
        }

        /**
         * Opens the database and adds one row. The _id primary key makes insert fail for an id
         * already present, which is why putOutlets looks the id up first.
         */
        public boolean insertRestaurant(Store store) {
            SQLiteDatabase db = database.openDatabase();
            insertRestaurant(db, store);
            return true;
        }

        private void insertRestaurant(SQLiteDatabase db, Store store) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(RESTAURANT_COLUMN_ID, store.getId());
            contentValues.put(RESTAURANT_COLUMN_DATA, getGson().toJson(store));
            db.insert(TABLE_NAME, null, contentValues);
        }

        /**
         * Replaces the JSON and stamps created_tm with DateUtil.getDateZ() in the same text
         * pattern as SQLite timestamps; the id only selects the row.
         */
        void updateRestaurant(String id, Store store) {
            SQLiteDatabase db = database.openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(RESTAURANT_COLUMN_DATA, getGson().toJson(store));
            contentValues.put(RESTAURANT_COLUMN_CREATED_TM, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(DateUtil.getDateZ()));
            db.update(TABLE_NAME, contentValues, RESTAURANT_COLUMN_ID + " = ? ", new String[]{id});
        }

        public Integer deleteRestaurant(Integer id) {
            SQLiteDatabase db = database.openDatabase();

            return db.delete(TABLE_NAME,
                    RESTAURANT_COLUMN_ID + " = ? ",
                    new String[]{Integer.toString(id)});
        }

        /**
         * Null when no row matches or the row's data column is null; the cursor is closed before
         * returning.
         */
        Store getOutletById(String id) {
            SQLiteDatabase db = database.openDatabase();
            Cursor res = db.rawQuery("SELECT * FROM outlets WHERE _id=?", new String[]{id});
            Store result = null;
            if (res.moveToFirst()) {
                result = readOutlet(res);
            }
            if (!res.isClosed()) {
                res.close();
            }
            return result;
        }

        /**
         * Reads the data column of the row the caller has already positioned the cursor on.
         */
        private Store readOutlet(Cursor res) {
            Store outlet;
            String data = res.getString(res.getColumnIndex(RESTAURANT_COLUMN_DATA));
            if (data != null) {
                outlet = getGson().fromJson(data, Store.class);
            } else {
                outlet = null;
            }
            return outlet;
        }

        /**
         * Walks rows in table order up to maxRecords, which is bound to LIMIT as a text parameter.
         * A row with null data adds a null element to the list.
         */
        public List<Store> getOutlets(int maxRecords) {
            SQLiteDatabase db = database.openDatabase();
            Cursor res = db.rawQuery("SELECT * FROM outlets LIMIT ?", new String[]{Integer.toString(maxRecords)});
            List<Store> result = new ArrayList<Store>();
            if (res.moveToFirst()) {
                while (res.isAfterLast() == false) {
                    result.add(readOutlet(res));
                    res.moveToNext();
                }
            }
            if (!res.isClosed()) {
                res.close();
            }
            return result;
        }

        /**
         * Upserts the batch in one transaction: a known id is updated, a new one inserted.
         * setTransactionSuccessful is reached only after every store is written, so an exception
         * midway makes endTransaction roll the batch back.
         */
        void putOutlets(List<Store> outlets) {
            SQLiteDatabase db = database.openDatabase();
            db.beginTransaction();
            try {
                for (Store outlet : outlets) {
                    Store data = getOutletById(outlet.getId());
                    if (data == null) {
                        insertRestaurant(db, outlet);
                    } else {
                        updateRestaurant(data.getId(), outlet);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Caches menus per outlet and group, and decides when a cached row is stale enough to reload
     * from the cloud.
     */
    public class OutletMenuTable {

        public static final String TABLE_NAME = "outlet_menu";

        public static final String TAG = "OutletLocalService";

        private static final String COLUMN_ID = "_id";
        private static final String COLUMN_OUTLET_ID = "outlet_id";
        private static final String COLUMN_CREATED_TM = "created_tm";
        private static final String COLUMN_LAST_REFRESHED_TM = "last_refreshed_tm";
        private static final String COLUMN_GROUP_NAME = "group_name";
        private static final String COLUMN_FILTER_TAG = "filter_tags";
        private static final String COLUMN_DATA = "data";

        /**
         * No unique constraint covers outlet_id and group_name; the lookup in putOutletMenu before
         * insert or update keeps one row per pair. Both timestamps default to UTC
         * CURRENT_TIMESTAMP text, which DATE_ISO_FORMAT parses.
         */
        public static final String CREATE_COMMAND = "CREATE TABLE "
                + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_OUTLET_ID + " TEXT, "
                + COLUMN_CREATED_TM + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + COLUMN_LAST_REFRESHED_TM + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + COLUMN_GROUP_NAME + " TEXT, "
                + COLUMN_FILTER_TAG + " TEXT, "
                + COLUMN_DATA + " TEXT "
                + ")";

        /**
         * SimpleDateFormat holds mutable state, so every use of this shared instance is wrapped in
         * a synchronized block on it.
         */
        @SuppressLint("SimpleDateFormat")
        private final DateFormat DATE_ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        private DatabaseManager database;

        OutletMenuTable(DatabaseManager db) {
            this.database = db;
        }

        /**
         * With a group, the full response is stored and its group label comes from
         * getFirstGroupName(). Without one, only a trimmed copy holding the id, group names and
         * filter tags is stored.
         */
        private void insertOutletMenu(SQLiteDatabase db, OutletMenuListResponseDataModel outlet, String groupName) {
            if (groupName != null) {
                insertMenu(db, outlet, outlet.getFirstGroupName());
            } else {
                insertMenu(db, createMenu(outlet), null);
            }
        }

        private OutletMenuListResponseDataModel createMenu(OutletMenuListResponseDataModel outlet) {
            return createMenu(outlet, outlet.getGroupNames(), outlet.getFilterTags(), null);
        }

        /**
         * Builds a new model sharing only the id, group names, optional filter tags and optional
         * products. Items stay unset when products is null, so the group-list row carries no
         * items.
         */
        private OutletMenuListResponseDataModel createMenu(OutletMenuListResponseDataModel outlet, Collection<String> groupName, Collection<String> filterTags, Collection<Product> products) {
            OutletMenuListResponseDataModel copy = new OutletMenuListResponseDataModel();
            copy.set_id(outlet.get_id());
            copy.setGroupNames(groupName);
            if (filterTags != null) {
                copy.setFilterTags(filterTags);
            }
            if (products != null) {
                copy.setItems(new ArrayList<>(products));
            }
            return copy;
        }

        /**
         * Group names are upper-cased on every write and query, so "Veg" and "VEG" reach the same
         * row.
         */
        private void insertMenu(SQLiteDatabase db, OutletMenuListResponseDataModel outletMenu, String groupName) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_OUTLET_ID, outletMenu.get_id());
            if (groupName != null) {
                contentValues.put(COLUMN_GROUP_NAME, groupName.toUpperCase());
            }
            contentValues.put(COLUMN_DATA, getGson().toJson(outletMenu));
            Log.d(TAG, contentValues.toString());
            db.insert(TABLE_NAME, null, contentValues);
        }

        /**
         * Rewrites data and stamps last_refreshed_tm with DateUtil.getDateZ(). This restarts the
         * staleness window checked by isExpired.
         */
        private void updateMenu(SQLiteDatabase db, OutletMenuListResponseDataModel outletMenu, String groupName) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_DATA, getGson().toJson(outletMenu));
            synchronized (DATE_ISO_FORMAT) {
                contentValues.put(COLUMN_LAST_REFRESHED_TM, DATE_ISO_FORMAT.format(DateUtil.getDateZ()));
            }
            // In SQL, a comparison with = NULL never matches, so the group-list row has to be
            // selected with IS NULL.
            if (groupName == null) {
                Log.d(TAG, contentValues.toString());
                db.update(TABLE_NAME, contentValues, COLUMN_OUTLET_ID + " = ? AND " + COLUMN_GROUP_NAME + " IS NULL", new String[]{outletMenu.get_id()});
            } else {
                contentValues.put(COLUMN_GROUP_NAME, groupName.toUpperCase());
                Log.d(TAG, contentValues.toString());
                db.update(TABLE_NAME, contentValues, COLUMN_OUTLET_ID + " = ? AND " + COLUMN_GROUP_NAME + " = ?", new String[]{outletMenu.get_id(), groupName.toUpperCase()});
            }
        }

        /**
         * Mirrors insertOutletMenu for a row that already exists: the group branch updates the row
         * labelled by getFirstGroupName(), otherwise the trimmed copy replaces the null-group row.
         */
        private void updateOutletMenu(SQLiteDatabase db, OutletMenuListResponseDataModel outlet, String groupName) {
            if (groupName != null) {
                updateMenu(db, outlet, outlet.getFirstGroupName());
            } else {
                updateMenu(db, createMenu(outlet), null);
            }
        }

        /**
         * Returns the first cached row for the outlet and group, or null on a miss. A stale row is
         * still returned; the reload it starts runs asynchronously and only affects later reads.
         * Passing true for ignoreRefreshStatus skips the check.
         */
        OutletMenuListResponseDataModel getOutletMenuByIdAndGroup(String id, String groupName, String aliasId, String[] filterTags, boolean ignoreRefreshStatus) {
            SQLiteDatabase db = database.openDatabase();
            Cursor res;
            if (groupName == null) {
                res = db.rawQuery("SELECT * FROM outlet_menu WHERE outlet_id=? AND group_name IS NULL", new String[]{id});
            } else {
                res = db.rawQuery("SELECT * FROM outlet_menu WHERE outlet_id=? AND group_name=?", new String[]{id, groupName.toUpperCase()});
            }
            OutletMenuListResponseDataModel result = null;
            if (res.moveToFirst()) {
                result = readOutletMenu(res);
                boolean expired = isExpired(id, ignoreRefreshStatus, res);
                if (expired) {
                    loadCloudMenu(groupName, id, aliasId, filterTags);
                }
            }
            if (!res.isClosed()) {
                res.close();
            }
            return result;
        }

        /**
         * Fresh when last_refreshed_tm is null or the check is ignored. Otherwise the stamp is
         * compared with the DateUtil calendar moved back REFRESH_THERSHOLD_MINS and converted by
         * getZuluDateTimeFromLocalDate for the default zone. With a cutoff of 10:05:00, a row
         * stamped 10:00:00 is expired and one stamped 10:07:00 is not.
         */
        private boolean isExpired(String id, boolean ignoreRefreshStatus, Cursor res) {
            boolean expired = true;
            {
                String refreshedDate = res.getString(res.getColumnIndex(COLUMN_LAST_REFRESHED_TM));
                if (refreshedDate != null && !ignoreRefreshStatus) {
                    try {
                        Date date;
                        synchronized (DATE_ISO_FORMAT) {
                            date = DATE_ISO_FORMAT.parse(refreshedDate);
                        }
                        Calendar calendar = DateUtil.getCalendar();
                        calendar.add(Calendar.MINUTE, -REFRESH_THERSHOLD_MINS);

                        Date lastValidDate = DateUtil.getZuluDateTimeFromLocalDate(calendar.getTime(), TimeZone.getDefault());
                        expired = date.before(lastValidDate);
                        if (expired) {
                            Log.d(TAG, "Expired outlet menu for id:" + id + ": last refreshed date :" + date + " now :" + lastValidDate);
                        }
                    } catch (ParseException e) {
                        Log.d(TAG, e.getMessage());
                        expired = true;
                    }
                } else {
                    expired = false;
                }
            }
            return expired;
        }

        /**
         * Starts a cloud request and returns at once; the callbacks write results through
         * putOutletMenu. A non-successful response or a failure is only logged, so the cached row,
         * stale or missing, stays as it was.
         */
        private void loadCloudMenu(String groupName, String id, String aliasId, String[] filterTags) {
            if (groupName != null) {
                outletCloudService.getOutletMenuListsAsync(id, aliasId, groupName, filterTags, new Callback<OutletMenuListResponseDataModel>() {
                    @Override
                    public void onResponse(Call<OutletMenuListResponseDataModel> call, Response<OutletMenuListResponseDataModel> response) {
                        if (!response.isSuccessful()) {
                            Log.e(TAG, "Response code : " + response.code() + " : Response message: " + response.message());
                            return;
                        }
                        final OutletMenuListResponseDataModel outletMenu = response.body();
                        putOutletMenu(outletMenu, groupName, aliasId, filterTags);
                    }

                    @Override
                    public void onFailure(Call<OutletMenuListResponseDataModel> call, Throwable e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                });
            } else {
                // grouped request
                outletCloudService.getOutletMenuGroupsAsync(id, aliasId, filterTags, new Callback<OutletMenuListResponseDataModel>() {
                    @Override
                    public void onResponse(Call<OutletMenuListResponseDataModel> call, Response<OutletMenuListResponseDataModel> response) {
                        if (!response.isSuccessful()) {
                            Log.e(TAG, "Response code : " + response.code() + " : Response message: " + response.message());
                            return;
                        }
                        final OutletMenuListResponseDataModel outletMenu = response.body();

                        // Stores the group list first, then starts one per-group load for each
                        // name; each of those callbacks stores its own row.
                        if (outletMenu != null) {
                            putOutletMenu(outletMenu, null, aliasId, filterTags);
                            for (String g : outletMenu.getGroupNames()) {
                                outletMenuTable.loadCloudMenu(g, outletMenu.get_id(), aliasId, filterTags);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OutletMenuListResponseDataModel> call, Throwable e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                });
            }
        }

        /**
         * Null when the row's data column is null.
         */
        private OutletMenuListResponseDataModel readOutletMenu(Cursor res) {
            OutletMenuListResponseDataModel outlet;
            String data = res.getString(res.getColumnIndex(COLUMN_DATA));
            if (data != null) {
                outlet = getGson().fromJson(data, OutletMenuListResponseDataModel.class);
            } else {
                outlet = null;
            }
            return outlet;
        }

        /**
         * Probes with ignoreRefreshStatus true so the lookup cannot start another cloud load.
         * Otherwise a stale row would make each store trigger a request whose callback stores
         * again. The insert or update is committed only if no exception escapes before
         * setTransactionSuccessful.
         */
        void putOutletMenu(OutletMenuListResponseDataModel outletMenu, String groupName, String aliasId, String[] filterTags) {
            SQLiteDatabase db = database.openDatabase();
            db.beginTransaction();
            try {
                OutletMenuListResponseDataModel data;
                if (groupName == null) {
                    data = getOutletMenuByIdAndGroup(outletMenu.get_id(), null, aliasId, filterTags, true);
                } else {
                    data = getOutletMenuByIdAndGroup(outletMenu.get_id(), groupName, aliasId, filterTags, true);
                }
                if (data == null) {
                    insertOutletMenu(db, outletMenu, groupName);
                } else {
                    updateOutletMenu(db, outletMenu, groupName);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /**
         * Merges the items of every group row of the outlet, excluding the group-list row, into a
         * model carrying only the id and items. A HashSet collapses products that Product's equals
         * treats as equal across groups. Each stale row met starts its own grouped reload, so two
         * stale rows start two. Returns null when no items were collected.
         */
        OutletMenuListResponseDataModel getOutletMenuById(String id, boolean ignoreStatus, String aliasId, String[] filterTags) {
            SQLiteDatabase db = database.openDatabase();
            Cursor res = db.rawQuery("SELECT * FROM outlet_menu WHERE outlet_id=? AND group_name IS NOT NULL", new String[]{id});
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
            // runs.
            res.moveToFirst();
            OutletMenuListResponseDataModel result = null;
            Set<Product> items = new HashSet<>();
            while (res.isAfterLast() == false) {
                final boolean expired = isExpired(id, ignoreStatus, res);
                if (expired) {
                    loadCloudMenu(null, id, aliasId, filterTags);
                }
                final OutletMenuListResponseDataModel menu = readOutletMenu(res);
                items.addAll(menu.getItems());

                res.moveToNext();
            }
            if (!res.isClosed()) {
                res.close();
            }
            if (!items.isEmpty()) {
                result = new OutletMenuListResponseDataModel();
                result.set_id(id);
                result.setItems(items);
            }
            return result;
        }
    }

    @Override
    public VariantResponseModel getProductVariants(String outletId, String productId) {
        return null;
    }

    @Override
    public ProductList getOutletMenuListV2(String id, String aliasId) {
        return null;
    }

    @Override
    public StoreListResponse getStoreList(double latitude, double longitude,
                                          boolean rangeEnquiry, String attribute,
                                          String sortBy, int limit, String cursor,
                                          String[] categories, String searchQuery, String mode) throws IOException {
        return null;
    }

    @Override
    public List<Unit> getSelectedUnits(String storeId, String productId) {
        return null;
    }

    @Override
    public VariantResponseModel validateVariant(String productId, String storeId, SubOrder.Item item) {
        return null;
    }

    @Override
    public SignedUrlResponseModel getSignedUrl(String path) {
        return null;
    }
}
