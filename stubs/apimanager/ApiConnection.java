// Replaces the platform API manager's connection for one API: it keeps the API's failure.
package apimanager;

import android.util.Log;

import status.ConnectionResult;

public class ApiConnection {

    public ConnectionResult failure;

    public void handleFailure(ConnectionResult result, Exception exception) {
        failure = result;
        Log.w("ApiConnection", "Connection failed: " + result, exception);
    }
}
