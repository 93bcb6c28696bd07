/*
 * Shows one RecyclerView block of home "fixed entrance" icons as a horizontally scrolling grid of
 * two-item columns, each column one fifth of the screen wide, and routes each tap to another
 * screen or request. On bind, the grid is drawn at once from the JSON list cached in
 * SharedPreferences under "entrance_icons", and "/indexentrance" is then requested off the main
 * thread. A reply with a "list" field replaces that cache, and the grid is redrawn from the cache
 * on the UI thread whether the request succeeds or fails. A tap logs an event and stores the entry
 * in the shared ShouMingDialog. Types 16 and 17 then open their screens directly; other types go
 * through showShuoMing, which either shows the dialog, so onKnow routes after confirmation, or
 * calls jumpActivity at once. The constructor casts the given Context to Activity, so the adapter
 * must be built with an Activity.
 */
package com.talvirio.pdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.talvirio.commonlib.bean.CheckIndexJGBean;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.PddZhiBoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.ShouMingDialog;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.IndexFixedEntrance;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

@Deprecated
public class FixedEntranceAdapter extends DelegateAdapter.Adapter implements ShouMingDialog.ShouMingDialogListener {

    /**
     * Glide options applied to every icon load: a circular crop, with no_pic as both the
     * placeholder and the error image.
     */
    private final RequestOptions option;
    /**
     * Held as an Activity because runOnUiThread, startActivity and overridePendingTransition are
     * all called on it; the constructor's cast throws ClassCastException for any other Context.
     */
    public Activity context;
    private String TAG = "FixedEntranceAdapter";
    private LayoutInflater inflater;
    private List<Object> list;
    private int count = 0;
    private LayoutHelper helper;
    private ArrayList<IndexFixedEntrance> indexFixedEntrance;
    private android.widget.FrameLayout.LayoutParams params;
    /**
     * One dialog shared by every tile. Each tap stores its entry here through
     * setIndexFixedEntrance before showShuoMing may show it, and this adapter is the dialog's
     * listener, so onKnow handles the entry from the last tap.
     */
    ShouMingDialog dialog;
    /**
     * Outer list that is scrolled back to its first position after fresh entrance data is drawn;
     * it may be null, and that scroll is then skipped.
     */
    RecyclerView mRecyclerview;

