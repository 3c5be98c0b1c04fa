/*
 * Holds one snapshot of a synchronization's progress: a state code, table counters, sent and
 * received byte and row counts, the parameter and result objects, and an SQL code. Only code in
 * this package can construct one, and values come out through getters alone, so a snapshot's
 * fields do not change after construction.
 */
package welredex.native_ultralite;

public class SyncProgressData
{
	/**
	 * State codes run from 0 to 15 with no gaps; the constructor stores any short it is given, and
	 * these constants let callers compare it.
	 */
	public static final short STATE_STARTING = 0;
	public static final short STATE_CONNECTING = 1;
	public static final short STATE_SENDING_HEADER = 2;
	public static final short STATE_SENDING_TABLE = 3;
	public static final short STATE_SENDING_DATA = 4;
	public static final short STATE_FINISHING_UPLOAD = 5;
	public static final short STATE_RECEIVING_UPLOAD_ACK = 6;
	public static final short STATE_RECEIVING_TABLE = 7;
	public static final short STATE_RECEIVING_DATA = 8;
	public static final short STATE_COMMITTING_DOWNLOAD = 9;
	public static final short STATE_SENDING_DOWNLOAD_ACK = 10;
	public static final short STATE_DISCONNECTING = 11;
	public static final short STATE_DONE = 12;
	public static final short STATE_ERROR = 13;
	public static final short STATE_ROLLING_BACK_DOWNLOAD = 14;
	public static final short STATE_CANCELLED = 15;
    
	private short state;
	private int tableTotal;
	private int tableCount;
	private int tableIndex;
	/**
	 * Byte totals are long, while the insert, update and delete counts are int.
	 */
	private long sentBytes;
	private int sentInserts;
	private int sentUpdates;
	private int sentDeletes;
	private long receivedBytes;
	private int receivedInserts;
	private int receivedUpdates;
	private int receivedDeletes;
    /**
     * These keep the references passed to the constructor, so later changes made through those
     * objects show here; SyncParms also reads each value through its key on every get call.
     */
    private SyncParms syncParms;
    private SyncResult syncResult;
	private int sqlCode;
    
	/**
	 * Arguments are assigned to fields in declaration order; swapping two adjacent int arguments
	 * at a call site still compiles, so callers must keep this order.
	 */
	SyncProgressData( short state,
			int tableTotal,
			int tableCount,
			int tableIndex,
			long sentBytes,
			int sentInserts,
			int sentUpdates,
			int sentDeletes,
			long receivedBytes,
			int receivedInserts,
			int receivedUpdates,
			int receivedDeletes, 
            SyncParms syncParms, 
            SyncResult syncResult,
            int sqlCode
            )
	{
		this.state = state;
		this.tableTotal = tableTotal;
		this.tableCount = tableCount;
		this.tableIndex = tableIndex;
		this.sentBytes = sentBytes;
		this.sentInserts = sentInserts;
		this.sentUpdates = sentUpdates;
		this.sentDeletes = sentDeletes;
		this.receivedBytes = receivedBytes;
		this.receivedInserts = receivedInserts;
		this.receivedUpdates = receivedUpdates;
		this.receivedDeletes = receivedDeletes;
        this.syncParms = syncParms;
        this.syncResult = syncResult;
        this.sqlCode = sqlCode;
	}

    /**
     * All getters are final, so a subclass cannot change what a snapshot reports.
     */
    public final short getState() { return state; }
	public final int getTableTotal() { return tableTotal; }
	public final int getTableCount() { return tableCount; }
	public final int getTableIndex() { return tableIndex; }
	public final long getSentBytes() { return sentBytes; }
	public final int getSentInserts() { return sentInserts; }
	public final int getSentUpdates() { return sentUpdates; }
	public final int getSentDeletes() { return sentDeletes; }
	public final long getReceivedBytes() { return receivedBytes; }
	public final int getReceivedInserts() { return receivedInserts; }
	public final int getReceivedUpdates() { return receivedUpdates; }
	public final int getReceivedDeletes() { return receivedDeletes; }
	public final SyncResult getSyncResult() { return syncResult; }
	public final SyncParms getSyncParms() { return syncParms; }
	/**
	 * The getter is spelled getSQLCode, though the field is sqlCode.
	 */
	public final int getSQLCode() { return sqlCode; }
}
