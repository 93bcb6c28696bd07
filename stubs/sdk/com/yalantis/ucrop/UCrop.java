/* Stand-in for uCrop (yalantis; not served by any registry), written from the app's callers. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Crops a picture: {@code UCrop.of(source, destination).withAspectRatio(x, y).start(activity)}
 * opens the crop screen; the caller's onActivityResult gets {@link #REQUEST_CROP} with RESULT_OK
 * and {@link #getOutput} = the destination holding the cropped JPEG, or {@link #RESULT_ERROR}.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri mSource;
    private final Uri mDestination;
    private float mRatioX;
    private float mRatioY;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mRatioX = x;
        mRatioY = y;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, mSource);
        intent.putExtra(EXTRA_OUTPUT_URI, mDestination);
        intent.putExtra(EXTRA_ASPECT_RATIO_X, mRatioX);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, mRatioY);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** Where the cropped picture was written, from the result intent. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
