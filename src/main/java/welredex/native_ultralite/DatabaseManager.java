/*
 * Loads the native runtime when the class is first initialized, creates databases from schema
 * parameters, and formats every package error message from a resource bundle keyed by error code.
 * createDatabase calls schemaParms.update() before passing its key to the native call, then wraps
 * the returned key in a Connection.
 */
package welredex.native_ultralite;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Entry point of the runtime: makes the text of every SQLException that the package raises.
 */
public class DatabaseManager {
    
    static {
        System.loadLibrary("dbruntime");
    }
    
    /**
     * Does nothing itself: calling it runs this class's initializer, which loads the runtime
     * library once, before any native of the package runs.
     */
    static void loadRuntime() {
    }
    
    /**
     * Creates a database from the schema that schemaParms name and returns the open connection to
     * it. A schema file that can't be read raises -951, a line it doesn't understand -131.
     */
    public static Connection createDatabase(final SchemaParms schemaParms) throws SQLException {
        // update runs before the native call, which gets the parms only through
        // schemaParms._jniKey; a failing native call throws before any Connection exists.
        schemaParms.update();
        return new Connection(createDatabase_(schemaParms._jniKey));
    }
    
    private static native int createDatabase_(final int parmsKey) throws SQLException;
    
    /**
     * Looks the code up in SQLCodeBundle, written as a decimal string, and fills {0}, {1} and {2}
     * with the three parms. An unknown code throws MissingResourceException.
     */
    public static String getSQLMsg(final int code, final String parm1, final String parm2, final String parm3) {
        // getBundle uses the default locale, so the exact text depends on the bundle it picks; for
        // example, code -141 looks up key "-141" and {0} receives the table name.
        final String text = ResourceBundle.getBundle(SQLCodeBundle.class.getName()).getString(Integer.toString(code));
        return MessageFormat.format(text, parm1, parm2, parm3);
    }
}
