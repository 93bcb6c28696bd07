/*
 * Shows a list of posts in a RecyclerView: each row has editor text, an open time, a grid of image
 * and video thumbnails and, for list type 1, a featured goods card. Rows also start the share and
 * save flows. A share tap passes a permission prompt, then toShare and checkVideoAndImage, which
 * posts to /newPushCircleUrl, counts the returned entries into picSum, videoSum and sharePicSum,
 * and opens a TTQShareDialog with this adapter as its listener. The dialog's buttons set clickType
 * and call checkIsOut, whose callback dispatches to saveImageOrVideo, saveImageOrVideoByWeixin,
 * sendIm or a detail screen. Worker threads render or fetch bitmaps and report through mHandler,
 * which counts results and calls saveFinished or shares the files.
 */
package com.talvirio.pdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.xiaozhibo.utils.AntiShakeUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;
import com.talvirio.pdk.activity.PreviewImageVideoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.GoodsShareDialog;
import com.talvirio.pdk.dialog.MQThread.ITask;
import com.talvirio.pdk.dialog.MQThread.TaskQueue;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.TTQSaveImgDialog;
import com.talvirio.pdk.dialog.TTQSaveVideoDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.CircleListInfoModel;
import com.talvirio.pdk.model.Circlelist;
import com.talvirio.pdk.model.GoodsDetailsInfo;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.GoodsInfoMessage;
import com.talvirio.pdk.model.MallGoodsInfoMessage;
import com.talvirio.pdk.model.TBGoodsDetailInfo;
import com.talvirio.pdk.model.TbGoodsInfoMessage;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PermissionUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.LabelView;
import com.talvirio.pdk.view.TTQShareDialog;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The adapter is its own listener for the share dialog buttons, the goods share dialog and
 * FileUtils download callbacks, so those callbacks read the state this adapter left from the last
 * share tap.
 */
public class BurstingAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TTQShareDialog.ttqShareListener, GoodsShareDialog.GoodsShareDialogListen, FileUtils.DownloadListener {
    private Context context;
    private ArrayList<Circlelist.TuiDataBean> mDatas;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Both screen sizes are read once in the constructor from DisplayMetrics, in pixels. They set
     * the two column widths and choose between the narrow and wide price layouts.
     */
    private int srceenHeigth;
    private int screenWidth;
    /**
     * Static, so every adapter instance shares one loading dialog. toShare replaces it, and the
     * handler, the network callbacks and showShareDialog dismiss it when it is non-null.
     */
    public static CustomLoadingDialog mLoadingDialog;
    /**
     * Static as well; the shown code only dismisses it in the onFail callbacks, and only when it
     * is non-null.
     */
    public static CustomLoadingDialog customLoadingDialog;
    private int type = 1;   //type=1,我的推圈列表   2，推圈中心搜索列表

    private ClipboardManager cmb;
    private List<CircleListInfoModel.ShareDataBean> mDataList;
    private CircleListInfoModel.ShareDataBean mModel;
    private TTQShareDialog mTtqDialog;

    private TTQSaveVideoDialog mTTQSaveVideoDialog;
    private TTQSaveImgDialog mTTQSaveImgDialog;

    /**
     * Set in toShare to the number of goods entries in the tapped post.
     */
    private int mPicCount;
    private Bitmap erweima;
    private Bitmap bitmap_End;
    private CircleListInfoModel mCircleListInfoModel;
    /**
     * The post chosen by the last toShare call. copyWrite and the share dialog's id come from it,
     * so both refer to the last post whose share was tapped.
     */
    private Circlelist.TuiDataBean mCircles;
    /**
     * toShare sets it on its worker thread from the featured goods, else from the first goods
     * entry. setShareView and the save loops read it to pick a platform icon and to choose between
     * buy_url and short_buy_url.
     */
    private String source_type_all = "0";//用户代表商品是淘宝商品，还是拼多多商品  0 拼多多 1淘宝
    /**
     * ROW and COL are instance fields recomputed in every onBindViewHolder and read by addImages
     * in the same bind, so addImages must run after they are set for that row.
     */
    private int ROW = 1;
    private int COL = 1;
    /**
     * Left and right column shares of the screen width. Each column then loses 20dp, so they never
     * add up to the full width.
     */
    private final float WEIGHT_LEFT = 0.2f;
    private final float WEIGHT_RIGHT = 0.8f;
    private boolean isLoad = false;
    private List<String> mList;
    /**
     * Emptied by cancelDialog each time the share dialog is cancelled or replaced.
     */
    private List<String> mListCopy = new ArrayList<>();
    /**
     * sendIm refills both lists on each call, after clearing them, with one Base64 text per goods
     * entry it keeps.
     */
    ArrayList<String> messageInfoList = new ArrayList<>();
    ArrayList<Integer> messageTypeList = new ArrayList<Integer>();
    /**
     * Static counters shared by the worker threads and mHandler. Workers bump them for plain
     * images and failed goods, and the handler bumps them for DOWNLOADPIC. When success plus fail
     * reaches the target they are reset to 0.
     */
    public static int successPicCount = 0;
    public static int failPicCount = 0;
    /**
     * Counts finished video downloads, failures included. It is compared with downloadlist.size()
     * and set back to 0 when a batch starts and when it completes.
     */
    public static int sucCount = 0;//多个文件下载到本地的状态
    private LinearLayout ll_sharepic;
    private LinearLayout ll_sharepic_mall;
    String rootPicturePath;
    /**
     * sendIm clears it and refills it before each goods entry it turns into a message.
     */
    List<String> urlList = new ArrayList<>();


    GoodsDetailsInfo info;
    private GoodsShareDialog mDialog;
    private TaskQueue taskQueue;
    private String shortUrl;
    /**
     * Message codes for mHandler. The Moments save loop sends the literal 2, which equals
     * SAVE_IMG, so those messages take the SAVE_IMG branch.
     */
    private final int DOWNLOADPIC = 1;
    private final int SAVE_IMG = 2;
    private final int SAVE_FINISHED = 3;
    private final int SAVE_GOODS_SUCCESS = 4;
    private final int SAVE_GOODS_FAIL = 5;
    String picturePath;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Plain images: the sending thread already counted this bitmap before sending, so
                // this branch only saves a non-null bitmap and checks the totals.
                case SAVE_IMG:
                    Log.e("zzpimg", "第" + (successPicCount + failPicCount) + "张图开始保存");
                    Bitmap bitmap1 = (Bitmap) msg.obj;
                    if (bitmap1 != null) {
                        ImageSaveUtils.saveImageToPhotos(context, bitmap1);
                    }

                    // For a Moments share the target is sharePicSum, because video covers are
                    // rendered too. When it is reached, every path in FileUtils.getFilePathList is
                    // passed to WechatMoments with empty text, and shareFlag is cleared so later
                    // saves use the picSum branch.
                    if ("weixin".equals(shareFlag)) {
                        if ((successPicCount + failPicCount) == sharePicSum) {
                            successPicCount = 0;
                            failPicCount = 0;
                            ShareGoodsDialog.shareDemo(context, WechatMoments.NAME, "", FileUtils.getFilePathList());
                            shareFlag = "";
                            if (null != mLoadingDialog)
                                mLoadingDialog.dismiss();
                        }
                    } else {
                        // Example: picSum is 3 and the counters reach 2 successes and 1 failure.
                        // saveFinished gets "2", and only then are both counters zeroed.
                        if ((successPicCount + failPicCount) == picSum) {
                            // The count string is built before the reset. Swapping these lines
                            // would always report 0.
                            saveFinished(successPicCount + "");
                            successPicCount = 0;
                            failPicCount = 0;
                        }
                    }
                    break;

                // Reports the current success count without checking any target.
                case SAVE_FINISHED:
                    saveFinished(successPicCount + "");
                    break;

                // The sender raised failPicCount before sending this code, so the branch only
                // checks whether the batch is complete. It then ends the batch the same way the
                // other branches do.
                case SAVE_GOODS_FAIL:
                    Log.e("zzpimg", "第" + (successPicCount + failPicCount) + "张图开始保存");
                    if ("weixin".equals(shareFlag)) {
                        if ((successPicCount + failPicCount) == sharePicSum) {
                            successPicCount = 0;
                            failPicCount = 0;
                            ShareGoodsDialog.shareDemo(context, WechatMoments.NAME, "", FileUtils.getFilePathList());
                            if (null != mLoadingDialog)
                                mLoadingDialog.dismiss();
                            shareFlag = "";
                        }
                    } else {
                        if ((successPicCount + failPicCount) == picSum) {
                            saveFinished(successPicCount + "");
                            successPicCount = 0;
                            failPicCount = 0;
                        }
                    }
                    break;

