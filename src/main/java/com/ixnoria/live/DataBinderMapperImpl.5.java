package com.ixnoria.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixnoria.live.databinding.ItemFollowBindingImpl;
import com.ixnoria.live.databinding.ItemGameInfoBindingImpl;
import com.ixnoria.live.databinding.ItemGameInfoSlotBindingImpl;
import com.ixnoria.live.databinding.ItemGameSelectorBindingImpl;
import com.ixnoria.live.databinding.ItemGiftFootBindingImpl;
import com.ixnoria.live.databinding.ItemGodGirlLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemGodGirlLiveLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemHomeDefaultBindingImpl;
import com.ixnoria.live.databinding.ItemHomeFullBindingImpl;
import com.ixnoria.live.databinding.ItemHomeImageBindingImpl;
import com.ixnoria.live.databinding.ItemImRecommendBindingImpl;
import com.ixnoria.live.databinding.ItemLikeHeaderBindingImpl;
import com.ixnoria.live.databinding.ItemLimitedGemsBindingImpl;
import com.ixnoria.live.databinding.ItemLimitedSelectBindingImpl;
import com.ixnoria.live.databinding.ItemLocationBindingImpl;
import com.ixnoria.live.databinding.ItemMusicAddBindingImpl;
import com.ixnoria.live.databinding.ItemMusicSelectBindingImpl;
import com.ixnoria.live.databinding.ItemNativeGameBindingImpl;
import com.ixnoria.live.databinding.ItemNewCountryBindingImpl;
import com.ixnoria.live.databinding.ItemPayChannelBindingImpl;
import com.ixnoria.live.databinding.ItemQuickMessageBindingImpl;
import com.ixnoria.live.databinding.ItemQuickMessageEditBindingImpl;
import com.ixnoria.live.databinding.ItemRankingListBindingImpl;
import com.ixnoria.live.databinding.ItemRoomOnlineBindingImpl;
import com.ixnoria.live.databinding.ItemRoomOnlineUserBindingImpl;
import com.ixnoria.live.databinding.ItemRoomPriceBindingImpl;
import com.ixnoria.live.databinding.ItemRoomRecordsBindingImpl;
import com.ixnoria.live.databinding.ItemRoomTopicTagBindingImpl;
import com.ixnoria.live.databinding.ItemSeatBindingImpl;
import com.ixnoria.live.databinding.ItemSeeHeaderBindingImpl;
import com.ixnoria.live.databinding.ItemSelectUsersBindingImpl;
import com.ixnoria.live.databinding.ItemShortVideoFeedLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemSicBoRecordBindingImpl;
import com.ixnoria.live.databinding.ItemSquareBindingImpl;
import com.ixnoria.live.databinding.ItemTranslateLanguageBindingImpl;
import com.ixnoria.live.databinding.KeepCloseDialogBindingImpl;
import com.ixnoria.live.databinding.LanguageClickActivityBindingImpl;
import com.ixnoria.live.databinding.LanguageItemBindingImpl;
import com.ixnoria.live.databinding.LanguageSettingActivityBindingImpl;
import com.ixnoria.live.databinding.LanguageTranslateActivityBindingImpl;
import com.ixnoria.live.databinding.LiveFragmentBindingImpl;
import com.ixnoria.live.databinding.LoginActivityBindingImpl;
import com.ixnoria.live.databinding.MainAccountCommonTermsBindingImpl;
import com.ixnoria.live.databinding.MeEditorActivityBindingImpl;
import com.ixnoria.live.databinding.MessageOffActivityBindingImpl;
import com.ixnoria.live.databinding.PhotosActivityBindingImpl;
import com.ixnoria.live.databinding.PhotosDelDialogBindingImpl;
import com.ixnoria.live.databinding.PhotosExsampleDialogBindingImpl;
import com.ixnoria.live.databinding.PopupRoomCallBindingImpl;
import com.ixnoria.live.databinding.PopupRoomSeatBindingImpl;

