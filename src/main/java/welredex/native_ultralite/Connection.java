/*
 * Wraps the native database key that createDatabase returns, hands out TableSchema objects that
 * hold this connection and a table slot, and owns one SyncParms for its lifetime. Closing frees
 * the native database and zeroes the key, so a later getTableSchema gets slot 0 and raises -141.
 */
package welredex.native_ultralite;

import java.sql.SQLException;

/**
 * An open connection to a database.
 */
public class Connection {
    
    // key of the native database; 0 once the connection is closed
    int _jniKey;
    
    private final SyncParms _syncParms;
    
    Connection(final int jniKey) throws SQLException {
        _jniKey = jniKey;
        // Created once here, so the parms of two connections are distinct objects.
        _syncParms = new SyncParms(new SyncInfo());
    }
    
    /**
     * The parameters of this connection's synchronization, the same object on every call.
     */
    public SyncParms getSyncParms() {
        return _syncParms;
    }
    
    /**
     * Closes the database. Every table object of this connection is no longer valid after it.
     */
    public void close() {
        close_(_jniKey);
        // Zeroed after the native close, so a later getTableSchema passes key 0, gets slot 0 and
        // raises -141 with the table name.
        _jniKey = 0;
    }
    
    private static native void close_(final int connKey);
    
    /**
     * The schema of a table of this database. A null name raises -760, a table the database
     * doesn't have -141.
     */
    public TableSchema getTableSchema(final String tableName) throws SQLException {
        if(tableName == null) {
            throw new SQLException(DatabaseManager.getSQLMsg(-760, null, null, null), null, -760);
        }
        final int slot = getTableSlot_(_jniKey, tableName);
        if(slot == 0) {
            throw new SQLException(DatabaseManager.getSQLMsg(-141, tableName, null, null), null, -141);
        }
        final TableSchema table = new TableSchema();
        table._conn = this;
        table._jniSlot = slot;
        return table;
    }
    
    private native int getTableSlot_(final int connKey, final String tableName);
    
    /**
     * Turns the slot of a table of this connection into its current key, or 0 once the table
     * object is no longer valid.
     */
    final native int getKey_(final int connKey, final int slot, final boolean table);
}
