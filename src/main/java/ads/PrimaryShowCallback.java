/*
 * Reacts to the primary interstitial closing or failing to show by clearing primaryAd and running
 * the manager's pendingCloseListener; only a normal close reloads and restarts the interval.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.annotation.NonNull;

/**
 * Admob1 show callback
 */
public class PrimaryShowCallback extends FullScreenContentCallback {
    public final PrimaryLoadCallback loadCallback;
    
    public PrimaryShowCallback(PrimaryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        // Call the manually set close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            // This runs before primaryAd is cleared and lastShownTime is updated, so a show() made
            // inside the listener still sees this ad and the old timestamp.
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
        loadCallback.manager.primaryAd= null;
        // The reload starts at the primary unit, and a failure there cascades down the tiers.
        loadCallback.manager.loadPrimary(loadCallback.context);
        // Record last show time
        loadCallback.manager.lastShownTime = System.currentTimeMillis();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(InterstitialAdManager.getLogTag(), "Admob1 failed to show fullscreen content." + adError);

        // A failed show neither reloads nor sets lastShownTime, so the next show() moves on to the
        // next non-null tier.
        loadCallback.manager.primaryAd= null;
        // On failure, call the manually set close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
    }
    
    @Override
    public void onAdImpression() {
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
    }
    
    @Override
    public void onAdClicked() {
    }
}
