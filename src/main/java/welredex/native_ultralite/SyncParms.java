package welredex.native_ultralite;

/** Parameter values used for a synchronization. */
public class SyncParms
{
    /**
     * Takes the native key from syncInfo once. Every accessor below reads and writes through that
     * key with SyncInfo's static natives, so SyncParms built from the same SyncInfo share one key.
     */
    SyncParms( final SyncInfo syncInfo )
    {
        _syncInfo = syncInfo;
        _jniKey = syncInfo._jniKey;
    }
    
    /**
     * Copy the parameter values of another SyncParms into this object.
     */
    public void copyFrom(SyncParms parms)
    {
        // The destination key (this) is passed before the source key (parms), matching "copy into
        // this object". A null parms throws NullPointerException when its key is read.
        SyncInfo.copyFrom_( _jniKey, parms._jniKey );
    }

    /**
     * Get the list of authentication parameters that are used for authentication.
     * Returns null if there are none.
     */
    public String[] getAuthenticationParms()
    {
        String[] parms;
        // A count of zero or less yields null, never an empty array, so callers must null-check
        // the result.
        int cnt = SyncInfo.getNumAuthParms_(_jniKey);
        
        if(cnt > 0)
        {
            parms = new String[cnt];
            // Values are fetched by position 0 to cnt-1. With cnt 3 this makes three native reads
            // after the count read.
            for(int index = 0; index < cnt; index++)
            {
                parms[index] = SyncInfo.getAuthParm_(_jniKey,index);
            }
        }
        else
            parms = null;
        
        return parms;
    }

    /** 
     * Set the list of authentication parameters that are sent
     * to the server. Passing null clears the list.
     */
    public void setAuthenticationParms( final String[] aAuthParms)
    {
        if(aAuthParms != null)
        {
            // The count is set before the values so every index written falls inside it. An empty
            // array sets the count to 0, the same outcome as passing null. Elements are passed on
            // as given, nulls included.
            SyncInfo.setNumAuthParms_(_jniKey, aAuthParms.length);
            for(int index = 0; index < aAuthParms.length; index++)
            {
                SyncInfo.setAuthParm_(_jniKey,index,aAuthParms[index]);
            }
        }
        else
            SyncInfo.setNumAuthParms_(_jniKey,0);
    }
    
    /**
     * Get the value of the CheckpointStore parameter.
     */
    public boolean getCheckpointStore()
    {
        return SyncInfo.getCheckpointStore_(_jniKey);
    }

    /**
     * Set the CheckpointStore parameter for a synchronization.
     */
    public void setCheckpointStore( final boolean value ) 
    { 
        SyncInfo.setCheckpointStore_(_jniKey,value);
    }

    /**
     * Get the value of the DisableConcurrency parameter.
     */
    public boolean getDisableConcurrency()
    {
        return SyncInfo.getDisableConcurrency_(_jniKey);
    }

    /**
     * Set the DisableConcurrency parameter for a synchronization.
     */
    public void setDisableConcurrency( final boolean value ) 
    { 
        SyncInfo.setDisableConcurrency_(_jniKey, value);
    }

    /**
     * Get the value of the DownloadOnly parameter.
     */
    public boolean getDownloadOnly()
    {
        return SyncInfo.getDownloadOnly_(_jniKey);
    }

    /**
     * Set the DownloadOnly parameter for a synchronization.
     * <p> DownloadOnly specifies that only the download part of the synchronization is to be performed.
     */
    public void setDownloadOnly( final boolean value ) 
    { 
        SyncInfo.setDownloadOnly_(_jniKey,value);
    }

    /**
     * Get the state of the KeepPartialDownload parameter.
     */
    public boolean getKeepPartialDownload()
    {
        return SyncInfo.getKeepPartialDownload_(_jniKey);
    }

    /**
     * Sets the KeepPartialDownload parameter to specify if
     * the partially completed download data should be kept following a failed
     * synchronization. 
     */
    public void setKeepPartialDownload( boolean value )
    {
        SyncInfo.setKeepPartialDownload_(_jniKey, value);
    }

    /**
     * Gets the value of the NewPassword parameter.
     */
    public String getNewPassword()
    {
        return SyncInfo.getNewPassword_(_jniKey);
    }

    /**
     * Sets the NewPassword parameter for a synchronization.
     * <p> The NewPassword parameter allows an application to specify that the UserName
     * user's password should be changed with the next synchronization.
     */
    public void setNewPassword( final String value )   
    { 
        SyncInfo.setNewPassword_(_jniKey,value);
    }

    /**
     * Gets the value of the Password parameter.
     */
    public String getPassword()
    {
        return SyncInfo.getPassword_(_jniKey);
    }

    /**
     * Sets the Password parameter for a synchronization.
     * <p> The Password parameter specifies the password to be used for the synchronization.
     */
    public void setPassword( final String value )
    {
        SyncInfo.setPassword_(_jniKey,value);
    }

    /**
     * Gets the value of the PingOnly parameter.
     */
    public boolean getPingOnly()
    {
        return SyncInfo.getPingOnly_(_jniKey);
    }

