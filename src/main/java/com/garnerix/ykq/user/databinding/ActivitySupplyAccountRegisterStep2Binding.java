/*
 * Declares the typed view holder for the second supply-account registration screen, holding
 * fourteen views: a back ImageView, five LinearLayouts, a male and a female RadioButton, and six
 * TextViews. The constructor stores each reference once in a public final field, and its
 * parameters are in alphabetical order. Instances come from the static inflate and bind methods.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which call inflateInternal or bind with R.layout.activity_supply_account_register_step2
 * and cast the result.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.user.R;

public abstract class ActivitySupplyAccountRegisterStep2Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAgreementEnd;
    @NonNull
    public final LinearLayout llAgreementStart;
    @NonNull
    public final LinearLayout llPost;
    @NonNull
    public final LinearLayout llProject;
    @NonNull
    public final LinearLayout llUploadPic;
    @NonNull
    public final RadioButton radioButtonFemale;
    @NonNull
    public final RadioButton radioButtonMale;
    @NonNull
    public final TextView tvAccountTip;
    @NonNull
    public final TextView tvAgreementEnd;
    @NonNull
    public final TextView tvAgreementStart;
    @NonNull
    public final TextView tvPost;
    @NonNull
    public final TextView tvProject;
    @NonNull
    public final TextView tvSubmit;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The view references are not checked for
     * null here, so whatever the caller passes is stored as is.
     */
    protected ActivitySupplyAccountRegisterStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, LinearLayout llAgreementEnd, LinearLayout llAgreementStart, LinearLayout llPost,
        LinearLayout llProject, LinearLayout llUploadPic, RadioButton radioButtonFemale,
        RadioButton radioButtonMale, TextView tvAccountTip, TextView tvAgreementEnd, TextView tvAgreementStart,
        TextView tvPost, TextView tvProject, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llAgreementEnd = llAgreementEnd;
        this.llAgreementStart = llAgreementStart;
        this.llPost = llPost;
        this.llProject = llProject;
        this.llUploadPic = llUploadPic;
        this.radioButtonFemale = radioButtonFemale;
        this.radioButtonMale = radioButtonMale;
        this.tvAccountTip = tvAccountTip;
        this.tvAgreementEnd = tvAgreementEnd;
        this.tvAgreementStart = tvAgreementStart;
        this.tvPost = tvPost;
        this.tvProject = tvProject;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ActivitySupplyAccountRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyAccountRegisterStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must attach the returned root.
        return (ActivitySupplyAccountRegisterStep2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_supply_account_register_step2, null, false, component);
    }

    @NonNull
    public static ActivitySupplyAccountRegisterStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Defers to the four-argument overload with the default component, so both public inflate
        // forms share one inflation path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyAccountRegisterStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivitySupplyAccountRegisterStep2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_supply_account_register_step2, root, attachToRoot, component);
    }

    /**
     * Attaches a binding to a view already inflated from this layout rather than inflating again.
     */
    public static ActivitySupplyAccountRegisterStep2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySupplyAccountRegisterStep2Binding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this
        // binding type.
        return (ActivitySupplyAccountRegisterStep2Binding)bind(component, view, R.layout.activity_supply_account_register_step2);
    }
}
