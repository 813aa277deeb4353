// Stand-in for the ad engine's crash reporter, which is not rebuilt: it logs where and what.
package adsengine;

import adsruntime.AdsRuntime;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {

    public static ErrorReporter forContext(Context context) {
        return AdsRuntime.instance.errorReporter;
    }

    public void report(String where, Throwable error) {
        Log.w("ErrorReporter", where, error);
    }

    public void reportException(String where, Throwable error) {
        report(where, error);
    }
}
