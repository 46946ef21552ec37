/*
 * Handles the load result for the fourth tier: success fills quaternaryAd, which show() uses only
 * when the first three fields are null, and failure moves on to the last tier.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;

/**
 * Admob4 loading callback
 */
public class QuaternaryLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Context context;

    public QuaternaryLoadCallback(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        manager.quaternaryAd = ad;
        // The show callback reaches the manager and context through this instance.
        manager.quaternaryAd.setFullScreenContentCallback(new QuaternaryShowCallback(this));

        // Fetch succeeded
        if (manager.loadListener!= null){
            // Any successful tier reports true here, so the listener cannot tell which unit
            // loaded.
            manager.loadListener.onAdReady(true);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The field is cleared before loadQuinary starts, so show() skips this tier.
        manager.quaternaryAd = null;

        // On load failure → try admob5
        manager.loadQuinary(context);
    }
}
