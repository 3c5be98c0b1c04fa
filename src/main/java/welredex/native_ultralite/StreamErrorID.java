/*
 * Typesafe set of stream identifiers, each a shared constant that pairs a name with a short code
 * from 0 to 24. get maps a code to its constant, or builds a fresh instance named unknown(n) when
 * the code is out of range. equals compares codes only, so a constant is equal to any object built
 * with its code.
 */
package welredex.native_ultralite;

public final class StreamErrorID {
    
    private String _name;
    private short _code;
    
    public static final StreamErrorID TCPIP = new StreamErrorID("TCPIP",(short)0);
    public static final StreamErrorID SERIAL = new StreamErrorID("SERIAL",(short)1);
    public static final StreamErrorID FAKE = new StreamErrorID("FAKE",(short)2);
    public static final StreamErrorID PALM_CONDUIT = new StreamErrorID("PALM_CONDUIT",(short)3);
    public static final StreamErrorID PALM_SS = new StreamErrorID("PALM_SS",(short)4);
    public static final StreamErrorID NETTECH = new StreamErrorID("NETTECH",(short)5);
    public static final StreamErrorID RIMBB = new StreamErrorID("RIMBB",(short)6);
    public static final StreamErrorID HTTP = new StreamErrorID("HTTP",(short)7);
    public static final StreamErrorID HTTPS = new StreamErrorID("HTTPS",(short)8);
    public static final StreamErrorID DH_CAST = new StreamErrorID("DH_CAST",(short)9);
    public static final StreamErrorID SECURE = new StreamErrorID("SECURE",(short)10);
    public static final StreamErrorID CERTICOM = new StreamErrorID("CERTICOM",(short)11);
    public static final StreamErrorID JAVA_CERTICOM = new StreamErrorID("JAVA_CERTICOM",(short)12);
    public static final StreamErrorID CERTICOM_SSL = new StreamErrorID("CERTICOM_SSL",(short)13);
    public static final StreamErrorID CERTICOM_TLS = new StreamErrorID("CERTICOM_TLS",(short)14);
    public static final StreamErrorID WIRESTRM = new StreamErrorID("WIRESTRM",(short)15);
    public static final StreamErrorID WIRELESS = new StreamErrorID("WIRELESS",(short)16);
    public static final StreamErrorID REPLAY = new StreamErrorID("REPLAY",(short)17);
    public static final StreamErrorID STRM = new StreamErrorID("STRM",(short)18);
    public static final StreamErrorID UDP = new StreamErrorID("UDP", (short)19);
    public static final StreamErrorID EMAIL = new StreamErrorID("EMAIL", (short)20);
    public static final StreamErrorID FILE = new StreamErrorID("FILE", (short)21);
    public static final StreamErrorID ACTIVESYNC = new StreamErrorID("ACTIVESYNC", (short)22);
    public static final StreamErrorID RSA_TLS = new StreamErrorID("RSA_TLS", (short)23);
    public static final StreamErrorID JAVA_RSA = new StreamErrorID("JAVA_RSA", (short)24);
    
    /**
     * The order must match the codes, because get uses the code as the array index: position 7
     * holds HTTP, whose code is 7. A new constant needs the next code and must be appended at the
     * end.
     */
    private static final StreamErrorID[] _values = {
        TCPIP, SERIAL, FAKE, PALM_CONDUIT, PALM_SS, NETTECH,
        RIMBB, HTTP, HTTPS, DH_CAST, SECURE, CERTICOM,
        JAVA_CERTICOM, CERTICOM_SSL, CERTICOM_TLS, WIRESTRM,
        WIRELESS, REPLAY, STRM, UDP, EMAIL, FILE, ACTIVESYNC, RSA_TLS, JAVA_RSA
    };
    
    public final String toString() {
        return _name;
    }
    
    public final boolean equals(Object o) {
        if((o == null) || (!(o instanceof StreamErrorID))) {
            return false;
        } else {
            // Names are ignored here, so two unknown(30) instances returned by separate get calls
            // are equal, since each carries code 30.
            return((StreamErrorID)o)._code == this._code;
        }
    }
    
    /* internal use only */
    final static StreamErrorID get(short code) {
        // For example, get((short)7) returns the shared HTTP constant, while get((short)-1) and
        // get((short)25) each return a new object named unknown(-1) or unknown(25).
        if((code < 0) || (code >= _values.length)) {
            return new StreamErrorID(new StringBuffer("unknown(").append(code).append(")").toString(), code);
        }
        return _values[code];
    }
    
    /**
     * The constructor is private, so the only instances are the constants above and those that get
     * creates for codes outside 0 to 24.
     */
    private StreamErrorID(String name, short code) {
        _name = name;
        _code = code;
    }
}
