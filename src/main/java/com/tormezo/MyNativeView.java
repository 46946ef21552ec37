/*
 * Native ad container that loads from three ad units in sequence. Each unit's failure listener
 * starts the next unit, and the last unit's failure hides the view. Whichever unit delivers an ad
 * renders it through its show method. That method releases the previous NativeAd, inflates
 * native_ad_view into container and binds the assets in populateNativeAdView. The nativeAd and
 * adShown fields carry state between loads, and reload restarts the chain from the first unit once
 * an ad has been shown.
 */
package com.tormezo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdUnitIds;

public class MyNativeView extends FrameLayout {
    public static final String TAG = "MyNativeView";
    /**
     * The ad currently bound to the view, kept so it can be destroyed when a newer ad replaces it.
     */
    public NativeAd nativeAd;

    public FrameLayout container;
    /**
     * Set when any unit delivers an ad and never cleared; reload does nothing while it is false.
     */
    public boolean adShown = false;


    public MyNativeView(Context context) {
        super(context);
        initView(null);
    }

    public MyNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MyNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void loadInitialNativeAd() {
        loadFirstNativeAd();
    }

    /**
     * Inflates the layout and starts the first load at once, so loading begins during
     * construction.
     */
    public final void initView(AttributeSet attrs) {

        // Returning here leaves container null and starts no load.
        if (AdUnitIds.adsDisabled) {
            setVisibility(GONE);
            return;
        }

        inflate(getContext(), R.layout.my_native_view, this);
        container = findViewById(R.id.ad_container);
        loadInitialNativeAd();


    }

    /**
     * Static helpers that the failure listeners use to move this view on to the next unit.
     */
    public static void retrySecondLoad(MyNativeView myNativeView) {
        myNativeView.loadSecondNativeAd();
    }

    public static void retryThirdLoad(MyNativeView myNativeView) {
        myNativeView.loadThirdNativeAd();
    }

    public final void loadFirstNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), "YOUR_NATIVE_AD_UNIT_ID_1");
        // Each unit routes its ad to its own show method, and all three show methods perform the
        // same steps.
        builder.forNativeAd(this::showFirstAd);
        // Video in the ad starts muted; the same options are built for every unit.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(nativeAdOptions);
        // Only failure is handled: it moves to the second unit, whose failure in turn moves to the
        // third.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                retrySecondLoad(MyNativeView.this);
            }
        }).build();
        // Each call builds a fresh AdLoader and request, so repeated loads share no loader state.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void loadSecondNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), "YOUR_NATIVE_AD_UNIT_ID_2");
        builder.forNativeAd(this::showSecondAd);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(nativeAdOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                retryThirdLoad(MyNativeView.this);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void loadThirdNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), "YOUR_NATIVE_AD_UNIT_ID_3");
        builder.forNativeAd(this::showThirdAd);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(nativeAdOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Last unit in the chain: no further request is made, and the view stays hidden
                // unless reload runs after some earlier ad was shown.
                setVisibility(GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Destroys any earlier ad, records the new one, then renders it into container.
     */
    private void showFirstAd(NativeAd ad) {
        // Destroying before overwriting releases the replaced ad, so each reload does not leave
        // the old one alive.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // adShown becomes true even when container is null and nothing is drawn.
        adShown = true;
        nativeAd = ad;

        if (container != null) {
            // Inflated with attachToRoot false so it can be populated before it is added; the cast
            // requires the layout root to be a NativeAdView.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_view, container, false);
            if (adView != null) {
                container.removeAllViews();
                // If binding throws, the stack trace is printed and the new view is not added,
                // leaving the container empty.
                try {
                    populateNativeAdView(ad, adView);
                    container.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showSecondAd(NativeAd ad) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        adShown = true;
        nativeAd = ad;

        if (container != null) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_view, container, false);
            if (adView != null) {
                container.removeAllViews();
                try {
                    populateNativeAdView(ad, adView);
                    container.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showThirdAd(NativeAd ad) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        adShown = true;
        nativeAd = ad;

        if (container != null) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_view, container, false);
            if (adView != null) {
                container.removeAllViews();
                try {
                    populateNativeAdView(ad, adView);
                    container.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers each asset view with adView, fills it from ad, and binds the ad last, after every
     * asset view is registered.
     */
    public final void populateNativeAdView(NativeAd ad, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Media view registration has its own try, so a failure there still lets the remaining
        // asset views be registered.
        try {
            adView.setMediaView(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other assets, the headline gets no null check or visibility change; a failed
        // cast or a missing view is caught and printed.
        try {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text assets missing from the ad become INVISIBLE and keep their layout space, while a
        // missing icon below becomes GONE and collapses.
        if (adView.getBodyView() != null) {
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
        }
        if (adView.getCallToActionView() != null) {
            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }
        }
        if (adView.getIconView() != null) {
            if (ad.getIcon() == null) {
                adView.getIconView().setVisibility(GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                adView.getIconView().setVisibility(VISIBLE);
            }
        }
        if (adView.getPriceView() != null) {
            if (ad.getPrice() == null) {
                adView.getPriceView().setVisibility(INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
            }
        }
        if (adView.getStoreView() != null) {
            if (ad.getStore() == null) {
                adView.getStoreView().setVisibility(INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(VISIBLE);
                ((TextView) adView.getStoreView()).setText(ad.getStore());
            }
        }
        // The rating arrives as a Double and is converted for the RatingBar; for example, 4.5
        // becomes 4.5f.
        if (adView.getStarRatingView() != null) {
            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(VISIBLE);
            }
        }
        if (adView.getAdvertiserView() != null) {
            if (ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(VISIBLE);
            }
        }
        // Binding last links the ad to a view whose asset views are already set.
        adView.setNativeAd(ad);
    }

    /**
     * Restarts the chain from the first unit, but only after an ad has been shown at least once;
     * with ads disabled it just hides the view.
     */
    public void reload() {
        if (AdUnitIds.adsDisabled) {
            setVisibility(GONE);
            return;
        }
        if (adShown)
            try {
                // Clearing the old ad view and making the view visible undoes a GONE set by a
                // failed third unit before the new load starts.
                container.removeAllViews();
                setVisibility(VISIBLE);
                loadInitialNativeAd();
            } catch (NullPointerException exception) {
                // Reached when container is null; the exception is printed and no load starts.
                exception.printStackTrace();
            }
    }

}
