package welredex.native_ultralite;

/**
 * Result of a synchronization, handed on by SyncProgressData.
 */
public class SyncResult {
}