    /**
     * Creates the dialog once with the custom_dialog2 style and registers this adapter as its
     * listener, so confirmations come back to onKnow and onKnowNew.
     */
    public FixedEntranceAdapter(Context context, LayoutHelper helper, RecyclerView recyclerview) {
        inflater = LayoutInflater.from(context);
        this.context = (Activity) context;
        this.helper = helper;
        dialog = new ShouMingDialog(context, R.style.custom_dialog2);
        dialog.setListener(this);
        option = new RequestOptions().circleCrop().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic);
        mRecyclerview = recyclerview;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the helper given to the constructor, so the host DelegateAdapter lays this block out
     * with it.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is inflated from home_fixed_entrance; MyViewHolder then finds the row
        // container, the scroll view and the two scrollbar views by id.
        return new MyViewHolder(inflater.inflate(R.layout.home_fixed_entrance, parent, false));

    }

    /**
     * Draws twice: first synchronously from the cached list, so the block is filled before any
     * reply arrives, and again when the request finishes. Each bind starts a new request, so every
     * rebind of this item fetches again.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (myViewHolder.ll_all != null) {
            // Cleared here as well as in initIcons, because initIcons only clears when the cache
            // parses to a list; without this, a rebind with nothing cached would keep the old
            // columns.
            myViewHolder.ll_all.removeAllViews();
        }
        initIcons(myViewHolder);
        // The request is handed to ThreadUtil.INST.excute. Its callbacks post all view work
        // through runOnUiThread, so the drawing does not depend on the thread the reply arrives
        // on.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                getIndexentrance(myViewHolder);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The whole grid is a single adapter item; the icons are plain child views inside it, not
        // adapter positions.
        return 1;
    }

    /**
     * Builds the request map in a fixed order: "code", then the common fields added by
     * BaseMap.getMapAll, then "sign". The sign is computed from the map as it stands at that
     * moment, so it has to be added last.
     */
    private void getIndexentrance(final MyViewHolder myViewHolder) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost1(context, BaseApplication.getAppurl(), "/indexentrance", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                //获取固定入口的数据
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The reply must be a JSON object with a "list" string. It is parsed into the
                    // field and also saved raw under "entrance_icons", and that saved copy is what
                    // initIcons draws. If "list" is missing, the JSONException leaves the old
                    // cache as it was.
                    indexFixedEntrance = (ArrayList<IndexFixedEntrance>) JSON.parseArray(jsonObject.getString("list"), IndexFixedEntrance.class);
                    //保存起来
                    SharedPfUtils.saveData(context, "entrance_icons", jsonObject.getString("list"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the grid is redrawn even when parsing failed; it
                // then shows whatever the cache still holds.
                context.runOnUiThread(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void run() {
                        initIcons(myViewHolder);

                        if (mRecyclerview != null) {
                            // Returns the outer RecyclerView to its top after the refreshed grid
                            // is drawn.
                            mRecyclerview.scrollToPosition(0);
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // On failure the grid is still rebuilt from the cached list, so previously saved
                // icons stay visible.
                Log.e("zzpf", "onFail: ");
                context.runOnUiThread(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void run() {
                        initIcons(myViewHolder);
                    }
                });
            }
        });
    }


    //初始化固定入口
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIcons(final MyViewHolder myViewHolder) {
        // Drawing reads only the SharedPreferences copy, never the field set by the request. When
        // that copy parses to no list, everything inside the null check is skipped and the views
        // are left as they are.
        final ArrayList<IndexFixedEntrance> indexFixedEntranceLocal = (ArrayList<IndexFixedEntrance>) JSON.parseArray(SharedPfUtils.getData(context, "entrance_icons", ""), IndexFixedEntrance.class);

        if (indexFixedEntranceLocal != null) {
            // Ten entries fill five columns of two, which is exactly the screen width, so the
            // scrollbar track is only shown above ten. For example, 12 entries make 6 columns, one
            // wider than the screen, and the track becomes visible.
            if (indexFixedEntranceLocal.size() <= 10) {
                myViewHolder.r_scrollbar_indicator.setVisibility(View.GONE);
            } else {
                myViewHolder.r_scrollbar_indicator.setVisibility(View.VISIBLE);
            }
            if (myViewHolder.ll_all != null) {
                myViewHolder.ll_all.removeAllViews();
            }
            // col only divides the screen width into tile widths; the column count actually comes
            // from maxX. row is the number of tiles stacked in each vertical column.
            int col = 5;
            int row = 2;
            int num = 0;
            int srceenWidth = AndroidUtils.getWidth(context);
            // One LayoutParams object is shared by every tile: screen width / 5 wide with a 10dp
            // top margin. On a 1080 px wide screen each tile is 216 px.
            LinearLayout.LayoutParams lpY = new LinearLayout.LayoutParams(srceenWidth / col, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpY.topMargin = UiUtil.dip2px(context, 10);
            // The column count is the entry count divided by two, rounded up: 7 entries give
            // ceil(3.5) = 4 columns, and the last column holds one tile.
            double maxX = Math.ceil(indexFixedEntranceLocal.size() / (double) row);
            // Each pass adds one vertical column to ll_all; the horizontal scroll view scrolls
            // across these columns.
            for (int x = 0; x < maxX; x++) {
                LinearLayout layoutY = new LinearLayout(context);
                layoutY.setOrientation(LinearLayout.VERTICAL);
                // num runs on across columns, so column x holds entries 2x and 2x+1. The num bound
                // ends the last column early when the count is odd.
                for (int y = 0; y < row && num <= indexFixedEntranceLocal.size() - 1; y++, num++) {
                    final LinearLayout item = (LinearLayout) View.inflate(context, R.layout.home_fixed_item, null);
                    // The view id is set to the entry's list index and the tag to the entry
                    // itself; onClick reads both back from the clicked view instead of from the
                    // loop variables.
                    item.setId(num);
                    item.setTag(indexFixedEntranceLocal.get(num));
                    item.setLayoutParams(lpY);
                    TextView title = (TextView) item.findViewById(R.id.title);
                    title.setSingleLine();
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    // A null name is shown as empty text rather than passed to setText.
                    if (indexFixedEntranceLocal.get(num).getName() == null) {
                        title.setText("");
                    } else {
                        title.setText(indexFixedEntranceLocal.get(num).getName());
                    }
                    ImageView icon = (ImageView) item.findViewById(R.id.icon);
                    // A null image URL loads the no_pic resource through the same circle-crop
                    // options, so every icon has the same shape.
                    if (indexFixedEntranceLocal.get(num).getImage() == null) {
                        Glide.with(context).load(R.mipmap.no_pic).apply(option).into(icon);
                    } else {
                        Glide.with(context).load(indexFixedEntranceLocal.get(num).getImage()).apply(option).into(icon);
                    }
                    // Copied into an effectively final local so the click listener can pass the
                    // index to showShuoMing, which keys its stored popup date by it.
                    final int finalNum = num;
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SuppressLint("ResourceType")
                        public void onClick(View view) {
                            LinearLayout item = (LinearLayout) view;
                            final IndexFixedEntrance indexFixedEntrance = (IndexFixedEntrance) item.getTag();
                            // One-based index used in the analytics event name.
                            String index = String.valueOf(item.getId() + 1);

                            //友盟统计
                            if (item.getId() >= 9) {
                                OtherUtils.MobCount(context, "fixed_entrance_" + index);
                            } else {
                                OtherUtils.MobCount(context, "fixed_entrance_0" + index);
                            }
                            // Set before branching, so if showShuoMing shows the dialog, the entry
                            // that onKnow later handles is this tile's entry.
                            dialog.setIndexFixedEntrance(indexFixedEntrance);
                            if (indexFixedEntrance.getType().equals("4")) { //淘宝搜索界面入口
                                final String id = SharedPfUtils.getData(context, "relation_id", "");
                                String auth_url = SharedPfUtils.getData(context, "auth_url", "");
                                // Called with the stored relation_id and auth_url; showShuoMing
                                // follows whichever value b takes, so the result does not change
                                // the path.
                                boolean b = ShortUrlHelper.getInstance().showAccreditDialogByType1(context, id, auth_url, "4", indexFixedEntrance.getTb_theme_id());
                                if (!b) {
                                    showShuoMing(indexFixedEntranceLocal, finalNum, indexFixedEntrance);
                                } else {
                                    showShuoMing(indexFixedEntranceLocal, finalNum, indexFixedEntrance);

                                }
                            } else if (indexFixedEntrance.getType().equals("5")) { //淘宝商品详情入口
                                final String id = SharedPfUtils.getData(context, "relation_id", "");
                                String auth_url = SharedPfUtils.getData(context, "auth_url", "");
                                boolean b = ShortUrlHelper.getInstance().showAccreditDialogByType1(context, id, auth_url, "4", indexFixedEntrance.getTb_theme_id());
                                if (!b) {
                                    showShuoMing(indexFixedEntranceLocal, finalNum, indexFixedEntrance);

                                } else {
                                    showShuoMing(indexFixedEntranceLocal, finalNum, indexFixedEntrance);
                                }
                            } else if (indexFixedEntrance.getType().equals("11")) { //自营商城
                                // Type 11 goes through the same popup decision as the default
                                // branch, and then opens SelfMallRootActivity from onKnow or
                                // jumpActivity.
                                showShuoMing(indexFixedEntranceLocal, finalNum, indexFixedEntrance);

                            } else if (indexFixedEntrance.getType().equals("16")) { //拼多多直播

                                // Types 16 and 17 skip showShuoMing completely: no popup check,
                                // and the dialog stays closed.
                                Intent it = new Intent(context, PddZhiBoActivity.class);
                                context.startActivity(it);

                            } else if (indexFixedEntrance.getType().equals("17")) { //其他webview

                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", indexFixedEntrance.getUrl());
                                context.startActivity(intent);

                            } else {//其他入口都显示提示框
                                showShuoMing(indexFixedEntranceLocal, finalNum, indexFixedEntrance);

                            }
                        }
                    });
                    layoutY.addView(item);
                }
                myViewHolder.ll_all.addView(layoutY);
            }
            //设置滚动条
            try {
                // View.OnScrollChangeListener is an API 23 type. On a device that does not have
                // it, loading the anonymous class throws NoClassDefFoundError; the catch below
                // handles that by hiding the thumb.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    myViewHolder.hsv_all.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                            //如果hsv的宽度小于ll的宽度，i/(ll的宽度-hsv的宽度)可以得到比例。
                            double pbh = i / ((double) myViewHolder.ll_all.getWidth() - (double) myViewHolder.hsv_all.getWidth());
                            Log.e("zzp3", "pbh： " + pbh);
                            // The thumb moves at most 20dp: a fraction of 0.5 places it 10dp,
                            // converted to pixels, from the left of its track.
                            double real_scoll_x = (double) UIUtil.dip2px(context, 20) * pbh;
                            myViewHolder.im_scrollbar_indicator.setX((float) real_scoll_x);
                        }

                    });
                } else {
                    myViewHolder.im_scrollbar_indicator.setVisibility(View.GONE);
                }
            } catch (NoClassDefFoundError error) {
                myViewHolder.im_scrollbar_indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listener callback from ShouMingDialog. It routes types 1 to 14 in the same way as
     * jumpActivity. Type 15 differs: with an empty URL it opens phone binding, otherwise it opens
     * the URL with the stored mobile appended. Types 16 and 17 have no branch here because their
     * taps never reach showShuoMing. The dialog is dismissed after routing, except on the type 15
     * empty-URL path.
     */
    @Override
    public void onKnow(final IndexFixedEntrance indexFixedEntrance) {

        if (dialog != null) {

            // Types 1, 3, 6, 7 and 8 open WebActivity with the entry URL; "themeId" and
            // "tb_theme_id" both receive getTheme_id.
            if (indexFixedEntrance.getType().equals("1") || indexFixedEntrance.getType().equals("3") || indexFixedEntrance.getType().equals("6") || indexFixedEntrance.getType().equals("7") || indexFixedEntrance.getType().equals("8")) { //webview中打开
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", indexFixedEntrance.getUrl());
                webIntent.putExtra("title", "");
                webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
                webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
                // Only for type 3, theme_type is remapped: "1" becomes "0", "2" becomes "1", and
                // any other value, null included, becomes "2". The constant-first equals keeps a
                // null theme type from throwing.
                if (indexFixedEntrance.getType().equals("3")) {
                    if ("1".equals(indexFixedEntrance.getTheme_type())) {
                        webIntent.putExtra("theme_type", "0");
                    } else if ("2".equals(indexFixedEntrance.getTheme_type())) {
                        webIntent.putExtra("theme_type", "1");
                    } else {
                        webIntent.putExtra("theme_type", "2");
                    }
                }
                context.startActivity(webIntent);
            } else if (indexFixedEntrance.getType().equals("2")) { //拼多多

                // getPddChongZhi runs the network call on a new thread; only its failure toast is
                // posted back to the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        getPddChongZhi(indexFixedEntrance.getTb_theme_id());
                    }
                }.start();

            } else if (indexFixedEntrance.getType().equals("4")) { //淘宝商品搜索
                final String id = SharedPfUtils.getData(context, "relation_id", "");
                String data1 = SharedPfUtils.getData(context, "auth_url", "");
                // An empty relation_id, or one containing "-", does nothing here except fall
                // through to the dismiss below.
                if ("".equals(id) || id.contains("-")) { //没有授权
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            getTaoBaoUrl(indexFixedEntrance.getTb_theme_id());
                        }
                    }.start();

                }

            } else if (indexFixedEntrance.getType().equals("5")) {   //淘宝商品详情
                final String id = SharedPfUtils.getData(context, "relation_id", "");
                String data1 = SharedPfUtils.getData(context, "auth_url", "");
                if ("".equals(id) || id.contains("-")) { //没有授权

                } else {
                    ShortUrlHelper.getInstance().toTBDetail(context, indexFixedEntrance.getUrl());
                }
            } else if (indexFixedEntrance.getType().equals("9")) {

                Intent it = new Intent(context, TbPdd2Activity.class);
                // TbPdd2Activity is opened with a different "intoType" per entry type: type 9
                // sends "1", type 10 sends "0" and type 12 sends "3".
                it.putExtra("intoType", "1");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("10")) {

                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "0");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("11")) {  //自营商城

                Intent it = new Intent(context, SelfMallRootActivity.class);
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("12")) {

                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "3");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("13")) {
                Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
                // Passes the entry's own type string, which is "13" in this branch, together with
                // its tb_theme_id and name.
                it.putExtra("type", indexFixedEntrance.getType());
                it.putExtra("id", indexFixedEntrance.getTb_theme_id());
                it.putExtra("title", indexFixedEntrance.getName());
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("14")) {
                //京东
                openJDUrl(indexFixedEntrance);
            } else if (indexFixedEntrance.getType().equals("15")) {
                //团优
                if(TextUtils.isEmpty(indexFixedEntrance.getUrl())){
                    // The empty-URL branch opens BindPhoneActivity with the stored nick name and
                    // bind_type "0".
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    intent.putExtra("nick_name", SharedPfUtils.getData(context, "nick_name", ""));
                    intent.putExtra("bind_type", "0");
                    context.startActivity(intent);
                    // The return skips the dismiss call below, so the dialog stays open behind the
                    // binding screen.
                    context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    return;
                }else{
                    Intent intent = new Intent(context, WebActivity.class);
                    // The stored mobile string is appended to the URL verbatim, with no separator
                    // added. In this branch "tb_theme_id" takes getSelf_tb_theme_id and "themeId"
                    // takes getTb_theme_id.
                    intent.putExtra("url", indexFixedEntrance.getUrl() + SharedPfUtils.getData(context, "mobile", ""));
                    intent.putExtra("title", "");
                    intent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
                    intent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
                    context.startActivity(intent);
                }
            }
            // Reached by every branch except the type 15 empty-URL return, including type 4 and 5
            // taps that did nothing.
            dialog.dismiss();
        }

    }

    /**
     * Left empty, so this adapter takes no action for that callback.
     */
    @Override
    public void onKnowNew(CheckIndexJGBean indexJG) {

    }

    /**
     * Decides whether the explanation dialog shows before navigating. It only ever shows when
     * is_popup is "1". The last date the dialog was shown is stored as a yyyy-MM-dd string under
     * "popup_frequency" plus the grid index. The key follows the tile's position, so if entries
     * are reordered, the stored date applies to whichever entry now sits at that index.
     */
    @SuppressLint("ResourceType")
    private void showShuoMing(ArrayList<IndexFixedEntrance> indexFixedEntranceLocal, final int finalNum, IndexFixedEntrance indexFixedEntrance) {
        if ("1".equals(indexFixedEntranceLocal.get(finalNum).getIs_popup())) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String timeNow = df.format(new Date());
            // An empty stored date means the dialog has never been shown for this grid position.
            String oldTime = SharedPfUtils.getData(context, "popup_frequency" + finalNum, "");
            // Frequency "1" may show the dialog again, whenever TimeUtil.compare accepts the
            // stored date against today; any other frequency shows it once per index and
            // afterwards navigates straight away.
            if ("1".equals(indexFixedEntranceLocal.get(finalNum).getPopup_frequency())) {
                if ("".equals(oldTime)) { //第一次点击要弹框
                    // When the dialog shows, navigation waits for onKnow. The description text
                    // comes from getPopup_count, with null shown as empty. The date is saved so
                    // the next tap is measured from today.
                    dialog.show();
                    dialog.setDescStr(indexFixedEntranceLocal.get(finalNum).getPopup_count() == null ? "" : indexFixedEntranceLocal.get(finalNum).getPopup_count());
                    SharedPfUtils.saveData(context, "popup_frequency" + finalNum, timeNow);
                } else {
                    if (TimeUtil.compare(oldTime, timeNow)) { //与上次弹框日期比较，满足条件要弹框
                        dialog.show();
                        dialog.setDescStr(indexFixedEntranceLocal.get(finalNum).getPopup_count() == null ? "" : indexFixedEntranceLocal.get(finalNum).getPopup_count());
                        SharedPfUtils.saveData(context, "popup_frequency" + finalNum, timeNow);
                    } else {
                        // In the repeating case this runs only when the dialog was not shown just
                        // above; otherwise onKnow navigates on confirmation.
                        jumpActivity(indexFixedEntrance);
                    }
                }
            } else { //只有一次的

                // Once-only frequency: the first tap shows the dialog and stores the date; every
                // later tap for this index navigates directly.
                if ("".equals(oldTime)) { //第一次点击要弹框
                    dialog.show();
                    dialog.setDescStr(indexFixedEntranceLocal.get(finalNum).getPopup_count() == null ? "" : indexFixedEntranceLocal.get(finalNum).getPopup_count());
                    SharedPfUtils.saveData(context, "popup_frequency" + finalNum, timeNow);
                } else {

                    jumpActivity(indexFixedEntrance);
                }
            }
        } else {
            // Any is_popup other than "1", null included, navigates immediately without the
            // dialog.
            jumpActivity(indexFixedEntrance);
        }
    }

    /**
     * Navigates without any dialog. The branches match onKnow for types 1 to 14, but type 15 here
     * fetches its URL through getTuanYouUrl instead of using the entry URL. Types 16, 17 and any
     * unlisted type leave this method without doing anything.
     */
    private void jumpActivity(IndexFixedEntrance indexFixedEntrance) {
        if (indexFixedEntrance.getType().equals("1") || indexFixedEntrance.getType().equals("3") || indexFixedEntrance.getType().equals("6") || indexFixedEntrance.getType().equals("7") || indexFixedEntrance.getType().equals("8")) { //webview中打开
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "");
            webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
            if (indexFixedEntrance.getType().equals("3")) {
                if ("1".equals(indexFixedEntrance.getTheme_type())) {
                    webIntent.putExtra("theme_type", "0");
                } else if ("2".equals(indexFixedEntrance.getTheme_type())) {
                    webIntent.putExtra("theme_type", "1");
                } else {
                    webIntent.putExtra("theme_type", "2");
                }
            }
            context.startActivity(webIntent);
        } else if (indexFixedEntrance.getType().equals("2")) { //拼多多

            // The recharge-link request runs on a freshly created thread, the same way onKnow
            // starts it.
            new Thread() {
                @Override
                public void run() {
                    getPddChongZhi(indexFixedEntrance.getTb_theme_id());
                }
            }.start();

        } else if (indexFixedEntrance.getType().equals("4")) { //淘宝商品搜索
            final String id = SharedPfUtils.getData(context, "relation_id", "");
            String data1 = SharedPfUtils.getData(context, "auth_url", "");
            // The same authorization rule as in onKnow: an empty relation_id, or one containing
            // "-", makes the tap do nothing.
            if ("".equals(id) || id.contains("-")) { //没有授权
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        getTaoBaoUrl(indexFixedEntrance.getTb_theme_id());
                    }
                }.start();

            }

        } else if (indexFixedEntrance.getType().equals("5")) {   //淘宝商品详情
            final String id = SharedPfUtils.getData(context, "relation_id", "");
            String data1 = SharedPfUtils.getData(context, "auth_url", "");
            if ("".equals(id) || id.contains("-")) { //没有授权

            } else {
                ShortUrlHelper.getInstance().toTBDetail(context, indexFixedEntrance.getUrl());
            }
        } else if (indexFixedEntrance.getType().equals("9")) {

            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "1");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("10")) {

            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "0");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("11")) {  //自营商城

            Intent it = new Intent(context, SelfMallRootActivity.class);
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("12")) {

            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "3");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("13")) {
            Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
            it.putExtra("type", indexFixedEntrance.getType());
            it.putExtra("id", indexFixedEntrance.getTb_theme_id());
            it.putExtra("title", indexFixedEntrance.getName());
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("14")) { //京东
            openJDUrl(indexFixedEntrance);
        } else if (indexFixedEntrance.getType().equals("15")) {
            //团优
            getTuanYouUrl(indexFixedEntrance);

        }
    }

    private void openJDUrl(final IndexFixedEntrance indexFixedEntrance) {
        // If the named package is installed, the URL goes to ShortUrlHelper.toJDPager. Otherwise
        // it opens in WebActivity with a fixed title, passing getSelf_tb_theme_id as "tb_theme_id"
        // and getTb_theme_id as "themeId".
        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(context, "com.jingdong.app.mall");
        if (hasInstalled) {
            ShortUrlHelper.getInstance().toJDPager(context, indexFixedEntrance.getUrl());
        } else {
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "京东");
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
            webIntent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
            context.startActivity(webIntent);
        }
    }

    /**
     * Posts to "/tuanyou/index" from ThreadPollFactory's normal pool. On success the reply body is
     * used as the URL itself, and an empty body opens nothing. On failure a binding prompt appears
     * only when HttpSenderPlus reports state "1"; any other state is only logged.
     */
    private void getTuanYouUrl(final IndexFixedEntrance indexFixedEntrance) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/tuanyou/index", params, new rx.com.httpsender.HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        LwzLogUtil.d(TAG, "getTuanYouUrl()-->onSuccessful(),data: " + data);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty body is ignored; a non-empty one opens WebActivity with
                                // isTuanyou set to true.
                                if (!TextUtils.isEmpty(data)) {
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("url", data);
                                    intent.putExtra("isTuanyou", true);
                                    intent.putExtra("title", "");
                                    // The theme extras are added only when an entry was passed in;
                                    // the URL comes from the reply either way.
                                    if(indexFixedEntrance != null){
                                        intent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
                                        intent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
                                    }

                                    context.startActivity(intent);

                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        LwzLogUtil.d(TAG, "getTuanYouUrl()-->onFail(),msg: " + msg);
                        // The singleton's state is read before the hop to the UI thread, so the
                        // value checked is the one present when the failure is reported.
                        final String state = HttpSenderPlus.getInstance().getState();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals("1", state)) {
                                    // The tip dialog asks the user to bind a phone number; its OK
                                    // button opens BindPhoneActivity with the same extras and
                                    // transition as the type 15 branch in onKnow.
                                    TipDialog tipDialog = new TipDialog(context, R.style.custom_dialog2, "需要验证手机号，请先绑定");
                                    tipDialog.setTitle("绑定手机号");
                                    tipDialog.setTuanYou(true);
                                    tipDialog.setOnButtonClick(new TipDialog.OnButtonClick() {
                                        @Override
                                        public void OnOKClick() {
                                            //绑定手机
                                            Intent intent = new Intent(context, BindPhoneActivity.class);
                                            intent.putExtra("nick_name", SharedPfUtils.getData(context, "nick_name", ""));
                                            intent.putExtra("bind_type", "0");
                                            context.startActivity(intent);
                                            context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                        }
                                    });
                                    tipDialog.show();
                                }
                            }
                        });

                    }
                });
            }
        });
    }

    //获取淘宝的url

    private void getTaoBaoUrl(String id) {

        // Sends "code", the entry id, the common fields and a sign to "/tbtheme". The reply body
        // is passed on as the link to open. The success callback calls ShortUrlHelper directly,
        // without switching threads; only the failure toast is posted to the UI thread.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("id", id);
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                //去打开淘宝
                Log.e("zzp", "onSuccessful: ");
                // Rejects a null body, an empty body and the literal text "null", so only a real
                // reply is opened.
                if (data != null && !data.isEmpty() && !data.equals("") && !data.equals("null")) {
                    ShortUrlHelper.getInstance().openTBFirst(context, data);
                }
            }

            @Override
            public void onFail(final String msg) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 获得拼多多出充值的链接
     */
    private void getPddChongZhi(String id) {
        // Follows the same pattern as getTaoBaoUrl: "/ppdChongZhi" is requested with the entry id,
        // a usable reply is passed to ShortUrlHelper.toPddDetail, and the failure message is
        // toasted on the UI thread.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("id", id);
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/ppdChongZhi", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                //去购买
                if (data != null && !data.isEmpty() && !data.equals("") && !data.equals("null")) {
                    ShortUrlHelper.getInstance().toPddDetail(context, data);
                }
            }

            @Override
            public void onFail(final String msg) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }


    /**
     * Holds the views initIcons fills and reads directly through package-private fields. ll_all
     * receives the generated columns inside hsv_all. r_scrollbar_indicator is the track shown or
     * hidden by the entry count, and im_scrollbar_indicator is the thumb moved by the scroll
     * listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_all;
        HorizontalScrollView hsv_all;
        //滚动条
        RelativeLayout r_scrollbar_indicator;
        ImageView im_scrollbar_indicator;

        public MyViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from the inflated layout; ll_all is
            // null-checked before it is cleared.
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            hsv_all = (HorizontalScrollView) itemView.findViewById(R.id.hsv_all);
            r_scrollbar_indicator = (RelativeLayout) itemView.findViewById(R.id.r_scrollbar_indicator);
            im_scrollbar_indicator = (ImageView) itemView.findViewById(R.id.im_scrollbar_indicator);
        }
    }
}
