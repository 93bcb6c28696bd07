/* Stand-in for ImagePicker (lcw; not served by any registry), written from the app's callers. */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Opens the picture picker. The chosen files' paths come back to the caller's onActivityResult
 * as the string list extra {@link #EXTRA_SELECT_IMAGES}.
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static ImagePicker sInstance;

    private String mTitle;
    private boolean mShowCamera;
    private boolean mShowImage = true;
    private boolean mShowVideo;
    private int mMaxCount = 1;
    private boolean mSingleType;
    private ImageLoader mImageLoader;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = Math.max(1, maxCount);
        return this;
    }

    /** With true, one choice holds pictures or videos, not both. */
    public ImagePicker setSingleType(boolean singleType) {
        mSingleType = singleType;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    String getTitle() {
        return mTitle;
    }

    boolean isShowCamera() {
        return mShowCamera;
    }

    boolean isShowImage() {
        return mShowImage;
    }

    boolean isShowVideo() {
        return mShowVideo;
    }

    int getMaxCount() {
        return mMaxCount;
    }

    boolean isSingleType() {
        return mSingleType;
    }

    ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
