/*
 * Gives typed access to the views of the activity_say layout, so callers skip findViewById. An
 * instance comes from an inflate overload or from bind: bind checks the root's tag, then the
 * constructor has mapBindings fill a 12-slot array using the slot numbers in sViewsWithIds and
 * casts each slot to its field. The layout declares no variables, so the binding methods below
 * only keep the dirty-flag bookkeeping.
 */
package com.renvotia.toxic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvotia.toxic.R;

public class ActivitySayBinding extends ViewDataBinding {
  /**
   * There are no included layouts, so mapBindings gets null here.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
      // Each view id maps to its slot in the array that mapBindings returns. Slot 0 is left for
      // the root view, so the slots run from 1 to 11.
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.header, 1);
      sViewsWithIds.put(R.id.backBtn, 2);
      sViewsWithIds.put(R.id.hr, 3);
      sViewsWithIds.put(R.id.toxicText, 4);
      sViewsWithIds.put(R.id.hr2, 5);
      sViewsWithIds.put(R.id.sayList, 6);
      sViewsWithIds.put(R.id.bottomFixLayout, 7);
      sViewsWithIds.put(R.id.hr3, 8);
      sViewsWithIds.put(R.id.sayEditor, 9);
      sViewsWithIds.put(R.id.submitBtn, 10);
      sViewsWithIds.put(R.id.emptyHint, 11);
  }
  // views
  @NonNull
  public final android.widget.ImageView backBtn;
  @NonNull
  public final android.widget.RelativeLayout bottomFixLayout;
  @NonNull
  public final android.widget.TextView emptyHint;
  @NonNull
  public final android.widget.RelativeLayout header;
  @NonNull
  public final android.view.View hr;
  @NonNull
  public final android.view.View hr2;
  @NonNull
  public final android.view.View hr3;
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;
  @NonNull
  public final android.widget.EditText sayEditor;
  @NonNull
  public final android.widget.ListView sayList;
  @NonNull
  public final android.widget.TextView submitBtn;
  @NonNull
  public final android.widget.TextView toxicText;

  /**
   * Every bit is set at first, so the binding counts as pending until executeBindings clears the
   * flags. The constructor's invalidateAll call then sets the flags to 1.
   */
  private long mDirtyFlags = -1L;
  public ActivitySayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count of 12 is the root plus the eleven mapped ids. It must stay one above the highest
    // slot number in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.backBtn = (android.widget.ImageView) bindings[2];
    this.bottomFixLayout = (android.widget.RelativeLayout) bindings[7];
    this.emptyHint = (android.widget.TextView) bindings[11];
    this.header = (android.widget.RelativeLayout) bindings[1];
    this.hr = (android.view.View) bindings[3];
    this.hr2 = (android.view.View) bindings[5];
    this.hr3 = (android.view.View) bindings[8];
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // This clears the layout tag that bind checked, before setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    this.sayEditor = (android.widget.EditText) bindings[9];
    this.sayList = (android.widget.ListView) bindings[6];
    this.submitBtn = (android.widget.TextView) bindings[10];
    this.toxicText = (android.widget.TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // The flags are changed under the same lock as in hasPendingBindings and executeBindings, so a
    // reader never sees a half-finished update.
    synchronized(this) {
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
  /**
   * No variable is stored for any id, and the result is true whatever id is given.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. With no expressions to evaluate nothing
        // else happens, and hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from the resulting views.
        return android.databinding.DataBindingUtil.<ActivitySayBinding>inflate(inflater, R.layout.activity_say, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_say, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_say_0". A view inflated from any other
        // layout fails here before any cast can go wrong.
        if (!"layout/activity_say_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySayBinding(bindingComponent, view);
    }
}
