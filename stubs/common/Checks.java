// Replaces the common library's logging and precondition helpers.
package common;

import android.util.Log;

/**
 * Logs under the tag "Ads" and throws NullPointerException for a null argument.
 */
public final class Checks {

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static Object checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("null reference");
        }
        return object;
    }
}
