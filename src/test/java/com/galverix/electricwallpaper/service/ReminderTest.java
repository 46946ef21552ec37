/*
 * Checks the reminder path: each SplashActivity start enqueues a NotifyWorker two days ahead and
 * cancels the one it replaces. Each run of the worker posts a single notification whose title and
 * message step through four string-array entries and which opens the splash screen when tapped.
 * WorkManager is started fresh before every test through startWorkManager, which
 * LaunchAndMainScreenTest calls too.
 */
package com.galverix.electricwallpaper.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.room.SettingDatabase;
import com.galverix.electricwallpaper.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import ads.InterstitialAdManager;

/** The reminder work scheduled at each app start, and the notifications it posts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Starts WorkManager through the manifest's provider, as Android does at process start (not
     * Robolectric); its singletons, which outlive a test, are cleared first.
     */
    public static void startWorkManager() throws ReflectiveOperationException {
        // Both static instances survive between tests in the same process; nulling them by
        // reflection lets the initializer below build a new WorkManager rather than keep the
        // previous test's one.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clearing these singletons makes the splash screen open a new database and ad manager in
        // this test.
        SettingDatabase.instance = null;
        InterstitialAdManager.instance = null;
        startWorkManager();
    }

    private List<WorkInfo> reminders() throws Exception {
        // Work is looked up by the worker's class name as tag; get blocks until the query's future
        // completes.
        return WorkManager.getInstance(app).getWorkInfosByTag(NotifyWorker.class.getName()).get();
    }

    @Test
    public void eachStartSchedulesTheReminderTwoDaysAheadReplacingTheLastOne() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<WorkInfo> first = reminders();
        assertEquals(1, first.size());
        UUID firstId = first.get(0).getId();
        assertEquals(WorkInfo.State.ENQUEUED, first.get(0).getState());
        // Room refuses the main thread.
        long delay = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app)
                .getWorkDatabase().workSpecDao().getWorkSpec(firstId.toString()).initialDelay).get();
        // Two days are 172,800,000 milliseconds.
        assertEquals(TimeUnit.DAYS.toMillis(2), delay);

        Robolectric.buildActivity(SplashActivity.class).setup();
        List<WorkInfo> both = reminders();
        // The replaced request stays in the list as CANCELLED, so two entries show after the
        // second start and only the new one is ENQUEUED.
        assertEquals(2, both.size());
        for (WorkInfo info : both) {
            assertEquals(info.getId().equals(firstId) ? WorkInfo.State.CANCELLED : WorkInfo.State.ENQUEUED,
                    info.getState());
        }
    }

    @Test
    public void workerPostsTheNextOfFourRemindersEachOpeningTheSplash() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        String[] titles = app.getResources().getStringArray(R.array.remind_title);
        String[] messages = app.getResources().getStringArray(R.array.remind_message);
        // Parameters are built by hand because the worker is constructed and run directly rather
        // than through WorkManager; the input is empty and the run attempt is 0.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null);

        // Five runs, each with a fresh worker: run 4 wraps to index 0 of the four-entry arrays, so
        // the reminder position is kept outside the worker and returns to the first after the
        // fourth.
        for (int run = 0; run < 5; run++) {
            assertEquals(ListenableWorker.Result.success(), new NotifyWorker(app, params).doWork());
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // Exactly one notification after each run, so a new post takes the place of the
            // previous one.
            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals("chanel_123", notification.getChannelId());
            assertEquals(titles[run % 4], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(messages[run % 4], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
