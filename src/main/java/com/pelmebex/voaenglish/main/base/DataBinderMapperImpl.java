/*
 * Turns a layout resource id and an inflated root view into the generated binding class for that
 * layout, and maps the layout tag strings back to layout ids. INTERNAL_LAYOUT_ID_LOOKUP turns each
 * R.layout id into a small local id, and that id picks a case in one of two switches. The first
 * switch runs in getDataBinder and the rest in internalGetViewDataBinding1. Each case checks the
 * root view's tag against the expected "layout/<name>_0" string before building the binding.
 * getLayoutId and convertBrIdToString read lazily built tables in two nested holder classes, and
 * collectDependencies names four other mappers.
 */
package com.pelmebex.voaenglish.main.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.databinding.ActivityDownloadBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailLoginBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailRegisterBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityInviteFriendsVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivitySubscribeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentLessonIntroductionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressArticleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFeaturedBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFeaturedLectureBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressSectionHeaderBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeItemBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeTitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBigBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDialogLoginBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLessonBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaPlayListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleSecondBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressTabBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Covers 25 layouts. Each one must be entered in three places that share a single tag string: a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two switches, and a put into
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 64, and 0 is never used. A zero local id means "not one
   * of this module's layouts", so giving a real layout 0 would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOAD = 4;

  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 5;

  private static final int LAYOUT_ACTIVITYEMAILREGISTER = 6;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDSVIP = 9;

  private static final int LAYOUT_ACTIVITYSUBSCRIBE = 14;

  private static final int LAYOUT_ACTIVITYVIP = 16;

  private static final int LAYOUT_FRAGMENTLESSONINTRODUCTION = 24;

  private static final int LAYOUT_ITEMDOWNLOAD = 28;

  private static final int LAYOUT_ITEMFOREIGNPRESSARTICLE = 29;

  private static final int LAYOUT_ITEMFOREIGNPRESSFEATURED = 31;

  private static final int LAYOUT_ITEMFOREIGNPRESSFEATUREDLECTURE = 32;

  private static final int LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER = 35;

  private static final int LAYOUT_ITEMSUBCRIBEITEM = 38;

  private static final int LAYOUT_ITEMSUBCRIBETITLE = 39;

  private static final int LAYOUT_ITEMVOAENGLISH = 41;

  private static final int LAYOUT_ITEMVOAENGLISHBIG = 42;

  private static final int LAYOUT_ITEMVOAENGLISHLEC = 43;

  private static final int LAYOUT_ITEMVOAENGLISHLESSON = 45;
  /**
   * The lowest id with no case in the first switch. Ids from here up are matched only in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMVOAPLAYLIST = 48;


  private static final int LAYOUT_LAYOUTDITCHSUBTITLE = 54;

  private static final int LAYOUT_LAYOUTDITCHSUBTITLESECOND = 55;

  private static final int LAYOUT_LAYOUTFOREIGNPRESSTAB = 57;

  private static final int LAYOUT_LAYOUTMAINLIST = 58;

  private static final int LAYOUT_LAYOUTMAINSECONDARYLIST = 59;

  /** The login dialog that the VIP page opens. */
  private static final int LAYOUT_LAYOUTDIALOGLOGIN = 64;

  /**
   * Keyed by R.layout resource ids and holding local ids from 1 to 64. The capacity of 63 is more
   * than the puts below need, so the array is never reallocated while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Keys are app-wide R.layout values and values are the local ids above. Putting the same
    // layout key twice would keep only the last local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register, LAYOUT_ACTIVITYEMAILREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends_vip, LAYOUT_ACTIVITYINVITEFRIENDSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, LAYOUT_ACTIVITYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_introduction, LAYOUT_FRAGMENTLESSONINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_article, LAYOUT_ITEMFOREIGNPRESSARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_featured, LAYOUT_ITEMFOREIGNPRESSFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_featured_lecture, LAYOUT_ITEMFOREIGNPRESSFEATUREDLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_section_header, LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcribe_item, LAYOUT_ITEMSUBCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcribe_title, LAYOUT_ITEMSUBCRIBETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english, LAYOUT_ITEMVOAENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_big, LAYOUT_ITEMVOAENGLISHBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lec, LAYOUT_ITEMVOAENGLISHLEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lesson, LAYOUT_ITEMVOAENGLISHLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_play_list, LAYOUT_ITEMVOAPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ditch_subtitle, LAYOUT_LAYOUTDITCHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ditch_subtitle_second, LAYOUT_LAYOUTDITCHSUBTITLESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_foreign_press_tab, LAYOUT_LAYOUTFOREIGNPRESSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_list, LAYOUT_LAYOUTMAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_secondary_list, LAYOUT_LAYOUTMAINSECONDARYLIST);
    // Placed last even though its local id is out of numeric order. SparseIntArray keeps keys
    // sorted as they are inserted, so the order of these puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_login, LAYOUT_LAYOUTDIALOGLOGIN);
  }

  /**
   * Returns a new binding for a registered layout, throws when the root view's tag is missing or
   * wrong, and returns null for a layout this module does not know. Example: layoutId
   * R.layout.item_download maps to local id 28, which selects the LAYOUT_ITEMDOWNLOAD case. A tag
   * equal to "layout/item_download_0" yields a new ItemDownloadBindingImpl, and any other tag
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so layouts from other modules arrive here as
    // 0. That is why the next test is "> 0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Read once and handed unchanged to the helper, so both switches compare the same object.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers local ids 1 to 46 and 64 only. Ids 47 to 63 have no case here, so they drop
      // out of the switch into internalGetViewDataBinding1 with the same tag. A new id needs a
      // case in exactly one of the two switches. Otherwise the helper's final null is returned
      // even though the layout is registered.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          // Calling equals on the literal lets a non-String tag simply fail to match instead of
          // throwing. A tag that does not match throws right away rather than falling through to
          // the helper.
          if ("layout/activity_download_0".equals(tag)) {
            return new ActivityDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLOGIN: {
          if ("layout/activity_email_login_0".equals(tag)) {
            return new ActivityEmailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILREGISTER: {
          if ("layout/activity_email_register_0".equals(tag)) {
            return new ActivityEmailRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFRIENDSVIP: {
          if ("layout/activity_invite_friends_vip_0".equals(tag)) {
            return new ActivityInviteFriendsVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friends_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBE: {
          if ("layout/activity_subscribe_0".equals(tag)) {
            return new ActivitySubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        // Switch cases match by value, not by position, so id 64 sits among the lower ids here
        // without affecting dispatch.
        case  LAYOUT_LAYOUTDIALOGLOGIN: {
          if ("layout/layout_dialog_login_0".equals(tag)) {
            return new LayoutDialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLESSONINTRODUCTION: {
          if ("layout/fragment_lesson_introduction_0".equals(tag)) {
            return new FragmentLessonIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lesson_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOAD: {
          if ("layout/item_download_0".equals(tag)) {
            return new ItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSARTICLE: {
          if ("layout/item_foreign_press_article_0".equals(tag)) {
            return new ItemForeignPressArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSFEATURED: {
          if ("layout/item_foreign_press_featured_0".equals(tag)) {
            return new ItemForeignPressFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSFEATUREDLECTURE: {
          if ("layout/item_foreign_press_featured_lecture_0".equals(tag)) {
            return new ItemForeignPressFeaturedLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_featured_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER: {
          if ("layout/item_foreign_press_section_header_0".equals(tag)) {
            return new ItemForeignPressSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBCRIBEITEM: {
          if ("layout/item_subcribe_item_0".equals(tag)) {
            return new ItemSubcribeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subcribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBCRIBETITLE: {
          if ("layout/item_subcribe_title_0".equals(tag)) {
            return new ItemSubcribeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subcribe_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOAENGLISH: {
          if ("layout/item_voa_english_0".equals(tag)) {
            return new ItemVoaEnglishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOAENGLISHBIG: {
          if ("layout/item_voa_english_big_0".equals(tag)) {
            return new ItemVoaEnglishBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOAENGLISHLEC: {
          if ("layout/item_voa_english_lec_0".equals(tag)) {
            return new ItemVoaEnglishLecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english_lec is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOAENGLISHLESSON: {
          if ("layout/item_voa_english_lesson_0".equals(tag)) {
            return new ItemVoaEnglishLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english_lesson is invalid. Received: " + tag);
        }
      }
      // Reached only when no case above matched, because every case either returns or throws. The
      // tag is already known to be non-null at this point.
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // An unregistered layout gets null here and no exception, even if the view has no tag.
    return null;
  }

  /**
   * Second half of the dispatch, called only from the single-view getDataBinder. It keeps the same
   * rule: a matching tag builds the binding and a wrong tag throws.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
          // Example: R.layout.item_voa_play_list maps to local id 48. That id has no case in the
          // first switch, so it falls through to this case, which checks for
          // "layout/item_voa_play_list_0".
          case  LAYOUT_ITEMVOAPLAYLIST: {
            if ("layout/item_voa_play_list_0".equals(tag)) {
              return new ItemVoaPlayListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_play_list is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDITCHSUBTITLE: {
            if ("layout/layout_ditch_subtitle_0".equals(tag)) {
              return new LayoutDitchSubtitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_ditch_subtitle is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDITCHSUBTITLESECOND: {
            if ("layout/layout_ditch_subtitle_second_0".equals(tag)) {
              return new LayoutDitchSubtitleSecondBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_ditch_subtitle_second is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFOREIGNPRESSTAB: {
            if ("layout/layout_foreign_press_tab_0".equals(tag)) {
              return new LayoutForeignPressTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_foreign_press_tab is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMAINLIST: {
            if ("layout/layout_main_list_0".equals(tag)) {
              return new LayoutMainListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_main_list is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMAINSECONDARYLIST: {
            if ("layout/layout_main_secondary_list_0".equals(tag)) {
              return new LayoutMainSecondaryListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_main_secondary_list is invalid. Received: " + tag);
          }
    }
    // Returns null only for a local id that has a case in neither switch. With the current tables,
    // every registered id has a case in one of them, so this is not reached for a registered
    // layout.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. Only the first view's tag is checked, and
   * only when the layout is registered here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards views[0] below. A null or empty array returns null before any lookup takes place.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this variant returns null for registered and
    // unregistered layouts alike.
    return null;
  }

  /**
   * Reverse of the tag check. It maps a tag string such as "layout/activity_vip_0" to
   * R.layout.activity_vip, and maps a null or unknown tag to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call triggers initialization of InnerLayoutIdLookup, which fills its map in the
    // static block before get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check, because unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. So 0 gives "_all", 1 gives "onClick", and
    // any other id, such as 2, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds. Each call builds a new list and new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmebex.common.DataBinderMapperImpl());
    result.add(new com.valtalia.base.DataBinderMapperImpl());
    result.add(new com.valtalia.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means it is built only when convertBrIdToString first
   * touches sKeys, since Java initializes a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all" and id 1 with "onClick". These are the only two ids this module
      // can turn back into names.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP expressed as tag strings, with 25 entries in a map sized
   * 63. It is built lazily on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key must equal, character for character, the string that layout's switch case
      // compares against. Otherwise getLayoutId and getDataBinder would disagree about which tag
      // belongs to which layout.
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_email_login_0", R.layout.activity_email_login);
      sKeys.put("layout/activity_email_register_0", R.layout.activity_email_register);
      sKeys.put("layout/activity_invite_friends_vip_0", R.layout.activity_invite_friends_vip);
      sKeys.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/fragment_lesson_introduction_0", R.layout.fragment_lesson_introduction);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_foreign_press_article_0", R.layout.item_foreign_press_article);
      sKeys.put("layout/item_foreign_press_featured_0", R.layout.item_foreign_press_featured);
      sKeys.put("layout/item_foreign_press_featured_lecture_0", R.layout.item_foreign_press_featured_lecture);
      sKeys.put("layout/item_foreign_press_section_header_0", R.layout.item_foreign_press_section_header);
      sKeys.put("layout/item_subcribe_item_0", R.layout.item_subcribe_item);
      sKeys.put("layout/item_subcribe_title_0", R.layout.item_subcribe_title);
      sKeys.put("layout/item_voa_english_0", R.layout.item_voa_english);
      sKeys.put("layout/item_voa_english_big_0", R.layout.item_voa_english_big);
      sKeys.put("layout/item_voa_english_lec_0", R.layout.item_voa_english_lec);
      sKeys.put("layout/item_voa_english_lesson_0", R.layout.item_voa_english_lesson);
      sKeys.put("layout/item_voa_play_list_0", R.layout.item_voa_play_list);
      sKeys.put("layout/layout_ditch_subtitle_0", R.layout.layout_ditch_subtitle);
      sKeys.put("layout/layout_ditch_subtitle_second_0", R.layout.layout_ditch_subtitle_second);
      sKeys.put("layout/layout_foreign_press_tab_0", R.layout.layout_foreign_press_tab);
      sKeys.put("layout/layout_main_list_0", R.layout.layout_main_list);
      sKeys.put("layout/layout_main_secondary_list_0", R.layout.layout_main_secondary_list);
      sKeys.put("layout/layout_dialog_login_0", R.layout.layout_dialog_login);
    }
  }
}
