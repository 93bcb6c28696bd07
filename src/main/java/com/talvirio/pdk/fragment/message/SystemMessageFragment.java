/*
 * Shows a paged list of system messages inside MessageActivity, where each row can be expanded and
 * can open a web page. Pool threads post the form-encoded `/systemMessages` request and hand the
 * raw JSON to SystemMessageHandler as numbered messages. The handler runs on the main thread and
 * switches between the loading, empty, no-network and list views, builds or refreshes the adapter,
 * and adjusts the shared `page` counter. A separate `/myinfo` request fills `userInfo` and
 * `rights_type`, which only affect the title used when a row's "go look" area opens WebActivity.
 * `positionList` holds each row's expand state across redraws.
 */
package com.talvirio.pdk.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.message.MessageActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.SystemMessageInfo;
import com.talvirio.pdk.model.UserInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Two message kinds come from the same list. Rows whose msg_type is "99" are drawn by
 * bindOfficialHolder, and all others by bindNotOfficialHolder.
 */
public class SystemMessageFragment extends BaseFragment {
    private XListView listView;
    private ImageView home_arraw;
    private RelativeLayout home_rl_arrow;
    private RelativeLayout home_zi_pb;
    private LinearLayout home_zi_nogoods;
    private LinearLayout home_zi_nowifi;
    private LinearLayout home_zi_retro;
    /**
     * Key is the row position. A value of 1 means expanded and 2 means collapsed. A missing key is
     * drawn as collapsed. It is cleared whenever page 1 is reloaded, so stale positions don't
     * carry over to a new list.
     */
    private Map<Integer, Integer> positionList; // 用于记录用户点的可展开条目
    private UserInfo userInfo;
    /**
     * Filled from the page-1 response. While it is empty, the rights link on non-official rows
     * does nothing.
     */
    private String rights_url = "";
    /**
     * Passed to WebActivity as the "FAQ" extra. Like rights_url, it is set only by a successful
     * page-1 response.
     */
    private String faq_url = "";
    /**
     * Set from the `/myinfo` response as a string. "1" and "2" pick special titles for the rights
     * page, and any other value gets the default title.
     */
    private String rights_type = "";


    /**
     * Replaced by a new instance on every successful page-1 load. Later pages only append to
     * goodList and call notifyDataSetChanged on this adapter.
     */
    private SystemMessageAdapter adapter;
    /**
     * The list the adapter shows. Page 1 replaces it with the parsed list, and later pages append
     * to it.
     */
    private List<Object> goodList;
    /**
     * Holds only the most recently parsed extra page before it is appended to goodList.
     */
    private List<Object> ziList;
    private SystemMessageHandler hd;
    /**
     * Incremented before a load-more request is sent. It is decremented again when that request
     * fails, so it only moves forward on success. For example, loading page 3 sets it to 3, and a
     * failure takes it back to 2.
     */
    int page = 1;// 列表页数计数
    /**
     * 最大页数
     */
    int maxPage = 0;

