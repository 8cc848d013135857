/*
 * Exposes the views of the activity_main layout as typed fields. These are the dateText, dayText
 * and weekText TextViews, the infoLayout LinearLayout, the addBtn ImageView, a ConstraintLayout,
 * the toxicPager ViewPager, and the RelativeLayout root. The constructor maps the inflated tree
 * into eight slots and casts each slot to its field type. A view of the wrong type there would
 * throw a ClassCastException. With no variables, the dirty flag only marks the first pass, and
 * executeBindings clears it. inflate and bind produce instances, and bind checks the root tag.
 */
package com.renvotia.toxic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvotia.toxic.R;

public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.infoLayout, 1);
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.dayText, 3);
        sViewsWithIds.put(R.id.weekText, 4);
        sViewsWithIds.put(R.id.addBtn, 5);
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.toxicPager, 7);
    }

    @NonNull
    public final ImageView addBtn;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ViewPager toxicPager;
    @NonNull
    public final TextView weekText;
    /**
     * Every bit is set at first, reset to 1 in the constructor, and to 0 once executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root at 0 and the seven mapped ids at 1 through 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        addBtn = (ImageView) bindings[5];
        constraintLayout = (ConstraintLayout) bindings[6];
        dateText = (TextView) bindings[2];
        dayText = (TextView) bindings[3];
        infoLayout = (LinearLayout) bindings[1];
        rootView = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links the root view to this
        // binding.
        this.rootView.setTag(null);
        toxicPager = (ViewPager) bindings[7];
        weekText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit before requestRebind schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change calls for a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is swapped to zero under the lock, and the captured value goes unused
            // because nothing is bound.
            mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted as set, with nothing stored.
        return true;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Goes through DataBindingUtil, so the given parent and attachToRoot are applied.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the inflated root stays detached while bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), component);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root from any other layout carries another tag and raises a RuntimeException naming
        // it.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(component, view);
    }
}
