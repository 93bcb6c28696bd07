/*
 * Wraps an inflated fragmen_loading_more tree and exposes its three LinearLayout sections as typed
 * fields. Every inflate and bind overload reaches the constructor, which maps the tree once,
 * stores the sections, tags the root and schedules a first rebind. With no expressions in the
 * layout, executeBindings only clears the dirty flag.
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
import android.widget.LinearLayout;

import com.talvirio.pdk.R;

/**
 * Binding for fragmen_loading_more (the load-more footer): loading, failed and next-page states.
 */
public class FragmenLoadingMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for the kept ids. The 4 in the constructor is the array size: the root's slot 0
     * plus these three.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.loading_ing, 1);
        sViewsWithIds.put(R.id.loading_failed, 2);
        sViewsWithIds.put(R.id.loading_next, 3);
    }

    /**
     * -1 marks every flag dirty until the first bind clears them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout loadingFailed;
    @NonNull
    public final LinearLayout loadingIng;
    @NonNull
    public final LinearLayout loadingNext;

    public FragmenLoadingMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 come from sViewsWithIds, and all three cast to LinearLayout, so a type
        // change in the layout must be matched here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingFailed = (LinearLayout) bindings[2];
        this.loadingIng = (LinearLayout) bindings[1];
        this.loadingNext = (LinearLayout) bindings[3];
        setRootTag(root);
        // Starts the object with a pending pass: the flags become one and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending. The write sits under the lock so it cannot
                // interleave with the read-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Returns false because the layout observes nothing, so no field id can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together means a pass consumes exactly the invalidations made before
        // it. A later invalidateAll sets the flag again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmenLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmenLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmenLoadingMoreBinding)DataBindingUtil.<FragmenLoadingMoreBinding>inflate(inflater, R.layout.fragmen_loading_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmenLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmenLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then sent through bind, so the tag check
        // applies to this path as well.
        return bind(inflater.inflate(R.layout.fragmen_loading_more, null, false), bindingComponent);
    }
    @NonNull
    public static FragmenLoadingMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmenLoadingMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, such as fragmen_loading_footview, carries a different tag
        // and throws here instead of binding the wrong views.
        if (!"layout/fragmen_loading_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmenLoadingMoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
