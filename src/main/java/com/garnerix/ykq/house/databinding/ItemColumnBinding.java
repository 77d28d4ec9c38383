/*
 * Abstract binding for one column list item. It holds the root layout, an icon and a bottom
 * divider as public final fields. The @Bindable ColumnModel field is read through getColumn and
 * written only by the subclass's setColumn. The inflate overloads all go through
 * ViewDataBinding.inflateInternal with R.layout.item_column. The bind overloads go through
 * ViewDataBinding.bind, using DataBindingUtil's default component when none is passed.
 */
package com.garnerix.ykq.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.library.uc.user.model.ColumnModel;
import com.garnerix.ykq.house.R;

public abstract class ItemColumnBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout columnRv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineBottom;

  /**
   * Null until setColumn runs. getColumn returns whatever was last set, including null.
   */
  @Bindable
  protected ColumnModel mColumn;

  /**
   * The concrete subclass passes the views it found, in this order.
   */
  protected ItemColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout columnRv, ImageView ivIcon, View lineBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnRv = columnRv;
    this.ivIcon = ivIcon;
    this.lineBottom = lineBottom;
  }

  /**
   * Implementations must store the model and schedule a rebind so the item's text follows it.
   */
  public abstract void setColumn(@Nullable ColumnModel column);

  @Nullable
  public ColumnModel getColumn() {
    return mColumn;
  }

  @NonNull
  public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item view is added to root. In a RecyclerView adapter false is
    // the usual choice, since the list attaches items itself.
    return ViewDataBinding.<ItemColumnBinding>inflateInternal(inflater, R.layout.item_column, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemColumnBinding>inflateInternal(inflater, R.layout.item_column, null, false, component);
  }

  public static ItemColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_column. A view from another layout makes this
    // throw.
    return (ItemColumnBinding)bind(component, view, R.layout.item_column);
  }
}
