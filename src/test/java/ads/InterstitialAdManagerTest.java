/*
 * Tests the interstitial ad manager singleton through its package-visible fields. A failed load
 * falls through the lower tiers. show closes at once when nothing is loaded or the interval since
 * the last show has not passed, and a delay puts up a loading dialog before the ad. Dismissing a
 * shown ad notifies the listener and reloads. TestAd counts shows and keeps the callback the
 * manager installs, so the test can fire dismissal itself.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    /** An ad made by the test, as no ad unit fills under the stand-in. */
    static class TestAd extends InterstitialAd {
        /**
         * Lets the test call onAdDismissedFullScreenContent as though the user had closed the ad.
         */
        FullScreenContentCallback callback;
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    private InterstitialAdManager manager;
    private Activity activity;
    private int closed;
    /**
     * Counts close callbacks, which tells the test whether show ended without an ad or only after
     * a dismissal.
     */
    private final InterstitialAdManager.AdClosedListener listener = () -> closed++;

    @Before
    public void setUp() {
        // Drops the singleton so fields set by one test, such as lastShownTime or a loaded tier,
        // do not carry into the next.
        InterstitialAdManager.instance = null;
        manager = InterstitialAdManager.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noFillCascadesThroughAllFiveTiers() {
        boolean[] told = {false};
        // Records whether the listener ever ran. The test expects it never to run when every tier
        // fails.
        manager.setLoadListener(isReady -> told[0] = true);
        // Each tier's failure clears its own field before the next tier loads.
        manager.secondaryAd = new TestAd();
        manager.tertiaryAd = new TestAd();
        manager.quaternaryAd = new TestAd();
        manager.quinaryAd = new TestAd();

        // Each tier's load fails here, so the test expects preload to end with no ad available and
        // the fifth tier emptied as well.
        manager.preload(activity);

        assertFalse(manager.isAdAvailable());
        assertNull(manager.quinaryAd);
        assertFalse(told[0]);
    }

    @Test
    public void showClosesAtOnceWhenNothingIsLoadedOrTheIntervalHasNotPassed() {
        manager.show(activity, listener);
        assertEquals(1, closed);
        assertFalse(manager.isAdAvailable());

        TestAd ad = new TestAd();
        manager.primaryAd = ad;
        // A show stamped just now means the minimum interval has not elapsed. The loaded ad must
        // stay unshown and stay in its slot, while the listener is still told the show is over.
        manager.lastShownTime = System.currentTimeMillis();
        manager.show(activity, listener);
        assertEquals(2, closed);
        assertEquals(0, ad.shows);
        assertSame(ad, manager.primaryAd);
    }

    @Test
    public void delayShowsTheLoadingDialogThenTheAd() {
        TestAd ad = new TestAd();
        manager.primaryAd = ad;
        // With a 2000 ms delay, show first puts up a loading dialog. Idling the main looper for
        // those 2000 ms must close the dialog and show the ad, without calling the close listener.
        manager.setDelayMillis(2000);

        manager.show(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, ad.shows);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(dialog.isShowing());
        assertEquals(1, ad.shows);
        assertEquals(0, closed);
    }

    @Test
    public void handedInAdIsShownAndItsCloseReloadsFromThePrimaryTier() {
        boolean[] ready = {false};
        manager.setLoadListener(isReady -> ready[0] = isReady);
        TestAd ad = new TestAd();
        // Feeds an ad straight into the primary load callback, as a successful load would. It must
        // report ready and install the primary show callback on the ad.
        new PrimaryLoadCallback(manager, activity).onAdLoaded(ad);
        assertTrue(ready[0]);
        assertTrue(ad.callback instanceof PrimaryShowCallback);
        // A lower tier still loaded: the reload's cascade clears it on its way down.
        manager.secondaryAd = new TestAd();

        manager.show(activity, listener);
        assertEquals(1, ad.shows);
        assertEquals(0, closed);

        // Acts as the user closing the ad. The listener runs once, both tiers empty as the reload
        // cascades, and lastShownTime is stamped with the current time. Robolectric's controlled
        // clock keeps that time unchanged within the test, so exact equality holds.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(1, closed);
        assertNull(manager.primaryAd);
        assertNull(manager.secondaryAd);
        assertEquals(System.currentTimeMillis(), manager.getLastShownTime());
    }
}
