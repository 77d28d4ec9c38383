/*
 * Concrete binding for activity_login. The constructor gathers 29 views into an array through
 * mapBindings, passes them up to the parent constructor, creates two click listeners and schedules
 * a first binding pass. executeBindings attaches those listeners to ivOption and the inner
 * RelativeLayout when flag 0x2 is set, which invalidateAll does. A click returns through
 * _internalCallbackOnClick with the listener's source id, which calls showEye or clearName on the
 * current LoginActivity if one is set. Dirty flags are read and written only under this object's
 * lock.
 */
package com.garnerix.ykq.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.user.BR;
import com.garnerix.ykq.user.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.garnerix.ykq.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 2 are not listed here:
        // they hold the root, the clickable inner layout and ivOption.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 3);
        sViewsWithIds.put(R.id.ll_tab, 4);
        sViewsWithIds.put(R.id.ll_tab_old, 5);
        sViewsWithIds.put(R.id.tv_tab_title_old, 6);
        sViewsWithIds.put(R.id.view_tab_line_old, 7);
        sViewsWithIds.put(R.id.ll_tab_new, 8);
        sViewsWithIds.put(R.id.tv_tab_title_new, 9);
        sViewsWithIds.put(R.id.view_tab_line_new, 10);
        sViewsWithIds.put(R.id.ll_account_old, 11);
        sViewsWithIds.put(R.id.tv1, 12);
        sViewsWithIds.put(R.id.et_login_name, 13);
        sViewsWithIds.put(R.id.iv_clear_name, 14);
        sViewsWithIds.put(R.id.tv2, 15);
        sViewsWithIds.put(R.id.et_login_pwd, 16);
        sViewsWithIds.put(R.id.rl_auth_code, 17);
        sViewsWithIds.put(R.id.tv3, 18);
        sViewsWithIds.put(R.id.et_auth_code, 19);
        sViewsWithIds.put(R.id.iv_auth_code, 20);
        sViewsWithIds.put(R.id.check_policy, 21);
        sViewsWithIds.put(R.id.tv_ys, 22);
        sViewsWithIds.put(R.id.btn_login, 23);
        sViewsWithIds.put(R.id.tv_supply_account_register, 24);
        sViewsWithIds.put(R.id.tv_qx_check, 25);
        sViewsWithIds.put(R.id.reset_password, 26);
        sViewsWithIds.put(R.id.vertical, 27);
        sViewsWithIds.put(R.id.change_password, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Receives mCallback1, so a tap on it calls clearName.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each listener carries a source id, 1 or 2, that _internalCallbackOnClick switches on: 1
     * belongs to mboundView1 and 2 to ivOption.
     */
    private final View.OnClickListener mCallback1;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length, one more than the highest slot used, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, so onFieldChange always
        // returns false. Each slot is cast to the type of the parameter it fills; for example,
        // bindings[23] is btn_login and bindings[2] is ivOption.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            );
        // The three views found without an id entry have their tags set to null after lookup.
        this.ivOption.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view, so the view can later be mapped back to its
        // binding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.garnerix.ykq.user.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the binding pass it schedules
        // attaches them.
        mCallback1 = new com.garnerix.ykq.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full invalidation leaves only 0x2, the one flag
                // executeBindings acts on, and drops a pending 0x1.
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
        // Only BR.callBack is accepted. Any other id returns false and changes nothing, and a
        // value that is not a LoginActivity throws ClassCastException.
        if (BR.callBack == variableId) {
            setCallBack((com.garnerix.ykq.user.core.ui.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallBack(@Nullable com.garnerix.ykq.user.core.ui.LoginActivity CallBack) {
        this.mCallBack = CallBack;
        synchronized(this) {
                // Sets flag 0x1, which executeBindings does not test. A new callback takes effect
                // anyway, because the click dispatch reads mCallBack at click time.
                mDirtyFlags |= 0x1L;
        }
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
            // Flags are copied and cleared under the lock, so flags set by another thread during
            // the pass stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garnerix.ykq.user.core.ui.LoginActivity callBack = mCallBack;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after a full invalidation. The constructor's invalidateAll sets 0x2, so
            // the first pass always attaches the listeners.
            this.ivOption.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callBack
        com.garnerix.ykq.user.core.ui.LoginActivity callBack = mCallBack;
        // callBack != null
        boolean callBackJavaLangObjectNull = false;



        // Example: a tap on ivOption arrives as source 2 and calls showEye, and a tap on
        // mboundView1 arrives as 1 and calls clearName. With no callback set, both taps do
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // callBack
                callBack = mCallBack;
                // callBack != null
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {
                    callBack.showEye();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // callBack != null
                boolean callBackJavaLangObjectNull1 = false;
                // callBack
                com.garnerix.ykq.user.core.ui.LoginActivity callBack1 = mCallBack;
                // callBack != null
                callBackJavaLangObjectNull1 = (callBack1) != (null);
                if (callBackJavaLangObjectNull1) {




                    callBack1.clearName();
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
