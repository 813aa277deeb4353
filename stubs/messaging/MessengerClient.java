// Replaces the messenger IPC client: the executor its connections run their work on.
package messaging;

import java.util.concurrent.ScheduledExecutorService;

public class MessengerClient {

    public ScheduledExecutorService executor;

    public MessengerClient(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
