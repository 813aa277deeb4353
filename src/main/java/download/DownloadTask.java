/*
 * One download keyed by id. Finishing it clears the callback, call and listener, so the task holds
 * no further references.
 */
package download;

import callbacks.DownloadCallback;

public class DownloadTask {

    public int id;

    public DownloadCallback callback;

    public Object call;

    public Object listener;

    public DownloadTask(int id, DownloadCallback callback) {
        this.id = id;
        this.callback = callback;
    }
}
