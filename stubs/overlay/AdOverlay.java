// Stand-in for the ad library's full-screen overlay: the activity it shows in.
package overlay;

import android.app.Activity;

public class AdOverlay {

    public Activity activity;

    public AdOverlay(Activity activity) {
        this.activity = activity;
    }
}
