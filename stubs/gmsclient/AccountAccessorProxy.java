// Replaces the platform API library's account accessor for a binder in another process.
package gmsclient;

import android.os.IBinder;

public class AccountAccessorProxy implements AccountAccessor {

    private final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
