package com.pelmebex.voaenglish.main.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.databinding.ActSubscribeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityCollectBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityColormodeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityDownloadBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailLoginBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailRegisterBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityExamBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityForeignPressQuizBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityInviteFriendsVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityJingtingShareBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityLessonTaskBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivitySettingBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityShareInviteBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivitySubscribeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityTranslateBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityWordsBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityYearVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.DialogForeignPressFilterBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ExamItemFillBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ExamItemFillOptionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ExamItemOptionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentLearningMenuBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentLessonIntroductionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentWordsAlertBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentYearVipIntroduction1BindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentYearVipIntroductionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressArticleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressChoiceBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFeaturedBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFeaturedLectureBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFilterOptionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressFilterTagBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressSectionHeaderBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemInviteVipFriendBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemLearningCardBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeItemBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeTitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVipProductionInfoBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBigBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecYoudaoBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLessonBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishYoudaoBigBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishYoudaoBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaPlayListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaSpecialEnglishBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkHeaderBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkV2BindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDialogLoginBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleSecondBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressQuestionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressTabBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutVipDesBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutYearVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutYearVipSubtitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutYearVipSubtitleSecondBindingImpl;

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
  private static final int LAYOUT_ACTSUBSCRIBE = 1;

  private static final int LAYOUT_ACTIVITYCOLLECT = 2;

  private static final int LAYOUT_ACTIVITYCOLORMODE = 3;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 4;

  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 5;

  private static final int LAYOUT_ACTIVITYEMAILREGISTER = 6;

  private static final int LAYOUT_ACTIVITYEXAM = 7;

  private static final int LAYOUT_ACTIVITYFOREIGNPRESSQUIZ = 8;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDSVIP = 9;

  private static final int LAYOUT_ACTIVITYJINGTINGSHARE = 10;

  private static final int LAYOUT_ACTIVITYLESSONTASK = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSHAREINVITE = 13;

  private static final int LAYOUT_ACTIVITYSUBSCRIBE = 14;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 15;

  private static final int LAYOUT_ACTIVITYVIP = 16;

  private static final int LAYOUT_ACTIVITYWORDS = 17;

  private static final int LAYOUT_ACTIVITYYEARVIP = 18;

  private static final int LAYOUT_DIALOGFOREIGNPRESSFILTER = 19;

  private static final int LAYOUT_EXAMITEMFILL = 20;

  private static final int LAYOUT_EXAMITEMFILLOPTION = 21;

  private static final int LAYOUT_EXAMITEMOPTION = 22;

  private static final int LAYOUT_FRAGMENTLEARNINGMENU = 23;

  private static final int LAYOUT_FRAGMENTLESSONINTRODUCTION = 24;

  private static final int LAYOUT_FRAGMENTWORDSALERT = 25;

  private static final int LAYOUT_FRAGMENTYEARVIPINTRODUCTION = 26;

  private static final int LAYOUT_FRAGMENTYEARVIPINTRODUCTION1 = 27;

  private static final int LAYOUT_ITEMDOWNLOAD = 28;

  private static final int LAYOUT_ITEMFOREIGNPRESSARTICLE = 29;

  private static final int LAYOUT_ITEMFOREIGNPRESSCHOICE = 30;

  private static final int LAYOUT_ITEMFOREIGNPRESSFEATURED = 31;

  private static final int LAYOUT_ITEMFOREIGNPRESSFEATUREDLECTURE = 32;

  private static final int LAYOUT_ITEMFOREIGNPRESSFILTEROPTION = 33;

  private static final int LAYOUT_ITEMFOREIGNPRESSFILTERTAG = 34;

  private static final int LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER = 35;

  private static final int LAYOUT_ITEMINVITEVIPFRIEND = 36;

  private static final int LAYOUT_ITEMLEARNINGCARD = 37;

  private static final int LAYOUT_ITEMSUBCRIBEITEM = 38;

  private static final int LAYOUT_ITEMSUBCRIBETITLE = 39;

  private static final int LAYOUT_ITEMVIPPRODUCTIONINFO = 40;

  private static final int LAYOUT_ITEMVOAENGLISH = 41;

  private static final int LAYOUT_ITEMVOAENGLISHBIG = 42;

  private static final int LAYOUT_ITEMVOAENGLISHLEC = 43;

  private static final int LAYOUT_ITEMVOAENGLISHLECYOUDAO = 44;

  private static final int LAYOUT_ITEMVOAENGLISHLESSON = 45;

  private static final int LAYOUT_ITEMVOAENGLISHYOUDAO = 46;

  private static final int LAYOUT_ITEMVOAENGLISHYOUDAOBIG = 47;

  private static final int LAYOUT_ITEMVOAPLAYLIST = 48;

  private static final int LAYOUT_ITEMVOASPECIALENGLISH = 49;

  private static final int LAYOUT_ITEMVOAWORK = 50;

  private static final int LAYOUT_ITEMVOAWORKHEADER = 51;

  private static final int LAYOUT_ITEMVOAWORKV2 = 52;

  private static final int LAYOUT_LAYOUTDIALOGLOGIN = 53;

  private static final int LAYOUT_LAYOUTDITCHSUBTITLE = 54;

  private static final int LAYOUT_LAYOUTDITCHSUBTITLESECOND = 55;

  private static final int LAYOUT_LAYOUTFOREIGNPRESSQUESTION = 56;

  private static final int LAYOUT_LAYOUTFOREIGNPRESSTAB = 57;

  private static final int LAYOUT_LAYOUTMAINLIST = 58;

  private static final int LAYOUT_LAYOUTMAINSECONDARYLIST = 59;

  private static final int LAYOUT_LAYOUTVIPDES = 60;

  private static final int LAYOUT_LAYOUTYEARVIP = 61;

  private static final int LAYOUT_LAYOUTYEARVIPSUBTITLE = 62;

  private static final int LAYOUT_LAYOUTYEARVIPSUBTITLESECOND = 63;

  /**
   * Keyed by R.layout resource ids and holding local ids from 1 to 63. The capacity of 63 equals
   * the number of puts below, so the array is never reallocated while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each resource id must appear only once. A second put for the same key would overwrite the
    // first, leaving one local id unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_subscribe, LAYOUT_ACTSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colormode, LAYOUT_ACTIVITYCOLORMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register, LAYOUT_ACTIVITYEMAILREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam, LAYOUT_ACTIVITYEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_foreign_press_quiz, LAYOUT_ACTIVITYFOREIGNPRESSQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends_vip, LAYOUT_ACTIVITYINVITEFRIENDSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jingting_share, LAYOUT_ACTIVITYJINGTINGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lesson_task, LAYOUT_ACTIVITYLESSONTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_invite, LAYOUT_ACTIVITYSHAREINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, LAYOUT_ACTIVITYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_words, LAYOUT_ACTIVITYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_year_vip, LAYOUT_ACTIVITYYEARVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_foreign_press_filter, LAYOUT_DIALOGFOREIGNPRESSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_fill, LAYOUT_EXAMITEMFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_fill_option, LAYOUT_EXAMITEMFILLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_option, LAYOUT_EXAMITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning_menu, LAYOUT_FRAGMENTLEARNINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_introduction, LAYOUT_FRAGMENTLESSONINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_words_alert, LAYOUT_FRAGMENTWORDSALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_vip_introduction, LAYOUT_FRAGMENTYEARVIPINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_vip_introduction_1, LAYOUT_FRAGMENTYEARVIPINTRODUCTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_article, LAYOUT_ITEMFOREIGNPRESSARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_choice, LAYOUT_ITEMFOREIGNPRESSCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_featured, LAYOUT_ITEMFOREIGNPRESSFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_featured_lecture, LAYOUT_ITEMFOREIGNPRESSFEATUREDLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_filter_option, LAYOUT_ITEMFOREIGNPRESSFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_filter_tag, LAYOUT_ITEMFOREIGNPRESSFILTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_section_header, LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_vip_friend, LAYOUT_ITEMINVITEVIPFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learning_card, LAYOUT_ITEMLEARNINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcribe_item, LAYOUT_ITEMSUBCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcribe_title, LAYOUT_ITEMSUBCRIBETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_production_info, LAYOUT_ITEMVIPPRODUCTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english, LAYOUT_ITEMVOAENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_big, LAYOUT_ITEMVOAENGLISHBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lec, LAYOUT_ITEMVOAENGLISHLEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lec_youdao, LAYOUT_ITEMVOAENGLISHLECYOUDAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lesson, LAYOUT_ITEMVOAENGLISHLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_youdao, LAYOUT_ITEMVOAENGLISHYOUDAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_youdao_big, LAYOUT_ITEMVOAENGLISHYOUDAOBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_play_list, LAYOUT_ITEMVOAPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_special_english, LAYOUT_ITEMVOASPECIALENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_work, LAYOUT_ITEMVOAWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_work_header, LAYOUT_ITEMVOAWORKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_work_v_2, LAYOUT_ITEMVOAWORKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_login, LAYOUT_LAYOUTDIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ditch_subtitle, LAYOUT_LAYOUTDITCHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ditch_subtitle_second, LAYOUT_LAYOUTDITCHSUBTITLESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_foreign_press_question, LAYOUT_LAYOUTFOREIGNPRESSQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_foreign_press_tab, LAYOUT_LAYOUTFOREIGNPRESSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_list, LAYOUT_LAYOUTMAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_secondary_list, LAYOUT_LAYOUTMAINSECONDARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_des, LAYOUT_LAYOUTVIPDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_year_vip, LAYOUT_LAYOUTYEARVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_year_vip_subtitle, LAYOUT_LAYOUTYEARVIPSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_year_vip_subtitle_second, LAYOUT_LAYOUTYEARVIPSUBTITLESECOND);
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
        case  LAYOUT_ACTSUBSCRIBE: {
          if ("layout/act_subscribe_0".equals(tag)) {
            return new ActSubscribeBindingImpl(component, view);
          }
          // The layout id was found but the view's tag belongs to something else. For example, the
          // view may have been inflated from another layout while this id was passed. The message
          // includes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for act_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORMODE: {
          if ("layout/activity_colormode_0".equals(tag)) {
            return new ActivityColormodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_colormode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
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
        case  LAYOUT_ACTIVITYEXAM: {
          if ("layout/activity_exam_0".equals(tag)) {
            return new ActivityExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOREIGNPRESSQUIZ: {
          if ("layout/activity_foreign_press_quiz_0".equals(tag)) {
            return new ActivityForeignPressQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_foreign_press_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFRIENDSVIP: {
          if ("layout/activity_invite_friends_vip_0".equals(tag)) {
            return new ActivityInviteFriendsVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friends_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJINGTINGSHARE: {
          if ("layout/activity_jingting_share_0".equals(tag)) {
            return new ActivityJingtingShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jingting_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLESSONTASK: {
          if ("layout/activity_lesson_task_0".equals(tag)) {
            return new ActivityLessonTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lesson_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREINVITE: {
          if ("layout/activity_share_invite_0".equals(tag)) {
            return new ActivityShareInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBE: {
          if ("layout/activity_subscribe_0".equals(tag)) {
            return new ActivitySubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDS: {
          if ("layout/activity_words_0".equals(tag)) {
            return new ActivityWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_words is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYEARVIP: {
          if ("layout/activity_year_vip_0".equals(tag)) {
            return new ActivityYearVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_year_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFOREIGNPRESSFILTER: {
          if ("layout/dialog_foreign_press_filter_0".equals(tag)) {
            return new DialogForeignPressFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_foreign_press_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMFILL: {
          if ("layout/exam_item_fill_0".equals(tag)) {
            return new ExamItemFillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_fill is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMFILLOPTION: {
          if ("layout/exam_item_fill_option_0".equals(tag)) {
            return new ExamItemFillOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_fill_option is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMOPTION: {
          if ("layout/exam_item_option_0".equals(tag)) {
            return new ExamItemOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEARNINGMENU: {
          if ("layout/fragment_learning_menu_0".equals(tag)) {
            return new FragmentLearningMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learning_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLESSONINTRODUCTION: {
          if ("layout/fragment_lesson_introduction_0".equals(tag)) {
            return new FragmentLessonIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lesson_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORDSALERT: {
          if ("layout/fragment_words_alert_0".equals(tag)) {
            return new FragmentWordsAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_words_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYEARVIPINTRODUCTION: {
          if ("layout/fragment_year_vip_introduction_0".equals(tag)) {
            return new FragmentYearVipIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_vip_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYEARVIPINTRODUCTION1: {
          if ("layout/fragment_year_vip_introduction_1_0".equals(tag)) {
            return new FragmentYearVipIntroduction1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_vip_introduction_1 is invalid. Received: " + tag);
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
        case  LAYOUT_ITEMFOREIGNPRESSCHOICE: {
          if ("layout/item_foreign_press_choice_0".equals(tag)) {
            return new ItemForeignPressChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_choice is invalid. Received: " + tag);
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
        case  LAYOUT_ITEMFOREIGNPRESSFILTEROPTION: {
          if ("layout/item_foreign_press_filter_option_0".equals(tag)) {
            return new ItemForeignPressFilterOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_filter_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSFILTERTAG: {
          if ("layout/item_foreign_press_filter_tag_0".equals(tag)) {
            return new ItemForeignPressFilterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_filter_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER: {
          if ("layout/item_foreign_press_section_header_0".equals(tag)) {
            return new ItemForeignPressSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEVIPFRIEND: {
          if ("layout/item_invite_vip_friend_0".equals(tag)) {
            return new ItemInviteVipFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_vip_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEARNINGCARD: {
          if ("layout/item_learning_card_0".equals(tag)) {
            return new ItemLearningCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_learning_card is invalid. Received: " + tag);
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
        case  LAYOUT_ITEMVIPPRODUCTIONINFO: {
          if ("layout/item_vip_production_info_0".equals(tag)) {
            return new ItemVipProductionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_production_info is invalid. Received: " + tag);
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
        case  LAYOUT_ITEMVOAENGLISHLECYOUDAO: {
          if ("layout/item_voa_english_lec_youdao_0".equals(tag)) {
            return new ItemVoaEnglishLecYoudaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english_lec_youdao is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOAENGLISHLESSON: {
          if ("layout/item_voa_english_lesson_0".equals(tag)) {
            return new ItemVoaEnglishLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOAENGLISHYOUDAO: {
          if ("layout/item_voa_english_youdao_0".equals(tag)) {
            return new ItemVoaEnglishYoudaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_english_youdao is invalid. Received: " + tag);
        }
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
          // First id handled only here; local ids below 47 never reach this switch because
          // getDataBinder returns or throws for them first.
          case  LAYOUT_ITEMVOAENGLISHYOUDAOBIG: {
            if ("layout/item_voa_english_youdao_big_0".equals(tag)) {
              return new ItemVoaEnglishYoudaoBigBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_english_youdao_big is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVOAPLAYLIST: {
            if ("layout/item_voa_play_list_0".equals(tag)) {
              return new ItemVoaPlayListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_play_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVOASPECIALENGLISH: {
            if ("layout/item_voa_special_english_0".equals(tag)) {
              return new ItemVoaSpecialEnglishBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_special_english is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVOAWORK: {
            if ("layout/item_voa_work_0".equals(tag)) {
              return new ItemVoaWorkBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_work is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVOAWORKHEADER: {
            if ("layout/item_voa_work_header_0".equals(tag)) {
              return new ItemVoaWorkHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_work_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVOAWORKV2: {
            if ("layout/item_voa_work_v_2_0".equals(tag)) {
              return new ItemVoaWorkV2BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voa_work_v_2 is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDIALOGLOGIN: {
            if ("layout/layout_dialog_login_0".equals(tag)) {
              return new LayoutDialogLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_dialog_login is invalid. Received: " + tag);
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
          case  LAYOUT_LAYOUTFOREIGNPRESSQUESTION: {
            if ("layout/layout_foreign_press_question_0".equals(tag)) {
              return new LayoutForeignPressQuestionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_foreign_press_question is invalid. Received: " + tag);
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
          case  LAYOUT_LAYOUTVIPDES: {
            if ("layout/layout_vip_des_0".equals(tag)) {
              return new LayoutVipDesBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_vip_des is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTYEARVIP: {
            if ("layout/layout_year_vip_0".equals(tag)) {
              return new LayoutYearVipBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_year_vip is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTYEARVIPSUBTITLE: {
            if ("layout/layout_year_vip_subtitle_0".equals(tag)) {
              return new LayoutYearVipSubtitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_year_vip_subtitle is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTYEARVIPSUBTITLESECOND: {
            if ("layout/layout_year_vip_subtitle_second_0".equals(tag)) {
              return new LayoutYearVipSubtitleSecondBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_year_vip_subtitle_second is invalid. Received: " + tag);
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
      sKeys.put("layout/act_subscribe_0", R.layout.act_subscribe);
      sKeys.put("layout/activity_collect_0", R.layout.activity_collect);
      sKeys.put("layout/activity_colormode_0", R.layout.activity_colormode);
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_email_login_0", R.layout.activity_email_login);
      sKeys.put("layout/activity_email_register_0", R.layout.activity_email_register);
      sKeys.put("layout/activity_exam_0", R.layout.activity_exam);
      sKeys.put("layout/activity_foreign_press_quiz_0", R.layout.activity_foreign_press_quiz);
      sKeys.put("layout/activity_invite_friends_vip_0", R.layout.activity_invite_friends_vip);
      sKeys.put("layout/activity_jingting_share_0", R.layout.activity_jingting_share);
      sKeys.put("layout/activity_lesson_task_0", R.layout.activity_lesson_task);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_invite_0", R.layout.activity_share_invite);
      sKeys.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_words_0", R.layout.activity_words);
      sKeys.put("layout/activity_year_vip_0", R.layout.activity_year_vip);
      sKeys.put("layout/dialog_foreign_press_filter_0", R.layout.dialog_foreign_press_filter);
      sKeys.put("layout/exam_item_fill_0", R.layout.exam_item_fill);
      sKeys.put("layout/exam_item_fill_option_0", R.layout.exam_item_fill_option);
      sKeys.put("layout/exam_item_option_0", R.layout.exam_item_option);
      sKeys.put("layout/fragment_learning_menu_0", R.layout.fragment_learning_menu);
      sKeys.put("layout/fragment_lesson_introduction_0", R.layout.fragment_lesson_introduction);
      sKeys.put("layout/fragment_words_alert_0", R.layout.fragment_words_alert);
      sKeys.put("layout/fragment_year_vip_introduction_0", R.layout.fragment_year_vip_introduction);
      sKeys.put("layout/fragment_year_vip_introduction_1_0", R.layout.fragment_year_vip_introduction_1);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_foreign_press_article_0", R.layout.item_foreign_press_article);
      sKeys.put("layout/item_foreign_press_choice_0", R.layout.item_foreign_press_choice);
      sKeys.put("layout/item_foreign_press_featured_0", R.layout.item_foreign_press_featured);
      sKeys.put("layout/item_foreign_press_featured_lecture_0", R.layout.item_foreign_press_featured_lecture);
      sKeys.put("layout/item_foreign_press_filter_option_0", R.layout.item_foreign_press_filter_option);
      sKeys.put("layout/item_foreign_press_filter_tag_0", R.layout.item_foreign_press_filter_tag);
      sKeys.put("layout/item_foreign_press_section_header_0", R.layout.item_foreign_press_section_header);
      sKeys.put("layout/item_invite_vip_friend_0", R.layout.item_invite_vip_friend);
      sKeys.put("layout/item_learning_card_0", R.layout.item_learning_card);
      sKeys.put("layout/item_subcribe_item_0", R.layout.item_subcribe_item);
      sKeys.put("layout/item_subcribe_title_0", R.layout.item_subcribe_title);
      sKeys.put("layout/item_vip_production_info_0", R.layout.item_vip_production_info);
      sKeys.put("layout/item_voa_english_0", R.layout.item_voa_english);
      sKeys.put("layout/item_voa_english_big_0", R.layout.item_voa_english_big);
      sKeys.put("layout/item_voa_english_lec_0", R.layout.item_voa_english_lec);
      sKeys.put("layout/item_voa_english_lec_youdao_0", R.layout.item_voa_english_lec_youdao);
      sKeys.put("layout/item_voa_english_lesson_0", R.layout.item_voa_english_lesson);
      sKeys.put("layout/item_voa_english_youdao_0", R.layout.item_voa_english_youdao);
      sKeys.put("layout/item_voa_english_youdao_big_0", R.layout.item_voa_english_youdao_big);
      sKeys.put("layout/item_voa_play_list_0", R.layout.item_voa_play_list);
      sKeys.put("layout/item_voa_special_english_0", R.layout.item_voa_special_english);
      sKeys.put("layout/item_voa_work_0", R.layout.item_voa_work);
      sKeys.put("layout/item_voa_work_header_0", R.layout.item_voa_work_header);
      sKeys.put("layout/item_voa_work_v_2_0", R.layout.item_voa_work_v_2);
      sKeys.put("layout/layout_dialog_login_0", R.layout.layout_dialog_login);
      sKeys.put("layout/layout_ditch_subtitle_0", R.layout.layout_ditch_subtitle);
      sKeys.put("layout/layout_ditch_subtitle_second_0", R.layout.layout_ditch_subtitle_second);
      sKeys.put("layout/layout_foreign_press_question_0", R.layout.layout_foreign_press_question);
      sKeys.put("layout/layout_foreign_press_tab_0", R.layout.layout_foreign_press_tab);
      sKeys.put("layout/layout_main_list_0", R.layout.layout_main_list);
      sKeys.put("layout/layout_main_secondary_list_0", R.layout.layout_main_secondary_list);
      sKeys.put("layout/layout_vip_des_0", R.layout.layout_vip_des);
      sKeys.put("layout/layout_year_vip_0", R.layout.layout_year_vip);
      sKeys.put("layout/layout_year_vip_subtitle_0", R.layout.layout_year_vip_subtitle);
      sKeys.put("layout/layout_year_vip_subtitle_second_0", R.layout.layout_year_vip_subtitle_second);
    }
  }
}
