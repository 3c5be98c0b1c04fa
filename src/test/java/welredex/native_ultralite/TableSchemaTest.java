/*
 * Opens a fresh database before each test from a two-table schema. It checks what TableSchema
 * reports for columns, indexes, the primary key, optimal indexes and publications, then every
 * error code, including the behavior after the connection is closed.
 */
package welredex.native_ultralite;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class TableSchemaTest {

    /**
     * Lines are table, column, index and publication entries in order; a column's default keyword
     * picks the flag tested below, and autoincrement(1000) sets a partition size of 1000.
     */
    static final String SCHEMA = String.join("\n",
        "table Orders upload_unchanged_rows",
        "column id not null default autoincrement",
        "column gid default global autoincrement(1000)",
        "column gid2 default GLOBAL AUTOINCREMENT",
        "column created default current timestamp",
        "column at default current time",
        "column on default current date",
        "column uuid default newid()",
        "column note default none",
        "column plain",
        "index pk primary id",
        "index by_created created id",
        "index by_note note",
        "table Other",
        "column x",
        "publication pub orders",
        "publication empty other",
        "");

    @TempDir
    Path dir;

    Connection conn;
    TableSchema orders;

    @BeforeEach
    void open() throws Exception {
        conn = RuntimeTest.createDatabase(dir.resolve("t.schema"), SCHEMA);
        // Lookup ignores case, while getName returns the declared Orders.
        orders = conn.getTableSchema("ORDERS");
    }

    @Test
    void tableSchema() throws Exception {
        assertEquals("Orders", orders.getName());
        assertEquals("autoincrement", orders.getColumnDefaultValue("id"));
        assertNull(orders.getColumnDefaultValue("plain"));
        assertFalse(orders.isColumnNullable("id"));
        assertTrue(orders.isColumnNullable("gid"));
        assertTrue(orders.isColumnAutoIncrement("ID"));
        assertFalse(orders.isColumnAutoIncrement("gid"));
        assertTrue(orders.isColumnGlobalAutoIncrement("gid"));
        assertTrue(orders.isColumnGlobalAutoIncrement("gid2"));
        assertFalse(orders.isColumnGlobalAutoIncrement("id"));
        assertEquals(1000, orders.getColumnPartitionSize("gid"));
        // Global autoincrement without a size, and a column that isn't global autoincrement, both
        // give partition size 0.
        assertEquals(0, orders.getColumnPartitionSize("gid2"));
        assertEquals(0, orders.getColumnPartitionSize("note"));
        assertTrue(orders.isColumnCurrentTimestamp("created"));
        assertFalse(orders.isColumnCurrentTimestamp("at"));
        assertTrue(orders.isColumnCurrentTime("at"));
        assertTrue(orders.isColumnCurrentDate("on"));
        assertTrue(orders.isColumnNewUUID("uuid"));
        assertFalse(orders.isColumnNewUUID("note"));

        // Indexes are numbered from 1 in declaration order; number 4 raises -689 below.
        assertEquals(3, orders.getIndexCount());
        assertEquals("pk", orders.getIndexName(1));
        assertEquals("by_created", orders.getIndexName(2));
        assertEquals("by_note", orders.getIndexName(3));
        final int pk = orders.getIndex("PK")._jniKey;
        final int byCreated = orders.getIndex("by_created")._jniKey;
        assertNotEquals(pk, byCreated);
        assertSame(conn, orders.getPrimaryKey()._conn);
        assertEquals(pk, orders.getPrimaryKey()._jniKey);
        // Each column here maps to the index it comes first in: id picks pk, created picks
        // by_created, note picks by_note.
        assertEquals(pk, orders.getOptimalIndex("id")._jniKey);
        assertEquals(byCreated, orders.getOptimalIndex("created")._jniKey);
        assertEquals(orders.getIndex("by_note")._jniKey, orders.getOptimalIndex("NOTE")._jniKey);

        final TableSchema other = conn.getTableSchema("Other");
        // pub lists orders, so only Orders is in it; empty lists only other.
        assertTrue(orders.isInPublication("Pub"));
        assertFalse(other.isInPublication("pub"));
        assertFalse(orders.isInPublication("empty"));
        assertTrue(orders.getUploadUnchangedRows());
        assertFalse(other.getUploadUnchangedRows());
        assertTrue(orders.isNeverSynchronized());
    }

    /**
     * Checks code and text together; only the first message parameter is compared, and the others
     * are null.
     */
    static void assertSQL(final int code, final String parm, final Executable call) {
        final SQLException e = assertThrows(SQLException.class, call);
        assertEquals(code, e.getErrorCode());
        assertEquals(DatabaseManager.getSQLMsg(code, parm, null, null), e.getMessage());
    }

    @Test
    void errorPaths() throws Exception {
        assertSQL(-760, null, () -> orders.getColumnDefaultValue(null));
        assertSQL(-143, "missing", () -> orders.isColumnNullable("missing"));
        assertSQL(-143, "missing", () -> orders.getOptimalIndex("missing"));
        assertSQL(-183, "missing", () -> orders.getIndex("missing"));
        // plain has no index, so -183 with no parameter, unlike a missing column, which gives -143
        // with its name.
        assertSQL(-183, null, () -> orders.getOptimalIndex("plain"));
        // Other declares no primary index.
        assertSQL(-118, null, () -> conn.getTableSchema("other").getPrimaryKey());
        assertSQL(-689, null, () -> orders.getIndexName(4));
        assertSQL(-141, "missing", () -> conn.getTableSchema("missing"));
        assertSQL(-280, "nopub", () -> orders.isInPublication("nopub"));

        // After close, name lookups raise -908 naming TableSchema, getIndexCount returns 0 instead
        // of throwing, and the connection can no longer find Orders.
        conn.close();
        assertSQL(-908, "TableSchema", () -> orders.getName());
        assertEquals(0, orders.getIndexCount());
        assertSQL(-141, "Orders", () -> conn.getTableSchema("Orders"));
    }
}
