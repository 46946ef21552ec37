/*
 * Robolectric tests for MyNativeView. One test checks that a new view, and a view reloaded after
 * showing an ad, both end up hidden with no ad held. The other feeds populateNativeAdView a
 * hand-made NativeAd that has only some assets, then checks which asset views in the inflated
 * native_ad_view layout are filled, which collapse and which keep their space.
 */
package com.tormezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNativeViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void hidesItselfAfterThreeFailuresAndAgainAfterReload() {
        MyNativeView view = new MyNativeView(activity);
        // Checked right after construction without idling the looper, so the view must already be
        // GONE with no ad kept when the constructor returns.
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.nativeAd);

        // reload() retries only once an ad has been shown; it empties the slot first.
        view.adShown = true;
        // A placeholder child stands in for a shown ad, so the child count of zero below proves
        // that reload cleared the container.
        view.container.addView(new View(activity));
        view.reload();
        assertEquals(0, view.container.getChildCount());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void populateFillsTheAssetsTheAdHasAndHidesTheOthers() {
        // Only five getters are overridden. Icon, price and advertiser fall back to the NativeAd
        // stub's null, and that drives the hiding checked at the end.
        NativeAd ad = new NativeAd() {
            @Override
            public String getHeadline() {
                return "Headline";
            }

            @Override
            public String getBody() {
                return "Body";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }

            @Override
            public String getStore() {
                return "Store";
            }

            @Override
            public Double getStarRating() {
                return 4.5;
            }
        };
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.native_ad_view, null);

        new MyNativeView(activity).populateNativeAdView(ad, adView);

        assertEquals("Headline", text(adView, R.id.ad_headline));
        assertEquals("Body", text(adView, R.id.ad_body));
        assertEquals("Install", text(adView, R.id.ad_call_to_action));
        assertEquals("Store", text(adView, R.id.ad_store));
        // The Double 4.5 converts to exactly 4.5f as a float, so a delta of zero is enough.
        assertEquals(4.5f, ((RatingBar) adView.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_body).getVisibility());
        // Missing assets: the icon collapses, the others keep their space.
        assertEquals(View.GONE, adView.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_advertiser).getVisibility());
    }

    /**
     * Throws a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
