// Replaces the platform API library's resolve-account response.
package gmsclient;

import android.os.IBinder;

import status.ConnectionResult;

/**
 * Holds a connection result and an account accessor binder as given.
 */
public class ResolveAccountResponse {

    public ConnectionResult connectionResult;

    public IBinder accountAccessorBinder;

    public ResolveAccountResponse(ConnectionResult connectionResult, IBinder accountAccessorBinder) {
        this.connectionResult = connectionResult;
        this.accountAccessorBinder = accountAccessorBinder;
    }
}