                // Sent back through the handler by BitmapUtisl.getMap1 with this code. This branch
                // changes no counter itself; it only compares the current totals with the target.
                case SAVE_GOODS_SUCCESS:
                    Log.e("zzpimg", "第" + (successPicCount + failPicCount) + "张图开始保存");
                    if ("weixin".equals(shareFlag)) {
                        if ((successPicCount + failPicCount) == sharePicSum) {
                            successPicCount = 0;
                            failPicCount = 0;
                            ShareGoodsDialog.shareDemo(context, WechatMoments.NAME, "", FileUtils.getFilePathList());
                            shareFlag = "";
                            if (null != mLoadingDialog)
                                mLoadingDialog.dismiss();
                        }
                    } else {
                        if ((successPicCount + failPicCount) == picSum) {
                            saveFinished(successPicCount + "");
                            successPicCount = 0;
                            failPicCount = 0;
                        }
                    }
                    break;
                // Used by the search-list paths. Unlike the other codes, the counting happens
                // here: a null bitmap counts as a failure, anything else is saved and counted as a
                // success.
                case DOWNLOADPIC:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null)
                        ImageSaveUtils.saveImageToPhotos(context, bitmap);

                    if (bitmap != null) {
                        successPicCount++;
                    } else {
                        failPicCount++;
                    }
                    // The same completion rule as the other branches: sharePicSum for a Moments
                    // share, picSum otherwise, then the counters return to 0.
                    if ("weixin".equals(shareFlag)) {
                        if ((successPicCount + failPicCount) == sharePicSum) {
                            successPicCount = 0;
                            failPicCount = 0;
                            ShareGoodsDialog.shareDemo(context, WechatMoments.NAME, "", FileUtils.getFilePathList());
                            shareFlag = "";
                            if (null != mLoadingDialog)
                                mLoadingDialog.dismiss();
                        }
                    } else {
                        if ((successPicCount + failPicCount) == picSum) {
                            saveFinished(successPicCount + "");
                            successPicCount = 0;
                            failPicCount = 0;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Video URLs to download in one batch. Its size is the completion target in onFileDownComplete
     * and onFileDownError. Every network check and save run clears it first.
     */
    List<String> downloadlist = new ArrayList<>();
    int picSum = 0;//分享的图片的张数
    int videoSum = 0;//分享的视频的张数
    int videoShowSum = 0;//分享视频内显示的图片
    /**
     * Worked example for list type 1: two images, one goods entry and one type-4 video give picSum
     * 3, videoSum 1 and sharePicSum 4.
     */
    int sharePicSum = 0;//分享时图片下载总数=保存时的图片张数+视频张数

    String shareFlag = "";//分享的类型。  微信分享从查询链接完毕（判断商品是否下架）就开始保存图片
    /**
     * "1" saves videos, "2" saves images, "3" shares to Moments, "4" runs sendIm and "5" opens the
     * mall goods detail. It is set before checkIsOut and read in its callback, so the last click
     * decides what the callback does.
     */
    String clickType="";

    boolean downloadFinished = false;//多图视频下载完成标志
    private String filePath;


    /**
     * This constructor does not create taskQueue. With it, saveImageOrVideo skips
     * taskQueue.start() because the field stays null.
     */
    public BurstingAdapterNew(Context context, ArrayList<Circlelist.TuiDataBean> mDatas, OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        this.context = context;
        this.mDatas = mDatas;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        srceenHeigth = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * A null context skips the screen metrics, which leaves both sizes at 0. The queue is built
     * with 1 and started at the end of each saveImageOrVideo run.
     */
    public BurstingAdapterNew(Context context, ArrayList<Circlelist.TuiDataBean> mDatas, OnItemClickListener onItemClickListener, LinearLayout ll_sharepic) {
        mOnItemClickListener = onItemClickListener;
        this.context = context;
        this.mDatas = mDatas;
        this.ll_sharepic = ll_sharepic;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            srceenHeigth = dm.heightPixels;
            screenWidth = dm.widthPixels;
        }
        taskQueue = new TaskQueue(1);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list reference instead of copying it, then redraws every row.
     */
    public void setNotifyDataSetChanged(ArrayList<Circlelist.TuiDataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Layout used as the template for goods share cards. setShareView fills it, and getMap1 draws
     * it, for every platform except "3".
     */
    public void setLl_sharepic(LinearLayout ll_sharepic) {
        this.ll_sharepic = ll_sharepic;
    }

    /**
     * Template for platform "3" goods cards. It must be set before such an entry is saved, because
     * the save loops look up views inside it.
     */
    public void setLl_sharepic_mall(LinearLayout ll_sharepic_mall) {
        this.ll_sharepic_mall = ll_sharepic_mall;
    }

    @Override
    public void onButtonOk() {

    }

    @Override
    public void onButtonCancel() {
        cancelDialog();
    }

    /**
     * Closes the goods share dialog and the static progress dialog in ShareGoodsDialog, if
     * present. showShareDialog also calls this each time it opens a share dialog.
     */
    private void cancelDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (null != ShareGoodsDialog.cPd) {
            ShareGoodsDialog.cPd.dismiss();
        }
        mListCopy.clear();
    }

    /************* 自定义ViewHolder-开始 ******************/


    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /************* 自定义ViewHolder-结束 ******************/

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        ItemViewHolder mIViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bursting, parent, false));
        return mIViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder itemViewHolder, final int position) {
        // The grid has at most 3 columns and enough rows for every goods entry. Example: 5 entries
        // give COL 3 and ROW ceil(5/3.0) = 2; 2 entries give COL 2 and ROW 1. With 0 entries COL
        // is 0, 0/0f is NaN and the int cast gives ROW 0, so addImages adds no rows.
        int listSize = 0;
        if (null != mDatas)
            listSize = mDatas.get(position).getGoods_info().size();
        if (listSize > 3) {
            COL = 3;
        } else {
            COL = listSize;
        }
        ROW = (int) Math.ceil(listSize / (float) COL);
        final ItemViewHolder myItemViewHolder = (ItemViewHolder) itemViewHolder;
        // Null flags become empty strings before LabelView gets them.
        Circlelist.TuiDataBean.ShowGoodsInfoBean goodsInfoBean = mDatas.get(position).getShow_goods_info();
        if (null != goodsInfoBean) {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setDing_bu_flag(goodsInfoBean.getDing_bu_flag() == null ? "" : goodsInfoBean.getDing_bu_flag());
            goodsInfo.setYong_bu_flag(goodsInfoBean.getYong_bu_flag() == null ? "" : goodsInfoBean.getYong_bu_flag());
            goodsInfo.setHongbao_flag(goodsInfoBean.getHongbao_flag() == null ? "" : goodsInfoBean.getHongbao_flag());
            ((ItemViewHolder) itemViewHolder).mLabelView.setGoodsInfo(goodsInfo);
        }

        if (mOnItemClickListener != null) {
            // 如果设置了回调，则设置点击事件
            if (!itemViewHolder.itemView.hasOnClickListeners()) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                });
                itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemLongClick(v, pos);
                        return true;
                    }
                });
            }
        }

        // Example: a width of 1080px at density 3 gives a left column of 216 − 60 = 156px and a
        // right column of 864 − 60 = 804px. addImages reads that right width to size the cells.
        myItemViewHolder.ll_content_left.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * WEIGHT_LEFT - (UiUtil.dip2px(context, 20))), LinearLayout.LayoutParams.WRAP_CONTENT));
        myItemViewHolder.ll_content_right.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * WEIGHT_RIGHT - (UiUtil.dip2px(context, 20))), LinearLayout.LayoutParams.WRAP_CONTENT));

        String price = "";
        myItemViewHolder.tv_title.setText("蜜小编");

        // The open time is formatted with the year-to-minute pattern by TimeUtil.
        String time = TimeUtil.formatDisplayTime1(mDatas.get(position).getOpen_time(), "yyyy-MM-dd HH:mm");
        myItemViewHolder.tv_open_time.setText(time);
        String ss = "";
        if (mDatas.get(position).getContent() != null) {
            // The full-width yen sign in the content is replaced with the ordinary yen sign before
            // display.
            ss = mDatas.get(position).getContent().replace("￥", "¥");
        }
        myItemViewHolder.tv_document.setText(ss);
        myItemViewHolder.btn_share.setTag(position);

        Glide.with(context).load(R.mipmap.icon_c_header).into(myItemViewHolder.im_icon);
        Log.e("zzp1", mDatas.get(position).toString());
        // List type 1 shows the featured goods card, the editor note and the forward control.
        // Other types hide them in the else branch.
        if (type == 1) {
            myItemViewHolder.rl_goods_desc.setVisibility(View.VISIBLE);
            myItemViewHolder.ll_desc.setVisibility(View.VISIBLE);
            // Narrower than 500px: the earning text and share icon are pinned to the top.
            // Otherwise they are centred vertically. The rule is added to the view's existing
            // LayoutParams.
            if (screenWidth < 500) {
                myItemViewHolder.tv_share_price.setText("赚¥" + price);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myItemViewHolder.tv_share_price.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                myItemViewHolder.tv_share_price.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) myItemViewHolder.iv_icon_fx.getLayoutParams();
                lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                myItemViewHolder.iv_icon_fx.setLayoutParams(lp2);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myItemViewHolder.tv_share_price.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                myItemViewHolder.tv_share_price.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) myItemViewHolder.iv_icon_fx.getLayoutParams();
                lp2.addRule(RelativeLayout.CENTER_VERTICAL);
                myItemViewHolder.iv_icon_fx.setLayoutParams(lp2);
            }
            myItemViewHolder.iv_copy_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For platforms "1" and "2", a post with more than one goods or type-4 entry
                    // copies the note directly. With one or none,
                    // ShortUrlHelper.showAccreditDialog is asked first with the stored relation_id
                    // and auth_url, and the note is copied only when it returns true.
                    if ("1".equals(mDatas.get(position).getPlatform_type()) || "2".equals(mDatas.get(position).getPlatform_type())) {
                        int count = mDatas.get(position).getGoods_info().size();
                        int goodsCount = 0;
                        for (int i = 0; i < count; i++) {
                            if (mDatas.get(position).getGoods_info().get(i) != null && ("2".equals(mDatas.get(position).getGoods_info().get(i).getShow_type()) || "4".equals(mDatas.get(position).getGoods_info().get(i).getShow_type()))) {
                                goodsCount++;
                            }
                        }
                        if (goodsCount > 1) {
                            OtherUtils.copyToBoard1(mDatas.get(position).getComment_text(), context, "复制成功");
                        } else {
                            String id = SharedPfUtils.getData(context, "relation_id", "");
                            String auth_url = SharedPfUtils.getData(context, "auth_url", "");
                            boolean flag = ShortUrlHelper.getInstance().showAccreditDialog((Activity) context, id, auth_url);
                            if (flag) {
                                OtherUtils.copyToBoard1(mDatas.get(position).getComment_text(), context, "复制成功");
                            }
                        }
                    } else {//其他的平台
                        OtherUtils.copyToBoard1(mDatas.get(position).getComment_text(), context, "复制成功");
                    }
                }
            });
            // The card appears only when the featured goods has a non-empty goods_id; otherwise it
            // is removed from the layout.
            if (mDatas.get(position).getShow_goods_info() != null && !TextUtils.isEmpty(mDatas.get(position).getShow_goods_info().getGoods_id())) {
                myItemViewHolder.rl_goods_desc.setVisibility(View.VISIBLE);
                myItemViewHolder.tv_title_desc.setText(mDatas.get(position).getShow_goods_info().getGoods_name());
                myItemViewHolder.tv_qhj.setText("¥ " + mDatas.get(position).getShow_goods_info().getFinal_price());
                Glide.with(context).load(mDatas.get(position).getShow_goods_info().getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(myItemViewHolder.iv_icon);
                myItemViewHolder.rl_goods_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShakeUtils.isInvalidClick(v)) {
                            return;
                        }
                        Circlelist.TuiDataBean.ShowGoodsInfoBean info = mDatas.get(position).getShow_goods_info();
                        // Platform "3" does not open a screen at once. It sets clickType "5" and
                        // goes through checkIsOut, whose success or failure decides the xiajia
                        // extra on MallGoodsDetailInfoActivity.
                        if ("3".equals(info.getPlatform_type())) {
                            clickType="5";
                            checkIsOut(position,mDatas.get(position).getId());
                        } else {
                            // Platforms "0" and "4" open GoodsDetails, and "1" and "2" open
                            // TBDetailActivity. Any other value leaves cl null and nothing opens.
                            Class cl = null;
                            if ("0".equals(info.getPlatform_type())) {
                                cl = GoodsDetails.class;
                            } else if ("1".equals(info.getPlatform_type()) || "2".equals(info.getPlatform_type())) {
                                cl = TBDetailActivity.class;
                            } else if ("3".equals(info.getPlatform_type())) {
                                cl = MallGoodsDetailInfoActivity.class;
                            } else if ("4".equals(info.getPlatform_type())) {
                                cl = GoodsDetails.class;
                            }
                            if (null != cl) {
                                Intent intent = new Intent(context, cl);
                                // The id is sent under both "goods_id" and "goodsId". Each value
                                // is joined with "" first, so a null goes in as the text "null".
                                intent.putExtra("goods_id", info.getGoods_id() + "");
                                intent.putExtra("goodsId", info.getGoods_id() + "");
                                intent.putExtra("goodsSign", info.getGoodsSign() + "");
                                intent.putExtra("zsDuoId", info.getZsDuoId() + "");
                                intent.putExtra("goods_type", "12");
                                if (info.getPlatform_type().equals("3")) {
                                    intent.putExtra("goods_type_prop", mDatas.get(position).getId());
                                } else {
                                    intent.putExtra("goods_type_prop", info.getDetail_id());
                                }
                                intent.putExtra("quan_id", info.getQuan_id());
                                intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());
                                intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                                intent.putExtra("theme_id", info.getTheme_id() == null ? "" : info.getTheme_id() + "");
                                // intoType is 3 for platform "4" and 0 for every other platform.
                                intent.putExtra("intoType", "4".equals(info.getPlatform_type()) ? 3 : 0);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                myItemViewHolder.rl_goods_desc.setVisibility(View.GONE);
            }

            StringBuffer str = new StringBuffer();
            // Two font spans, dark for the label and grey for the note, are rendered by
            // Html.fromHtml into one styled text.
            str.append("<font color='#4E4E4E'>" + "蜜小编寄语：" + "</font>");
            str.append("<font color='#9E9E9E'>" + mDatas.get(position).getComment_text() + "</font>");
            myItemViewHolder.tv_desc.setText(Html.fromHtml(str.toString()));
            // The forward control exists only when BaseApplication.isMiXin() is true. A tap sets
            // clickType "4" and, unless it is a fast repeat, runs checkIsOut, whose callback calls
            // sendIm for this row.
            if (BaseApplication.isMiXin()) {
                myItemViewHolder.tv_zf.setVisibility(View.VISIBLE);
                myItemViewHolder.tv_zf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickType="4";
                        if (OtherUtils.isFastClick()) {
                            return;
                        }
                        checkIsOut(position,mDatas.get(position).getId());

                    }
                });
            } else {
                myItemViewHolder.tv_zf.setVisibility(View.GONE);
            }
        } else {
            // Any list type other than 1 hides the featured card, the note, the earning text, its
            // icon and the forward control.
            myItemViewHolder.iv_icon_fx.setVisibility(View.GONE);
            myItemViewHolder.tv_share_price.setVisibility(View.GONE);
            myItemViewHolder.rl_goods_desc.setVisibility(View.GONE);
            myItemViewHolder.ll_desc.setVisibility(View.GONE);
            myItemViewHolder.tv_zf.setVisibility(View.GONE);
        }

        // tv_share shows the share count and is also the control that starts the share flow below.
        myItemViewHolder.tv_share.setText(mDatas.get(position).getShare_times());

        // Two icons are set for type 1: tv_type_icon from the post's platform and iv_icon1 from
        // the featured goods' platform. Codes "0" to "4" each map to one icon, and any other code
        // keeps the previous background.
        if (type == 1) {
            myItemViewHolder.tv_type_icon.setVisibility(View.VISIBLE);
            if ("0".equals(mDatas.get(position).getPlatform_type())) {
                myItemViewHolder.tv_type_icon.setBackgroundResource(R.mipmap.pdd);
            } else if ("1".equals(mDatas.get(position).getPlatform_type())) {
                myItemViewHolder.tv_type_icon.setBackgroundResource(R.mipmap.icon_taobao);
            } else if ("2".equals(mDatas.get(position).getPlatform_type())) {
                myItemViewHolder.tv_type_icon.setBackgroundResource(R.mipmap.icon_tianmao);
            } else if ("3".equals(mDatas.get(position).getPlatform_type())) {
                myItemViewHolder.tv_type_icon.setBackgroundResource(R.mipmap.self_icon);
            } else if ("4".equals(mDatas.get(position).getPlatform_type())) {
                myItemViewHolder.tv_type_icon.setBackgroundResource(R.mipmap.icon_jindong);
            }

            if (!TextUtils.isEmpty(mDatas.get(position).getPlatform_type()) && mDatas.get(position).getShow_goods_info() != null) {
                if ("0".equals(mDatas.get(position).getShow_goods_info().getPlatform_type())) {
                    myItemViewHolder.iv_icon1.setBackgroundResource(R.mipmap.pdd);
                } else if ("1".equals(mDatas.get(position).getShow_goods_info().getPlatform_type())) {
                    myItemViewHolder.iv_icon1.setBackgroundResource(R.mipmap.icon_taobao);
                } else if ("2".equals(mDatas.get(position).getShow_goods_info().getPlatform_type())) {
                    myItemViewHolder.iv_icon1.setBackgroundResource(R.mipmap.icon_tianmao);
                } else if ("3".equals(mDatas.get(position).getShow_goods_info().getPlatform_type())) {
                    myItemViewHolder.iv_icon1.setBackgroundResource(R.mipmap.self_icon);
                } else if ("4".equals(mDatas.get(position).getShow_goods_info().getPlatform_type())) {
                    myItemViewHolder.iv_icon1.setBackgroundResource(R.mipmap.icon_jindong);
                }
            }
        } else {
            // Search rows get a transparent background on icon, and the type icon is hidden.
            myItemViewHolder.icon.setBackgroundColor(Color.parseColor("#00000000"));
            myItemViewHolder.tv_type_icon.setVisibility(View.GONE);
        }
        // Must run after ll_content_right has its new width, because addImages sizes every cell
        // from that width.
        addImages(myItemViewHolder, position);

        myItemViewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速点击
                if (OtherUtils.isFastClick()) {
                    return;
                }
                if (!NetWork.isNetworkAvalible(context)) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(context, "您的网络不给力，请检查网络");
                        }
                    });

                    return;
                }
                // Before the first share, a storage prompt is shown once. Either button stores
                // "tanXie" as true; cancel also stores "tanXieJu". OK shares only when
                // PermissionUtils.isGrantExternalRW grants access.
                boolean tanXie = (boolean) SharedPfUtils.getQuanxianData(context, "tanXie", false);
                if (!tanXie) {
                    QuanXianDialog quanXianDialog = new QuanXianDialog(context, R.style.custom_dialog2, "");
                    quanXianDialog.setContent("写入外置储存器");
                    quanXianDialog.setTipText("用于保存分享图片");
                    quanXianDialog.show();
                    quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                        @Override
                        public void OnOKClick() {
                            SharedPfUtils.saveQuanxianData(context, "tanXie", true);
                            if (PermissionUtils.isGrantExternalRW((Activity) context, 1)) {
                                toShare(position);
                            }
                        }

                        @Override
                        public void OnCanncelClick() {
                            SharedPfUtils.saveQuanxianData(context, "tanXie", true);
                            SharedPfUtils.saveQuanxianData(context, "tanXieJu", true);
                        }
                    });
                }
                // Read again because the prompt is not modal for this code. On the first tap the
                // flag is still false, so sharing starts only from the dialog's OK button. Later
                // taps find it true and go through OtherUtils.whenRefused with the "tanXieJu" key;
                // the share runs only when that returns false.
                tanXie = (boolean) SharedPfUtils.getQuanxianData(context, "tanXie", false);
                if (tanXie && !OtherUtils.whenRefused(context, "tanXieJu", "您已拒绝授权，如需分享，请卸载重装app再试")) {
                    toShare(position);
                }
            }
        });
    }

    /**
     * Runs on the UI thread: it shows a fresh static loading dialog and records the post and its
     * goods count. It then leaves the main thread before the platform lookup and the network
     * request.
     */
    private void toShare(int position) {
        mLoadingDialog = new CustomLoadingDialog(context, R.style.CustomDialog);
        mLoadingDialog.show();
        mLoadingDialog.setLoadText("数据加载中");

        mPicCount = mDatas.get(position).getGoods_info().size();
        mCircles = mDatas.get(position);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String source_type_str = "";
                // source_type_all prefers the featured goods' platform, then the first goods
                // entry's, and falls back to the post's own platform.
                source_type_all = mDatas.get(position).getPlatform_type();
                if (mDatas.get(position).getShow_goods_info() != null) {
                    source_type_all = mDatas.get(position).getShow_goods_info().getPlatform_type();
                } else if (mDatas.get(position).getGoods_info() != null && mDatas.get(position).getGoods_info().size() > 0) {
                    source_type_all = mDatas.get(position).getGoods_info().get(0).getPlatform_type();
                }
                // mCircles is the same object as mDatas.get(position), so both checks read one
                // platform. Null gives "0", "1" or "2" gives "1", and any other value passes
                // through. Example: "2" becomes "1".
                if (mCircles.getPlatform_type() == null) {
                    if (mDatas.get(position).getPlatform_type() == null) {
                        source_type_str = "0";
                    }
                } else {
                    if (mDatas.get(position).getPlatform_type().equals("1") || mDatas.get(position).getPlatform_type().equals("2")) {
                        source_type_str = mCircles.getPlatform_type();
                        source_type_str = "1";  //淘宝天猫都为淘宝
                    } else {
                        source_type_str = mCircles.getPlatform_type();
                    }
                }
                showDialog(source_type_str, position);
            }
        }).start();

    }

    /**
     * Passes the id of the post saved in toShare to checkVideoAndImage.
     */
    public void showDialog(String source_type, int position) {
        checkVideoAndImage(mCircles.getId(), source_type, position);
    }


    /**
     * Builds the share dialog on the UI thread and stores the position and post id in it; the
     * dialog callbacks read them back through getPosition. FileUtils gets this adapter as its
     * static download listener. For list type 1 with source "1", the dialog opens only when
     * showAccreditDialog returns true.
     */
    private void showShareDialog(final String source_type, final int position) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {//推圈列表
                    if (source_type.equals("1")) {//只有淘宝，天猫才会提示
                        String id = SharedPfUtils.getData(context, "relation_id", "");
                        String auth_url = SharedPfUtils.getData(context, "auth_url", "");
                        boolean flag = ShortUrlHelper.getInstance().showAccreditDialog((Activity) context, id, auth_url);
                        if (flag) {
                            mTtqDialog = new TTQShareDialog(context, R.style.shareDialog);
                            FileUtils.setDownloadListener(BurstingAdapterNew.this);
                            mTtqDialog.setOnTTTShareListener(BurstingAdapterNew.this);
                            mTtqDialog.setPosition(position);
                            mTtqDialog.setTtqID(mCircles.getId());
                            mTtqDialog.show();
                        } else {
                            Log.e("zzp", "run: ");
                            Log.e("zzp", "run: ");
                            Log.e("zzp", "run: ");
                        }
                    } else {
                        mTtqDialog = new TTQShareDialog(context, R.style.shareDialog);
                        FileUtils.setDownloadListener(BurstingAdapterNew.this);
                        mTtqDialog.setOnTTTShareListener(BurstingAdapterNew.this);
                        mTtqDialog.setPosition(position);
                        mTtqDialog.setTtqID(mCircles.getId());
                        mTtqDialog.show();
                    }

                } else {//搜索列表
                    mTtqDialog = new TTQShareDialog(context, R.style.shareDialog);
                    FileUtils.setDownloadListener(BurstingAdapterNew.this);
                    mTtqDialog.setOnTTTShareListener(BurstingAdapterNew.this);
                    mTtqDialog.setPosition(position);
                    mTtqDialog.setTtqID(mCircles.getId());
                    mTtqDialog.show();
                }

            }

        });
        // These run on the caller's thread right after the dialog work is queued, so the loading
        // dialog and any goods share dialog close in the same call.
        if (null != mLoadingDialog)
            mLoadingDialog.dismiss();
        cancelDialog();
    }

    /**
     * 根据行列 动态添加图片
     *
     * @param itemViewHolder
     * @param position
     */
    private void addImages(ItemViewHolder itemViewHolder, final int position) {
        // Recycled rows still hold the previous post's grid, so it is removed first.
        if (null != itemViewHolder.ll_images) {
            itemViewHolder.ll_images.removeAllViews();
        }
        int num = 0;
        // Padding is 3dp converted to pixels, e.g. 9px at density 3, and it spaces both rows and
        // cells.
        int padding = UiUtil.dip2px(context, 3);
        int viewWidth = itemViewHolder.ll_content_right.getLayoutParams().width;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        List<Circlelist.TuiDataBean.Circles> goods_info = mDatas.get(position).getGoods_info();
        for (int x = 0; x < ROW; x++) {
            LinearLayout layoutX = new LinearLayout(context);
            // One row gets padding above and below. With two rows the second gets only bottom
            // padding. With three or more, the first gets top only, the last bottom only, and the
            // middle rows both.
            if (ROW == 1) {
                layoutX.setPadding(0, padding, 0, padding);
            } else if (ROW == 2) {
                if (x == 0) {
                    layoutX.setPadding(0, padding, 0, padding);
                } else {
                    layoutX.setPadding(0, 0, 0, padding);
                }
            } else if (ROW >= 3) {
                if (x == 0) {
                    layoutX.setPadding(0, padding, 0, 0);
                } else if (x == ROW - 1) {
                    layoutX.setPadding(0, 0, 0, padding);
                } else {
                    layoutX.setPadding(0, padding, 0, padding);
                }
            }
            for (int y = 0; y < COL; y++) {
                LinearLayout layoutY = new LinearLayout(context);
                // Cells are square at viewWidth/COL, so 804px across 3 columns gives 268px. A
                // single column instead uses half the width, e.g. 402px, so one image does not
                // fill the row.
                layoutY.setLayoutParams(new LinearLayout.LayoutParams(viewWidth / COL, viewWidth / COL));
                layoutY.setGravity(Gravity.CENTER);
                if (COL == 1) {
                    layoutY.setLayoutParams(new LinearLayout.LayoutParams(viewWidth / 2, viewWidth / 2));
                } else if (COL == 2) {
                    if (y == 0) {
                        layoutY.setPadding(padding, 0, padding, 0);
                    } else {
                        layoutY.setPadding(0, 0, padding, 0);
                    }
                } else if (COL >= 3) {
                    if (y == 0) {
                        layoutY.setPadding(0, 0, 0, 0);
                    } else if (y == COL - 1) {
                        layoutY.setPadding(0, 0, 0, 0);
                    } else {
                        layoutY.setPadding(padding, 0, padding, 0);
                    }
                }
                RelativeLayout relativeLayout = new RelativeLayout(context);
                // Image area is the cell width minus the padding, e.g. 268 − 9 = 259px. For a
                // single column the width read here is the updated half width.
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutY.getLayoutParams().width - padding, layoutY.getLayoutParams().width - padding));
                ImageView playIcon = new ImageView(context);
                playIcon.setTag(R.id.ttq_num, num);
                playIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int widthAndHeight = UiUtil.dip2px(context, 35);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight);
                // The 35dp play icon is centred by top and left margins. Example: 35dp is 105px at
                // density 3, so a 268px cell gives 134 − 52 = 82px from each edge, using integer
                // division.
                params1.setMargins(layoutY.getLayoutParams().width / 2 - widthAndHeight / 2, layoutY.getLayoutParams().height / 2 - widthAndHeight / 2, 0, 0);
                playIcon.setLayoutParams(params1);
                Glide.with(context).load(R.mipmap.play).apply(OtherUtils.getOptions()).into(playIcon);

                ImageView im = new ImageView(context);
                im.setTag(R.id.ttq_num, num);
                im.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im.setLayoutParams(new RelativeLayout.LayoutParams(layoutY.getLayoutParams().width - padding, layoutY.getLayoutParams().width - padding));
                if (num < goods_info.size()) {
                    // Show types "1" and "2" load image_url, and "3" and "4" load video_image_url.
                    // Other values leave the cell without an image.
                    switch (goods_info.get(num).getShow_type()) {
                        case "1":
                        case "2":
                            Glide.with(context).load(goods_info.get(num).getImage_url()).apply(OtherUtils.getOptions()).into(im);

                            break;
                        case "3":
                        case "4":
                            Glide.with(context).load(goods_info.get(num).getVideo_image_url()).apply(OtherUtils.getOptions()).into(im);

                            break;
                    }
                }
                im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview gets the tapped index from the view tag, plus the whole post
                        // cast to Serializable, its id and the list type.
                        int imgPosition = (int) view.getTag(R.id.ttq_num);
                        Intent it = new Intent(context, PreviewImageVideoActivity.class);
                        it.putExtra("imgPosition", (int) view.getTag(R.id.ttq_num));
                        it.putExtra("mData", (Serializable) mDatas.get(position));
                        it.putExtra("id", mDatas.get(position).getId());
                        it.putExtra("type", type);
                        context.startActivity(it);
                    }
                });
                relativeLayout.addView(im);
                // The earning label appears only for entries with non-empty money. Values longer
                // than 6 characters are cut to their first 5 and end with a dot, e.g. "12345.67"
                // becomes "12345."; 6 characters or fewer are shown whole.
                if (num < goods_info.size() && !TextUtils.isEmpty(goods_info.get(num).getMoney())) {
                    TextView label = new TextView(context);
                    String s = "赚 ¥ ";
                    if (goods_info.get(num).getMoney().length() > 6) {
                        s += goods_info.get(num).getMoney().substring(0, 5) + ".";
                    } else {
                        s += goods_info.get(num).getMoney();
                    }

                    label.setText(s);
                    label.setBackground(context.getResources().getDrawable(R.drawable.home_yongjin_shape));
                    label.setTextSize(10);
                    int pxP = UiUtil.dip2px(context, 4);
                    label.setPadding(pxP, pxP, UiUtil.dip2px(context, 8), pxP);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtil.dip2px(context, 90), UiUtil.dip2px(context, 25));
                    // The label's top margin is the cell height minus 25dp, so its 25dp height
                    // ends at the bottom edge of the cell.
                    params.setMargins(0, layoutY.getLayoutParams().height - UiUtil.dip2px(context, 25), 0, 0);
                    label.setLayoutParams(params);
                    relativeLayout.addView(label);
                }
                // The play icon is added after the image and label, so RelativeLayout draws it
                // above them; only video types "3" and "4" get it.
                if (num < goods_info.size()) {
                    switch (goods_info.get(num).getShow_type()) {
                        case "3":
                        case "4":
                            relativeLayout.addView(playIcon);
                            break;
                    }
                }
                // On type 1, an entry with statue "2" gets a color0 overlay and a centred 60×23dp
                // badge. They are added last, so they cover the image, label and play icon.
                if (num < goods_info.size() && "2".equals(goods_info.get(num).getStatue()) && type == 1) {
                    ImageView immc = new ImageView(context);
                    immc.setTag(R.id.ttq_num, num);
                    immc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    immc.setLayoutParams(new RelativeLayout.LayoutParams(layoutY.getLayoutParams().width - padding, layoutY.getLayoutParams().width - padding));
                    immc.setBackgroundColor(context.getResources().getColor(R.color.color0));
                    relativeLayout.addView(immc);

                    //添加已下架字样
                    ImageView yqwIcon = new ImageView(context);
                    yqwIcon.setTag(R.id.ttq_num, num);
                    yqwIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int mcWidth = UiUtil.dip2px(context, 60);
                    int mcHeight = UiUtil.dip2px(context, 23);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(mcWidth, mcHeight);
                    params2.setMargins(layoutY.getLayoutParams().width / 2 - mcWidth / 2, layoutY.getLayoutParams().height / 2 - mcHeight / 2, 0, 0);
                    yqwIcon.setLayoutParams(params2);
                    Glide.with(context).load(R.mipmap.icon_ttq_yqw).apply(OtherUtils.getOptions()).into(yqwIcon);
                    relativeLayout.addView(yqwIcon);

                }
                layoutY.addView(relativeLayout);
                layoutX.addView(layoutY);
                // num runs on across rows, so with COL 3 the second row starts at index 3.
                num++;
            }
            layout.addView(layoutX);
        }
        itemViewHolder.ll_images.addView(layout);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from mDatas with no null check, so a list must be set before
        // the RecyclerView asks for it.
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 保存之后的操作
     */
    public void saveFinished(String downloadNumString) {
        if (mTTQSaveVideoDialog != null) {
            mTTQSaveVideoDialog.setPreFinish();
            mTTQSaveVideoDialog.canGo(true);
        }
        if (mTTQSaveImgDialog != null) {
            mTTQSaveImgDialog.setSaveImageCount(downloadNumString);
            mTTQSaveImgDialog.setPreFinish();
            mTTQSaveImgDialog.canGo(true);
        }
    }

    /**
     * Runs on the shared pool. It asks /newPushCircleUrl for the post's share entries, counts
     * them, and then either opens the share dialog or reports the post as removed. It also stores
     * mDataList, which every later save or share run loops over.
     */
    public void checkVideoAndImage(final String circle_id, final String source_type, final int position) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                downloadlist.clear();
                // short_url_flag defaults to "0" when nothing is stored. scene is
                // SplashActivity.code followed by "#12#".
                String flag_show_url = SharedPfUtils.getData(context, "short_url_flag", "0");
                Map<String, String> params = new HashMap<>();
                params.put("id", circle_id);
                params.put("code", OtherUtils.getMyCode(context));
                params.put("short_url_flag", flag_show_url);
                params.put("scene", SplashActivity.code + "#12#");
                // The sign is added after BaseMap.getMapAll has merged its values, so it covers
                // every other parameter. If encoding fails, the trace is printed and the request
                // goes out without a sign.
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/newPushCircleUrl", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The counts are reset on every response, because each share tap reuses
                        // these fields.
                        picSum = 0;
                        videoSum = 0;
                        videoShowSum = 0;
                        sharePicSum = 0;
                        boolean isHasPic = false;
                        boolean isHasVideo = false;
                        // mModel is also the loop variable here, so afterwards it points to the
                        // last share entry until a save loop moves it.
                        mCircleListInfoModel = JSON.parseObject(data, CircleListInfoModel.class);//获取保存了数据的模型
                        mDataList = mCircleListInfoModel.getShare_data();
                        int sum = mDataList.size();
                        // Type 1 trusts the server's show_type. Images and goods count toward both
                        // picture totals. Type "3" videos count only as videos, and type "4"
                        // videos count as videos and as one shared cover each.
                        if (type == 1) {
                            for (int i = 0; i < sum; i++) {
                                mModel = mDataList.get(i);
                                if ("1".equals(mModel.getShow_type())) {//图片
                                    picSum++;
                                    sharePicSum++;
                                    continue;
                                } else if ("2".equals(mModel.getShow_type())) {//商品
                                    picSum++;
                                    sharePicSum++;
                                    continue;
                                } else if ("3".equals(mModel.getShow_type())) {//视频
                                    videoSum++;
                                } else if ("4".equals(mModel.getShow_type())) {//超级视窗中的视频
                                    sharePicSum++;
                                    videoShowSum++;
                                    videoSum++;
                                }
                            }
                            if (videoSum > 0) {
                                isHasVideo = true;
                            }
                            if (picSum > 0) {
                                isHasPic = true;
                            } else {
                                isHasPic = false;
                            }
                            // With no picture and no video the post is treated as removed: dialogs
                            // close and a toast says so.
                            if (videoSum == 0 && picSum == 0) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mLoadingDialog)
                                            mLoadingDialog.dismiss();
                                        if (mTtqDialog != null) {
                                            mTtqDialog.dismiss();
                                        }
                                        ToastUtils.show("该推圈已下架");
                                    }
                                });

                            } else {
                                // Both runnables go through runOnUiThread in this order, so setBg
                                // runs after the dialog built by showShareDialog and applies to
                                // that new dialog.
                                showShareDialog(source_type, position);
                                final boolean finalIsHasPic = isHasPic;
                                final boolean finalIsHasVideo = isHasVideo;
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mTtqDialog != null) {
                                            mTtqDialog.setBg(finalIsHasPic, finalIsHasVideo);
                                        }
                                    }
                                });

                            }
                        } else {
                            // Search results have their show_type set from the URLs present:
                            // image_url makes "1", else video_image_url makes "4". Entries with
                            // neither are not counted. The change is made on the model objects, so
                            // later save loops see these types.
                            for (int i = 0; i < sum; i++) {
                                mModel = mDataList.get(i);
                                if (!TextUtils.isEmpty(mModel.getImage_url())) {
                                    mModel.setShow_type("1");
                                    isHasPic = true;
                                    picSum++;
                                    sharePicSum++;
                                } else if (!TextUtils.isEmpty(mModel.getVideo_image_url())) {//超级视窗
                                    mModel.setShow_type("4");
                                    isHasVideo = true;
                                    videoSum++;
                                    sharePicSum++;
                                }
                            }

                            showShareDialog(source_type, position);
                            final boolean finalIsHasPic = isHasPic;
                            final boolean finalIsHasVideo = isHasVideo;
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mTtqDialog != null) {
                                        mTtqDialog.setBg(finalIsHasPic, finalIsHasVideo);
                                    }
                                }
                            });

                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        final String msg1 = msg;
                        if (null != customLoadingDialog)
                            customLoadingDialog.dismiss();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg1);
                                if (null != mLoadingDialog)
                                    mLoadingDialog.dismiss();
                                if (mTtqDialog != null) {
                                    mTtqDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The Moments share runs only for a post with exactly one share entry; with more, the user is
     * asked to save images first. shareFlag "weixin" switches the handler to the sharePicSum
     * target and shares the file paths when the batch completes.
     */
    public void saveImageOrVideoByWeixin() {
        if ((mDataList == null)) {
            ToastUtils.show("数据还未加载完成");
        } else if (mDataList.size() > 1) {
            ToastUtils.show("请保存图片后再打开微信分享");
        } else {
            shareFlag = "weixin";
            // The FileUtils path list is cleared so that only this run's files reach Moments.
            FileUtils.clearPathList();
            downloadlist.clear();
            mDatas.get(mTtqDialog.getPosition()).getId();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int sum = mDataList.size();
                    for (int i = 0; i < sum; i++) {
                        mModel = mDataList.get(i);
                        if (type == 1) {
                            String real_url;
                            // Platform "0" always uses buy_url. Other platforms use short_buy_url
                            // and fall back to buy_url only when it equals the empty string.
                            if ("0".equals(source_type_all)) {//拼多多
                                real_url = mModel.getBuy_url();
                            } else {
                                if ("".equals(mModel.getShort_buy_url())) {
                                    real_url = mModel.getBuy_url();
                                } else {
                                    real_url = mModel.getShort_buy_url();
                                }
                            }

                            // The image is fetched on this worker thread and counted here before
                            // the message is sent, so the handler's total includes it.
                            if ("1".equals(mModel.getShow_type())) {//图片，直接保存
                                Bitmap bitmaplogo1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                Message m = new Message();
                                m.what = 2;
                                if (bitmaplogo1 != null) {
                                    m.obj = bitmaplogo1;
                                    successPicCount++;
                                } else {
                                    failPicCount++;
                                }
                                mHandler.sendMessage(m);
                                continue;
                            } else if ("2".equals(mModel.getShow_type())) {//商品
                                // The UI block reads the mModel field when it runs. The loop must
                                // not move to the next item until it has, and the wait below is
                                // what keeps the two in step.
                                final String finalReal_url = real_url;
                                final CountDownLatch filled = new CountDownLatch(1);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mModel.getPlatform_type().equals("3")) {
                                            ((ImageView) ll_sharepic_mall.findViewById(R.id.iv_goods_type_mall)).setBackgroundResource(R.mipmap.self_icon);
                                            TextView tv_price = (TextView) ll_sharepic_mall.findViewById(R.id.tv_price_mall);
                                            tv_price.setText(mModel.getFinal_price());
                                            TextView goods_title = (TextView) ll_sharepic_mall.findViewById(R.id.goods_title_mall);
                                            goods_title.setText(mModel.getGoods_name());
                                            TextView tv_yuan_price_mall = (TextView) ll_sharepic_mall.findViewById(R.id.tv_yuan_price_mall);
                                            tv_yuan_price_mall.setText("原价："+mModel.getPrice());
                                            tv_yuan_price_mall.setVisibility(View.VISIBLE);
                                        } else {
                                            setShareView();
                                        }
                                        filled.countDown();
                                    }
                                });
                                // Waits for the UI thread to fill the share layout before it is
                                // drawn into a bitmap.
                                try {
                                    filled.await();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // The platform chooses the template again, so the card is drawn
                                // from the same layout that was just filled.
                                if (mModel.getPlatform_type().equals("3")) {
                                    BitmapUtisl.getMap1(context, ll_sharepic_mall, mModel.getImage_url(), mHandler, SAVE_GOODS_SUCCESS, finalReal_url, mModel.getCode_url(), source_type_all, mModel);
                                } else {
                                    BitmapUtisl.getMap1(context, ll_sharepic, mModel.getImage_url(), mHandler, SAVE_GOODS_SUCCESS, finalReal_url, mModel.getCode_url(), source_type_all, mModel);
                                }
                                continue;
                            } else if ("4".equals(mModel.getShow_type())) {//视频展示图片
                                final String finalReal_url = real_url;
                                final CountDownLatch filled = new CountDownLatch(1);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setShareView();
                                        filled.countDown();
                                    }
                                });
                                try {
                                    filled.await();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BitmapUtisl.getMap1(context, ll_sharepic, mModel.getVideo_image_url(), mHandler, SAVE_GOODS_SUCCESS, finalReal_url, mModel.getCode_url(), source_type_all, mModel);
                                continue;
                            }
                        } else {//搜索，保存所有的图片
                            // With no pictures at all a failure toast is shown, but the loop
                            // carries on.
                            if (picSum == 0 && sharePicSum == 0) {
                                ToastUtils.show("分享失败");
                            }
                            // Search images go through DOWNLOADPIC, so the handler, not this
                            // thread, counts them.
                            if ("1".equals(mModel.getShow_type())) {//图片，直接保存
                                Bitmap bitmaplogo1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                Message m = new Message();
                                m.what = DOWNLOADPIC;
                                m.obj = bitmaplogo1;
                                mHandler.sendMessage(m);
                                continue;
                            } else if ("3".equals(mModel.getShow_type())) {
                                continue;
                            } else if ("4".equals(mModel.getShow_type())) {//超级视窗视频
                                Bitmap bitmaplogo2 = BitmapUtisl.returnBitmap(mModel.getVideo_image_url());
                                Message m = new Message();
                                m.what = DOWNLOADPIC;
                                m.obj = bitmaplogo2;
                                mHandler.sendMessage(m);
                                continue;
                            }
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * An empty downLoadType saves images and goods cards. "video" from checkIsOut instead saves
     * type-4 covers and queues video URLs. The loop runs on its own thread over mDataList from the
     * last checkVideoAndImage.
     */
    public void saveImageOrVideo(final String circle_id, final String downLoadType) {
        downloadlist.clear();
        if ((mDataList == null)) {
            ToastUtils.show("数据还未加载完成");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int sum = mDataList.size();
                    for (int i = 0; i < sum; i++) {
                        mModel = mDataList.get(i);
                        if (type == 1) {
                            String real_url;
                            // Null-checked here, so a null source type takes the short-URL branch
                            // instead of failing.
                            if (source_type_all != null && source_type_all.equals("0")) {//拼多多
                                real_url = mModel.getBuy_url();
                            } else {
                                if ("".equals(mModel.getShort_buy_url())) {
                                    real_url = mModel.getBuy_url();
                                } else {
                                    real_url = mModel.getShort_buy_url();
                                }
                            }

                            // Counted on this thread before sending SAVE_IMG, just as in the
                            // Moments loop.
                            if ("1".equals(mModel.getShow_type()) && TextUtils.isEmpty(downLoadType)) {//图片，直接保存
                                Bitmap bitmaplogo1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                Message m = new Message();
                                m.what = SAVE_IMG;
                                if (bitmaplogo1 != null) {
                                    m.obj = bitmaplogo1;
                                    successPicCount++;
                                } else {
                                    failPicCount++;
                                }
                                mHandler.sendMessage(m);
                                continue;
                            } else if ("2".equals(mModel.getShow_type()) && TextUtils.isEmpty(downLoadType)) {//商品
                                // Goods without a goods_id are skipped and counted as failed.
                                if (null != mModel.getGoods_id() && mModel.getGoods_id().length() > 0) {
                                    final String finalReal_url = real_url;
                                    final CountDownLatch filled = new CountDownLatch(1);
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (mModel.getPlatform_type().equals("3")) {
                                                ((ImageView) ll_sharepic_mall.findViewById(R.id.iv_goods_type_mall)).setBackgroundResource(R.mipmap.self_icon);
                                                TextView tv_price = (TextView) ll_sharepic_mall.findViewById(R.id.tv_price_mall);
                                                tv_price.setText(mModel.getFinal_price());
                                                TextView goods_title = (TextView) ll_sharepic_mall.findViewById(R.id.goods_title_mall);
                                                goods_title.setText(mModel.getGoods_name());
                                                TextView tv_yuan_price_mall = (TextView) ll_sharepic_mall.findViewById(R.id.tv_yuan_price_mall);
                                                tv_yuan_price_mall.setText(mModel.getPrice());
                                            } else {
                                                setShareView();
                                            }
                                            filled.countDown();
                                        }
                                    });
                                    try {
                                        filled.await();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    if (mModel.getPlatform_type().equals("3")) {
                                        BitmapUtisl.getMap1(context, ll_sharepic_mall, mModel.getImage_url(), mHandler, SAVE_GOODS_SUCCESS, finalReal_url, mModel.getCode_url(), source_type_all, mModel);
                                    } else {
                                        BitmapUtisl.getMap1(context, ll_sharepic, mModel.getImage_url(), mHandler, SAVE_GOODS_SUCCESS, finalReal_url, mModel.getCode_url(), source_type_all, mModel);
                                    }
                                } else {
                                    // The failure is counted before the message is sent, so the
                                    // handler's check already includes it.
                                    failPicCount++;
                                    mHandler.sendEmptyMessage(SAVE_GOODS_FAIL);
                                }
                                continue;
                            } else if ("3".equals(mModel.getShow_type()) && !TextUtils.isEmpty(downLoadType)) {
                                //视频 进行下载
                                downloadlist.add(mModel.getVideo_url());
                            }
                            // In video mode a type "4" entry gets both: a rendered cover card,
                            // reported with SAVE_GOODS_SUCCESS, and its video URL in the download
                            // batch.
                            if ("4".equals(mModel.getShow_type()) && !TextUtils.isEmpty(downLoadType)) {//视频展示图片

                                final CountDownLatch filled = new CountDownLatch(1);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (mModel.getPlatform_type().equals("3")) {
                                            ((ImageView) ll_sharepic_mall.findViewById(R.id.iv_goods_type_mall)).setBackgroundResource(R.mipmap.self_icon);
                                            TextView tv_price = (TextView) ll_sharepic_mall.findViewById(R.id.tv_price_mall);
                                            tv_price.setText(mModel.getFinal_price());
                                            TextView goods_title = (TextView) ll_sharepic_mall.findViewById(R.id.goods_title_mall);
                                            goods_title.setText(mModel.getGoods_name());
                                            TextView tv_yuan_price_mall = (TextView) ll_sharepic_mall.findViewById(R.id.tv_yuan_price_mall);
                                            tv_yuan_price_mall.setText(mModel.getPrice());
                                        } else {
                                            setShareView();
                                        }
                                        filled.countDown();
                                    }
                                });

                                try {
                                    filled.await();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The map keeps the values of this entry at this point in the
                                // loop, so getMap1 gets them from here rather than from the mModel
                                // field later. toString is called on each value as it is read
                                // back.
                                final HashMap<String, Object> map = new HashMap<>();
                                map.put("video_image_url", mModel.getVideo_image_url());
                                map.put("real_url", real_url);
                                map.put("code_url", mModel.getCode_url());
                                map.put("source_type_all", source_type_all);
                                map.put("mModel", mModel);
                                if (mModel.getPlatform_type().equals("3")) {
                                    BitmapUtisl.getMap1(context, ll_sharepic_mall, map.get("video_image_url").toString(), mHandler, SAVE_GOODS_SUCCESS,
                                            map.get("real_url").toString(), map.get("code_url").toString(),
                                            map.get("source_type_all").toString(), (CircleListInfoModel.ShareDataBean) map.get("mModel"));
                                } else {
                                    BitmapUtisl.getMap1(context, ll_sharepic, map.get("video_image_url").toString(), mHandler, SAVE_GOODS_SUCCESS,
                                            map.get("real_url").toString(), map.get("code_url").toString(),
                                            map.get("source_type_all").toString(), (CircleListInfoModel.ShareDataBean) map.get("mModel"));

                                }
                                downloadlist.add(mModel.getVideo_url());
                            }
                        } else {//搜索，保存所有的图片
                            if ("1".equals(mModel.getShow_type()) && TextUtils.isEmpty(downLoadType)) {//图片，直接保存
                                Bitmap bitmaplogo1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                Message m = new Message();
                                m.what = DOWNLOADPIC;
                                m.obj = bitmaplogo1;
                                mHandler.sendMessage(m);
                            } else if ("3".equals(mModel.getShow_type()) && !TextUtils.isEmpty(downLoadType)) {

                                downloadlist.add(mModel.getVideo_url());
                            } else if ("4".equals(mModel.getShow_type()) && !TextUtils.isEmpty(downLoadType)) {//超级视窗视频

                                downloadlist.add(mModel.getVideo_url());
                            }
                        }
                    }
                    // Only video mode starts downloads. sucCount is zeroed first because the
                    // callbacks compare it with the size of this batch.
                    if (!TextUtils.isEmpty(downLoadType)) {
                        sucCount = 0;
                        FileUtils.start_multi(downloadlist);
                    }
                    // The queue exists only with the four-argument constructor; otherwise this
                    // step is skipped.
                    if (null != taskQueue)
                        taskQueue.start();
                }
            }).start();

        }
    }

    /**
     * Task for the task queue: it renders a cover card into ll_sharepic from values captured in a
     * map, using the SAVE_GOODS_SUCCESS code.
     */
    public class PicTask implements ITask {

        private HashMap<String, Object> map;

        public PicTask(HashMap<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            try {
                // Waits 300 ms first. An interrupt is ignored and the card is still rendered.
                Thread.sleep(300);
            } catch (InterruptedException e) {

            }
            BitmapUtisl.getMap1(context, ll_sharepic, map.get("video_image_url").toString(), mHandler, SAVE_GOODS_SUCCESS,
                    map.get("real_url").toString(), map.get("code_url").toString(),
                    map.get("source_type_all").toString(), (CircleListInfoModel.ShareDataBean) map.get("mModel"));
        }
    }

    @Override
    public void copyWrite() {
        //复制文案
        if (TextUtils.isEmpty(mCircles.getContent())) {
            ToastUtils.show("数据未加载完成，请稍后再试！");
        } else {
            if (!TextUtils.isEmpty(mCircles.getContent().trim())) {
                OtherUtils.copyToBoard1(mCircles.getContent().trim(), context, "复制成功");
            } else {
                ToastUtils.show("文案不能为空!");
            }
        }
    }

    /**
     * Reports one share to /newPushCircleAdd with the post id at the dialog's position. Both
     * callbacks are empty, so neither the result nor a failure changes anything.
     */
    public void shareCount() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", OtherUtils.getMyCode(context));
                params.put("id", mDatas.get(mTtqDialog.getPosition()).getId());
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/newPushCircleAdd", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });
    }

    @Override
    public void shareFriend() {//分享到朋友圈
        if (null != mLoadingDialog)
            mLoadingDialog.show();
        successPicCount = 0;
        failPicCount = 0;
        shareCount();
        clickType="3";
        checkIsOut(0,mDatas.get(mTtqDialog.getPosition()).getId());

    }


    /**
     * Posts to the same endpoint as checkVideoAndImage, with an empty scene. Success means the
     * post is still available; the response body is not read, and the save steps use mDataList
     * from the earlier request. The action is then picked by clickType on the UI thread.
     */
    public void checkIsOut(final int position, final String id) {//检测当前的推圈中商品是否有下架
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                downloadlist.clear();
                String flag_show_url = SharedPfUtils.getData(context, "short_url_flag", "0");
                Map<String, String> params = new HashMap<>();
                params.put("id",id);
                params.put("code", OtherUtils.getMyCode(context));
                params.put("short_url_flag", flag_show_url);
                params.put("scene", "");
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/newPushCircleUrl", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(null!=mLoadingDialog){
                                    mLoadingDialog.dismiss();
                                }
                                switch (clickType){
                                    // Save video: a new save dialog appears only when none is
                                    // showing and the tap is not a fast repeat. A missing
                                    // connection only shows a toast. Saving then starts only if
                                    // storage permission is granted; otherwise the dialog is
                                    // dismissed.
                                    case "1":
                                        if (NetJudgeUtils.getNetConnection(context)) {
                                            if (null != mTTQSaveVideoDialog && mTTQSaveVideoDialog.isShowing()) {
                                                // break leaves the whole switch, so while a save
                                                // dialog is visible no second save is started.
                                                break;
                                            } else {
                                                if (!OtherUtils.isFastClick()) {
                                                    mTTQSaveVideoDialog = new TTQSaveVideoDialog(context, R.style.shareDialog, id,type);
                                                    mTTQSaveVideoDialog.setCancelable(false);
                                                    mTTQSaveVideoDialog.show();
                                                }
                                            }
                                        } else {
                                            ToastUtils.show("网络异常");
                                        }

                                        if (PermissionUtils.isGrantExternalRW((Activity) context, 1)) {
                                            saveImageOrVideo(mDatas.get(mTtqDialog.getPosition()).getId(), "video");
                                        } else {
                                            if (mTTQSaveVideoDialog != null)
                                                mTTQSaveVideoDialog.dismiss();
                                        }
                                        break;
                                    // Save images: the dialog follows the same visibility and
                                    // fast-click rules. Saving starts whether or not the network
                                    // check passed, and without a permission check.
                                    case "2":
                                        if (NetJudgeUtils.getNetConnection(context)) {
                                            if (null != mTTQSaveImgDialog && mTTQSaveImgDialog.isShowing()) {
                                                break;
                                            } else {
                                                if (!OtherUtils.isFastClick()) {
                                                    mTTQSaveImgDialog = new TTQSaveImgDialog(context, R.style.shareDialog, id,type);
                                                    mTTQSaveImgDialog.setCancelable(false);
                                                    mTTQSaveImgDialog.show();
                                                }
                                            }
                                        }
                                        saveImageOrVideo(mDatas.get(mTtqDialog.getPosition()).getId(), "");

                                        break;
                                    case "3":
                                        saveImageOrVideoByWeixin();
                                        break;
                                    case "4":
                                        sendIm(position);
                                        break;
                                    // Mall goods detail with xiajia false. The failure callback
                                    // opens the same screen with xiajia true.
                                    case "5":
                                        Intent intent = new Intent(context, MallGoodsDetailInfoActivity.class);
                                        intent.putExtra("goodsId", "" + mDatas.get(position).getShow_goods_info().getGoods_id());
                                        intent.putExtra("theme_id", mDatas.get(position).getShow_goods_info().getTheme_id() == null ? "" : mDatas.get(position).getShow_goods_info().getTheme_id() + "");
                                        intent.putExtra("xiajia", false);
                                        intent.putExtra("goods_type", "12");
                                        context.startActivity(intent);
                                        break;
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(String msg) {
                        final String msg1 = msg;
                        if (null != customLoadingDialog)
                            customLoadingDialog.dismiss();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(clickType.equals("5")){
                                    Intent intent = new Intent(context, MallGoodsDetailInfoActivity.class);
                                    intent.putExtra("goodsId", "" + mDatas.get(position).getShow_goods_info().getGoods_id());
                                    intent.putExtra("theme_id", mDatas.get(position).getShow_goods_info().getTheme_id() == null ? "" : mDatas.get(position).getShow_goods_info().getTheme_id() + "");
                                    intent.putExtra("xiajia", true);
                                    intent.putExtra("goods_type", "12");
                                    context.startActivity(intent);
                                    return;
                                }
                                ToastUtils.show(msg1);
                                if (null != mLoadingDialog)
                                    mLoadingDialog.dismiss();
                                if (mTtqDialog != null) {
                                    mTtqDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void saveImage() {//保存图片

        if (null != mLoadingDialog)
            mLoadingDialog.show();
        successPicCount = 0;
        failPicCount = 0;
        clickType="2";
        checkIsOut(0,mDatas.get(mTtqDialog.getPosition()).getId());
    }

    @Override
    public void saveVideo() {//保存视频
        if (null != mLoadingDialog)
            mLoadingDialog.show();
        successPicCount = 0;
        failPicCount = 0;
        clickType="1";
        checkIsOut(0,mDatas.get(mTtqDialog.getPosition()).getId());
    }

    @Override
    public void onFileDownComplete(String filePath) {
        sucCount++;
        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent1.setData(uri);
        context.sendBroadcast(intent1);
        // The threshold is the list size. For 3 files the dialog is told to finish at the third
        // callback. For 1 file it finishes at the first.
        if (sucCount >= downloadlist.size()) {
            sucCount = 0;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog gets successPicCount, the picture counter, not the number of
                    // videos downloaded.
                    saveFinished(successPicCount + "");
                }
            });

        }
    }

    @Override
    public void onFileDownError() {
        sucCount++;
        if (sucCount >= downloadlist.size()) {
            sucCount = 0;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveFinished(successPicCount + "");
                }
            });
        }
    }

    /**
     * Fills the goods share template from mModel, so it must run on the UI thread while the worker
     * waits on its latch. Only then does getMap1 draw ll_sharepic.
     */
    private void setShareView() {
        String youhui_number = mModel.getCoupon_discount();
        RelativeLayout r_youhuiquan = (RelativeLayout) ll_sharepic.findViewById(R.id.r_youhuiquan);
        TextView tv_yuan_price = (TextView) ll_sharepic.findViewById(R.id.tv_yuan_price);
        TextView tv_quanhoujia = (TextView) ll_sharepic.findViewById(R.id.tv_quanhoujia);

        LinearLayout ll_duo_duo = (LinearLayout) ll_sharepic.findViewById(R.id.ll_duo_duo);
        TextView tv_duo_duo = (TextView) ll_sharepic.findViewById(R.id.tv_duo_duo);

        TextView tv_price = (TextView) ll_sharepic.findViewById(R.id.tv_price);
        TextView goods_title = (TextView) ll_sharepic.findViewById(R.id.goods_title);
        TextView tv_youhui_number = (TextView) ll_sharepic.findViewById(R.id.tv_youhui_number);
        TextView tv_pin_number = (TextView) ll_sharepic.findViewById(R.id.tv_pin_number);
        ImageView iv_goods_type = (ImageView) ll_sharepic.findViewById(R.id.iv_goods_type);


        // A missing coupon, or one worth 0 or less, removes the coupon block and after-coupon
        // price. The original price is only made invisible, so its space stays.
        if (TextUtils.isEmpty(youhui_number)) {
            r_youhuiquan.setVisibility(View.GONE);
            tv_yuan_price.setVisibility(View.INVISIBLE);
            tv_quanhoujia.setVisibility(View.GONE);
        } else {
            if (Float.valueOf(youhui_number) <= 0) {
                r_youhuiquan.setVisibility(View.GONE);
                tv_yuan_price.setVisibility(View.INVISIBLE);
                tv_quanhoujia.setVisibility(View.GONE);
            } else {
                tv_yuan_price.setVisibility(View.VISIBLE);
                r_youhuiquan.setVisibility(View.VISIBLE);
                tv_quanhoujia.setVisibility(View.VISIBLE);
            }
        }
        // The discount-rule row shows only when duo_jian_flag is non-null and not "0"; a null info
        // string shows as empty.
        if (mModel.getDuo_jian_flag() != null && !mModel.getDuo_jian_flag().equals("0")) {
            ll_duo_duo.setVisibility(View.VISIBLE);
            tv_duo_duo.setText(mModel.getDuo_jian_info() == null ? "" : mModel.getDuo_jian_info());
        } else {
            ll_duo_duo.setVisibility(View.GONE);
        }
        tv_price.setText("¥" + mModel.getFinal_price());
        goods_title.setText(mModel.getGoods_name());
        tv_youhui_number.setText(youhui_number + "元");
        tv_pin_number.setText("销量：" + mModel.getSold_quantity());
        // The platform icon comes from source_type_all for the whole post, not from this entry's
        // own platform.
        if (source_type_all.equals("0")) {//拼多多
            iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else if (source_type_all.equals("1")) {//淘宝
            iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
        } else if (source_type_all.equals("2")) {//天猫
            iv_goods_type.setBackgroundResource(R.mipmap.tianmao);
        } else if (source_type_all.equals("3")) {
            iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
        } else if (source_type_all.equals("4")) {//京东
            iv_goods_type.setBackgroundResource(R.mipmap.icon_jindong);
        }

        tv_yuan_price.setText("原价：¥" + mModel.getPrice());
    }

    /**
     * Builds one message per goods entry of the post at index, skipping entries with statue "2" or
     * an empty goods_id. Each message is JSON with type "2" for the goods object, encoded as
     * Base64 without line wrapping, and added to messageInfoList.
     */
    private void sendIm(int index) {
        messageInfoList.clear();
        messageTypeList.clear();
        int pos = index;
        // One detail object is reused for every entry. Each message is serialised at once, so
        // every text holds that entry's values.
        GoodsDetailsInfo goodsDetailsInfo = new GoodsDetailsInfo();
        int num = mDatas.get(pos).getGoods_info().size();
        if ("0".equals(mDatas.get(pos).getPlatform_type())) {
            //拼多多商品
            for (int i = 0; i < num; i++) {
                if (!mDatas.get(pos).getGoods_info().get(i).getStatue().equals("2")) {
                    Circlelist.TuiDataBean.Circles goods = mDatas.get(pos).getGoods_info().get(i);
                    if (null == goods.getGoods_id() || goods.getGoods_id().isEmpty()) {

                    } else {
                        urlList.clear();
                        goodsDetailsInfo.setSource_type("0");
                        goodsDetailsInfo.setGoods_open_from("12");
                        goodsDetailsInfo.setGoods_type_prop(goods.getDetail_id());
                        goodsDetailsInfo.setTheme_id(goods.getTheme_id());
                        goodsDetailsInfo.setGoods_name(goods.getGoods_name());
                        goodsDetailsInfo.setFinal_price(goods.getFinal_price());
                        goodsDetailsInfo.setCoupon_discount(goods.getCoupon_discount());
                        goodsDetailsInfo.setView_flag("0");
                        // Falls back to video_image_url when image_url is null, so video-only
                        // goods still carry a picture.
                        urlList.add(goods.getImage_url() == null ? goods.getVideo_image_url() : goods.getImage_url());//图片Url
                        goodsDetailsInfo.setGoods_gallery_urls(urlList);
                        goodsDetailsInfo.setGoods_id(goods.getGoods_id());

                        GoodsInfoMessage goodsInfoMessage = new GoodsInfoMessage();
                        goodsInfoMessage.setType("2");
                        goodsInfoMessage.setGoods(goodsDetailsInfo);
                        String jsonInfo = JSON.toJSON(goodsInfoMessage).toString();
                        // getBytes uses the default charset, which is UTF-8 on Android, before
                        // Base64 encoding.
                        String strBase64 = Base64.encodeToString(jsonInfo.getBytes(), Base64.NO_WRAP);
                        String s = strBase64.replaceAll("\r\n", "");
                        messageInfoList.add(s);
                    }
                }
            }
        } else if ("1".equals(mDatas.get(pos).getPlatform_type()) || "2".equals(mDatas.get(pos).getPlatform_type())) {
            //淘宝商品
            TBGoodsDetailInfo tbGoodsDetailInfo = new TBGoodsDetailInfo();
            for (int i = 0; i < num; i++) {
                if (!mDatas.get(pos).getGoods_info().get(i).getStatue().equals("2")) {
                    Circlelist.TuiDataBean.Circles goods = mDatas.get(pos).getGoods_info().get(i);

                    if (null == goods.getGoods_id() || goods.getGoods_id().isEmpty()) {

                    } else {
                        urlList.clear();
                        tbGoodsDetailInfo.setSource_type("1");
                        tbGoodsDetailInfo.setGoods_open_from("12");
                        tbGoodsDetailInfo.setGoods_type_prop(goods.getDetail_id());
                        tbGoodsDetailInfo.setTheme_id(goods.getTheme_id());
                        tbGoodsDetailInfo.setQuan_id(goods.getQuan_id());
                        tbGoodsDetailInfo.setGoods_name(goods.getGoods_name());
                        tbGoodsDetailInfo.setFinal_price(goods.getFinal_price());
                        tbGoodsDetailInfo.setGoods_id(goods.getGoods_id());
                        tbGoodsDetailInfo.setCoupon_discount(goods.getCoupon_discount());
                        tbGoodsDetailInfo.setDuo_jian_info(goods.getDuo_jian_info());
                        tbGoodsDetailInfo.setBuy_nums(goods.getBuy_nums());
                        tbGoodsDetailInfo.setStore_quantity(goods.getStore_quanntity());
                        tbGoodsDetailInfo.setDuo_jian_flag(goods.getDuo_jian_flag());
                        tbGoodsDetailInfo.setView_flag("0");
                        tbGoodsDetailInfo.setPict_url(goods.getImage_url() == null ? goods.getVideo_image_url() : goods.getImage_url());//图片Url

                        TbGoodsInfoMessage goodsInfoMessage = new TbGoodsInfoMessage();
                        goodsInfoMessage.setType("2");
                        goodsInfoMessage.setGoods(tbGoodsDetailInfo);

                        String jsonInfo = JSON.toJSON(goodsInfoMessage).toString();
                        String strBase64 = Base64.encodeToString(jsonInfo.getBytes(), Base64.NO_WRAP);
                        String s = strBase64.replaceAll("\r\n", "");
                        messageInfoList.add(s);

                    }
                }
            }
        } else if ("3".equals(mDatas.get(pos).getPlatform_type())) {
            // Platform "3" sets fewer fields: name, price, image and id, with the final price also
            // sent as goods_price_new.
            MallGoodsDetailInfo mallGoodsDetailInfo = new MallGoodsDetailInfo();
            for (int i = 0; i < num; i++) {
                if (!mDatas.get(pos).getGoods_info().get(i).getStatue().equals("2")) {

                    Circlelist.TuiDataBean.Circles goods = mDatas.get(pos).getGoods_info().get(i);

                    if (null == goods.getGoods_id() || goods.getGoods_id().isEmpty()) {

                    } else {
                        urlList.clear();
                        mallGoodsDetailInfo.setSource_type("3");
                        mallGoodsDetailInfo.setGoods_name(goods.getGoods_name());
                        mallGoodsDetailInfo.setFinal_price(goods.getFinal_price());
                        urlList.add(goods.getImage_url() == null ? goods.getVideo_image_url() : goods.getImage_url());//图片Url
                        mallGoodsDetailInfo.setGoods_gallery_urls(urlList);
                        mallGoodsDetailInfo.setGoods_image(goods.getImage_url() == null ? goods.getVideo_image_url() : goods.getImage_url());//图片Url
                        mallGoodsDetailInfo.setGoods_id(goods.getGoods_id());
                        mallGoodsDetailInfo.setGoods_price_new(goods.getFinal_price());

                        MallGoodsInfoMessage goodsInfoMessage = new MallGoodsInfoMessage();
                        goodsInfoMessage.setType("2");
                        goodsInfoMessage.setGoods(mallGoodsDetailInfo);
                        String jsonInfo = JSON.toJSON(goodsInfoMessage).toString();
                        String strBase64 = Base64.encodeToString(jsonInfo.getBytes(), Base64.NO_WRAP);
                        String s = strBase64.replaceAll("\r\n", "");
                        messageInfoList.add(s);
                    }
                }
            }
        } else if ("4".equals(mDatas.get(pos).getPlatform_type())) {//京东
            // Platform "4" fills the same kind of detail object as platform "0", with source type
            // "4".
            for (int i = 0; i < num; i++) {
                if (!mDatas.get(pos).getGoods_info().get(i).getStatue().equals("2")) {
                    Circlelist.TuiDataBean.Circles goods = mDatas.get(pos).getGoods_info().get(i);
                    if (null == goods.getGoods_id() || goods.getGoods_id().isEmpty()) {

                    } else {
                        urlList.clear();
                        goodsDetailsInfo.setSource_type("4");
                        goodsDetailsInfo.setGoods_open_from("12");
                        goodsDetailsInfo.setGoods_type_prop(goods.getDetail_id());
                        goodsDetailsInfo.setTheme_id(goods.getTheme_id());
                        goodsDetailsInfo.setGoods_name(goods.getGoods_name());
                        goodsDetailsInfo.setFinal_price(goods.getFinal_price());
                        goodsDetailsInfo.setCoupon_discount(goods.getCoupon_discount());
                        goodsDetailsInfo.setView_flag("0");
                        urlList.add(goods.getImage_url() == null ? goods.getVideo_image_url() : goods.getImage_url());//图片Url
                        goodsDetailsInfo.setGoods_gallery_urls(urlList);
                        goodsDetailsInfo.setGoods_id(goods.getGoods_id());

                        GoodsInfoMessage goodsInfoMessage = new GoodsInfoMessage();
                        goodsInfoMessage.setType("2");
                        goodsInfoMessage.setGoods(goodsDetailsInfo);
                        String jsonInfo = JSON.toJSON(goodsInfoMessage).toString();
                        String strBase64 = Base64.encodeToString(jsonInfo.getBytes(), Base64.NO_WRAP);
                        String s = strBase64.replaceAll("\r\n", "");
                        messageInfoList.add(s);
                    }
                }
            }
        }
    }

    /************* 自定义ViewHolder-开始 ******************/
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_images;
        private TextView tv_desc;//推圈文案
        private TextView tv_share;
        private TextView tv_share_price;//赚多少钱
        private TextView tv_title;
        private ImageView tv_type_icon;//类型图标
        private TextView tv_open_time;//开团时间
        private TextView tv_document;//小编描述信息
        private ImageView iv_icon_fx;
        private ImageView im_icon;
        Button btn_share;
        private RelativeLayout ll_content_left;
        private LinearLayout ll_content_right;
        private ImageView icon;

        private ImageView iv_ding, iv_limit;
        private ImageView iv_icon;
        private ImageView iv_icon1;
        private TextView tv_title_desc;
        private TextView tv_qhj;
        private TextView tv_zf;
        private RelativeLayout rl_goods_desc;
        private LabelView mLabelView;

        private LinearLayout ll_desc;
        private ImageView iv_copy_desc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            btn_share = itemView.findViewById(R.id.btn_share);
            im_icon = itemView.findViewById(R.id.im_icon);

            iv_icon_fx = itemView.findViewById(R.id.iv_icon_fx);
            tv_share_price = (TextView) itemView.findViewById(R.id.tv_share_price);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type_icon = (ImageView) itemView.findViewById(R.id.tv_type_icon);
            tv_open_time = (TextView) itemView.findViewById(R.id.tv_open_time);
            tv_document = (TextView) itemView.findViewById(R.id.tv_document);
            ll_images = (LinearLayout) itemView.findViewById(R.id.ll_images);
            ll_desc = (LinearLayout) itemView.findViewById(R.id.ll_desc);
            ll_content_left = (RelativeLayout) itemView.findViewById(R.id.ll_content_left);

            rl_goods_desc = (RelativeLayout) itemView.findViewById(R.id.rl_goods_desc);
            ll_content_right = (LinearLayout) itemView.findViewById(R.id.ll_content_right);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            iv_ding = (ImageView) itemView.findViewById(R.id.iv_ding);
            iv_limit = (ImageView) itemView.findViewById(R.id.iv_limit);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_icon1 = (ImageView) itemView.findViewById(R.id.iv_icon1);
            iv_copy_desc = (ImageView) itemView.findViewById(R.id.iv_copy_desc);
            mLabelView = (LabelView) itemView.findViewById(R.id.label);
            tv_title_desc = (TextView) itemView.findViewById(R.id.tv_title_desc);
            tv_qhj = (TextView) itemView.findViewById(R.id.tv_qhj);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_zf = (TextView) itemView.findViewById(R.id.tv_zf);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);

        }
    }
}
