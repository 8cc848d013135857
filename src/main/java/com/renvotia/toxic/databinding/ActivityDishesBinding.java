/*
 * Gives typed access to the views of the activity_dishes layout. The constructor maps the inflated
 * tree once through an id-to-slot table and stores each found view in a public final field. The
 * layout has no variables, so the dirty flag only marks a pending first pass, and executeBindings
 * just clears it. Callers get instances through inflate or through bind, and bind rejects any root
 * whose tag does not name this layout.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvotia.toxic.R;

public class ActivityDishesBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each resource id to its slot in the array that mapBindings returns. Slot 0 is reserved
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.dishList, 3);
        sViewsWithIds.put(R.id.addLayout, 4);
        sViewsWithIds.put(R.id.emptyHint, 5);
    }

    @NonNull
    public final ListView dishList;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final RelativeLayout addLayout;
    @NonNull
    public final TextView emptyHint;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll in the
     * constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityDishesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus the five ids above. For example, R.id.dishList maps to 3,
        // so bindings[3] is cast to ListView.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        addLayout = (RelativeLayout) bindings[4];
        backBtn = (ImageView) bindings[2];
        dishList = (ListView) bindings[3];
        emptyHint = (TextView) bindings[5];
        headerLayout = (RelativeLayout) bindings[1];
        mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the single flag, and requestRebind then schedules executeBindings.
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
        // No fields are observed, so no change ever needs a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a concurrent invalidateAll either
            // lands before the reset or schedules another pass. Nothing else is bound.
            mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @NonNull
    public static ActivityDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_dishes, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDishesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the detached root goes straight to the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_dishes, null, false), component);
    }

    @NonNull
    public static ActivityDishesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDishesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view inflated from another layout carries a different tag and fails here with a
        // RuntimeException.
        if (!"layout/activity_dishes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDishesBinding(component, view);
    }
}
