/*
 * Pops up a home-screen message that the user cannot cancel with back or an outside touch: a goods
 * list when the model carries goods, otherwise a single picture. Tapping the picture routes on the
 * model's type string to a web page, a system-message fetch, a promotion handler keyed by
 * cuxiao_type, a native live page or a default web page, then dismisses. Both network calls build
 * their parameters the same way on the normal thread pool: base fields, then BaseMap.getMapAll,
 * then a sign over the result. Several paths cast mContext to Activity, so the dialog must be
 * created with an Activity.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.PddZhiBoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.message.MessageActivity;
import com.talvirio.pdk.adapter.HomeMessageAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.HomeMessageModel;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class HomeMessageDialog extends Dialog implements HomeMessageAdapter.HomeMessageListener {
    @BindView(R.id.tv_home_message_pic)
    ImageView mTvHomeMessagePic;
    @BindView(R.id.tv_close)
    ImageView tv_close;
    @BindView(R.id.rlv_message)
    RecyclerView mRlvMessage;
    @BindView(R.id.ll_home_message)
    RelativeLayout mLlHomeMessage;
    /**
     * Used for image loading, preferences and intents; the background request tasks keep this
     * dialog, and so this context, reachable after dismissal.
     */
    Context mContext;
    /**
     * Null from the first two constructors; decides between list and picture mode in onCreate and
     * picks the route in onClick.
     */
    HomeMessageModel mModel;

    public HomeMessageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomeMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * model may be null. In that case onCreate shows the picture view with no image loaded, and a
     * picture click then only closes the dialog.
     */
    public HomeMessageDialog(Context context, int themeResId, HomeMessageModel model) {
        super(context, themeResId);
        this.mContext = context;
        mModel = model;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since the generated binding looks
        // views up from the window's decor view.
        setContentView(R.layout.dialog_home_index_message);
        ButterKnife.bind(this);
        // With both flags off, only the close button, a picture tap or the adapter's onClose can
        // dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // List mode needs a non-null, non-empty goods list; an empty list falls through to picture
        // mode.
        if (mModel != null && mModel.getGoods() != null && mModel.getGoods().size() > 0) {//多商品信息
            mLlHomeMessage.setVisibility(View.VISIBLE);
            mTvHomeMessagePic.setVisibility(View.GONE);
            initListener();
        } else {
            if (mModel != null) {
                // The picture is loaded from image_url only when a model exists, but the view is
                // made visible either way.
                Glide.with(mContext).load(mModel.getImage_url()).apply(OtherUtils.getOptions()).into(mTvHomeMessagePic);
            }
            mLlHomeMessage.setVisibility(View.GONE);
            mTvHomeMessagePic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the goods list: a vertical LinearLayoutManager, an adapter over the model's goods,
     * and this dialog as the adapter's listener so its onClose dismisses.
     */
    private void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRlvMessage.setLayoutManager(linearLayoutManager);
        HomeMessageAdapter adapter = new HomeMessageAdapter(mContext, mModel.getGoods());
        mRlvMessage.setAdapter(adapter);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_home_message_pic, R.id.tv_close})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_home_message_pic:
                // Writes message_Id back with its currently stored value, or an empty string when
                // none was stored; the close button does the same.
                SharedPfUtils.saveStringData(mContext,"message_Id",SharedPfUtils.getData(mContext,"message_Id","").toString());
                //type: 1=>跳转网页 2=>跳转系统消息 5=>淘宝||京东||拼多多 9=>拼多多直播 10=>直接跳转网页
                if (mModel == null) {
                    // Nothing to open without a model.
                } else if ("1".equals(mModel.getType())) {


                    // Type 1 opens a web page with an empty title.
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", mModel.getH5_url());
                    // Theme type "2" or "1" sends the theme id under tb_theme_id; anything else,
                    // null included, sends theme_type "0" with the id under themeId.
                    if ("2".equals(mModel.getTheme_type())){
                        intent.putExtra("theme_type", "2");
                        intent.putExtra("tb_theme_id",mModel.getThemeId());
                    }else if ("1".equals(mModel.getTheme_type())){
                        intent.putExtra("theme_type", "1");
                        intent.putExtra("tb_theme_id",mModel.getThemeId());
                    }else {
                        intent.putExtra("theme_type", "0");
                        intent.putExtra("themeId",mModel.getThemeId());
                    }
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);

                } else if ("2".equals(mModel.getType())) {
                    // MessageActivity opens only once this request succeeds, by which time the
                    // dialog has already been dismissed below.
                    getSystemMessage();
                } else if ("5".equals(mModel.getType())) {
                    String mCuxiaoType = mModel.getCuxiao_type();
                    String url = mModel.getH5_url();
                    String tbID = mModel.getTaobao_id();
                    String mThemeId = mModel.getThemeId();
                    String mRelation_id = SharedPfUtils.getData(mContext, "relation_id", "");
                    String mAuth_url = SharedPfUtils.getData(mContext, "auth_url", "");
                    //type 1:天猫 5:红包 8:天猫超级券,跳网页,自己处理
                    if ("1".equals(mCuxiaoType) || "5".equals(mCuxiaoType) || "8".equals(mCuxiaoType)) {

                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "");
                        if ("8".equals(mCuxiaoType)){
                            intent.putExtra("themeId",mThemeId);
                            intent.putExtra("theme_type", "2");
                        }
                        ((Activity) mContext).startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.to_right,R.anim.to_left);

                    } else if ("2".equals(mCuxiaoType)) {//2 淘宝商品
                        // A relation id that is empty, "0" or contains "-" counts as missing, so
                        // the accredit dialog is shown with type "4" and the goods id; otherwise
                        // the goods id is posted to /tbtheme.
                        if (TextUtils.isEmpty(mRelation_id) || "0".equals(mRelation_id) || mRelation_id.contains("-")) {
                            ShortUrlHelper.getInstance().showAccreditDialogByType((Activity) mContext, mRelation_id, mAuth_url, "4", tbID);
                        } else {
                            getRequest(tbID);
                        }

                    }//3 淘口令
                    else if ("3".equals(mCuxiaoType)) {
                        // Same relation check as type 2, but the accredit dialog gets type "3" and
                        // the url, and a user with a relation id goes straight to toTBDetail.
                        if (TextUtils.isEmpty(mRelation_id) || "0".equals(mRelation_id) || mRelation_id.contains("-")) {
                            ShortUrlHelper.getInstance().showAccreditDialogByType((Activity) mContext, mRelation_id, mAuth_url, mCuxiaoType, url);
                        } else {
                            ShortUrlHelper.getInstance().toTBDetail(mContext, url);
                        }
                    }
                    //4天闪购
                    else if ("4".equals(mCuxiaoType)) {
                        Intent sign = new Intent(mContext, WebActivity.class);
                        sign.putExtra("url", url);
                        sign.putExtra("title", "");
                        sign.putExtra("themeId",mThemeId);
                        // theme_type follows the theme id's length: 11 characters gives "0", 12
                        // gives "1", 13 gives "2"; any other length sends no theme_type.
                        if (mThemeId.length()==11){
                            sign.putExtra("theme_type", "0");
                        }else if (mThemeId.length()==12){
                            sign.putExtra("theme_type", "1");
                        }else if (mThemeId.length()==13){
                            sign.putExtra("theme_type", "2");
                        }
                        ((Activity) mContext).startActivity(sign);
                        ((Activity)mContext).overridePendingTransition(R.anim.to_right,R.anim.to_left);
                    }
                    //7 京东商品
                    else if ("7".equals(mCuxiaoType)||"9".equals(mCuxiaoType)) {
                        // Cuxiao types 7 and 9 share this path; any other cuxiao type opens
                        // nothing, but the dialog is still dismissed below.
                        ShortUrlHelper.getInstance().toJDPager(mContext, url);

                    }
                } else if("9".equals(mModel.getType())) {//拼多多直播特殊处理直接跳转原生页面
                    // Type 9 opens the native page with no extras and no transition animation.
                    Intent it = new Intent(mContext, PddZhiBoActivity.class);
                    mContext.startActivity(it);
                }else if ("10".equals(mModel.getType())){//直接跳转网页
                    // Type 10 sends only the url, with no title, theme_type or transition.
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", mModel.getH5_url());
                    mContext.startActivity(intent);
                } else {
                    // Any other type, a null one included, passes the model's theme_type through
                    // unchanged.
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", mModel.getH5_url());
                    intent.putExtra("theme_type", mModel.getTheme_type());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.to_right,R.anim.to_left);
                }

                // Every picture tap dismisses, whichever branch ran and even with a null model;
                // requests started above finish after dismissal.
                dismiss();
                // Both buttons reset this static WebActivity flag to "0"; onClose does not.
                WebActivity.mHomeMessageDialog="0";
                break;
            case R.id.tv_close:
                SharedPfUtils.saveStringData(mContext,"message_Id",SharedPfUtils.getData(mContext,"message_Id","").toString());
                dismiss();

                WebActivity.mHomeMessageDialog="0";
                break;

        }
    }

    /**
     * Posts code and the goods id to /tbtheme on the normal pool. A non-empty body other than
     * "null" is handed to openTBFirst. A failure shows its message on the UI thread.
     */
    public void getRequest(final String id) {

        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                // SplashActivity.code is read when the pooled task runs, not when getRequest is
                // called.
                params.put("code", SplashActivity.code);
                params.put("id", id);

                // The result of getMapAll replaces params, so the sign below is computed over
                // every field it adds.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    // If createSign throws, the exception is only printed and the request goes out
                    // without a sign.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1((Activity) mContext, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
                        if (data != null && !data.isEmpty() && !data.equals("") && !data.equals("null")) {
                            ShortUrlHelper.getInstance().openTBFirst((Activity) mContext, data);
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });
    }

    //系统消息
    private void getSystemMessage() {

        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                // Only the first page is requested; its count is the one value this method uses.
                params.put("page", "1");
                params.put("code", SplashActivity.code);

                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/systemMessages", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {

                        try {

                            JSONObject object = new JSONObject(data);
                            // count is read as a string and parsed, so a body of {"count":"3"}
                            // stores messageCount "3".
                            int count = Integer.parseInt(object.getString("count"));
                            SharedPfUtils.saveStringData(mContext,"messageCount",""+count);

                            Intent intent = new Intent(mContext, MessageActivity.class);
                            mContext.startActivity(intent);
                            ((Activity)mContext).overridePendingTransition(R.anim.to_right,R.anim.to_left);
                        } catch (JSONException e) {
                            // A body that is not a JSON object, or has no count field, ends here
                            // and MessageActivity is not opened.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Called by the adapter in list mode; it only dismisses, without saving message_Id or
     * resetting WebActivity.mHomeMessageDialog.
     */
    @Override
    public void onClose() {
        dismiss();
    }
}
