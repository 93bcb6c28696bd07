/*
 * Shows a full-width bottom dialog listing the host's income entries for one session, fetched page
 * by page from /live/hostIncoming. type picks the title and is sent along with changci_id and
 * page. onCreate starts the first request and wires pull-to-refresh (page 1) and load-more
 * (page+1) to the same getStartLiveCheck. Responses are applied on the UI thread into mList, which
 * MyAdapter reads directly, and then the XListView load states and the empty view no_shouyi are
 * updated. page is shared between the triggers and the callbacks, and onFail undoes a load-more
 * increment.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.view.XListView;
import com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.model.ZhiBoShouYiModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class ZhiBoShouYiDialog extends Dialog {
    ImageView iv_close;
    XListView xlistview;
    private RelativeLayout r_close;
    String type;
    /**
     * Backing list shared with MyAdapter; it is changed only inside runOnUiThread blocks, each
     * followed by notifyDataSetChanged.
     */
    List<ZhiBoShouYiModel.IncomingListBean> mList = new ArrayList<>();
    private MyAdapter adapter;
    private LinearLayout no_shouyi;
    /*
     * 分页加载到第几页
     * */
    int page = 1;
    Context context;
    String changci_id;
    String description;
    String state;

    public ZhiBoShouYiDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Use this constructor, because onCreate calls type.equals, which throws NullPointerException
     * if the one-argument constructor left type unset.
     */
    public ZhiBoShouYiDialog(Context context, int themeResId, String type, String changci_id) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
        this.changci_id = changci_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhi_bo_shou_yi);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        r_close = (RelativeLayout) findViewById(R.id.r_close);
        xlistview = (XListView) findViewById(R.id.xlistview);
        //解决上下滑动超过边界时的上下黑框的阴影效果
        xlistview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        xlistview.setVerticalScrollBarEnabled(false);


        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Full screen width, anchored to the bottom.
        lp.width = AndroidUtils.getWidth(context) * 1;
        dialogWindow.setAttributes(lp);

        r_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView shou_yi_title = findViewById(R.id.shou_yi_title);
        // Only "1" selects the order income title; any other value gets the coin income title.
        if (type.equals("1")) {
            shou_yi_title.setText("本场当前订单收益");
        } else {
            shou_yi_title.setText("本场当前播币收益");
        }
        no_shouyi = findViewById(R.id.no_shouyi);
        // Loads page 1 straight away, since page still holds its initial 1.
        getStartLiveCheck();
        adapter = new MyAdapter(context);
        xlistview.setAdapter(adapter);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging, and the page-1 response replaces mList instead of
                // appending to it.
                page = 1;
                getStartLiveCheck();
            }

            @Override
            public void onLoadMore() {
                // page is advanced only when getProgressState returns true, and before the call,
                // because getStartLiveCheck takes its value at call time.
                if (xlistview.getProgressState()) {
                    page++;
                    getStartLiveCheck();
                }
            }
        });
    }


    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShouYiHodler holder = null;
            // A view without a holder tag is inflated fresh; otherwise the cached holder avoids
            // findViewById.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.layout_shouyi_dialog_item, null);
                holder = new ShouYiHodler();
                holder.tv_desc = convertView.findViewById(R.id.tv_desc);
                convertView.setTag(holder);
            } else {
                holder = (ShouYiHodler) convertView.getTag();
            }
            ZhiBoShouYiModel.IncomingListBean bean = mList.get(position);
            String nickname = bean.getNickname();
            String info = bean.getInfo();
            // Nickname and info are joined into one HTML string so each part gets its own color in
            // a single TextView.
            holder.tv_desc.setText(Html.fromHtml("<font color='#2D8DFD'>" + nickname + "</font>" + "<font color='#4E4E4E'>" + info + "</font>"));

            return convertView;
        }
    }

    private class ShouYiHodler {
        TextView tv_desc;
    }

    private void getStartLiveCheck() {
        // requestPage, not page, decides whether the response replaces or appends and whether
        // onFail rolls back. A later refresh or load-more that changes page therefore does not
        // change how this response is handled.
        final int requestPage = page;
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(context));
                params.put("changci_id", changci_id);
                params.put("type", type);
                // page is captured when this method is called, so it must already be updated
                // before this call.
                params.put("page", requestPage + "");
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context,
                        APPUtils.getBaseurl(context), "/live/hostIncoming", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {

                                // Parsed on the callback's thread; only the list and view updates
                                // are posted to the UI thread.
                                final ZhiBoShouYiModel shouYiModel = JSON.parseObject(data, ZhiBoShouYiModel.class);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shouYiModel != null) {
                                            // Page 1 replaces the list; an empty result turns
                                            // load-more off and blanks the footer.
                                            if (requestPage == 1) {
                                                mList.clear();
                                                mList.addAll(shouYiModel.getIncoming_list());
                                                if (mList.size() == 0) {
                                                    xlistview.setPullLoadEnable(false);
                                                    xlistview.setFootTextForZhibo("");
                                                } else {
                                                    xlistview.setPullLoadEnable(true);
                                                }
                                                adapter.notifyDataSetChanged();
                                                xlistview.stopRefresh();
                                                xlistview.stopLoadMore();
                                            } else {
                                                if (shouYiModel.getIncoming_list() != null) {
                                                    mList.addAll(shouYiModel.getIncoming_list());
                                                    // Load-more stays on until mList holds count
                                                    // entries, and a null count is treated as 0, which
                                                    // turns it off. With count 25, a list of 20 keeps it
                                                    // on and 25 turns it off.
                                                    if (mList.size() >= Integer.parseInt(shouYiModel.getCount() == null ? "0" : shouYiModel.getCount())) {
                                                        xlistview.setPullLoadEnable(false);
                                                        xlistview.setFootText();
                                                    } else {
                                                        xlistview.setPullLoadEnable(true);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    xlistview.stopRefresh();
                                                    xlistview.stopLoadMore();
                                                }

                                                // These run after every later-page response,
                                                // including one whose incoming_list was null, so the
                                                // loading indicators always stop and setFootText is
                                                // called.
                                                xlistview.stopRefresh();
                                                xlistview.stopLoadMore();
                                                xlistview.setFootText();
                                            }

                                        }
                                        // Runs even when parsing gave null, so the empty view
                                        // always follows whatever mList holds.
                                        if (mList.size() > 0) {
                                            no_shouyi.setVisibility(View.GONE);
                                        } else {
                                            no_shouyi.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Undoes the load-more increment only if page still equals
                                        // this request's page. A failed page 3 returns page to 2
                                        // so the next load-more asks for 3 again, while a refresh
                                        // that already set page to 1 is left alone.
                                        if (requestPage > 1 && page == requestPage) {
                                            page--;
                                        }
                                        // Stops both indicators so the list does not stay in a
                                        // loading state after a failure.
                                        xlistview.stopRefresh();
                                        xlistview.stopLoadMore();
                                    }
                                });
                            }
                        });
            }
        });
    }
}
