package welredex.native_ultralite;

import java.sql.SQLException;

/**
 * Internals of a database table.
 *
 * The TableSchema represents internal details of a database table.
 */
public final class TableSchema extends CursorSchema
{
    /** Package-private constructor. */
    TableSchema() { super(); }

    /**
     * Get the name of the table.
     */
    public final String getName() throws SQLException
    {
        // getKey runs first, so a table object that is no longer valid fails with -908 before the
        // native call.
        return getName_( getKey() );
    }

    /**
     * The natives take the key resolved by getKey, never the slot.
     */
    private final native String getName_( final int key )
    throws SQLException;
    
    /**
     * Get the default value of a column.
     *
     * @param columnName   The column name of interest
     * 
     * @return  the default value of the column
     * 
     * @throws SQLException if the column name is null (-760)
     *  or the table object is no longer valid (-908)
     */
    public final String getColumnDefaultValue( final String columnName )
    throws SQLException
    {
        // The key is resolved before the null check. A stale table therefore reports -908 even
        // when columnName is also null. Every column lookup below keeps this order.
        final int key = getKey();
        // A null name is rejected here with -760 and never reaches the native code. The same check
        // guards every column, index and publication lookup below.
        if( columnName != null )
            return getColumnDefaultValue_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native String getColumnDefaultValue_( final int cursorKey,
                                     final String columnName )
    throws SQLException;

    /**
     * Checks if a column can be NULL.
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column can be NULL, or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnNullable( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnNullable_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnNullable_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Checks if a column is AUTOINCREMENT.
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column is AUTOINCREMENT, or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnAutoIncrement( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnAutoIncrement_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnAutoIncrement_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Checks if a column is a 'global autoincrement' column
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column is 'global autoincrement', or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnGlobalAutoIncrement( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnGlobalAutoIncrement_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnGlobalAutoIncrement_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Gets the size of a 'global autoincrement' partition
     *
     * @param columnName   The column name of interest
     *
     * @return  the size of a 'global autoincrement' partition
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final long getColumnPartitionSize( final String columnName )
    throws SQLException
    {
        // The public name omits "Global", but it calls the global-autoincrement partition native.
        final int key = getKey();
        if( columnName != null )
            return getColumnGlobalPartitionSize_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native long getColumnGlobalPartitionSize_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Checks if a column is a DEFAULT CURRENT TIMESTAMP column.
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column is a DEFAULT CURRENT TIMESTAMP column or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnCurrentTimestamp( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnCurrentTimestamp_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnCurrentTimestamp_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Checks if a column is a DEFAULT CURRENT TIME column.
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column is a DEFAULT CURRENT TIME column or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnCurrentTime( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnCurrentTime_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnCurrentTime_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Checks if a column is a DEFAULT CURRENT DATE column.
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column is a DEFAULT CURRENT DATE column or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnCurrentDate( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnCurrentDate_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnCurrentDate_( final int key,
                                                    final String columnName )
    throws SQLException;

    /**
     * Checks if a column is a DEFAULT NEWID() column.
     *
     * @param columnName   The column name of interest
     *
     * @return  true if the column is a DEFAULT NEWID() column or false otherwise
     *
     * @throws SQLException if the column name is null (-760)
     */
    public final boolean isColumnNewUUID( final String columnName )
    throws SQLException
    {
        final int key = getKey();
        if( columnName != null )
            return isColumnNewUUID_( key, columnName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );
    }

    private final native boolean isColumnNewUUID_( final int key,
                                                    final String columnName )
    throws SQLException;

    
    /**
     * Given a column name, return the optimal index for sorting on that column.
     *
     * @param columnName   name of column to sort on
     *
     * @return    IndexSchema object representing the optimal index
     *
     * @throws SQLException if the column name is null (-760) or
     *  no index could be obtained (the native error code)
     */
    public final IndexSchema getOptimalIndex( final String columnName )
    throws SQLException
    {
        final int key = getKey();

        // Same order as the column lookups: -908 for a stale table wins over -760 for a null name.
        if( columnName == null )
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );

        int indexKey;
        // The connection's monitor is held only around the native call that takes the connection
        // key. The IndexSchema is built after the monitor is released.
        synchronized( _conn )
        {
            indexKey = getOptimalIndex_( key, _conn._jniKey, columnName );
        }
        // A non-negative result is the new index key. A negative one is an error code and becomes
        // the SQLCODE unchanged, so -183 raises an SQLException whose error code is -183.
        if( indexKey >= 0 )
        {
            final IndexSchema index = new IndexSchema();
            // The new IndexSchema is opened on the same connection as this table.
            index.open( _conn, indexKey );
            return index;
        }
        else
        {
            // The index-not-found message (-183) takes no column name.
            String msgParm = columnName;
            if( indexKey == -183 )
                msgParm = null;
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          indexKey, msgParm, null, null ),
                      null, indexKey );
        }
    }

    private final native int getOptimalIndex_( final int cursorKey,
                                               final int connKey,
                                               final String columnName );

    /**
     * Return the number of indexes on this table.
     * If the table key is not available, return zero.
     *
     * @return    number of indexes on this table.
     *
     * @see #getPrimaryKey
     * @see #getIndex
     * @see #getIndexName
     */
    public final int getIndexCount()
    {
        // Looks the key up directly instead of through getKey, so a stale table returns 0 here
        // instead of throwing -908.
        final int key = _conn.getKey_( _conn._jniKey, _jniSlot, true );
        if( key == 0 )
            return 0;
        else
            return getIndexCount_( key );
    }

    private final native int getIndexCount_( final int cursorKey );

    /**
     * Given an index name, return the index.
     *
     * @param  indexName   name of the index to retrieve
     *
     * @return    IndexSchema object representing the index
     *
     * @throws SQLException if the index name is null (-760) or
     *  the index could not be obtained (the native error code)
     */
    public final IndexSchema getIndex( final String indexName )
    throws SQLException
    {
        final int key = getKey();

        if( indexName == null )
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );

        int indexKey;
        synchronized( _conn )
        {
            indexKey = getIndex_( key, _conn._jniKey, indexName );
        }
        // Negative results are error codes. Unlike getOptimalIndex, the index name is always
        // passed as the message parameter.
        if( indexKey >= 0 )
        {
            final IndexSchema index = new IndexSchema();
            index.open( _conn, indexKey );
            return index;
        }
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          indexKey, indexName, null, null ),
                      null, indexKey );
    }

    private final native int getIndex_( final int cursorKey,
                                        final int connKey,
                                        final String indexName );
    
    /**
     * Given an index number, return the name of the corresponding index.
     * This name can be passed to getIndex(String) to access other index
     * internals.
     *
     * @param  indexNum   index number to access
     *
     * @return    name of the index identified by indexNum
     *
     * @see       #getIndexCount
     * @see       #getPrimaryKey
     */
    public final String getIndexName( final int indexNum )
    throws SQLException
    {
        // indexNum is passed to the native code without a range check here. getIndexCount gives
        // the number of indexes.
        return getIndexName_( getKey(), indexNum );
    }

    private final native String getIndexName_( final int cursorKey,
                                               final int indexNum )
    throws SQLException;

    /**
     * Return the primary key index of this table.
     *
     * @return    index corresponding to the primary key
     *
     * @throws SQLException if the primary key could not be obtained
     *  (the native error code)
     * @see       #getIndex
     * @see       #getIndexCount
     */
    public final IndexSchema getPrimaryKey()
    throws SQLException
    {
        final int key = getKey();

        int indexKey;
        synchronized( _conn )
        {
            // No name is involved, so a failure carries no message parameter.
            indexKey = getPrimaryKey_( key, _conn._jniKey );
        }
        if( indexKey >= 0 )
        {
            final IndexSchema index = new IndexSchema();
            index.open( _conn, indexKey );
            return index;
        }
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          indexKey, null, null, null ),
                      null, indexKey );
    }

    private final native int getPrimaryKey_( final int cursorKey,
                                             final int connKey );

    /**
     * Determine if this table is part of a Publication.
     * 
     * @param publicationName Name of the Publication
     * @return true if the table is part of the Publication
     * @throws SQLException if the publication name is null (-760)
     */
    public final boolean isInPublication( final String publicationName )
    throws SQLException
    {
        final int key = getKey();
        if( publicationName != null )
          return isInPublication_( key, publicationName );
        else
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -760, null, null, null ),
                      null, -760 );                  
    }

    private final native boolean isInPublication_( final int cursorKey,
                                             final String publicationName )
    throws SQLException;
    
    /**
     * Determine if this table has never been synchronized.
     * 
     * @return true if the table has never been synchronized.
     * @throws SQLException if the table object is no longer valid (-908)
     */
    public final boolean isNeverSynchronized()
    throws SQLException
    {
      // Goes through getKey, so a stale table throws -908 rather than reaching the native call.
      return isNeverSynchronized_( getKey() );
    }

    private final native boolean isNeverSynchronized_( final int cursorKey )
    throws SQLException;
    
    /**
     * Determine if unchanged rows for this table will be uploaded during sync.
     * 
     * @return true if unchanged rows will be uploaded.
     * @throws SQLException if the table object is no longer valid (-908)
     */
    public final boolean getUploadUnchangedRows()
    throws SQLException
    {
      return getUploadUnchangedRows_( getKey() );
    }

    private final native boolean getUploadUnchangedRows_( final int cursorKey )
    throws SQLException;

    /**
     * Get the key of the table. It translates a table
     * 'slot' into a key.
     *
     * @return The current key of the table
     *
     * @throws SQLException if this table object is not valid (-908)
     */
    private final int getKey()
    throws SQLException
    {
        // Resolved from the slot on every call, so no key is cached in this object. A result of 0
        // means the table object is no longer valid.
        final int key = _conn.getKey_( _conn._jniKey, _jniSlot, true );
        if( key == 0 )
        {
            throw new SQLException(
                      DatabaseManager.getSQLMsg(
                          -908,
                          "TableSchema", null, null ),
                      null, -908 );
        }
        
        return key;
    }

    /**
     * Only delegates to the superclass.
     */
    protected final void finalize()
    {
        super.finalize();
    }
}
