/*
 * Maps six view ids to slots 1 to 6 of the array that mapBindings fills by walking the root, with
 * slot 0 holding the root RelativeLayout, and the constructor hands those slots to the parent as
 * its typed fields. The layout has no variables or observed fields, so setVariable stores nothing,
 * onFieldChange reports no change and executeBindings only clears the dirty flags. mDirtyFlags is
 * read and written under the instance lock: invalidateAll sets it to 1 and requests a rebind, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.R;

public class ItemaaaBindingImpl extends ItemaaaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the indices read in the private constructor, and the array
        // size of 7 used below covers slot 0 plus these six.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout_main, 1);
        sViewsWithIds.put(R.id.view_main, 2);
        sViewsWithIds.put(R.id.radioGroup_main, 3);
        sViewsWithIds.put(R.id.rbt1, 4);
        sViewsWithIds.put(R.id.rbt2, 5);
        sViewsWithIds.put(R.id.rbt3, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemaaaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemaaaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the absence of observed fields, and each cast assumes
        // the id in the table resolved to that widget type.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on root after the root's own tag has been cleared.
        setRootTag(root);
        // This marks the binding dirty so that a first binding pass is scheduled.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id even though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
