/*
 * Binds the layout of the second step of supply-account registration. The static table puts
 * fourteen views with ids into slots 1–14 of a fifteen-slot array, and slot 0 holds the root
 * LinearLayout. The private constructor passes those views to the parent binding. The binding
 * declares no variables, so setVariable accepts any id and ignores it, field changes never cause a
 * rebind, and a pending rebind only clears the dirty flag.
 */
package com.garnerix.ykq.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.user.R;

public class ActivitySupplyAccountRegisterStep2BindingImpl extends ActivitySupplyAccountRegisterStep2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. The slot numbers
        // decide the casts in the private constructor, so moving an id here means moving its cast
        // there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_account_tip, 2);
        sViewsWithIds.put(R.id.ll_project, 3);
        sViewsWithIds.put(R.id.tv_project, 4);
        sViewsWithIds.put(R.id.ll_post, 5);
        sViewsWithIds.put(R.id.tv_post, 6);
        sViewsWithIds.put(R.id.radio_button_male, 7);
        sViewsWithIds.put(R.id.radio_button_female, 8);
        sViewsWithIds.put(R.id.ll_upload_pic, 9);
        sViewsWithIds.put(R.id.ll_agreement_start, 10);
        sViewsWithIds.put(R.id.tv_agreement_start, 11);
        sViewsWithIds.put(R.id.ll_agreement_end, 12);
        sViewsWithIds.put(R.id.tv_agreement_end, 13);
        sViewsWithIds.put(R.id.tv_submit, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySupplyAccountRegisterStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the fourteen ids above. No included layouts are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyAccountRegisterStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. The views after it follow
        // the parent constructor's parameter order, not slot order; for example, slot 12
        // (ll_agreement_end) comes before slot 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared, then setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it marks a full rebind as pending until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending holds only while the flag is nonzero. The field starts as all ones, and the
            // constructor's invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables are declared, so every id is reported as handled and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll uses, so a
        // concurrent invalidate is never half-applied. No expression is bound, so the copy is not
        // read afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
