/*
 * Reacts to the secondary interstitial closing or failing to show by clearing secondaryAd and
 * running the manager's pendingCloseListener; a normal close also reloads from the primary unit
 * and stamps the show time.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.annotation.NonNull;

/**
 * Admob2 show callback
 */
public class SecondaryShowCallback extends FullScreenContentCallback {
    public final SecondaryLoadCallback loadCallback;
    
    public SecondaryShowCallback(SecondaryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        // Call the manually assigned close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            // The listener runs while secondaryAd is still set and lastShownTime is still old.
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
        // The reload starts at the primary unit, not this one, so the next ad refills the top tier
        // first.
        loadCallback.manager.secondaryAd= null; loadCallback.manager.loadPrimary(loadCallback.context);
        // Record the last shown time
        loadCallback.manager.lastShownTime = System.currentTimeMillis();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(InterstitialAdManager.getLogTag(), "Admob2 failed to show fullscreen content." + adError);

        // No reload or timestamp follows a failed show, so show() falls back to any lower tier
        // still loaded.
        loadCallback.manager.secondaryAd= null;
        // In case of failure, call the manually assigned close listener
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
