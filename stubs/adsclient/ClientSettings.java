// Replaces the ad client's settings: the value of each flag.
package adsclient;

import adsengine.Flags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientSettings {

    public static final ClientSettings instance = new ClientSettings();

    public final Map flags = new ConcurrentHashMap();

    private ClientSettings() {
        flags.put(Flags.CLICK_SIGNAL_APPENDER, false);
    }
}
