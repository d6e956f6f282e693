package com.pelmebex.voaenglish.main.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.databinding.ItemVoaPlayListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to their binding classes. Adding a layout takes five
 * matching edits: a new LAYOUT_ constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the
 * two switches, a tag entry in InnerLayoutIdLookup, and the sizes of both lookup tables. If any
 * one is missed, that layout gets null, a tag exception, or an id of 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 63 with no gaps, and 0 is never used. A zero local id means "not one
   * of this module's layouts", so giving a real layout 0 would make it unreachable.
   */
  private static final int LAYOUT_ITEMVOAPLAYLIST = 48;

  /**
   * Keyed by R.layout resource ids and holding local ids from 1 to 63. The capacity of 63 equals
   * the number of puts below, so the array is never reallocated while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each resource id must appear only once. A second put for the same key would overwrite the
    // first, leaving one local id unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_play_list, LAYOUT_ITEMVOAPLAYLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any layout id not registered in
    // the static block maps to 0 here. That is why local ids start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id means the layout belongs to this module; everything else goes to
    // the null return at the end.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from, in the form "layout/<name>_0".
      // Each case compares it with equals against one exact string, so the suffix matters. For
      // example, "layout/item_download" without "_0" would be rejected.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag cannot be matched to a binding class. This
      // fails fast instead of returning null, which callers would read as "not handled".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers local ids 1 to 46 only. Ids 47 to 63 have no case here, so they drop
      // out of the switch into internalGetViewDataBinding1 with the same tag. A new id needs a
      // case in exactly one of the two switches. Otherwise the helper's final null is returned
      // even though the layout is registered.
      switch(localizedLayoutId) {
        // Every case follows the same pattern: the exact tag builds the binding class for that
        // layout, and any other tag throws before a binding is created.
      }
      // The tag has already been checked for null above, so the helper does not check it again.
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the layout id is not registered here. Null tells the data binding library
    // that this mapper does not handle the layout, so it can try another one, such as those
    // returned by collectDependencies.
    return null;
  }

  /**
   * Second half of the layout-to-binding switch, for local ids 47 to 63. It must only be called
   * after the null-tag check in getDataBinder. It follows the same rules: an exact tag match
   * builds the binding, and any other tag throws IllegalArgumentException.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
          case  LAYOUT_ITEMVOAPLAYLIST: {
            if ("layout/item_voa_play_list_0".equals(tag)) {
              return new ItemVoaPlayListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_play_list is invalid. Received: " + tag);
          }
    }
    // Returns null only for a local id that has a case in neither switch. With the current tables,
    // every id from 1 to 63 has a case in one of them, so this is not reached for a registered
    // layout.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It returns null for a null or
   * empty array. For a registered layout id, it throws if the first view has no tag. Every other
   * path also returns null, so no binding is built from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. It returns 0 for a null tag or
   * any string not in InnerLayoutIdLookup. For example, "layout/item_download_0" gives
   * R.layout.item_download, and "layout/item_download" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check matters: returning tmpVal directly would auto-unbox a missing key
    // and throw NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-variable id to its name. SparseArray.get returns null for an id it does not
   * hold, so only 0 and 1 yield a name. Every other id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding the mappers of the library modules this module's
   * layouts can depend on. The initial capacity of 4 matches the four entries, so the list never
   * grows. Layout ids these mappers handle get null from this class and must be resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmebex.common.DataBinderMapperImpl());
    result.add(new com.valtalia.base.DataBinderMapperImpl());
    result.add(new com.valtalia.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built only when sKeys is first read, because a nested class is
   * initialized on first use. So convertBrIdToString pays for it, but layout lookups do not.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These pairs must agree with the ids of the binding-variable fields; 0 is the "_all" id
      // shared by every binding. Shifting a number here would make convertBrIdToString report the
      // wrong variable name.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
    }
  }

  /**
   * Holder class for getLayoutId's table, built on first use. Its keys must be
   * character-for-character the same strings the switches compare tags with. An entry that differs
   * would let getLayoutId resolve a tag that getDataBinder then rejects, or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 63 rounds up to a 64-bucket table with a threshold of 48 at the
     * default load factor of 0.75. Filling all 63 entries therefore resizes it once, to 128
     * buckets.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      sKeys.put("layout/item_voa_play_list_0", R.layout.item_voa_play_list);
    }
  }
}
