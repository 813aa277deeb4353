// Replaces the platform API library's local account accessor: a Binder that is its own interface.
package gmsclient;

import android.os.Binder;
import android.os.IBinder;

public class AccountAccessorStub extends Binder implements AccountAccessor {

    public AccountAccessorStub() {
        attachInterface(this, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
