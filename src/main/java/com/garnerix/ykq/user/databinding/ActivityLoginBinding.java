/*
 * Abstract binding for the activity_login layout. It holds a final reference to each view with an
 * id in that layout, plus a bindable LoginActivity used as the click callback. Static inflate and
 * bind factories pass R.layout.activity_login to ViewDataBinding, which returns the concrete
 * subclass. ActivityLoginBindingImpl finds the views, fills the constructor and implements
 * setCallBack. Callers inflate or bind first, then set the callback, so that clicks on the
 * clear-name and option views reach the activity.
 */
package com.garnerix.ykq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.ui.LoginActivity;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the subclass's lookup array and is
   * marked NonNull, so the layout must contain every one of these ids.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final CheckBox checkPolicy;

  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final ImageView ivAuthCode;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout llAccountOld;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabNew;

  @NonNull
  public final LinearLayout llTabOld;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final RelativeLayout rlAuthCode;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvQxCheck;

  @NonNull
  public final TextView tvSupplyAccountRegister;

  @NonNull
  public final TextView tvTabTitleNew;

  @NonNull
  public final TextView tvTabTitleOld;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final TextView vertical;

  @NonNull
  public final View viewTabLineNew;

  @NonNull
  public final View viewTabLineOld;

  /**
   * Written only through setCallBack in the subclass. It is read by getCallBack and, at click
   * time, by the subclass's click dispatch, which skips the call when it is null.
   */
  @Bindable
  protected LoginActivity mCallBack;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks. The login
   * implementation passes 0. The view arguments must arrive in this parameter order, because each
   * one is stored in the field of the same name.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView changePassword, CheckBox checkPolicy, EditText etAuthCode,
      EditText etLoginName, EditText etLoginPwd, ImageView ivAuthCode, ImageView ivClearName,
      ImageView ivOption, LinearLayout llAccountOld, LinearLayout llTab, LinearLayout llTabNew,
      LinearLayout llTabOld, ImageView loginLogo, TextView resetPassword,
      RelativeLayout rlAuthCode, TextView tv1, TextView tv2, TextView tv3, TextView tvQxCheck,
      TextView tvSupplyAccountRegister, TextView tvTabTitleNew, TextView tvTabTitleOld,
      TextView tvYs, TextView vertical, View viewTabLineNew, View viewTabLineOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.changePassword = changePassword;
    this.checkPolicy = checkPolicy;
    this.etAuthCode = etAuthCode;
    this.etLoginName = etLoginName;
    this.etLoginPwd = etLoginPwd;
    this.ivAuthCode = ivAuthCode;
    this.ivClearName = ivClearName;
    this.ivOption = ivOption;
    this.llAccountOld = llAccountOld;
    this.llTab = llTab;
    this.llTabNew = llTabNew;
    this.llTabOld = llTabOld;
    this.loginLogo = loginLogo;
    this.resetPassword = resetPassword;
    this.rlAuthCode = rlAuthCode;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvQxCheck = tvQxCheck;
    this.tvSupplyAccountRegister = tvSupplyAccountRegister;
    this.tvTabTitleNew = tvTabTitleNew;
    this.tvTabTitleOld = tvTabTitleOld;
    this.tvYs = tvYs;
    this.vertical = vertical;
    this.viewTabLineNew = viewTabLineNew;
    this.viewTabLineOld = viewTabLineOld;
  }

  /**
   * The implementation stores the activity, sets a dirty flag and requests a rebind.
   */
  public abstract void setCallBack(@Nullable LoginActivity callBack);

  @Nullable
  public LoginActivity getCallBack() {
    return mCallBack;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
    // the app-wide binding component applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow the usual LayoutInflater rules: with attachToRoot false the new
    // view is not added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from activity_login instead of inflating a new one.
    // The cast holds only if the view really comes from that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
