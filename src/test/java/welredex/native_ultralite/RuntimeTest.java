/*
 * Runs createDatabase against real schema files in a temporary directory. It checks what
 * SchemaParms record, the error codes and texts for unreadable or malformed schemas, and how
 * SyncParms store, read back and copy their values. Error texts are compared with
 * DatabaseManager.getSQLMsg instead of literal strings.
 */
package welredex.native_ultralite;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuntimeTest {

    @TempDir
    Path dir;

    /**
     * Writes the schema text to the file, overwriting it if present, and opens a database from it;
     * TableSchemaTest reuses it.
     */
    static Connection createDatabase(final Path file, final String schema) throws IOException, SQLException {
        Files.writeString(file, schema);
        final SchemaParms parms = new SchemaParms();
        parms.schemaOnDesktop = file.toString();
        return DatabaseManager.createDatabase(parms);
    }

    @Test
    void schemaParmsRecordWhatWasUsed() throws Exception {
        final Path file = Files.writeString(dir.resolve("s.schema"), "table t\n");
        final SchemaParms parms = new SchemaParms();
        // After creation an empty schemaOnCE is expected to read back as null, and parms used to
        // join the desktop path and additional parms with a semicolon, for example path +
        // ";page_size=4k".
        parms.schemaOnCE = "";
        parms.schemaOnDesktop = file.toString();
        parms.additionalParms = "page_size=4k";
        assertNull(parms.getParmsUsed());
        DatabaseManager.createDatabase(parms);
        assertNull(parms.schemaOnCE);
        assertEquals(file + ";page_size=4k", parms.getParmsUsed());
    }

    @Test
    void unreadableSchemaFile() throws Exception {
        final SchemaParms parms = new SchemaParms();
        // An empty path can't be read: -951 with no parameters, and getParmsUsed stays null after
        // the failure.
        parms.schemaOnDesktop = "";
        final SQLException e = assertThrows(SQLException.class, () -> DatabaseManager.createDatabase(parms));
        assertEquals(-951, e.getErrorCode());
        assertEquals(DatabaseManager.getSQLMsg(-951, null, null, null), e.getMessage());
        assertNull(parms.getParmsUsed());
    }

    @Test
    void schemaLinesTheFormatDoesNotHave() {
        final String[][] cases = {
            {"table t\n\n# note\nview v\n", "view", "4"},
            {"column c\n", "column", "1"},
            {"TABLE t\nColumn c NOT nul\n", "nul", "2"},
            {"table t\ncolumn c default\n", "default", "2"},
            {"table t\nindex i primary\n", "index", "2"},
            {"table t extra\n", "extra", "1"},
        };
        for(final String[] c : cases) {
            // The same file is rewritten each round, and the schema text is passed as the failure
            // message so a failing row names itself.
            final SQLException e = assertThrows(SQLException.class,
                () -> createDatabase(dir.resolve("bad.schema"), c[0]), c[0]);
            assertEquals(-131, e.getErrorCode());
            assertEquals(DatabaseManager.getSQLMsg(-131, c[1], c[2], null), e.getMessage(), c[0]);
        }
    }

    @Test
    void syncParmsReadBackAndCopy() throws Exception {
        final Connection conn = createDatabase(dir.resolve("a.schema"), "table t\n");
        final SyncParms parms = conn.getSyncParms();
        assertSame(parms, conn.getSyncParms());
        assertNull(parms.getAuthenticationParms());
        // A null element inside the array is expected to survive the round trip.
        parms.setAuthenticationParms(new String[] {"a", null, "c"});
        assertArrayEquals(new String[] {"a", null, "c"}, parms.getAuthenticationParms());
        parms.setCheckpointStore(true);
        parms.setDisableConcurrency(true);
        parms.setDownloadOnly(true);
        parms.setKeepPartialDownload(true);
        parms.setPingOnly(true);
        parms.setResumePartialDownload(true);
        parms.setSendColumnNames(true);
        parms.setSendDownloadAck(true);
        parms.setUploadOnly(true);
        parms.setNewPassword("new");
        parms.setPassword("pw");
        parms.setPublicationMask(5);
        parms.setStream(StreamType.HTTPS);
        parms.setStreamParms("host=localhost");
        parms.setUserName("user");
        parms.setVersion("v1");
        assertTrue(parms.getCheckpointStore() && parms.getDisableConcurrency() && parms.getDownloadOnly()
            && parms.getKeepPartialDownload() && parms.getPingOnly() && parms.getResumePartialDownload()
            && parms.getSendColumnNames() && parms.getSendDownloadAck() && parms.getUploadOnly());
        assertEquals("new", parms.getNewPassword());
        assertEquals("pw", parms.getPassword());
        assertEquals(5, parms.getPublicationMask());
        assertSame(StreamType.HTTPS, parms.getStream());
        assertEquals("host=localhost", parms.getStreamParms());
        assertEquals("v1", parms.getVersion());

        // A second database's parms start from defaults, so uploadOnly is false before the copy.
        final SyncParms copy = createDatabase(dir.resolve("b.schema"), "table t\n").getSyncParms();
        assertFalse(copy.getUploadOnly());
        copy.copyFrom(parms);
        // Changing the source after copyFrom must not reach the copy, which keeps the user,
        // authentication array, flags, stream and mask; setting a null stream reads back as
        // UNKNOWN.
        parms.setUserName("other");
        parms.setAuthenticationParms(null);
        parms.setStream(null);
        assertSame(StreamType.UNKNOWN, parms.getStream());
        assertNull(parms.getAuthenticationParms());
        assertEquals("user", copy.getUserName());
        assertArrayEquals(new String[] {"a", null, "c"}, copy.getAuthenticationParms());
        assertTrue(copy.getUploadOnly() && copy.getSendDownloadAck());
        assertSame(StreamType.HTTPS, copy.getStream());
        assertEquals(5, copy.getPublicationMask());
    }
}
