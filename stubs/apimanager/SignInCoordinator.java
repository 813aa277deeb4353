// Replaces the platform API manager's sign-in coordinator: the handler, scopes and client of one sign-in.
package apimanager;

import java.util.Set;

public class SignInCoordinator {

    public ConnectionHandler connectionHandler;

    public Set scopes;

    public Object signInClient;

    public SignInCoordinator(ConnectionHandler connectionHandler, Set scopes, Object signInClient) {
        this.connectionHandler = connectionHandler;
        this.scopes = scopes;
        this.signInClient = signInClient;
    }
}
