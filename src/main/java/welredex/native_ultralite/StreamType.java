/*
 * Enumerates stream types as fixed singleton instances, so identity comparison works, and maps a
 * stored ordinal back to its constant.
 */
package welredex.native_ultralite;

/**
 * Fixed set of synchronization stream types. Each constant's ordinal equals its index in _values.
 */
public final class StreamType {
    
    private String _name;
    private short _ordinal;
    
    public static final StreamType UNKNOWN = new StreamType("UNKNOWN", (short)0);
    public static final StreamType TCPIP = new StreamType("TCPIP", (short)1);
    public static final StreamType HTTP = new StreamType("HTTP", (short)2);
    public static final StreamType HTTPS = new StreamType("HTTPS", (short)3);
    
    /**
     * Must follow the constants: if it were declared earlier, static initialization would fill it
     * with nulls. Its order must match each constant's ordinal.
     */
    private static final StreamType[] _values = {
        UNKNOWN, TCPIP, HTTP, HTTPS
    };
    
    public final String toString() {
        return _name;
    }
    
    /* internal use only */
    final short getOrdinal() {
        return _ordinal;
    }
    
    /* internal use only: an ordinal that no constant has maps to UNKNOWN */
    final static StreamType getStreamType(final short ordinal) {
        // Out-of-range values fall back: 2 gives HTTP, while 4 or -1 gives UNKNOWN.
        if((ordinal < 0) || (ordinal >= _values.length)) {
            return UNKNOWN;
        }
        return _values[ordinal];
    }
    
    private StreamType(final String name, final short ordinal) {
        _name = name;
        _ordinal = ordinal;
    }
}
