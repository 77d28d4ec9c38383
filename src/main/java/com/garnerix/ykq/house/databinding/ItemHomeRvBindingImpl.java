/*
 * Keeps the title of one home floor row showing HomeFloorModel.getFloorName. The constructor maps
 * seven slots and passes the edit label, the module list and the three state views to the parent
 * binding. It keeps the root and the untagged text view, and forces a full bind. setFloor, called
 * directly or through setVariable, stores the floor, sets dirty bit 0 and asks for a rebind.
 * executeBindings later reads and clears the bits under the lock and writes the name. Later edits
 * inside the same floor object are not seen until setFloor or invalidateAll runs again.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ItemHomeRvBindingImpl extends ItemHomeRvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 2 to 6 in this order, and the private constructor must read each view
        // from the same slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_tv, 2);
        sViewsWithIds.put(R.id.rv_state, 3);
        sViewsWithIds.put(R.id.rv_state_tv, 4);
        sViewsWithIds.put(R.id.rv_state_iv, 5);
        sViewsWithIds.put(R.id.item_rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemHomeRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the title is written once even if setFloor is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the refresh bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the refresh bit from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type fails at the cast.
        if (BR.floor == variableId) {
            setFloor((com.fenritor.app.library.uc.user.model.HomeFloorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFloor(@Nullable com.fenritor.app.library.uc.user.model.HomeFloorModel Floor) {
        this.mFloor = Floor;
        synchronized(this) {
            // Using OR keeps a pending refresh bit intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.floor);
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset in one locked step, so a setter that races with the
            // bind is not lost.
            mDirtyFlags = 0;
        }
        com.fenritor.app.library.uc.user.model.HomeFloorModel floor = mFloor;
        java.lang.String floorFloorNameValue = null;
        // For example, flags of 0x1 give 0x1 & 0x3 = 1, so the title is rewritten. Flags of 0 skip
        // the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // No floor means a null name, so the title text is cleared rather than left stale.
            if (floor != null) {
                // read floor.floorName
                floorFloorNameValue = floor.getFloorName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, floorFloorNameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): floor
        flag 1 (0x2L): null
    flag mapping end*/
}
