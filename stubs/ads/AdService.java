// Stand-in for the remote ad service, which is not rebuilt: it keeps the request.
package ads;

import android.os.Bundle;
import android.os.RemoteException;

public class AdService {

    public Bundle lastRequest;

    public void loadAd(Bundle request) throws RemoteException {
        lastRequest = request;
    }
}
