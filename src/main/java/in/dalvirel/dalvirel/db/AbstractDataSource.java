package in.dalvirel.dalvirel.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Abstract class for Any Persistent Data Repositories
 *
 * @param <T> is Data's Type
 */
public abstract class AbstractDataSource<T> {

    /**
     * Database handle used by the data source
     */
    protected SQLiteDatabase mDatabase;

    /**
     * Constructor
     */
    public AbstractDataSource(SQLiteDatabase database) {
        // The handle is stored as given, with no null check. Nothing in this class opens or closes
        // it, so its lifetime belongs to whoever passes it in. The five read arguments have the
        // same shape as SQLiteDatabase.query's selection, args, groupBy, having and orderBy.
        mDatabase = database;
    }

    /**
     * Method to read Data from Persistent Storage
     *
     * @return List of Items
     */
    public abstract List read();

    /**
     * Method to read Data from Persistent Storage
     *
     * @param selection Selection Criteria
     * @param args      Selection Arguments
     * @return List of Items
     */
    public abstract List read(String selection,
                              String[] args,
                              String groupBy,
                              String having,
                              String orderBy);

    /**
     * Method to insert Data into Persistent Storage
     *
     * @param data Data to be inserted
     * @return success|failure
     */
    public abstract boolean insert(T data);

    /**
     * Method to update Data into Persistent Storage
     *
     * @param data Data to be updated
     * @return success|failure
     */
    public abstract boolean update(T data);

    /**
     * Method to delete Data
     *
     * @param data Data to be deleted
     * @return success|failure
     */
    public abstract boolean delete(T data);
}
