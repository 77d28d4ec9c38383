/*
 * Maps this module's layout resource IDs to their data-binding classes. getDataBinder first turns
 * a resource ID into a local number from 1 to 8, then checks the root view's tag against the tag
 * expected for that layout before building the binding. getLayoutId does the reverse lookup, from
 * tag to resource ID. The tables must stay in step: each layout needs an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case and a tag in InnerLayoutIdLookup. collectDependencies
 * returns the mappers of three other modules.
 */
package com.fenritor.app.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.common.databinding.ActivityChangeHostBindingImpl;
import com.fenritor.app.common.databinding.ActivityH5TestBindingImpl;
import com.fenritor.app.common.databinding.ActivityImageViewBindingImpl;
import com.fenritor.app.common.databinding.ActivityQrcodeScanBindingImpl;
import com.fenritor.app.common.databinding.ActivityTestDemoBindingImpl;
import com.fenritor.app.common.databinding.ActivityX5WebViewBindingImpl;
import com.fenritor.app.common.databinding.IncludeLayoutActivityHeadBindingImpl;
import com.fenritor.app.common.databinding.IncludeLayoutTitlebarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCHANGEHOST = 1;

  private static final int LAYOUT_ACTIVITYH5TEST = 2;

  private static final int LAYOUT_ACTIVITYIMAGEVIEW = 3;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 4;

  private static final int LAYOUT_ACTIVITYTESTDEMO = 5;

  private static final int LAYOUT_ACTIVITYX5WEBVIEW = 6;

  private static final int LAYOUT_INCLUDELAYOUTACTIVITYHEAD = 7;

  private static final int LAYOUT_INCLUDELAYOUTTITLEBAR = 8;

  /**
   * The capacity of 8 matches the eight layouts. SparseIntArray.get returns 0 for a missing key,
   * which is why the local numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_host, LAYOUT_ACTIVITYCHANGEHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5_test, LAYOUT_ACTIVITYH5TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view, LAYOUT_ACTIVITYIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_demo, LAYOUT_ACTIVITYTESTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x5_web_view, LAYOUT_ACTIVITYX5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_activity_head, LAYOUT_INCLUDELAYOUTACTIVITYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_titlebar, LAYOUT_INCLUDELAYOUTTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout ID that is not in this module's table yields 0, so the method skips straight to
    // returning null.
    if(localizedLayoutId > 0) {
      // A root view without a tag is treated as an error and throws, rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEHOST: {
          // Only the exact "_0" tag is accepted. A tag such as "layout/activity_change_host_1"
          // reaches the throw below, and the message includes the tag that was received.
          if ("layout/activity_change_host_0".equals(tag)) {
            return new ActivityChangeHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5TEST: {
          if ("layout/activity_h5_test_0".equals(tag)) {
            return new ActivityH5TestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEW: {
          if ("layout/activity_image_view_0".equals(tag)) {
            return new ActivityImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCAN: {
          if ("layout/activity_qrcode_scan_0".equals(tag)) {
            return new ActivityQrcodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTDEMO: {
          if ("layout/activity_test_demo_0".equals(tag)) {
            return new ActivityTestDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYX5WEBVIEW: {
          if ("layout/activity_x5_web_view_0".equals(tag)) {
            return new ActivityX5WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_x5_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTACTIVITYHEAD: {
          if ("layout/include_layout_activity_head_0".equals(tag)) {
            return new IncludeLayoutActivityHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_activity_head is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTTITLEBAR: {
          if ("layout/include_layout_titlebar_0".equals(tag)) {
            return new IncludeLayoutTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_titlebar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for IDs missing from the lookup, because every case above either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so even a known layout ID ends at return null after the tag check.
      // This overload only ever returns null or throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses getDataBinder's tag check: "layout/activity_h5_test_0" gives
    // R.layout.activity_h5_test, while unknown tags give 0, as null does above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered, so SparseArray.get returns null for any other ID.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenritor.app.base.DataBinderMapperImpl());
    result.add(new com.exam.commonbiz.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built when sKeys is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the exact tag strings that getDataBinder checks. Adding a layout means updating
   * this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_change_host_0", R.layout.activity_change_host);
      sKeys.put("layout/activity_h5_test_0", R.layout.activity_h5_test);
      sKeys.put("layout/activity_image_view_0", R.layout.activity_image_view);
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_test_demo_0", R.layout.activity_test_demo);
      sKeys.put("layout/activity_x5_web_view_0", R.layout.activity_x5_web_view);
      sKeys.put("layout/include_layout_activity_head_0", R.layout.include_layout_activity_head);
      sKeys.put("layout/include_layout_titlebar_0", R.layout.include_layout_titlebar);
    }
  }
}
