/*
 * Handles the load result for the third tier: success fills tertiaryAd, which show() uses when
 * primaryAd and secondaryAd are null, and failure loads the quaternary unit.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;

/**
 * Admob3 loading callback
 */
public class TertiaryLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Context context;

    public TertiaryLoadCallback(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        manager.tertiaryAd = ad;
        // The show callback gets this instance so a dismissal can reload with the same context.
        manager.tertiaryAd.setFullScreenContentCallback(new TertiaryShowCallback(this));

        // Fetch succeeded
        if (manager.loadListener!= null){
            // Any successful tier reports true here, so the listener cannot tell which unit
            // loaded.
            manager.loadListener.onAdReady(true);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The field is cleared before the next tier is requested so that show() skips this slot.
        manager.tertiaryAd = null;

        // On fetch failure → load admob4
        manager.loadQuaternary(context);
    }
}
