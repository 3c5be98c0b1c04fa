package welredex.native_ultralite;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Entry point of the runtime: makes the text of every SQLException that the package raises.
 */
public class DatabaseManager {
    
    /**
     * Looks the code up in SQLCodeBundle, written as a decimal string, and fills {0}, {1} and {2}
     * with the three parms. An unknown code throws MissingResourceException.
     */
    public static String getSQLMsg(final int code, final String parm1, final String parm2, final String parm3) {
        final String text = ResourceBundle.getBundle(SQLCodeBundle.class.getName()).getString(Integer.toString(code));
        return MessageFormat.format(text, parm1, parm2, parm3);
    }
}
