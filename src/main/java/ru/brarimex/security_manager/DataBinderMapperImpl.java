/*
 * Connects layout resources to the binding classes that wrap their views. getDataBinder turns a
 * layout resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then reads the
 * root view's tag to choose which binding class to build, since one layout can have a variant per
 * screen configuration. getLayoutId runs the other way, from a tag string back to the resource id,
 * and convertBrIdToString turns the numbers declared in BR into property names. All lookup tables
 * are static and filled once in static initializers, so no call order is needed beyond class
 * loading.
 */
package ru.brarimex.security_manager;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.brarimex.security_manager.databinding.ActivityAnprBindingImpl;
import ru.brarimex.security_manager.databinding.ActivityAnprBindingSw600dpImpl;
import ru.brarimex.security_manager.databinding.ActivityPhotoBindingImpl;
import ru.brarimex.security_manager.databinding.FragmentAlcotesterBindingImpl;
import ru.brarimex.security_manager.databinding.FragmentCheckpointBindingImpl;
import ru.brarimex.security_manager.databinding.FragmentEventBindingImpl;
import ru.brarimex.security_manager.databinding.FragmentHistoryBindingImpl;
import ru.brarimex.security_manager.databinding.FragmentRoundBindingImpl;
import ru.brarimex.security_manager.databinding.FragmentStoreBindingImpl;
import ru.brarimex.security_manager.databinding.ItemCheckpointBindingImpl;
import ru.brarimex.security_manager.databinding.ItemEventBindingImpl;
import ru.brarimex.security_manager.databinding.ItemHistoryBindingImpl;
import ru.brarimex.security_manager.databinding.ItemPermanentPassBindingImpl;
import ru.brarimex.security_manager.databinding.ItemRoundBindingImpl;
import ru.brarimex.security_manager.databinding.ItemStoreBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as a layout it does not know, so none of these codes
   * may be 0 or negative.
   */
  private static final int LAYOUT_ACTIVITYANPR = 1;

  private static final int LAYOUT_ACTIVITYPHOTO = 2;

  private static final int LAYOUT_FRAGMENTALCOTESTER = 3;

  private static final int LAYOUT_FRAGMENTCHECKPOINT = 4;

  private static final int LAYOUT_FRAGMENTEVENT = 5;

  private static final int LAYOUT_FRAGMENTHISTORY = 6;

  private static final int LAYOUT_FRAGMENTROUND = 7;

  private static final int LAYOUT_FRAGMENTSTORE = 8;

  private static final int LAYOUT_ITEMCHECKPOINT = 9;

  private static final int LAYOUT_ITEMEVENT = 10;

  private static final int LAYOUT_ITEMHISTORY = 11;

  private static final int LAYOUT_ITEMPERMANENTPASS = 12;

  private static final int LAYOUT_ITEMROUND = 13;

  private static final int LAYOUT_ITEMSTORE = 14;

  /**
   * The 14 passed here is only an initial capacity matching the number of puts below; further
   * entries still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each resource id is keyed to one local code, and the switch in getDataBinder needs a case
    // for every code stored here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anpr, LAYOUT_ACTIVITYANPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alcotester, LAYOUT_FRAGMENTALCOTESTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkpoint, LAYOUT_FRAGMENTCHECKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_round, LAYOUT_FRAGMENTROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkpoint, LAYOUT_ITEMCHECKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permanent_pass, LAYOUT_ITEMPERMANENTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_round, LAYOUT_ITEMROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store, LAYOUT_ITEMSTORE);
  }

  /**
   * Builds the binding for a single inflated root view: returns null when layoutId is not
   * registered, and throws when the layout is known but the view has no tag or its tag names a
   * variant with no binding class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id comes back as 0, which skips the whole block and reaches the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies which layout file variant was inflated, so a known layout without one
      // cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Two variants share this layout: a tag of "layout-sw600dp/activity_anpr_0" fails the
        // first equals and builds ActivityAnprBindingSw600dpImpl, while "layout/activity_anpr_0"
        // builds ActivityAnprBindingImpl.
        case  LAYOUT_ACTIVITYANPR: {
          // equals is called on the literal, so a tag of any type compares without a cast; a
          // non-String tag fails every match and reaches the exception.
          if ("layout/activity_anpr_0".equals(tag)) {
            return new ActivityAnprBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_anpr_0".equals(tag)) {
            return new ActivityAnprBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anpr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTO: {
          if ("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALCOTESTER: {
          // Only the sw600dp variant of this layout is accepted; a tag such as
          // "layout/fragment_alcotester_0" reaches the exception below.
          if ("layout-sw600dp/fragment_alcotester_0".equals(tag)) {
            return new FragmentAlcotesterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alcotester is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKPOINT: {
          if ("layout/fragment_checkpoint_0".equals(tag)) {
            return new FragmentCheckpointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkpoint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENT: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new FragmentEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUND: {
          if ("layout/fragment_round_0".equals(tag)) {
            return new FragmentRoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_round is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKPOINT: {
          if ("layout/item_checkpoint_0".equals(tag)) {
            return new ItemCheckpointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkpoint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMANENTPASS: {
          if ("layout/item_permanent_pass_0".equals(tag)) {
            return new ItemPermanentPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permanent_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUND: {
          if ("layout/item_round_0".equals(tag)) {
            return new ItemRoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_round is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORE: {
          if ("layout/item_store_0".equals(tag)) {
            return new ItemStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which guards the views[0] read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first view has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Resolves a tag such as "layout/item_store_0" back to R.layout.item_store, returning 0 when the
   * tag is null or not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry; both activity_anpr tags map to the same
    // resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a BR number, for example 3 gives "checkpoint", or
   * null for a number with no entry, as SparseArray.get does.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers to consult alongside this one; each call returns a new list holding a
   * fresh instance of the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Initialized only when convertBrIdToString first touches it, this table mirrors BR: each key
   * equals a BR field value and each name matches that field, so both must change together.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "carRegister");
      sKeys.put(3, "checkpoint");
      sKeys.put(4, "event");
      sKeys.put(5, "loginResource");
      sKeys.put(6, "permanentPass");
      sKeys.put(7, "resource");
      sKeys.put(8, "retryCallback");
      sKeys.put(9, "round");
      sKeys.put(10, "roundResult");
      sKeys.put(11, "roundTemplate");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: every tag accepted there appears here as a key,
   * mapped to its layout's resource id, and the initial capacity of 15 matches the number of
   * entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_anpr_0", R.layout.activity_anpr);
      sKeys.put("layout-sw600dp/activity_anpr_0", R.layout.activity_anpr);
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout-sw600dp/fragment_alcotester_0", R.layout.fragment_alcotester);
      sKeys.put("layout/fragment_checkpoint_0", R.layout.fragment_checkpoint);
      sKeys.put("layout/fragment_event_0", R.layout.fragment_event);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_round_0", R.layout.fragment_round);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/item_checkpoint_0", R.layout.item_checkpoint);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_permanent_pass_0", R.layout.item_permanent_pass);
      sKeys.put("layout/item_round_0", R.layout.item_round);
      sKeys.put("layout/item_store_0", R.layout.item_store);
    }
  }
}
