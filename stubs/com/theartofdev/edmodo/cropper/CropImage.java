// Stand-in for the Android Image Cropper library, which is not served: a small working replacement.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts CropImageActivity, which lets the user pick an image and returns it cropped to the asked
 * aspect ratio.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_RESULT_URI = "result_uri";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result of CropImageActivity, or null when there is none (for example, when it was
     * cancelled).
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static final class ActivityBuilder {
        private int aspectX = 1;
        private int aspectY = 1;

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            // Unlike the library, values of 0 or less are not rejected here; crop() divides by
            // both.
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** The picker shows no crop window, so guidelines are not drawn. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
