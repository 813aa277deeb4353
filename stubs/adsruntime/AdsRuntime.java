// Replaces the ad runtime's shared parts: its clock and its error reporter (a stand-in).
package adsruntime;

import adsengine.ErrorReporter;

public final class AdsRuntime {

    public static final AdsRuntime instance = new AdsRuntime();

    public final Clock clock = new Clock();

    public final ErrorReporter errorReporter = new ErrorReporter();
}
