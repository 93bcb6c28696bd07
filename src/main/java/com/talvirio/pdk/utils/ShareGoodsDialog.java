/*
 * Builds a bottom-anchored share sheet for a goods item and routes each tap to a WeChat friend or
 * Moments share, either as a webpage link through ShareSDK or as a picture. The one dialog
 * instance lives in a static field, so the close button and the ShareSDK completion listeners can
 * dismiss it and clear it. A completed share also sets BaseApplication.isShareSuccess. Before each
 * ShareSDK share, settingShareSDK is called to register that platform's settings. To send several
 * images to a WeChat friend, shareImages first saves them as local files with RxJava, then hands
 * the paths to ShareFileUtils once every file exists.
 */
package com.talvirio.pdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.commonlib.utils.ShareFileUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.ShareInfo;
import com.talvirio.pdk.share.AndroidShareWChat;
import com.talvirio.pdk.share.ShareSuccessInterface;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 商品分享Dialog
 */
public class ShareGoodsDialog extends Dialog {

    /**
     * The dialog last built by either factory method. It is shared with the close handlers and
     * with the completion listeners of shareDemo1 and shareDemoPicture, which dismiss it and set
     * it back to null.
     */
    private static ShareGoodsDialog shareGoodsDialog;
    private static String TAG = "ShareGoodsDialog";
    private Context context = null;
    private ShareInfo info;
    /**
     * Each constructor replaces this with a new loading dialog on its own context, so after
     * construction it belongs to the most recently created share dialog.
     */
    public static CustomLoadingDialog cPd;

