/*
 * Keeps no native key itself, only the owning connection and a slot that Connection.getKey_
 * resolves on demand, which is why finalize has nothing to free.
 */
package welredex.native_ultralite;

/**
 * Base of the schema objects that stand for a cursor or a table of a connection.
 */
public class CursorSchema {
    
    // the connection the cursor or table belongs to
    Connection _conn;
    
    // the slot that Connection.getKey_ turns into the current key
    int _jniSlot;
    
    CursorSchema() {
    }
    
    /**
     * Owns no native state, so there is nothing to free.
     */
    protected void finalize() {
    }
}
