package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.annotation.NonNull;

/**
 * Admob5 show callback
 */
public class QuinaryShowCallback extends FullScreenContentCallback {
    public final QuinaryLoadCallback loadCallback;
    
    public QuinaryShowCallback(QuinaryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        // Call the pre-assigned close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            loadCallback.manager.pendingCloseListener.onAdClosed();
        }
        // Reload starts at the primary unit after the last tier is used.
        loadCallback.manager.quinaryAd = null; loadCallback.manager.loadPrimary(loadCallback.context);
        // Record the last shown time
        loadCallback.manager.lastShownTime = System.currentTimeMillis();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(InterstitialAdManager.getLogTag(), "Admob5 failed to show fullscreen content." + adError);

        // Reset quinaryAd instance if show failed
        loadCallback.manager.quinaryAd = null;
        // On failure, call the pre-assigned close listener
        if (loadCallback.manager.pendingCloseListener != null) {
            // Keeps the caller moving when this tier fails to present.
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
        // Ad clicked
    }
}
