/*
 * Checks the ad-related kinds of MultiTaskRunnable under Robolectric. Each test builds the objects
 * a kind takes, runs the runnable on the test thread and then reads the effect from views,
 * windows, services or the shadow log. Kinds 3, 4, 6, 7, 8 and 9 take a kind number and two
 * arguments. The timing case uses a constructor with only a metrics sink and a start time. The
 * click-appender flag is global state in ClientSettings, so that test restores it in a finally
 * block.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdLoader;
import ads.AdRequest;
import ads.AdService;
import ads.BaseAdView;
import adsclient.AdRequestParcel;
import adsclient.AdViewHolder;
import adsclient.ClientSettings;
import adsengine.ClickSignalAppender;
import adsengine.Flags;
import adsengine.MetricsSink;
import adsengine.Signal;
import adsengine.SignalFuture;
import adsengine.SignalQueue;
import adsengine.UrlPinger;
import dynamic.ObjectWrapper;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import overlay.AdOverlay;
import overlay.OverlayHandle;
import tagging.SignalCollector;
import tagging.TaggingLibraryJsInterface;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wrappedAdViewIsAddedToItsContainer() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        // Kind 3 takes the wrapped view and a holder for the container. After the synchronous run,
        // the view's parent must be that very container.
        new MultiTaskRunnable(3, new ObjectWrapper(view), new AdViewHolder(container)).run();
        assertSame(container, view.getParent());
    }

    @Test
    public void overlayWindowGetsTheBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorDrawable background = new ColorDrawable(0xff000000);
        // Kind 4 sets the drawable as the overlay activity's window background, and the shadow
        // window reports what was set.
        new MultiTaskRunnable(4, background, new OverlayHandle(new AdOverlay(activity))).run();
        assertSame(background, shadowOf(activity.getWindow()).getBackgroundDrawable());
    }

    @Test
    public void elapsedTimeIsRecordedAsCldR() {
        MetricsSink sink = new MetricsSink();
        Long start = SystemClock.elapsedRealtime();
        // The shadow clock advances by exactly 250 ms and nothing else moves it, so the elapsed
        // time since start is 250.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        // This constructor takes the sink and the start time with no kind number, and it stores
        // the elapsed time under cld_r.
        new MultiTaskRunnable(sink, start).run();
        assertEquals(250L, sink.values.get("cld_r"));
    }

    @Test
    public void signalGoesToTheHeadOfTheQueue() throws Exception {
        SignalQueue queue = new SignalQueue();
        // One future is queued first, so head insertion can be told from tail insertion. After the
        // run there are 2 entries, and the new one comes first.
        queue.pending.add(new SignalFuture());
        Signal signal = new Signal();
        new MultiTaskRunnable(6, new Signal[] {signal}, new SignalCollector(queue)).run();
        assertEquals(2, queue.pending.size());
        // The head future must resolve to the very signal that was passed in.
        assertSame(signal, ((SignalFuture) queue.pending.getFirst()).get());
    }

    @Test
    public void clickIsPingedWithTheChosenAppendersSignal() {
        TaggingLibraryJsInterface js = new TaggingLibraryJsInterface(context, new View(context),
                new ClickSignalAppender("default"), new UrlPinger());
        // With the flag off, the default appender's parameter is added.
        assertTrue(click(js, "https://ads.test/c").contains("default="));
        // The flag lives in the shared ClientSettings instance, so the finally block turns it off
        // again for other tests.
        ClientSettings.instance.flags.put(Flags.CLICK_SIGNAL_APPENDER, true);
        try {
            // With the flag on but no preferred appender set yet, the default appender still
            // applies.
            assertTrue(click(js, "https://ads.test/c").contains("default="));
            js.preferredAppender = new ClickSignalAppender("preferred");
            String url = click(js, "https://ads.test/c");
            assertTrue(url.contains("preferred=" + context.getPackageName()));
            // Once a preferred appender is set, only its parameter may appear, and it carries the
            // app's package name.
            assertTrue(!url.contains("default="));
            // A mailto link is pinged unchanged. After these clicks, a warning must be logged
            // under Ads and an error report naming recordClick.
            assertEquals("mailto:x", click(js, "mailto:x"));
            assertEquals(Log.WARN, ShadowLog.getLogsForTag("Ads").get(0).type);
            assertEquals("TaggingLibraryJsInterface.recordClick", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);
        } finally {
            ClientSettings.instance.flags.put(Flags.CLICK_SIGNAL_APPENDER, false);
        }
    }

    /**
     * Runs kind 7 with the URL and returns the last message logged under UrlPinger, which the
     * tests treat as the pinged URL.
     */
    private static String click(TaggingLibraryJsInterface js, String url) {
        new MultiTaskRunnable(7, url, js).run();
        List<ShadowLog.LogItem> pings = ShadowLog.getLogsForTag("UrlPinger");
        return pings.get(pings.size() - 1).msg;
    }

    @Test
    public void adIsLoadedThroughTheLoadersService() {
        AdService service = new AdService();
        // Kind 8 turns the request parcel into a bundle for the loader's service. The bundle
        // carries the keywords and the app's package name.
        new MultiTaskRunnable(8, new AdRequestParcel("books"), new AdLoader(context, service)).run();
        assertEquals("books", service.lastRequest.getString("keywords"));
        assertEquals(context.getPackageName(), service.lastRequest.getString("package"));
    }

    @Test
    public void adViewLoadsOrReportsAMissingAdUnit() {
        BaseAdView view = new BaseAdView(context);
        view.delegate.adUnitId = "unit";
        new MultiTaskRunnable(9, new AdRequest(new AdRequestParcel("books")), view).run();
        assertEquals("Loading unit for books", ShadowLog.getLogsForTag("AdViewDelegate").get(0).msg);

        // This view has no ad unit, so the delegate throws IllegalStateException. Kind 9 must
        // catch it and report it under ErrorReporter instead of letting it escape run().
        new MultiTaskRunnable(9, new AdRequest(new AdRequestParcel("books")), new BaseAdView(context)).run();
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals("BaseAdView.loadAd", report.msg);
        assertTrue(report.throwable instanceof IllegalStateException);
    }
}
