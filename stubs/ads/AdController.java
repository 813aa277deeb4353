// Stand-in for the ad service's interstitial ads, which are not rebuilt: it logs the activity it shows over.
package ads;

import android.app.Activity;
import android.util.Log;

public class AdController {

    public void showInterstitial(Activity activity) {
        Log.i("AdController", "Showing interstitial over " + activity);
    }
}
