// Stand-in for the platform API client with scopes: it needs sign-in when it has required scopes.
package gmsclient;

import java.util.Set;

public class ScopedClient extends BaseClient {

    public Set requiredScopes;

    public ScopedClient(Set requiredScopes) {
        this.requiredScopes = requiredScopes;
    }

    @Override
    public boolean requiresSignIn() {
        return !requiredScopes.isEmpty();
    }
}
