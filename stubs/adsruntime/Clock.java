// Replaces the ad runtime's clock; callers read it as SystemClock.elapsedRealtime().
package adsruntime;

public final class Clock {
}
