// Stand-in for the ad tagging library's JavaScript interface: what a click is recorded with.
package tagging;

import adsengine.ClickSignalAppender;
import adsengine.UrlPinger;

import android.content.Context;
import android.view.View;

public class TaggingLibraryJsInterface {

    public Context context;

    public View view;

    public ClickSignalAppender preferredAppender;

    public ClickSignalAppender signalAppender;

    public UrlPinger urlPinger;

    public TaggingLibraryJsInterface(Context context, View view, ClickSignalAppender signalAppender, UrlPinger urlPinger) {
        this.context = context;
        this.view = view;
        this.signalAppender = signalAppender;
        this.urlPinger = urlPinger;
    }
}
