/*
 * Shows a full-width guide dialog that can't be cancelled and pages through images in a
 * MyViewPage2 banner. The constructor copies each guide entry's image URL from the LiveYinDaoModel
 * into urlList. onCreate sizes the window, wires the close button and hands the list to a
 * MiniCardAdapter. bannrePositon tracks the selected page as an index into that list.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.adapter.MiniCardAdapter;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveYinDaoModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.MyTransformation;
import com.talvirio.pdk.view.MyViewPage2;

import java.util.ArrayList;
import java.util.List;

public class YinDaoDialog extends Dialog {
    Context context;
    private MyViewPage2 mBanner;
    private List<Object> poster_list;
    private TextView tvTiRen;

    /**
     * Index of the current image within urlList, kept in range by the modulo in onPageSelected.
     */
    private int bannrePositon = 0;
    private List<String> urlList = new ArrayList<>();

    public YinDaoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public YinDaoDialog(Context context, int themeResId, LiveYinDaoModel model) {
        super(context, themeResId);
        this.context = context;
        // The model and its guide list must be non-null; the list is cleared first, so each dialog
        // holds only this model's URLs, in their original order.
        int ll = model.getGuideList().size();
        urlList.clear();
        for (int i=0;i<ll;i++){
           urlList.add(model.getGuideList().get(i).getImages());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_yin_dao);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored, so the close area is the only way out.
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = AndroidUtils.getWidth(context);
        dialogWindow.setAttributes(lp);
        RelativeLayout rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBanner = (MyViewPage2) findViewById(R.id.banner);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps larger adapter positions back into the list, so position 7 with 3 images
                // gives 1; an empty list would throw an ArithmeticException here.
                bannrePositon = position % urlList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        downMiniCard();
        //加载轮播图
        initBanner();
    }

    private void downMiniCard() {

    }

    private void initBanner() {
        // The width is divided by 5 in integer arithmetic before it becomes a float, so 1080 px
        // gives 216 and a pager width of 864.
        float par = (((Activity)context).getWindowManager().getDefaultDisplay().getWidth())/5;
        int pagerWidth = (int) (par*4);
        // The height is 4.5 times the width, which is 3888 px in that example.
        int pagerHeight = (int) (pagerWidth*4.5);
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        ViewGroup.LayoutParams lp1;
        // Without existing params the height fills the parent; otherwise LinearLayout params with
        // the computed height replace them.
        if (lp == null) {
            lp1 = (ViewGroup.LayoutParams) new ViewGroup.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp1  = (LinearLayout.LayoutParams) new LinearLayout.LayoutParams(pagerWidth, pagerHeight);
        }
        mBanner.setLayoutParams(lp1);
        // Keeps up to 10 pages alive on each side of the current one.
        mBanner.setOffscreenPageLimit(10);
        mBanner.setPageMargin(0);
        mBanner.setAdapter(new MiniCardAdapter(urlList, context));
        mBanner.setPageTransformer(false, new MyTransformation());
        mBanner.setCurrentItem(0);
    }

}
