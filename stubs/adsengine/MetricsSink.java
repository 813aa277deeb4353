// Replaces the ad engine's metrics sink: the metrics recorded into it, by name.
package adsengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetricsSink {

    public final Map values = new ConcurrentHashMap();
}
