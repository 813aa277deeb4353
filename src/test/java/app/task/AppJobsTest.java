/*
 * Checks app-level work: kind 0 finishing a load, the background thread factory, and kind 2
 * finishing a book download. The download test clears Registry.instance first. The first kind 2
 * run must therefore create the registry, because finished() then writes into its entries map.
 */
package app.task;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Process;
import android.view.View;

import books.BookAdapter;
import books.BookViewHolder;
import callbacks.DownloadCallback;
import download.DownloadTask;
import java.io.File;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import registry.Registry;
import result.DownloadResult;
import threading.BackgroundThreadFactory;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @Test
    public void afterLoadingDismissesTheDialogAndShowsTheInterstitial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.show();
        // Kind 0 dismisses the dialog and shows the interstitial over the screen's activity, which
        // the ad controller logs.
        new MultiTaskRunnable(0, new LoadingTask(new Screen(activity)), dialog).run();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("AdController").get(0).msg.endsWith(activity.toString()));
    }

    @Test
    public void backgroundThreadFactoryRunsTasksAtBackgroundPriority() throws Exception {
        // The task runs on the factory's thread, so it reads that thread's priority. 10 is
        // Android's background priority.
        int priority = Executors.newSingleThreadExecutor(new BackgroundThreadFactory())
                .submit(() -> Process.getThreadPriority(Process.myTid())).get();
        assertEquals(10, priority);
    }

    @Test
    public void finishedDownloadRestoresTheRowAndLeavesTheRegistry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BookViewHolder holder = new BookViewHolder(new View(context), new View(context), new View(context));
        // The download view starts hidden, so the run must make it visible.
        holder.downloadView.setVisibility(View.GONE);
        // A real temp file exists, so the finished row shows the download view activated.
        DownloadTask task = new DownloadTask(7, new DownloadCallback(new BookAdapter(context), holder,
                File.createTempFile("book", ".pdf"), "Gitanjali"));
        task.call = new Object();
        task.listener = new Object();
        // Clearing the singleton makes this run create the registry that finished() later uses.
        Registry.instance = null;
        new MultiTaskRunnable(2, task, new DownloadResult(false, false)).run();
        assertEquals(View.GONE, holder.progressView.getVisibility());
        assertEquals(View.GONE, holder.cancelView.getVisibility());
        assertEquals(View.VISIBLE, holder.downloadView.getVisibility());
        assertTrue(holder.downloadView.isActivated());
        // A successful download shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        // After finishing, the task has released all of its references.
        assertNull(task.call);
        assertNull(task.callback);
        assertNull(task.listener);

        // On not found, the toast names the book. On a network error, a second toast appears that
        // does not name it.
        finished(8, context, new DownloadResult(true, false));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Gitanjali"));
        finished(9, context, new DownloadResult(false, true));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowToast.getTextOfLatestToast().contains("Gitanjali"));
    }

    /**
     * Registers the task under its id, runs kind 2 and checks that the id has left the registry.
     * One view fills all three holder slots.
     */
    private static void finished(int id, Context context, DownloadResult result) {
        View view = new View(context);
        DownloadTask task = new DownloadTask(id, new DownloadCallback(new BookAdapter(context),
                new BookViewHolder(view, view, view), null, "Gitanjali"));
        Registry.instance.entries.put(id, task);
        new MultiTaskRunnable(2, task, result).run();
        assertFalse(Registry.instance.entries.containsKey(id));
    }
}