/**
 * Resolves generated binding classes for this module's layouts. Every branch follows one rule: the
 * integer id picks a layout, and the view's tag must match that layout before a binding is built.
 * Any id or tag edit here has to stay in step with the layout file name and its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

        // Maps layout ids 201 to 250 to their binding implementations, checking the view's tag first.
        private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
                int internalId, Object tag) {
            // The switch covers exactly 201 to 250 with one case per layout. Each case either
            // returns or throws, so no case falls through. Only an id outside the range reaches
            // the null return at the end.
            switch(internalId) {
                case  201: {
                    // The tag is compared with equals on the string literal, so a null tag is safe
                    // here. It simply fails the match and takes the throw below, with "Received:
                    // null" in the message. The comparison is exact: an extra prefix, another
                    // folder name or another suffix number all fail.
                    if ("layout/item_follow_0".equals(tag)) {
                        // A new binding object is built on every successful call, and nothing is
                        // cached here. Calling twice for the same view yields two separate
                        // instances.
                        return new ItemFollowBindingImpl(component, view);
                    }
                    // A mismatched tag is treated as a hard error, not a null result. The id says
                    // which layout was expected, so a different tag means the view did not come
                    // from that layout. Returning a binding would attach the wrong field layout to
                    // the view.
                    throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
                }
                case  202: {
                    if ("layout/item_game_info_0".equals(tag)) {
                        return new ItemGameInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
                }
                case  203: {
                    if ("layout/item_game_info_slot_0".equals(tag)) {
                        return new ItemGameInfoSlotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_info_slot is invalid. Received: " + tag);
                }
                case  204: {
                    if ("layout/item_game_selector_0".equals(tag)) {
                        return new ItemGameSelectorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_selector is invalid. Received: " + tag);
                }
                case  205: {
                    if ("layout/item_gift_foot_0".equals(tag)) {
                        return new ItemGiftFootBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gift_foot is invalid. Received: " + tag);
                }
                case  206: {
                    if ("layout/item_god_girl_layout_0".equals(tag)) {
                        return new ItemGodGirlLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_god_girl_layout is invalid. Received: " + tag);
                }
                case  207: {
                    if ("layout/item_god_girl_live_layout_0".equals(tag)) {
                        return new ItemGodGirlLiveLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_god_girl_live_layout is invalid. Received: " + tag);
                }
                case  208: {
                    if ("layout/item_home_default_0".equals(tag)) {
                        return new ItemHomeDefaultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_default is invalid. Received: " + tag);
                }
                case  209: {
                    if ("layout/item_home_full_0".equals(tag)) {
                        return new ItemHomeFullBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_full is invalid. Received: " + tag);
                }
                case  210: {
                    if ("layout/item_home_image_0".equals(tag)) {
                        return new ItemHomeImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_image is invalid. Received: " + tag);
                }
                case  211: {
                    if ("layout/item_im_recommend_0".equals(tag)) {
                        return new ItemImRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_im_recommend is invalid. Received: " + tag);
                }
                case  212: {
                    if ("layout/item_like_header_0".equals(tag)) {
                        return new ItemLikeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_like_header is invalid. Received: " + tag);
                }
                case  213: {
                    if ("layout/item_limited_gems_0".equals(tag)) {
                        return new ItemLimitedGemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_limited_gems is invalid. Received: " + tag);
                }
                case  214: {
                    if ("layout/item_limited_select_0".equals(tag)) {
                        return new ItemLimitedSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_limited_select is invalid. Received: " + tag);
                }
                case  215: {
                    if ("layout/item_location_0".equals(tag)) {
                        return new ItemLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
                }
                case  216: {
                    if ("layout/item_music_add_0".equals(tag)) {
                        return new ItemMusicAddBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_music_add is invalid. Received: " + tag);
                }
                case  217: {
                    if ("layout/item_music_select_0".equals(tag)) {
                        return new ItemMusicSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_music_select is invalid. Received: " + tag);
                }
                case  218: {
                    if ("layout/item_native_game_0".equals(tag)) {
                        return new ItemNativeGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_native_game is invalid. Received: " + tag);
                }
                case  219: {
                    if ("layout/item_new_country_0".equals(tag)) {
                        return new ItemNewCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_new_country is invalid. Received: " + tag);
                }
                case  220: {
                    if ("layout/item_pay_channel_0".equals(tag)) {
                        return new ItemPayChannelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pay_channel is invalid. Received: " + tag);
                }
                case  221: {
                    if ("layout/item_quick_message_0".equals(tag)) {
                        return new ItemQuickMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_quick_message is invalid. Received: " + tag);
                }
                case  222: {
                    if ("layout/item_quick_message_edit_0".equals(tag)) {
                        return new ItemQuickMessageEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_quick_message_edit is invalid. Received: " + tag);
                }
                case  223: {
                    if ("layout/item_ranking_list_0".equals(tag)) {
                        return new ItemRankingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ranking_list is invalid. Received: " + tag);
                }
                case  224: {
                    if ("layout/item_room_online_0".equals(tag)) {
                        return new ItemRoomOnlineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_room_online is invalid. Received: " + tag);
                }
                case  225: {
                    if ("layout/item_room_online_user_0".equals(tag)) {
                        return new ItemRoomOnlineUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_room_online_user is invalid. Received: " + tag);
                }
                case  226: {
                    if ("layout/item_room_price_0".equals(tag)) {
                        return new ItemRoomPriceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_room_price is invalid. Received: " + tag);
                }
                // item_quick_message and item_quick_message_edit differ only by a suffix. A view
                // tagged for the edit layout but looked up with id 221 throws here, not binding as
                // the shorter name.
                case  227: {
                    if ("layout/item_room_records_0".equals(tag)) {
                        return new ItemRoomRecordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_room_records is invalid. Received: " + tag);
                }
                case  228: {
                    if ("layout/item_room_topic_tag_0".equals(tag)) {
                        return new ItemRoomTopicTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_room_topic_tag is invalid. Received: " + tag);
                }
                case  229: {
                    if ("layout/item_seat_0".equals(tag)) {
                        return new ItemSeatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_seat is invalid. Received: " + tag);
                }
                case  230: {
                    if ("layout/item_see_header_0".equals(tag)) {
                        // Fragment and activity layouts go through the same check as list items. A
                        // root view whose tag was replaced after inflation fails here as well.
                        return new ItemSeeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_see_header is invalid. Received: " + tag);
                }
                case  231: {
                    if ("layout/item_select_users_0".equals(tag)) {
                        return new ItemSelectUsersBindingImpl(component, view);
                    }
                    // popup_room_call and popup_room_seat are the last two ids in this range. A
                    // layout with an id above 250 is not handled by this method and falls to the
                    // null return.
                    throw new IllegalArgumentException("The tag for item_select_users is invalid. Received: " + tag);
                }
                case  232: {
                    if ("layout/item_short_video_feed_layout_0".equals(tag)) {
                        return new ItemShortVideoFeedLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_short_video_feed_layout is invalid. Received: " + tag);
                }
                case  233: {
                    if ("layout/item_sic_bo_record_0".equals(tag)) {
                        return new ItemSicBoRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sic_bo_record is invalid. Received: " + tag);
                }
                case  234: {
                    if ("layout/item_square_0".equals(tag)) {
                        return new ItemSquareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_square is invalid. Received: " + tag);
                }
                case  235: {
                    if ("layout/item_translate_language_0".equals(tag)) {
                        return new ItemTranslateLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_translate_language is invalid. Received: " + tag);
                }
                case  236: {
                    if ("layout/keep_close_dialog_0".equals(tag)) {
                        return new KeepCloseDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for keep_close_dialog is invalid. Received: " + tag);
                }
                case  237: {
                    if ("layout/language_click_activity_0".equals(tag)) {
                        return new LanguageClickActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for language_click_activity is invalid. Received: " + tag);
                }
                case  238: {
                    if ("layout/language_item_0".equals(tag)) {
                        return new LanguageItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
                }
                case  239: {
                    if ("layout/language_setting_activity_0".equals(tag)) {
                        return new LanguageSettingActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for language_setting_activity is invalid. Received: " + tag);
                }
                case  240: {
                    if ("layout/language_translate_activity_0".equals(tag)) {
                        return new LanguageTranslateActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for language_translate_activity is invalid. Received: " + tag);
                }
                case  241: {
                    if ("layout/live_fragment_0".equals(tag)) {
                        return new LiveFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment is invalid. Received: " + tag);
                }
                case  242: {
                    if ("layout/login_activity_0".equals(tag)) {
                        return new LoginActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                }
                case  243: {
                    if ("layout/main_account_common_terms_0".equals(tag)) {
                        return new MainAccountCommonTermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_account_common_terms is invalid. Received: " + tag);
                }
                case  244: {
                    if ("layout/me_editor_activity_0".equals(tag)) {
                        return new MeEditorActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_editor_activity is invalid. Received: " + tag);
                }
                case  245: {
                    if ("layout/message_off_activity_0".equals(tag)) {
                        return new MessageOffActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for message_off_activity is invalid. Received: " + tag);
                }
                case  246: {
                    if ("layout/photos_activity_0".equals(tag)) {
                        return new PhotosActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photos_activity is invalid. Received: " + tag);
                }
                case  247: {
                    if ("layout/photos_del_dialog_0".equals(tag)) {
                        return new PhotosDelDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photos_del_dialog is invalid. Received: " + tag);
                }
                case  248: {
                    if ("layout/photos_exsample_dialog_0".equals(tag)) {
                        return new PhotosExsampleDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photos_exsample_dialog is invalid. Received: " + tag);
                }
                case  249: {
                    if ("layout/popup_room_call_0".equals(tag)) {
                        return new PopupRoomCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_room_call is invalid. Received: " + tag);
                }
                case  250: {
                    if ("layout/popup_room_seat_0".equals(tag)) {
                        return new PopupRoomSeatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_room_seat is invalid. Received: " + tag);
                }
            }
            // Reached only when internalId is outside 201 to 250. A bad tag never gets here,
            // because every matched case has already returned or thrown. A null result therefore
            // means "not in this range", not "tag mismatch", and whoever calls this must tell the
            // two apart that way.
            return null;
        }
}
