// Replaces the sign-in service's response.
package signinapi;

import gmsclient.ResolveAccountResponse;

import status.ConnectionResult;

/**
 * Holds a connection result and a resolve-account response as given.
 */
public class SignInResponse {

    public ConnectionResult connectionResult;

    public ResolveAccountResponse resolveAccountResponse;

    public SignInResponse(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }
}
