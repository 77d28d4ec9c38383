/*
 * Concrete home binding that finds the views, attaches one click listener to each of four tab
 * containers, and sends each tap to a HomeActivity method chosen by the listener's number. The
 * constructor calls mapBindings to fill a 12-slot array, passes the slots up, clears the binding
 * tags, creates the listeners and calls invalidateAll. invalidateAll sets flag 0x2, and the rebind
 * it schedules runs executeBindings, which attaches the listeners. setCallBack only stores the
 * activity and sets flag 0x1. The listeners read mCallBack on every tap, so swapping the callback
 * takes effect at once without attaching the listeners again.
 */
package com.garnerix.ykq.house.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

/**
 * The four tab containers call back into HomeActivity through the generated click listener.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  implements com.garnerix.ykq.house.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array. Slots 0 to 4 are views tagged
        // for binding (root and four containers), and slots 5 to 11 are views found by id only, 12
        // slots in all.
        sViewsWithIds.put(R.id.vp_tab, 5);
        sViewsWithIds.put(R.id.iv_work_bench, 6);
        sViewsWithIds.put(R.id.tv_work_bench, 7);
        sViewsWithIds.put(R.id.iv_kq, 8);
        sViewsWithIds.put(R.id.tv_kq, 9);
        sViewsWithIds.put(R.id.iv_mine, 10);
        sViewsWithIds.put(R.id.tv_mine, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This clickable container and mboundView4 have no public field, so only this class can reach
     * them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener carries the number 1 to 4 that it was built with, and that number picks the
     * branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 must equal the highest slot index plus one; otherwise mapBindings cannot store slot
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable child objects are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the view, leaving the view's tag free
        // for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.llKq.setTag(null);
        this.llLd.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.garnerix.ykq.house.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.garnerix.ykq.house.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.garnerix.ykq.house.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.garnerix.ykq.house.generated.callback.OnClickListener(this, 4);
        // Schedules the first executeBindings, the only place the listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR: it replaces the all-ones starting value with bit
                // 0x2 only.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the callBack variable is known here. Any other id returns false so the caller can
        // tell the layout does not declare it. A value that is not a HomeActivity throws
        // ClassCastException at the cast.
        if (BR.callBack == variableId) {
            setCallBack((com.garnerix.ykq.house.HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallBack(@Nullable com.garnerix.ykq.house.HomeActivity CallBack) {
        this.mCallBack = CallBack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable callBack property.
        notifyPropertyChanged(BR.callBack);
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
            // Takes and clears the flags under the lock, so changes that arrive while bindings run
            // mark a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garnerix.ykq.house.HomeActivity callBack = mCallBack;
        // Listeners are attached only on a full invalidate. After setCallBack alone, dirtyFlags is
        // 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.llKq.setOnClickListener(mCallback2);
            this.llLd.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.garnerix.ykq.house.HomeActivity callBack = mCallBack;
        switch(sourceId) {
            case 1: {
                if (callBack != null) {
                    callBack.onWorkBenchItemClick();
                }
                break;
            }
            case 2: {
                if (callBack != null) {
                    callBack.onKaoqingItemClick();
                }
                break;
            }
            case 3: {
                if (callBack != null) {
                    callBack.onRecordOrderItemClick();
                }
                break;
            }
            case 4: {
                if (callBack != null) {
                    callBack.onMineItemClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callBack
        flag 1 (0x2L): null
    flag mapping end*/
}
