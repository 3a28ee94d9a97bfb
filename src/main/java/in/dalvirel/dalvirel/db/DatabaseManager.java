/*
 * Opens one SQLite database file through SQLiteOpenHelper, creating seven tables on first open and
 * dropping and rebuilding all of them whenever the stored schema version is older than
 * DATABASE_VERSION. Callers get the handle from openDatabase and release it with closeDatabase.
 * Both methods lock on the same instance and share the mDatabase field, so a close acts on
 * whatever handle the last open stored.
 */
package in.dalvirel.dalvirel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

/**
 * One helper owns the whole dalvirel.db file, and every table is created and dropped together here.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dalvirel.db";
    /**
     * Raising this number makes the next open on an existing install run onUpgrade, which wipes
     * every stored row; for example a device at 2 moving to 3 loses all outlet, menu, user,
     * notification and cart rows.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Set only by openDatabase and null until that runs, so closeDatabase expects an earlier
     * openDatabase call.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Opens the Database for read/write
     * ensures this method is called in
     * mutual exclusion
     *
     * @return Database pointer for read/write
     */
    public synchronized SQLiteDatabase openDatabase() {
        try {
            // The first call creates or upgrades the file through onCreate or onUpgrade, and later
            // calls while the database is open return the same handle.
            mDatabase = getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            // If the open fails, the exception is printed and rethrown to the caller, as other
            // SQLite exceptions propagate.
            e.printStackTrace();
            throw e;
        }
        return mDatabase;
    }

    /**
     * Closes the Database
     * ensures this method is called in
     * mutual exclusion
     */
    public synchronized void closeDatabase() {
        // Closes the one handle that getWritableDatabase shares, so later use of that handle by
        // any holder needs a new openDatabase first.
        mDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table RecentLocations(id INTEGER PRIMARY KEY, doc text);");
        // The _id here is caller-supplied text, while outlet_menu and notification use INTEGER
        // keys that SQLite fills in when omitted; created_tm defaults to the insert time.
        database.execSQL("CREATE TABLE outlets(_id TEXT PRIMARY KEY," +
                " created_tm DATETIME DEFAULT CURRENT_TIMESTAMP, data TEXT )");
        database.execSQL("CREATE TABLE outlet_menu(_id INTEGER PRIMARY KEY," +
                " outlet_id TEXT," +
                " created_tm DATETIME DEFAULT CURRENT_TIMESTAMP," +
                " last_refreshed_tm DATETIME DEFAULT CURRENT_TIMESTAMP," +
                " group_name TEXT," +
                " filter_tags TEXT," +
                " data TEXT )");
        database.execSQL("create table UserDetails(id INTEGER PRIMARY KEY, doc text);");
        database.execSQL("create table UserAuth(id text PRIMARY KEY, doc text);");
        database.execSQL("CREATE TABLE notification(_id INTEGER PRIMARY KEY," +
                " expired_on_tm DATETIME," +
                " created_tm DATETIME DEFAULT CURRENT_TIMESTAMP," +
                " data TEXT )");
        database.execSQL("create table CartOrders(orderId TEXT PRIMARY KEY, doc TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The drops ignore oldVersion and newVersion, so every upgrade discards all data and
        // onCreate rebuilds the tables empty.
        database.execSQL("DROP TABLE IF EXISTS RecentLocations");
        database.execSQL("DROP TABLE IF EXISTS outlets");
        database.execSQL("DROP TABLE IF EXISTS outlet_menu");
        database.execSQL("DROP TABLE IF EXISTS UserDetails");
        database.execSQL("DROP TABLE IF EXISTS UserAuth");
        database.execSQL("DROP TABLE IF EXISTS notification");
        database.execSQL("DROP TABLE IF EXISTS CartOrders");
        onCreate(database);
    }

    private static class CursorFactory implements SQLiteDatabase.CursorFactory {

        private static final String TAG = CursorFactory.class.getName();

        @Override
        public Cursor newCursor(SQLiteDatabase db,
                                        SQLiteCursorDriver masterQuery,
                                        String editTable,
                                        SQLiteQuery query) {
            // Logs each query's SQL at debug level, then builds the standard cursor, so results
            // are unchanged.
            Log.d(TAG, query.toString());
            return new SQLiteCursor(masterQuery, editTable, query);
        }

    }
}
