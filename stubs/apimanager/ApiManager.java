// Replaces the platform API manager: the connection of each API, by its key.
package apimanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiManager {

    public final Map connections = new ConcurrentHashMap();
}
