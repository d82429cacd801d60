package com.ixnoria.live;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds two lookup tables used while binding. One maps a view's layout tag to its layout resource
 * id, and the other maps a binding id to its name. Each table is built in its own nested holder
 * class, so neither is filled until first use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout tags to their layout resource ids.
  private static class LayoutFileLookup {
    /**
     * The capacity 273 equals the number of puts below. HashMap rounds it up to a 512-bucket table
     * with a resize threshold of 384 (512 × 0.75 default load factor), so all 273 entries go in
     * without a rehash. Up to 384 entries fit at this setting, and keeping the number equal to the
     * entry count keeps that true as the list grows.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(273);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", which is the tag form data
      // binding gives a layout's root view. The value is that layout's R.layout id. Lookup needs
      // the exact tag string. A tag that differs in case, prefix or suffix gets null from get, and
      // unboxing that null into an int throws a NullPointerException.
      layoutIds.put("layout/activity_add_music_0", R.layout.activity_add_music);
      layoutIds.put("layout/activity_anchor_task_0", R.layout.activity_anchor_task);
      layoutIds.put("layout/activity_anchor_task_rules_0", R.layout.activity_anchor_task_rules);
      layoutIds.put("layout/activity_audio_call_0", R.layout.activity_audio_call);
      layoutIds.put("layout/activity_audio_list_0", R.layout.activity_audio_list);
      layoutIds.put("layout/activity_audio_room_0", R.layout.activity_audio_room);
      layoutIds.put("layout/activity_audio_room_diamonds_0", R.layout.activity_audio_room_diamonds);
      layoutIds.put("layout/activity_boost_0", R.layout.activity_boost);
      layoutIds.put("layout/activity_boost_cancel_0", R.layout.activity_boost_cancel);
      layoutIds.put("layout/activity_call_0", R.layout.activity_call);
      layoutIds.put("layout/activity_create_room_0", R.layout.activity_create_room);
      layoutIds.put("layout/activity_daily_signin_0", R.layout.activity_daily_signin);
      layoutIds.put("layout/activity_details_0", R.layout.activity_details);
      layoutIds.put("layout/activity_details_photos_0", R.layout.activity_details_photos);
      layoutIds.put("layout/activity_fact_match_0", R.layout.activity_fact_match);
      layoutIds.put("layout/activity_follow_me_0", R.layout.activity_follow_me);
      layoutIds.put("layout/activity_home_0", R.layout.activity_home);
      layoutIds.put("layout/activity_limited_gems_0", R.layout.activity_limited_gems);
      layoutIds.put("layout/activity_live_0", R.layout.activity_live);
      layoutIds.put("layout/activity_live_pricing_0", R.layout.activity_live_pricing);
      layoutIds.put("layout/activity_location_0", R.layout.activity_location);
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_multiple_choice_0", R.layout.activity_multiple_choice);
      layoutIds.put("layout/activity_order_records_0", R.layout.activity_order_records);
      layoutIds.put("layout/activity_records_0", R.layout.activity_records);
      layoutIds.put("layout/activity_report_details_0", R.layout.activity_report_details);
      layoutIds.put("layout/activity_see_me_0", R.layout.activity_see_me);
      layoutIds.put("layout/activity_snap_verify_0", R.layout.activity_snap_verify);
      layoutIds.put("layout/activity_wallet_0", R.layout.activity_wallet);
      // Similar names such as activity_wallet, activity_wallet1 and activity_wallet_bck are
      // separate keys. HashMap compares whole strings, so no tag can resolve to a neighbour's id.
      layoutIds.put("layout/activity_wallet1_0", R.layout.activity_wallet1);
      layoutIds.put("layout/activity_wallet2_0", R.layout.activity_wallet2);
      layoutIds.put("layout/activity_wallet3_0", R.layout.activity_wallet3);
      layoutIds.put("layout/activity_wallet_bck_0", R.layout.activity_wallet_bck);
      layoutIds.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutIds.put("layout/adapter_item_signin_0", R.layout.adapter_item_signin);
      layoutIds.put("layout/adapter_item_task_banner_0", R.layout.adapter_item_task_banner);
      layoutIds.put("layout/adapter_item_task_level_0", R.layout.adapter_item_task_level);
      layoutIds.put("layout/add_quick_reply_activty_0", R.layout.add_quick_reply_activty);
      layoutIds.put("layout/add_quick_reply_item_0", R.layout.add_quick_reply_item);
      layoutIds.put("layout/ads_reward_dialog_0", R.layout.ads_reward_dialog);
      layoutIds.put("layout/anchor_plaza_fragment_0", R.layout.anchor_plaza_fragment);
      layoutIds.put("layout/anchor_voice_head_item_0", R.layout.anchor_voice_head_item);
      layoutIds.put("layout/announcement_activity_0", R.layout.announcement_activity);
      layoutIds.put("layout/announcement_item_0", R.layout.announcement_item);
      layoutIds.put("layout/audio_fragment_0", R.layout.audio_fragment);
      layoutIds.put("layout/audit_dialog_0", R.layout.audit_dialog);
      layoutIds.put("layout/audit_photo_exsample_activity_0", R.layout.audit_photo_exsample_activity);
      layoutIds.put("layout/auth_estimate_item_recycler_0", R.layout.auth_estimate_item_recycler);
      layoutIds.put("layout/banner_home_full_0", R.layout.banner_home_full);
      layoutIds.put("layout/base_activity_container_0", R.layout.base_activity_container);
      layoutIds.put("layout/charmers_daily_fragment_0", R.layout.charmers_daily_fragment);
      layoutIds.put("layout/charmers_rank_fragment_0", R.layout.charmers_rank_fragment);
      layoutIds.put("layout/charmers_weekly_fragment_0", R.layout.charmers_weekly_fragment);
      layoutIds.put("layout/close_chat_fragment_0", R.layout.close_chat_fragment);
      layoutIds.put("layout/close_chat_item_0", R.layout.close_chat_item);
      layoutIds.put("layout/coin_activity_head_0", R.layout.coin_activity_head);
      layoutIds.put("layout/coin_date_activity_0", R.layout.coin_date_activity);
      layoutIds.put("layout/coin_list_item_0", R.layout.coin_list_item);
      layoutIds.put("layout/custeme_banned_dialog_0", R.layout.custeme_banned_dialog);
      layoutIds.put("layout/custeme_dialog_0", R.layout.custeme_dialog);
      layoutIds.put("layout/custeme_dialog_bottom_0", R.layout.custeme_dialog_bottom);
      layoutIds.put("layout/custeme_language_dialog_0", R.layout.custeme_language_dialog);
      layoutIds.put("layout/details_photo_item_0", R.layout.details_photo_item);
      layoutIds.put("layout/dialog_auth_estimate_0", R.layout.dialog_auth_estimate);
      layoutIds.put("layout/dialog_common_0", R.layout.dialog_common);
      layoutIds.put("layout/dialog_common_loading_0", R.layout.dialog_common_loading);
      layoutIds.put("layout/dialog_country_0", R.layout.dialog_country);
      layoutIds.put("layout/dialog_game_info_0", R.layout.dialog_game_info);
      layoutIds.put("layout/dialog_game_selector_0", R.layout.dialog_game_selector);
      layoutIds.put("layout/dialog_gift_0", R.layout.dialog_gift);
      layoutIds.put("layout/dialog_gift_animation_0", R.layout.dialog_gift_animation);
      layoutIds.put("layout/dialog_limited_gems_0", R.layout.dialog_limited_gems);
      layoutIds.put("layout/dialog_music_select_0", R.layout.dialog_music_select);
      layoutIds.put("layout/dialog_nine_lucky_panel_0", R.layout.dialog_nine_lucky_panel);
      layoutIds.put("layout/dialog_nine_lucky_panel_reward_0", R.layout.dialog_nine_lucky_panel_reward);
      layoutIds.put("layout/dialog_online_user_0", R.layout.dialog_online_user);
      layoutIds.put("layout/dialog_pay_0", R.layout.dialog_pay);
      layoutIds.put("layout/dialog_pay2_0", R.layout.dialog_pay2);
      layoutIds.put("layout/dialog_pay21_0", R.layout.dialog_pay21);
      layoutIds.put("layout/dialog_pay22_0", R.layout.dialog_pay22);
      layoutIds.put("layout/dialog_pay23_0", R.layout.dialog_pay23);
      layoutIds.put("layout/dialog_pay_channel_0", R.layout.dialog_pay_channel);
      layoutIds.put("layout/dialog_pay_guide_0", R.layout.dialog_pay_guide);
      layoutIds.put("layout/dialog_pay_keep_0", R.layout.dialog_pay_keep);
      layoutIds.put("layout/dialog_permission_0", R.layout.dialog_permission);
      layoutIds.put("layout/dialog_records_dialog_0", R.layout.dialog_records_dialog);
      layoutIds.put("layout/dialog_report_0", R.layout.dialog_report);
      layoutIds.put("layout/dialog_report_select_0", R.layout.dialog_report_select);
      layoutIds.put("layout/dialog_room_time_0", R.layout.dialog_room_time);
      layoutIds.put("layout/dialog_room_time_confirm_0", R.layout.dialog_room_time_confirm);
      layoutIds.put("layout/dialog_set_down_confirm_0", R.layout.dialog_set_down_confirm);
      layoutIds.put("layout/dialog_sic_bo_record_0", R.layout.dialog_sic_bo_record);
      layoutIds.put("layout/dialog_signin_reward_0", R.layout.dialog_signin_reward);
      layoutIds.put("layout/dialog_subscription_0", R.layout.dialog_subscription);
      layoutIds.put("layout/dialog_subscription1_0", R.layout.dialog_subscription1);
      layoutIds.put("layout/dialog_subscription2_0", R.layout.dialog_subscription2);
      layoutIds.put("layout/dialog_subscription3_0", R.layout.dialog_subscription3);
      layoutIds.put("layout/dialog_task_lelvel_0", R.layout.dialog_task_lelvel);
      layoutIds.put("layout/dialog_user_details_0", R.layout.dialog_user_details);
      layoutIds.put("layout/editext_activity_0", R.layout.editext_activity);
      layoutIds.put("layout/editor_quick_reply_activity_0", R.layout.editor_quick_reply_activity);
      layoutIds.put("layout/feedback_activity_0", R.layout.feedback_activity);
      layoutIds.put("layout/first_email_activity_0", R.layout.first_email_activity);
      layoutIds.put("layout/first_name_activity_0", R.layout.first_name_activity);
      layoutIds.put("layout/fragment_audio_daily_0", R.layout.fragment_audio_daily);
      layoutIds.put("layout/fragment_boost_compare_0", R.layout.fragment_boost_compare);
      layoutIds.put("layout/fragment_boost_example_0", R.layout.fragment_boost_example);
      layoutIds.put("layout/fragment_boost_im_0", R.layout.fragment_boost_im);
      layoutIds.put("layout/fragment_coin_detail_0", R.layout.fragment_coin_detail);
      layoutIds.put("layout/fragment_daily_rewards_0", R.layout.fragment_daily_rewards);
      layoutIds.put("layout/fragment_daily_signin_0", R.layout.fragment_daily_signin);
      layoutIds.put("layout/fragment_dream_video_preview_0", R.layout.fragment_dream_video_preview);
      layoutIds.put("layout/fragment_heart_beat_0", R.layout.fragment_heart_beat);
      layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIds.put("layout/fragment_hot_0", R.layout.fragment_hot);
      layoutIds.put("layout/fragment_hot_tab_0", R.layout.fragment_hot_tab);
      layoutIds.put("layout/fragment_location_0", R.layout.fragment_location);
      layoutIds.put("layout/fragment_me_0", R.layout.fragment_me);
      layoutIds.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutIds.put("layout/fragment_pay_0", R.layout.fragment_pay);
      layoutIds.put("layout/fragment_pay2_0", R.layout.fragment_pay2);
      layoutIds.put("layout/fragment_quick_message_0", R.layout.fragment_quick_message);
      layoutIds.put("layout/fragment_select_users_0", R.layout.fragment_select_users);
      layoutIds.put("layout/fragment_square_0", R.layout.fragment_square);
      layoutIds.put("layout/fragment_square_no_vip_0", R.layout.fragment_square_no_vip);
      layoutIds.put("layout/fragment_square_online_0", R.layout.fragment_square_online);
      layoutIds.put("layout/fragment_square_vip_0", R.layout.fragment_square_vip);
      layoutIds.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      layoutIds.put("layout/fragment_wallets_diamonds_0", R.layout.fragment_wallets_diamonds);
      layoutIds.put("layout/fragment_wallets_gem_0", R.layout.fragment_wallets_gem);
      layoutIds.put("layout/get_coin_activity_0", R.layout.get_coin_activity);
      layoutIds.put("layout/get_coin_list_item_0", R.layout.get_coin_list_item);
      layoutIds.put("layout/gift_records_activity_0", R.layout.gift_records_activity);
      layoutIds.put("layout/gift_records_item_0", R.layout.gift_records_item);
      layoutIds.put("layout/gift_records_list_item_0", R.layout.gift_records_list_item);
      layoutIds.put("layout/gift_records_list_user_item_0", R.layout.gift_records_list_user_item);
      layoutIds.put("layout/gift_tab_activity_0", R.layout.gift_tab_activity);
      layoutIds.put("layout/gift_to_give_fragment_0", R.layout.gift_to_give_fragment);
      layoutIds.put("layout/gift_user_records_activity_0", R.layout.gift_user_records_activity);
      layoutIds.put("layout/god_gril_head_0", R.layout.god_gril_head);
      layoutIds.put("layout/god_gril_list_fragment_0", R.layout.god_gril_list_fragment);
      layoutIds.put("layout/guide_view_0", R.layout.guide_view);
      layoutIds.put("layout/header_like_0", R.layout.header_like);
      layoutIds.put("layout/header_nation_0", R.layout.header_nation);
      layoutIds.put("layout/header_nation_item_0", R.layout.header_nation_item);
      layoutIds.put("layout/header_see_me_0", R.layout.header_see_me);
      layoutIds.put("layout/heros_daily_framgment_0", R.layout.heros_daily_framgment);
      layoutIds.put("layout/heros_rank_fragment_0", R.layout.heros_rank_fragment);
      layoutIds.put("layout/heros_weekly_fragment_0", R.layout.heros_weekly_fragment);
      layoutIds.put("layout/holder_nine_lucky_panel_0", R.layout.holder_nine_lucky_panel);
      layoutIds.put("layout/holder_nine_lucky_panel_action_0", R.layout.holder_nine_lucky_panel_action);
      layoutIds.put("layout/home_new_location_0", R.layout.home_new_location);
      layoutIds.put("layout/hot_anchor_plaza_layout_0", R.layout.hot_anchor_plaza_layout);
      layoutIds.put("layout/im_conv_list_fragment_0", R.layout.im_conv_list_fragment);
      layoutIds.put("layout/im_dialog_conv_menu_0", R.layout.im_dialog_conv_menu);
      layoutIds.put("layout/im_gift_dialog_0", R.layout.im_gift_dialog);
      layoutIds.put("layout/im_gift_request_dialog_0", R.layout.im_gift_request_dialog);
      layoutIds.put("layout/im_invite_dialog_0", R.layout.im_invite_dialog);
      layoutIds.put("layout/im_invite_live_video_dialog_0", R.layout.im_invite_live_video_dialog);
      layoutIds.put("layout/im_like_list_fragment_0", R.layout.im_like_list_fragment);
      layoutIds.put("layout/im_privacy_pic_send_dialog_0", R.layout.im_privacy_pic_send_dialog);
      layoutIds.put("layout/im_privacy_pic_unlock_dialog_0", R.layout.im_privacy_pic_unlock_dialog);
      layoutIds.put("layout/im_video_reward_dialog_0", R.layout.im_video_reward_dialog);
      layoutIds.put("layout/include_full_default_0", R.layout.include_full_default);
      layoutIds.put("layout/include_home_default_0", R.layout.include_home_default);
      layoutIds.put("layout/include_im_recommend_0", R.layout.include_im_recommend);
      layoutIds.put("layout/include_live_connected_0", R.layout.include_live_connected);
      layoutIds.put("layout/include_native_music_0", R.layout.include_native_music);
      layoutIds.put("layout/include_video_calling_0", R.layout.include_video_calling);
      layoutIds.put("layout/include_video_connected_0", R.layout.include_video_connected);
      layoutIds.put("layout/include_video_passive_calling_0", R.layout.include_video_passive_calling);
      layoutIds.put("layout/include_voice_connected_0", R.layout.include_voice_connected);
      layoutIds.put("layout/item_anchor_dialog_0", R.layout.item_anchor_dialog);
      layoutIds.put("layout/item_anchor_onlien_layout_0", R.layout.item_anchor_onlien_layout);
      layoutIds.put("layout/item_anchor_plaza_layout_0", R.layout.item_anchor_plaza_layout);
      layoutIds.put("layout/item_anchor_rich_layout_0", R.layout.item_anchor_rich_layout);
      layoutIds.put("layout/item_anchor_task_default_0", R.layout.item_anchor_task_default);
      layoutIds.put("layout/item_anchor_task_title_0", R.layout.item_anchor_task_title);
      layoutIds.put("layout/item_audio_adapter_layout_0", R.layout.item_audio_adapter_layout);
      layoutIds.put("layout/item_country_0", R.layout.item_country);
      layoutIds.put("layout/item_daily_task_0", R.layout.item_daily_task);
      layoutIds.put("layout/item_def_order_0", R.layout.item_def_order);
      layoutIds.put("layout/item_details_gift_0", R.layout.item_details_gift);
      layoutIds.put("layout/item_details_socre_0", R.layout.item_details_socre);
      layoutIds.put("layout/item_details_tag_0", R.layout.item_details_tag);
      layoutIds.put("layout/item_details_tag_linear_0", R.layout.item_details_tag_linear);
      layoutIds.put("layout/item_details_tags_0", R.layout.item_details_tags);
      layoutIds.put("layout/item_dialog_pay_0", R.layout.item_dialog_pay);
      layoutIds.put("layout/item_dialog_pay11_0", R.layout.item_dialog_pay11);
      layoutIds.put("layout/item_dialog_pay12_0", R.layout.item_dialog_pay12);
      layoutIds.put("layout/item_dialog_pay2_0", R.layout.item_dialog_pay2);
      layoutIds.put("layout/item_dialog_pay21_0", R.layout.item_dialog_pay21);
      layoutIds.put("layout/item_dialog_pay22_0", R.layout.item_dialog_pay22);
      layoutIds.put("layout/item_dialog_pay23_0", R.layout.item_dialog_pay23);
      layoutIds.put("layout/item_dialog_subscription_0", R.layout.item_dialog_subscription);
      layoutIds.put("layout/item_dialog_subscription2_0", R.layout.item_dialog_subscription2);
      layoutIds.put("layout/item_dialog_subscription_new_0", R.layout.item_dialog_subscription_new);
      layoutIds.put("layout/item_dialog_subscription_pay_0", R.layout.item_dialog_subscription_pay);
      layoutIds.put("layout/item_dialog_subscription_pay2_0", R.layout.item_dialog_subscription_pay2);
      layoutIds.put("layout/item_exchange_0", R.layout.item_exchange);
      layoutIds.put("layout/item_follow_0", R.layout.item_follow);
      layoutIds.put("layout/item_game_info_0", R.layout.item_game_info);
      layoutIds.put("layout/item_game_info_slot_0", R.layout.item_game_info_slot);
      layoutIds.put("layout/item_game_selector_0", R.layout.item_game_selector);
      layoutIds.put("layout/item_gift_foot_0", R.layout.item_gift_foot);
      layoutIds.put("layout/item_god_girl_layout_0", R.layout.item_god_girl_layout);
      layoutIds.put("layout/item_god_girl_live_layout_0", R.layout.item_god_girl_live_layout);
      layoutIds.put("layout/item_home_default_0", R.layout.item_home_default);
      layoutIds.put("layout/item_home_full_0", R.layout.item_home_full);
      layoutIds.put("layout/item_home_image_0", R.layout.item_home_image);
      layoutIds.put("layout/item_im_recommend_0", R.layout.item_im_recommend);
      layoutIds.put("layout/item_like_header_0", R.layout.item_like_header);
      layoutIds.put("layout/item_limited_gems_0", R.layout.item_limited_gems);
      layoutIds.put("layout/item_limited_select_0", R.layout.item_limited_select);
      layoutIds.put("layout/item_location_0", R.layout.item_location);
      layoutIds.put("layout/item_music_add_0", R.layout.item_music_add);
      layoutIds.put("layout/item_music_select_0", R.layout.item_music_select);
      layoutIds.put("layout/item_native_game_0", R.layout.item_native_game);
      layoutIds.put("layout/item_new_country_0", R.layout.item_new_country);
      layoutIds.put("layout/item_pay_channel_0", R.layout.item_pay_channel);
      layoutIds.put("layout/item_quick_message_0", R.layout.item_quick_message);
      layoutIds.put("layout/item_quick_message_edit_0", R.layout.item_quick_message_edit);
      layoutIds.put("layout/item_ranking_list_0", R.layout.item_ranking_list);
      layoutIds.put("layout/item_room_online_0", R.layout.item_room_online);
      layoutIds.put("layout/item_room_online_user_0", R.layout.item_room_online_user);
      layoutIds.put("layout/item_room_price_0", R.layout.item_room_price);
      layoutIds.put("layout/item_room_records_0", R.layout.item_room_records);
      layoutIds.put("layout/item_room_topic_tag_0", R.layout.item_room_topic_tag);
      layoutIds.put("layout/item_seat_0", R.layout.item_seat);
      layoutIds.put("layout/item_see_header_0", R.layout.item_see_header);
      layoutIds.put("layout/item_select_users_0", R.layout.item_select_users);
      layoutIds.put("layout/item_short_video_feed_layout_0", R.layout.item_short_video_feed_layout);
      layoutIds.put("layout/item_sic_bo_record_0", R.layout.item_sic_bo_record);
      layoutIds.put("layout/item_square_0", R.layout.item_square);
      layoutIds.put("layout/item_translate_language_0", R.layout.item_translate_language);
      layoutIds.put("layout/keep_close_dialog_0", R.layout.keep_close_dialog);
      layoutIds.put("layout/language_click_activity_0", R.layout.language_click_activity);
      layoutIds.put("layout/language_item_0", R.layout.language_item);
      layoutIds.put("layout/language_setting_activity_0", R.layout.language_setting_activity);
      layoutIds.put("layout/language_translate_activity_0", R.layout.language_translate_activity);
      layoutIds.put("layout/live_fragment_0", R.layout.live_fragment);
      layoutIds.put("layout/login_activity_0", R.layout.login_activity);
      layoutIds.put("layout/main_account_common_terms_0", R.layout.main_account_common_terms);
      layoutIds.put("layout/me_editor_activity_0", R.layout.me_editor_activity);
      layoutIds.put("layout/message_off_activity_0", R.layout.message_off_activity);
      layoutIds.put("layout/photos_activity_0", R.layout.photos_activity);
      layoutIds.put("layout/photos_del_dialog_0", R.layout.photos_del_dialog);
      layoutIds.put("layout/photos_exsample_dialog_0", R.layout.photos_exsample_dialog);
      layoutIds.put("layout/popup_room_call_0", R.layout.popup_room_call);
      layoutIds.put("layout/popup_room_seat_0", R.layout.popup_room_seat);
      layoutIds.put("layout/public_anchor_dialog_0", R.layout.public_anchor_dialog);
      layoutIds.put("layout/public_check_dialog_0", R.layout.public_check_dialog);
      layoutIds.put("layout/quick_message_dialog_0", R.layout.quick_message_dialog);
      layoutIds.put("layout/rank_activity_0", R.layout.rank_activity);
      layoutIds.put("layout/rank_heard_0", R.layout.rank_heard);
      layoutIds.put("layout/rank_list_item_0", R.layout.rank_list_item);
      layoutIds.put("layout/rate_home_dialog_0", R.layout.rate_home_dialog);
      layoutIds.put("layout/register_birthday_activiy_0", R.layout.register_birthday_activiy);
      layoutIds.put("layout/register_gender_activity_0", R.layout.register_gender_activity);
      layoutIds.put("layout/room_contribtion_dialog_0", R.layout.room_contribtion_dialog);
      layoutIds.put("layout/setting_activity_0", R.layout.setting_activity);
      layoutIds.put("layout/share_select_users_dialog_0", R.layout.share_select_users_dialog);
      layoutIds.put("layout/short_vedio_plary_fragment_0", R.layout.short_vedio_plary_fragment);
      layoutIds.put("layout/short_video_feed_fragment_0", R.layout.short_video_feed_fragment);
      layoutIds.put("layout/splash_activity_0", R.layout.splash_activity);
      layoutIds.put("layout/splash_banner_activity_0", R.layout.splash_banner_activity);
      layoutIds.put("layout/video_float_layout_0", R.layout.video_float_layout);
      layoutIds.put("layout/view_anchor_task_0", R.layout.view_anchor_task);
      layoutIds.put("layout/view_heart_beat_card_0", R.layout.view_heart_beat_card);
      layoutIds.put("layout/view_limited_time_0", R.layout.view_limited_time);
      layoutIds.put("layout/voice_fragment_0", R.layout.voice_fragment);
      layoutIds.put("layout/voice_head_item_0", R.layout.voice_head_item);
      // A new layout goes in as one more put in this block, with its own "_0" tag. The order of
      // puts does not affect lookup. A repeated key silently replaces the earlier value, though,
      // so each tag must appear only once.
      layoutIds.put("layout/web_view_manager_0", R.layout.web_view_manager);
    }
  }

  // Maps binding resource ids to their names.
  private static class BindingKeyLookup {
    /**
     * Capacity 2 leaves room for one more entry beyond the one below before the SparseArray grows
     * its backing arrays. Keys are kept sorted and found by binary search, and get on an id that
     * was never put returns null.
     */
    static final SparseArray<String> brIdNames = new SparseArray<>(2);

    static {
      // Id 0 maps to "_all", the id the data binding library uses when a change notice covers
      // every bindable property rather than a single one. Any further ids would be added as more
      // puts here.
      brIdNames.put(0, "_all");
    }
  }
}
