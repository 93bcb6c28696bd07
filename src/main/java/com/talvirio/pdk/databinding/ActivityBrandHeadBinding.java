/*
 * Data binding class for the brand header layout; it exposes the four views that have ids as final
 * fields and binds no variables. Every static inflate and bind factory ends in the constructor.
 * The constructor maps the inflated tree into a five-slot array, tags the root and schedules a
 * first bind. executeBindings only clears the dirty flags, because there is nothing to write into
 * the views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * Binding for activity_brand_head (the brand list header): logo, name, description and the "more" button.
 */
public class ActivityBrandHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.des, 3);
        sViewsWithIds.put(R.id.get_more, 4);
    }

    /**
     * -1 marks every flag dirty until the first bind clears them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView des;
    @NonNull
    public final TextView getMore;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView title;

    public ActivityBrandHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, so no observable change ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four ids; sIncludes is null, so no included
        // layout is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.des = (TextView) bindings[3];
        this.getMore = (TextView) bindings[4];
        this.logo = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding can find
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined (see the flag mapping), so setting it marks the whole
                // layout dirty; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to zero.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock as invalidateAll, so a concurrent
            // invalidation is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBrandHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrandHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a possible parent, DataBindingUtil inflates the layout and creates this binding
        // from the layout id.
        return (ActivityBrandHeadBinding)DataBindingUtil.<ActivityBrandHeadBinding>inflate(inflater, R.layout.activity_brand_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBrandHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrandHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds directly, so the XML layout params of the root
        // are not applied.
        return bind(inflater.inflate(R.layout.activity_brand_head, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBrandHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrandHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding tags the root of activity_brand_head with this string; any other view,
        // including the root of a different layout, fails here.
        if (!"layout/activity_brand_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrandHeadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
