/*
 * Resolves a data-binding object for an inflated layout. A static table turns each Android layout
 * resource id into a dense internal number from 1 to 261, and getDataBinder combines that number
 * with the root view's tag to build a new binding instance. The single-view getDataBinder looks
 * the id up, requires a non-null tag, and picks a block of 50 by integer division. It handles
 * blocks 0 and 1 itself and passes blocks 2 to 5 to the four createBindingFor helpers. In every
 * case the tag is compared with that layout's expected string; a match constructs the binding from
 * the given component and view, and a mismatch throws IllegalArgumentException.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no instance fields, so every instance shares the one static lookup table and behaves
 * the same however many are created. The public helper methods take an internal id, not a resource
 * id. A caller outside getDataBinder must first translate through INTERNAL_LAYOUT_ID_LOOKUP, or it
 * will reach the wrong case or get null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout resource id to an internal id between 1 and 261, numbered in the
   * alphabetical order of the layout names. The initial capacity of 261 equals the number of
   * entries added below, so filling the table needs no resizing. SparseIntArray.get returns 0 for
   * an absent key. That is why no layout is given 0, and why getDataBinder treats a result of 0 as
   * a layout this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(261);

  static {
    // Runs once during class initialization, which finishes before any method of this class can
    // run, so getDataBinder never sees a partly filled table. Internal id 1 is the first of block
    // 0, because (1 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_account_header, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accumulative_reading_layout, 2);
    // Each internal id must be unique and must equal the case label that builds its binding. A
    // layout inserted in the middle of this alphabetical sequence would need every later entry and
    // every later case renumbered, and the blocks of 50 would shift with them. Two keys given the
    // same value would send two layouts to one case, whose tag check would then reject one of
    // them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achivement_feeds_layout, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achivement_unlock_dialog, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_chapter, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_review, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_book, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_status, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discuss_detail, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_detail, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_detail, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified_large_items, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified_large_itemsx2, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified_large_itemsx3, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified_medium_items, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified_medium_itemsx2, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_highlight_fragment_layout, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_player_layout, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.award_bottom_sheet, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.award_item_layout, 26);
    // SparseIntArray keeps its keys sorted and finds them by binary search. A lookup therefore
    // takes a logarithmic number of steps over the 261 keys, whatever order these put calls run in
    // and whatever numeric values the resource ids have.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_cover_item, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_feed_layout, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_item_layout, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_item_wide, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_menu_layout, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_review_intro_layout, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_slide_layout, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.books_cover_layout, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.books_detailcover_layout, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_comment, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_menu_item_layout, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_message_layout, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_detail_footer_layout, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_item_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_item_section_layout, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_preview_bottom_sheet, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapters_bottomsheet_layout, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_layout, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_list_item_layout, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_quickaccess_bottom_sheet, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_tab_item, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_reward_layout, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_read_path_fragment, 49);
    // Internal id 50 is the last of block 0, since (50 - 1) / 50 = 49 / 50 = 0 in integer
    // division. It is served by the final case of the first inline switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_activity, 50);
    // Internal id 51 opens block 1, since (51 - 1) / 50 = 1. Its binding is built by the second
    // inline switch in getDataBinder, not by a helper method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_box_layout, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_context_item, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_feed_layout, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_layout, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_sort_header, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_follow_bottomsheet_layout, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_with_user_bottomsheet_layout, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item_layout, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_editor, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_library_review, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continue_reading_footer, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_book_fragment, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_insight_fragment, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_poll_fragment, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_question_fragment, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_slide_fragment, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creators_user_layout, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_spinner_layout, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_item_layout, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_setting, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deeplink_activity, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deeplinking_card_layout, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deploy_slide_bottom_layout, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detailcover_book_item, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discussion_content_layout, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discussion_listitem_layout, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloading_layout, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecoin_info_layout, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecoin_transaction_item, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_fragment, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_collage_item, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_embed_display_item, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_embed_item, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_embed_large_card_preview, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_embed_small_card_preview, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_equation_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_image_title, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_media_item, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_panel_item, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_text_item, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_title_footer_item, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.embed_applink_layout, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.embed_respond_layout, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_header_layout, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_setting_fragment, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_fragment, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_friends_header_layout, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_bell_layout, 99);
    // Internal id 100 closes block 1: (100 - 1) / 50 = 99 / 50 = 1. This is the last id handled
    // without a helper method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_bt_layout, 100);
    // Internal id 101 is the first sent to createBindingFor101To150, since (101 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_layout, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follower_notification_layout, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_menu_layout, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action_menu_dialog, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_email_dialog, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_dialog, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_alert_dialog, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password_dialog, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_holder_with_appbar_layout, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_feeds, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_chooser_base_layout, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_data_loading, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.genre_bottom_sheet, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_started_layout, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_bottom_layout, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_icon_layout, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.github_embed_item_preview, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_feed_layout, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_users_layout, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.highlight_bottomsheet_layout, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.highlight_item, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_nav_item, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item_layout, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insight_detail_footer, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insight_feed_layout, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insight_suggestion_layout, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_menu_item, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_update_dialog, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_material_progress, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_empty, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tool_bar, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_unlock_dialog, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_up_feed_layout, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_comment_item, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_info_fragment_layout, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_fragment, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_item_layout, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_insert_edit_layout, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recyclerview_layout, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_comment_layout, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_header, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_layout, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_slide_detail_fragment_layout, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_chooser_layout, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_view_item, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mentioner_layout, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_items_layout, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_layout, 149);
    // Internal id 150 is the last id for createBindingFor101To150: (150 - 1) / 50 = 149 / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_book_item_layout, 150);
    // Internal id 151 moves to createBindingFor151To200, because (151 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_slide_item_layout, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.narrator_layout, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_item_layout, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item_layout, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_layout, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_books_layout, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pbc_layout_fragment, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinned_layout, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_choice_item, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_choice_item_edit, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_feed_item_layout, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_preview_layout, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_abstract_item_layout, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_detail_item, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_feed_item_layout, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_fragment_layout, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_to_erudire_layout, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_activity, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_footer, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.primary_chip_layout, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment_layout, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_header_layout, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_updates_feeds, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog_layout, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_unpublish_pager_layout, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_notification_settings_fragment, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_fragment, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_menu_chip_layout, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_review_layout, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_layout, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_book_content_layout, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_book_fragment, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_challenge_fragment, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_content_menu, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_settings_fragment, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.readbook_activity, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_book_item_layout, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_book_layout, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_upvote_bottom_sheet, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.referral_layout_fragment, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.related_content_layout, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reorder_content_bottom_sheet, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reorder_item_layout, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog_layout, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_audio_preview, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_editing_tools, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_user_mention_item, 199);
    // Internal id 200 is the last of block 3: (200 - 1) / 50 = 199 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.respond_card_layout, 200);
    // Internal id 201 begins block 4, handled by createBindingFor201To250, because (201 - 1) / 50
    // = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reveal_item_hidden_layout, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reveal_item_layout, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reveal_item_layout_reveal, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reveal_reward_layout, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_fragment, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_dialog_layout, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_layout, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_media_view_item, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_selection_bottom_sheet, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_selection_item_layout, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_path_bottom_sheet, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_item_layout, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_media_view_item, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_bottom_sheet, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_up_profile_item, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_page_layout, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_up_fragment, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_listitem_layout_with_appbar, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_viewpager_fragment, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_viewpager_with_appbar_layout, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_detail_fragment_layout, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_image_item_layout, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_item_big_layout, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_item_small_layout, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_video_player, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_embed_item_preview, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_chip_layout, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splitter_layout, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_slide_feed, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_user_feed, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_user_layout, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_user_preview_layout, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_user_tip, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_search_layout, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_activity, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_to_speach_bottomsheet, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_layout, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_weekly_creator_layout, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_detail_fragment, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_font_size_layout, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item_layout, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_bottom_sheet, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_chip_layout, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_preview_layout, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.undeletable_content_notice_layout, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.up_next_layout, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upvoting_layout, 249);
    // Internal id 250 ends block 4: (250 - 1) / 50 = 249 / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_handler_layout, 250);
    // Internal id 251 begins block 5, handled by createBindingFor251To261, because (251 - 1) / 50
    // = 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_layout, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_layout, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_stats_bottomsheet, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_trimmer_fragment, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_with_dot_layout, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_layout, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_fragment, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_fragment_all, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_item, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_ads_layout_fragment, 260);
    // 261 is the highest internal id, so block 5 holds only 11 layouts, 251 to 261. Any id from
    // 262 to 300 would still give block 5 and find no case. An id of 301 or more would give block
    // 6, which getDataBinder has no branch for, so the result would be null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_content_embed, 261);
  }

  /**
   * Builds the binding for internal ids 101 to 150, the third block, which getDataBinder reaches
   * when (id - 1) / 50 equals 2. The id passed here must already be the internal number from
   * INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout value. For an id in this range the result is either
   * a new binding built from component and view or an IllegalArgumentException, never null.
   */
  public final ViewDataBinding createBindingFor101To150(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the internal id alone; the tag is checked only inside the matching case. A view
    // whose tag belongs to a different layout therefore still reaches this case and is rejected
    // here by the tag test.
    switch(internalId) {
      // Each case has the same shape: compare the expected tag, construct on a match, otherwise
      // throw. Every case ends in return or throw, so none falls through into the next, and the
      // braces give each case its own scope.
      case  101: {
        // The literal comes first in the equals call, so a null tag yields false and leads to the
        // exception below instead of a NullPointerException. The expected string is "layout/",
        // then the layout name, then "_0". Equality is exact, so a tag of another value or another
        // type fails the test.
        if ("layout/follow_layout_0".equals(tag)) {
          return new FollowLayoutBindingImpl(component, view);
        }
        // The message embeds the received tag by string concatenation, so a tag that is not a
        // String appears through its toString, and a null tag appears as "null". Nothing is
        // constructed before the throw, so a failed check leaves no partial binding behind.
        throw new IllegalArgumentException("The tag for follow_layout is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/follower_notification_layout_0".equals(tag)) {
          return new FollowerNotificationLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for follower_notification_layout is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/footer_menu_layout_0".equals(tag)) {
          // The binding class built here is not named after its layout. The layout-to-class
          // mapping exists only in these case bodies, so trace a layout to its binding by its tag
          // string rather than by the class name.
          return new ShopGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_menu_layout is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_action_menu_dialog_0".equals(tag)) {
          return new FragmentActionMenuDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_menu_dialog is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_add_email_dialog_0".equals(tag)) {
          return new FragmentAddEmailDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_email_dialog is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_alert_dialog_0".equals(tag)) {
          return new FragmentAlertDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_dialog is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_custom_alert_dialog_0".equals(tag)) {
          return new FragmentCustomAlertDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_alert_dialog is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_forgot_password_dialog_0".equals(tag)) {
          return new FragmentForgotPasswordDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password_dialog is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_holder_with_appbar_layout_0".equals(tag)) {
          return new FragmentHolderWithAppbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_holder_with_appbar_layout is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_home_feeds_0".equals(tag)) {
          return new FragmentHomeFeedsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_feeds is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_media_chooser_base_layout_0".equals(tag)) {
          return new FragmentMediaChooserBaseLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_chooser_base_layout is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_user_data_loading_0".equals(tag)) {
          return new UserDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_data_loading is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/genre_bottom_sheet_0".equals(tag)) {
          return new GenreBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for genre_bottom_sheet is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/get_started_layout_0".equals(tag)) {
          return new WelcomeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for get_started_layout is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/gift_bottom_layout_0".equals(tag)) {
          return new GiftBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_bottom_layout is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/gift_icon_layout_0".equals(tag)) {
          return new GiftIconLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_icon_layout is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/github_embed_item_preview_0".equals(tag)) {
          return new GithubEmbedItemPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for github_embed_item_preview is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/group_feed_layout_0".equals(tag)) {
          return new GroupFeedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for group_feed_layout is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/group_users_layout_0".equals(tag)) {
          return new GroupUsersLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for group_users_layout is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/highlight_bottomsheet_layout_0".equals(tag)) {
          return new HighlightBottomsheetLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for highlight_bottomsheet_layout is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/highlight_item_0".equals(tag)) {
          return new HighlightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for highlight_item is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/home_nav_item_0".equals(tag)) {
          return new HomeNavItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_nav_item is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/image_item_layout_0".equals(tag)) {
          return new ImageItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_item_layout is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/insight_detail_footer_0".equals(tag)) {
          return new ContentInsightDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_detail_footer is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/insight_feed_layout_0".equals(tag)) {
          return new InsightFeedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_feed_layout is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/insight_suggestion_layout_0".equals(tag)) {
          return new InsightSuggestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_suggestion_layout is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/layout_action_menu_item_0".equals(tag)) {
          return new LayoutActionMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_menu_item is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/layout_app_update_dialog_0".equals(tag)) {
          return new LayoutAppUpdateDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_update_dialog is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/layout_material_progress_0".equals(tag)) {
          return new LayoutMaterialProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_material_progress is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/layout_search_empty_0".equals(tag)) {
          return new LayoutSearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_empty is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/layout_tool_bar_0".equals(tag)) {
          return new SearchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tool_bar is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/level_unlock_dialog_0".equals(tag)) {
          return new LevelUnlockDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for level_unlock_dialog is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/level_up_feed_layout_0".equals(tag)) {
          return new LevelUpFeedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for level_up_feed_layout is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/library_comment_item_0".equals(tag)) {
          return new LibraryCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for library_comment_item is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/library_info_fragment_layout_0".equals(tag)) {
          return new LibraryInfoFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for library_info_fragment_layout is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/license_fragment_0".equals(tag)) {
          return new LicenseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for license_fragment is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/license_item_layout_0".equals(tag)) {
          return new LicenseItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for license_item_layout is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/link_insert_edit_layout_0".equals(tag)) {
          return new LinkInsertEditLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for link_insert_edit_layout is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/list_item_recyclerview_layout_0".equals(tag)) {
          return new RefreshRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recyclerview_layout is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/load_more_comment_layout_0".equals(tag)) {
          return new LoadMoreCommentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more_comment_layout is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/main_fragment_header_0".equals(tag)) {
          return new MainFragmentHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_header is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/main_fragment_layout_0".equals(tag)) {
          return new MainFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_layout is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/main_slide_detail_fragment_layout_0".equals(tag)) {
          return new MainSlideDetailFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_slide_detail_fragment_layout is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/media_chooser_layout_0".equals(tag)) {
          return new ImageSearchSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for media_chooser_layout is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/media_view_item_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for media_view_item is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/mentioner_layout_0".equals(tag)) {
          return new MentionerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mentioner_layout is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/mission_items_layout_0".equals(tag)) {
          return new MissionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_items_layout is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/mission_layout_0".equals(tag)) {
          return new MissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mission_layout is invalid. Received: " + tag);
      }
      // 150 is the last id in this helper: (150 - 1) / 50 = 2, while 151 gives 3 and belongs to
      // the next helper. Moving an id across that boundary means moving its case to the other
      // method too.
      case  150: {
        if ("layout/my_book_item_layout_0".equals(tag)) {
          return new MyBookItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_book_item_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches, meaning the internal id is outside 101 to 150.
    // getDataBinder calls this helper only for that range, so its calls never get here. A direct
    // caller with another id gets null rather than an exception.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, the block getDataBinder selects when (id - 1) /
   * 50 equals 3. For example, id 175 gives 174 / 50 = 3. Like the other helpers it does not
   * null-check the tag itself: called directly with a null tag, the literal-first equals fails and
   * the case throws IllegalArgumentException whose message ends in "Received: null".
   */
  public final ViewDataBinding createBindingFor151To200(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only the 50 labels of this block appear here, so an id from another block passes every case
    // and reaches the null return at the end.
    switch(internalId) {
      // 151 is the first id of this block: (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/my_slide_item_layout_0".equals(tag)) {
          return new MySlideItemLayoutBinding(component, view);
        }
        // By the time this throws, the internal id has already matched, so only the tag is wrong.
        // The message names the layout this id stands for, which shows which layout the caller
        // asked for when the view was tagged for something else.
        throw new IllegalArgumentException("The tag for my_slide_item_layout is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/narrator_layout_0".equals(tag)) {
          return new NarratorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for narrator_layout is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/navigation_item_layout_0".equals(tag)) {
          return new NavigationItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_item_layout is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/notification_item_layout_0".equals(tag)) {
          return new NotificationItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_item_layout is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/notification_layout_0".equals(tag)) {
          return new NotificationLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_layout is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/other_books_layout_0".equals(tag)) {
          return new OtherBooksLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for other_books_layout is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/pbc_layout_fragment_0".equals(tag)) {
          return new PbcLayoutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pbc_layout_fragment is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/pinned_layout_0".equals(tag)) {
          return new PinnedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pinned_layout is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/poll_choice_item_0".equals(tag)) {
          return new PollItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_choice_item is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/poll_choice_item_edit_0".equals(tag)) {
          return new PollChoiceItemEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_choice_item_edit is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/poll_feed_item_layout_0".equals(tag)) {
          return new PollFeedItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_feed_item_layout is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/poll_preview_layout_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_preview_layout is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/post_abstract_item_layout_0".equals(tag)) {
          return new PostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for post_abstract_item_layout is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/post_detail_item_0".equals(tag)) {
          return new PostDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for post_detail_item is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/post_feed_item_layout_0".equals(tag)) {
          return new FeedPostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for post_feed_item_layout is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/post_fragment_layout_0".equals(tag)) {
          return new PostFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for post_fragment_layout is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/post_to_erudire_layout_0".equals(tag)) {
          return new PostToErudireLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for post_to_erudire_layout is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/preview_activity_0".equals(tag)) {
          return new PreviewActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_activity is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/preview_footer_0".equals(tag)) {
          return new PreviewFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_footer is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/primary_chip_layout_0".equals(tag)) {
          return new PrimaryChipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for primary_chip_layout is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/profile_activity_0".equals(tag)) {
          return new ProfileActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  173: {
        // profile_fragment and profile_fragment_layout have similar names but separate internal
        // ids and separate tags. Because equals compares the whole string, the tag of one never
        // matches the expected tag of the other.
        if ("layout/profile_fragment_layout_0".equals(tag)) {
          return new ProfileFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment_layout is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/profile_header_layout_0".equals(tag)) {
          return new ItemUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_header_layout is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/profile_updates_feeds_0".equals(tag)) {
          return new ProfileUpdatesFeedsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_updates_feeds is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/progress_dialog_layout_0".equals(tag)) {
          return new ProgressDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog_layout is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/publish_unpublish_pager_layout_0".equals(tag)) {
          return new PublishUnpublishPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for publish_unpublish_pager_layout is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/push_notification_settings_fragment_0".equals(tag)) {
          return new PushNotificationSettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for push_notification_settings_fragment is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/question_fragment_0".equals(tag)) {
          return new QuestionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_fragment is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/quick_menu_chip_layout_0".equals(tag)) {
          return new QuickMenuChipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_menu_chip_layout is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/quick_review_layout_0".equals(tag)) {
          return new QuickReviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_review_layout is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/rate_layout_0".equals(tag)) {
          return new RateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rate_layout is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/read_book_content_layout_0".equals(tag)) {
          return new ReadBookContentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_book_content_layout is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/read_book_fragment_0".equals(tag)) {
          return new LibraryReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_book_fragment is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/read_challenge_fragment_0".equals(tag)) {
          return new ReadChallengeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_challenge_fragment is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/read_content_menu_0".equals(tag)) {
          return new ReadContentMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_content_menu is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/read_settings_fragment_0".equals(tag)) {
          return new ReadSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for read_settings_fragment is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/readbook_activity_0".equals(tag)) {
          return new LibraryReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for readbook_activity is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/recent_book_item_layout_0".equals(tag)) {
          return new RecentBookItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_book_item_layout is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/recent_book_layout_0".equals(tag)) {
          return new RecentBookLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_book_layout is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/recent_upvote_bottom_sheet_0".equals(tag)) {
          return new RecentUpvoteBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_upvote_bottom_sheet is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/referral_layout_fragment_0".equals(tag)) {
          return new ReferralLayoutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for referral_layout_fragment is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/related_content_layout_0".equals(tag)) {
          return new RelatedContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for related_content_layout is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/reorder_content_bottom_sheet_0".equals(tag)) {
          return new ReorderContentBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reorder_content_bottom_sheet is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/reorder_item_layout_0".equals(tag)) {
          return new ReorderItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reorder_item_layout is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/report_dialog_layout_0".equals(tag)) {
          return new ReportDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_dialog_layout is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/resource_audio_preview_0".equals(tag)) {
          return new ResourceAudioPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_audio_preview is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/resource_editing_tools_0".equals(tag)) {
          return new ResourceEditingToolsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_editing_tools is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/resource_user_mention_item_0".equals(tag)) {
          return new ResourceUserMentionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_user_mention_item is invalid. Received: " + tag);
      }
      // 200 closes this block: (200 - 1) / 50 = 199 / 50 = 3. Id 201 gives 4 and goes to
      // createBindingFor201To250.
      case  200: {
        if ("layout/respond_card_layout_0".equals(tag)) {
          return new RespondDataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for respond_card_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 151 to 200. getDataBinder never passes such an id
    // here, but a direct call does, and it returns null rather than throwing.
    return null;
  }

  /**
   * Builds bindings for internal ids 201 to 250, reached from getDataBinder when (id - 1) / 50
   * equals 4. For example, id 225 gives 224 / 50 = 4. Every id in the range has a case, so an
   * in-range call ends either in a new binding or in an IllegalArgumentException for a tag
   * mismatch.
   */
  public final ViewDataBinding createBindingFor201To250(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The helper receives the same internal number stored in the table, not an offset within the
    // block. That is why these labels run from 201 to 250 rather than from 0 or 1.
    switch(internalId) {
      // 201 is the first id here: (201 - 1) / 50 = 4.
      case  201: {
        if ("layout/reveal_item_hidden_layout_0".equals(tag)) {
          return new RevealItemHiddenLayoutBinding(component, view);
        }
        // This exception is thrown only after the id has been matched, so an in-range call cannot
        // end in null here. A wrong or foreign tag is the only way to reach this line.
        throw new IllegalArgumentException("The tag for reveal_item_hidden_layout is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/reveal_item_layout_0".equals(tag)) {
          return new RevealItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reveal_item_layout is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/reveal_item_layout_reveal_0".equals(tag)) {
          return new RevealItemLayoutRevealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reveal_item_layout_reveal is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/reveal_reward_layout_0".equals(tag)) {
          return new RevealRewardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reveal_reward_layout is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/review_fragment_0".equals(tag)) {
          return new ReviewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_fragment is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/reward_dialog_layout_0".equals(tag)) {
          return new RewardDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_dialog_layout is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/search_fragment_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/search_history_layout_0".equals(tag)) {
          return new SearchHistoryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_layout is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/search_media_view_item_0".equals(tag)) {
          return new SearchMediaViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_media_view_item is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/section_selection_bottom_sheet_0".equals(tag)) {
          return new SectionSelectionBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_selection_bottom_sheet is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/section_selection_item_layout_0".equals(tag)) {
          return new SectionSelectionItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_selection_item_layout is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/select_path_bottom_sheet_0".equals(tag)) {
          return new SelectPathBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_path_bottom_sheet is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/selection_item_layout_0".equals(tag)) {
          return new SelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_item_layout is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/selection_media_view_item_0".equals(tag)) {
          return new SelectionMediaViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_media_view_item is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/selector_bottom_sheet_0".equals(tag)) {
          return new SelectorBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selector_bottom_sheet is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/set_up_profile_item_0".equals(tag)) {
          return new SetUpProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for set_up_profile_item is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/share_page_layout_0".equals(tag)) {
          return new SharePageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_page_layout is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/sign_up_fragment_0".equals(tag)) {
          return new SignUpFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_fragment is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/simple_listitem_layout_with_appbar_0".equals(tag)) {
          return new SimpleListitemLayoutWithAppbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_listitem_layout_with_appbar is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/simple_viewpager_fragment_0".equals(tag)) {
          return new SimpleViewpagerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_viewpager_fragment is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/simple_viewpager_with_appbar_layout_0".equals(tag)) {
          return new SimpleViewpagerWithAppbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_viewpager_with_appbar_layout is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/slide_detail_fragment_layout_0".equals(tag)) {
          return new SlideDetailFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_detail_fragment_layout is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/slide_image_item_layout_0".equals(tag)) {
          return new ItemSlideImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_image_item_layout is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/slide_item_big_layout_0".equals(tag)) {
          return new SlideItemBigLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_item_big_layout is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/slide_item_small_layout_0".equals(tag)) {
          return new SlideItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_item_small_layout is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/slide_video_player_0".equals(tag)) {
          return new SlideVideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_video_player is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/social_embed_item_preview_0".equals(tag)) {
          return new SlideProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_embed_item_preview is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/sort_chip_layout_0".equals(tag)) {
          return new SortChipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_chip_layout is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/splitter_layout_0".equals(tag)) {
          return new SplitterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splitter_layout is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/suggested_slide_feed_0".equals(tag)) {
          return new SuggestedSlideFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_slide_feed is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/suggested_user_feed_0".equals(tag)) {
          return new ChapterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_user_feed is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/suggested_user_layout_0".equals(tag)) {
          return new SuggestedUserLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_user_layout is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/suggested_user_preview_layout_0".equals(tag)) {
          return new SuggestedUserPreviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_user_preview_layout is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/suggested_user_tip_0".equals(tag)) {
          return new SuggestedUserTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_user_tip is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/tag_search_layout_0".equals(tag)) {
          return new TagSearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_search_layout is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/text_activity_0".equals(tag)) {
          return new TextActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_activity is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/text_to_speach_bottomsheet_0".equals(tag)) {
          return new TextToSpeachBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_to_speach_bottomsheet is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/thumbnail_layout_0".equals(tag)) {
          return new ThumbnailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for thumbnail_layout is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/top_weekly_creator_layout_0".equals(tag)) {
          return new TopWeeklyCreatorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_weekly_creator_layout is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/topic_detail_fragment_0".equals(tag)) {
          return new InsightDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_detail_fragment is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/topic_font_size_layout_0".equals(tag)) {
          return new FontSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_font_size_layout is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/topic_item_layout_0".equals(tag)) {
          return new TopicItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_item_layout is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/transaction_bottom_sheet_0".equals(tag)) {
          return new TransactionBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_bottom_sheet is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/transaction_chip_layout_0".equals(tag)) {
          return new TransactionChipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_chip_layout is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/transaction_preview_layout_0".equals(tag)) {
          return new TransactionPreviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_preview_layout is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/undeletable_content_notice_layout_0".equals(tag)) {
          return new ContinueLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for undeletable_content_notice_layout is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/up_next_layout_0".equals(tag)) {
          return new UpNextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for up_next_layout is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/upvoting_layout_0".equals(tag)) {
          return new UpvotingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upvoting_layout is invalid. Received: " + tag);
      }
      // 250 is the last id of this block: (250 - 1) / 50 = 4, while 251 gives 5.
      case  250: {
        if ("layout/user_handler_layout_0".equals(tag)) {
          return new UserHandlerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_handler_layout is invalid. Received: " + tag);
      }
    }
    // Returned only when the internal id lies outside 201 to 250, which getDataBinder rules out
    // before calling. A direct caller with another id receives null.
    return null;
  }

  /**
   * Builds bindings for the final, partial block, internal ids 251 to 261, which getDataBinder
   * reaches when (id - 1) / 50 equals 5. Only 11 cases exist because the table stops at 261. Ids
   * 262 to 300 would also select this helper and then fall through to null.
   */
  public final ViewDataBinding createBindingFor251To261(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // With only 11 labels, every id the table can send here is covered. Any other value, including
    // one from an earlier block, skips the switch.
    switch(internalId) {
      // 251 is the first id here: (251 - 1) / 50 = 5.
      case  251: {
        if ("layout/user_item_layout_0".equals(tag)) {
          return new UserItemLayoutBinding(component, view);
        }
        // The message is built only on this failure path, so a successful lookup does no string
        // concatenation.
        throw new IllegalArgumentException("The tag for user_item_layout is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/user_layout_0".equals(tag)) {
          return new UserAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_layout is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/user_stats_bottomsheet_0".equals(tag)) {
          return new UserStatsBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_stats_bottomsheet is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/video_trimmer_fragment_0".equals(tag)) {
          return new VideoTrimmerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_trimmer_fragment is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/viewpager_with_dot_layout_0".equals(tag)) {
          return new SlideViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewpager_with_dot_layout is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/viewstub_layout_0".equals(tag)) {
          return new ViewstubLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewstub_layout is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/wallet_fragment_0".equals(tag)) {
          return new WalletFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_fragment is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/wallet_fragment_all_0".equals(tag)) {
          return new WalletFragmentAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_fragment_all is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/wallet_item_0".equals(tag)) {
          return new WalletItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_item is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/watch_ads_layout_fragment_0".equals(tag)) {
          return new WatchAdsLayoutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_ads_layout_fragment is invalid. Received: " + tag);
      }
      // 261 is the highest internal id in the table, so this is the last case any valid layout can
      // reach.
      case  261: {
        if ("layout/web_content_embed_0".equals(tag)) {
          return new WebContentEmbedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_content_embed is invalid. Received: " + tag);
      }
    }
    // Reached for any internal id other than 251 to 261. This includes ids 262 to 300, which would
    // select this helper from getDataBinder if the table ever held them, and any other id passed
    // directly.
    return null;
  }

  /**
   * Entry point for a layout with a single root view: it translates the resource id, checks the
   * tag, and dispatches to the block that builds the binding. It returns null for any layoutId
   * missing from the table. It throws RuntimeException when a known layout's root view has no tag,
   * and IllegalArgumentException when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table comes back as 0. That skips the whole body below and
    // ends in the null at the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value stored in the table is between 1 and 261, so a positive result means this mapper
    // has a case for the layout.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused in every comparison below, so the view is asked for it
      // only once, whichever block handles the id.
      final Object tag = view.getTag();
      // A missing tag fails here, before any block is chosen, with RuntimeException. A wrong but
      // present tag fails later with IllegalArgumentException. Code that catches only one of these
      // types will miss the other.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in blocks of 50 each
      final int localizedLayoutId1 = localizedLayoutId - 1;
      // Subtracting 1 first makes each block start at a multiple of 50 plus 1. Id 50 gives 49 / 50
      // = 0 and id 51 gives 50 / 50 = 1, whereas 50 / 50 without the shift would put id 50 into
      // block 1. For the table's ids, 1 to 261, the result is always 0 to 5.
      final int localizedLayoutId2 = localizedLayoutId1 / 50;
      // Block 0, ids 1 to 50, is handled inline. The switch below uses the internal id itself
      // rather than its position within the block.
      if(localizedLayoutId2 == 0) {
        // As in the helpers, every case returns or throws, so control leaves the method from
        // inside the matching case.
        switch(localizedLayoutId) {
          // 1 is the first id of block 0: (1 - 1) / 50 = 0.
          case  1: {
            // Worked case: a view whose layout maps to internal id 1 and whose tag is
            // "layout/about_account_header_0" passes this test and gets a new
            // AboutAccountHeaderBinding. The same id with any other tag ends in the exception
            // below.
            if ("layout/about_account_header_0".equals(tag)) {
              return new AboutAccountHeaderBinding(component, view);
            }
            // The tag cannot be null at this point, because the earlier check already threw for
            // that. The message therefore always shows a non-null tag that simply did not match.
            throw new IllegalArgumentException("The tag for about_account_header is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/accumulative_reading_layout_0".equals(tag)) {
              return new AccumulativeReadingLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for accumulative_reading_layout is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/achivement_feeds_layout_0".equals(tag)) {
              return new AchivementFeedsLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for achivement_feeds_layout is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/achivement_unlock_dialog_0".equals(tag)) {
              return new AchivementUnlockDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for achivement_unlock_dialog is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/activity_add_chapter_0".equals(tag)) {
              return new ActivityAddChapterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_chapter is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/activity_authenticate_0".equals(tag)) {
              return new ActivityAuthenticateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/activity_book_review_0".equals(tag)) {
              // The class constructed here does not share the layout's name. Each case alone
              // decides which binding class a layout gets, so to find a layout's binding, search
              // for its tag string rather than for a class named after the layout.
              return new BookDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_book_review is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/activity_create_book_0".equals(tag)) {
              return new ActivityCreateBookBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_create_book is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/activity_create_status_0".equals(tag)) {
              return new ActivityCreateStatusBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_create_status is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/activity_discuss_detail_0".equals(tag)) {
              return new QuestionDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_discuss_detail is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/activity_image_view_0".equals(tag)) {
              return new ActivityImageViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/activity_payment_0".equals(tag)) {
              return new ActivityPaymentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/activity_post_detail_0".equals(tag)) {
              return new ActivityPostDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/activity_subscription_0".equals(tag)) {
              return new ActivitySubscriptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/activity_topic_detail_0".equals(tag)) {
              return new ActivityTopicDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/activity_video_player_0".equals(tag)) {
              return new ActivityVideoPlayerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/ad_unified_large_items_0".equals(tag)) {
              return new AdUnifiedLargeItemsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for ad_unified_large_items is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/ad_unified_large_itemsx2_0".equals(tag)) {
              return new AdUnifiedLargeItemsx2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for ad_unified_large_itemsx2 is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/ad_unified_large_itemsx3_0".equals(tag)) {
              return new AdUnifiedLargeItemsx3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for ad_unified_large_itemsx3 is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/ad_unified_medium_items_0".equals(tag)) {
              return new AdUnifiedMediumItemsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for ad_unified_medium_items is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/ad_unified_medium_itemsx2_0".equals(tag)) {
              return new AdUnifiedMediumItemsx2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for ad_unified_medium_itemsx2 is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/add_highlight_fragment_layout_0".equals(tag)) {
              return new AddHighlightFragmentLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_highlight_fragment_layout is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/audio_player_layout_0".equals(tag)) {
              return new AudioPlayerLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for audio_player_layout is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/award_bottom_sheet_0".equals(tag)) {
              return new AwardBottomSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for award_bottom_sheet is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/award_item_layout_0".equals(tag)) {
              return new AwardItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for award_item_layout is invalid. Received: " + tag);
          }
          case  27: {
            if ("layout/book_cover_item_0".equals(tag)) {
              return new BookCoverItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for book_cover_item is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/book_feed_layout_0".equals(tag)) {
              return new BookFeedLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for book_feed_layout is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/book_item_layout_0".equals(tag)) {
              return new BookItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for book_item_layout is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/book_item_wide_0".equals(tag)) {
              return new BookItemWideBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for book_item_wide is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/book_menu_layout_0".equals(tag)) {
              return new BookMenuLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for book_menu_layout is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/book_review_intro_layout_0".equals(tag)) {
              return new BookReviewIntroLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for book_review_intro_layout is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/book_slide_layout_0".equals(tag)) {
              return new BookSlideLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for book_slide_layout is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/books_cover_layout_0".equals(tag)) {
              return new BooksCoverLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for books_cover_layout is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/books_detailcover_layout_0".equals(tag)) {
              return new BooksDetailcoverLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for books_detailcover_layout is invalid. Received: " + tag);
          }
          case  36: {
            if ("layout/bottom_sheet_comment_0".equals(tag)) {
              return new BottomSheetCommentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_comment is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/bottom_sheet_menu_item_layout_0".equals(tag)) {
              return new BottomSheetMenuItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_menu_item_layout is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/bottomsheet_message_layout_0".equals(tag)) {
              return new BottomsheetMessageLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottomsheet_message_layout is invalid. Received: " + tag);
          }
          case  39: {
            if ("layout/chapter_detail_footer_layout_0".equals(tag)) {
              return new ReadLibraryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chapter_detail_footer_layout is invalid. Received: " + tag);
          }
          case  40: {
            if ("layout/chapter_item_layout_0".equals(tag)) {
              return new ChapterItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chapter_item_layout is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/chapter_item_section_layout_0".equals(tag)) {
              return new ChapterItemSectionLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chapter_item_section_layout is invalid. Received: " + tag);
          }
          case  42: {
            if ("layout/chapter_preview_bottom_sheet_0".equals(tag)) {
              return new ChapterPreviewBottomSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chapter_preview_bottom_sheet is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/chapters_bottomsheet_layout_0".equals(tag)) {
              return new ListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chapters_bottomsheet_layout is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/chip_layout_0".equals(tag)) {
              return new ChipLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chip_layout is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/chip_list_item_layout_0".equals(tag)) {
              return new ChipListItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chip_list_item_layout is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/chip_quickaccess_bottom_sheet_0".equals(tag)) {
              return new ChipQuickaccessBottomSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chip_quickaccess_bottom_sheet is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/chip_tab_item_0".equals(tag)) {
              return new TabCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for chip_tab_item is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/choice_reward_layout_0".equals(tag)) {
              return new ChoiceRewardLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choice_reward_layout is invalid. Received: " + tag);
          }
          case  49: {
            if ("layout/choose_read_path_fragment_0".equals(tag)) {
              return new BookInsightCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choose_read_path_fragment is invalid. Received: " + tag);
          }
          // 50 is the last id of block 0: (50 - 1) / 50 = 0.
          case  50: {
            if ("layout/comment_activity_0".equals(tag)) {
              return new CommentActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_activity is invalid. Received: " + tag);
          }
        }
        // Block 0 only receives ids 1 to 50, and each has a case that returns or throws, so no id
        // from the table reaches this return. It satisfies the method's return for an id that has
        // no label.
        return null;
      }
      // Block 1 covers ids 51 to 100 and, like block 0, is switched inline rather than delegated.
      if(localizedLayoutId2 == 1) {
        switch(localizedLayoutId) {
          // 51 opens block 1: (51 - 1) / 50 = 1.
          case  51: {
            if ("layout/comment_box_layout_0".equals(tag)) {
              return new CommentEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_box_layout is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/comment_context_item_0".equals(tag)) {
              return new CommentContextItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_context_item is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/comment_feed_layout_0".equals(tag)) {
              return new CommentFeedLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_feed_layout is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/comment_layout_0".equals(tag)) {
              return new CommentLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_layout is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/comment_sort_header_0".equals(tag)) {
              return new CommentSortHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_sort_header is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/confirm_follow_bottomsheet_layout_0".equals(tag)) {
              return new ConfirmFollowBottomsheetLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for confirm_follow_bottomsheet_layout is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/connect_with_user_bottomsheet_layout_0".equals(tag)) {
              return new ConnectWithUserBottomsheetLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for connect_with_user_bottomsheet_layout is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/contact_item_layout_0".equals(tag)) {
              return new ContactItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for contact_item_layout is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/content_editor_0".equals(tag)) {
              return new ContentEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_editor is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/content_library_review_0".equals(tag)) {
              // Some cases construct a class whose name ends in Impl and others a class without
              // that suffix. The mapper needs only that each is a ViewDataBinding, the declared
              // return type, and passes the same two arguments to every constructor.
              return new ContentLibraryReviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_library_review is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/continue_reading_footer_0".equals(tag)) {
              return new ActionButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for continue_reading_footer is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/create_book_fragment_0".equals(tag)) {
              return new ContentEditorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for create_book_fragment is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/create_insight_fragment_0".equals(tag)) {
              return new InsightEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for create_insight_fragment is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/create_poll_fragment_0".equals(tag)) {
              return new UserProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for create_poll_fragment is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/create_question_fragment_0".equals(tag)) {
              return new AskQuestionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for create_question_fragment is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/create_slide_fragment_0".equals(tag)) {
              return new CreateSlideFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for create_slide_fragment is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/creators_user_layout_0".equals(tag)) {
              return new CreatorListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for creators_user_layout is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/custom_spinner_layout_0".equals(tag)) {
              return new CustomSpinnerLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for custom_spinner_layout is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/dashboard_item_layout_0".equals(tag)) {
              return new DashboardItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dashboard_item_layout is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/dashboard_setting_0".equals(tag)) {
              return new DashboardSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dashboard_setting is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/date_picker_0".equals(tag)) {
              return new DatePickerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for date_picker is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/deeplink_activity_0".equals(tag)) {
              return new DeeplinkActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for deeplink_activity is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/deeplinking_card_layout_0".equals(tag)) {
              return new DeepLinkItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for deeplinking_card_layout is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/deploy_slide_bottom_layout_0".equals(tag)) {
              return new DeploySlideBottomLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for deploy_slide_bottom_layout is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/detailcover_book_item_0".equals(tag)) {
              return new DetailcoverBookItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for detailcover_book_item is invalid. Received: " + tag);
          }
          case  76: {
            if ("layout/discussion_content_layout_0".equals(tag)) {
              return new DiscussionContentLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for discussion_content_layout is invalid. Received: " + tag);
          }
          case  77: {
            if ("layout/discussion_listitem_layout_0".equals(tag)) {
              return new DiscussionListitemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for discussion_listitem_layout is invalid. Received: " + tag);
          }
          case  78: {
            if ("layout/downloading_layout_0".equals(tag)) {
              return new ProgressCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for downloading_layout is invalid. Received: " + tag);
          }
          case  79: {
            if ("layout/ecoin_info_layout_0".equals(tag)) {
              return new EcoinInfoLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for ecoin_info_layout is invalid. Received: " + tag);
          }
          case  80: {
            if ("layout/ecoin_transaction_item_0".equals(tag)) {
              return new EcoinHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for ecoin_transaction_item is invalid. Received: " + tag);
          }
          case  81: {
            if ("layout/edit_profile_fragment_0".equals(tag)) {
              return new EditProfileFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
          }
          case  82: {
            if ("layout/editor_collage_item_0".equals(tag)) {
              return new EditorCollageItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_collage_item is invalid. Received: " + tag);
          }
          case  83: {
            if ("layout/editor_embed_display_item_0".equals(tag)) {
              return new EditorEmbedDisplayItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_embed_display_item is invalid. Received: " + tag);
          }
          case  84: {
            if ("layout/editor_embed_item_0".equals(tag)) {
              return new EditorEmbedItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_embed_item is invalid. Received: " + tag);
          }
          case  85: {
            if ("layout/editor_embed_large_card_preview_0".equals(tag)) {
              return new EditorEmbedLargeCardPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_embed_large_card_preview is invalid. Received: " + tag);
          }
          case  86: {
            if ("layout/editor_embed_small_card_preview_0".equals(tag)) {
              return new EditorEmbedSmallCardPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_embed_small_card_preview is invalid. Received: " + tag);
          }
          case  87: {
            if ("layout/editor_equation_item_0".equals(tag)) {
              return new EditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_equation_item is invalid. Received: " + tag);
          }
          case  88: {
            if ("layout/editor_image_title_0".equals(tag)) {
              return new EditorImageTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_image_title is invalid. Received: " + tag);
          }
          case  89: {
            if ("layout/editor_media_item_0".equals(tag)) {
              return new VideoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_media_item is invalid. Received: " + tag);
          }
          case  90: {
            if ("layout/editor_panel_item_0".equals(tag)) {
              return new ButtonPanelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_panel_item is invalid. Received: " + tag);
          }
          case  91: {
            if ("layout/editor_text_item_0".equals(tag)) {
              return new EditorItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_text_item is invalid. Received: " + tag);
          }
          case  92: {
            if ("layout/editor_title_footer_item_0".equals(tag)) {
              return new EditorTitleFooterItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for editor_title_footer_item is invalid. Received: " + tag);
          }
          case  93: {
            if ("layout/embed_applink_layout_0".equals(tag)) {
              return new EmbedApplinkLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for embed_applink_layout is invalid. Received: " + tag);
          }
          case  94: {
            if ("layout/embed_respond_layout_0".equals(tag)) {
              return new EmbedRespondLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for embed_respond_layout is invalid. Received: " + tag);
          }
          case  95: {
            if ("layout/feed_header_layout_0".equals(tag)) {
              return new FeedHeaderLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for feed_header_layout is invalid. Received: " + tag);
          }
          case  96: {
            if ("layout/feed_setting_fragment_0".equals(tag)) {
              return new ProfileSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for feed_setting_fragment is invalid. Received: " + tag);
          }
          case  97: {
            if ("layout/feedback_fragment_0".equals(tag)) {
              return new FeedbackFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
          }
          case  98: {
            if ("layout/find_friends_header_layout_0".equals(tag)) {
              return new FindFriendsHeaderLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for find_friends_header_layout is invalid. Received: " + tag);
          }
          case  99: {
            if ("layout/follow_bell_layout_0".equals(tag)) {
              return new FollowBellLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_bell_layout is invalid. Received: " + tag);
          }
          // 100 is the last id of block 1: (100 - 1) / 50 = 1, while 101 gives 2 and goes to the
          // first helper.
          case  100: {
            if ("layout/follow_bt_layout_0".equals(tag)) {
              return new FollowBtLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_bt_layout is invalid. Received: " + tag);
          }
        }
        // Every id from 51 to 100 has a case above, so only an id without a label could return
        // here, and the table supplies none.
        return null;
      }
      // Blocks 2 to 5 are delegated to helper methods. Each helper receives the internal id
      // unchanged, together with the same component, view and tag already checked for null. For
      // example, internal id 137 gives (137 - 1) / 50 = 2 and lands here.
      if(localizedLayoutId2 == 2) {
        return createBindingFor101To150(component, view, localizedLayoutId, tag);
      }
      // Worked case: internal id 175 gives (175 - 1) / 50 = 174 / 50 = 3, so
      // createBindingFor151To200 builds it.
      if(localizedLayoutId2 == 3) {
        return createBindingFor151To200(component, view, localizedLayoutId, tag);
      }
      // Worked case: internal id 230 gives 229 / 50 = 4, so createBindingFor201To250 builds it.
      if(localizedLayoutId2 == 4) {
        return createBindingFor201To250(component, view, localizedLayoutId, tag);
      }
      // Block 5 is the last branch. The table's highest id, 261, gives 260 / 50 = 5, so no id from
      // the table produces a block number without a branch.
      if(localizedLayoutId2 == 5) {
        return createBindingFor251To261(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutId is not in the table. It is also reached when a block number has no
    // branch, which the table's contents rule out.
    return null;
  }

  /**
   * Overload for a layout with several root views. Every path ends in null or a throw: null for a
   * null or empty array, null for a layout absent from the table, RuntimeException when the first
   * view of a known layout has no tag, and null otherwise. So none of the 261 layouts gets a
   * binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. An unknown layout gives 0 and skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read, and
      // even a null element after the first causes no error.
      final Object tag = views[0].getTag();
      // Throws the same RuntimeException type and message as the single-view overload, so a
      // missing tag is reported the same way whichever overload is called.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the tag was present, so a tagged known layout still gets no binding
    // from this overload.
    return null;
  }

  /**
   * Returns the mappers this one declares as dependencies. The list always holds exactly one
   * entry, the base-adapters mapper from the androidx data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added. A new list is built on every call, so one
    // caller changing its list does not affect what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name, DataBinderMapperImpl, as the
    // enclosing class, so that name cannot refer to it here. A new instance is created on every
    // call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is returned as the declared List type, so callers see only List methods, not the
    // ArrayList type.
    return result;
  }
}
