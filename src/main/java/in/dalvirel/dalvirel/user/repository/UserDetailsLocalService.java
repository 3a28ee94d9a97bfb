/*
 * Keeps the user's profile, credentials and recently used locations in three SQLite tables, each
 * row holding a Gson JSON copy of the model in a doc column. The outer service implements
 * IUserDetailsService, but only the profile, credential and recent-location methods touch storage;
 * the others return null or false, do nothing, or throw UnsupportedOperationException. The save
 * methods first read a table to choose between delete, update and insert, then read it again so
 * callers get back the stored copy. The three inner table classes share one pattern of query,
 * cursor walk and JSON mapping, and each opens its database through the DatabaseManager when it is
 * built.
 */
package in.dalvirel.dalvirel.user.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.db.AbstractDataSource;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.RecommendOutletModel;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.user.models.UserQuery;
import in.dalvirel.dalvirel.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserDetailsLocalService implements IUserDetailsService {

    private final UserDetailsTable userDetailsTable;
    private final UserAuthTable userAuthTable;
    private final RecentLocationTable recentLocationTable;

    /**
     * Each table calls openDatabase on the same DatabaseManager in its own constructor, so
     * building this service makes three such calls.
     */
    public UserDetailsLocalService(DatabaseManager databaseManager) {
        userDetailsTable = new UserDetailsTable(databaseManager);
        userAuthTable = new UserAuthTable(databaseManager);
        recentLocationTable = new RecentLocationTable(databaseManager);
    }

    /**
     * A new Gson is made on every call; UserDetailsTable and UserAuthTable use it for both
     * directions of the JSON mapping, while RecentLocationTable creates its own.
     */
    private Gson getGson() {
        return new Gson();
    }

    /**
     * The delete call removes every UserAuth row whatever the argument holds, so after the insert
     * the table keeps only this credential; a null argument makes both calls return false and
     * leaves the table unchanged.
     */
    public void updateUserAuthDetailsInLocal(UserCredential authResponse) {
        userAuthTable.delete(authResponse);
        userAuthTable.insert(authResponse);
    }

    @Override
    public UserCredential signup(SignInSignUpRequest signInSignUpRequest) {
        return null;
    }

    @Override
    public UserCredential signin(SignInSignUpRequest signInSignUpRequest) {
        return null;
    }

    @Override
    public UserPreferences userInfo() {
        return null;
    }

    @Override
    public UserPreferences saveUserInfo(UserPreferences userPreferences, String token) {
        // Null clears the profile; if any row exists it is overwritten; otherwise a row is
        // inserted. On an empty table, all is an empty list, so insert runs and its own same-id
        // check also sees an empty list and lets the row through.
        List<UserPreferences> all = userDetailsTable.read(null, null, null, null, "id");
        if (userPreferences == null) {
            // The fresh object exists only to pass delete's null check; delete itself removes
            // every row in the table.
            userDetailsTable.delete(new UserPreferences());
        } else if (all != null && all.size() > 0) {
            userDetailsTable.update(userPreferences);
        } else {
            userDetailsTable.insert(userPreferences);
        }
        // Reading again returns the copy deserialized from the stored JSON rather than the
        // argument, taking the row with the lowest id, or null when the table ended up empty.
        List<UserPreferences> users = userDetailsTable.read(null, null, null, null, "id");
        return users != null && !users.isEmpty() ? users.get(0) : null;
    }

    @Override
    public UserPreferences saveUserEditInfo(UserPreferences userPreferences) {
        // Same delete, update or insert choice as saveUserInfo, without a token.
        List<UserPreferences> all = userDetailsTable.read(null, null, null, null, "id");
        if (userPreferences == null) {
            userDetailsTable.delete(new UserPreferences());
        } else if (all != null && all.size() > 0) {
            userDetailsTable.update(userPreferences);
        } else {
            userDetailsTable.insert(userPreferences);
        }
        List<UserPreferences> users = userDetailsTable.read(null, null, null, null, "id");
        return users != null && !users.isEmpty() ? users.get(0) : null;
    }

    @Override
    public UserCredential saveUserCredential(UserCredential userCredential) {
        // Same three-way choice on the UserAuth table, so passing null clears all stored
        // credentials.
        List<UserCredential> all = userAuthTable.read(null, null, null, null, "id");
        if (userCredential == null) {
            userAuthTable.delete(new UserCredential());
        } else if (all != null && all.size() > 0) {
            userAuthTable.update(userCredential);
        } else {
            userAuthTable.insert(userCredential);
        }
        List<UserCredential> credentials = userAuthTable.read(null, null, null, null, "id");
        return credentials != null && !credentials.isEmpty() ? credentials.get(0) : null;
    }

    @Override
    public UserPreferences getUserData() {
        // Returns the lowest-id profile row, or null when nothing has been saved.
        List<UserPreferences> users = userDetailsTable.read(null, null, null, null, "id");
        return users != null && users.size() > 0 ? users.get(0) : null;
    }

    @Override
    public UserPreferences getUserData(String userId) {
        return null;
    }

    @Override
    public UserCredential getUserCredential() {
        // Returns the first stored credential, or null when the UserAuth table has no rows.
        List<UserCredential> userCredentials = userAuthTable.read(null, null, null, null, "id");
        return userCredentials != null && userCredentials.size() > 0 ? userAuthTable.read().get(0) : null;

    }

    @Override
    public List<Store> getOutlets(double lon, double lat, boolean round) {
        return null;
    }

    @Override
    public Stores getOutletsList(double lon, double lat, boolean round, String keyword) {
        return null;
    }

    @Override
    public List<PastOrdersDataModel> getCurrentOrder(String id) {
        return null;
    }

    @Override
    public List<PastOrdersDataModel> getPastOrder(String userId) {
        return null;
    }

    @Override
    public GeoAddress getLocationAddress(String location) {
        return null;
    }

    @Override
    public List<PastOrdersDataModel> getFavouriteOrder(String userId) {
        return null;
    }

    @Override
    public CartModel getPastOrderDetails(String userId, String pastOrderId) {
        return null;
    }

    @Override
    public boolean triggerOTP(OTPModel otpModel) {
        return false;
    }

    @Override
    public boolean triggerOTP(OTPModel otpModel, String via) {
        return false;
    }

    @Override
    public UserCredential verifyOTP(String otpCode, boolean isLogin) {
        return null;
    }

    @Override
    public void checkAccountAvailTriggerOTP(OTPModel otpModel) {
    }

    @Override
    public void changePassword(String pwd) {
    }

    @Override
    public void postAnonymousContent(UserPreferences userPreferences, String token) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public UserPreferences getAnonymousData(String key) {
        return null;
    }

    @Override
    public void postQuery(UserQuery userQuery, String token) throws IOException {
    }

    @Override
    public void saveRecommendOutlet(RecommendOutletModel recommendOutletModel) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public PlacesPrediction predictPlaces(String input) {
        return null;
    }

    @Override
    public List<RecentLocation> getRecentLocations() {
        // Rows come back in query order, each with columId set from its id column.
        return recentLocationTable.read();
    }

    @Override
    public void updateRecentLocation(RecentLocation recentLocation) {

    }

    @Override
    public void cancelCurrentOrder(String cartId, String feedbackText, CancellationReason cancellationReason)  {

    }

    /**
     * Stores UserPreferences as JSON; in practice the service keeps a single row, since
     * saveUserInfo only inserts into an empty table.
     */
    public class UserDetailsTable extends AbstractDataSource<UserPreferences> {

        public static final String TABLE_NAME = "UserDetails";

        /**
         * Because id is an INTEGER PRIMARY KEY, SQLite assigns it whenever an insert omits it, as
         * every insert here does.
         */
        public static final String CREATE_COMMAND = "create table " + TABLE_NAME + "(id INTEGER PRIMARY KEY, doc text);";

        public UserDetailsTable(DatabaseManager databaseManager) {
            // The opened database is handed to AbstractDataSource and used through mDatabase in
            // every query below.
            super(databaseManager.openDatabase());
        }

        @Override
        public boolean insert(UserPreferences obj) {
            if (obj == null) {
                return false;
            }

            // Ordering by id makes all.get(0) the lowest-id row. This compares the model's
            // getId(), not the table's id column: stored "u1" against a new "u1" returns false
            // without writing, while a new "u2" adds a second row.
            List<UserPreferences> all = read(null, null, null, null, "id");
            // skip the insert when the stored user already has the same id
            boolean userExist = all.size() > 0 && StringUtil.equals(all.get(0).getId(), obj.getId());
            if (!userExist) {
                // SQLiteDatabase.insert returns -1 when the row could not be written, so true
                // means a row was added.
                return mDatabase.insert(TABLE_NAME, null, generateContentValuesFromObject(obj)) != -1;
            }
            return false;
        }

        @Override
        public boolean delete(UserPreferences obj) {
            if (obj == null) {
                return false;
            }
            // The null where clause deletes all rows; the argument only has to be non-null. True
            // means at least one row was removed.
            return mDatabase.delete(TABLE_NAME, null, null) != 0;
        }

        private boolean delete(Integer id) {
            // Deletes only the row whose id column matches; true when one was removed.
            return mDatabase.delete(TABLE_NAME, "id=" + id, null) != 0;
        }

        @Override
        public boolean update(UserPreferences obj) {
            if (obj == null) {
                return false;
            }

            // With no where clause the new doc is written to every row; true when any row changed.
            return mDatabase.update(TABLE_NAME, generateContentValuesFromObject(obj),
                    null, null) != 0;
        }

        @Override
        public List<UserPreferences> read() {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), null, null,
                    null, null, null);
            return prepareList(cursor);
        }

        @Override
        public List<UserPreferences> read(String selection, String[] selectionArgs, String groupBy,
                                          String having, String orderBy) {
            // Arguments go straight to SQLiteDatabase.query, so passing null for all of them reads
            // every row without filtering, grouping or ordering.
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), selection,
                    selectionArgs, groupBy, having, orderBy);
            return prepareList(cursor);
        }

        public String[] getAllColumns() {
            return new String[]{"id", "doc"};
        }

        public ContentValues generateContentValuesFromObject(UserPreferences obj) {
            if (obj == null) {
                return null;
            }
            // Only doc is put, leaving id for SQLite to assign.
            ContentValues values = new ContentValues(getAllColumns().length);

            values.put("doc", getGson().toJson(obj));

            return values;
        }

        public UserPreferences generateObjectFromCursor(Cursor cursor) {
            if (cursor == null) {
                return null;
            }
            // Only the doc column is read, so the object carries just what was serialized, not the
            // row's id.
            return getGson().fromJson(cursor.getString(cursor.getColumnIndex("doc")), UserPreferences.class);
        }

        /**
         * Walks from the first row until past the last and closes the cursor, so the result is
         * never null: a null or empty cursor gives an empty list.
         */
        private List prepareList(Cursor cursor) {
            List<UserPreferences> obj = new ArrayList<UserPreferences>();

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    obj.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                // Closing is safe here because every entry was already deserialized into its own
                // object.
                cursor.close();
            }

            return obj;
        }
    }

    /**
     * Same JSON-in-doc pattern for UserCredential, but id is a text column, which SQLite does not
     * fill automatically, and generateContentValuesFromObject never sets it.
     */
    public class UserAuthTable extends AbstractDataSource<UserCredential> {

        public static final String TABLE_NAME = "UserAuth";

        public static final String CREATE_COMMAND = "create table " + TABLE_NAME + "(id text PRIMARY KEY, doc text);";

        public UserAuthTable(DatabaseManager databaseManager) {
            super(databaseManager.openDatabase());
        }

        @Override
        public boolean insert(UserCredential obj) {
            if (obj == null) {
                return false;
            }

            // No duplicate check is made; the row is added whatever the table already holds.
            read(null, null, null, null, "id");
            return mDatabase.insert(TABLE_NAME, null, generateContentValuesFromObject(obj)) != -1;
        }

        @Override
        public boolean delete(UserCredential obj) {
            if (obj == null) {
                return false;
            }
            // Removes every credential row regardless of the argument's contents.
            return mDatabase.delete(TABLE_NAME, null, null) != 0;
        }

        @Override
        public boolean update(UserCredential obj) {
            if (obj == null) {
                return false;
            }

            // Rewrites doc on every row, since no where clause is given.
            return mDatabase.update(TABLE_NAME, generateContentValuesFromObject(obj), null, null) != 0;
        }

        @Override
        public List<UserCredential> read() {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), null, null,
                    null, null, null);
            return prepareList(cursor);
        }

        @Override
        public List<UserCredential> read(String selection, String[] selectionArgs, String groupBy,
                                         String having, String orderBy) {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), selection,
                    selectionArgs, groupBy, having, orderBy);
            return prepareList(cursor);
        }

        public String[] getAllColumns() {
            return new String[]{"id", "doc"};
        }

        public ContentValues generateContentValuesFromObject(UserCredential obj) {
            if (obj == null) {
                return null;
            }
            ContentValues values = new ContentValues(getAllColumns().length);

            values.put("doc", getGson().toJson(obj));

            return values;
        }

        public UserCredential generateObjectFromCursor(Cursor cursor) {
            if (cursor == null) {
                return null;
            }
            // Rebuilds the credential from doc alone; the id column is not read.
            return getGson().fromJson(cursor.getString(cursor.getColumnIndex("doc")), UserCredential.class);
        }

        /**
         * Same walk as UserDetailsTable.prepareList: a null or empty cursor gives an empty list,
         * and the cursor is always closed.
         */
        private List prepareList(Cursor cursor) {
            List<UserCredential> obj = new ArrayList<UserCredential>();

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    obj.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            return obj;
        }

    }

    /**
     * Holds a short list of recent locations. Rows are found by their SQLite id, which is copied
     * into each object's columId on read so delete, update and trimming can target a single row.
     */
    public class RecentLocationTable extends AbstractDataSource<RecentLocation> {

        public static final String TABLE_NAME = "RecentLocations";

        public static final String CREATE_COMMAND = "create table " + TABLE_NAME + "(id INTEGER PRIMARY KEY, doc text);";

        public RecentLocationTable(DatabaseManager databaseManager) {
            super(databaseManager.openDatabase());
        }

        @Override
        public boolean insert(RecentLocation obj) {
            if (obj == null) {
                return false;
            }

            List<RecentLocation> all = read(null, null, null, null, "id");
            // Duplicates are matched on getId() against the stored list.
            boolean availabeToInsert = true;
            // The loop stops at the first match. A match returns false without writing, so
            // choosing a known location again neither adds a row nor moves it.
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getId().equals(obj.getId())) {
                    availabeToInsert = false;
                    break;
                }
            }

            if (availabeToInsert) {
                // A row is trimmed only when a new location is added and more than five exist.
                // With six stored, the lowest id is deleted and the new insert brings the count
                // back to six, so an insert never leaves more than six.
                if (all != null && all.size() > 5) {
                    // columId is only set because generateObjectFromCursor copies the id column
                    // into each object read.
                    delete(all.get(0).getColumId());
                }
                // SQLite gives the new row a higher id than the stored ones, so it sorts last in
                // the ordered read and is the last candidate for trimming.
                return mDatabase.insert(TABLE_NAME, null, generateContentValuesFromObject(obj)) != -1;
            }
            return false;
        }

        @Override
        public boolean delete(RecentLocation obj) {
            if (obj == null) {
                return false;
            }
            // Targets the row whose id equals columId, so the object must come from a read of this
            // table to hit the intended row.
            return delete(obj.getColumId());

        }

        @Override
        public boolean update(RecentLocation obj) {
            if (obj == null) {
                return false;
            }

            // The bound id=? argument limits the change to this object's row, unlike the other two
            // tables' updates.
            return mDatabase.update(TABLE_NAME, generateContentValuesFromObject(obj),
                    "id=?", new String[]{String.valueOf(obj.getColumId())}) != 0;
        }

        @Override
        public List<RecentLocation> read() {
            // Unordered read of every row; builds the list the same way as the ordered read below.
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), null, null,
                    null, null, null);

            List<RecentLocation> obj = new ArrayList<RecentLocation>();

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    obj.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            return obj;
        }

        @Override
        public List<RecentLocation> read(String selection, String[] selectionArgs, String groupBy,
                                         String having, String orderBy) {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), selection,
                    selectionArgs, groupBy, having, orderBy);

            List<RecentLocation> obj = new ArrayList<RecentLocation>();

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    obj.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            return obj;
        }

        private boolean delete(Integer id) {
            // True when a row with that id was removed.
            return mDatabase.delete(TABLE_NAME, "id=" + id, null) != 0;
        }

        public String[] getAllColumns() {
            return new String[]{"id", "doc"};
        }

        public ContentValues generateContentValuesFromObject(RecentLocation obj) {
            if (obj == null) {
                return null;
            }
            // id is left out so SQLite assigns it on insert.
            ContentValues values = new ContentValues();

            values.put("doc", new Gson().toJson(obj));

            return values;
        }

        public RecentLocation generateObjectFromCursor(Cursor cursor) {
            if (cursor == null) {
                return null;
            }
            RecentLocation obj = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("doc")), RecentLocation.class);
            // The actual row id overwrites whatever columId the JSON carried, so later deletes and
            // updates hit this row.
            obj.setColumId(cursor.getInt(cursor.getColumnIndex("id")));
            return obj;
        }

    }
}
