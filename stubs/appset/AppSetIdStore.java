// Replaces the app set library's store: the app set ID and its times, in shared preferences.
package appset;

import android.content.Context;
import android.util.Log;

public class AppSetIdStore {

    public Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static void updateLastUsedTime(Context context) throws AppSetException {
        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit()
                .putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            Log.e("AppSet", "Failed to store app set ID last used time for App " + context.getPackageName());
            throw new AppSetException("Failed to store the app set ID last used time.");
        }
    }
}
