/*
 * Binds the select-city layout: a root LinearLayout, an included title bar and four views found by
 * id, cast into the fields of ActivitySelectCityBinding. The public constructor collects the views
 * with mapBindings and hands them to the private one. The private constructor links the title bar
 * as a contained binding, tags the root and marks everything dirty. Dirty state lives in
 * mDirtyFlags under this object's lock: invalidateAll resets it, onChangeHeadBar adds to it, and
 * executeBindings clears it before running the title bar's own bindings.
 */
package com.garnerix.ykq.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnerix.ykq.user.BR;
import com.garnerix.ykq.user.R;

public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots cover the root at slot 0, the included title bar at slot 1 and the four
        // id-mapped views at slots 2 to 5. setIncludes records that the include inside the view at
        // slot 0 fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_titlebar"},
            new int[] {1},
            new int[] {com.fenritor.app.common.R.layout.include_layout_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot of the bindings array it fills. For example, tv_city goes to
        // slot 2, which the private constructor passes as its last view argument.
        sViewsWithIds.put(R.id.tv_city, 2);
        sViewsWithIds.put(R.id.mainlist, 3);
        sViewsWithIds.put(R.id.main_tv01, 4);
        sViewsWithIds.put(R.id.myview, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for headBar, the only field onFieldChange
        // handles. The casts throw ClassCastException if the layout's views are of other types.
        super(bindingComponent, root, 1
            , (com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ListView) bindings[3]
            , (com.garnerix.ykq.user.core.ui.adapter.MySideBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.headBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (headBar.hasPendingBindings()) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadBar((com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadBar(com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding HeadBar, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headBar);
    }
    /**
     * Starts with every bit set, and invalidateAll in the constructor then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBar
        flag 1 (0x2L): null
    flag mapping end*/
}
