/*
 * Plays a video whose address and cover image address come from the launching intent, and lets the
 * user save the video file to external storage. onCreate wires a custom controller whose callbacks
 * close the screen or start a download, and the on-screen download button does the same after a
 * network check. downVideov accepts only addresses containing ".mp4" or ".MP4" and writes to a
 * timestamped file. Its listener swaps the progress dialog for a success or fail dialog that
 * closes itself after two seconds. onStop and onDestroy release the player, and onDestroy also
 * detaches and pauses the download and drops pending dismissals.
 */
package com.talvirio.pdk.activity.home;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.MyVideoPlayerController;

import java.io.File;

/**
 * Description: 视频播放
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    /**
     * Read from the "video_url" extra and used with contains() without a null check, so the
     * launching intent must supply it.
     */
    private String mVideo_url;
    private String mPic_url;
    private LinearLayout mLl_close;
    private ImageView mIv_progress;
    private Dialog mProgressDialog;
    private boolean isshow = true;
    private Dialog mSuccessDialog;
    private Dialog mFailDialog;
    private FileDownloader mImpl;
    /**
     * Id returned by start(); onDestroy uses it to detach the listener and pause that task.
     */
    private int mDownloadId;
    /**
     * Built when the activity is constructed, so its callbacks run on the activity's thread; it
     * carries the delayed dialog dismissals.
     */
    private Handler handler = new Handler();
    /**
     * Target file of the latest download; completed() reads it to build the media-scan URI, and
     * each new download replaces it.
     */
    private String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);
        ButterKnife.bind(this);
        mVideo_url = getIntent().getStringExtra("video_url");
        mPic_url = getIntent().getStringExtra("pic_url");
        mNiceVideoPlayer.setPlayerType(111);
        // Only an address containing "http" is set as the player source; otherwise start() below
        // runs with no source set.
        if (mVideo_url.contains("http")) {
            mNiceVideoPlayer.setUp(mVideo_url, null);
        }
        // The warning only informs; playback starts either way.
        if (!OtherUtils.isWiFi(this)) {
            ToastUtils.show("当前非wifi环境下播放,继续播放将消耗流量.");
        }
        mNiceVideoPlayer.start(1);
        MyVideoPlayerController controller = new MyVideoPlayerController(this);
        Glide.with(this).load(mPic_url).apply(OtherUtils.getOptions()).into(controller.imageView());
        // Finishes first and then releases the player; the ivClose handler below does the same two
        // steps in the opposite order.
        controller.setCloseInterface(new MyVideoPlayerController.closeAvtivityInterface() {
            @Override
            public void closeActivity() {
                finish();
                if (null != mNiceVideoPlayer) {
                    mNiceVideoPlayer.releasePlayer();
                }
            }
        });
        // Pauses playback before the network check, and unlike the ivDown handler it gives no
        // mobile-data warning before downloading.
        controller.setDownInterface(new MyVideoPlayerController.downInterface() {
            @Override
            public void downVideo() {
                mNiceVideoPlayer.pause();
                if (NetJudgeUtils.getNetConnection(VideoActivity.this)) {
                    downVideov();
                } else {
                    ToastUtils.show("网络异常！");
                }
            }
        });
        controller.setCollectInterface(new MyVideoPlayerController.collectInterface() {
            @Override
            public void collect() {
            }
        });
        mNiceVideoPlayer.setController(controller);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mNiceVideoPlayer) {
                    mNiceVideoPlayer.releasePlayer();
                }
                finish();
            }
        });

        // On mobile data the user is warned, but the download still starts.
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetJudgeUtils.getNetConnection(VideoActivity.this)) {
                    if (!OtherUtils.isWiFi(VideoActivity.this)) {
                        ToastUtils.show("当前非wifi环境下下载,继续下载将消耗流量.");
                    }
                    downVideov();
                } else {
                    ToastUtils.show("网络异常！");
                }
            }
        });
    }

    //加载进度
    private void showProgressDialog() {
        // A fresh Dialog is built on each call, so the isShowing check below always passes and the
        // field is overwritten with the new dialog.
        mProgressDialog = new Dialog(this, R.style.FullHeightDialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading1, null);
            mProgressDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            mLl_close = (LinearLayout) view.findViewById(R.id.ll_close);
            mIv_progress = (ImageView) view.findViewById(R.id.iv_progress);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating1);
            mIv_progress.startAnimation(animation);
            // Closing by hand dismisses the dialog and clears the downloader's task data; no
            // success or fail dialog is shown from here.
            mLl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgressDialog.dismiss();
                    if (null != mImpl) {
                        mImpl.clearAllTaskData();
                    }
                }
            });
            mProgressDialog.show();
        }
    }

    private void showSuccessDialog() {
        // Shown after a completed download and dismissed by itself after 2000 ms through the
        // handler, which onDestroy clears.
        mSuccessDialog = new Dialog(this, R.style.FullHeightDialog);
        mSuccessDialog.setCanceledOnTouchOutside(false);
        if (!mSuccessDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading_finish, null);
            mSuccessDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSuccessDialog.dismiss();
                }
            }, 2000);
            mSuccessDialog.show();
        }
    }

    private void showFailDialog() {
        // Shared by the paused, error and warn callbacks; like the success dialog, it closes after
        // 2000 ms.
        mFailDialog = new Dialog(this, R.style.FullHeightDialog);
        mFailDialog.setCanceledOnTouchOutside(false);
        if (!mFailDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading_fail, null);
            mFailDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFailDialog.dismiss();
                }
            }, 2000);
            mFailDialog.show();
        }
    }

    private void downVideov() {
        // The progress dialog opens before the format check, so for an unsupported address it
        // stays up next to the toast until its close button is pressed.
        showProgressDialog();
        // The check is case-sensitive on the whole string: "a/clip.MP4" and "a/clip.mp4?x=1" pass,
        // but "a/clip.Mp4" goes to the unsupported-format toast.
        if (mVideo_url.contains(".mp4") || mVideo_url.contains(".MP4")) {
            if (null != mNiceVideoPlayer){
                mNiceVideoPlayer.pause();
            }
            // The name is the current time in milliseconds, e.g. <storage root>/1712345678901.mp4,
            // so repeated downloads write separate files.
            picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + (System.currentTimeMillis()) + ".mp4";
            mImpl = FileDownloader.getImpl();
            // setForceReDownload(true) makes the task fetch again even if a file already exists at
            // that path; start() returns the id kept for onDestroy.
            mDownloadId = mImpl.create(mVideo_url).setPath(picturePath).setForceReDownload(true).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                    showSuccessDialog();
                    //保存完成后，让相册更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picturePath)));
                }

                // Any pause is reported as a failure.
                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                    showFailDialog();

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                    showFailDialog();
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                    showFailDialog();
                }
            }).start();
        }else {
            ToastUtils.show("视频格式不支持");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press clears the downloader's task data, not key repeats; default
        // handling then runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mImpl != null) {
                mImpl.clearAllTaskData();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases through the manager singleton and also on this player directly.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (null != mNiceVideoPlayer) {
            mNiceVideoPlayer.releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result dialogs' delayed dismiss and a running download's callbacks would reach the
        // destroyed window: both are dropped, and the download stops.
        handler.removeCallbacksAndMessages(null);
        // The listener is replaced before pause(), so pausing the task cannot call paused() and
        // open a fail dialog on this closing activity.
        if (mImpl != null) {
            mImpl.replaceListener(mDownloadId, null);
            mImpl.pause(mDownloadId);
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (null != mNiceVideoPlayer) {
            mNiceVideoPlayer.releasePlayer();
        }
    }

    /**
     * Turns FLAG_TRANSLUCENT_STATUS on with OR or off with AND-NOT, leaving every other window
     * flag as it was; the flag requires API 19, hence the annotation.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
