/*
 * Banner container that tries three ad units in turn and displays whichever one in the chain
 * loads. Every constructor runs the same setup. It hides the view and stops when ads are disabled;
 * otherwise it reads the optional bannerHeight attribute, inflates the layout, and builds three
 * AdViews sized by getAdSize with their listeners. Only then does it start the first request.
 * Listener callbacks drive the rest, so a later unit is requested only after an earlier one
 * reports failure.
 */
package com.tormezo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.AdUnitIds;

public class MyBannerView extends FrameLayout {
    public static final String TAG = "MyBannerView";
    public FrameLayout adContainer;


    /**
     * Created in setupViews and attached to adContainer only once its own load succeeds.
     */
    public AdView firstAdView;
    public AdView secondAdView;
    public AdView thirdAdView;

    // default
    public int bannerHeight = 50;

    public MyBannerView(Context context) {
        super(context);
        setupViews(null);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(attrs);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(attrs);
    }

    /**
     * attrs is null when called from the code-only constructor, which skips the attribute read and
     * keeps the default height.
     */
    public final void setupViews(AttributeSet attrs) {

        // Returning here leaves adContainer and all three ad views null, so the load methods must
        // not run in this state.
        if (AdUnitIds.adsDisabled) {
            setVisibility(GONE);
            return;
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.MyBannerView, 0, 0);
            try {
                bannerHeight = typedArray.getInteger(R.styleable.MyBannerView_bannerHeight, 50);
            } finally {
                // recycle sits in finally so the TypedArray is released even if reading the
                // attribute throws.
                typedArray.recycle();
            }
        }
        // Inflation must come before findViewById, or adContainer would be null when a listener
        // later adds an ad view.
        inflate(getContext(), R.layout.my_banner_view, this);
        adContainer = findViewById(R.id.ad_container);
        firstAdView = new AdView(getContext());
        firstAdView.setAdSize(getAdSize());
        firstAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");
        secondAdView = new AdView(getContext());
        secondAdView.setAdSize(getAdSize());
        secondAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");
        thirdAdView = new AdView(getContext());
        thirdAdView.setAdSize(getAdSize());
        thirdAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_3");
        // Each failed ad unit falls back to the next one; the view hides after the last fails.
        firstAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                loadSecondAd();
            }

            @Override
            public void onAdLoaded() {
                // Clearing first keeps at most one ad view in the container.
                adContainer.removeAllViews();
                adContainer.addView(firstAdView);
            }
        });
        secondAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                loadThirdAd();
            }

            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(secondAdView);

            }
        });
        thirdAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(thirdAdView);

            }
        });
        // Only the first unit is requested here; the second and third are requested from the
        // failure callbacks.
        loadFirstAd();
    }

    public final void loadFirstAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        firstAdView.loadAd(adRequest);
    }

    public final void loadSecondAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        secondAdView.loadAd(adRequest);
    }

    public final void loadThirdAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        thirdAdView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        try {
            // Use the screen width in dp as the ad width.
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            int adWidthPixels = displayMetrics.widthPixels;

            // For example, 1080 px wide at density 2.75 gives 392.7, which the int cast truncates
            // to 392.
            int adWidth = (int) (adWidthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when computing the adaptive size threw; the stack trace is printed and the
        // fixed smart banner size is used instead.
        return AdSize.SMART_BANNER;
    }
}
