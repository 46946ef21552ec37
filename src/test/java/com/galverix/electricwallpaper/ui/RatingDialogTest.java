/*
 * Checks the rating dialog that the main screen opens from its rate button. Tapping one of three
 * result icons switches the title, message, visible action and selected icon in place without
 * rating. Only an action ends the flow, sending a feedback mail chooser for the bad result or
 * opening the store page for the excellent one. After an action the host has set the rated flag,
 * dismissed the dialog and hidden its rate button.
 */
package com.galverix.electricwallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galverix.electricwallpaper.room.SettingDatabase;
import com.galverix.electricwallpaper.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.InterstitialAdManager;
import app.electric.Settings;
import app.rate.R;

/** The rating dialog hosted by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private MainActivity main;
    private Dialog dialog;

    @Before
    public void openTheDialog() {
        // Fresh singletons keep the previous test's database and ad manager out of this main
        // screen.
        SettingDatabase.instance = null;
        InterstitialAdManager.instance = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rateButton.performClick();
        // The looper is idled so that any posted showing of the dialog has run before the dialog
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = main.ratingDialog.getDialog();
        assertTrue(dialog.isShowing());
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exactly the one action matching shownAction is visible and only selectedIcon is selected;
     * each of the other three is GONE or unselected.
     */
    private void assertScreen(int title, int message, int shownAction, int selectedIcon) {
        assertEquals(main.getString(title), ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals(main.getString(message), ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        for (int action : new int[] {R.id.bad_action, R.id.good_action, R.id.excellent_action}) {
            assertEquals(action == shownAction ? View.VISIBLE : View.GONE, dialog.findViewById(action).getVisibility());
        }
        for (int icon : new int[] {R.id.bad_button, R.id.good_button, R.id.excellent_button}) {
            assertEquals(icon == selectedIcon, dialog.findViewById(icon).isSelected());
        }
    }

    private void assertHostRecordedTheRating() {
        assertTrue(Settings.isRated());
        // Dismissal is checked after idling, so work the host posts to close the dialog has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, main.rateButton.getVisibility());
    }

    @Test
    public void badResultSwitchesInPlaceAndItsActionSendsAFeedbackMail() {
        tap(R.id.bad_button);
        assertScreen(R.string.bad_title, R.string.bad_message, R.id.bad_action, R.id.bad_button);
        tap(R.id.excellent_button);
        assertScreen(R.string.excellent_title, R.string.excellent_message, R.id.excellent_action, R.id.excellent_button);
        // Going back to bad after excellent still records nothing: choosing a result is not a
        // rating.
        tap(R.id.bad_button);
        assertFalse(Settings.isRated());

        tap(R.id.bad_action);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject comes from the manifest's app_name meta-data.
        assertEquals("mailto:" + main.getString(R.string.feedback_email)
                + "?body=" + Uri.encode(main.getString(R.string.feedback_body))
                + "&subject=" + Uri.encode(main.getString(R.string.app_name)), mail.getDataString());
        assertHostRecordedTheRating();
    }

    @Test
    public void excellentActionOpensTheStoreAndTheHostRecordsTheRating() {
        tap(R.id.excellent_button);
        assertScreen(R.string.excellent_title, R.string.excellent_message, R.id.excellent_action, R.id.excellent_button);

        tap(R.id.excellent_action);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with the package id taken from a string resource.
        assertEquals("market://details?id=" + main.getString(R.string.store_package), store.getDataString());
        assertHostRecordedTheRating();
    }
}