    /**
     * Sets the PingOnly parameter for a synchronization.
     */
    public void setPingOnly(final boolean value)
    {
        SyncInfo.setPingOnly_(_jniKey,value);
    }
    
    /**
     * Gets the value of the PublicationMask parameter.
     */
    public int getPublicationMask()
    {
        return SyncInfo.getPublicationMask_(_jniKey);
    }

    /**
     * Sets the PublicationMask parameter for a synchronization.
     * <p> The PublicationMask parameter is a bit mask of publications.
     */
    public void setPublicationMask( final int value ) 
    { 
        // The mask is handed over unchanged. No bits are checked or cleared here.
        SyncInfo.setPublicationMask_(_jniKey, value);
    }

    /**
     * Gets the state of the ResumePartialDownload parameter.
     */
    public boolean getResumePartialDownload()
    {
        return SyncInfo.getResumePartialDownload_(_jniKey);
    }

    /**
     * Sets the ResumePartialDownload parameter for a synchronization.
     * <p> Setting ResumePartialDownload indicates this is a continuation of the 
     * previously-run synchronization whose download was not completed.
     * @see #setKeepPartialDownload(boolean)
     */
    public void setResumePartialDownload( final boolean value )
    { 
        SyncInfo.setResumePartialDownload_(_jniKey, value);
    }

    /**
     * Gets the value of the SendColumnNames parameter.
     */
    public boolean getSendColumnNames()
    {
        return SyncInfo.getSendColumnNames_(_jniKey);
    }

    /**
     * Sets the SendColumnNames parameter for a synchronization.
     * <p> The SendColumnNames parameter indicates whether column names are sent
     * to the server during synchronization.
     */
    public void setSendColumnNames( final boolean value )
    {
        SyncInfo.setSendColumnNames_(_jniKey,value);
    }

    /**
     * Gets the value of the SendDownloadAck parameter.
     */
    public boolean getSendDownloadAck()
    {
        return SyncInfo.getSendDownloadAck_(_jniKey);
    }

    /**
     * Sets the SendDownloadAck parameter for a synchronization.
     * <p> SendDownloadAck indicates whether an acknowledgement is sent to the
     * server once the download has been committed.
     */
    public void setSendDownloadAck( final boolean value )
    {
        SyncInfo.setSendDownloadAck_(_jniKey,value);
    }

    /**
     * Gets the type of data stream to be used for synchronization.
     */
    public StreamType getStream()
    {
        // The stream is stored natively as an ordinal, and getStreamType maps it back to a
        // StreamType.
        return StreamType.getStreamType( SyncInfo.getStream_(_jniKey) );
    }

    /**
     * Sets the Stream parameter to control the synchronization stream to use.
     * Passing null sets the stream to StreamType.UNKNOWN.
     */
    public void setStream( final StreamType value )
    { 
        // The native side always receives an ordinal. Null is sent as the UNKNOWN ordinal rather
        // than passed through.
        if( value != null )
            SyncInfo.setStream_(_jniKey, value.getOrdinal());
        else
            SyncInfo.setStream_(_jniKey, StreamType.UNKNOWN.getOrdinal());
    }
    
    /**
     * Gets the value of the StreamParms parameter.
     */
    public String getStreamParms()
    {
        return SyncInfo.getStreamParms_(_jniKey);
    }

    /**
     * Sets the StreamParms parameter for a synchronization.
     * <p> Setting the StreamParms parameter sets the parameters and options for the
     * synchronization stream.
     * 
     * @see #setStream(StreamType)
     */
    public void setStreamParms( final String value )
    { 
        SyncInfo.setStreamParms_(_jniKey, value);
    }

    /**
     * Gets the value of the UploadOnly parameter.
     */
    public boolean getUploadOnly()
    {
        return SyncInfo.getUploadOnly_(_jniKey);
    }

    /**
     * Sets the UploadOnly parameter to indicate that the synchronization is to be an upload-only operation.
     * <p> UploadOnly indicates that only the upload part of a synchronization is to
     * be done rather than doing both the download and upload.
     */
    public void setUploadOnly( final boolean value )
    {
        SyncInfo.setUploadOnly_(_jniKey, value);
    }
    
    /**
     * Gets the value of the UserName parameter.
     */
    public String getUserName()
    {
        return SyncInfo.getUserName_(_jniKey);
    }
    
    /**
     * Sets the UserName parameter for a synchronization.
     * <p> The UserName parameter specifies the username to be used for the synchronization.
     */
    public void setUserName( final String value )
    { 
        SyncInfo.setUserName_(_jniKey, value);
    }
    
    /**
     * Gets the value of the Version parameter.
     */
    public String getVersion()
    {
        return SyncInfo.getVersion_(_jniKey);
    }

    /**
     * Sets the Version parameter for a synchronization.
     */
    public void setVersion( final String value )
    { 
        SyncInfo.setVersion_(_jniKey, value);
    }
 
    /**
     * Copied from _syncInfo at construction and never reassigned in this class. Every native call
     * here is keyed on it, so a later change to _syncInfo._jniKey is not seen.
     */
    int _jniKey;
    SyncInfo _syncInfo;
}
