/*
 * Binds the select-project layout: a root LinearLayout, an included title bar, a TextView and a
 * RecyclerView found by id, cast into ActivitySelectProjectBinding's fields. Construction maps the
 * views, links the title bar as a contained binding, tags the root and calls invalidateAll so that
 * a first rebind is requested. Change tracking runs through mDirtyFlags under this object's lock.
 * onChangeHeadBar marks bit 0x1 and invalidateAll resets the flags to 0x2. hasPendingBindings
 * reads them together with the title bar's state, and executeBindings clears them before running
 * the title bar's bindings.
 */
package com.garnerix.ykq.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnerix.ykq.user.BR;
import com.garnerix.ykq.user.R;

public class ActivitySelectProjectBindingImpl extends ActivitySelectProjectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_titlebar"},
            new int[] {1},
            new int[] {com.fenritor.app.common.R.layout.include_layout_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_change_city fills slot 2 and recyclerview fills slot 3. The private constructor
        // passes slot 3 before slot 2 because it follows the superclass parameter order:
        // recyclerview, then tvChangeCity.
        sViewsWithIds.put(R.id.tv_change_city, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.headBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root after mapping; setRootTag then stores this
        // binding on the root.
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
        // Only local field 0, the title bar, is observed; any other id reports no change.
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
     * Starts with every bit set, so state is dirty even before invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBar
        flag 1 (0x2L): null
    flag mapping end*/
}
