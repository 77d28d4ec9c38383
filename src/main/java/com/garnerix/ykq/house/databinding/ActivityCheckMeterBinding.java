/*
 * Abstract data-binding class for the meter-check layout: it exposes each view with an id as a
 * final field, plus the included title bar as a nested binding. Its static factories either
 * inflate activity_check_meter or bind a view that already exists. The concrete subclass fills
 * every field through the protected constructor from the array of views found in the layout. The
 * deprecated overloads take an explicit binding component, while the others pass DataBindingUtil's
 * default, so both paths end in the same ViewDataBinding call.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBinding;
import com.garnerix.ykq.house.R;

/**
 * Each field is public, final and annotated NonNull, so it is assigned once in the constructor and
 * can be used without a null check.
 */
public abstract class ActivityCheckMeterBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtMeter;

  /**
   * Filled from the view with id edt_meter_2; the field name drops the underscore that the id has
   * before its digit, and edtMeter3 does the same with edt_meter_3.
   */
  @NonNull
  public final EditText edtMeter2;

  @NonNull
  public final EditText edtMeter3;

  @NonNull
  public final EditText edtRemark;

  /**
   * Not a view but the binding of the included title-bar layout; its views are reached through it,
   * and the subclass rebinds it together with this binding.
   */
  @NonNull
  public final IncludeLayoutTitlebarBinding headBar;

  @NonNull
  public final ImageView ivBiaojuPosun;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNotRuzhu;

  @NonNull
  public final LinearLayout llBackReason;

  @NonNull
  public final LinearLayout llBiaojuPosun;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDataOld;

  @NonNull
  public final LinearLayout llNotRuzhu;

  @NonNull
  public final LinearLayout llTakephoto;

  @NonNull
  public final LinearLayout llTakephoto2;

  @NonNull
  public final LinearLayout llTakephoto3;

  @NonNull
  public final LinearLayout llTakephoto4;

  @NonNull
  public final LinearLayout llWeiruzhuPosun;

  @NonNull
  public final LinearLayout llYezhuQuerenhan;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final RecyclerView recyclerview3;

  @NonNull
  public final RecyclerView recyclerview4;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBackReason;

  @NonNull
  public final TextView tvBeilv;

  @NonNull
  public final TextView tvBiaojuPosun;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHuanbiaoTip1;

  @NonNull
  public final TextView tvHuanbiaoTip2;

  @NonNull
  public final TextView tvHuanbiaoTip3;

  @NonNull
  public final TextView tvHuanbiaoTip4;

  @NonNull
  public final TextView tvHuanbiaoTip5;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvMeterId;

  @NonNull
  public final TextView tvNotRuzhu;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvUsed;

  /**
   * The subclass passes views in exactly this parameter order, casting each from its slot in the
   * found-view array. Many parameters share a type, so order alone decides which view lands in
   * which field.
   */
  protected ActivityCheckMeterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtMeter, EditText edtMeter2, EditText edtMeter3, EditText edtRemark,
      IncludeLayoutTitlebarBinding headBar, ImageView ivBiaojuPosun, ImageView ivIcon,
      ImageView ivNotRuzhu, LinearLayout llBackReason, LinearLayout llBiaojuPosun,
      LinearLayout llBottom, LinearLayout llDataOld, LinearLayout llNotRuzhu,
      LinearLayout llTakephoto, LinearLayout llTakephoto2, LinearLayout llTakephoto3,
      LinearLayout llTakephoto4, LinearLayout llWeiruzhuPosun, LinearLayout llYezhuQuerenhan,
      RecyclerView recyclerview, RecyclerView recyclerview2, RecyclerView recyclerview3,
      RecyclerView recyclerview4, NestedScrollView scrollView, TextView tvBackReason,
      TextView tvBeilv, TextView tvBiaojuPosun, TextView tvContent, TextView tvDanwei,
      TextView tvDate, TextView tvHuanbiaoTip1, TextView tvHuanbiaoTip2, TextView tvHuanbiaoTip3,
      TextView tvHuanbiaoTip4, TextView tvHuanbiaoTip5, TextView tvLabel1, TextView tvLabel2,
      TextView tvMeterId, TextView tvNotRuzhu, TextView tvSave, TextView tvSubmit, TextView tvTitle,
      TextView tvUp, TextView tvUsed) {
    // _localFieldCount tells the base class how many observable local fields to track; the
    // subclass passes 1, for the title-bar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMeter = edtMeter;
    this.edtMeter2 = edtMeter2;
    this.edtMeter3 = edtMeter3;
    this.edtRemark = edtRemark;
    this.headBar = headBar;
    this.ivBiaojuPosun = ivBiaojuPosun;
    this.ivIcon = ivIcon;
    this.ivNotRuzhu = ivNotRuzhu;
    this.llBackReason = llBackReason;
    this.llBiaojuPosun = llBiaojuPosun;
    this.llBottom = llBottom;
    this.llDataOld = llDataOld;
    this.llNotRuzhu = llNotRuzhu;
    this.llTakephoto = llTakephoto;
    this.llTakephoto2 = llTakephoto2;
    this.llTakephoto3 = llTakephoto3;
    this.llTakephoto4 = llTakephoto4;
    this.llWeiruzhuPosun = llWeiruzhuPosun;
    this.llYezhuQuerenhan = llYezhuQuerenhan;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.recyclerview3 = recyclerview3;
    this.recyclerview4 = recyclerview4;
    this.scrollView = scrollView;
    this.tvBackReason = tvBackReason;
    this.tvBeilv = tvBeilv;
    this.tvBiaojuPosun = tvBiaojuPosun;
    this.tvContent = tvContent;
    this.tvDanwei = tvDanwei;
    this.tvDate = tvDate;
    this.tvHuanbiaoTip1 = tvHuanbiaoTip1;
    this.tvHuanbiaoTip2 = tvHuanbiaoTip2;
    this.tvHuanbiaoTip3 = tvHuanbiaoTip3;
    this.tvHuanbiaoTip4 = tvHuanbiaoTip4;
    this.tvHuanbiaoTip5 = tvHuanbiaoTip5;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvMeterId = tvMeterId;
    this.tvNotRuzhu = tvNotRuzhu;
    this.tvSave = tvSave;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.tvUsed = tvUsed;
  }

  /**
   * Inflates the layout under the given parent, attaching it only when attachToRoot is true, and
   * uses the default binding component.
   */
  @NonNull
  public static ActivityCheckMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the layout by resource id and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ActivityCheckMeterBinding>inflateInternal(inflater, R.layout.activity_check_meter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not resolve the root's layout parameters against a
    // container, and nothing is attached, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityCheckMeterBinding>inflateInternal(inflater, R.layout.activity_check_meter, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from this layout instead of inflating a new
   * one.
   */
  public static ActivityCheckMeterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckMeterBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding; the layout id selects which generated binding is
    // made for the view, and the cast narrows it to this type.
    return (ActivityCheckMeterBinding)bind(component, view, R.layout.activity_check_meter);
  }
}
