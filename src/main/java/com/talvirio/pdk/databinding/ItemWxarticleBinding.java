/*
 * Binds a SuperValue to a tab row, showing its name and switching the row background and an extra
 * view on its selected state. setBean and invalidateAll only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies the text,
 * background and visibility in one step. The static inflate and bind methods build instances from
 * R.layout.item_wxarticle and reject a root without the layout's tag.
 */
package com.talvirio.pdk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.commonlib.bean.SuperValue;
import com.talvirio.pdk.R;

public class ItemWxarticleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout superTable;
    @NonNull
    public final TextView tvTabName;
    @NonNull
    public final View view;
    @Nullable
    private SuperValue mBean;
    /**
     * -1L leaves every bit set until the constructor's invalidateAll replaces it with 2; setBean
     * adds bit 1.
     */
    private long mDirtyFlags = -1L;

    public ItemWxarticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are no id-only views, so all three slots (root RelativeLayout, tab text and extra
        // view) are found by binding tags, and each has its tag cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        superTable = (RelativeLayout) bindings[0];
        superTable.setTag(null);
        tvTabName = (TextView) bindings[1];
        tvTabName.setTag(null);
        view = (View) bindings[2];
        view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
     * Only id 1 is handled, by casting to SuperValue and calling setBean; other ids return false.
     * A wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((SuperValue) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Stores the bean, marks bit 1, notifies property 1 and requests a rebind; the views are
     * updated later by executeBindings.
     */
    public void setBean(@Nullable SuperValue bean) {
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SuperValue getBean() {
        return mBean;
    }

    /**
     * No observable fields are watched, so toggling isSelect on the same object only shows after
     * setBean or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the dirty bits atomically, so a change made during this pass stays
     * pending for the next one.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean beanIsSelect = false;
        boolean beanIsSelect1 = false;
        String beanName = null;
        int isSelectVisibility = 0;
        Drawable backgroundDrawable = null;
        SuperValue bean = mBean;

        // Both selection flags come from the same isSelect() call result type. A null bean counts
        // as unselected, with a null name.
        if ((3 & dirtyFlags) != 0) {
            if (bean != null) {
                beanIsSelect = bean.isSelect();
                beanIsSelect1 = bean.isSelect();
                beanName = bean.getName();
            }
            if ((3 & dirtyFlags) != 0) {
                if (beanIsSelect) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (beanIsSelect1) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // When selected, the extra view is VISIBLE and superTable gets bg_left_fillet_10. When
            // unselected, the view is GONE and bg_left_fillet_11 is used. Both drawables are
            // loaded through superTable.
            isSelectVisibility = beanIsSelect ? View.VISIBLE : View.GONE;
            backgroundDrawable = beanIsSelect1 ? getDrawableFromResource(superTable,
                    R.drawable.bg_left_fillet_10) : getDrawableFromResource(superTable,
                    R.drawable.bg_left_fillet_11);
        }

        // Background, text and visibility are applied together whenever bit 1 or 2 was set.
        if ((3 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(superTable, backgroundDrawable);
            TextViewBindingAdapter.setText(tvTabName, beanName);
            view.setVisibility(isSelectVisibility);
        }
    }

    @NonNull
    public static ItemWxarticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWxarticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWxarticleBinding) DataBindingUtil.inflate(inflater, R.layout.item_wxarticle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemWxarticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWxarticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, so the tag check also guards this
        // path.
        return bind(inflater.inflate(R.layout.item_wxarticle, null, false), bindingComponent);
    }

    @NonNull
    public static ItemWxarticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWxarticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; anything else,
        // including a null tag, throws RuntimeException.
        if ("layout/item_wxarticle_0".equals(view.getTag())) {
            return new ItemWxarticleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