    /**
     * Inflates the layout and looks up the state views. Only one of pb, nowifi, nogoods and the
     * list is shown at a time. positionList is created here because adapter rows and handler
     * messages read it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_system, container, false);
        home_arraw = (ImageView) view.findViewById(R.id.message_arraw);
        home_rl_arrow = (RelativeLayout) view.findViewById(R.id.message_rl_arrow);

        listView = (XListView) view.findViewById(R.id.message_zi_listView);

        home_zi_nogoods = (LinearLayout) view.findViewById(R.id.message_zi_nogoods);
        home_zi_nowifi = (LinearLayout) view.findViewById(R.id.home_zi_nowefi);
        home_zi_retro = (LinearLayout) view.findViewById(R.id.home_fragment_tv_retro);
        home_zi_pb = (RelativeLayout) view.findViewById(R.id.message_zi_pb);

        positionList = new HashMap<>();

        return view;
    }

    /**
     * Sets up the lists, the handler and all listeners. It starts the first load only when a
     * network is present, and otherwise shows the no-network view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除ListView阴影

        goodList = new ArrayList<>();
        ziList = new ArrayList<>();

        //必须在主线程创建
        hd = new SystemMessageHandler( (MessageActivity) getActivity());
        // With a network, it shows only the spinner and starts two independent pool tasks. One
        // fetches page 1 of the messages and the other fetches user info. Their results can arrive
        // in either order.
        if (NetJudgeUtils.getNetConnection(getActivity())) {//判断网络
            //有网络时显示加载和失败
            home_zi_pb.setVisibility(View.VISIBLE);
            home_zi_nowifi.setVisibility(View.GONE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);

            // Resets the paging and expand state before page 1 is requested, so the handler's
            // page-1 path starts from a clean state.
            page = 1;
            positionList.clear();
            //开启新线程并开启请求
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
            // The user-info request is asynchronous through HttpSenderPlus. Its success only
            // stores userInfo and rights_type, and a failure leaves both unchanged, so the rights
            // title stays at its default.
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //用户信息请求
                        Map<String, String> params = new HashMap<>();
                        params.put("code", SplashActivity.code);
                        // The shared parameters are merged in before signing. The sign is computed
                        // last so it covers every other parameter in the map.
                        params = BaseMap.getMapAll(params, getActivity());
                        params.put("sign", HttpConBase.createSign(params));

                        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                userInfo = JSON.parseObject(data, UserInfo.class);
                                rights_type = String.valueOf(userInfo.getRights_type()) ;
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            //显示无网络界面
            home_zi_pb.setVisibility(View.GONE);
            home_zi_nowifi.setVisibility(View.VISIBLE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);
        }

        //刷新按钮点击效果
        home_zi_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetJudgeUtils.getNetConnection(getActivity())) {//判断网络
                    home_zi_pb.setVisibility(View.VISIBLE);
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    page = 1;
                    positionList.clear();
                    //开启新线程并开启请求
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));

                } else {
                    //显示无网络界面
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }
            }
        });

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and clears the expand states. Without a network,
                // message 7 just shows a toast and stops the refresh animation.
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    positionList.clear();
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    hd.sendEmptyMessage(7);
                }
            }

            @Override
            public void onLoadMore() {
                // Loads more only while XListView's getProgressState() returns true. Without a
                // network, message 8 stops the footer animation and leaves page unchanged.
                if (listView.getProgressState()) {
                    if (NetJudgeUtils.getNetConnection(getActivity())) {
                        // Incremented before the request is sent. The handler's message 4 and 6
                        // paths roll it back on failure.
                        page++;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    } else {
                        hd.sendEmptyMessage(8);
                    }
                }
            }
        });
        home_arraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow button jumps the list back to its first row.
                listView.setSelection(0);
            }
        });

    }

    /**
     * Empty here. Loading is driven by onActivityCreated, onVisible and the listeners instead.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Each time the fragment becomes visible, page 1 is fetched again and goodList is replaced.
     * The page-1 handler path then rebuilds the adapter on the new list.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        goodList = new ArrayList<>();
        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 用户可见变化时被调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns the default display's width in pixels from the hosting activity.
     */
    @Override
    public int getFenbianlv1() {
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int W = mDisplay.getWidth();
        int H = mDisplay.getHeight();
        return W;
    }

    /**
     * Picks a row layout and binder by message type. The binders read the fragment's positionList,
     * rights_url, faq_url, userInfo and rights_type at bind or click time.
     */
    private class SystemMessageAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * The value getItemViewType returns for msg_type "99".
         */
        private final int official = 1;// 类型1
        private final int notOfficial = 2;// 类型2
        /**
         * Must be set with setList before the adapter is attached, because getCount reads its
         * size. The handler calls setList before setAdapter.
         */
        private List<Object> list;


