/*
 * Checks error text formatting, SQL type names and stream error id lookup, including how unknown
 * codes are named and compared.
 */
package welredex.native_ultralite;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CodesTest {

    @Test
    void messagesFillTheirArguments() {
        assertEquals("L\"index \"pk\" est introuvable", DatabaseManager.getSQLMsg(-183, "pk", null, null));
        assertEquals("Il existe une erreur de syntaxe pr\u00e8s de \"x\" 3", DatabaseManager.getSQLMsg(-131, "x", "3", null));
        assertEquals("Identificateur SQL incorrect", DatabaseManager.getSQLMsg(-760, null, null, null));
    }

    @Test
    void typeNames() {
        assertEquals("CHAR", SQLType.toString(SQLType.CHAR));
        // Code 0 is named BAD_INDEX, while 19 and -1 are both named BAD_SQL_TYPE.
        assertEquals("BAD_INDEX", SQLType.toString((short)0));
        assertEquals("BAD_SQL_TYPE", SQLType.toString((short)19));
        assertEquals("BAD_SQL_TYPE", SQLType.toString((short)-1));
    }

    @Test
    void streamErrorIds() {
        assertSame(StreamErrorID.HTTP, StreamErrorID.get((short)7));
        // An unknown code 25 yields an object named unknown(25) that equals a second lookup of 25
        // but none of the codes 0 to 24.
        final StreamErrorID unknown = StreamErrorID.get((short)25);
        assertEquals("unknown(25)", unknown.toString());
        assertEquals(unknown, StreamErrorID.get((short)25));
        for(short code = 0; code < 25; code++) {
            assertNotEquals(StreamErrorID.get(code), unknown);
        }
    }
}
