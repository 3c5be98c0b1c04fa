package welredex.native_ultralite;

/**
 * An open connection to a database.
 */
public class Connection {
    
    // key of the native database
    int _jniKey;
    
    Connection() {
    }
    
    /**
     * Turns the slot of a table of this connection into its current key, or 0 once the table
     * object is no longer valid.
     */
    final native int getKey_(final int connKey, final int slot, final boolean table);
}
