// Stand-in for Android-Image-Cropper, not the real library: it picks an image and does not crop; see README.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        /**
         * Only ON here; the library's enum also has OFF and ON_TOUCH.
         */
        ON
    }
}
