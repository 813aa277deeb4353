// Replaces the ad engine's flag: a setting.
package adsengine;

public final class Flag {
}
