/*
 * Outcome of a download. Either the file was not found or the network failed, and both false means
 * success.
 */
package result;

public class DownloadResult {

    public boolean notFound;

    public boolean networkError;

    public DownloadResult(boolean notFound, boolean networkError) {
        this.notFound = notFound;
        this.networkError = networkError;
    }
}
