/*
 * Checks kind 15, which serves the app set id from shared preferences through a PromiseSource. The
 * test reads the same preferences file the store writes. It can therefore age the last-used time
 * and see whether the id is kept or replaced.
 */
package app.task;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import appset.AppSetIdStore;
import appsetid.AppSetIdInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.PromiseSource;

@RunWith(RobolectricTestRunner.class)
public class AppSetJobTest {

    private final AppSetIdStore store = new AppSetIdStore(RuntimeEnvironment.getApplication());

    private final SharedPreferences preferences = store.context.getSharedPreferences("app_set_id_storage", 0);

    private AppSetIdInfo appSetId() {
        PromiseSource source = new PromiseSource();
        // The result is read right after run(), so kind 15 must complete the promise
        // synchronously.
        new MultiTaskRunnable(15, source, store).run();
        return (AppSetIdInfo) source.promise.getResult();
    }

    private void lastUsedDaysAgo(int days) {
        // One day is 86,400,000 ms. The long literal keeps the product from overflowing int: for
        // example, 391 days is 33,782,400,000 ms.
        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - days * 86_400_000L).commit();
    }

    @Test
    public void appSetIdIsKeptWhileUsedAndReplacedOnceExpired() {
        AppSetIdInfo first = appSetId();
        assertEquals(1, first.scope);
        assertEquals(first.id, preferences.getString("app_set_id", null));
        assertTrue(preferences.contains("app_set_id_creation_time"));
        assertTrue(preferences.getLong("app_set_id_last_used_time", -1L) > 0);

        long day = 86_400_000L;
        // After 389 days since last use, the id is kept and its last-used time is refreshed to
        // within a day. After 391 days it is replaced, so the expiry lies between the two.
        lastUsedDaysAgo(389);
        assertEquals(first.id, appSetId().id);
        assertTrue(preferences.getLong("app_set_id_last_used_time", -1L) > System.currentTimeMillis() - day);
        lastUsedDaysAgo(391);
        assertNotEquals(first.id, appSetId().id);
    }
}
