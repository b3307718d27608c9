// Stands in for com.theartofdev.edmodo.cropper.CropImageView (ArthurHub's Android-Image-Cropper): only its guideline option and its crop result.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * Holds only URI and error; the library's result also carries crop rect and rotation.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
