/*
 * Renders one vlayout row on a home screen: a strip of four tabs whose names and icons come from
 * the first four entries of a list. The view holder finds the views, stores them on the adapter's
 * fields and wires the click handlers, and onBindViewHolder then fills them. The first two tabs
 * open fixed goods screens chosen by platform version. The third and fourth route by their entry's
 * type, url and theme id. noticAdapter swaps the list and adjusts the background and
 * v_home_index_taobao, and it and setBackground both rely on views stored during view-holder
 * creation.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.TaoBaoGoodsActivity;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.HomeThemeActivity;
import com.talvirio.pdk.model.LongActListModel;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.List;

/**
 * The context passed in is cast to Activity when icons are bound and after screens are launched
 * from the third and fourth tabs, so it must be an Activity.
 */
public class NavigationLayoutAdapter extends DelegateAdapter.Adapter {


    public Context mContext;

    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how this row is laid
     * out.
     */
    private LayoutHelper helper;
    private int order;

    /**
     * These view fields are filled by MyViewHolder and stay null until onCreateViewHolder has run.
     */
    LinearLayout mLlTab;
    LinearLayout mLlFirst;
    LinearLayout mLlSecend;
    LinearLayout mLlThird;
    LinearLayout mLlFour;
    ImageView mIvFirst;
    ImageView mIvSecend;
    ImageView mIvThird;
    ImageView mIvFour;
    TextView mTvFirst;
    TextView mTvSecend;
    TextView mTvThird;
    TextView mTvFour;

    /**
     * Root of the row; noticAdapter checks it for null, so it can be called before any holder
     * exists, while setBackground must only be called after one has been created.
     */
    LinearLayout ll_home_index_navigation;

    /**
     * Made visible by noticAdapter in two cases and otherwise left as inflated.
     */
    View v_home_index_taobao;
    private LayoutInflater inflater;
    /**
     * noticAdapter replaces this reference, and the click handlers read it at click time, so they
     * follow the latest list.
     */
    List<LongActListModel.ActsBean> mList;
    private LinearLayout mLlHomeIndexNavigation;

    private String mTheme_id;
    private String mThemeType;
    private LongActListModel mLongActListModel;
    private String mUrl;

