package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.tormezo.AdDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Interstitial ad manager.
 * Handles loading and showing, with a minimum interval between shows.
 * Tiered ad strategy: Primary → Secondary → Tertiary → Quaternary → Quinary
 */
public class InterstitialAdManager {
    
    /**
     * Tag shared by every show callback's error log.
     */
    public static final String LOG_TAG = "InterstitialAdManager";
    
    /**
     * Lazily created by getInstance; not synchronized, so first access should stay on one thread.
     */
    public static InterstitialAdManager instance;
    
    // Five interstitial ads configured
    public InterstitialAd primaryAd;
    public InterstitialAd secondaryAd;
    public InterstitialAd tertiaryAd;
    public InterstitialAd quaternaryAd;
    public InterstitialAd quinaryAd;
    
    // Property: minimum interval between ad shows
    public long intervalMillis = 10 * 1000L; // default: 10 seconds
    /**
     * Zero means the first show always passes the interval check, since any current time exceeds
     * intervalMillis from epoch.
     */
    public long lastShownTime = 0;

    // Property: delay before showing an ad, during which a loading dialog is displayed
    public long delayMillis = 0L;

    // Listener for the close event
    public AdClosedListener pendingCloseListener;

    /**
     * Callback interface for load completion
     */
    public interface AdReadyListener {
        void onAdReady(boolean isReady);
    }

    public AdReadyListener loadListener;

    /**
     * Reset by preload and set through setLoading; the show and load paths never read it.
     */
    public boolean loading = false;

    /**
     * Interface for the ad close event
     */
    public interface AdClosedListener {
        void onAdClosed();
    }
    
    /**
     * Displays ads in order: primary → secondary → tertiary → quaternary → quinary.
     * Uses lastShownTime for an interval check.
     * Calls the listener right away if no ad is shown; reloads the primary ad if none is available.
     */
    public void show(Activity activity, AdClosedListener listener) {
        // Availability already returns false when ads are disabled, so the else branch also covers
        // the disabled case.
        if (isAdAvailable()) {
            long currentTime = System.currentTimeMillis();
            // Strictly greater: with a 10000 ms interval, a show exactly 10000 ms after the last
            // is still skipped.
            if (currentTime - lastShownTime > intervalMillis) {
                // Stored before the delay so the show callbacks, which run later, can reach the
                // caller's listener.
                pendingCloseListener = listener; // Store the listener for use in the close event
                if (primaryAd != null) {
                    showWithDelay(activity, () -> showPrimary(activity, listener));
                } else if (secondaryAd != null) {
                    showWithDelay(activity, () -> showSecondary(activity, listener));
                } else if (tertiaryAd != null) {
                    showWithDelay(activity, () -> showTertiary(activity, listener));
                } else if (quaternaryAd != null) {
                    showWithDelay(activity, () -> showQuaternary(activity, listener));
                } else if (quinaryAd != null) {
                    showWithDelay(activity, () -> showQuinary(activity, listener));
                } else {
                    // Unreachable while isAdAvailable holds, but keeps the listener contract that
                    // every call ends in onAdClosed.
                    listener.onAdClosed();
                }
            }  else {
                listener.onAdClosed();  // Ad not shown due to interval
            }
        } else {
            // The listener fires before loading starts, so the caller never waits on a network
            // fetch.
            listener.onAdClosed();  // Immediately proceed if no ad available
            if (!AdUnitIds.adsDisabled) {
                // Reloading restarts the whole chain from the primary unit; failures cascade down
                // through the lower tiers.
                loadPrimary(activity);
            }
        }
    }

    private void showPrimary(Activity activity, AdClosedListener listener) {
        try {
            // A thrown exception means no full-screen callback will fire, so the listener is
            // called here instead.
            primaryAd.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdClosed();  // Handle error case
        }
    }

    private void showSecondary(Activity activity, AdClosedListener listener) {
        try {
            secondaryAd.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdClosed();  // Handle error case
        }
    }

    private void showTertiary(Activity activity, AdClosedListener listener) {
        try {
            tertiaryAd.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdClosed();  // Handle error case
        }
    }

    private void showQuaternary(Activity activity, AdClosedListener listener) {
        try {
            quaternaryAd.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdClosed();  // Handle error case
        }
    }

    private void showQuinary(Activity activity, AdClosedListener listener) {
        try {
            quinaryAd.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdClosed();  // Handle error case
        }
    }

    public final void showWithDelay(Context context, DelayCallback callback) {
        // With no delay the callback runs synchronously on the caller's thread and no dialog is
        // created.
        if (delayMillis == 0) {
            callback.onComplete();
            return;
        }

        AdDialog delay = new AdDialog(context);
        try {
            // If the dialog cannot be shown, the ad is shown at once rather than skipped.
            delay.show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete();
            return;
        }

        // Handler() binds to the current thread's Looper, so this method must be called on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Hide failures are swallowed so the ad still shows after the delay.
                    delay.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback.onComplete();
            }
        }, delayMillis);
    }

    public final boolean isAdAvailable() {
        if (AdUnitIds.adsDisabled) {
            return false;
        }
        // Any single loaded tier counts; show picks the first non-null in tier order.
        return primaryAd != null || secondaryAd != null || tertiaryAd != null || quaternaryAd != null || quinaryAd != null;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public interface DelayCallback {
        void onComplete();
    }
    
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }
    
    /**
     * Interstitial preloading entry point.
     * Loads the primary ad unless ads are disabled or it is already loaded.
     */
    public void preload(Context context) {
        if (AdUnitIds.adsDisabled) {
            return;
        } if(primaryAd != null){
            return;
        }
        // Cleared here before a fresh load chain starts.
        loading = false;
        loadPrimary(context);
    }
    

    
    // Step 1: Load first ad
    public final void loadPrimary(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        // Each tier load hands a new callback bound to this manager and the given context;
        // failures advance to the next tier.
        InterstitialAd.load(context, AdUnitIds.PRIMARY_AD_UNIT, request, new PrimaryLoadCallback(this, context));
    }

    // Step 2: Load second ad
    public final void loadSecondary(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdUnitIds.SECONDARY_AD_UNIT, request, new SecondaryLoadCallback(this, context));
    }

    // Step 3: Load third ad
    public final void loadTertiary(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdUnitIds.TERTIARY_AD_UNIT, request, new TertiaryLoadCallback(this, context));
    }

    // Step 4: Load fourth ad
    public final void loadQuaternary(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdUnitIds.QUATERNARY_AD_UNIT, request, new QuaternaryLoadCallback(this, context));
    }

    // Step 5: Load fifth ad
    public final void loadQuinary(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        // Last tier; its load failure ends the chain with no retry.
        InterstitialAd.load(context, AdUnitIds.QUINARY_AD_UNIT, request, new QuinaryLoadCallback(this, context));
    }
    
    public void setLoadListener(AdReadyListener listener) {
        this.loadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLastShownTimeValue(long lastShownTimeValue) {
        // Allows callers to restore or reset the interval baseline used by show.
        this.lastShownTime = lastShownTimeValue;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setIntervalMillis(long millis) {
        this.intervalMillis = millis;
    }

    public long getIntervalMillis() {
        return this.intervalMillis;
    }
    
    /**
     * Get the last show timestamp
     */
    public long getLastShownTime() {
        return lastShownTime;
    }
}
