/*
 * Binds one category-brand entry to a fixed row of views: a tab title, a brand logo and name, and
 * up to three goods slots, each with an image, promotion price, final price and coupon amount. It
 * also takes an integer, constrant, that is passed to PhoneUtils.setViewLayout for every slot
 * view. Callers set the bean and the integer through setBean, setConstrant or setVariable. Each
 * setter records a dirty bit and asks for a rebind, and executeBindings later takes and clears
 * those bits under the instance lock and writes only the affected group of values into the views.
 * Instances come from the static inflate and bind factories, which reject views without the
 * expected layout tag.
 */
package com.talvirio.pdk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.PhoneUtils;

/**
 * Holds direct references to the row's views and the two bound inputs. Every write to the bound
 * views happens in executeBindings, which runs on the rebind path of the base class.
 */
public class ItemWanAndroidBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to fixed slots 26 to 33 of the array built in the constructor. Slots 0 to
     * 25 hold the views that receive bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.get_more, 26);
        sViewsWithIds.put(R.id.contant, 27);
        sViewsWithIds.put(R.id.lin_hint_money, 28);
        sViewsWithIds.put(R.id.lin_hint, 29);
        sViewsWithIds.put(R.id.lin_hint_money1, 30);
        sViewsWithIds.put(R.id.lin_hintt, 31);
        sViewsWithIds.put(R.id.lin_hint_money2, 32);
        sViewsWithIds.put(R.id.lin_hint2, 33);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout contant;
    /**
     * The public views in slots 26 to 33 are reached by id only, and executeBindings never writes
     * to them, so any setup they need is done by callers.
     */
    @NonNull
    public final android.widget.LinearLayout getMore;
    @NonNull
    public final android.widget.LinearLayout linHint;
    @NonNull
    public final android.widget.LinearLayout linHint2;
    @NonNull
    public final android.widget.LinearLayout linHintMoney;
    @NonNull
    public final android.widget.LinearLayout linHintMoney1;
    @NonNull
    public final android.widget.LinearLayout linHintMoney2;
    @NonNull
    public final android.widget.LinearLayout linHintt;
    /**
     * Each mboundView suffix equals its slot in the bindings array, and these views are written
     * only from executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * The three poduct containers sit at slots 4, 11 and 19. executeBindings sets their visibility
     * from the goods-list size and passes 2 times constrant and constrant to setViewLayout for
     * each.
     */
    @NonNull
    public final android.widget.LinearLayout poduct0;
    @NonNull
    public final android.widget.LinearLayout poduct1;
    @NonNull
    public final android.widget.LinearLayout poduct2;
    // variables
    @Nullable
    private com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean mBean;
    /**
     * Starts at 0 until it is set. A binding pass before setConstrant therefore passes 0 to most
     * setViewLayout calls and -20 to the three views that use constrant - 20.
     */
    @Nullable
    private int mConstrant;
    // dirty flags: 0x1 constrant, 0x2 bean, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves all views in one mapBindings pass, clears the tag on each bound view and tags the
     * root. It then invalidates, so the first executeBindings covers every group.
     */
    public ItemWanAndroidBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 34 is the slot count: 26 bound views in slots 0 to 25 plus the 8 id-only views from
        // sViewsWithIds in slots 26 to 33.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.contant = (android.widget.LinearLayout) bindings[27];
        this.getMore = (android.widget.LinearLayout) bindings[26];
        this.linHint = (android.widget.LinearLayout) bindings[29];
        this.linHint2 = (android.widget.LinearLayout) bindings[33];
        this.linHintMoney = (android.widget.LinearLayout) bindings[28];
        this.linHintMoney1 = (android.widget.LinearLayout) bindings[30];
        this.linHintMoney2 = (android.widget.LinearLayout) bindings[32];
        this.linHintt = (android.widget.LinearLayout) bindings[31];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.makeramen.roundedimageview.RoundedImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.makeramen.roundedimageview.RoundedImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.makeramen.roundedimageview.RoundedImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.poduct0 = (android.widget.LinearLayout) bindings[4];
        this.poduct0.setTag(null);
        this.poduct1 = (android.widget.LinearLayout) bindings[11];
        this.poduct1.setTag(null);
        this.poduct2 = (android.widget.LinearLayout) bindings[19];
        this.poduct2.setTag(null);
        // Stores this binding on the root view, so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // mDirtyFlags starts with every bit set, so hasPendingBindings already reports true; this
        // call narrows it to the invalidate-all bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them. 0x4 alone is enough because both the 0x5 and the
     * 0x6 masks in executeBindings contain it, so every group is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value, including the all-ones start value, means a binding pass still has work.
     * The read uses the same lock as the setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 2 is constrant and 1 is bean, the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false, which tells the caller the value was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // The (int) cast unboxes an Integer, so a null or non-Integer value throws here
            // instead of being ignored.
            setConstrant((int) variable);
        }
        else if (1 == variableId) {
            setBean((com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks the size group dirty and requests a rebind even when the value is unchanged. Only the
     * 0x5-guarded layout block in executeBindings depends on this bit.
     */
    public void setConstrant(int Constrant) {
        this.mConstrant = Constrant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable maps to constrant, so property listeners and
        // setVariable agree on ids.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public int getConstrant() {
        return mConstrant;
    }
    /**
     * Sets bit 0x2, so the next pass redoes every bean-driven text, image and visibility write but
     * skips the layout calls. A null bean is accepted: the title, name and logo get null, and all
     * three goods slots become GONE.
     */
    public void setBean(@Nullable com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean getBean() {
        return mBean;
    }

    /**
     * The superclass constructor receives 0 as its third argument, so no observable fields are
     * registered and there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a copy of the dirty bits and clears them under the lock, computes every value into
     * locals, then writes to views only for the groups whose mask matches. A setter that runs
     * after the copy sets new bits and requests another rebind, so its change is applied on the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanBrandName = null;
        java.lang.String beanBrandLogo = null;
        java.lang.String beanTabTitle = null;
        java.util.List<com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean.GoodsListBean> beanGoodsList = null;
        int beanGoodsListSize = 0;
        int beanTabTitleLength = 0;
        com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean.GoodsListBean beanGoodsList0 = null;
        com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean.GoodsListBean beanGoodsList1 = null;
        com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean.GoodsListBean beanGoodsList2 = null;
        java.lang.String beanGoodsList0GoodsImgUrl = null;
        java.lang.String beanGoodsList1GoodsImgUrl = null;
        java.lang.String beanGoodsList2GoodsImgUrl = null;
        java.lang.String beanGoodsList0PromotionPrice = null;
        java.lang.String beanGoodsList1PromotionPrice = null;
        java.lang.String beanGoodsList2PromotionPrice = null;
        float beanGoodsList0FinalPrice = 0;
        float beanGoodsList1FinalPrice = 0;
        float beanGoodsList2FinalPrice = 0;
        int beanGoodsList0CouponMoney = 0;
        int beanGoodsList1CouponMoney = 0;
        int beanGoodsList2CouponMoney = 0;
        boolean beanGoodsList0GoodsImgUrlNull = false;
        boolean beanGoodsList1GoodsImgUrlNull = false;
        boolean beanGoodsList2GoodsImgUrlNull = false;
        boolean beanGoodsList0PromotionPriceNull = false;
        boolean beanGoodsList1PromotionPriceNull = false;
        boolean beanGoodsList2PromotionPriceNull = false;
        java.lang.String beanGoodsList0GoodsImgUrlOrBeanTabTitle = null;
        java.lang.String beanGoodsList1GoodsImgUrlOrBeanTabTitle = null;
        java.lang.String beanGoodsList2GoodsImgUrlOrBeanTabTitle = null;
        java.lang.String beanGoodsList0PromotionPriceOrBeanTabTitle = null;
        java.lang.String beanGoodsList1PromotionPriceOrBeanTabTitle = null;
        java.lang.String beanGoodsList2PromotionPriceOrBeanTabTitle = null;
        java.lang.String beanGoodsList0FinalPriceString = null;
        java.lang.String beanGoodsList1FinalPriceString = null;
        java.lang.String beanGoodsList2FinalPriceString = null;
        java.lang.String beanGoodsList0CouponMoneyString = null;
        java.lang.String beanGoodsList1CouponMoneyString = null;
        java.lang.String beanGoodsList2CouponMoneyString = null;
        int beanTabTitleVisibility = 0;
        int poduct0Visibility = 0;
        int poduct1Visibility = 0;
        int poduct2Visibility = 0;
        // Reads each field once, so every view in this pass is computed from the same bean and
        // size.
        com.talvirio.commonlib.bean.CategoryBrandsBean.DataBean bean = mBean;
        int constrant = mConstrant;
        int constrantInt2 = 0;
        int constrantInt20 = 0;

        // 0x5 is the constrant bit or invalidate-all. Example: constrant 100 gives constrantInt2
        // 200 and constrantInt20 80.
        if ((dirtyFlags & 0x5L) != 0) {
            constrantInt2 = constrant * 2;
            constrantInt20 = constrant - 20;
        }
        // 0x6 is the bean bit or invalidate-all. Inside it every value is derived even when the
        // bean is null, and those values keep the defaults declared above.
        if ((dirtyFlags & 0x6L) != 0) {
                if (bean != null) {
                    beanBrandName = bean.getBrandName();
                    beanGoodsList = bean.getGoodsList();
                    beanBrandLogo = bean.getBrandLogo();
                    beanTabTitle = bean.getTabTitle();
                }
            // getFromList from the data binding base class returns null for an index past the end
            // of the list. A two-item list therefore leaves beanGoodsList2 null.
            if (beanGoodsList != null) {
                beanGoodsListSize = beanGoodsList.size();
                beanGoodsList0 = getFromList(beanGoodsList, 0);
                beanGoodsList2 = getFromList(beanGoodsList, 2);
                beanGoodsList1 = getFromList(beanGoodsList, 1);
            }
            // A null title keeps length 0, so null and empty titles are treated alike.
            if (beanTabTitle != null) {
                beanTabTitleLength = beanTabTitle.length();
            }

            // Thresholds per slot: slot 0 needs at least 1 item, slot 1 at least 2, and slot 2 at
            // least 3. Example: size 2 shows poduct0 and poduct1 and hides poduct2.
            boolean beanGoodsListSizeInt2 = beanGoodsListSize >= 2;
            boolean beanGoodsListSizeInt3 = beanGoodsListSize >= 3;
            boolean beanGoodsListSizeInt1 = beanGoodsListSize >= 1;
            boolean beanTabTitleEmpty = beanTabTitleLength == 0;
            // These branch bits are ORed into the local copy only, so they never reach mDirtyFlags
            // or hasPendingBindings.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsListSizeInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsListSizeInt3) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsListSizeInt1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanTabTitleEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // A missing item keeps the defaults: null strings and zero numbers.
            if (beanGoodsList0 != null) {
                beanGoodsList0GoodsImgUrl = beanGoodsList0.getGoodsImgUrl();
                beanGoodsList0PromotionPrice = beanGoodsList0.getPromotionPrice();
                beanGoodsList0FinalPrice = beanGoodsList0.getFinalPrice();
                beanGoodsList0CouponMoney = beanGoodsList0.getCouponMoney();
            }
            if (beanGoodsList2 != null) {
                beanGoodsList2PromotionPrice = beanGoodsList2.getPromotionPrice();
                beanGoodsList2FinalPrice = beanGoodsList2.getFinalPrice();
                beanGoodsList2GoodsImgUrl = beanGoodsList2.getGoodsImgUrl();
                beanGoodsList2CouponMoney = beanGoodsList2.getCouponMoney();
            }
            if (beanGoodsList1 != null) {
                beanGoodsList1PromotionPrice = beanGoodsList1.getPromotionPrice();
                beanGoodsList1FinalPrice = beanGoodsList1.getFinalPrice();
                beanGoodsList1GoodsImgUrl = beanGoodsList1.getGoodsImgUrl();
                beanGoodsList1CouponMoney = beanGoodsList1.getCouponMoney();
            }

            // GONE takes a missing slot out of the layout entirely rather than leaving blank
            // space.
            poduct1Visibility = ((beanGoodsListSizeInt2) ? (View.VISIBLE) : (View.GONE));
            poduct2Visibility = ((beanGoodsListSizeInt3) ? (View.VISIBLE) : (View.GONE));
            poduct0Visibility = ((beanGoodsListSizeInt1) ? (View.VISIBLE) : (View.GONE));
            // The title is hidden when it is null or empty and shown otherwise.
            beanTabTitleVisibility = ((beanTabTitleEmpty) ? (View.GONE) : (View.VISIBLE));

            // These null tests feed the fallbacks below. Only the image URL and the promotion
            // price get a fallback; the final price and coupon always become a string.
            beanGoodsList0GoodsImgUrlNull = (beanGoodsList0GoodsImgUrl) == (null);
            beanGoodsList0PromotionPriceNull = (beanGoodsList0PromotionPrice) == (null);
            // String.valueOf renders a missing item's 0 as "0.0", and concatenation turns the
            // coupon int into "0". Example: a final price of 19.9f gives "19.9".
            beanGoodsList0FinalPriceString = java.lang.String.valueOf(beanGoodsList0FinalPrice);
            beanGoodsList0CouponMoneyString = (beanGoodsList0CouponMoney) + "";
            beanGoodsList2PromotionPriceNull = (beanGoodsList2PromotionPrice) == (null);
            beanGoodsList2FinalPriceString = java.lang.String.valueOf(beanGoodsList2FinalPrice);
            beanGoodsList2GoodsImgUrlNull = (beanGoodsList2GoodsImgUrl) == (null);
            beanGoodsList2CouponMoneyString = (beanGoodsList2CouponMoney) + "";
            beanGoodsList1PromotionPriceNull = (beanGoodsList1PromotionPrice) == (null);
            beanGoodsList1FinalPriceString = java.lang.String.valueOf(beanGoodsList1FinalPrice);
            beanGoodsList1GoodsImgUrlNull = (beanGoodsList1GoodsImgUrl) == (null);
            beanGoodsList1CouponMoneyString = (beanGoodsList1CouponMoney) + "";

            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsList0GoodsImgUrlNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsList0PromotionPriceNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsList2PromotionPriceNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsList2GoodsImgUrlNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsList1PromotionPriceNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanGoodsList1GoodsImgUrlNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // a missing goods value falls back to the tab title
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: with a one-item list, beanGoodsList2 is null and its promotion price
                // stays null, so slot 2's price view receives the tab title. Its container is GONE
                // in that case.
                beanGoodsList2PromotionPriceOrBeanTabTitle = ((beanGoodsList2PromotionPriceNull) ? (beanTabTitle) : (beanGoodsList2PromotionPrice));
                beanGoodsList0PromotionPriceOrBeanTabTitle = ((beanGoodsList0PromotionPriceNull) ? (beanTabTitle) : (beanGoodsList0PromotionPrice));
                beanGoodsList1GoodsImgUrlOrBeanTabTitle = ((beanGoodsList1GoodsImgUrlNull) ? (beanTabTitle) : (beanGoodsList1GoodsImgUrl));
                beanGoodsList0GoodsImgUrlOrBeanTabTitle = ((beanGoodsList0GoodsImgUrlNull) ? (beanTabTitle) : (beanGoodsList0GoodsImgUrl));
                beanGoodsList1PromotionPriceOrBeanTabTitle = ((beanGoodsList1PromotionPriceNull) ? (beanTabTitle) : (beanGoodsList1PromotionPrice));
                beanGoodsList2GoodsImgUrlOrBeanTabTitle = ((beanGoodsList2GoodsImgUrlNull) ? (beanTabTitle) : (beanGoodsList2GoodsImgUrl));
        }
        // Slot-to-view mapping: slot 0 goes to views 6, 7, 9 and 10; slot 1 to 13, 14, 16 and 17;
        // slot 2 to 21, 22, 24 and 25. The title goes to view 1, the brand logo to view 2 and the
        // brand name to view 3.
        if ((dirtyFlags & 0x6L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanTabTitle);
                this.mboundView1.setVisibility(beanTabTitleVisibility);
                PhoneUtils.setZhuanMoney(this.mboundView10, beanGoodsList0CouponMoneyString);
                PhoneUtils.NetImage(this.mboundView13, beanGoodsList1GoodsImgUrlOrBeanTabTitle);
                PhoneUtils.setMoney(this.mboundView14, beanGoodsList1PromotionPriceOrBeanTabTitle);
                PhoneUtils.finalPrice(this.mboundView16, beanGoodsList1FinalPriceString);
                PhoneUtils.setZhuanMoney(this.mboundView17, beanGoodsList1CouponMoneyString);
                PhoneUtils.NetImage(this.mboundView2, beanBrandLogo);
                PhoneUtils.NetImage(this.mboundView21, beanGoodsList2GoodsImgUrlOrBeanTabTitle);
                PhoneUtils.setMoney(this.mboundView22, beanGoodsList2PromotionPriceOrBeanTabTitle);
                PhoneUtils.finalPrice(this.mboundView24, beanGoodsList2FinalPriceString);
                PhoneUtils.setZhuanMoney(this.mboundView25, beanGoodsList2CouponMoneyString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanBrandName);
                PhoneUtils.NetImage(this.mboundView6, beanGoodsList0GoodsImgUrlOrBeanTabTitle);
                PhoneUtils.setMoney(this.mboundView7, beanGoodsList0PromotionPriceOrBeanTabTitle);
                PhoneUtils.finalPrice(this.mboundView9, beanGoodsList0FinalPriceString);
                // Visibility is set after content, so hidden slots still receive their default
                // strings and fallbacks.
                this.poduct0.setVisibility(poduct0Visibility);
                this.poduct1.setVisibility(poduct1Visibility);
                this.poduct2.setVisibility(poduct2Visibility);
        }
        // Runs independently of the bean block, so a bean change alone leaves these calls unmade.
        // The second argument is always constrant. The first is constrant for views 5, 6, 12, 13,
        // 20 and 21; constrantInt20 for 8, 15 and 23; and constrantInt2 for 18 and the poduct
        // containers.
        if ((dirtyFlags & 0x5L) != 0) {
                PhoneUtils.setViewLayout(this.mboundView12, constrant, constrant);
                PhoneUtils.setViewLayout(this.mboundView13, constrant, constrant);
                PhoneUtils.setViewLayout(this.mboundView15, constrantInt20, constrant);
                PhoneUtils.setViewLayout(this.mboundView18, constrantInt2, constrant);
                PhoneUtils.setViewLayout(this.mboundView20, constrant, constrant);
                PhoneUtils.setViewLayout(this.mboundView21, constrant, constrant);
                PhoneUtils.setViewLayout(this.mboundView23, constrantInt20, constrant);
                PhoneUtils.setViewLayout(this.mboundView5, constrant, constrant);
                PhoneUtils.setViewLayout(this.mboundView6, constrant, constrant);
                PhoneUtils.setViewLayout(this.mboundView8, constrantInt20, constrant);
                // Example: constrant 100 gives the poduct containers (200, 100) and mboundView8
                // (80, 100). A constrant below 20, such as 10, passes -10 to the three
                // constrantInt20 views.
                PhoneUtils.setViewLayout(this.poduct0, constrantInt2, constrant);
                PhoneUtils.setViewLayout(this.poduct1, constrantInt2, constrant);
                PhoneUtils.setViewLayout(this.poduct2, constrantInt2, constrant);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument form lets callers supply their own.
     */
    @NonNull
    public static ItemWanAndroidBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil.inflate with this row's layout. Attachment to root follows
     * attachToRoot.
     */
    @NonNull
    public static ItemWanAndroidBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemWanAndroidBinding>inflate(inflater, com.talvirio.pdk.R.layout.item_wan_android, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent view, using the default component.
     */
    @NonNull
    public static ItemWanAndroidBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null as the parent to LayoutInflater.inflate, so the view is never attached; it is
     * then checked and wrapped through bind.
     */
    @NonNull
    public static ItemWanAndroidBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvirio.pdk.R.layout.item_wan_android, null, false), bindingComponent);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    @NonNull
    public static ItemWanAndroidBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's marker string. Any other view, including
     * one with no tag, fails with a RuntimeException that reports the tag it found.
     */
    @NonNull
    public static ItemWanAndroidBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_wan_android_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which runs the constructor's mapBindings pass and
        // schedules a full bind.
        return new ItemWanAndroidBinding(bindingComponent, view);
    }
}
