/* Stand-in for ImagePicker (lcw; not served by any registry), written from the app's callers. */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * Loads the picker's pictures; the app supplies one backed by its image library.
 */
public interface ImageLoader {

    /** A thumbnail in the picker's grid. */
    void loadImage(ImageView imageView, String imagePath);

    /** A large preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
