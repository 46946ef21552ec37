/*
 * Reacts to the third-tier interstitial closing or failing to show: both paths clear tertiaryAd
 * and run the manager's pendingCloseListener, and only a close reloads and starts a new interval.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.annotation.NonNull;

/**
 * Admob3 show callback
 */
public class TertiaryShowCallback extends FullScreenContentCallback {
    public final TertiaryLoadCallback loadCallback;
    
    public TertiaryShowCallback(TertiaryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        // Call the pre-assigned close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            // This runs before tertiaryAd is cleared and before the timestamp below is written.
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
        // The reload starts at the primary unit, whose failure path leads back down through the
        // tiers.
        loadCallback.manager.tertiaryAd = null; loadCallback.manager.loadPrimary(loadCallback.context);
        // Record last shown time
        loadCallback.manager.lastShownTime = System.currentTimeMillis();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // After a failed show, lastShownTime keeps its old value, so the interval check is
        // unchanged.
        Log.e(InterstitialAdManager.getLogTag(), "Admob3 failed to show fullscreen content." + adError);

        // Clearing the field lets the next show() skip this tier, or reload from primary if no
        // tier is left.
        loadCallback.manager.tertiaryAd = null;
        // In case of failure, call the pre-assigned close listener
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
