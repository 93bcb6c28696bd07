package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.LinkedList;

/**
 * 弹窗队列：同一时间只显示一个弹窗，关闭后再显示下一个。
 * A dialog whose picture was tapped (the user left for its page) holds the queue until onResume.
 */
public class DialogManager {

    private static DialogManager sInstance;

    private final LinkedList<BaseDialog> mQueue = new LinkedList<>();
    /**
     * The dialog on screen, or the one whose page the user is on; null when none.
     */
    private BaseDialog mCurrent;
    private boolean mPaused = false;

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new DialogManager();
        }
        return sInstance;
    }

    /**
     * Queues a dialog; it shows at once when no other dialog is showing or waiting.
     */
    public synchronized void pushToQueue(BaseDialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.setListener(new MyPushDialogListener() {
            @Override
            public boolean onShow(Context context, int count) {
                // Only over a screen that is still there; a dialog's context wraps its Activity.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    return !activity.isFinishing();
                }
                return false;
            }

            @Override
            public void onDiss() {
                showNext();
            }

            @Override
            public void onPause() {
                synchronized (DialogManager.this) {
                    mPaused = true;
                    mCurrent = null;
                }
            }
        });
        mQueue.add(dialog);
        if (mCurrent == null && !mPaused) {
            showNext();
        }
    }

    /**
     * The screen is back in front: the queue goes on where it stopped.
     */
    public synchronized void onResume() {
        if (mPaused) {
            mPaused = false;
            if (mCurrent == null) {
                showNext();
            }
        }
    }

    private synchronized void showNext() {
        mCurrent = mQueue.poll();
        if (mCurrent != null) {
            // dialogShow calls onDiss (and so the next one) when the dialog may not show.
            mCurrent.dialogShow();
        }
    }
}
