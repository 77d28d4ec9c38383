/*
 * Binds the mine screen's layout. The static tables say which of the eight binding slots hold the
 * included head bar (slot 1) and the views with ids (slots 2 to 7), with slot 0 being the root
 * LinearLayout. The constructor maps the view tree into those slots, hands them to
 * ActivityMineBinding and triggers a first bind. Dirty bits in mDirtyFlags record what changed
 * (head bar, activity variable), and executeBindings clears them and runs the head bar's own
 * bindings.
 */
package com.garnerix.ykq.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.mine.BR;
import com.garnerix.ykq.mine.R;

public class ActivityMineBindingImpl extends ActivityMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; the root at index 0 includes include_layout_activity_head, whose
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_activity_head"},
            new int[] {1},
            new int[] {com.fenritor.app.common.R.layout.include_layout_activity_head});
        // Each id's view lands in the slot given, e.g. log_out in slot 7, later cast to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_rl, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.account, 4);
        sViewsWithIds.put(R.id.org_name, 5);
        sViewsWithIds.put(R.id.position_name, 6);
        sViewsWithIds.put(R.id.log_out, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the Object[8] that the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; headBar is local field 0, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Makes the head bar a child of this binding so its rebinds and lifecycle follow this one.
        setContainedBinding(this.headBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping marks the view as already bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x6 sets the activity bit and the third bit; the head bar's bit stays clear
                // because the head bar is invalidated on its own on the next line.
                mDirtyFlags = 0x6L;
        }
        headBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included head bar also counts, even when this binding's own flags
        // are zero.
        if (headBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; returning false for any other id tells the caller the
        // variable doesn't belong to this layout.
        if (BR.activity == variableId) {
            setActivity((com.garnerix.ykq.mine.core.ui.MineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.garnerix.ykq.mine.core.ui.MineActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is the activity; it is set under the lock before requestRebind schedules a
            // bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The head bar gets the same owner so its LiveData observers follow this screen's
        // lifecycle.
        headBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is headBar; any other id reports no change.
                return onChangeHeadBar((com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadBar(com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBinding HeadBar, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a change to a single property
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the lock so that a change made during this pass sets the bits again
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(headBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBar
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
