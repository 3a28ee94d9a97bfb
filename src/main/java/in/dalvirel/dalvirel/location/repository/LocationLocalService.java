/*
 * Keeps recently used locations in a local table where each row is an integer id plus the
 * RecentLocation serialized to JSON by Gson. LocationLocalService covers the location contract
 * only for reading and adding recent locations, delegating both to the inner RecentLocationTable;
 * the other methods return null, do nothing or throw. On insert the table reads all rows ordered
 * by id and refuses a location whose getId matches a stored one. It then removes the lowest-id row
 * to cap the history and writes the new row.
 */
package in.dalvirel.dalvirel.location.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.db.AbstractDataSource;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data store for recent locations which are stored locally.
 */
public class LocationLocalService implements ILocationService {

    private final RecentLocationTable recentLocationTable;

    public LocationLocalService(DatabaseManager databasemanager) {
        // LocationServiceFactory builds a new local service on every getLocalService call, so each
        // one calls openDatabase again through this constructor.
        this.recentLocationTable = new RecentLocationTable(databasemanager);
    }

    @Override
    public List<RecentLocation> getRecentLocations() {
        return recentLocationTable.read();
    }

    @Override
    public void updateRecentLocation(RecentLocation location) {
        recentLocationTable.insert(location);
    }

    @Override
    public PlacesPrediction predictPlaces(String searchTerm) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public GeoAddress getCurrentAddress(String placeId) {
        return null;
    }

    @Override
    public GeoAddress getLocationAddress(String placeId) {
        return null;
    }

    @Override
    public ReviewModel getRating(String orderId) {
        return null;
    }

    @Override
    public void submitRating(String orderId, ReviewModel reviewModel) {

    }

    @Override
    public void postPushId(String phoneNumber, LogPushData logPushData) {

    }

    public class RecentLocationTable extends AbstractDataSource<RecentLocation> {
        public final static String TABLE_NAME = "RecentLocations";
        /**
         * The schema holds only the integer primary key and a JSON text column, so matching on any
         * location field means deserializing every row.
         */
        public final static String CREATE_COMMAND = "create table " + TABLE_NAME + "(" +
                "id INTEGER PRIMARY KEY, " +
                "doc text);";

        public RecentLocationTable(DatabaseManager manager) {
            super(manager.openDatabase());
        }

        @Override
        public boolean insert(RecentLocation obj) {
            if (obj == null) {
                return false;
            }
            // Ordering by id puts the smallest id at index 0, which is the row the eviction below
            // removes.
            List<RecentLocation> recentLocations = read(null, null, null, null, "id");
            boolean isLocationExists = false;
            for (int i = 0; i < recentLocations.size(); i++){
                // Duplicates are judged by RecentLocation.getId, not the row id; a match returns
                // false without touching the table, so a location already stored is neither moved
                // nor refreshed.
                if(recentLocations.get(i).getId().equals(obj.getId())){
                    isLocationExists = true;
                    break;
                }
            }
            if(!isLocationExists) {
                // Drop the oldest entry once the history grows past its limit
                if (recentLocations.size() > 5) {
                    // This runs after the duplicate check. With six rows stored, an insert deletes
                    // one and adds one, so the count stays at six.
                    delete(recentLocations.get(0).getColumId());
                }
                // The values hold only the doc column, so the database assigns the id; insert
                // reports the new row id or -1, and -1 becomes false.
                return mDatabase.insert(TABLE_NAME, null, generateContentValuesFromObject(obj)) != -1;
            }else{
                return false;
            }
        }

        @Override
        public boolean delete(RecentLocation obj) {

            if (obj == null) {
                return false;
            }
            // Matches on getColumId, which generateObjectFromCursor fills from the id column, so
            // obj should come from a read.
            return mDatabase.delete(TABLE_NAME, "id=?", new String[]{String.valueOf(obj.getColumId())}) != 0;
        }

        @Override
        public boolean update(RecentLocation obj) {
            if (obj == null) {
                return false;
            }
            // Replaces the doc JSON only; the row keeps its id.
            return mDatabase.update(TABLE_NAME, generateContentValuesFromObject(obj), "id=?", new String[]{String.valueOf(obj.getColumId())}) != 0;
        }

        @Override
        public List<RecentLocation> read() {
            // No order is requested, so rows come back in whatever order the query yields.
            final Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), null, null, null, null, null);

            ArrayList<RecentLocation> recentLocations = new ArrayList<>();

            try {
                // moveToFirst is false on an empty table, giving an empty list; the finally block
                // closes the cursor even if parsing a row throws.
                if (cursor != null && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        recentLocations.add(generateObjectFromCursor(cursor));
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return recentLocations;
        }

        @Override
        public List<RecentLocation> read(String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            // Same loop as read(), with the filters passed straight to query; insert uses it with
            // only orderBy set.
            final Cursor cursor = mDatabase.query(TABLE_NAME, getAllColumns(), selection, selectionArgs, groupBy, having, orderBy);

            ArrayList<RecentLocation> recentLocations = new ArrayList<>();

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        recentLocations.add(generateObjectFromCursor(cursor));
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return recentLocations;
        }

        private boolean delete(Integer id) {
            // Called from insert with the column id of the row being evicted.
            return mDatabase.delete(TABLE_NAME, "id=" + id, null) != 0;

        }

        public ContentValues generateContentValuesFromObject(RecentLocation o) {
            if (o == null) {
                return null;
            }
            ContentValues values = new ContentValues();

            // A new Gson instance is created for every row written, as it is in
            // generateObjectFromCursor for every row read.
            Gson gson = new Gson();

            String doc = gson.toJson(o);
            values.put("doc", doc);
            return values;
        }

        public String[] getAllColumns() {
            return new String[]{"id", "doc"};
        }

        public RecentLocation generateObjectFromCursor(Cursor c) {
            if (c == null) {
                return null;
            }
            Gson gson = new Gson();
            // The id column is copied into the object after parsing, so the returned location
            // carries its row id for later update or delete calls.
            RecentLocation recentLocation = gson.fromJson(c.getString(c.getColumnIndex("doc")), RecentLocation.class);
            recentLocation.setColumId(c.getInt(c.getColumnIndex("id")));
            return recentLocation;

        }
    }
}
