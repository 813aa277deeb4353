// Stand-in for the platform API client's link to the API broker, which is not rebuilt.
package gmsclient;

import android.util.Log;

import api.ApiClient;

import java.util.Set;

public class BaseClient implements ApiClient {

    public AccountAccessor accessor;

    public Set scopes;

    public boolean disconnected;

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    public void getRemoteService(AccountAccessor accessor, Set scopes) {
        this.accessor = accessor;
        this.scopes = scopes;
    }

    public void disconnectWithReason(String reason) {
        disconnected = true;
        Log.i("BaseClient", "Disconnected: " + reason);
    }

    public void disconnect() {
        disconnectWithReason("disconnect() called");
    }
}
