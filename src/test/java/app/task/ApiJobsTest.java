/*
 * Checks the kinds of MultiTaskRunnable that drive API connections: 12 handles a connection
 * result, 13 a sign-in response and 14 a pending call. A ConnectionHandler finds its connection by
 * key in the manager's connections map. The helper registers the one shared ApiConnection under
 * "api", and failures are recorded there.
 */
package app.task;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;

import apimanager.ApiConnection;
import apimanager.ApiManager;
import apimanager.ConnectionHandler;
import apimanager.PendingApiCall;
import apimanager.SignInCoordinator;
import gmsclient.AccountAccessor;
import gmsclient.AccountAccessorProxy;
import gmsclient.AccountAccessorStub;
import gmsclient.BaseClient;
import gmsclient.ResolveAccountResponse;
import gmsclient.ScopedClient;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import signinapi.SignInResponse;
import status.ConnectionResult;

@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {

    private final ApiManager manager = new ApiManager();

    private final ApiConnection connection = new ApiConnection();

    /**
     * Every handler made here shares the test's connection, so each case reads the latest failure
     * from it.
     */
    private ConnectionHandler handler(ScopedClient client) {
        manager.connections.put("api", connection);
        return new ConnectionHandler(manager, "api", client);
    }

    @Test
    public void connectionResultFetchesTheServiceOrFails() {
        ScopedClient plain = new ScopedClient(Set.of());
        ConnectionHandler handler = handler(plain);
        // Status 0 counts as success. The handler becomes connected, and because no accessor or
        // scopes are set, the client gets a null accessor and an empty scope set.
        new MultiTaskRunnable(12, handler, new ConnectionResult(0)).run();
        assertTrue(handler.connected);
        assertNull(plain.accessor);
        assertEquals(Set.of(), plain.scopes);

        Set scopes = Set.of("profile");
        ScopedClient signIn = new ScopedClient(scopes);
        handler = handler(signIn);
        // When an accessor and scopes are set on the handler, the client must receive exactly
        // those objects.
        handler.accountAccessor = new AccountAccessorStub();
        handler.scopes = scopes;
        new MultiTaskRunnable(12, handler, new ConnectionResult(0)).run();
        assertSame(handler.accountAccessor, signIn.accessor);
        assertSame(scopes, signIn.scopes);

        ScopedClient refused = new ScopedClient(Set.of()) {
            @Override
            public void getRemoteService(AccountAccessor accessor, Set scopes) {
                throw new SecurityException("refused");
            }
        };
        // A SecurityException from getRemoteService must become a failure with status 10 and
        // disconnect the client.
        new MultiTaskRunnable(12, handler(refused), new ConnectionResult(0)).run();
        assertEquals(10, connection.failure.statusCode);
        assertTrue(refused.disconnected);

        ConnectionResult failed = new ConnectionResult(8);
        // A non-zero result, here 8, is recorded as the failure object itself.
        new MultiTaskRunnable(12, handler(plain), failed).run();
        assertSame(failed, connection.failure);

        // A handler whose key is not in the manager's map stays unconnected, even on success.
        handler = new ConnectionHandler(manager, "other", plain);
        new MultiTaskRunnable(12, handler, new ConnectionResult(0)).run();
        assertFalse(handler.connected);
    }

    @Test
    public void signInResponseHandsTheAccessorToTheHandler() {
        Set scopes = Set.of("profile");
        ScopedClient client = new ScopedClient(scopes);
        ConnectionHandler handler = handler(client);
        // In this connected case, the local accessor and the scopes must reach the client
        // directly.
        handler.connected = true;
        AccountAccessorStub local = new AccountAccessorStub();
        assertTrue(signIn(handler, scopes, new ConnectionResult(0), local));
        assertSame(local, client.accessor);
        assertSame(scopes, client.scopes);

        handler = handler(new ScopedClient(scopes));
        // For a plain Binder, the handler must end up holding an AccountAccessorProxy instead.
        assertTrue(signIn(handler, scopes, new ConnectionResult(0), new Binder()));
        assertTrue(handler.accountAccessor instanceof AccountAccessorProxy);

        // A failed account resolution with status 5 is recorded on the connection. The sign-in
        // client is disconnected in all three cases.
        assertTrue(signIn(handler, scopes, new ConnectionResult(5), null));
        assertEquals(5, connection.failure.statusCode);

        // Kind 14 runs with a null second argument and must not throw.
        new MultiTaskRunnable(14, new PendingApiCall(), null).run();
    }

    /** Runs kind 13 and tells whether the sign-in client was disconnected. */
    private static boolean signIn(ConnectionHandler handler, Set scopes, ConnectionResult resolved, IBinder binder) {
        // A fresh sign-in client for each call makes the return value reflect only this run.
        BaseClient signInClient = new BaseClient();
        // The outer result is success, and the resolved result and binder inside it carry the case
        // under test.
        SignInResponse response = new SignInResponse(new ConnectionResult(0), new ResolveAccountResponse(resolved, binder));
        new MultiTaskRunnable(13, new SignInCoordinator(handler, scopes, signInClient), response).run();
        return signInClient.disconnected;
    }
}
