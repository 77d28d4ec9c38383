/*
 * Binds a column list item: the column name from a ColumnModel goes into a TextView that the base
 * class does not expose. setColumn stores the model, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and updates
 * the text when either bit lies in the 0x3 mask. The dirty-flag field is the only state shared
 * between setter and pass.
 */
package com.garnerix.ykq.house.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ItemColumnBindingImpl extends ItemColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and divider are found by id at slots 2 and 3. Slot 0 (root) and slot 1 (name
        // text) come from binding tags.
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.line_bottom, 3);
    }
    @NonNull
    private final android.widget.TextView columnNameText;

    public ItemColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.columnRv.setTag(null);
        // The name TextView is kept privately because the base class has no field for it. Its tag
        // is cleared after capture.
        this.columnNameText = (android.widget.TextView) bindings[1];
        this.columnNameText.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs even if setColumn is never called, leaving the text set to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, inside the 0x3 mask.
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
        // Only the column id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.column == variableId) {
            setColumn((com.fenritor.app.library.uc.user.model.ColumnModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColumn(@Nullable com.fenritor.app.library.uc.user.model.ColumnModel Column) {
        this.mColumn = Column;
        synchronized(this) {
            // Example: after the first pass the flags are 0. setColumn makes them 0x1, and 0x1 &
            // 0x3 = 0x1, so the next pass rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.column);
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
            // Copying and clearing under one lock keeps bits set during the pass for the following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValue = null;
        com.fenritor.app.library.uc.user.model.ColumnModel column = mColumn;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves stringValue null, so the TextView gets null text rather than
                // stale text.
                if (column != null) {
                    // read column.columnName
                    stringValue = column.getColumnName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnNameText, stringValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
