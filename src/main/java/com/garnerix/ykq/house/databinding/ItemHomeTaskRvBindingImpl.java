/*
 * Fills the two texts of the task row from the task set on it. setTask, or setVariable with the
 * task id, stores the task, raises flag 0x1 and asks for a rebind, while invalidateAll raises 0x2
 * instead. When the rebind runs, executeBindings takes and clears the flags under the lock. If
 * either bit was up, it writes the task's name into the first text view and its number into the
 * second.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class ItemHomeTaskRvBindingImpl extends ItemHomeTaskRvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the root and the two texts are found only through their binding slots
        // 0, 1 and 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHomeTaskRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeTaskRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it falls within the 0x3 mask, so the texts
                // are rewritten even when no task was ever set.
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
        // Any other id leaves the binding unchanged and returns false.
        if (BR.task == variableId) {
            setTask((com.fenritor.app.library.uc.user.model.TasksAndCardModel.TaskDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTask(@Nullable com.fenritor.app.library.uc.user.model.TasksAndCardModel.TaskDetails Task) {
        this.mTask = Task;
        synchronized(this) {
            // OR rather than assignment, so a pending full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the task property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.task);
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
            // Flags are copied and zeroed under the lock, so a setTask arriving while the views
            // are written raises a new flag and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenritor.app.library.uc.user.model.TasksAndCardModel.TaskDetails task = mTask;
        java.lang.String taskTaskNameValue = null;
        // Example: after setTask alone the flags are 0x1, 0x1 & 0x3 is 1, so the name is written;
        // a null task writes null to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (task != null) {
                // read task.taskName
                taskTaskNameValue = task.getTaskName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, taskTaskNameValue);
        }
        java.lang.String taskTaskNumberValue = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (task != null) {
                // read task.taskNumber
                taskTaskNumberValue = java.lang.String.valueOf(task.getTaskNumber());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, taskTaskNumberValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
