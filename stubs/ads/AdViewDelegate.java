// Stand-in for an ad view's loader, which is not rebuilt: it logs the request it is asked to load.
package ads;

import adsclient.AdRequestParcel;

import android.util.Log;

public class AdViewDelegate {

    public String adUnitId;

    public void load(AdRequestParcel request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before an ad is loaded.");
        }
        Log.i("AdViewDelegate", "Loading " + adUnitId + " for " + request.keywords);
    }
}
