/*
 * Keeps notifications in a local SQLite table reached through DatabaseManager, storing each one as
 * a JSON blob next to its expiry and creation times. getAll first deletes rows whose expiry is at
 * or before now, then reads the rest back into objects, so expired items are dropped on each read.
 * The inner NotificationTable holds the SQL and column names; the outer class only delegates to it
 * and shares its Gson and static formatter.
 */
package in.dalvirel.dalvirel.notification.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.notification.model.NotificationData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationLocalService implements NotificationService {
    /**
     * Must produce the same yyyy-MM-dd HH:mm:ss layout as NotificationData.getExpiresOnStr,
     * because removeExpired compares the stored expiry text against this formatter's output. It is
     * locked on use because SimpleDateFormat is not thread-safe.
     */
    private static final SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    private final NotificationTable table;

    private Gson gson;

    public NotificationLocalService(DatabaseManager databaseManager, Gson gson) {
        table = new NotificationTable(databaseManager);
        this.gson = gson;
    }

    @Override
    public List<NotificationData> getAll() {
        this.table.removeExpired();
        return table.getAll();
    }

    @Override
    public void save(NotificationData data) {
        this.table.insert(data);
    }

    /**
     * Not static, so it can use the outer instance's gson and can only be created through a
     * NotificationLocalService.
     */
    public class NotificationTable {
        private static final String TAG = "NotificationTable";

        public static final String TABLE_NAME = "notification";
        private static final String NOTIF_COLUMN_ID = "_id";
        private static final String NOTIF_COLUMN_EXPIRES_ON = "expired_on_tm";
        private static final String NOTIF_COLUMN_CREATED_TM = "created_tm";
        private static final String NOTIF_COLUMN_DATA = "data";

        public static final String SELECT_ALL = "SELECT * FROM " + TABLE_NAME;

        public static final String SELECT_ALL_EXPIRED = "SELECT * FROM " +
                TABLE_NAME + " WHERE " + NOTIF_COLUMN_EXPIRES_ON + " <= ?";


        /**
         * An INTEGER PRIMARY KEY becomes SQLite's rowid, so each insert gets the next id
         * automatically. created_tm has a CURRENT_TIMESTAMP default, but insert always supplies
         * its own value.
         */
        public static final String CREATE_COMMAND =
                "CREATE TABLE " + TABLE_NAME
                        + "("
                        + NOTIF_COLUMN_ID + " INTEGER PRIMARY KEY, "
                        + NOTIF_COLUMN_EXPIRES_ON + " DATETIME, "
                        + NOTIF_COLUMN_CREATED_TM + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + NOTIF_COLUMN_DATA + " TEXT "
                        + ")";

        private DatabaseManager database;

        NotificationTable(DatabaseManager db) {
            this.database = db;
        }

        public List<NotificationData> getAll() {
            SQLiteDatabase db = this.database.openDatabase();
            Cursor cursor = db.rawQuery(SELECT_ALL, null);
            List<NotificationData> list = new ArrayList<>();
            // An empty table makes moveToFirst return false, so the method returns an empty list.
            // A row whose data column is null adds a null entry.
            if (cursor.moveToFirst()) {
                while(!cursor.isAfterLast()) {
                    list.add(read(cursor));
                    cursor.moveToNext();
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return list;
        }

        /**
         * Finds the data column by name on each row and rebuilds the object from its JSON; a null
         * column gives null.
         */
        private NotificationData read(Cursor cursor) {
            String data = cursor.getString(cursor.getColumnIndex(NOTIF_COLUMN_DATA));
            if (data != null) {
                return gson.fromJson(data, NotificationData.class);
            }
            return null;
        }

        public void insert(NotificationData data) {
            SQLiteDatabase db = this.database.openDatabase();
            ContentValues values = new ContentValues();
            // Stores the millisecond count, which replaces the column's default text timestamp
            // with a number.
            values.put(NOTIF_COLUMN_CREATED_TM, data.getTimestamp());
            // A null expiry is stored as SQL NULL, and NULL <= ? is never true, so removeExpired
            // never deletes such rows.
            values.put(NOTIF_COLUMN_EXPIRES_ON, data.getExpiresOnStr());
            // The whole object is serialized, including expiresOn, so read can rebuild it from
            // this column alone.
            values.put(NOTIF_COLUMN_DATA, gson.toJson(data));
            db.insert(TABLE_NAME, null, values);
        }

        public void removeExpired() {
            SQLiteDatabase db = this.database.openDatabase();

            String now;
            // Builds the current time in the same layout as the stored expiry text so that the
            // text comparison in the delete matches time order.
            synchronized (yyyyMMddHHmmss) {
                now = yyyyMMddHHmmss.format(new Date());
            }
            // Removes every row whose expiry text sorts at or before now; delete returns the
            // number of rows removed, which is logged at debug level.
            int count = db.delete(TABLE_NAME, NOTIF_COLUMN_EXPIRES_ON + "<= ?", new String[] {now});
            Log.d(TAG, "Deleted count :" + count);
        }
    }
}
