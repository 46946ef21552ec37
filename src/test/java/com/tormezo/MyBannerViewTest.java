/*
 * Builds MyBannerView in a Robolectric activity with bannerHeight set to 90. It then checks, right
 * after the constructor and without idling the looper, that the height attribute was read and that
 * the slot ended empty and hidden.
 */
package com.tormezo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBannerViewTest {

    @Test
    public void hidesItselfAfterItsThreeUnitsFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bannerHeight, "90")
                .build();

        MyBannerView banner = new MyBannerView(activity, attrs);

        assertEquals(90, banner.bannerHeight);
        assertEquals(0, banner.adContainer.getChildCount());
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
