/*
 * Binds a function item: the module name from a HomeManagements model goes into a TextView that
 * only this class holds. The constructor maps four views, clears the tags of the two privately
 * held ones and triggers a first pass. setManagements stores the model, sets bit 0x1 and requests
 * a rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock
 * and writes the text whenever either bit lies in the 0x3 mask.
 */
package com.garnerix.ykq.house.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ItemEditFunctionBindingImpl extends ItemEditFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two icons are found by id (slots 2 and 3). The root (slot 0) and the name text
        // (slot 1) come from binding tags.
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.iv_minus, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView moduleNameText;

    public ItemEditFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEditFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // The root layout and name text are kept privately because the base class has no fields
        // for them. Clearing their tags removes the binding tags after capture.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moduleNameText = (android.widget.TextView) bindings[1];
        this.moduleNameText.setTag(null);
        setRootTag(root);
        // Runs one pass even without a model, which sets the name text to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit. It is assigned, not ORed, and it lies inside the 0x3 mask.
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
        // Any id other than managements returns false and changes nothing.
        if (BR.managements == variableId) {
            setManagements((com.fenritor.app.library.uc.user.model.HomeManagements) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManagements(@Nullable com.fenritor.app.library.uc.user.model.HomeManagements Managements) {
        this.mManagements = Managements;
        synchronized(this) {
            // Example: with flags at 0 after a pass, this makes them 0x1. Since 0x1 & 0x3 = 0x1,
            // the next pass rewrites the module name.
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
            // Copying and clearing together means a setter call during the pass sets bits for the
            // next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String managementsModuleName = null;
        // Reads the field once, so the pass uses a single model reference.
        com.fenritor.app.library.uc.user.model.HomeManagements managements = mManagements;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the name null, clearing the TextView's text.
                if (managements != null) {
                    // read managements.moduleName
                    managementsModuleName = managements.getModuleName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moduleNameText, managementsModuleName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
