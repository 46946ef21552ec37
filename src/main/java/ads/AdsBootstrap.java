package ads;

import android.app.ActivityManager;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * Ad bootstrap helper.
 * Initializes the Google Mobile Ads SDK and preloads an interstitial ad
 * after initialization is complete.
 */
public class AdsBootstrap {
    
    /**
     * Returns the name of the current process for a given Context,
     * or null if it cannot be determined.
     */
    public static String getProcessName(Context context) {
        // Scans running processes to match the current pid; returns null when the service is
        // unavailable or no entry matches.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        
        // Only the caller's own pid is compared, so the loop ends at the first match.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        
        return null;
    }
    
    /**
     * Initializes the Google Mobile Ads SDK.
     *
     * @param context Application context (required)
     */
    public static void initialize(Context context) {
        // The preload runs inside the completion callback so no ad request is made before the SDK
        // reports its initialization status.
        MobileAds.initialize(context, initializationStatus -> {
            // Configure RequestConfiguration
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                    .build();
            
            // The configuration is built with no options, so this applies the builder defaults.
            MobileAds.setRequestConfiguration(configuration);
            
            // Preload an interstitial after initialization completes
            InterstitialAdManager.getInstance().preload(context);
        });
    }
}
