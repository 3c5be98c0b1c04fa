/*
 * Names the SQL column type codes 1 through 18 as short constants and maps any short code back to
 * a printable name, with a fallback name for codes outside the table.
 */
package welredex.native_ultralite;

public final class SQLType {
    
    /**
     * Code 0 is package-private and is named BAD_INDEX in _names.
     */
    static final short BAD_INDEX    = 0;
    public static final short S_LONG     = 1;
    public static final short U_LONG     = 2;
    public static final short S_SHORT    = 3;
    public static final short U_SHORT    = 4;
    public static final short S_BIG      = 5;
    public static final short U_BIG      = 6;
    public static final short TINY       = 7;
    public static final short BIT        = 8;
    public static final short TIMESTAMP  = 9;
    public static final short DATE       = 10;
    public static final short TIME       = 11;
    public static final short DOUBLE     = 12;
    public static final short REAL       = 13;
    public static final short NUMERIC    = 14;
    public static final short BINARY     = 15;
    public static final short CHAR       = 16;
    public static final short LONGVARCHAR       = 17;
    public static final short LONGBINARY       = 18;
    
    /**
     * One past the highest type code, and also the index of the BAD_SQL_TYPE fallback in _names,
     * which therefore has MAX_TYPE + 1 = 20 entries.
     */
    static final short MAX_TYPE    = 19;
    
    static final String _names[] = {
        "BAD_INDEX", "S_LONG", "U_LONG", "S_SHORT", "U_SHORT", "S_BIG", "U_BIG", "TINY", "BIT", "TIMESTAMP",
        "DATE", "TIME", "DOUBLE", "REAL", "NUMERIC", "BINARY", "CHAR","LONGVARCHAR", "LONGBINARY", "BAD_SQL_TYPE"};
    
    public static final String toString(short type) {
        // An in-range code indexes _names directly: toString(12) gives DOUBLE and toString(0)
        // gives BAD_INDEX, while toString(19) or toString(-1) gives BAD_SQL_TYPE.
        if(type >= 0 && type < MAX_TYPE) {
            return _names[type];
        } else {
            return _names[MAX_TYPE];
        }
    }
}
