/*
 * Handles the load result for the primary interstitial unit: success stores the ad where show()
 * looks first, and failure starts loading the secondary unit, so one failed request walks down the
 * tiers.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;

/**
 * Admob1 loading callback
 */
public class PrimaryLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Context context;

    public PrimaryLoadCallback(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        manager.primaryAd = ad;
        // The show callback keeps this instance so it can reach the same manager and context when
        // it reloads.
        manager.primaryAd.setFullScreenContentCallback(new PrimaryShowCallback(this));

        // Fetch succeeded
        if (manager.loadListener!= null){
            manager.loadListener.onAdReady(true);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A failure does not call loadListener; the listener hears only of a later success.
        manager.primaryAd = null;

        // Fetch failed → load admob2
        manager.loadSecondary(context);
    }
}
