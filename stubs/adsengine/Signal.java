// Replaces the ad engine's signal, which the app only queues.
package adsengine;

public class Signal {
}
