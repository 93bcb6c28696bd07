/*
 * Wraps an inflated fragmen_loadingnomore_footview tree that keeps no view references and binds no
 * expressions. The inflate and bind overloads still reach the constructor, which maps the tree,
 * tags the root and schedules a first rebind. After that pass the object only reports that nothing
 * is pending.
 */
package com.talvirio.pdk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvirio.pdk.R;

/**
 * Binding for fragmen_loadingnomore_footview: a static "no more" footer with no bound views.
 */
public class FragmenLoadingnomoreFootviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view id is kept, so mapBindings records only the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks every flag dirty until the first bind clears them.
     */
    private long mDirtyFlags = -1L;

    public FragmenLoadingnomoreFootviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 covers just the root in slot 0. The returned array is dropped because there are
        // no fields to fill.
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        setRootTag(root);
        // Marks one pending pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until executeBindings zeroes it under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset happen in one locked step. With nothing to bind, clearing the flag is
        // the whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmenLoadingnomoreFootviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmenLoadingnomoreFootviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmenLoadingnomoreFootviewBinding)DataBindingUtil.<FragmenLoadingnomoreFootviewBinding>inflate(inflater, R.layout.fragmen_loadingnomore_footview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmenLoadingnomoreFootviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmenLoadingnomoreFootviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.fragmen_loadingnomore_footview, null, false), bindingComponent);
    }
    @NonNull
    public static FragmenLoadingnomoreFootviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmenLoadingnomoreFootviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding stamps this tag on the layout root. A view from another layout, or one with
        // no tag, throws with its tag in the message.
        if (!"layout/fragmen_loadingnomore_footview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmenLoadingnomoreFootviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
