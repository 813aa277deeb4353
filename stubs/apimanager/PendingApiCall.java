// Replaces the platform API manager's pending call, which has nothing to do when it runs.
package apimanager;

public class PendingApiCall {
}
