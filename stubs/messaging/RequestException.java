// Replaces the messenger IPC client's request failure.
package messaging;

public class RequestException extends Exception {

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