        /**
         * Initialize the adapter
         */
        public SystemMessageAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setList(List<Object> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a layout for the row's type and passes it to the matching binder. The binder
         * returns the view the list actually shows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = null;

            // Every element is cast to SystemMessageInfo. Both the page-1 and later-page paths
            // fill the list with ParseJsonCommon output for that class.
            final SystemMessageInfo goodsInfo = (SystemMessageInfo) list.get(position);// 构造GoodsInfo
            int type = getItemViewType(position);
            switch (type) {
                case official:
                    view = inflater.inflate(R.layout.systemmessage_item, null);

                    LogUtils.i(goodsInfo.toString());
                    view = bindOfficialHolder(position, view, goodsInfo);
                    break;
                case notOfficial:
                    view = inflater.inflate(R.layout.systemmessage_official_item, null);
                    view = bindNotOfficialHolder(position, view, goodsInfo);
                    break;
                default:
                    break;
            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Compares the string form of msg_type, so both a numeric and a string 99 count as
            // official. If msg_type is null, toString throws.
            if ("99".equals(((SystemMessageInfo) list.get(position)).getMsg_type().toString())) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Binds a collapsible text row. Content longer than 60 characters gets an expand bar whose
         * state comes from positionList. Shorter content is always shown in full with no bar. A
         * tag on the passed view means it was built here before, so its holder is reused.
         */
        @NonNull
        private View bindNotOfficialHolder(final int position, View convertView, final SystemMessageInfo goodsInfo) {
            View view = convertView;
            if (convertView == null || convertView.getTag() == null) {
                view = inflater.inflate(R.layout.systemmessage_item, null);
                notOfficialholder = new NotOfficialMessageHodler();
                notOfficialholder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                notOfficialholder.ll_zk = (LinearLayout) view.findViewById(R.id.ll_zk);
                notOfficialholder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                notOfficialholder.ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
                notOfficialholder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                notOfficialholder.iv_zhankai = (ImageView) view.findViewById(R.id.iv_zhankai);
                notOfficialholder.ll_go_look = (LinearLayout) view.findViewById(R.id.ll_go_look);
                view.setTag(notOfficialholder);
            } else {
                notOfficialholder = (NotOfficialMessageHodler) convertView.getTag();
            }
            notOfficialholder.tv_time.setText(goodsInfo.getCreate_time());
            notOfficialholder.tv_title.setText(goodsInfo.getMsg_title());
            // Hidden by default. The branches below decide whether this row gets the expand bar.
            notOfficialholder.ll_zk.setVisibility(View.GONE);
            // For example, 80 characters with no positionList entry shows 3 lines and a down
            // arrow. Entry 1 shows all lines and an up arrow, and entry 2 goes back to 3 lines.
            if (goodsInfo.getMsg_content().length() > 60) {
                if (positionList.containsKey(position)) {//如果包含这个position
                    if (positionList.get(position) == 2) {
                        notOfficialholder.tv_content.setMaxLines(3);
                        notOfficialholder.ll_zk.setVisibility(View.VISIBLE);
                        notOfficialholder.iv_zhankai.setImageResource(R.mipmap.arrow_down);
                    } else {
                        notOfficialholder.ll_zk.setVisibility(View.VISIBLE);
                        notOfficialholder.tv_content.setMaxLines(Integer.MAX_VALUE);
                        notOfficialholder.iv_zhankai.setImageResource(R.mipmap.arrow_up);
                    }
                } else {
                    notOfficialholder.tv_content.setMaxLines(3);
                    notOfficialholder.iv_zhankai.setImageResource(R.mipmap.arrow_down);
                    notOfficialholder.ll_zk.setVisibility(View.VISIBLE);
                }
            } else {
                notOfficialholder.ll_zk.setVisibility(View.GONE);
                notOfficialholder.tv_content.setMaxLines(Integer.MAX_VALUE);
            }
            notOfficialholder.tv_content.setText(goodsInfo.getMsg_content());
            // Toggles this row's state and redraws the list. A missing entry becomes 1 (expanded),
            // 1 becomes 2 and 2 becomes 1. The expand state then survives view recycling because
            // getView reads it again.
            notOfficialholder.ll_zk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!positionList.containsKey(position)) {
                        positionList.put(position, 1);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (positionList.get(position) == 1) {
                            positionList.put(position, 2);
                        } else {
                            positionList.put(position, 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // Opens the rights page in WebActivity only after a page-1 response has set
            // rights_url. Otherwise the click is ignored.
            notOfficialholder.ll_go_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(rights_url)) {
                        Intent intentweb = new Intent(getActivity(), WebActivity.class);
                        String goTitle = "合伙人权益";
                        // The title depends on rights_type only once user info has loaded. Before
                        // that, the default partner title is used.
                        if (null != userInfo) {
                            if (rights_type.equals("1")) {
                                goTitle = "运营商权益";
                            } else if (rights_type.equals("2")) {
                                goTitle = "高级合伙人权益";
                            } else {
                                intentweb.putExtra("title", "合伙人权益");
                                goTitle = "合伙人权益";
                            }
                        }
                        intentweb.putExtra("title", goTitle);
                        intentweb.putExtra("url", rights_url);
                        // The FAQ link goes along with the page URL, taken from the same page-1
                        // response.
                        intentweb.putExtra("FAQ", faq_url);
                        getActivity().startActivity(intentweb);
                        //切换动画
                        getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }
            });
            return view;
        }

        /**
         * Binds an official notice row with its time, title, content and an optional picture. Its
         * "go look" area opens that message's own URL rather than the shared rights URL.
         */
        @NonNull
        private View bindOfficialHolder(int position, View convertView, final SystemMessageInfo goodsInfo) {
            View view = convertView;
            if (convertView == null || convertView.getTag() == null) {
                view = inflater.inflate(R.layout.systemmessage_official_item, null);
                officialholder = new OfficialMessageHodler();
                officialholder.ll_zk = (LinearLayout) view.findViewById(R.id.ll_zk);
                officialholder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                officialholder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                officialholder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                officialholder.iv_official = (ImageView) view.findViewById(R.id.iv_official);
                officialholder.ll_go_look = (LinearLayout) view.findViewById(R.id.ll_go_look);
                view.setTag(officialholder);
            } else {
                officialholder = (OfficialMessageHodler) convertView.getTag();
            }

            // The click handler captures this row's goodsInfo, so each row opens its own URL. An
            // empty URL makes the click do nothing.
            officialholder.ll_go_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(goodsInfo.getUrl())) {
                        Intent webIntent = new Intent(getActivity(), WebActivity.class);
                        webIntent.putExtra("title", "官方通知");
                        webIntent.putExtra("url", goodsInfo.getUrl());
                        startActivity(webIntent);
                        //切换动画
                        getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }
            });
            officialholder.tv_time.setText(goodsInfo.getCreate_time());
            // The picture is shown only for a non-null, non-empty URL. Otherwise the image view is
            // hidden, so a recycled view keeps no earlier picture.
            if (null != goodsInfo.getPicture() && !goodsInfo.getPicture().equals("")) {
                Glide.with(context).load(goodsInfo.getPicture()).apply(OtherUtils.getOptions()).into(officialholder.iv_official);
                officialholder.iv_official.setVisibility(View.VISIBLE);
            } else {
                officialholder.iv_official.setVisibility(View.GONE);
            }

            officialholder.tv_title.setText(goodsInfo.getMsg_title());
            officialholder.tv_content.setText(goodsInfo.getMsg_content());
            return view;
        }
    }

    /**
     * Shared by all official rows. Each bind overwrites it, so it is only meaningful inside a bind
     * call.
     */
    OfficialMessageHodler officialholder = null;

    private class OfficialMessageHodler {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_official;
        LinearLayout ll_zk;
        LinearLayout ll_title;
        ImageView iv_zhankai;
        LinearLayout ll_go_look;
    }

    /**
     * Shared by all non-official rows in the same way as officialholder, and overwritten on each
     * bind.
     */
    NotOfficialMessageHodler notOfficialholder = null;

    private class NotOfficialMessageHodler {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_official;
        LinearLayout ll_zk;
        LinearLayout ll_title;
        ImageView iv_zhankai;
        LinearLayout ll_go_look;
    }

    /**
     * Fetches one page of messages synchronously on a pool thread and forwards the raw JSON to the
     * handler. The UI is never touched here.
     */
    private class GoodsThread implements Runnable {
        private int ipage;

        public GoodsThread(int page) {
            super();
            this.ipage = page;
        }

        @Override
        public void run() {
            try {
                //用Map装数据
                Map<String, String> params = new HashMap<>();
                // The page number is sent as a string, and the sign below covers it along with the
                // merged shared parameters.
                params.put("page", ipage + "");
                LogUtils.i(ipage + "");
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, getActivity());
                params.put("sign", HttpConBase.createSign(params));
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/systemMessages", params, "utf-8");
                LogUtils.i(jsonData);
                //描述数据以需要发送的信息
                Message msg = Message.obtain();
                // Success codes: 3 for the first page, which replaces the list, and 4 for any
                // later page, which appends to it. The handler branches on these values.
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    hd.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    hd.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ipage == 1) {
                    hd.sendEmptyMessage(5);
                } else {
                    hd.sendEmptyMessage(6);
                }
            }
        }
    }

    /**
     * Runs on the main thread's looper because it is created in onActivityCreated. It holds the
     * activity only weakly, so a pending message doesn't keep a closed screen alive.
     */
    private class SystemMessageHandler extends Handler {

        /**
         * Messages that arrive after the activity is collected are dropped.
         */
        private WeakReference<MessageActivity> mWeakReference = null;

        SystemMessageHandler(MessageActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        /**
         * Message codes: 3 is page-1 JSON, 4 is later-page JSON, 5 is a page-1 failure, 6 is a
         * later-page failure, 7 is a refresh without a network, and 8 is a load-more without a
         * network.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageActivity activity = mWeakReference.get();
            if (activity != null) {
                boolean isOpen = false;
                // isDestroyed only exists from API 17 (JELLY_BEAN_MR1) onward. Older devices check
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        isOpen = true;
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        isOpen = true;
                    }
                }
                if (isOpen) {
                    // On API code "0" it resets paging and stores the rights and FAQ links and
                    // totalpage before building the list. Any other code shows the no-network
                    // view, and a parse error shows the empty view.
                    if (msg.what == 3) {
                        try {
                            JSONObject j = new JSONObject((String) msg.obj);
                            if (j.getString("code").equals("0")) {
                                page = 1;
                                positionList.clear();
                                String goods = "";

                                String data = j.getString("data");
                                JSONObject jData = new JSONObject(data);
                                // getString throws if a key is absent, which sends the whole
                                // response to the catch branch and the empty view.
                                goods = jData.getString("msg_list");
                                rights_url = jData.getString("rights_url");
                                faq_url = jData.getString("faq_url");
                                maxPage = jData.getInt("totalpage");
                                // A literal "[]" or "null" msg_list shows the empty view without
                                // parsing.
                                if (goods.equals("[]") || goods == null || goods.equals("null")) {
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    home_rl_arrow.setVisibility(View.GONE);
                                } else {
                                    // The parsed list replaces goodList, and a new adapter is
                                    // built on it below. Earlier pages are discarded.
                                    goodList.clear();
                                    goodList = ParseJsonCommon.parseJsonData(goods, SystemMessageInfo.class);
                                    if (goodList.size() > 0) {
                                        home_zi_pb.setVisibility(View.GONE);
                                        home_zi_nowifi.setVisibility(View.GONE);
                                        home_zi_nogoods.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        home_rl_arrow.setVisibility(View.VISIBLE);
                                        // Load-more is enabled only when more than one page
                                        // exists. For example, totalpage 1 turns it off and 3
                                        // turns it on.
                                        if (maxPage > 1) {
                                            listView.setPullLoadEnable(true);
                                        } else {
                                            listView.setPullLoadEnable(false);
                                        }
                                        adapter = new SystemMessageAdapter(activity);
                                        adapter.setList(goodList);
                                        listView.setAdapter(adapter);
                                        listView.stopRefresh();
                                        listView.setRefreshTime(new Date().toLocaleString());
                                    } else {
                                        home_zi_pb.setVisibility(View.GONE);
                                        home_zi_nowifi.setVisibility(View.GONE);
                                        home_zi_nogoods.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                        home_rl_arrow.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                home_zi_pb.setVisibility(View.GONE);
                                home_zi_nowifi.setVisibility(View.VISIBLE);
                                home_zi_nogoods.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                home_rl_arrow.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("error111", e.toString());
                            home_zi_pb.setVisibility(View.GONE);
                            home_zi_nowifi.setVisibility(View.GONE);
                            home_zi_nogoods.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            home_rl_arrow.setVisibility(View.GONE);
                        } finally {
                            // Both animations are stopped whatever the outcome, so the header and
                            // footer never stay spinning.
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }

                    }
                    if (msg.what == 4) {
                        String goods = "";// 存放jsonData

                        try {
                            JSONObject j = new JSONObject((String) msg.obj);
                            // Appends the new page to goodList, which the current adapter already
                            // shows, and redraws. This assumes a page-1 load has already created
                            // the adapter.
                            if (j.getString("code").equals("0")) {
                                String data = j.getString("data");
                                JSONObject jData = new JSONObject(data);
                                goods = jData.getString("msg_list");
                                ziList.clear();
                                ziList = ParseJsonCommon.parseJsonData(goods, SystemMessageInfo.class);
                                goodList.addAll(ziList);
                                // Load-more stays enabled until page reaches maxPage. For example,
                                // with maxPage 3 the load of page 3 turns it off.
                                if (page >= maxPage) {
                                    listView.setPullLoadEnable(false);
                                } else {
                                    listView.setPullLoadEnable(true);
                                }
                                adapter.notifyDataSetChanged();
                                listView.stopRefresh();
                                listView.stopLoadMore();
                            } else {
                                // A rejected page rolls page back so the next load-more asks for
                                // the same page again. It never goes below 1.
                                if (page > 1) {
                                    page--;
                                }
                                listView.stopRefresh();
                                listView.stopLoadMore();
                                ToastUtils.show(activity, "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                            }
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }

                    }
                    // A page-1 failure hides the list and shows the no-network view, from which
                    // retry can start again.
                    if (msg.what == 5) {
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                    // A later-page failure keeps the list that is already shown and only undoes
                    // the page increment.
                    if (msg.what == 6) {
                        ToastUtils.show(activity, "网络异常");
                        if (page > 1) {
                            page--;
                        }
                        listView.stopLoadMore();
                    }
                    // Sent by pull-to-refresh when there is no network. The list is left
                    // unchanged.
                    if (msg.what == 7) {
                        ToastUtils.show(activity, "您的网络不给力，请检查更新!");
                        listView.stopRefresh();
                    }
                    // Sent by load-more when there is no network. page was not incremented on that
                    // path, so only the footer animation needs stopping.
                    if (msg.what == 8) {
                        listView.stopLoadMore();
                    }
                }
            }
        }
    }
}
