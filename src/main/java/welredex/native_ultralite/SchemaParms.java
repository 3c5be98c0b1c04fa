/*
 * Wraps a native struct reached through an integer key. Callers edit the public string fields in
 * Java, and update then normalizes them with check and pushes them to native code. getParmsUsed
 * reads a string back from native code and caches it until the next check.
 */
package welredex.native_ultralite;

import java.sql.SQLException;

public class SchemaParms {
    public String schemaOnCE;
    public String schemaOnDesktop;
    public String additionalParms;
    private String parmsUsed;
    
    final static int PARMS_USED = 20;
    
    static {
        // Loads the native runtime when the class initializes, before any native method here can
        // be called.
        DatabaseManager.loadRuntime();
    }
    
    // key of the native struct
    int _jniKey;
    
    // true if the constructor causes a new native struct
    // to be allocated (we should free it in the finalizer)
    boolean _ownNativeStruct;
    
    /**
     * Only this constructor marks the struct as owned, so only its instances free it in finalize;
     * the package constructor leaves _ownNativeStruct false.
     */
    public SchemaParms() throws SQLException {
        this(0);
        getDefaults();
        _ownNativeStruct = true;
    }
    
    SchemaParms(int dummyForOverload) throws SQLException {
        _jniKey = constructor_(dummyForOverload);
        // A zero key means no struct was allocated, and this is reported as SQL code -908 with
        // SchemaParms as its argument.
        if(_jniKey == 0) {
            String msg = DatabaseManager.getSQLMsg (-908, "SchemaParms", null, null);
            throw new SQLException (msg, null, -908);
        }
    }
    
    private static native int constructor_(int dummyForOverload);
    
    public String getParmsUsed() {
        // Fetched once from native field PARMS_USED and kept until check clears it.
        if(parmsUsed == null) {
            parmsUsed = getString_(_jniKey,PARMS_USED);
        }
        return parmsUsed;
    }
    
    native String getString_(int elem, int field);
    
    // package protected access
    void getDefaults() {
    }
    
    void check() {
        // Empty strings become null, so an unset value and "" reach update_ the same way.
        if(schemaOnCE != null && schemaOnCE.length() == 0) {
            schemaOnCE = null;
        }
        if(schemaOnDesktop != null && schemaOnDesktop.length() == 0) {
            schemaOnDesktop = null;
        }
        if(additionalParms != null && additionalParms.length() == 0) {
            additionalParms = null;
        }
        parmsUsed = null;
    }
    
    void update() {
        check();
        update_(_jniKey,schemaOnCE,schemaOnDesktop,additionalParms);
    }
    
    native void update_(int elem,
    String schemaOnCE,
    String schemaOnDesktop,
    String additionalParms);
    
    protected void finalize() {
        if(_jniKey != 0 && _ownNativeStruct)
            destruct_(_jniKey);
    }
    
    private native void destruct_(int elem);
}
