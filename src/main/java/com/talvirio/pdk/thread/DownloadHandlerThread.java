package com.talvirio.pdk.thread;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talvirio.pdk.model.ImageModel;
import com.talvirio.pdk.utils.BitmapUtisl;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺序下载分享图片的后台线程
 */
public class DownloadHandlerThread extends HandlerThread {

    private Handler mUiHandler;
    private List<String> mUrls = new ArrayList<>();

    public DownloadHandlerThread(String name) {
        super(name);
    }

    /**
     * Sets where the pictures go and which to fetch. Call before start().
     */
    public void setUiHandler(Handler uiHandler, List<String> urls) {
        this.mUiHandler = uiHandler;
        this.mUrls = new ArrayList<>(urls);
    }

    /**
     * Downloads the pictures one after the other on this thread's looper. Each one is posted to
     * the UI handler as what = its index in the list, with an ImageModel (bitmap null when the
     * download failed) in obj. quit() drops the downloads not yet begun.
     */
    @Override
    protected void onLooperPrepared() {
        Handler worker = new Handler(getLooper());
        for (int i = 0; i < mUrls.size(); i++) {
            final int index = i;
            final String url = mUrls.get(i);
            worker.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtisl.returnBitmap(url);
                    ImageModel model = new ImageModel();
                    model.setBitmap(bitmap);
                    if (mUiHandler != null) {
                        Message msg = Message.obtain(mUiHandler, index, model);
                        mUiHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

}
