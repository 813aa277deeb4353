/*
 * Wraps the activity that a loading job shows its interstitial over.
 */
package app.task;

import android.app.Activity;

public class Screen {

    public Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }
}
