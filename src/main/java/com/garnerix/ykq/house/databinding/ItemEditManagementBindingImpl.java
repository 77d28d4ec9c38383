/*
 * Shows the moduleName of one HomeManagements item in a text view. The constructor maps four
 * slots, hands the two image views to the parent binding, keeps the root and the untagged text
 * view, and forces a full bind. setManagements stores the item, sets dirty bit 0 and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and copies getModuleName
 * into mboundView1. Later changes inside the same item are not observed, so the text refreshes
 * only after another setManagements or invalidateAll.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ItemEditManagementBindingImpl extends ItemEditManagementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.iv takes slot 2 and R.id.iv_plus takes slot 3. The private constructor reads the
        // image views from exactly these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.iv_plus, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemEditManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEditManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag only marked this view for mapping and is no longer needed once the reference is
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending bit 0 is dropped. The refresh bit
                // alone already makes executeBindings rewrite the text.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the managements id is accepted and other ids return false. A value of the wrong
        // type fails at the cast with ClassCastException.
        if (BR.managements == variableId) {
            setManagements((com.fenritor.app.library.uc.user.model.HomeManagements) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManagements(@Nullable com.fenritor.app.library.uc.user.model.HomeManagements Managements) {
        this.mManagements = Managements;
        synchronized(this) {
            // The lock is the same one executeBindings uses when it reads and resets the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.managements);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so a concurrent setter cannot
            // set a bit that is then wiped unread.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenritor.app.library.uc.user.model.HomeManagements managements = mManagements;
        java.lang.String managementsModuleNameValue = null;
        // Either the item bit or the refresh bit triggers the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item the value stays null, and the text view gets null text instead of a
            // NullPointerException.
            if (managements != null) {
                // read managements.moduleName
                managementsModuleNameValue = managements.getModuleName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, managementsModuleNameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): managements
        flag 1 (0x2L): null
    flag mapping end*/
}
