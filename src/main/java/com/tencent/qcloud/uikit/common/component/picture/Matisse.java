/*
 * Plain stand-in for the Matisse photo picker of the chat component: picking needs the device's
 * gallery, which the host (Robolectric) lacks, so every pick ends as if the user cancelled it.
 */
package com.tencent.qcloud.uikit.common.component.picture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.uikit.common.component.picture.internal.entity.CaptureStrategy;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnCheckedListener;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnSelectedListener;

import java.util.Set;

/**
 * Entry of the photo picker: {@code Matisse.from(activity).choose(...)...forResult(callBack)}.
 * No gallery is available, so no picture is ever picked: forResult reports a cancelled pick.
 */
public final class Matisse {

    /** Code reported to forResult's callback when the pick is cancelled. */
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    private Matisse() {
    }

    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    /** Starts describing a pick of the given kinds of media. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator();
    }

    /**
     * The picker's settings. They would shape the gallery screen; with none to show they change
     * nothing.
     */
    public static final class SelectionCreator {

        SelectionCreator() {
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable, int alreadySelected) {
            return this;
        }

        public SelectionCreator addFilter(GifSizeFilter filter) {
            return this;
        }

        public SelectionCreator gridExpectedSize(int size) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine imageEngine) {
            return this;
        }

        public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
            return this;
        }

        public SelectionCreator originalEnable(boolean enable) {
            return this;
        }

        public SelectionCreator maxOriginalSize(int size) {
            return this;
        }

        public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
            return this;
        }

        /**
         * Opens the picker. With no gallery the pick is cancelled at once: callBack gets, on the
         * main thread, onError("Matisse", RESULT_CANCELED, ...) and no picture.
         */
        public void forResult(final IUIKitCallBack callBack) {
            Log.i("Matisse", "no gallery on this device: picking photos is cancelled");
            if (callBack == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError("Matisse", RESULT_CANCELED, "未选择图片");
                }
            });
        }
    }
}
