/*
 * Binds the activity_launch layout, which exposes only its root ConstraintLayout, as rootView.
 * With no id table, mapBindings fills a single slot with the root. There are no variables, so the
 * dirty flag only records the pending first pass, and executeBindings clears it. Instances come
 * from inflate, or from bind on a view whose tag names this layout.
 */
package com.renvotia.toxic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvotia.toxic.R;

public class ActivityLaunchBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * This is null because no child views are mapped, so only the root is captured.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLaunchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        rootView = (ConstraintLayout) bindings[0];
        // The layout tag is cleared once mapping is over, before setRootTag ties the root to this
        // binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Returns true until executeBindings has run and reset the flags to zero.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is swapped to zero under the lock, and there is no bound expression to
            // evaluate afterwards.
            mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When a parent is given, inflation goes through DataBindingUtil, which attaches the view
        // to it when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_launch, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_launch, null, false), component);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws a RuntimeException, with the tag it found in the message, when the view came from
        // another layout.
        if (!"layout/activity_launch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLaunchBinding(component, view);
    }
}
