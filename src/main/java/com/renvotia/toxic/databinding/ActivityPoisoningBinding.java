/*
 * Exposes the views of the activity_poisoning layout as typed fields under a private LinearLayout
 * root. These are the backBtn ImageView, the submitBtn TextView, an EditText named editor, the
 * leftHint and wantAt TextViews, and the timePickerLayout RelativeLayout. The constructor fills
 * seven slots from the id table and casts each slot into its field. With no variables, the dirty
 * flag only marks the first pass, and executeBindings clears it. Instances come from inflate or
 * bind, and bind requires the root tag for this layout.
 */
package com.renvotia.toxic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvotia.toxic.R;

public class ActivityPoisoningBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.submitBtn, 2);
        sViewsWithIds.put(R.id.editor, 3);
        sViewsWithIds.put(R.id.leftHint, 4);
        sViewsWithIds.put(R.id.timePickerLayout, 5);
        sViewsWithIds.put(R.id.wantAt, 6);
    }

    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final EditText editor;
    @NonNull
    public final TextView leftHint;
    /**
     * The root is kept private only so its tag can be reset during construction.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView submitBtn;
    @NonNull
    public final RelativeLayout timePickerLayout;
    @NonNull
    public final TextView wantAt;
    /**
     * Starts as all ones, so the binding counts as dirty until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPoisoningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root plus the six mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        backBtn = (ImageView) bindings[1];
        editor = (EditText) bindings[3];
        leftHint = (TextView) bindings[4];
        mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, and setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        submitBtn = (TextView) bindings[2];
        timePickerLayout = (RelativeLayout) bindings[5];
        wantAt = (TextView) bindings[6];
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
        synchronized (this) {
            // Stays pending until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset in one locked step, and nothing is bound afterwards.
            mDirtyFlags = 0;
        }

    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id, with nothing to store.
        return true;
    }

    @NonNull
    public static ActivityPoisoningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPoisoningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_poisoning, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPoisoningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPoisoningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and passes the root to bind.
        return bind(inflater.inflate(R.layout.activity_poisoning, null, false), component);
    }

    @NonNull
    public static ActivityPoisoningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPoisoningBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root tagged for another layout throws a RuntimeException that reports its tag.
        if (!"layout/activity_poisoning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPoisoningBinding(component, view);
    }
}