    /**
     * Keeps the caller's list object itself; noticAdapter later empties that object before
     * switching to a new one.
     */
    public NavigationLayoutAdapter(Context context, LayoutHelper helper, List<LongActListModel.ActsBean> list) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.mList = list;
        order = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView adds the item view
        // itself.
        return new MyViewHolder(inflater.inflate(R.layout.home_index_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Indexes 0 to 3 are read directly, so the row is shown only when the list holds at least
        // four entries. A shorter list hides the whole tab row.
        if (mList.size() > 3) {
            mLlTab.setVisibility(View.VISIBLE);
            // A null name becomes an empty string, so the text view is cleared rather than keeping
            // text from an earlier bind.
            mTvFirst.setText(mList.get(0).getName()==null?"":mList.get(0).getName());
            mTvSecend.setText(mList.get(1).getName()==null?"":mList.get(1).getName());
            mTvThird.setText(mList.get(2).getName()==null?"":mList.get(2).getName());
            mTvFour.setText(mList.get(3).getName()==null?"":mList.get(3).getName());
            // Icons load through Glide with the options from OtherUtils.getOptions. The cast means
            // binding requires an Activity context.
            Glide.with((Activity)mContext).load(mList.get(0).getIcon()).apply(OtherUtils.getOptions()).into(mIvFirst);
            Glide.with((Activity)mContext).load(mList.get(1).getIcon()).apply(OtherUtils.getOptions()).into(mIvSecend);
            Glide.with((Activity)mContext).load(mList.get(2).getIcon()).apply(OtherUtils.getOptions()).into(mIvThird);
            Glide.with((Activity)mContext).load(mList.get(3).getIcon()).apply(OtherUtils.getOptions()).into(mIvFour);
        } else {
            mLlTab.setVisibility(View.GONE);
        }

    }
    public  void setBackground(){
        // Resets the row background to the white drawable; ll_home_index_navigation is assigned
        // only in MyViewHolder.
        ll_home_index_navigation.setBackground(mContext.getResources().getDrawable(R.drawable.shouye_white));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the list size; the list only decides what that row
        // shows.
        return 1;
    }

    /**
     * Built once per created row; each construction reassigns the adapter's view fields and
     * attaches fresh click listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvQiandao;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views are kept on the adapter itself, since it shows a single item
            mLlTab = (LinearLayout) itemView.findViewById(R.id.ll_tab);
            mLlFirst = (LinearLayout) itemView.findViewById(R.id.ll_first);
            mLlSecend = (LinearLayout) itemView.findViewById(R.id.ll_secend);
            mLlThird = (LinearLayout) itemView.findViewById(R.id.ll_third);
            mLlFour = (LinearLayout) itemView.findViewById(R.id.ll_four);
            mIvFirst = (ImageView) itemView.findViewById(R.id.iv_first);
            mIvSecend = (ImageView) itemView.findViewById(R.id.iv_secend);
            mIvThird = (ImageView) itemView.findViewById(R.id.iv_third);
            mIvFour = (ImageView) itemView.findViewById(R.id.iv_four);
            mTvFirst = (TextView) itemView.findViewById(R.id.tv_first);
            mTvSecend = (TextView) itemView.findViewById(R.id.tv_secend);
            mTvThird = (TextView) itemView.findViewById(R.id.tv_third);
            mTvFour = (TextView) itemView.findViewById(R.id.tv_four);
            ll_home_index_navigation = (LinearLayout) itemView.findViewById(R.id.ll_home_index_navigation);
            v_home_index_taobao = itemView.findViewById(R.id.v_home_index_taobao);
            mLlFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    order = 0;
                    // From KitKat on, the first tab opens TbPdd2Activity, and on older versions
                    // TaoBaoGoodsActivity; both get intoType "1", whereas the second tab passes
                    // "0".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent it = new Intent(mContext, TbPdd2Activity.class);
                        it.putExtra("intoType", "1");
                        mContext.startActivity(it);
                    } else {
                        Intent it = new Intent(mContext, TaoBaoGoodsActivity.class);
                        it.putExtra("intoType", "1");
                        mContext.startActivity(it);
                    }
                }
            });
            mLlSecend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent it = new Intent(mContext, TbPdd2Activity.class);
                        it.putExtra("intoType", "0");
                        mContext.startActivity(it);
                    } else {
                        Intent it = new Intent(mContext, TaoBaoGoodsActivity.class);
                        it.putExtra("intoType", "0");
                        mContext.startActivity(it);
                    }
                }
            });
            mLlThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 2 is read when the tab is clicked; with fewer than four entries
                    // onBindViewHolder hides the whole tab row.
                    final LongActListModel.ActsBean item = mList.get(2);
                    // Routing order: type "1" with both url and theme id opens the web page with
                    // themeId attached; otherwise any url opens it without themeId; otherwise type
                    // "1" opens the theme screen; anything else does nothing. Example: type "2"
                    // with an empty url opens no screen. After each launch the slide transition is
                    // applied through the Activity cast.
                    if (item.getType() != null && item.getType().equals("1")
                            && !TextUtils.isEmpty(item.getUrl()) && !TextUtils.isEmpty(item.getThemeId())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("url", item.getUrl());
                        intent.putExtra("themeId", item.getThemeId());
                        intent.putExtra("theme_type",item.getTheme_type());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    } else if (!TextUtils.isEmpty(item.getUrl())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("url", item.getUrl());
                        intent.putExtra("theme_type",item.getTheme_type());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    } else if (item.getType() != null && item.getType().equals("1")) {
                        Intent intent = new Intent(mContext, HomeThemeActivity.class);
                        // String concatenation turns a null theme id into the text "null" rather
                        // than a null extra.
                        intent.putExtra("ad_id", "" + item.getThemeId());
                        intent.putExtra("theme_type",item.getTheme_type());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }
            });
            mLlFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same routing as the third tab, applied to the entry at index 3.
                    final LongActListModel.ActsBean item = mList.get(3);
                    if (item.getType() != null && item.getType().equals("1")
                            && !TextUtils.isEmpty(item.getUrl()) && !TextUtils.isEmpty(item.getThemeId())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("url", item.getUrl());
                        intent.putExtra("themeId", item.getThemeId());
                        intent.putExtra("theme_type",item.getTheme_type());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    } else if (!TextUtils.isEmpty(item.getUrl())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("url", item.getUrl());
                        intent.putExtra("theme_type",item.getTheme_type());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    } else if (item.getType() != null && item.getType().equals("1")) {
                        Intent intent = new Intent(mContext, HomeThemeActivity.class);
                        intent.putExtra("ad_id", "" + item.getThemeId());
                        intent.putExtra("theme_type",item.getTheme_type());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }
            });
        }
    }

    /**
     * Empties the currently held list object, then keeps the new list by reference and rebinds the
     * single row.
     */
    public void noticAdapter(List<LongActListModel.ActsBean> list, int type){
        mList.clear();
        mList = list;
        this.notifyDataSetChanged();
        // Skipped when no row has been created yet or the row has no children.
        if (ll_home_index_navigation!=null && ll_home_index_navigation.getChildCount()>0){
            // Type 0 with a non-empty list restores the white background and shows
            // v_home_index_taobao; a positive type with an empty list only shows it. Example: type
            // 0 with an empty list, or type 1 with three entries, changes neither.
            if (type ==0 && list.size()>0){
                ll_home_index_navigation.setBackground(mContext.getResources().getDrawable(R.drawable.shouye_white));
                v_home_index_taobao.setVisibility(View.VISIBLE);
            }else if (type >0 && list.size()==0) {
                v_home_index_taobao.setVisibility(View.VISIBLE);
            }
        }


    }

}
