// Stand-in for the ad server's ping, which is not rebuilt: it logs the URL.
package adsengine;

import android.util.Log;

import java.util.Map;

public class UrlPinger {

    public void ping(String url, Map headers) {
        Log.i("UrlPinger", url);
    }
}
