/*
 * Stores at most one cart as a Gson JSON string in the CartOrders SQLite table and serves it back.
 * CartOrdersTable does the row work, and the outer class maps IOrderService calls onto it.
 * Operations that need the network return null or do nothing here. saveCartDetailsLocal picks
 * update or insert based on whether any row exists, which keeps the table at a single cart.
 */
package in.dalvirel.dalvirel.order.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.db.AbstractDataSource;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class OrderLocalService implements IOrderService {

    public class CartOrdersTable extends AbstractDataSource<CartModel> {


        public static final String TABLE_NAME = "CartOrders";
        private static final String ORDER_COLUMN_ID = "orderId";
        private static final String ORDER_COLUMN_DATA = "doc";
        /**
         * The orderId column is declared as the primary key, but rows are written with only the
         * doc column.
         */
        public static final String CREATE_COMMAND = "create table " + TABLE_NAME +
                "(" + ORDER_COLUMN_ID + " TEXT PRIMARY KEY, " +
                ORDER_COLUMN_DATA + " TEXT)";

        private DatabaseManager mDatabaseManager;

        public CartOrdersTable(DatabaseManager databaseManager) {
            // Hands the database opened by the manager to the superclass; the mDatabaseManager
            // field is not set here.
            super(databaseManager.openDatabase());
        }

        @Override
        public boolean insert(CartModel object) {
            if (object == null) {
                return false;
            }

            // Only a single cart row is kept
            boolean exist = read(null, null, null, null, ORDER_COLUMN_ID).size() > 0;
            if (exist) {
                return false;
            }
            long status = mDatabase.insert(TABLE_NAME, null,
                    generateContentValuesFromObject(object));
            return status != -1;
        }

        @Override
        public boolean delete(CartModel object) {
            if (object == null) {
                return false;
            }

            // The whereClause is null, so every row is removed whatever cart is passed. The result
            // is true only when at least one row was deleted.
            long status = mDatabase.delete(TABLE_NAME, null, null);
            return status != 0;
        }

        @Override
        public boolean update(CartModel object) {
            if (object == null) {
                return false;
            }

            // With no whereClause every row is rewritten with the new JSON, and an empty table
            // returns false.
            long status = mDatabase.update(TABLE_NAME, generateContentValuesFromObject(object), null, null);
            return status != 0;
        }

        @Override
        public List<CartModel> read() {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), null, null,
                    null, null, null);
            return prepareList(cursor);
        }

        @Override
        public List<CartModel> read(String selection, String[] selectionArgs, String groupBy,
                                    String having, String orderBy) {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), selection, selectionArgs,
                    groupBy, having, orderBy);

            return prepareList(cursor);
        }

        public ContentValues generateContentValuesFromObject(CartModel object) {
            if (object == null) {
                return null;
            }
            // Sized for both columns, but only the serialized cart goes into doc.
            ContentValues values = new ContentValues(getAllColumns().length);
            Gson gson = new Gson();
            values.put(ORDER_COLUMN_DATA, gson.toJson(object));
            return values;
        }

        public String[] getAllColumns() {
            return new String[]{ORDER_COLUMN_ID, ORDER_COLUMN_DATA};
        }

        private List<CartModel> prepareList(Cursor cursor) {
            List<CartModel> list = new ArrayList<>();

            if (cursor == null) {
                return list;
            }

            // moveToFirst returns false on an empty result, so an empty list is returned; the
            // cursor is closed either way.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    list.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();

            return list;
        }

        public CartModel generateObjectFromCursor(Cursor cursor) {
            if(cursor == null) {
                return null;
            }
            Gson gson = new Gson();
            // Deserializes the row from the doc column alone, so any orderId column value plays no
            // part in the result.
            return gson.fromJson(cursor.getString(cursor.getColumnIndex(ORDER_COLUMN_DATA)), CartModel.class);
        }
    }

    private final CartOrdersTable cartOrdersTable;

    public OrderLocalService(DatabaseManager databaseManager) {
        cartOrdersTable = new CartOrdersTable(databaseManager);
    }

    @Override
    public CartModel validate(CartModel order, String page) {
        return null;
    }

    @Override
    public CartModel placeOrder(String userId, CartModel cartModel) {
        return null;
    }

    @Override
    public CartModel getCartDetails() {
        // Returns the first stored row, or null when the table is empty.
        List<CartModel> cartModel = cartOrdersTable.read(null, null, null, null, CartOrdersTable.ORDER_COLUMN_ID);
        CartModel object = null;
        if(cartModel != null && cartModel.size() > 0) {
            object = cartModel.get(0);
        }
        return object;
    }

    @Override
    public CartModel saveCartDetailsLocal(CartModel cartModel) {
        List<CartModel> model = cartOrdersTable.read(null, null, null, null, CartOrdersTable.ORDER_COLUMN_ID);
        // Update when a row exists and insert otherwise. The argument is returned unchanged even
        // if the write fails or the cart is null.
        if (model != null && model.size() > 0) {
            cartOrdersTable.update(cartModel);
        } else {
            cartOrdersTable.insert(cartModel);
        }
        return cartModel;
    }

    @Override
    public Boolean deleteOrder(CartModel cartModel) {
        // Clears the whole table. A null cart returns false without deleting anything.
        return cartOrdersTable.delete(cartModel);
    }

    @Override
    public DistanceMatrix getDeliveryDistance(String origin, String destinations) {
        return null;
    }

    @Override
    public ResponseBody getDeliveryHelpDocument(String areaId) {
        return null;
    }

    @Override
    public void postLog(LogData logData) {

    }

    @Override
    public StoreListResponse getStoreById(double lattitude, double longitude, String storeId, boolean inMenu, String type, String city) throws IOException {
        return null;
    }

    private Gson getGson() {
        return new Gson();
    }
}
