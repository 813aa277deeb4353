// Replaces the platform API manager's handler for one client's connection.
package apimanager;

import api.ApiClient;

import gmsclient.AccountAccessor;

import java.util.Set;

import status.ConnectionResult;

/**
 * Keeps one client's connection fields; a failure is only passed to the manager's connection for
 * its key, and dropped when none is registered.
 */
public class ConnectionHandler {

    public ApiManager manager;

    public Object apiKey;

    public ApiClient client;

    public boolean connected;

    public AccountAccessor accountAccessor;

    public Set scopes;

    public ConnectionHandler(ApiManager manager, Object apiKey, ApiClient client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    public void onConnectionFailed(ConnectionResult result) {
        ApiConnection connection = (ApiConnection) manager.connections.get(apiKey);
        if (connection != null) {
            connection.handleFailure(result, null);
        }
    }
}
