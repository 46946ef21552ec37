/*
 * Handles the load result for the secondary unit, which is requested only after the primary load
 * fails: success fills secondaryAd for show() to use when primaryAd is null, and failure loads the
 * tertiary unit.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;

/**
 * Admob2 loading callback
 */
public class SecondaryLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Context context;

    public SecondaryLoadCallback(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        manager.secondaryAd = ad;
        // The show callback keeps this instance for the manager and context it needs later.
        manager.secondaryAd.setFullScreenContentCallback(new SecondaryShowCallback(this));

        // Fetch succeeded
        if (manager.loadListener!= null){
            manager.loadListener.onAdReady(true);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The field is cleared first so that isAdAvailable does not count a stale ad.
        manager.secondaryAd = null;

        //Fetch failed → load admob3
        manager.loadTertiary(context);
    }
}
