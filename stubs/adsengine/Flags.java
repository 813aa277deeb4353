// Replaces the ad engine's list of flags.
package adsengine;

public final class Flags {

    public static final Flag CLICK_SIGNAL_APPENDER = new Flag();
}
