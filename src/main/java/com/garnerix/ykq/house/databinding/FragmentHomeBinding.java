/*
 * Gives typed access to the thirty-one views of the fragment_home layout. They are six
 * RelativeLayouts, four CardViews, three RecyclerViews, three ProgressBars, two LinearLayouts, an
 * ImageView and twelve TextViews. Its static inflate and bind methods pass that layout id to
 * ViewDataBinding. That creates the concrete binding, whose constructor hands each view in once to
 * a final field.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.ykq.house.R;

/**
 * Binding for fragment_home. The former home page, used only by HomeFragment.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bksqRl;

  /**
   * cv1 to cv3 each have a matching set with the same suffix: nameN, valueN, descN and pbN. The
   * binding does not group them, so code filling the second card has to use the fields ending in
   * 2.
   */
  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cv3;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final RecyclerView homeFunctionRv;

  @NonNull
  public final RecyclerView homeManagementRv;

  @NonNull
  public final TextView homeOrgTv;

  @NonNull
  public final TextView homeUserNameTv;

  @NonNull
  public final RelativeLayout kqrlRl;

  @NonNull
  public final LinearLayout llCardDetail;

  @NonNull
  public final LinearLayout llZanwu;

  @NonNull
  public final ImageView msgNumberIv;

  @NonNull
  public final TextView msgNumberTv;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  /**
   * The binding sets no range or value on the ProgressBar fields.
   */
  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb2;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final RelativeLayout sjsqRl;

  @NonNull
  public final RelativeLayout spzxRl;

  @NonNull
  public final RecyclerView taskRv;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final RelativeLayout wcsqRl;

  @NonNull
  public final RelativeLayout xjsqRl;

  /**
   * Takes all thirty-one views in field name order, which is neither layout nor slot order. A
   * subclass must pass each slot at the matching position. Two views of the same type in swapped
   * positions would still compile but bind the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bksqRl, CardView cv1, CardView cv2, CardView cv3, CardView cvBanner,
      TextView desc1, TextView desc2, TextView desc3, RecyclerView homeFunctionRv,
      RecyclerView homeManagementRv, TextView homeOrgTv, TextView homeUserNameTv,
      RelativeLayout kqrlRl, LinearLayout llCardDetail, LinearLayout llZanwu, ImageView msgNumberIv,
      TextView msgNumberTv, TextView name1, TextView name2, TextView name3, ProgressBar pb1,
      ProgressBar pb2, ProgressBar pb3, RelativeLayout sjsqRl, RelativeLayout spzxRl,
      RecyclerView taskRv, TextView value1, TextView value2, TextView value3, RelativeLayout wcsqRl,
      RelativeLayout xjsqRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bksqRl = bksqRl;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.cvBanner = cvBanner;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.homeFunctionRv = homeFunctionRv;
    this.homeManagementRv = homeManagementRv;
    this.homeOrgTv = homeOrgTv;
    this.homeUserNameTv = homeUserNameTv;
    this.kqrlRl = kqrlRl;
    this.llCardDetail = llCardDetail;
    this.llZanwu = llZanwu;
    this.msgNumberIv = msgNumberIv;
    this.msgNumberTv = msgNumberTv;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pb3 = pb3;
    this.sjsqRl = sjsqRl;
    this.spzxRl = spzxRl;
    this.taskRv = taskRv;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.wcsqRl = wcsqRl;
    this.xjsqRl = xjsqRl;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false only borrows root's layout params. The
    // binding returned wraps the layout's top view either way.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the top view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of an inflated fragment_home layout. The cast assumes that layout
    // id yields this binding type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
