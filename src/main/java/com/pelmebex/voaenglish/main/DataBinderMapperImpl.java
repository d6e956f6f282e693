/*
 * Maps the layouts listed in its static tables to their BindingImpl classes. getDataBinder turns a
 * layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view to
 * carry the one tag string expected for that layout and constructs the matching BindingImpl; it
 * returns null for a layout id it does not know. getLayoutId goes the other way, from tag string
 * to layout id, through the InnerLayoutIdLookup table, and convertBrIdToString names variable ids
 * through InnerBrLookup. collectDependencies returns five further mappers, as new instances on
 * each call.
 */
package com.pelmebex.voaenglish.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.databinding.ActivityDitchSubtitleBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ActivityFilterBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ActivityMainBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ActivityMorningReadingBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ActivitySearchBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ArticleBodyBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ArticleCommentBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ArticleCommentEmpty1BindingImpl;
import com.pelmebex.voaenglish.main.databinding.ArticleCommentEmpty2BindingImpl;
import com.pelmebex.voaenglish.main.databinding.FragmentFollowReadAlertBindingImpl;
import com.pelmebex.voaenglish.main.databinding.FragmentLectureMainBindingImpl;
import com.pelmebex.voaenglish.main.databinding.FragmentMenuBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemFilterTagBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemLectureMainBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemMorningReadingBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemSearchHistoryBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemVerticalTabBindingImpl;
import com.pelmebex.voaenglish.main.databinding.LayoutLectureMainListBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ProfileAchievementStatsBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ProfileBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ProfileDailyWordFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于通过xml获取对应的datebinder  注意这里生成池{@link com.pelmebex.common.DataBinderMapperImpl} 依赖关系
 */

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Module-local layout numbers, from 1 to 24. 0 is never used, because SparseIntArray.get
     * returns 0 for a missing key and getDataBinder reads 0 as "not a layout of this module".
     */
    private static final int LAYOUT_ACTIVITYDITCHSUBTITLE = 3;

    /**
     * Each constant serves twice, as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
     * label in getDataBinder, so giving two layouts the same number would make a duplicate case
     * label and fail to compile.
     */
    private static final int LAYOUT_ACTIVITYFILTER = 4;

    private static final int LAYOUT_ACTIVITYMAIN = 5;
    private static final int LAYOUT_ACTIVITYMORNINGREADING = 6;

    private static final int LAYOUT_ACTIVITYSEARCH = 7;

    private static final int LAYOUT_ARTICLEBODY = 8;

    private static final int LAYOUT_ARTICLECOMMENT = 9;

    private static final int LAYOUT_ARTICLECOMMENTEMPTY1 = 10;

    private static final int LAYOUT_ARTICLECOMMENTEMPTY2 = 11;
    private static final int LAYOUT_FRAGMENTFOLLOWREADALERT = 12;

    private static final int LAYOUT_FRAGMENTLECTUREMAIN = 13;

    private static final int LAYOUT_FRAGMENTMENU = 14;

    private static final int LAYOUT_ITEMFILTERTAG = 15;

    private static final int LAYOUT_ITEMLECTUREMAIN = 16;

    private static final int LAYOUT_ITEMMORNINGREADING = 17;

    private static final int LAYOUT_ITEMSEARCHHISTORY = 18;

    private static final int LAYOUT_ITEMVERTICALTAB = 19;

    private static final int LAYOUT_LAYOUTLECTUREMAINLIST = 20;

    /**
     * The static block and the switch both refer to these constants by name, so renumbering one
     * means editing only its declaration, as long as the number stays above 0 and distinct.
     */
    private static final int LAYOUT_PROFILE = 22;

    private static final int LAYOUT_PROFILEACHIEVEMENTSTATS = 23;

    private static final int LAYOUT_PROFILEDAILYWORDFRAGMENT = 24;

    /**
     * Capacity 24 holds the layouts registered below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Keys are the R.layout values and values are the local numbers above. A layout left out
        // of this block is never built by getDataBinder even if a case exists for it, because get
        // then returns 0 and the switch is skipped.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ditch_subtitle, LAYOUT_ACTIVITYDITCHSUBTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_morning_reading, LAYOUT_ACTIVITYMORNINGREADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_body, LAYOUT_ARTICLEBODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_comment, LAYOUT_ARTICLECOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_comment_empty_1, LAYOUT_ARTICLECOMMENTEMPTY1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_comment_empty_2, LAYOUT_ARTICLECOMMENTEMPTY2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_read_alert, LAYOUT_FRAGMENTFOLLOWREADALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lecture_main, LAYOUT_FRAGMENTLECTUREMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_tag, LAYOUT_ITEMFILTERTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lecture_main, LAYOUT_ITEMLECTUREMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_morning_reading, LAYOUT_ITEMMORNINGREADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_tab, LAYOUT_ITEMVERTICALTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lecture_main_list, LAYOUT_LAYOUTLECTUREMAINLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile, LAYOUT_PROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_achievement_stats, LAYOUT_PROFILEACHIEVEMENTSTATS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_daily_word_fragment, LAYOUT_PROFILEDAILYWORDFRAGMENT);
    }

    /**
     * Resolves one view in three steps: layout id to local number, tag check, then constructor
     * call. The outcome is a new binding, null for an unlisted layout id, or an exception for a
     * listed one whose tag is missing or wrong.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: for R.layout.fragment_menu, get returns 14 and the LAYOUT_FRAGMENTMENU case
        // runs; for any id not put in the static block it returns 0, the test below fails and the
        // method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be listed, so views of unlisted
            // layouts give null even when they have no tag.
            final Object tag = view.getTag();
            if (tag == null) {
                // A listed layout whose view has no tag cannot be checked, so this throws instead
                // of returning null as the unlisted case does.
                throw new RuntimeException("view must have a tag");
            }
            // Every case tests the tag by calling equals on a string literal, so a tag of another
            // type, or a string that differs in any character including the trailing _0, reaches
            // the IllegalArgumentException, whose message shows the tag received.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYDITCHSUBTITLE: {
                    if ("layout/activity_ditch_subtitle_0".equals(tag)) {
                        return new ActivityDitchSubtitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ditch_subtitle is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFILTER: {
                    if ("layout/activity_filter_0".equals(tag)) {
                        return new ActivityFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMORNINGREADING: {
                    if ("layout/activity_morning_reading_0".equals(tag)) {
                        return new ActivityMorningReadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_morning_reading is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLEBODY: {
                    if ("layout/article_body_0".equals(tag)) {
                        return new ArticleBodyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for article_body is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLECOMMENT: {
                    if ("layout/article_comment_0".equals(tag)) {
                        return new ArticleCommentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for article_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLECOMMENTEMPTY1: {
                    if ("layout/article_comment_empty_1_0".equals(tag)) {
                        return new ArticleCommentEmpty1BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for article_comment_empty_1 is invalid. Received: " + tag);
                }
                case LAYOUT_ARTICLECOMMENTEMPTY2: {
                    if ("layout/article_comment_empty_2_0".equals(tag)) {
                        return new ArticleCommentEmpty2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for article_comment_empty_2 is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFOLLOWREADALERT: {
                    if ("layout/fragment_follow_read_alert_0".equals(tag)) {
                        return new FragmentFollowReadAlertBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_read_alert is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLECTUREMAIN: {
                    if ("layout/fragment_lecture_main_0".equals(tag)) {
                        return new FragmentLectureMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lecture_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMENU: {
                    if ("layout/fragment_menu_0".equals(tag)) {
                        return new FragmentMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILTERTAG: {
                    if ("layout/item_filter_tag_0".equals(tag)) {
                        return new ItemFilterTagBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_tag is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLECTUREMAIN: {
                    if ("layout/item_lecture_main_0".equals(tag)) {
                        return new ItemLectureMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lecture_main is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMORNINGREADING: {
                    if ("layout/item_morning_reading_0".equals(tag)) {
                        return new ItemMorningReadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_morning_reading is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSEARCHHISTORY: {
                    if ("layout/item_search_history_0".equals(tag)) {
                        return new ItemSearchHistoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMVERTICALTAB: {
                    if ("layout/item_vertical_tab_0".equals(tag)) {
                        return new ItemVerticalTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vertical_tab is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTLECTUREMAINLIST: {
                    if ("layout/layout_lecture_main_list_0".equals(tag)) {
                        return new LayoutLectureMainListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_lecture_main_list is invalid. Received: " + tag);
                }
                // Example: a view tagged "layout/profile_0" and passed with R.layout.profile maps
                // to 22 and yields a new ProfileBindingImpl; the same view passed with
                // R.layout.profile_achievement_stats maps to 23 and throws, since that case
                // expects "layout/profile_achievement_stats_0".
                case LAYOUT_PROFILE: {
                    if ("layout/profile_0".equals(tag)) {
                        return new ProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
                }
                case LAYOUT_PROFILEACHIEVEMENTSTATS: {
                    if ("layout/profile_achievement_stats_0".equals(tag)) {
                        return new ProfileAchievementStatsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_achievement_stats is invalid. Received: " + tag);
                }
                // Adding a layout takes four matching edits: a constant, a put in the static
                // block, a case like this one and the same tag in InnerLayoutIdLookup; leaving any
                // of them out means getDataBinder or getLayoutId cannot resolve it.
                case LAYOUT_PROFILEDAILYWORDFRAGMENT: {
                    if ("layout/profile_daily_word_fragment_0".equals(tag)) {
                        return new ProfileDailyWordFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_daily_word_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id not in INTERNAL_LAYOUT_ID_LOOKUP, because every value
        // stored there has a case above and each case either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below in
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is looked at, and only to require that it exists.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null for listed
        // layouts as well; it builds no BindingImpl from an array of views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is returned both for null and for a tag not in the table, the same value that marks a
        // layout missing from INTERNAL_LAYOUT_ID_LOOKUP.
        if (tag == null) {
            return 0;
        }
        // HashMap.get gives null for an unknown tag; testing for that before the Integer is
        // unboxed avoids a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0 and 1, and that null is passed
        // straight back.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list holding five new mapper objects is built on each call; the capacity of 5
        // equals the number added, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelmebex.common.DataBinderMapperImpl());
        result.add(new com.pelmebex.voaenglish.main.base.DataBinderMapperImpl());
        result.add(new com.valtalia.base.DataBinderMapperImpl());
        result.add(new com.valtalia.net.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: by normal class initialization, sKeys is filled on first access rather than
     * when DataBinderMapperImpl is loaded, and the methods above only read it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is the _all entry and 1 is onClick; the capacity of 2 fits exactly these two.
            sKeys.put(0, "_all");
            sKeys.put(1, "onClick");
        }
    }

    /**
     * Reverse table from root tag to R.layout id: one tag a layout. Each tag here must match the one
     * checked in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 26 rounds up to a 32-slot table, which with the default 0.75 load factor
         * resizes only after 24 entries, so the 21 tags put below fit without resizing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

        static {
            sKeys.put("layout/activity_ditch_subtitle_0", R.layout.activity_ditch_subtitle);
            sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_morning_reading_0", R.layout.activity_morning_reading);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/article_body_0", R.layout.article_body);
            sKeys.put("layout/article_comment_0", R.layout.article_comment);
            sKeys.put("layout/article_comment_empty_1_0", R.layout.article_comment_empty_1);
            sKeys.put("layout/article_comment_empty_2_0", R.layout.article_comment_empty_2);
            sKeys.put("layout/fragment_follow_read_alert_0", R.layout.fragment_follow_read_alert);
            sKeys.put("layout/fragment_lecture_main_0", R.layout.fragment_lecture_main);
            sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
            sKeys.put("layout/item_filter_tag_0", R.layout.item_filter_tag);
            sKeys.put("layout/item_lecture_main_0", R.layout.item_lecture_main);
            sKeys.put("layout/item_morning_reading_0", R.layout.item_morning_reading);
            sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
            sKeys.put("layout/item_vertical_tab_0", R.layout.item_vertical_tab);
            sKeys.put("layout/layout_lecture_main_list_0", R.layout.layout_lecture_main_list);
            // Example: getLayoutId("layout/profile_0") returns R.layout.profile through this
            // entry, and getDataBinder accepts that id only with this same tag string.
            sKeys.put("layout/profile_0", R.layout.profile);
            sKeys.put("layout/profile_achievement_stats_0", R.layout.profile_achievement_stats);
            sKeys.put("layout/profile_daily_word_fragment_0", R.layout.profile_daily_word_fragment);
        }
    }
}
