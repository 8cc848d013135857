/*
 * Exposes the activity_login layout's logo and wxLoginBtn ImageViews as typed fields. The
 * constructor finds them once by mapping the inflated tree through the id table below, and keeps
 * the ConstraintLayout root private. No variables are declared, so the dirty flag only signals the
 * pending first pass, and executeBindings clears it. Instances come from inflate or from bind,
 * which checks the root tag first.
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
import android.widget.ImageView;

import com.renvotia.toxic.R;

public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.wxLoginBtn, 2);
    }

    @NonNull
    public final ImageView logo;
    /**
     * Holds the root view privately so its tag can be cleared during construction.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView wxLoginBtn;
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the root plus the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        logo = (ImageView) bindings[1];
        mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag below links the root to this
        // binding.
        this.mboundView0.setTag(null);
        wxLoginBtn = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the one pending pass before asking for a rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset in one locked step, and no view is updated afterwards.
            mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled even though none is stored.
        return true;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates the layout detached, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), component);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root with a mismatched tag throws a RuntimeException that names the tag found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(component, view);
    }
}
