/*
 * Shows the activity_ke_fu layout: onCreate inflates it and then runs addServiceFragment, which
 * starts a fragment transaction and commits it. The class also holds request-code constants and a
 * helper that opens a video file as a MediaPlayer.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.talvirio.pdk.R;

import java.io.File;

public class KeFuActivity extends AppCompatActivity {

    /**
     * Request codes for launched intents; each must stay distinct so a result can be matched to
     * its request, though onActivityResult here only passes results on to super.
     */
    public static final int CAPTURE_VIDEO_REQUEST_CODE = 0x123;
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 0x111;
    public static final int LOCAL_VIDEO_REQUEST_CODE = 0x012;
    //     打开相册图片请求码
    public static final int ALBUM_IMAGE_REQUEST_CODE = 0x1222;
    //     打开相机图片请求码
    public static final int CAPTURE_IMAGE_PROCESS_REQUEST_CODE = 0x1221;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_fu);
        addServiceFragment();
    }

    private void addServiceFragment() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        String contrl = (String) getTitle();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm
                .beginTransaction();
        try {
            // commitAllowingStateLoss does not throw when the activity state is already saved; any
            // other exception is printed and swallowed so onCreate still completes.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 为视频文件创建播放器，失败时返回 null

    private MediaPlayer getVideoMediaPlayer(File srcFile) {
        MediaPlayer player = null;
        try {
            // MediaPlayer.create also returns null without throwing when it cannot prepare the
            // file, so callers must check for null on both paths.
            player = MediaPlayer.create(this, Uri.fromFile(srcFile));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return player;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
