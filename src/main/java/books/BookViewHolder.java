/*
 * Groups one book row's progress, cancel and download views, so that a finished download can hide
 * or show them together.
 */
package books;

import android.view.View;

public class BookViewHolder {

    public View progressView;

    public View cancelView;

    public View downloadView;

    public BookViewHolder(View progressView, View cancelView, View downloadView) {
        this.progressView = progressView;
        this.cancelView = cancelView;
        this.downloadView = downloadView;
    }
}
