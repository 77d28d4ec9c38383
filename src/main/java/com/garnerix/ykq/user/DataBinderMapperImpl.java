/*
 * Resolves this module's seven layouts to their binding classes. getDataBinder turns the platform
 * layout id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and
 * builds the matching Impl. getLayoutId and convertBrIdToString answer the reverse lookups from
 * the two nested tables. collectDependencies lists the mappers of the libraries whose layouts this
 * module doesn't own.
 */
package com.garnerix.ykq.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.user.databinding.ActivityLoginBindingImpl;
import com.garnerix.ykq.user.databinding.ActivityPrivacyBindingImpl;
import com.garnerix.ykq.user.databinding.ActivitySelectCityBindingImpl;
import com.garnerix.ykq.user.databinding.ActivitySelectPostBindingImpl;
import com.garnerix.ykq.user.databinding.ActivitySelectProjectBindingImpl;
import com.garnerix.ykq.user.databinding.ActivitySupplyAccountRegisterStep1BindingImpl;
import com.garnerix.ykq.user.databinding.ActivitySupplyAccountRegisterStep2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their generated binding classes and hands the rest to the
 * dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the layout isn't this module's.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYPRIVACY = 2;

  private static final int LAYOUT_ACTIVITYSELECTCITY = 3;

  private static final int LAYOUT_ACTIVITYSELECTPOST = 4;

  private static final int LAYOUT_ACTIVITYSELECTPROJECT = 5;

  private static final int LAYOUT_ACTIVITYSUPPLYACCOUNTREGISTERSTEP1 = 6;

  private static final int LAYOUT_ACTIVITYSUPPLYACCOUNTREGISTERSTEP2 = 7;

  /**
   * Capacity 7, one entry per local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_post, LAYOUT_ACTIVITYSELECTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_project, LAYOUT_ACTIVITYSELECTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_account_register_step1, LAYOUT_ACTIVITYSUPPLYACCOUNTREGISTERSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_account_register_step2, LAYOUT_ACTIVITYSUPPLYACCOUNTREGISTERSTEP2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table gives 0, skips the whole block and returns null, telling the
    // caller this mapper has no binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout file and its variant, e.g. "layout/activity_login_0"; a
      // view with no tag can't be matched and throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // Each case accepts only its own tag: a view inflated from activity_login but tagged
          // otherwise throws IllegalArgumentException carrying the tag it got, instead of getting
          // the wrong binding.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITY: {
          // Example: R.layout.activity_select_city looks up to 3, lands in this case, and with the
          // tag "layout/activity_select_city_0" builds ActivitySelectCityBindingImpl.
          if ("layout/activity_select_city_0".equals(tag)) {
            return new ActivitySelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPOST: {
          if ("layout/activity_select_post_0".equals(tag)) {
            return new ActivitySelectPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPROJECT: {
          if ("layout/activity_select_project_0".equals(tag)) {
            return new ActivitySelectProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLYACCOUNTREGISTERSTEP1: {
          if ("layout/activity_supply_account_register_step1_0".equals(tag)) {
            return new ActivitySupplyAccountRegisterStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_account_register_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLYACCOUNTREGISTERSTEP2: {
          if ("layout/activity_supply_account_register_step2_0".equals(tag)) {
            return new ActivitySupplyAccountRegisterStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_account_register_step2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form serves layouts with several root views; null or empty input returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and it must be present even though no case follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the seven layouts has several roots, so every call that passes the tag check falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of getDataBinder's tag check: a tag such as "layout/activity_privacy_0" yields
    // R.layout.activity_privacy, while null or an unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four dependency mappers added below, which are returned in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenritor.app.base.DataBinderMapperImpl());
    result.add(new com.fenritor.app.common.DataBinderMapperImpl());
    result.add(new com.exam.commonbiz.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds the same id-to-name pairs as BR, ten entries from _all at 0 to time at 9, so the two
     * must change together.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "callBack");
      sKeys.put(3, "column");
      sKeys.put(4, "floor");
      sKeys.put(5, "fragment");
      sKeys.put(6, "information");
      sKeys.put(7, "managements");
      sKeys.put(8, "task");
      sKeys.put(9, "time");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The key is the root tag string and the value the platform layout id, covering the same seven
     * layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_select_city_0", R.layout.activity_select_city);
      sKeys.put("layout/activity_select_post_0", R.layout.activity_select_post);
      sKeys.put("layout/activity_select_project_0", R.layout.activity_select_project);
      sKeys.put("layout/activity_supply_account_register_step1_0", R.layout.activity_supply_account_register_step1);
      sKeys.put("layout/activity_supply_account_register_step2_0", R.layout.activity_supply_account_register_step2);
    }
  }
}
