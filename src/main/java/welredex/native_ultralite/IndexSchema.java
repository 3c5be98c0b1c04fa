/*
 * Pairs a connection with a native index key; open fills both, and tests tell indexes apart by
 * comparing _jniKey.
 */
package welredex.native_ultralite;

/**
 * Internals of a database index, opened by TableSchema on the connection of its table.
 */
public class IndexSchema {
    
    Connection _conn;
    
    // key of the native index
    int _jniKey;
    
    IndexSchema() {
    }
    
    void open(final Connection conn, final int indexKey) {
        _conn = conn;
        _jniKey = indexKey;
    }
}
