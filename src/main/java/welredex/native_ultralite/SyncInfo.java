/*
 * Handle to a native struct of sync settings, identified by an integer key. The constructor
 * allocates the struct, and each static native accessor reads or writes one setting given that
 * key. finalize releases the struct. Nothing is cached on the Java side, so every get or set
 * crosses into native code.
 */
package welredex.native_ultralite;

import java.sql.SQLException;

final class SyncInfo {
    
    /**
     * Key of the native struct; it is nonzero for every instance whose constructor returned,
     * because a zero key throws.
     */
    int _jniKey;
    
    SyncInfo() throws SQLException {
        _jniKey = constructor_();
        if(_jniKey == 0) {
            // Allocation failure is reported as code -78 with no message arguments.
            int outOfMemory = -78;
            String msg = DatabaseManager.getSQLMsg (outOfMemory, null, null, null);
            throw new SQLException (msg, null, outOfMemory);
        }
    }
    
    private static final native int constructor_();
    
    /**
     * Every accessor is static and takes the key explicitly, so callers pass the _jniKey of this
     * or another instance. copyFrom_ takes two keys, with the destination first according to its
     * parameter names.
     */
    static final native void copyFrom_(int toElem, int fromElem);
    static final native int getNumAuthParms_(int elem);
    static final native String getAuthParm_(int elem, int index);
    
    static final native void setNumAuthParms_(int elem, int val);
    static final native void setAuthParm_(int elem, int index, String val);
    /**
     * This value, getIgnoredRows_, getUploadOK_ and the stream error getters have no setter here
     * and are only read.
     */
    static final native short getAuthStatus_(int elem);
    static final native boolean getCheckpointStore_(int elem);
    static final native void setCheckpointStore_(int elem, boolean val);
    static final native boolean getDisableConcurrency_(int elem);
    static final native void setDisableConcurrency_(int elem, boolean val);
    static final native boolean getDownloadOnly_(int elem);
    static final native void setDownloadOnly_(int elem, boolean val);
    static final native boolean getKeepPartialDownload_(int elem);
    static final native void setKeepPartialDownload_(int elem, boolean val);
    static final native boolean getIgnoredRows_(int elem);
    
    static final native String getNewPassword_(int elem);
    static final native void setNewPassword_(int elem, String val);
    static final native String getPassword_(int elem);
    static final native void setPassword_(int elem, String val);
    
    static final native boolean getPingOnly_(int elem);
    static final native void setPingOnly_(int elem, boolean val);
    
    static final native int getPublicationMask_(int elem);
    static final native void setPublicationMask_(int elem, int val);
    
    static final native boolean getResumePartialDownload_(int elem);
    static final native void setResumePartialDownload_(int elem, boolean val);
    
    static final native boolean getSendColumnNames_(int elem);
    static final native void setSendColumnNames_(int elem, boolean val);
    static final native boolean getSendDownloadAck_(int elem);
    static final native void setSendDownloadAck_(int elem, boolean val);
    /**
     * The stream and the stream error ID are shorts, the same type that StreamErrorID.get takes.
     */
    static final native short getStream_(int elem);
    static final native void setStream_(int elem, short val);
    static final native String getStreamParms_(int elem);
    static final native void setStreamParms_(int elem, String val);
    static final native short getStreamErrorCode_(int elem);
    static final native short getStreamErrorContext_(int elem);
    static final native short getStreamErrorID_(int elem);
    static final native int getStreamErrorSystem_(int elem);
    
    static final native boolean getUploadOK_(int elem);
    
    static final native boolean getUploadOnly_(int elem);
    static final native void setUploadOnly_(int elem, boolean val);
    
    static final native String getUserName_(int elem);
    static final native void setUserName_(int elem, String val);
    
    static final native String getVersion_(int elem);
    static final native void setVersion_(int elem, String val);
    
    /**
     * Frees the struct unconditionally; unlike SchemaParms there is no ownership flag, so each
     * instance owns its struct.
     */
    protected final void finalize() {
        destructor_(_jniKey);
    }
    private static final native void destructor_(int elem);
}
