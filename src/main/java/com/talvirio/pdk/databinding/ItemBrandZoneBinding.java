/*
 * Binds one BrandBean.DataBean item to a product row layout, filling the name, image, shop-type
 * icon, sales text, prices, coupon block and two flag views. setBean stores the bean, sets dirty
 * bit 1 and asks for a rebind. invalidateAll sets bit 2 instead. executeBindings later reads and
 * clears these bits under the object lock, works out texts and visibilities, and writes them to
 * the views. The static inflate and bind methods create instances from R.layout.item_brand_zone.
 * Creation only succeeds on a root view that carries the layout's tag.
 */
package com.talvirio.pdk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.commonlib.bean.BrandBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.PhoneUtils;
import com.talvirio.pdk.view.LabelView;

public class ItemBrandZoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the four views that have no binding expression to bindings slots 11
     * to 14, where mapBindings places them so the constructor can read them by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView goodsDesc;
    @NonNull
    public final TextView inviteNumber;
    @NonNull
    public final ImageView ivCommodity;
    @NonNull
    public final ImageView ivGoodsType;
    @NonNull
    public final LinearLayout llYouhui;
    @NonNull
    public final TextView money;
    @NonNull
    public final RelativeLayout rvYhq;
    @NonNull
    public final TextView sellNumber;
    @NonNull
    public final TextView tvHint1;
    @NonNull
    public final TextView tvYouhuiNumber;
    @NonNull
    public final LabelView vLabel;
    @NonNull
    public final TextView youhuiPrice;
    /**
     * The views in mboundView0, mboundView2 and mboundView3 have bound expressions but no id, so
     * they are reachable only through their bindings slots; mboundView0 is the root layout.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private BrandBean.DataBean mBean;
    /**
     * Bit 1 marks a new bean and bit 2 a full invalidation. The field starts at -1 so every bit is
     * set and hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_label, 11);
        sViewsWithIds.put(R.id.rv_yhq, 12);
        sViewsWithIds.put(R.id.tv_hint_1, 13);
        sViewsWithIds.put(R.id.money, 14);
    }

    public ItemBrandZoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 15 views from the inflated tree. The indexes read below must match the slots
        // mapBindings assigns: 0 to 10 come from binding tags, 11 to 14 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        goodsDesc = (TextView) bindings[5];
        // Each view driven by an expression has its binding tag cleared after lookup. The four
        // views found only by id (money, rvYhq, tvHint1, vLabel) keep their tags.
        goodsDesc.setTag(null);
        inviteNumber = (TextView) bindings[10];
        inviteNumber.setTag(null);
        ivCommodity = (ImageView) bindings[1];
        ivCommodity.setTag(null);
        ivGoodsType = (ImageView) bindings[4];
        ivGoodsType.setTag(null);
        llYouhui = (LinearLayout) bindings[6];
        llYouhui.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        money = (TextView) bindings[14];
        rvYhq = (RelativeLayout) bindings[12];
        sellNumber = (TextView) bindings[8];
        sellNumber.setTag(null);
        tvHint1 = (TextView) bindings[13];
        tvYouhuiNumber = (TextView) bindings[7];
        tvYouhuiNumber.setTag(null);
        vLabel = (LabelView) bindings[11];
        youhuiPrice = (TextView) bindings[9];
        youhuiPrice.setTag(null);
        setRootTag(root);
        // Sets bit 2 and schedules the first pass, so the views get filled even if setBean is
        // never called.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 2, which executeBindings handles like a bean change
     * because it tests the mask 3 (bits 1 and 2).
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 1 is recognised, and it is routed to setBean; any other id returns false. A
     * value that is not a BrandBean.DataBean makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((BrandBean.DataBean) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Stores the bean before taking the lock, marks bit 1, notifies property 1 and requests a
     * rebind. The views change only when executeBindings runs, not inside this call.
     */
    public void setBean(@Nullable BrandBean.DataBean bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BrandBean.DataBean getBean() {
        return mBean;
    }

    /**
     * No observable fields are tracked, so an edit made inside the bean object is not shown until
     * setBean or invalidateAll is called again.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the dirty bits in one locked step, so a setBean that arrives during this
     * pass leaves fresh bits for the next pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String beanGoodsImgUrl = null;
        int beanCouponMoney = 0;
        String couponMoneyText = null;
        String goodsSaleText = null;
        int couponVisibility = 0;
        String goodsNameText = null;
        int buFlagVisibility = 0;
        boolean isShopType2 = false;
        String beanGoodsSale = null;
        int beanShopType = 0;
        int beanBuFlag = 0;
        String beanFinalPrice = null;
        String beanGoodsName = null;
        int yongBuFlagVisibility = 0;
        String beanPromotionPrice = null;
        int beanYongBuFlag = 0;
        BrandBean.DataBean bean = mBean;

        // With a null bean every getter is skipped and the defaults apply. For example, coupon 0
        // hides the coupon block, and string concatenation puts the text "null" into the name and
        // sales texts.
        if ((3 & dirtyFlags) != 0) {
            if (bean != null) {
                beanGoodsImgUrl = bean.getGoodsImgUrl();
                beanCouponMoney = bean.getCouponMoney();
                beanGoodsSale = bean.getGoodsSale();
                beanShopType = bean.getShopType();
                beanBuFlag = bean.getBuFlag();
                beanFinalPrice = bean.getFinalPrice();
                beanGoodsName = bean.getGoodsName();
                beanPromotionPrice = bean.getPromotionPrice();
                beanYongBuFlag = bean.getYongBuFlag();
            }
            // The coupon amount becomes text by concatenation, so 15 becomes "15". A nonzero
            // amount shows llYouhui, while 0 makes it INVISIBLE, so the block still takes its
            // space.
            couponMoneyText = beanCouponMoney + "";
            boolean hasCouponMoney = beanCouponMoney != 0;
            // The sales count is wrapped between a fixed prefix here and a fixed suffix added
            // further down.
            String goodsSaleLabel = "销量" + beanGoodsSale;
            isShopType2 = beanShopType == 2;
            boolean isBuFlag = beanBuFlag == 1;
            // Five tab characters are put in front of the goods name shown in goodsDesc.
            goodsNameText = "\t\t\t\t\t" + beanGoodsName;
            boolean isYongBuFlag = beanYongBuFlag == 1;
            if ((3 & dirtyFlags) != 0) {
                if (hasCouponMoney) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (isBuFlag) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (isYongBuFlag) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            couponVisibility = hasCouponMoney ? View.VISIBLE : View.INVISIBLE;
            goodsSaleText = goodsSaleLabel + "件";
            // buFlag and yongBuFlag show their views only when they equal 1. Any other value, such
            // as 0 or 2, gives GONE, so the view leaves no gap.
            buFlagVisibility = isBuFlag ? View.VISIBLE : View.GONE;
            yongBuFlagVisibility = isYongBuFlag ? View.VISIBLE : View.GONE;
        }
        // All ten bound views are written together on each dirty pass. The PhoneUtils helpers
        // receive the raw promotion price, image URL, shop-type flag, coupon text and final price.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(goodsDesc, goodsNameText);
            PhoneUtils.setMoney(inviteNumber, beanPromotionPrice);
            PhoneUtils.NetImage(ivCommodity, beanGoodsImgUrl);
            // isShopType2 is true only for shop type 2; which image that selects is decided inside
            // PhoneUtils.diffentImg.
            PhoneUtils.diffentImg(ivGoodsType, isShopType2);
            llYouhui.setVisibility(couponVisibility);
            mboundView2.setVisibility(yongBuFlagVisibility);
            mboundView3.setVisibility(buFlagVisibility);
            TextViewBindingAdapter.setText(sellNumber, goodsSaleText);
            PhoneUtils.setZhuanMoney(tvYouhuiNumber, couponMoneyText);
            PhoneUtils.setFinal(youhuiPrice, beanFinalPrice);
        }
    }

    @NonNull
    public static ItemBrandZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; the cast relies on it
        // mapping this layout to this class.
        return (ItemBrandZoneBinding) DataBindingUtil.inflate(inflater, R.layout.item_brand_zone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBrandZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind, so the tag check
        // applies here as well.
        return bind(inflater.inflate(R.layout.item_brand_zone, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBrandZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandZoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag,
        // including null, throws RuntimeException.
        if ("layout/item_brand_zone_0".equals(view.getTag())) {
            return new ItemBrandZoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
