/*
 * Declares the typed view holder for the first supply-account registration screen: a phone
 * EditText, a back ImageView and four TextViews. The constructor stores each view once in a public
 * final field. The static inflate and bind methods are the entry points. The overloads lacking a
 * component forward DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal or bind with R.layout.activity_supply_account_register_step1.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.user.R;

public abstract class ActivitySupplyAccountRegisterStep1Binding extends ViewDataBinding {

    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvAccountTip;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvNextStep;
    @NonNull
    public final TextView tvPolicy;

    /**
     * Views arrive in alphabetical parameter order, not slot order, and the implementation
     * reorders them from its bindings array; for example, edtPhone comes from slot 3.
     */
    protected ActivitySupplyAccountRegisterStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edtPhone, ImageView ivBack, TextView tvAccountTip, TextView tvGetCode, TextView tvNextStep,
        TextView tvPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPhone = edtPhone;
        this.ivBack = ivBack;
        this.tvAccountTip = tvAccountTip;
        this.tvGetCode = tvGetCode;
        this.tvNextStep = tvNextStep;
        this.tvPolicy = tvPolicy;
    }

    @NonNull
    public static ActivitySupplyAccountRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyAccountRegisterStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view is returned unattached, ready
        // for setContentView or a manual addView.
        return (ActivitySupplyAccountRegisterStep1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_supply_account_register_step1, null, false, component);
    }

    @NonNull
    public static ActivitySupplyAccountRegisterStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyAccountRegisterStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivitySupplyAccountRegisterStep1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_supply_account_register_step1, root, attachToRoot, component);
    }

    /**
     * Reuses views already inflated from this layout instead of creating new ones.
     */
    public static ActivitySupplyAccountRegisterStep1Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySupplyAccountRegisterStep1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type assumes the view was inflated from this layout.
        return (ActivitySupplyAccountRegisterStep1Binding)bind(component, view, R.layout.activity_supply_account_register_step1);
    }
}
