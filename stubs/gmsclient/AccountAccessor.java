// Replaces the platform API library's account accessor interface.
package gmsclient;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
