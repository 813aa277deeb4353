/*
 * Shares one AdController across the app. It also wraps a signal in an already completed
 * SignalFuture for callers that expect a future.
 */
package helpers;

import ads.AdController;

import adsengine.Signal;
import adsengine.SignalFuture;

public final class AppHelpers {

    public static AdController adController = new AdController();

    public static SignalFuture toSignalFuture(Signal signal) {
        SignalFuture future = new SignalFuture();
        future.complete(signal);
        return future;
    }
}
