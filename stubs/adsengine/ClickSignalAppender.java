// Replaces the ad engine's click-signal appender: adds a signal parameter, under its own name, to a URL.
package adsengine;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public class ClickSignalAppender {

    public final String name;

    public ClickSignalAppender(String name) {
        this.name = name;
    }

    public Uri appendClickSignal(Uri uri, Context context, View view, Activity activity) throws SignalException {
        if (uri.isOpaque()) {
            throw new SignalException("Cannot append a click signal to " + uri);
        }
        String signal = context.getPackageName() + ":" + view.getWidth() + "x" + view.getHeight();
        return uri.buildUpon().appendQueryParameter(name, signal).build();
    }
}
