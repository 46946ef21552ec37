/*
 * Checks that the application's foreground flag follows started activities under Robolectric: off
 * before any activity, on once one is set up, still on while a second remains started or is
 * recreated, and off only after the last started activity is stopped. It also expects the
 * preference store to hold its preferences already at application start.
 */
package com.galverix.electricwallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.electric.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void tracksForegroundAcrossActivitiesAndRotation() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertTrue(PrefsStore.getInstance().prefs != null);
        assertFalse(app.isForeground());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isForeground());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(app.isForeground());

        // A rotation stops and restarts the activity; foreground stays as it was.
        second.recreate();
        assertTrue(app.isForeground());

        second.pause().stop();
        assertFalse(app.isForeground());
    }
}
