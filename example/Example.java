/*
 * Builds a database from the schema file path given as the first argument, then prints what the
 * schema records for the customer table. For each listed column it prints the default,
 * nullability, global autoincrement partition and timestamp default; it then prints every index
 * name and whether a primary key, an index for name and the sales publication exist. Next it sets
 * and reads back this connection's synchronization user, stream and authentication parms, prints
 * the code and text of an SQLException, and closes the connection.
 */
import java.sql.SQLException;

import welredex.native_ultralite.Connection;
import welredex.native_ultralite.DatabaseManager;
import welredex.native_ultralite.SchemaParms;
import welredex.native_ultralite.StreamType;
import welredex.native_ultralite.SyncParms;
import welredex.native_ultralite.TableSchema;

/** Creates a database from the schema file named on the command line and shows its table. */
public class Example {
    public static void main(final String[] args) throws SQLException {
        final SchemaParms schemaParms = new SchemaParms();
        // args[0] must be present; with no argument this line throws
        // ArrayIndexOutOfBoundsException.
        schemaParms.schemaOnDesktop = args[0];
        final Connection conn = DatabaseManager.createDatabase(schemaParms);

        final TableSchema table = conn.getTableSchema("customer");
        System.out.println("table " + table.getName());
        for(final String column : new String[] {"id", "name", "city", "created"}) {
            System.out.println("  column " + column + " default " + table.getColumnDefaultValue(column)
                + (table.isColumnNullable(column) ? "" : ", not null")
                + (table.isColumnGlobalAutoIncrement(column)
                    ? ", global autoincrement, partition " + table.getColumnPartitionSize(column) : "")
                + (table.isColumnCurrentTimestamp(column) ? ", current timestamp" : ""));
        }
        // Index numbers start at 1 and run through getIndexCount inclusive.
        for(int n = 1; n <= table.getIndexCount(); n++) {
            System.out.println("  index " + table.getIndexName(n));
        }
        System.out.println("primary key found: " + (table.getPrimaryKey() != null));
        System.out.println("optimal index for name found: " + (table.getOptimalIndex("name") != null));
        System.out.println("in publication sales: " + table.isInPublication("sales"));

        final SyncParms syncParms = conn.getSyncParms();
        syncParms.setUserName("alice");
        syncParms.setStream(StreamType.HTTP);
        syncParms.setAuthenticationParms(new String[] {"token"});
        System.out.println("sync user " + syncParms.getUserName() + ", stream " + syncParms.getStream()
            + ", auth parms " + syncParms.getAuthenticationParms().length);

        try {
            // A null column name is expected to raise SQLException; the catch prints its code and
            // the text built by DatabaseManager.getSQLMsg.
            table.isColumnNullable(null);
        } catch(SQLException e) {
            System.out.println("error " + e.getErrorCode() + ": " + e.getMessage());
        }
        conn.close();
    }
}
