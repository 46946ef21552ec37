// Stand-in for the Android Image Cropper library, which is not served: a small working replacement.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines {
        /**
         * Only ON here; the library also has OFF and ON_TOUCH.
         */
        ON
    }

    public static class CropResult {
        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image. */
        public Uri getUri() {
            return uri;
        }
    }
}
