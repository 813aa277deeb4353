// Replaces the platform API library's client interface.
package api;

public interface ApiClient {

    boolean requiresSignIn();
}
