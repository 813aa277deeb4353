// Replaces the ad engine's metrics recorder.
package adsengine;

public final class Metrics {

    public static void recordElapsed(MetricsSink sink, String name, long elapsed) {
        sink.values.put(name, elapsed);
    }
}
