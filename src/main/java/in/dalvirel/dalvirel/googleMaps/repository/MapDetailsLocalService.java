/*
 * Keeps recent locations in a SQLite table, one Gson JSON document per row. The service passes
 * inserts and reads to its inner RecentLocationTable, whose constructor gets the database from
 * DatabaseManager.openDatabase(). Each row's integer id is copied onto the object read from it, so
 * later update and delete calls can target that row. Place prediction throws
 * UnsupportedOperationException.
 */
package in.dalvirel.dalvirel.googleMaps.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.db.AbstractDataSource;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.googleMaps.interfaces.IMapDetailsService;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;

import java.util.ArrayList;
import java.util.List;

public class MapDetailsLocalService implements IMapDetailsService {
    public MapDetailsLocalService(DatabaseManager databaseManager) {
        recentLocationTable = new RecentLocationTable(databaseManager);
    }
    private final RecentLocationTable recentLocationTable;

    @Override
    public PlacesPrediction predictPlaces(String searchKeyword) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void updateRecentLocation(RecentLocation recentLocation) {
        recentLocationTable.insert(recentLocation);
    }

    @Override
    public List<RecentLocation> getRecentLocations() {
        return recentLocationTable.read();
    }

    @Override
    public GeoAddress getLocationAddress(String searchKeyword) {
        return null;
    }

    /**
     * A row holds only an integer primary key and the serialized document, so new RecentLocation
     * fields need no schema change.
     */
    public class RecentLocationTable extends AbstractDataSource<RecentLocation> {
        public static final String TABLE_NAME = "RecentLocations";
        private static final String ID_COLUMN = "id";
        private static final String DOC_COLUMN = "doc";
        //Data Base Operations
        public static final String CREATE_COMMAND = "create table "
                + TABLE_NAME + "(" + ID_COLUMN + " INTEGER PRIMARY KEY, " + DOC_COLUMN
                + " text" + ");";

        public RecentLocationTable(DatabaseManager databaseManager) {
            super(databaseManager.openDatabase());
        }

        @Override
        public boolean insert(RecentLocation input) {
            if (input == null) return false;
            // All rows are read ordered by id ascending, so index 0 holds the lowest id. An input
            // whose getId() equals a stored one makes the method return false and leaves that row
            // untouched.
            List<RecentLocation> recentLocations = read(null,
                    null, null, null, ID_COLUMN);
            boolean exists = false;

            for (int i = 0; i < recentLocations.size(); i++) {
                if (recentLocations.get(i).getId().equals(input.getId())) {
                    exists = true;
                    break;
                }
            }
            // Eviction runs before the insert: with six rows stored, the lowest-id row is deleted,
            // leaving five, and the insert restores six, so inserts through here hold the table at
            // six rows at most.
            if (!exists && recentLocations.size() > 5) {
                delete(recentLocations.get(0).getColumId());
            }
            // When the id already exists, no insert is attempted; SQLiteDatabase.insert returns -1
            // on failure, which turns into false.
            return !exists && mDatabase.insert(TABLE_NAME, null, generateContentValuesFromObject(input)) != -1;

        }

        @Override
        public boolean delete(RecentLocation input) {
            if (input == null) return false;
            return delete(input.getColumId());
        }

        @Override
        public boolean update(RecentLocation input) {
            if (input == null) return false;
            // Replaces the doc of the row whose id equals the object's column id, returning false
            // when no row matched.
            return mDatabase.update(TABLE_NAME, generateContentValuesFromObject(input), ID_COLUMN + "=?", new String[]{String.valueOf(input.getColumId())}) != 0;
        }

        @Override
        public List<RecentLocation> read() {
            // With no selection or ordering, every row comes back in whatever order SQLite yields.
            // An empty table gives an empty list, and the cursor is still closed.
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), null, null, null, null, null);
            List<RecentLocation> docs = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    docs.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();
            return docs;
        }

        @Override
        public List<RecentLocation> read(String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), selection, selectionArgs, groupBy, having, orderBy);
            List<RecentLocation> docs = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    docs.add(generateObjectFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();
            return docs;
        }

        private boolean delete(Integer id) {
            // True when at least one row with that id was removed.
            return mDatabase.delete(TABLE_NAME, ID_COLUMN + "=" + id, null) != 0;
        }

        public ContentValues generateContentValuesFromObject(RecentLocation contractorPP) {
            if (contractorPP == null) return null;
            ContentValues values = new ContentValues();
            Gson gson = new Gson();
            // Only the doc column is set, so on insert SQLite assigns the integer primary key
            // itself and on update the row keeps its id.
            values.put(DOC_COLUMN, gson.toJson(contractorPP));
            return values;
        }

        public String[] getAllColumns() {
            return new String[]{ID_COLUMN, DOC_COLUMN};
        }

        public RecentLocation generateObjectFromCursor(Cursor cursor) {
            if (cursor == null) return null;
            Gson gson = new Gson();
            String docString = cursor.getString(cursor.getColumnIndex(DOC_COLUMN));
            RecentLocation recentLocation = gson.fromJson(docString, RecentLocation.class);
            // The column id is taken from the row, not from the JSON, so delete and update always
            // use the table's own id.
            recentLocation.setColumId(cursor.getInt(cursor
                    .getColumnIndex(ID_COLUMN)));
            return recentLocation;
        }
    }
}
