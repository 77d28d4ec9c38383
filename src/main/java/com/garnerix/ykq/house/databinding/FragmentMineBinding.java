/*
 * Declares the view references and the two bindable variables of the mine layout, plus the static
 * entry points that build a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_mine, and bind wraps a view that is already inflated. Each uses
 * DataBindingUtil's default component unless a component is passed. setFragment and setInformation
 * are abstract, so a concrete subclass decides how a new value is stored and rebound, while
 * getFragment and getInformation only read mFragment and mInformation back. The view fields are
 * final and assigned once, so holders can keep them for the binding's lifetime.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.library.uc.user.model.InformationModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.fragment.MineFragment;
import com.garnerix.ykq.radar.RadarView;

/**
 * Binding for fragment_mine. The mine tab: the user, the radar chart, the column list and the settings entries.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Each view reference below is public and final, set once by the constructor and never
   * reassigned.
   */
  @NonNull
  public final RecyclerView columnRv;

  @NonNull
  public final CardView housekeeperRl;

  @NonNull
  public final TextView housekeeperTv;

  @NonNull
  public final LinearLayout llRadarView;

  @NonNull
  public final CardView questionRl;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final LinearLayout setUpLl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZh;

  @NonNull
  public final ImageView userPic;

  @NonNull
  public final TextView version;

  @NonNull
  public final LinearLayout versionsLl;

  @Bindable
  protected MineFragment mFragment;

  @Bindable
  protected InformationModel mInformation;

  /**
   * The views must arrive in exactly this parameter order, since the subclass passes them by
   * position. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView columnRv, CardView housekeeperRl, TextView housekeeperTv,
      LinearLayout llRadarView, CardView questionRl, TextView questionTv, RadarView radarView,
      RelativeLayout rlPreview, LinearLayout setUpLl, TextView tvName, TextView tvZh,
      ImageView userPic, TextView version, LinearLayout versionsLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnRv = columnRv;
    this.housekeeperRl = housekeeperRl;
    this.housekeeperTv = housekeeperTv;
    this.llRadarView = llRadarView;
    this.questionRl = questionRl;
    this.questionTv = questionTv;
    this.radarView = radarView;
    this.rlPreview = rlPreview;
    this.setUpLl = setUpLl;
    this.tvName = tvName;
    this.tvZh = tvZh;
    this.userPic = userPic;
    this.version = version;
    this.versionsLl = versionsLl;
  }

  public abstract void setFragment(@Nullable MineFragment fragment);

  @Nullable
  public MineFragment getFragment() {
    return mFragment;
  }

  public abstract void setInformation(@Nullable InformationModel information);

  @Nullable
  public InformationModel getInformation() {
    return mInformation;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated layout its params. When attachToRoot is true, the view is also added
    // to root.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root view with no parent, so the caller must add it to a container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Only pass a view inflated from fragment_mine, because the result is cast to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
