/*
 * Concrete bill list binding with no variables of its own. Its work is to locate the views, adopt
 * the two included bindings as children, and pass invalidation, pending checks, lifecycle owner
 * and binding execution on to them. mapBindings fills a 19-slot array using both the include table
 * and the id table. The constructor registers headBar and includeSearch with setContainedBinding
 * before calling invalidateAll, so the first pass binds both children. Child changes arrive
 * through onFieldChange as local fields 0 and 1 and set dirty bits 0x1 and 0x2. executeBindings
 * runs both children on every pass whatever bits are set.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ActivityInstrumentBillListBindingImpl extends ActivityInstrumentBillListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to all 19 slots. Index 0 means the title bar include sits in the root
        // view and takes slot 2. Index 1 means the search include sits in the view at slot 1,
        // llSearch, and takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_titlebar"},
            new int[] {2},
            new int[] {com.fenritor.app.common.R.layout.include_layout_titlebar});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_energy_search"},
            new int[] {3},
            new int[] {com.garnerix.ykq.house.R.layout.include_layout_energy_search});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 18 are views found by id only; together with slots 0 to 3 they fill the 19
        // slots.
        sViewsWithIds.put(R.id.ll_search_container, 4);
        sViewsWithIds.put(R.id.ll_search_spiner, 5);
        sViewsWithIds.put(R.id.ll_project, 6);
        sViewsWithIds.put(R.id.tv_project, 7);
        sViewsWithIds.put(R.id.check_project, 8);
        sViewsWithIds.put(R.id.ll_type, 9);
        sViewsWithIds.put(R.id.tv_type, 10);
        sViewsWithIds.put(R.id.check_type, 11);
        sViewsWithIds.put(R.id.ll_state, 12);
        sViewsWithIds.put(R.id.tv_state, 13);
        sViewsWithIds.put(R.id.check_state, 14);
        sViewsWithIds.put(R.id.iv_search, 15);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 16);
        sViewsWithIds.put(R.id.recyclerview, 17);
        sViewsWithIds.put(R.id.empty_layout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInstrumentBillListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityInstrumentBillListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local fields 0 and 1 for headBar and includeSearch, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[11]
            , (com.garnerix.ykq.house.widget.EmptyLayout) bindings[18]
            , (com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) bindings[2]
            , (com.garnerix.ykq.house.databinding.IncludeLayoutEnergySearchBinding) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Makes the child a contained binding, so its rebinds run through this binding's
        // executeBindings and not on their own schedule.
        setContainedBinding(this.headBar);
        setContainedBinding(this.includeSearch);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // llSearch held a binding tag because it hosts the search include; clearing it frees the
        // tag.
        this.llSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets this binding's own flags to 0x4. The children are invalidated next
                // because their state is kept apart from these flags.
                mDirtyFlags = 0x4L;
        }
        headBar.invalidateAll();
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either child counts as pending here as well.
        if (headBar.hasPendingBindings()) {
            return true;
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, and nothing is stored for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both children so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headBar.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is headBar and 1 is includeSearch; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadBar((com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSearch((com.garnerix.ykq.house.databinding.IncludeLayoutEnergySearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadBar(com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding HeadBar, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole child changed. Setting the bit and returning true tells the
            // base class to schedule a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeSearch(com.garnerix.ykq.house.databinding.IncludeLayoutEnergySearchBinding IncludeSearch, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The copied dirtyFlags are not consulted; both children run on every pass, and each does
        // only its own pending work.
        executeBindingsOn(headBar);
        executeBindingsOn(includeSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBar
        flag 1 (0x2L): includeSearch
        flag 2 (0x4L): null
    flag mapping end*/
}
