/*
 * getDataBinder maps a resource layout id to a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view carries that layout's tag and
 * builds the matching binding. getLayoutId runs the other way, from tag to layout id, and
 * convertBrIdToString turns BR ids back into field names. The lookup tables, BR and the switch
 * cases must name the same four layouts and ten variables, or a layout falls through to null.
 */
package com.garnerix.ykq.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.mine.databinding.ActivityCardIdentyBindingImpl;
import com.garnerix.ykq.mine.databinding.ActivityForTestBindingImpl;
import com.garnerix.ykq.mine.databinding.ActivityHelpBindingImpl;
import com.garnerix.ykq.mine.databinding.ActivityMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their generated binding classes and hands the rest to the
 * dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because the lookup returns 0 for a layout it does not hold.
   */
  private static final int LAYOUT_ACTIVITYCARDIDENTY = 1;

  private static final int LAYOUT_ACTIVITYFORTEST = 2;

  private static final int LAYOUT_ACTIVITYHELP = 3;

  private static final int LAYOUT_ACTIVITYMINE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_identy, LAYOUT_ACTIVITYCARDIDENTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_test, LAYOUT_ACTIVITYFORTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARDIDENTY: {
          // Only the exact tag string is accepted; a root tagged for another layout throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/activity_card_identy_0".equals(tag)) {
            return new ActivityCardIdentyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_identy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORTEST: {
          if ("layout/activity_for_test_0".equals(tag)) {
            return new ActivityForTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Bindings over several root views: null or empty input gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case here, so a tagged known layout ends in null as well;
      // only a missing tag on the first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 9 give null, the SparseArray default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenritor.app.base.DataBinderMapperImpl());
    result.add(new com.fenritor.app.common.DataBinderMapperImpl());
    result.add(new com.exam.commonbiz.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Must stay in step with BR: each id maps to the name of the field that holds it.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // The same four tags that getDataBinder checks, each mapped back to its layout id.
      sKeys.put("layout/activity_card_identy_0", R.layout.activity_card_identy);
      sKeys.put("layout/activity_for_test_0", R.layout.activity_for_test);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
    }
  }
}
