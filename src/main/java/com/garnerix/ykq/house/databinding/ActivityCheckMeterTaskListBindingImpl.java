/*
 * Holds the views of a screen built from a root LinearLayout, two included layouts (a title bar
 * and a search bar) and five views found by id. The constructor maps the layout once into an
 * eight-slot array, hands the slots to the parent, links both included bindings and marks
 * everything dirty. Dirty bits then record which include changed. executeBindings clears them and
 * runs both includes, since nothing else is bound here.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ActivityCheckMeterTaskListBindingImpl extends ActivityCheckMeterTaskListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: 0 is the root, 1 and 2 the included title bar and search layouts,
        // and 3 to 7 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_titlebar", "include_layout_energy_search"},
            new int[] {1, 2},
            new int[] {com.fenritor.app.common.R.layout.include_layout_titlebar, com.garnerix.ykq.house.R.layout.include_layout_energy_search});
        // For example R.id.tab_layout lands in slot 5, which is why bindings[5] is cast to
        // TabLayout below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_scan, 3);
        sViewsWithIds.put(R.id.iv_date, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckMeterTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCheckMeterTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two includes, matching onFieldChange's
        // cases 0 and 1; the casts follow the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) bindings[1]
            , (com.garnerix.ykq.house.databinding.IncludeLayoutEnergySearchBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Linking each include to this binding routes its rebind requests through here, so both
        // refresh in one pass.
        setContainedBinding(this.headBar);
        setContainedBinding(this.includeSearch);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the mapper checked, then setRootTag stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own flag; assignment rather than OR drops the include
                // bits, since both includes are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        headBar.invalidateAll();
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either include still has work; the lock covers only the
            // read of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headBar.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is headBar and field 1 includeSearch; true asks for a rebind, false ignores the
        // change.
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
            // Only a change of the whole include (BR._all) sets its bit; any other field id is
            // ignored.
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
            // Flags are read and cleared under the lock before work starts, so a change during
            // execution sets them again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot is not consulted: both includes run on every pass.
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
