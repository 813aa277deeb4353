/*
 * Bundles the adapter, row holder, downloaded file and book name that a finished download job
 * reads. Every field is an untyped Object.
 */
package callbacks;

public class DownloadCallback {

    public Object adapter;

    public Object holder;

    public Object file;

    public Object bookName;

    public DownloadCallback(Object adapter, Object holder, Object file, Object bookName) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.bookName = bookName;
    }
}
