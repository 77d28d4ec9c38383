/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views. The
 * data binding runtime passes in a layout resource id and a root view, and receives the matching
 * binding object. INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small local code that
 * selects a switch case. The root view's tag must then equal the tag string expected for that
 * layout. Two lazily loaded holder classes give the reverse lookups: tag string to layout id, and
 * BR field index to field name. collectDependencies lists the mappers of other modules so that
 * their layouts can be resolved as well.
 */
package com.garnerix.ykq.house;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.databinding.ActivityCheckMeterBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityCheckMeterTaskListBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityEditFunctionBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityEnergyMenuBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityHomeBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityInstrumentBillListBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityInstrumentDetailBindingImpl;
import com.garnerix.ykq.house.databinding.ActivityOftenUseFunctionBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentCheckteterCompleteBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentCheckteterTaskBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentHome2BindingImpl;
import com.garnerix.ykq.house.databinding.FragmentKaoqingBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentLayoutInstrumentBasicInfoBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentLayoutInstrumentCheckMeterRecordBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentLayoutKnowledgelibraryBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentLayoutOftenUseBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentLayoutXinchengnewsBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentMapBindingImpl;
import com.garnerix.ykq.house.databinding.FragmentMineBindingImpl;
import com.garnerix.ykq.house.databinding.IncludeLayoutEnergySearchBindingImpl;
import com.garnerix.ykq.house.databinding.ItemColumnBindingImpl;
import com.garnerix.ykq.house.databinding.ItemEditFunctionBindingImpl;
import com.garnerix.ykq.house.databinding.ItemEditManagementBindingImpl;
import com.garnerix.ykq.house.databinding.ItemEditRvBindingImpl;
import com.garnerix.ykq.house.databinding.ItemHomeChildBindingImpl;
import com.garnerix.ykq.house.databinding.ItemHomeRvBindingImpl;
import com.garnerix.ykq.house.databinding.ItemHomeTaskBindingImpl;
import com.garnerix.ykq.house.databinding.ItemHomeTaskRvBindingImpl;
import com.garnerix.ykq.house.databinding.ItemLayoutHomeOftenUseBindingImpl;
import com.garnerix.ykq.house.databinding.ItemLayoutHomeOftenUseEditBindingImpl;
import com.garnerix.ykq.house.databinding.ItemLayoutHomeOftenUseSearchBindingImpl;
import com.garnerix.ykq.house.databinding.ItemLayoutInstrumentbillLabelBindingImpl;
import com.garnerix.ykq.house.databinding.ItemaaaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same. All lookup tables are
 * static and are filled once, when the class or holder class is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 33 with no gaps. Zero is never used, because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats 0 as "not a
   * layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCHECKMETER = 1;

  private static final int LAYOUT_ACTIVITYCHECKMETERTASKLIST = 2;

  private static final int LAYOUT_ACTIVITYEDITFUNCTION = 3;

  private static final int LAYOUT_ACTIVITYENERGYMENU = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYINSTRUMENTBILLLIST = 6;

  private static final int LAYOUT_ACTIVITYINSTRUMENTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYOFTENUSEFUNCTION = 8;

  private static final int LAYOUT_FRAGMENTCHECKTETERCOMPLETE = 9;

  private static final int LAYOUT_FRAGMENTCHECKTETERTASK = 10;

  private static final int LAYOUT_FRAGMENTHOME2 = 11;

  private static final int LAYOUT_FRAGMENTKAOQING = 12;

  private static final int LAYOUT_FRAGMENTLAYOUTINSTRUMENTBASICINFO = 13;

  private static final int LAYOUT_FRAGMENTLAYOUTINSTRUMENTCHECKMETERRECORD = 14;

  private static final int LAYOUT_FRAGMENTLAYOUTKNOWLEDGELIBRARY = 15;

  private static final int LAYOUT_FRAGMENTLAYOUTOFTENUSE = 16;

  private static final int LAYOUT_FRAGMENTLAYOUTXINCHENGNEWS = 17;

  private static final int LAYOUT_FRAGMENTMAP = 18;

  private static final int LAYOUT_FRAGMENTMINE = 19;

  private static final int LAYOUT_INCLUDELAYOUTENERGYSEARCH = 20;

  private static final int LAYOUT_ITEMCOLUMN = 21;

  private static final int LAYOUT_ITEMEDITFUNCTION = 22;

  private static final int LAYOUT_ITEMEDITMANAGEMENT = 23;

  private static final int LAYOUT_ITEMEDITRV = 24;

  private static final int LAYOUT_ITEMHOMECHILD = 25;

  private static final int LAYOUT_ITEMHOMERV = 26;

  private static final int LAYOUT_ITEMHOMETASK = 27;

  private static final int LAYOUT_ITEMHOMETASKRV = 28;

  private static final int LAYOUT_ITEMLAYOUTHOMEOFTENUSE = 29;

  private static final int LAYOUT_ITEMLAYOUTHOMEOFTENUSEEDIT = 30;

  private static final int LAYOUT_ITEMLAYOUTHOMEOFTENUSESEARCH = 31;

  private static final int LAYOUT_ITEMLAYOUTINSTRUMENTBILLLABEL = 32;

  /**
   * Highest local code, equal to the number of layouts. That is why both lookup tables are sized
   * 33.
   */
  private static final int LAYOUT_ITEMAAA = 33;

  /**
   * Keyed by the R.layout resource id, whose value comes from the generated R class. The value is
   * one of the LAYOUT_* codes. Each layout appears once here and once in InnerLayoutIdLookup, and
   * the two tables must stay in step.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one resource with its own code. A layout that is added to the switch but left
    // out here is never reached, since the lookup would return 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_meter, LAYOUT_ACTIVITYCHECKMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_meter_task_list, LAYOUT_ACTIVITYCHECKMETERTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_function, LAYOUT_ACTIVITYEDITFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_menu, LAYOUT_ACTIVITYENERGYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instrument_bill_list, LAYOUT_ACTIVITYINSTRUMENTBILLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instrument_detail, LAYOUT_ACTIVITYINSTRUMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_often_use_function, LAYOUT_ACTIVITYOFTENUSEFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkteter_complete, LAYOUT_FRAGMENTCHECKTETERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkteter_task, LAYOUT_FRAGMENTCHECKTETERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kaoqing, LAYOUT_FRAGMENTKAOQING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_instrument_basic_info, LAYOUT_FRAGMENTLAYOUTINSTRUMENTBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_instrument_check_meter_record, LAYOUT_FRAGMENTLAYOUTINSTRUMENTCHECKMETERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_knowledgelibrary, LAYOUT_FRAGMENTLAYOUTKNOWLEDGELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_often_use, LAYOUT_FRAGMENTLAYOUTOFTENUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_xinchengnews, LAYOUT_FRAGMENTLAYOUTXINCHENGNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_energy_search, LAYOUT_INCLUDELAYOUTENERGYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_column, LAYOUT_ITEMCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_function, LAYOUT_ITEMEDITFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_management, LAYOUT_ITEMEDITMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_rv, LAYOUT_ITEMEDITRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_child, LAYOUT_ITEMHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_rv, LAYOUT_ITEMHOMERV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_task, LAYOUT_ITEMHOMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_task_rv, LAYOUT_ITEMHOMETASKRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_home_often_use, LAYOUT_ITEMLAYOUTHOMEOFTENUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_home_often_use_edit, LAYOUT_ITEMLAYOUTHOMEOFTENUSEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_home_often_use_search, LAYOUT_ITEMLAYOUTHOMEOFTENUSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_instrumentbill_label, LAYOUT_ITEMLAYOUTINSTRUMENTBILLLABEL);
    // Last of the 33 entries. A layout that is added here needs a new LAYOUT_* constant, a switch
    // case, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemaaa, LAYOUT_ITEMAAA);
  }

  /**
   * Builds the binding for a single-root layout. The resource id picks a case, and the view's tag
   * confirms that the view was inflated from that layout. For example, R.layout.item_column maps
   * to 21, and a tag of "layout/item_column_0" yields an ItemColumnBindingImpl. An id from another
   * module returns null, so the caller can try the next mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the app-wide resource id into the dense 1–33 code. Unknown ids come back as 0
    // rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids known to this module get past here. The tag is not read at all for other ids, so
    // views from other modules are never rejected by this mapper.
    if(localizedLayoutId > 0) {
      // The layout's tag string is what ties an inflated root view to the layout it came from.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. This fails with
      // a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. Control falls out of the switch only
      // when the code matches no case, which cannot happen for values the table stores.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the exact tag, construct the binding on a match,
        // and otherwise throw with the tag that was received.
        case  LAYOUT_ACTIVITYCHECKMETER: {
          // The literal is compared with equals on the constant, so a tag that is not a String
          // simply fails the match. It does not cause a ClassCastException.
          if("layout/activity_check_meter_0".equals(tag)) {
            return new ActivityCheckMeterBindingImpl(component, view);
          }
          // A tag that belongs to a different layout, or a variant suffix other than _0, lands
          // here. The message includes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_check_meter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMETERTASKLIST: {
          if("layout/activity_check_meter_task_list_0".equals(tag)) {
            return new ActivityCheckMeterTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_meter_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITFUNCTION: {
          if("layout/activity_edit_function_0".equals(tag)) {
            return new ActivityEditFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENERGYMENU: {
          if("layout/activity_energy_menu_0".equals(tag)) {
            return new ActivityEnergyMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_energy_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUMENTBILLLIST: {
          if("layout/activity_instrument_bill_list_0".equals(tag)) {
            return new ActivityInstrumentBillListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instrument_bill_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUMENTDETAIL: {
          if("layout/activity_instrument_detail_0".equals(tag)) {
            return new ActivityInstrumentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instrument_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFTENUSEFUNCTION: {
          if("layout/activity_often_use_function_0".equals(tag)) {
            return new ActivityOftenUseFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_often_use_function is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKTETERCOMPLETE: {
          if("layout/fragment_checkteter_complete_0".equals(tag)) {
            return new FragmentCheckteterCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkteter_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKTETERTASK: {
          if("layout/fragment_checkteter_task_0".equals(tag)) {
            return new FragmentCheckteterTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkteter_task is invalid. Received: " + tag);
        }
        // The layout name itself ends in _2, so its tag ends in _2_0. Only the final _0 is the
        // suffix that every tag in this file carries.
        case  LAYOUT_FRAGMENTHOME2: {
          if("layout/fragment_home_2_0".equals(tag)) {
            return new FragmentHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAOQING: {
          if("layout/fragment_kaoqing_0".equals(tag)) {
            return new FragmentKaoqingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kaoqing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTINSTRUMENTBASICINFO: {
          if("layout/fragment_layout_instrument_basic_info_0".equals(tag)) {
            return new FragmentLayoutInstrumentBasicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_instrument_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTINSTRUMENTCHECKMETERRECORD: {
          if("layout/fragment_layout_instrument_check_meter_record_0".equals(tag)) {
            return new FragmentLayoutInstrumentCheckMeterRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_instrument_check_meter_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTKNOWLEDGELIBRARY: {
          if("layout/fragment_layout_knowledgelibrary_0".equals(tag)) {
            return new FragmentLayoutKnowledgelibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_knowledgelibrary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTOFTENUSE: {
          if("layout/fragment_layout_often_use_0".equals(tag)) {
            return new FragmentLayoutOftenUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_often_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTXINCHENGNEWS: {
          if("layout/fragment_layout_xinchengnews_0".equals(tag)) {
            return new FragmentLayoutXinchengnewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_xinchengnews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTENERGYSEARCH: {
          if("layout/include_layout_energy_search_0".equals(tag)) {
            return new IncludeLayoutEnergySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_energy_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLUMN: {
          if("layout/item_column_0".equals(tag)) {
            return new ItemColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITFUNCTION: {
          if("layout/item_edit_function_0".equals(tag)) {
            return new ItemEditFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITMANAGEMENT: {
          if("layout/item_edit_management_0".equals(tag)) {
            return new ItemEditManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITRV: {
          if("layout/item_edit_rv_0".equals(tag)) {
            return new ItemEditRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECHILD: {
          if("layout/item_home_child_0".equals(tag)) {
            return new ItemHomeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERV: {
          if("layout/item_home_rv_0".equals(tag)) {
            return new ItemHomeRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETASK: {
          if("layout/item_home_task_0".equals(tag)) {
            return new ItemHomeTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETASKRV: {
          if("layout/item_home_task_rv_0".equals(tag)) {
            return new ItemHomeTaskRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_task_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTHOMEOFTENUSE: {
          if("layout/item_layout_home_often_use_0".equals(tag)) {
            return new ItemLayoutHomeOftenUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_home_often_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTHOMEOFTENUSEEDIT: {
          if("layout/item_layout_home_often_use_edit_0".equals(tag)) {
            return new ItemLayoutHomeOftenUseEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_home_often_use_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTHOMEOFTENUSESEARCH: {
          if("layout/item_layout_home_often_use_search_0".equals(tag)) {
            return new ItemLayoutHomeOftenUseSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_home_often_use_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTINSTRUMENTBILLLABEL: {
          if("layout/item_layout_instrumentbill_label_0".equals(tag)) {
            return new ItemLayoutInstrumentbillLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_instrumentbill_label is invalid. Received: " + tag);
        }
        // Last case. Its tag follows the same rule of layout name plus _0.
        case  LAYOUT_ITEMAAA: {
          if("layout/itemaaa_0".equals(tag)) {
            return new ItemaaaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemaaa is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller that
    // this mapper does not own the layout.
    return null;
  }

  /**
   * Multi-root overload, used when a layout inflates to several top-level views. It only checks
   * that the first view of a known layout carries a tag. No layout is constructed in this form, so
   * it returns null once that check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException or a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same dense-code lookup as the single-view overload. Zero again means the id is not one of
    // this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a known layout with a tagged first view and an unknown layout end here with null.
    return null;
  }

  /**
   * Reverse of the tag check. It returns the R.layout id for a tag string, or 0 for null or
   * unknown tags. For example, "layout/item_home_rv_0" gives R.layout.item_home_rv.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap.get(null) would look up the null key rather than fail, and 0
    // is the agreed "not found" value.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here triggers its static initializer, so the map is
    // built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name for a BR index, such as 8 to "task". SparseArray.get returns null for
   * any index outside 0–9, and that null is passed straight through.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Accessing InnerBrLookup here loads the ten names on first use.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers whose layouts this module depends on, so that the runtime can search them
   * when this mapper returns null. A fresh list with new mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base adapters mapper comes first, followed by the mappers of the other modules,
    // in a fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each remaining entry is the mapper class of another module's package, referenced by its
    // fully qualified name to avoid clashing with this class's simple name.
    result.add(new com.fenritor.app.base.DataBinderMapperImpl());
    result.add(new com.fenritor.app.common.DataBinderMapperImpl());
    result.add(new com.exam.commonbiz.DataBinderMapperImpl());
    result.add(new com.garnerix.ykq.mine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for BR names. Its table is filled only the first time convertBrIdToString touches
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 covers indices 0 to 9 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Index 0 is "_all", and the named bindable fields follow in alphabetical order from index
      // 1.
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

  /**
   * Holder class for the tag-to-layout map. It is loaded the first time getLayoutId reads it, not
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 33 mirrors INTERNAL_LAYOUT_ID_LOOKUP, one entry per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must be the exact tag string that the matching switch case in getDataBinder
      // compares against. Otherwise getLayoutId and getDataBinder would disagree about which tag a
      // layout carries.
      sKeys.put("layout/activity_check_meter_0", R.layout.activity_check_meter);
      sKeys.put("layout/activity_check_meter_task_list_0", R.layout.activity_check_meter_task_list);
      sKeys.put("layout/activity_edit_function_0", R.layout.activity_edit_function);
      sKeys.put("layout/activity_energy_menu_0", R.layout.activity_energy_menu);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_instrument_bill_list_0", R.layout.activity_instrument_bill_list);
      sKeys.put("layout/activity_instrument_detail_0", R.layout.activity_instrument_detail);
      sKeys.put("layout/activity_often_use_function_0", R.layout.activity_often_use_function);
      sKeys.put("layout/fragment_checkteter_complete_0", R.layout.fragment_checkteter_complete);
      sKeys.put("layout/fragment_checkteter_task_0", R.layout.fragment_checkteter_task);
      sKeys.put("layout/fragment_home_2_0", R.layout.fragment_home_2);
      sKeys.put("layout/fragment_kaoqing_0", R.layout.fragment_kaoqing);
      sKeys.put("layout/fragment_layout_instrument_basic_info_0", R.layout.fragment_layout_instrument_basic_info);
      sKeys.put("layout/fragment_layout_instrument_check_meter_record_0", R.layout.fragment_layout_instrument_check_meter_record);
      sKeys.put("layout/fragment_layout_knowledgelibrary_0", R.layout.fragment_layout_knowledgelibrary);
      sKeys.put("layout/fragment_layout_often_use_0", R.layout.fragment_layout_often_use);
      sKeys.put("layout/fragment_layout_xinchengnews_0", R.layout.fragment_layout_xinchengnews);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/include_layout_energy_search_0", R.layout.include_layout_energy_search);
      sKeys.put("layout/item_column_0", R.layout.item_column);
      sKeys.put("layout/item_edit_function_0", R.layout.item_edit_function);
      sKeys.put("layout/item_edit_management_0", R.layout.item_edit_management);
      sKeys.put("layout/item_edit_rv_0", R.layout.item_edit_rv);
      sKeys.put("layout/item_home_child_0", R.layout.item_home_child);
      sKeys.put("layout/item_home_rv_0", R.layout.item_home_rv);
      sKeys.put("layout/item_home_task_0", R.layout.item_home_task);
      sKeys.put("layout/item_home_task_rv_0", R.layout.item_home_task_rv);
      sKeys.put("layout/item_layout_home_often_use_0", R.layout.item_layout_home_often_use);
      sKeys.put("layout/item_layout_home_often_use_edit_0", R.layout.item_layout_home_often_use_edit);
      sKeys.put("layout/item_layout_home_often_use_search_0", R.layout.item_layout_home_often_use_search);
      sKeys.put("layout/item_layout_instrumentbill_label_0", R.layout.item_layout_instrumentbill_label);
      // Final entry. After the static block runs, the map is only read, never written.
      sKeys.put("layout/itemaaa_0", R.layout.itemaaa);
    }
  }
}
