/*
 * Binds the select-post layout: a root LinearLayout, an included title bar and a RecyclerView
 * looked up by id, cast into ActivitySelectPostBinding's fields. The public constructor gathers
 * the views with mapBindings, and the private one links the title bar as a contained binding, tags
 * the root with this binding and marks it dirty. No variable of its own is bound, so
 * executeBindings only clears mDirtyFlags and then runs the title bar's pending bindings.
 */
package com.garnerix.ykq.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnerix.ykq.user.BR;
import com.garnerix.ykq.user.R;

public class ActivitySelectPostBindingImpl extends ActivitySelectPostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the title bar included inside it, and 2 is the
        // RecyclerView found by its id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_titlebar"},
            new int[] {1},
            new int[] {com.fenritor.app.common.R.layout.include_layout_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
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
                // Sets only bit 0x2 and then invalidates the title bar itself, so the child
                // rebinds on its own state rather than through bit 0x1, which onChangeHeadBar sets
                // when it sees BR._all.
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBar
        flag 1 (0x2L): null
    flag mapping end*/
}
