package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.annotation.NonNull;

/**
 * Admob4 show callback
 */
public class QuaternaryShowCallback extends FullScreenContentCallback {
    public final QuaternaryLoadCallback loadCallback;
    
    public QuaternaryShowCallback(QuaternaryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        // Reset quaternaryAd instance
        loadCallback.manager.quaternaryAd = null;

        // Call the pre-assigned close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            // Only route by which the caller learns this tier closed.
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
        // Reload restarts the chain from the primary unit.
        loadCallback.manager.loadPrimary(loadCallback.context);

        // Record the last shown time
        loadCallback.manager.lastShownTime = System.currentTimeMillis();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(InterstitialAdManager.getLogTag(), "Admob4 failed to show fullscreen content." + adError);

        // Reset quaternaryAd instance if show failed
        loadCallback.manager.quaternaryAd = null;
        // On failure, call the pre-assigned close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            // Notifies the caller, covering SDK-reported show failures for this tier.
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
    }
    
    @Override
    public void onAdImpression() {
        // Ad impression recorded
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        // Ad successfully displayed
    }
    
    @Override
    public void onAdClicked() {
        // Ad was clicked
    }
}
