/*
 * Handles the load result for the last tier: success fills quinaryAd, which show() picks only when
 * every other ad field is null, and failure ends the load chain.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;

/**
 * Admob5 loading callback
 */
public class QuinaryLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Context context;

    public QuinaryLoadCallback(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        manager.quinaryAd = ad;
        // The show callback gets this instance so that a dismissal can reload from the primary
        // unit.
        manager.quinaryAd.setFullScreenContentCallback(new QuinaryShowCallback(this));

        // Fetch succeeded
        if (manager.loadListener!= null){
            manager.loadListener.onAdReady(true);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Nothing is retried from here; loading resumes only when something calls loadPrimary
        // again, such as show() finding no ad.
        manager.quinaryAd = null;

        // Fetch failed → nothing more to try
    }


}
