package books;

import android.content.Context;

import java.io.File;

public class BookAdapter {

    public Context context;

    public BookAdapter(Context context) {
        this.context = context;
    }

    /** A row whose book file exists shows its download view activated. */
    public void onDownloadFinished(BookViewHolder holder, File file) {
        // A null file counts as missing, so the view is deactivated rather than throwing.
        holder.downloadView.setActivated(file != null && file.exists());
    }
}
