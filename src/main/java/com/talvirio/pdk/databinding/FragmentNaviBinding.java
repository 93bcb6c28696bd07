/*
 * Binds the fragment_navi layout to typed fields for a plain RecyclerView and a refresh layout
 * with its own list, header and footer. The constructor maps the views once by slot. With no
 * layout variables, invalidateAll only sets a flag that executeBindings clears without touching
 * any view. The static inflate and bind methods are the entry points, and bind rejects any root
 * whose tag is not this layout's marker.
 */
package com.talvirio.pdk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirio.pdk.R;
import com.talvirio.pdk.vm.BBRecyclerView;
import com.talvirio.pdk.vm.ClassicsFooter;
import com.talvirio.pdk.vm.ClassicsHeader;

public class FragmentNaviBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for the five views with ids; slot 0 is the root, so mapBindings below needs six
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_wxarticle, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.recycle_foot, 4);
        sViewsWithIds.put(R.id.recycle_head, 5);
    }

    /**
     * -1 marks every flag dirty before the first pass; invalidateAll narrows it to the single flag
     * 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ClassicsFooter recycleFoot;
    @NonNull
    public final ClassicsHeader recycleHead;
    @NonNull
    public final BBRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvWxarticle;

    public FragmentNaviBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six entries come back, indexed by the numbers in sViewsWithIds, e.g. refreshLayout at
        // slot 2 and rvWxarticle at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleFoot = (ClassicsFooter) bindings[4];
        this.recycleHead = (ClassicsHeader) bindings[5];
        this.recyclerView = (BBRecyclerView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.rvWxarticle = (RecyclerView) bindings[1];
        setRootTag(root);
        // Schedules a first rebind, so hasPendingBindings reports true until it runs.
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
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, though this layout has no variables to take the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock means no flag set by invalidateAll can slip
            // in between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNaviBinding)DataBindingUtil.<FragmentNaviBinding>inflate(inflater, R.layout.fragment_navi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.fragment_navi, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNaviBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNaviBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for fragment_navi; otherwise a RuntimeException names the tag
        // it found.
        if (!"layout/fragment_navi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNaviBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
