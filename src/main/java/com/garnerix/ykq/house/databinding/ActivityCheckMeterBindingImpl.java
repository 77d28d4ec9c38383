/*
 * Concrete binding for the meter-check layout. A static table gives the title-bar include slot 1
 * and the id views slots 2 to 44, and the constructor hands the slots found by mapBindings, cast
 * by type, to the abstract parent. The layout has no expressions of its own, so the binding work
 * is limited to tracking two dirty flags and passing invalidation, the lifecycle owner and
 * rebinding on to the included title bar. Flags are read and written under a lock on this object.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.R;
import com.garnerix.ykq.house.BR;

public class ActivityCheckMeterBindingImpl extends ActivityCheckMeterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 45 slots: slot 0 is the root LinearLayout, slot 1 the included title bar, and slots 2 to
        // 44 the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The include sits under slot 0 and uses a layout from com.fenritor.app.common.R. Because
        // that R is the one imported, this module's ids below are written with the full package
        // name.
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_layout_titlebar});
        // Maps each view id to its slot in the array that mapBindings fills. The constructor reads
        // the same slot numbers, so a change here must be matched there; for example, tv_meter_id
        // at slot 3 becomes tvMeterId.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.scroll_view, 2);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_meter_id, 3);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_date, 4);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.iv_icon, 5);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_title, 6);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_content, 7);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_label1, 8);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_label2, 9);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_beilv, 10);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_danwei, 11);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_up, 12);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_used, 13);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_back_reason, 14);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_back_reason, 15);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.recyclerview, 16);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_takephoto, 17);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.edt_meter, 18);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.edt_remark, 19);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_weiruzhu_posun, 20);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_not_ruzhu, 21);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_not_ruzhu, 22);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.iv_not_ruzhu, 23);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_biaoju_posun, 24);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_biaoju_posun, 25);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.iv_biaoju_posun, 26);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_data_old, 27);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_huanbiao_tip1, 28);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.recyclerview2, 29);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_takephoto2, 30);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_huanbiao_tip2, 31);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.edt_meter_2, 32);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_huanbiao_tip3, 33);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.recyclerview3, 34);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_takephoto3, 35);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_huanbiao_tip4, 36);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.edt_meter_3, 37);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_yezhu_querenhan, 38);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_huanbiao_tip5, 39);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.recyclerview4, 40);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_takephoto4, 41);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.ll_bottom, 42);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_save, 43);
        sViewsWithIds.put(com.garnerix.ykq.house.R.id.tv_submit, 44);
    }
    /**
     * Root LinearLayout from slot 0; it is not listed in sViewsWithIds, so it has no public field
     * and is held privately.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckMeterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an Object array of 45 entries, placed
        // according to the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityCheckMeterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the count of observable local fields, with the title-bar binding as
        // local field 0. The casts follow the parent's parameter order, so edtMeter reads slot 18
        // (edt_meter) and edtMeter2 reads slot 32 (edt_meter_2). A layout view of another type
        // throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[19]
            , (com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Links the included title-bar binding to this one as its container, so it is handled as
        // part of this binding rather than on its own.
        setContainedBinding(this.headBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root view; setRootTag then stores
        // this binding on the root so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones; this call replaces that with 0x2 and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 is the flag for the whole binding, and any
                // pending 0x1 from the title bar can be dropped because the title bar is
                // invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        headBar.invalidateAll();
        // Only schedules a pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, and the title bar is asked only when they are
            // zero, so a pending change in the child still counts.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and true comes back for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title bar works with the same lifecycle owner as this binding.
        headBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title-bar binding, the only one counted in the constructor; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadBar((com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadBar(com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding HeadBar, int fieldId) {
        switch (fieldId) {
            // Only a change of all fields (BR._all) on the title bar sets flag 0x1 and returns
            // true to request a rebind; a change of a single field id is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work starts, so a change that lands during this pass
            // sets a new flag and is picked up by a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, a pass only runs the included title bar's pending
        // bindings.
        executeBindingsOn(headBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBar
        flag 1 (0x2L): null
    flag mapping end*/
}