    public ShareGoodsDialog(Context context) {
        super(context);
        this.context = context;
        cPd = new CustomLoadingDialog(context, R.style.CustomDialog);
    }
    public ShareGoodsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        cPd = new CustomLoadingDialog(context, R.style.CustomDialog);
    }

    /**
     * Type 1 shares a webpage card built from the title, content, icon and download URL. Any other
     * type sends the single picture through AndroidShareWChat: sendFrinds for a friend chat and
     * shareWx for Moments. Only a reported success sets isShareSuccess, and on this picture path
     * nothing dismisses the dialog afterwards.
     */
    public static void createYsDialog(Context activity, int type, String shareTitle, String shareContent,
                                      String shareIcon, String downurl, String picture) {
        // The field is cleared before the check, so the check passes and each call builds a new
        // dialog. A dialog already on screen is not dismissed here.
        shareGoodsDialog = null;
        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(activity, R.style.FullHeightDialog);
            // A touch outside the sheet does not dismiss it. The close button also clears the
            // static field.
            shareGoodsDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            dialogWindow.setWindowAnimations(R.style.dialogstyle);
            dialogWindow.getAttributes(); // 获取对话框当前的参数值
            if (!shareGoodsDialog.isShowing()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.share_goods_dialog, null);
                dialogWindow.setContentView(view);
                // The width fills the window and the height follows the content, so with bottom
                // gravity the sheet sits as a strip along the bottom.
                dialogWindow.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);
                TextView share_close = (TextView) view.findViewById(R.id.tv_share_close);
                // AndroidShareWChat takes a list, so the one picture is wrapped in a list of one.
                final ArrayList<String> pathList = new ArrayList<String>();
                pathList.add(picture);
                share_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                            shareGoodsDialog.dismiss();
                        }
                        // The field is cleared even when the dialog was not showing, so later
                        // listeners find no dialog to dismiss.
                        shareGoodsDialog = null;
                    }
                });
                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            // Id and SortId "3" register WeChat friends, while Moments below uses
                            // "4". The settings are registered before shareDemo1 fetches the
                            // platform.
                            settingShareSDK(false, Wechat.NAME, "3", "3");
                            shareDemo1(Wechat.NAME, downurl, shareTitle, shareIcon, shareContent);
                        } else {
                            AndroidShareWChat.sendFrinds(activity, pathList, new ShareSuccessInterface() {
                                @Override
                                public void shareWxSuccess() {
                                    BaseApplication.isShareSuccess = true;
                                }
                            });
                        }
                    }
                });
                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            settingShareSDK(false, WechatMoments.NAME, "4", "4");
                            shareDemo1(WechatMoments.NAME, downurl, shareTitle, shareIcon, shareContent);
                        } else {
                            AndroidShareWChat.shareWx(activity, pathList, "", new ShareSuccessInterface() {
                                @Override
                                public void shareWxSuccess() {
                                    BaseApplication.isShareSuccess = true;

                                }
                            });
                        }
                    }
                });


                shareGoodsDialog.show();
            }
        }
    }

    /**
     * Builds the same sheet as createYsDialog. The difference is that types other than 1 share the
     * picture through shareDemoPicture, whose completion listener closes the dialog.
     */
    public static void createDialog(Context activity, int type, String shareTitle, String shareContent,
                                    String shareIcon, String downurl, String picture) {
        shareGoodsDialog = null;
        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(activity, R.style.FullHeightDialog);
            shareGoodsDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            dialogWindow.setWindowAnimations(R.style.dialogstyle);
            dialogWindow.getAttributes(); // 获取对话框当前的参数值
            if (!shareGoodsDialog.isShowing()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.share_goods_dialog, null);
                dialogWindow.setContentView(view);
                dialogWindow.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);
                TextView share_close = (TextView) view.findViewById(R.id.tv_share_close);
                final ArrayList<String> pathList = new ArrayList<String>();
                pathList.add(picture);
                share_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                            shareGoodsDialog.dismiss();
                        }
                        shareGoodsDialog = null;
                    }
                });
                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            settingShareSDK(false, Wechat.NAME, "3", "3");
                            shareDemo1(Wechat.NAME, downurl, shareTitle, shareIcon, shareContent);
                        } else {
                            shareDemoPicture(Wechat.NAME, picture);
                        }
                    }
                });
                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            settingShareSDK(false, WechatMoments.NAME, "4", "4");
                            shareDemo1(WechatMoments.NAME, downurl, shareTitle, shareIcon, shareContent);
                        } else {
                            shareDemoPicture(WechatMoments.NAME, picture);
                        }
                    }
                });
                shareGoodsDialog.show();
            }
        }
    }



    /**
     * @param byApp  是否使用弱微信分享
     * @param WechatName  平台名字
     * @param Id 唯一标示
     * @param SortId 排序
     */
    public static void settingShareSDK(boolean byApp,String WechatName,String Id,String SortId) {
        // Writes the platform's developer settings into ShareSDK under WechatName. Id and SortId
        // are the strings the callers pass: "3" for friends and "4" for Moments. BypassApproval
        // takes byApp as a Boolean, while Enable is the string "true". The link shares pass false
        // and the picture shares pass true.
        HashMap platformMap = new HashMap();
        platformMap.put("Id", Id);
        platformMap.put("SortId", SortId);
        platformMap.put("AppId", "YOUR_WECHAT_APP_ID");
        platformMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        platformMap.put("BypassApproval", byApp);
        platformMap.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatName, platformMap);
    }

    /**
     * 分享Demo
     */
    public static void shareDemo1(String name, String shareUrl, String shareTitle, String sharePictureUrl, String shareContent) {
        // WeChat friend and Moments get a webpage card whose link is shareUrl; any other platform
        // name gets shareUrl as its title URL instead. Title, image URL and text are set in either
        // case.
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform plat = ShareSDK.getPlatform(name);
        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(shareUrl);
        } else {
            sp.setTitleUrl(shareUrl);
        }

        sp.setTitle(shareTitle);
        sp.setImageUrl(sharePictureUrl);
        sp.setText(shareContent);
        // The listener is attached to the platform object before share is called. Only completion
        // closes the dialog, clears the static field and sets isShareSuccess. An error or a cancel
        // is only logged, and the sheet stays open for another try.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d(TAG, "onComplete: ");
                if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                    shareGoodsDialog.dismiss();
                }
                shareGoodsDialog = null;
                BaseApplication.isShareSuccess = true;
            }


            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d(TAG, "onError: ");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(TAG, "onCancel: ");
            }
        });
        plat.share(sp);
    }

    /**
     * 分享单张图片,仅限微信
     */
    public static void shareDemoPicture(String name, String picture) {
        // Settings are registered with BypassApproval true before sharing. For a platform other
        // than these two, nothing is registered and no share type is set, so only the image array
        // is passed.
        if (name.equals(Wechat.NAME)) {
            settingShareSDK(true, Wechat.NAME, "3", "3");
        } else if (name.equals(WechatMoments.NAME)) {
            settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform plat = ShareSDK.getPlatform(name);
        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        // The single picture goes in as a one-element image array.
        String[] imageArray = {picture};
        sp.setImageArray(imageArray);

        // Completion behaves as in shareDemo1, while error and cancel do nothing.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                    shareGoodsDialog.dismiss();
                }
                shareGoodsDialog = null;
                BaseApplication.isShareSuccess = true;
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });


        plat.share(sp);
    }


    /**
     * 分享Demo,多张图片,仅限微信
     */
    public static void shareDemo(Context content, String name, String title, List<String> images) {

        // A WeChat friend share with more than one image goes through shareImages, which uses
        // local files and ShareFileUtils. One image to a friend, or any number to Moments, goes
        // through ShareSDK as an image share, with the title used as both title and text.
        if (TextUtils.equals(Wechat.NAME, name) && (images.size() > 1)) {
            shareImages(content, images);
        } else {
            if (name.equals(Wechat.NAME)) {
                settingShareSDK(true, Wechat.NAME, "3", "3");
            } else if (name.equals(WechatMoments.NAME)) {
                settingShareSDK(true, WechatMoments.NAME, "4", "4");
            }
            Platform.ShareParams sp = new Platform.ShareParams();
            Platform plat = ShareSDK.getPlatform(name);
            if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
                sp.setShareType(Platform.SHARE_IMAGE);
            }
            sp.setTitle(title);
            sp.setText(title);
            String[] imageArray = new String[images.size()];

            // Copies the list into the array that setImageArray takes, keeping the order.
            for (int i = 0; i < images.size(); i++) {
                imageArray[i] = images.get(i);
            }
            sp.setImageArray(imageArray);

            // Unlike the other listeners, completion here only sets isShareSuccess and does not
            // touch shareGoodsDialog.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    BaseApplication.isShareSuccess = true;
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });


            plat.share(sp);
        }
    }

    /**
     * 先把多张图片保存到本地, 全部成功后分享到微信
     */
    private static void shareImages(Context content, List<String> imageList) {
        // count tallies files confirmed on disk, and imagePaths collects each saved file's
        // absolute path. Both are updated from the stream callbacks below.
        final AtomicInteger count = new AtomicInteger();
        List<Observable<File>> observables = new ArrayList<>();
        final List<File> fileList = new ArrayList<>();
        final List<String> imagePaths = new ArrayList<>();
        // The list holds a single observable for all URLs. Each URL maps to an inner observable
        // that saves the image to the SD card and emits the File, and subscribeOn moves the saving
        // onto the IO scheduler.
        observables.add(Observable.fromIterable(imageList)
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(final String imagePath) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<File>() {
                            @Override
                            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                                File file = FileUtils.saveImageToSdCard(imagePath);
                                emitter.onNext(file);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io()));

        // Each saved File is recorded in imagePaths and mapped to whether it exists on disk. The
        // results are then handled on the main thread.
        Observable.merge(observables)
                .map(new Function<File, Boolean>() {
                    @Override
                    public Boolean apply(File f) throws Exception {
                        String path = f.getAbsolutePath();
                        File file = new File(path);
                        imagePaths.add(path);

                        return file.exists() ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            count.addAndGet(1);
                        }


                        // Sharing starts only when the number of successes equals the number of
                        // URLs. For example, three URLs with all three files present trigger one
                        // share with three paths. If any file is missing, the count stays short
                        // and nothing is shared.
                        if (imageList.size() == count.get()) {
                            ShareFileUtils.shareImageToWeChat(content, imagePaths);
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // Errors from saving or mapping are only logged, so no share follows.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LwzLogUtil.d(TAG, "accept()");

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LwzLogUtil.d(TAG, "Action()");
                    }
                });

    }

}
