/*
 * Shows one material item passed in the launching Intent: either a video with a thumbnail (type
 * "2") or a gallery of images. The user can pick images, copy the item's text, save media and
 * share to Wechat. onCreate reads the serialized item and the short URL, builds a square top
 * preview, and fills a horizontal strip of thumbnails whose check marks toggle entries in two
 * parallel selection lists. The save and share handlers read those lists: image saving fetches
 * each selected URL on a background thread and saves it on the UI thread, while video saving runs
 * a FileDownloader task that reports through progress, success and fail dialogs. Every copy, save
 * and share action first puts the text plus the short URL on the clipboard.
 */
package com.talvirio.pdk.activity.home.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.VideoActivity;
import com.talvirio.pdk.dialog.SaveImgDialog;
import com.talvirio.pdk.model.GoodsDetailsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Selection state lives in fields so that the click listeners built in onCreate and the later save
 * and share handlers work on the same lists; the dialogs are fields so that download callbacks can
 * dismiss them.
 */
public class TuWenDetailActivity extends AppCompatActivity {
    /**
     * onCreate calls getType on this without a null check, so the "item" extra must be present.
     */
    private GoodsDetailsInfo.MaterialList materialItem;
    private String selectImage= "";//当前选中的图片
    /**
     * Holds the index of the last toggled thumbnail; because it starts at 0, the first thumbnail
     * is drawn with the checked icon.
     */
    private Integer selectNum = 0;//当前选中图片在list中的位置
    /**
     * Stays parallel to selectImageList: position i here holds the image index whose URL is at
     * position i there, and both lists are always added to or removed from together.
     */
    private ArrayList<Integer> selectNumList;//用来存选中的所有图
    /**
     * Holds URLs in the order they were picked, which is the order used later for saving and
     * sharing.
     */
    private ArrayList<String> selectImageList;//选中的所有图
    private SaveImgDialog saveImgDialog;
    private Dialog mProgressDialog;
    private Dialog mSuccessDialog;
    private Dialog mFailDialog;
    /**
     * Never null after onCreate, so appending it to the text never adds the word null.
     */
    private String shortUrl  = "";
    /**
     * Used as the Context inside anonymous listeners, where this would refer to the listener.
     */
    private TuWenDetailActivity mTuWenDetailActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.topcoloryellow);
        setContentView(R.layout.activity_tu_wen_detail);
        mTuWenDetailActivity = this;
        // The instance created here is replaced at once by the cast on the next line.
        materialItem = new GoodsDetailsInfo().new MaterialList();
        materialItem = (GoodsDetailsInfo.MaterialList) getIntent().getSerializableExtra("item");
        selectNumList = new ArrayList<>();
        selectImageList = new ArrayList<>();
        // A missing extra becomes an empty string, so the copy actions copy an empty clipboard
        // text when there is also no text list.
        shortUrl = getIntent().getStringExtra("shortUrl") == null ? "" :getIntent().getStringExtra("shortUrl");
        LinearLayout iv_play = findViewById(R.id.iv_play);
        ImageView im_top = findViewById(R.id.im_top);
        RelativeLayout rl_fanhui = findViewById(R.id.rl_fanhui);
        rl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sets both dimensions to the display width, making the preview a square as wide as the
        // screen.
        im_top.setLayoutParams(new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getWidth()));
        //顶部图片
        if(materialItem.getType().equals("2")){
            iv_play.setVisibility(View.VISIBLE);
            Glide.with(mTuWenDetailActivity).load(materialItem.getThumbnail_url()).into(im_top);
            im_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty video URL makes the tap do nothing; otherwise only URLs
                    // containing ".mp4" or ".MP4" open the player, so a URL ending in ".Mp4" only
                    // shows the toast.
                    if(materialItem.getVideo_url()!=null&&!materialItem.getVideo_url().equals("")){
                        if((materialItem.getVideo_url().contains(".mp4") || materialItem.getVideo_url().contains(".MP4") )){
                            Intent intent = new Intent(mTuWenDetailActivity, VideoActivity.class);
                            intent.putExtra("video_url",materialItem.getVideo_url());
                            intent.putExtra("pic_url",materialItem.getThumbnail_url());
                            startActivity(intent);
                        }else {
                            ToastUtils.show("视频格式不支持");
                        }

                    }
                }
            });
        }else {
            iv_play.setVisibility(View.GONE);
            // The first image is preselected: the preview shows it, and both lists are seeded with
            // index 0, matching the checked icon and the border drawn for cell 0 below.
            if(materialItem.getImage_list() != null){
                if(materialItem.getImage_list().size() > 0){
                    Glide.with(mTuWenDetailActivity).load(materialItem.getImage_list().get(0)).into(im_top);
                    selectImage = materialItem.getImage_list().get(0);
                    selectImageList.add(materialItem.getImage_list().get(0));
                    selectNumList.add(0);
                }
            }
        }

        LinearLayout ll_imgs = findViewById(R.id.ll_imgs);
        //添加图片
        if(materialItem.getImage_list() != null)
            for (int imgNum = 0; imgNum < materialItem.getImage_list().size(); imgNum++) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(mTuWenDetailActivity,R.layout.items_tuwen_image,null);
            // Each cell is 69dp square with 1dp padding and a 10dp left margin separating it from
            // the previous cell.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(mTuWenDetailActivity,69),UIUtil.dip2px(mTuWenDetailActivity,69));
            relativeLayout.setPadding(UiUtil.dip2px(mTuWenDetailActivity,1),UiUtil.dip2px(mTuWenDetailActivity,1),UiUtil.dip2px(mTuWenDetailActivity,1),UiUtil.dip2px(mTuWenDetailActivity,1));
            lp.setMargins(UIUtil.dip2px(mTuWenDetailActivity,10),0,0,0);
            relativeLayout.setLayoutParams(lp);
            relativeLayout.setTag(imgNum);
            // Only cell 0 starts with the selected border, in line with the seeding done above for
            // image items.
            if(imgNum == 0){
                relativeLayout.setBackgroundResource(R.drawable.shape_tuwen);
            }
            ImageView imageView = relativeLayout.findViewById(R.id.image);
            Glide.with(mTuWenDetailActivity).load(materialItem.getImage_list().get(imgNum)).into(imageView);
            ImageView gou = relativeLayout.findViewById(R.id.gou);
            // selectNum is still 0 while the strip is built, so only the first cell gets the
            // checked icon.
            gou.setBackgroundResource(imgNum == selectNum ?R.mipmap.icon_tuwen_gou_c:R.mipmap.icon_tuwen_gou);
            RelativeLayout r_gou = relativeLayout.findViewById(R.id.r_gou);
            r_gou.setTag(imgNum);
            r_gou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // Toggles membership. The loop searches selectNumList for the index; if it is
                     // found, the entry is removed from both lists at the same position and the
                     // icon and border are cleared. For example, with [0,2], tapping 2 removes
                     // position 1 and leaves [0], and tapping 3 then gives [0,3].
                     selectNum = (Integer) view.getTag();
                    selectImage = materialItem.getImage_list().get(selectNum);
                    boolean had = false;

                    for (int i = 0; i < selectNumList.size(); i++) {
                        if(selectNum == selectNumList.get(i)){
                            had = true;
                            selectNumList.remove(i);
                            selectImageList.remove(i);
                            view.findViewById(R.id.gou).setBackgroundResource(R.mipmap.icon_tuwen_gou);
                            RelativeLayout relativeLayout1 = (RelativeLayout)view.getParent();
                            relativeLayout1.setBackgroundResource(R.color.transparent);
                            break;
                        }else if(i==selectNumList.size()-1){
                            had = false;
                        }
                    }
                    // When the list is empty the loop never runs and had stays false, so the
                    // tapped image is appended.
                    if(!had){
                        selectNumList.add(selectNum);
                        selectImageList.add(selectImage);
                        ((RelativeLayout)view).getChildAt(0).setBackgroundResource(R.mipmap.icon_tuwen_gou_c);
                        // The border is drawn on the parent cell, not on the check area that
                        // received the click.
                        RelativeLayout relativeLayout1 = (RelativeLayout)view.getParent();
                        relativeLayout1.setBackgroundResource(R.drawable.shape_tuwen);
                    }
                }
            });
            // Tapping the cell outside its check area only changes the top preview; the selection
            // lists are left untouched.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer tag = (Integer)view.getTag();
                    Glide.with(mTuWenDetailActivity).load(materialItem.getImage_list().get(tag)).into(im_top);

                }
            });
            ll_imgs.addView(relativeLayout);
        }




        TextView tv_wenan = findViewById(R.id.tv_wenan);
        // Produces the same text that the copy, save and share actions put on the clipboard: the
        // first text entry, a newline and the short URL, or the short URL alone.
        tv_wenan.setText(materialItem.getText_list() != null && materialItem.getText_list().size() > 0 ? materialItem.getText_list().get(0)+"\n"+(getIntent().getStringExtra("shortUrl") == null ? "" :getIntent().getStringExtra("shortUrl"))
                :shortUrl);

        LinearLayout ll_save_img = findViewById(R.id.ll_save_img);
        ll_save_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSaveImage();
            }
        });

        LinearLayout ll_copy = findViewById(R.id.ll_copy);

        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty text list copies only the short URL.
                if(materialItem.getText_list() != null && materialItem.getText_list().size() > 0)
                    copy(materialItem.getText_list().get(0)+"\n"+shortUrl);
                else
                    copy(shortUrl);
            }
        });
        LinearLayout ll_weixin = findViewById(R.id.ll_weixin);
        LinearLayout ll_weixin_friend = findViewById(R.id.ll_weixin_friend);
        // For video items, both share buttons are hidden and get no listeners, so the save button,
        // relabelled with a download icon, is the only media action.
        if(materialItem.getType().equals("2")){
            ll_weixin.setVisibility(View.GONE);
            ll_weixin_friend.setVisibility(View.GONE);
            ImageView im_download = findViewById(R.id.im_download);
            TextView textView = findViewById(R.id.tv_save_text);
            textView.setText("保存视频");
            Glide.with(mTuWenDetailActivity).load(R.mipmap.icon_vidio_download_sucai).into(im_download);
        }else {
            ll_weixin.setVisibility(View.VISIBLE);
            ll_weixin_friend.setVisibility(View.VISIBLE);
            ll_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickWeiXin(0);
                }
            });
            ll_weixin_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickWeiXin(1);
                }
            });
        }


    }

    /**
     * 分享
     */
    private void onClickWeiXin(int type) {
        // Shows a toast and does nothing else when Wechat is not installed.
        boolean isInstallWeixin = OtherUtils.isWeixinAvilible(mTuWenDetailActivity);
        if(!isInstallWeixin){
            ToastUtils.show("请安装微信");
        }else {
            String text;
            if(materialItem.getText_list() != null && materialItem.getText_list().size() > 0)
                text = materialItem.getText_list().get(0)+"\n"+shortUrl;
            else
                text = shortUrl;
            // The text is copied before sharing, so it can be pasted in the target app.
            copy(text);

            // Passes a new list holding the current selections, so later toggles do not change
            // what the share receives.
            ArrayList<String> imgs = new ArrayList<>();
            for (int i = 0; i < selectImageList.size(); i++) {
                imgs.add(selectImageList.get(i));
            }
            // Type 0 shares to Wechat friends with an empty text, while type 1 shares to Moments
            // with the full text.
            if(type == 0){
                ShareGoodsDialog.shareDemo(mTuWenDetailActivity,Wechat.NAME,"",imgs);
            }else {
                ShareGoodsDialog.shareDemo(mTuWenDetailActivity,WechatMoments.NAME,text,imgs);

            }

        }

    }

    /**
     * 保存图片
     */
    private void onClickSaveImage() {
        // Ignores the tap while a save dialog is already showing, which prevents a second download
        // thread from starting.
        if(saveImgDialog ==null || !saveImgDialog.isShowing()){
            String text;
            if(materialItem.getText_list() != null && materialItem.getText_list().size() > 0)
                text = materialItem.getText_list().get(0)+"\n"+shortUrl;
            else
                text = shortUrl;
            // With no text list, text holds only the short URL.
            copy(text);
            // Only type "1" saves images; every other type, including any value besides "1" and
            // "2", goes down the video path.
            if(materialItem.getType().equals("1")){
                saveImgDialog = new SaveImgDialog(mTuWenDetailActivity, R.style.shareDialog);
                saveImgDialog.setCancelable(false);
                saveImgDialog.show();
                Window window = saveImgDialog.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    window.setWindowAnimations(R.style.dialogWindowAnim);
                }
                // Starts the download after the dialog is shown, so the per-image callbacks find
                // saveImgDialog non-null.
                downImage();
            }else {
                showProgressDialog();
                downVideov(materialItem.getVideo_url());

            }

        }

    }

    /**
     * 下载图片
     */
    private void downImage() {

        // The fetches run on a plain thread because BitmapUtisl.returnBitmap is called with a URL
        // and must not block the UI. The thread pauses 500 ms before each image.
        new Thread(){
            @Override
            public void run() {

                // The dialog is updated once per image, so three selected images call setPreFinish
                // and canGo three times. An empty list posts nothing.
                for (int i = 0; i < selectImageList.size(); i++) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmaplogo = BitmapUtisl.returnBitmap(selectImageList.get(i));
                    // Saving to the gallery and touching the dialog happen on the UI thread; the
                    // bitmap is captured by the Runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 保存图片
                            ImageSaveUtils.saveImageToPhotos(mTuWenDetailActivity, bitmaplogo);
                            if (saveImgDialog != null){
                                saveImgDialog.setPreFinish();
                                //保存图片完毕之后判断是否可以分享
                                saveImgDialog.canGo(true);
                            }

                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Downloads the video to the external storage root under a name made from the current time in
     * milliseconds, for example 1700000000000.mp4, so repeated saves get different names.
     */
    private void downVideov(String mVideo_url) {
        // Uses the same ".mp4"/".MP4" test as the preview tap.
        if(mVideo_url != null && (mVideo_url.contains(".mp4") || mVideo_url.contains(".MP4") )){
            String picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + System.currentTimeMillis() + ".mp4";
            FileDownloader mImpl = FileDownloader.getImpl();
            mImpl.create(mVideo_url)
                    .setPath(picturePath)
                    .setForceReDownload(true)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                        }
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The media scan broadcast makes the new file visible to
                                    // gallery apps.
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picturePath)));
                                    showSuccessDialog();
                                }
                            });

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Closes the progress dialog through showFailDialog and adds a toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showFailDialog();
                                    ToastUtils.show("保存失败");
                                }
                            });

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).start();
        }else {
            // An unsupported URL closes the progress dialog that onClickSaveImage opened just
            // before this call.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            ToastUtils.show("视频格式不支持");
        }

    }


    /**
     * 打开启动dialog
     */
    private void showProgressDialog() {
        // A new Dialog is built on every call, so the isShowing check below is always false and
        // the body always runs.
        mProgressDialog = new Dialog(mTuWenDetailActivity, R.style.FullHeightDialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            View view = LayoutInflater.from(mTuWenDetailActivity).inflate(R.layout.dialog_loading1,null);
            mProgressDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mTuWenDetailActivity,300), ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView mIv_progress =  view.findViewById(R.id.iv_progress);
            Animation animation = AnimationUtils.loadAnimation(mTuWenDetailActivity, R.anim.rotating1);
            // The rotating animation runs on the icon until the dialog is dismissed by the success
            // or fail path.
            mIv_progress.startAnimation(animation);
            mProgressDialog.show();
        }
    }

    /**
     * 打开成功Dialog
     */
    private void showSuccessDialog() {
        // Closes the progress dialog first, so only one status dialog is on screen.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mSuccessDialog = new Dialog(mTuWenDetailActivity, R.style.FullHeightDialog);
        mSuccessDialog.setCanceledOnTouchOutside(false);
        if (!mSuccessDialog.isShowing()) {
            View view = LayoutInflater.from(mTuWenDetailActivity).inflate(R.layout.dialog_loading_finish,null);
            mSuccessDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mTuWenDetailActivity,300), ViewGroup.LayoutParams.WRAP_CONTENT));
            // The Handler is created on the UI thread, because this method runs from
            // runOnUiThread, and it closes the dialog after 2000 ms.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            mSuccessDialog.dismiss();
                        }
                    },
                    2000);
            mSuccessDialog.show();
        }
    }
    /**
     * 打开失败Dialog
     */
    private void showFailDialog() {
        // Follows the same steps as showSuccessDialog but with the failure layout; it also closes
        // itself after 2000 ms.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mFailDialog = new Dialog(mTuWenDetailActivity, R.style.FullHeightDialog);
        mFailDialog.setCanceledOnTouchOutside(false);
        if (!mFailDialog.isShowing()) {
            View view = LayoutInflater.from(mTuWenDetailActivity).inflate(R.layout.dialog_loading_fail,null);
            mFailDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mTuWenDetailActivity,300), ViewGroup.LayoutParams.WRAP_CONTENT));
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            mFailDialog.dismiss();
                        }
                    },
                    2000);
            mFailDialog.show();
        }
    }


    /**
     * Every clipboard copy goes through here, so the same confirmation toast text is shown each
     * time.
     */
    private void copy(String text) {
        OtherUtils.copyToBoard1( text,mTuWenDetailActivity,"文案已复制");
    }
}
