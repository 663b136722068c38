/*
 * Maps layout resource ids and root-view tags to generated binding classes for six layouts.
 * getDataBinder turns a resource id into a local code from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId maps a tag back to its
 * resource id, and convertBrIdToString maps the BR property ids 0 to 3 to their names.
 * collectDependencies returns the library-level mapper so callers can consult it too.
 */
package com.calvirio.boundtick;

import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;

import com.calvirio.boundtick.databinding.ActivityGoodsDetailBindingImpl;
import com.calvirio.boundtick.databinding.ActivityGoodsImageBindingImpl;
import com.calvirio.boundtick.databinding.ItemGoodsImgBindingImpl;
import com.calvirio.boundtick.databinding.LayoutSearchBindingImpl;
import com.calvirio.boundtick.databinding.LayoutShowGoodsBindingImpl;
import com.calvirio.boundtick.databinding.LayoutTitleBindingImpl;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can only
   * mean an unregistered layout.
   */
  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 1;

  private static final int LAYOUT_ACTIVITYGOODSIMAGE = 2;

  private static final int LAYOUT_ITEMGOODSIMG = 3;

  private static final int LAYOUT_LAYOUTSEARCH = 4;

  private static final int LAYOUT_LAYOUTSHOWGOODS = 5;

  private static final int LAYOUT_LAYOUTTITLE = 6;

  /**
   * Maps each resource id to its local code; each static block below adds one of the six entries
   * when the class is initialized.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(6);
  static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvirio.boundtick.R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
  }
  static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvirio.boundtick.R.layout.activity_goods_image, LAYOUT_ACTIVITYGOODSIMAGE);
  }
  static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvirio.boundtick.R.layout.item_goods_img, LAYOUT_ITEMGOODSIMG);
  }
  static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvirio.boundtick.R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
  }
  static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvirio.boundtick.R.layout.layout_show_goods, LAYOUT_LAYOUTSHOWGOODS);
  }
  static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvirio.boundtick.R.layout.layout_title, LAYOUT_LAYOUTTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // Example: an id not registered above gets 0 here, skips the whole block and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The inflated root must carry its layout tag; a view with no tag cannot be matched and
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          // Only the exact _0 tag is accepted; any other tag on a known layout raises
          // IllegalArgumentException rather than returning null.
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSIMAGE: {
          if ("layout/activity_goods_image_0".equals(tag)) {
            return new ActivityGoodsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSIMG: {
          if ("layout/item_goods_img_0".equals(tag)) {
            return new ItemGoodsImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCH: {
          if ("layout/layout_search_0".equals(tag)) {
            return new LayoutSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOWGOODS: {
          if ("layout/layout_show_goods_0".equals(tag)) {
            return new LayoutShowGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_show_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; when it is present, execution falls through to the
      // null return for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; for example "layout/layout_title_0" gives
    // R.layout.layout_title, while "foo" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // Ids outside 0 to 3 return null because SparseArray.get yields null for a missing key; for
      // example 2 gives "resolution".
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // The list holds a single entry, the library-level mapper, and a new instance is created on
    // every call.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

    /**
     * Nested holder class: Java initializes it, and so fills the map, only when
     * convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bean");
            sKeys.put(2, "resolution");
            sKeys.put(3, "url");
        }
    }

  /**
   * Inverse of the tag checks in getDataBinder; keys must match those tag strings exactly for
   * getLayoutId to resolve them.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_goods_detail_0", com.calvirio.boundtick.R.layout.activity_goods_detail);
      sKeys.put("layout/activity_goods_image_0", com.calvirio.boundtick.R.layout.activity_goods_image);
      sKeys.put("layout/item_goods_img_0", com.calvirio.boundtick.R.layout.item_goods_img);
      sKeys.put("layout/layout_search_0", com.calvirio.boundtick.R.layout.layout_search);
      sKeys.put("layout/layout_show_goods_0", com.calvirio.boundtick.R.layout.layout_show_goods);
      sKeys.put("layout/layout_title_0", com.calvirio.boundtick.R.layout.layout_title);
    }
  }
}
