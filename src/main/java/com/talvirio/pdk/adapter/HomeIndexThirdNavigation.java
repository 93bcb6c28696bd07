/*
 * Draws a single-item tab strip for a vlayout DelegateAdapter, with four tabs and an optional info
 * row driven by a FanbeiQfInfoModel. The selected tab index lives in the field position, and each
 * bind reapplies the text styles and indicators from it. A tab click first notifies the
 * HomeIndexThirdNavigationListener, then changerTab restyles the strip, shows that tab's progress
 * bar and disables the other tabs. The tabs stay locked until the caller runs
 * refreshStausAndSetCLick. Every view method works through currentHolder, so they do nothing, or
 * return null, until the first bind.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.FanbeiQfInfoModel;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

public class HomeIndexThirdNavigation extends DelegateAdapter.Adapter {
    /**
     * Tab indices compared against position; index 2 is set by the ll_dy click, but none of the
     * styling or locking methods have a branch that matches it.
     */
    private final int SELECT_TAB_PDD = 0;
    private final int SELECT_TAB_TB = 1;
    private final int SELECT_TAB_ZY = 2;
    private final int SELECT_TAB_JD = 3;
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context mContext;
    private View mView;
    /**
     * Selected tab index, seeded from the constructor's intoType; inside onBindViewHolder the
     * parameter of the same name hides it, but initTaba, called from there, reads this field.
     */
    private int position;
    private FanbeiQfInfoModel mModel;
    /**
     * Holder from the most recent bind and null before it; every public method that touches views
     * goes through it.
     */
    private MyViewHolder currentHolder;

    public HomeIndexThirdNavigation(Context context, LayoutHelper helper, FanbeiQfInfoModel nodifiModel, int intoType) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        mContext = context;
        mModel = nodifiModel;
        position = intoType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = inflater.inflate(R.layout.home_index_third_navigation, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(mView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        position是第几个元素
        currentHolder = (MyViewHolder) holder;
        // The info row shows only when a model is present and is_info_show is exactly "1"; a null
        // model or any other value hides both the row and v_fbxx.
        if (mModel != null && !TextUtils.isEmpty(mModel.getIs_info_show()) && "1".equals(mModel.getIs_info_show())) {
            // The row is touched only if the layout supplied both ll_yongjin_fanbei and
            // tv_description.
            if (currentHolder.ll_yongjin_fanbei != null && currentHolder.mTvDescription != null) {
                currentHolder.mTvDescription.setText(mModel.getFanbei_info());
                currentHolder.v_fbxx.setVisibility(View.VISIBLE);
                currentHolder.ll_yongjin_fanbei.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentHolder.ll_yongjin_fanbei != null && currentHolder.mTvDescription != null) {
                currentHolder.v_fbxx.setVisibility(View.GONE);
                currentHolder.ll_yongjin_fanbei.setVisibility(View.GONE);
            }

        }

        // Listeners and tab styling are reapplied on every bind, so the rebind that
        // notifyDataSetChanged triggers keeps the selected tab styled from the position field.
        initListener();
        initTaba();
    }

    /**
     * 初始化tab的选中显示状态
     */
    private void initTaba() {
        setTabResource();
        // Only the indicators are set here; progress bars and enabled state are left as changerTab
        // or refreshStausAndSetCLick set them.
        currentHolder.mVJd.setVisibility(position == SELECT_TAB_JD ? View.VISIBLE : View.GONE);
        currentHolder.mVPin.setVisibility(position == SELECT_TAB_PDD ? View.VISIBLE : View.GONE);
        currentHolder.mVTbao.setVisibility(position == SELECT_TAB_TB ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        // The whole strip is one item, so there is a single holder and currentHolder always refers
        // to it once bound.
        return 1;
    }

    /**
     * 拼多多tab
     */
    public void initPdd() {
        if (currentHolder != null) {
            position = SELECT_TAB_PDD;
            setTabResource();
            setSelectLayoutVisible();
            setViewClickAndEnable();
            notifyDataSetChanged();
        }
    }

    /**
     * Order: text style, then the chosen tab's indicator and spinner, then locking the others,
     * then a rebind. Example: changerTab(1) makes tv_tbao bold in color4E, shows v_ttbao and
     * pb_tao, and leaves only ll_tbao enabled until refreshStausAndSetCLick.
     */
    public void changerTab(int intoType) {
        if (currentHolder != null) {
            position = intoType;
            setTabResource();
            setSelectLayoutVisible();
            setViewClickAndEnable();
            notifyDataSetChanged();
        }
    }

    public int getViewHeight() {
        // Before any view is inflated this returns 93dp converted to pixels; afterwards it is the
        // last inflated view's measured height, which stays 0 until it has been laid out.
        return mView == null ? UiUtil.dip2px(mContext, 93) : mView.getHeight();
    }


    private HomeIndexThirdNavigationListener mListener;

    public interface HomeIndexThirdNavigationListener {
        void onTbao();

        void onPin();

        void onJd();

        void onDy();
    }

    private void initListener() {
        currentHolder.mLlTbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before changerTab, so the callback fires while position still
                // holds the previous tab.
                if (mListener != null)
                    mListener.onTbao();
                changerTab(SELECT_TAB_TB);

            }
        });

        currentHolder.mLlPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onPin();
                changerTab(SELECT_TAB_PDD);
            }
        });

        currentHolder.llJdRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onJd();
                changerTab(SELECT_TAB_JD);
            }
        });
        currentHolder.llDyRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onDy();
                // The ll_dy tab selects index 2, which matches no branch below: all three styled
                // tabs render as unselected, their indicators and spinners hide, and ll_tbao,
                // ll_pin and ll_jd are all disabled.
                changerTab(SELECT_TAB_ZY);
            }
        });

    }

    /**
     * 淘宝tab
     */
    public void initTaobao() {
        // Unlike changerTab, this has no holder check and leaves the clickable and enabled states
        // unchanged; the helpers check for null themselves, and notifyDataSetChanged runs either
        // way.
        position = SELECT_TAB_TB;
        setTabResource();
        setSelectLayoutVisible();
        setTabResource();
        notifyDataSetChanged();
    }

    /**
     * 设置tab显示状态
     */
    private void setSelectLayoutVisible() {
        if (currentHolder != null) {
            // The selected tab shows both its indicator and its progress bar; the other tabs hide
            // both.
            currentHolder.mVJd.setVisibility(position == SELECT_TAB_JD ? View.VISIBLE : View.GONE);
            currentHolder.mPbJd.setVisibility(position == SELECT_TAB_JD ? View.VISIBLE : View.GONE);
            currentHolder.mVPin.setVisibility(position == SELECT_TAB_PDD ? View.VISIBLE : View.GONE);
            currentHolder.mPbpin.setVisibility(position == SELECT_TAB_PDD ? View.VISIBLE : View.GONE);
            currentHolder.mVTbao.setVisibility(position == SELECT_TAB_TB ? View.VISIBLE : View.GONE);
            currentHolder.mPbtao.setVisibility(position == SELECT_TAB_TB ? View.VISIBLE : View.GONE);
        }
    }

    private void setViewClickAndEnable() {
        if (currentHolder != null) {
            // Only the selected tab stays clickable and enabled, which blocks taps on the others
            // while its spinner shows; ll_dy is never touched here.
            currentHolder.mLlTbao.setClickable(position == SELECT_TAB_TB);
            currentHolder.mLlTbao.setEnabled(position == SELECT_TAB_TB);
            currentHolder.mLlPin.setClickable(position == SELECT_TAB_PDD);
            currentHolder.mLlPin.setEnabled(position == SELECT_TAB_PDD);
            currentHolder.llJdRoot.setClickable(position == SELECT_TAB_JD);
            currentHolder.llJdRoot.setEnabled(position == SELECT_TAB_JD);
        }
    }

    /**
     * 设置tab选中状态的颜色和字体粗度
     */
    private void setTabResource() {
        if (currentHolder != null) {
            // Selected tab: color4E with fake bold; otherwise color9D, not bold.
            currentHolder.mTvPin.setTextColor(position == SELECT_TAB_PDD ? mContext.getResources().getColor(R.color.color4E) : mContext.getResources().getColor(R.color.color9D));
            currentHolder.mTvPin.getPaint().setFakeBoldText(position == SELECT_TAB_PDD);
            currentHolder.mTvTbao.setTextColor(position == SELECT_TAB_TB ? mContext.getResources().getColor(R.color.color4E) : mContext.getResources().getColor(R.color.color9D));
            currentHolder.mTvTbao.getPaint().setFakeBoldText(position == SELECT_TAB_TB);
            currentHolder.mTvJd.setTextColor(position == SELECT_TAB_JD ? mContext.getResources().getColor(R.color.color4E) : mContext.getResources().getColor(R.color.color9D));
            currentHolder.mTvJd.getPaint().setFakeBoldText(position == SELECT_TAB_JD);
        }
    }

    public RelativeLayout getLlTbao() {
        // These getters return null until the first bind has set currentHolder.
        return currentHolder == null ? null : currentHolder.mLlTbao;
    }

    public LinearLayout getRall() {
        return currentHolder == null ? null : currentHolder.r_all;
    }

    public RelativeLayout getLlPin() {
        return currentHolder == null ? null : currentHolder.mLlPin;
    }

    public ProgressBar getPbTao() {
        return currentHolder == null ? null : currentHolder.mPbtao;
    }

    public ProgressBar getPbPin() {
        return currentHolder == null ? null : currentHolder.mPbpin;
    }

    public void setListener(HomeIndexThirdNavigationListener listener) {
        mListener = listener;
    }

    public void refreshStausAndSetCLick() {

        if (currentHolder != null) {
            // Ends the lock that changerTab set up: all three spinners hide and ll_pin, ll_tbao
            // and ll_jd become tappable again, while the indicators and text styles keep the
            // current selection.
            currentHolder.mPbJd.setVisibility(View.GONE);
            currentHolder.mPbpin.setVisibility(View.GONE);
            currentHolder.mPbtao.setVisibility(View.GONE);
            currentHolder.mLlPin.setEnabled(true);
            currentHolder.mLlPin.setClickable(true);
            currentHolder.mLlTbao.setEnabled(true);
            currentHolder.mLlTbao.setClickable(true);
            currentHolder.llJdRoot.setEnabled(true);
            currentHolder.llJdRoot.setClickable(true);
            notifyDataSetChanged();
        }

    }

    public void nodifyData(FanbeiQfInfoModel nodifiModel) {
        // Only stores the model; the info row reflects it at the next bind, after the caller
        // triggers a notify.
        mModel = nodifiModel;
    }


    /**
     * Looks up every view once; onBindViewHolder and the adapter helpers read these fields
     * directly through currentHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTbao;
        private final View mVTbao;
        private final RelativeLayout mLlTbao;
        private final RelativeLayout mLlPin;
        private final TextView mTvPin;
        private final View mVPin;
        public final ProgressBar mPbtao;
        public final ProgressBar mPbpin;

        private TextView mTvDescription;
        private ImageView mIvFanBei;
        private LinearLayout ll_yongjin_fanbei;
        private final LinearLayout r_all;
        private View v_fbxx;
        private View v_ttbao2;

        public MyViewHolder(View itemView) {
            super(itemView);
            r_all = (LinearLayout) itemView.findViewById(R.id.r_all);
            mLlTbao = (RelativeLayout) itemView.findViewById(R.id.ll_tbao);
            mTvTbao = itemView.findViewById(R.id.tv_tbao);
            mVTbao = itemView.findViewById(R.id.v_ttbao);
            v_ttbao2 = itemView.findViewById(R.id.v_ttbao2);
            mLlPin = (RelativeLayout) itemView.findViewById(R.id.ll_pin);
            mTvPin = (TextView) itemView.findViewById(R.id.tv_pin);
            mVPin = itemView.findViewById(R.id.v_pin);
            v_fbxx = itemView.findViewById(R.id.v_fbxx);
            mPbtao = (ProgressBar) itemView.findViewById(R.id.pb_tao);
            mPbpin = (ProgressBar) itemView.findViewById(R.id.pb_pin);

            mTvDescription = itemView.findViewById(R.id.tv_description);
            mIvFanBei = itemView.findViewById(R.id.iv_fanbei);
            ll_yongjin_fanbei = itemView.findViewById(R.id.ll_yongjin_fanbei);
            llJdRoot = (RelativeLayout) itemView.findViewById(R.id.ll_jd);
            llDyRoot = (RelativeLayout) itemView.findViewById(R.id.ll_dy);
            mPbJd = (ProgressBar) itemView.findViewById(R.id.pb_jd);
            mTvJd = (TextView) itemView.findViewById(R.id.tv_jd);
            mVJd = itemView.findViewById(R.id.v_jd);
            vJd2 = itemView.findViewById(R.id.v_jd2);
        }

        private RelativeLayout llDyRoot;


        private RelativeLayout llJdRoot;
        public ProgressBar mPbJd;
        private View vJd2;
        private TextView mTvJd;
        private View mVJd;
    }
}
