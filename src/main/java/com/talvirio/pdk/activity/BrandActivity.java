/*
 * Shows one brand's item list under a header filled from the brand name, description and logo
 * passed in the launching intent. onCreate reads those extras, and initView wires a header,
 * adapter and footer into the recycler view, subscribes to two BrandViewModel LiveData streams and
 * then asks for the first page. Scrolling to the end raises the page counter and requests the next
 * page. Each delivered list comes back through onChanged, which replaces or appends rows and
 * decides whether more pages remain. The header button asks the view model to convert a link, and
 * that result flows through clickBuy to an authorization check and then to opening the shop URL.
 */
package com.talvirio.pdk.activity;

import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvirio.commonlib.bean.BrandBean;
import com.talvirio.commonlib.bean.ConvestUrlBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.BrandAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.databinding.ActivityBrandBinding;
import com.talvirio.pdk.databinding.ActivityBrandHeadBinding;
import com.talvirio.pdk.databinding.FragmenLoadingnomoreFootviewBinding;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.vm.BrandViewModel;

import java.util.List;

public class BrandActivity extends AppCompatActivity implements View.OnClickListener, OnLoadMoreListener, Observer<List<BrandBean.DataBean>> {
    private ActivityBrandBinding activityBrandBinding;
    private BrandViewModel brandViewModel;
    private int brandId;//品牌id
    private String brandUserId;//品牌所属用户信息
    private String brandLogo;//品牌图标
    private String brandDesc;//品牌介绍
    private String brandName;//品牌名称
    private BrandAdapter brandAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise the window rejects the feature request with an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        // Inflated without a parent so that its root can be handed to setContentView two lines
        // later.
        activityBrandBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_brand,null,false);
        // Scoped to this activity's ViewModelStore, so the same BrandViewModel and its page
        // counter survive configuration changes instead of being rebuilt.
        brandViewModel = new ViewModelProvider(getViewModelStore(),ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.getBaseApplication())).get(BrandViewModel.class);
        setContentView(activityBrandBinding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.topcoloryellow).statusBarDarkFont(true).init();
        // Defaults to 0 when the intent carries no brandId, and that value is then used for every
        // page request.
        brandId = getIntent().getIntExtra("brandId", 0);
        brandUserId = getIntent().getStringExtra("brandUserId");
        brandLogo = getIntent().getStringExtra("brandLogo");
        brandDesc = getIntent().getStringExtra("brandDesc");
        brandName = getIntent().getStringExtra("brandName");
        initView();
    }




    private void initView() {
        brandAdapter = new BrandAdapter();
        // This footer is added to the list but stays hidden until onChanged receives a short page.
        FragmenLoadingnomoreFootviewBinding mFragmenLoadingFootviewBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.fragmen_loadingnomore_footview,null,false);
        ActivityBrandHeadBinding activityBrandHeadBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_brand_head,null,false);
        activityBrandHeadBinding.des.setText(brandDesc);
        activityBrandHeadBinding.title.setText(brandName);
        Glide.with(this).load(brandLogo).into(activityBrandHeadBinding.logo);
        activityBrandBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityBrandBinding.recyclerView.addHeaderView(activityBrandHeadBinding.getRoot());
        activityBrandBinding.recyclerView.setAdapter(brandAdapter);
        activityBrandBinding.recyclerView.addFooterView(mFragmenLoadingFootviewBinding.getRoot());
        activityBrandBinding.recyclerView.setFootViewEnabled(false);
        activityBrandBinding.refreshLayout.setOnLoadMoreListener(this);
        activityBrandBinding.refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is off, so load-more is the only way to fetch anything beyond the first
        // page.
        activityBrandBinding.refreshLayout.setEnableRefresh(false);
        activityBrandBinding.refreshLayout.setFooterHeightPx(50);
        activityBrandBinding.rlTitle.setOnClickListener(this);
        activityBrandHeadBinding.getMore.setOnClickListener(this);
        // Observing with this activity as lifecycle owner means onChanged only fires while it is
        // at least started, and stops after it is destroyed.
        brandViewModel.getData().observe(this,this);
        brandViewModel.getUrl().observe(this, new Observer<ConvestUrlBean>() {
            @Override
            public void onChanged(@Nullable ConvestUrlBean convestUrlBean) {
                // A null conversion result counts as a failure and only shows a retry toast.
                if(convestUrlBean!=null){
                    clickBuy(convestUrlBean.getRelationId(),convestUrlBean.getTbAuthUrl(),convestUrlBean.getShopUrl());
                }else{
                    ToastUtils.show("请稍后再试");
                }
            }
        });
        // The first page is requested only after both observers are registered.
        brandViewModel.OnRefresh(brandId);
    }



    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Setting ORs the bit in, so flags of 0 become FLAG_TRANSLUCENT_STATUS. Clearing ANDs
            // with the inverted bit, which keeps every other flag.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_title:
                finish();
                break;
            case R.id.get_more:
                brandViewModel.convertUrl(brandUserId);
                break;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so that OnLoadMore fetches the next page. If the
        // result is null, onChanged lowers it again.
        brandViewModel.mPageAdd();
        brandViewModel.OnLoadMore(brandId);
    }

    @Override
    public void onChanged(@Nullable List<BrandBean.DataBean> dataBeans) {
        // Null means the load failed. The footer is hidden, the load-more spinner stops and the
        // page counter is rolled back, so the next load-more retries the same page.
        if(dataBeans==null){
            ToastUtils.show("获取失败请重试");
            activityBrandBinding.recyclerView.setFootViewEnabled(false);
            activityBrandBinding.refreshLayout.finishLoadMore();
            brandViewModel.mPageReduce();
        }else{
            // When the view model reports page 0 the adapter's rows are replaced; any later page
            // is appended.
            if(brandViewModel.getPage()==0){
                brandAdapter.setNewData(dataBeans);
            }else{
                brandAdapter.addAll(dataBeans);
            }
            // Fewer than 10 rows is read as the last page. With 7 rows the footer shows and
            // load-more is turned off; with exactly 10 rows another page can still be requested.
            if(dataBeans.size()<10){
                activityBrandBinding.recyclerView.setFootViewEnabled(true);
                activityBrandBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                activityBrandBinding.recyclerView.setFootViewEnabled(false);
                activityBrandBinding.refreshLayout.finishLoadMore();
            }
        }

    }


    /**
     * 转链成功后点击按钮
     */
    public void clickBuy(String relationId, String mTaobao_auth_url, String tburl) {
        SharedPfUtils.saveData(this, "relation_id", relationId);
        //判断是否授权
        boolean isAuth = ShortUrlHelper.getInstance().showAccreditDialog(this,relationId, mTaobao_auth_url);
        // The shop URL is opened only when showAccreditDialog returns true; otherwise nothing more
        // happens here.
        if (isAuth) {
            toTBDetail(tburl);
        }
    }
    /**
     * 打开淘宝
     */
    private void toTBDetail(String mTaobao_url) {
        // Null and empty URLs both get a toast instead of being passed to openTBFirst.
        if (mTaobao_url == null || mTaobao_url.equals("")) {
            ToastUtils.show("手淘链接为空！");
        } else {
            ShortUrlHelper.getInstance().openTBFirst(this, mTaobao_url);
        }
    }
}
