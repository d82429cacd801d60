package com.ixnoria.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.databinding.ActivityAddMusicBindingImpl;
import com.ixnoria.live.databinding.ActivityAnchorTaskBindingImpl;
import com.ixnoria.live.databinding.ActivityAnchorTaskRulesBindingImpl;
import com.ixnoria.live.databinding.ActivityAudioCallBindingImpl;
import com.ixnoria.live.databinding.ActivityAudioListBindingImpl;
import com.ixnoria.live.databinding.ActivityAudioRoomBindingImpl;
import com.ixnoria.live.databinding.ActivityAudioRoomDiamondsBindingImpl;
import com.ixnoria.live.databinding.ActivityBoostBindingImpl;
import com.ixnoria.live.databinding.ActivityBoostCancelBindingImpl;
import com.ixnoria.live.databinding.ActivityCallBindingImpl;
import com.ixnoria.live.databinding.ActivityCreateRoomBindingImpl;
import com.ixnoria.live.databinding.ActivityDailySigninBindingImpl;
import com.ixnoria.live.databinding.ActivityDetailsBindingImpl;
import com.ixnoria.live.databinding.ActivityDetailsPhotosBindingImpl;
import com.ixnoria.live.databinding.ActivityFactMatchBindingImpl;
import com.ixnoria.live.databinding.ActivityFollowMeBindingImpl;
import com.ixnoria.live.databinding.ActivityHomeBindingImpl;
import com.ixnoria.live.databinding.ActivityLimitedGemsBindingImpl;
import com.ixnoria.live.databinding.ActivityLiveBindingImpl;
import com.ixnoria.live.databinding.ActivityLivePricingBindingImpl;
import com.ixnoria.live.databinding.ActivityLocationBindingImpl;
import com.ixnoria.live.databinding.ActivityMainBindingImpl;
import com.ixnoria.live.databinding.ActivityMultipleChoiceBindingImpl;
import com.ixnoria.live.databinding.ActivityOrderRecordsBindingImpl;
import com.ixnoria.live.databinding.ActivityRecordsBindingImpl;
import com.ixnoria.live.databinding.ActivityReportDetailsBindingImpl;
import com.ixnoria.live.databinding.ActivitySeeMeBindingImpl;
import com.ixnoria.live.databinding.ActivitySnapVerifyBindingImpl;
import com.ixnoria.live.databinding.ActivityWallet1BindingImpl;
import com.ixnoria.live.databinding.ActivityWallet2BindingImpl;
import com.ixnoria.live.databinding.ActivityWallet3BindingImpl;
import com.ixnoria.live.databinding.ActivityWalletBckBindingImpl;
import com.ixnoria.live.databinding.ActivityWalletBindingImpl;
import com.ixnoria.live.databinding.ActivityWebviewBindingImpl;
import com.ixnoria.live.databinding.AdapterItemSigninBindingImpl;
import com.ixnoria.live.databinding.AdapterItemTaskBannerBindingImpl;
import com.ixnoria.live.databinding.AdapterItemTaskLevelBindingImpl;
import com.ixnoria.live.databinding.AddQuickReplyActivtyBindingImpl;
import com.ixnoria.live.databinding.AddQuickReplyItemBindingImpl;
import com.ixnoria.live.databinding.AdsRewardDialogBindingImpl;
import com.ixnoria.live.databinding.AnchorPlazaFragmentBindingImpl;
import com.ixnoria.live.databinding.AnchorVoiceHeadItemBindingImpl;
import com.ixnoria.live.databinding.AnnouncementActivityBindingImpl;
import com.ixnoria.live.databinding.AnnouncementItemBindingImpl;
import com.ixnoria.live.databinding.AudioFragmentBindingImpl;
import com.ixnoria.live.databinding.AuditDialogBindingImpl;
import com.ixnoria.live.databinding.AuditPhotoExsampleActivityBindingImpl;
import com.ixnoria.live.databinding.AuthEstimateItemRecyclerBindingImpl;
import com.ixnoria.live.databinding.BannerHomeFullBindingImpl;
import com.ixnoria.live.databinding.BaseActivityContainerBindingImpl;

/**
 * Maps the integer ids this mapper receives to the generated binding class for each layout in this
 * package. Every id from 1 to 50 is tied to exactly one layout name and one binding constructor,
 * so adding, removing or renaming a layout means the id, the tag string, the error message and the
 * import must all change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for the layout numbered internalId, using view as its root and tag as
     * that root's tag. Any internalId outside 1 to 50 is not handled here and yields null rather
     * than an exception. A known id whose tag does not match throws instead, so a null result only
     * ever means an unknown id.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // The case numbers follow the layout names in ascending character order, not the order of
        // the imports above. Whatever supplies internalId must use this same numbering, because
        // nothing here checks the id against the view itself. Only the tag comparison inside each
        // case catches a mismatch.
        switch(internalId) {
                case  1: {
                    // The string literal is the receiver of equals, so a null tag compares as
                    // false and reaches the throw below. It never causes a NullPointerException
                    // here. The match is exact and case-sensitive, and it includes both the
                    // "layout/" prefix and the "_0" suffix. A tag such as
                    // "layout/activity_add_music" without the suffix is rejected.
                    if ("layout/activity_add_music_0".equals(tag)) {
                        return new ActivityAddMusicBindingImpl(component, view);
                    }
                    // A failed match is treated as an error, not as a reason to try another case.
                    // Each case returns or throws, so control never falls through into the next
                    // case. The message names the layout without its prefix and suffix and appends
                    // the tag received. A null tag prints as "Received: null".
                    throw new IllegalArgumentException("The tag for activity_add_music is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_anchor_task_0".equals(tag)) {
                        return new ActivityAnchorTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_anchor_task is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_anchor_task_rules_0".equals(tag)) {
                        return new ActivityAnchorTaskRulesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_anchor_task_rules is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_audio_call_0".equals(tag)) {
                        return new ActivityAudioCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_call is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_audio_list_0".equals(tag)) {
                        return new ActivityAudioListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_audio_room_0".equals(tag)) {
                        return new ActivityAudioRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_room is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_audio_room_diamonds_0".equals(tag)) {
                        return new ActivityAudioRoomDiamondsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_room_diamonds is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/activity_boost_0".equals(tag)) {
                        return new ActivityBoostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_boost is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/activity_boost_cancel_0".equals(tag)) {
                        return new ActivityBoostCancelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_boost_cancel is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/activity_call_0".equals(tag)) {
                        return new ActivityCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/activity_create_room_0".equals(tag)) {
                        return new ActivityCreateRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_room is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/activity_daily_signin_0".equals(tag)) {
                        return new ActivityDailySigninBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_daily_signin is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/activity_details_0".equals(tag)) {
                        return new ActivityDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/activity_details_photos_0".equals(tag)) {
                        return new ActivityDetailsPhotosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_details_photos is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/activity_fact_match_0".equals(tag)) {
                        return new ActivityFactMatchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fact_match is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/activity_follow_me_0".equals(tag)) {
                        return new ActivityFollowMeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_follow_me is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/activity_limited_gems_0".equals(tag)) {
                        return new ActivityLimitedGemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_limited_gems is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/activity_live_0".equals(tag)) {
                        return new ActivityLiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/activity_live_pricing_0".equals(tag)) {
                        return new ActivityLivePricingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_pricing is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/activity_location_0".equals(tag)) {
                        return new ActivityLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/activity_multiple_choice_0".equals(tag)) {
                        return new ActivityMultipleChoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_multiple_choice is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/activity_order_records_0".equals(tag)) {
                        return new ActivityOrderRecordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_records is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/activity_records_0".equals(tag)) {
                        return new ActivityRecordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_records is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/activity_report_details_0".equals(tag)) {
                        return new ActivityReportDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report_details is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/activity_see_me_0".equals(tag)) {
                        return new ActivitySeeMeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_see_me is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/activity_snap_verify_0".equals(tag)) {
                        return new ActivitySnapVerifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_snap_verify is invalid. Received: " + tag);
                }
                // Ids 29 to 33 show how the ordering works. "activity_wallet" comes first, then
                // "activity_wallet1", "activity_wallet2" and "activity_wallet3".
                // "activity_wallet_bck" comes last because the digit characters sort before the
                // underscore. A new layout inserted into this range would shift every later id.
                case  29: {
                    if ("layout/activity_wallet_0".equals(tag)) {
                        return new ActivityWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/activity_wallet1_0".equals(tag)) {
                        return new ActivityWallet1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet1 is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/activity_wallet2_0".equals(tag)) {
                        return new ActivityWallet2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet2 is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/activity_wallet3_0".equals(tag)) {
                        return new ActivityWallet3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet3 is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/activity_wallet_bck_0".equals(tag)) {
                        return new ActivityWalletBckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_bck is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/adapter_item_signin_0".equals(tag)) {
                        return new AdapterItemSigninBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_signin is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/adapter_item_task_banner_0".equals(tag)) {
                        return new AdapterItemTaskBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_task_banner is invalid. Received: " + tag);
                }
                case  37: {
                    if ("layout/adapter_item_task_level_0".equals(tag)) {
                        return new AdapterItemTaskLevelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_task_level is invalid. Received: " + tag);
                }
                // "activty" is spelled this way in the tag, in the message and in the binding
                // class name. The tag has to equal the layout's own name character for character.
                // Correcting the spelling here alone would make every lookup for id 38 throw.
                case  38: {
                    if ("layout/add_quick_reply_activty_0".equals(tag)) {
                        return new AddQuickReplyActivtyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_quick_reply_activty is invalid. Received: " + tag);
                }
                case  39: {
                    if ("layout/add_quick_reply_item_0".equals(tag)) {
                        return new AddQuickReplyItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_quick_reply_item is invalid. Received: " + tag);
                }
                case  40: {
                    if ("layout/ads_reward_dialog_0".equals(tag)) {
                        return new AdsRewardDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ads_reward_dialog is invalid. Received: " + tag);
                }
                case  41: {
                    if ("layout/anchor_plaza_fragment_0".equals(tag)) {
                        return new AnchorPlazaFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for anchor_plaza_fragment is invalid. Received: " + tag);
                }
                case  42: {
                    if ("layout/anchor_voice_head_item_0".equals(tag)) {
                        return new AnchorVoiceHeadItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for anchor_voice_head_item is invalid. Received: " + tag);
                }
                case  43: {
                    if ("layout/announcement_activity_0".equals(tag)) {
                        return new AnnouncementActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for announcement_activity is invalid. Received: " + tag);
                }
                case  44: {
                    if ("layout/announcement_item_0".equals(tag)) {
                        return new AnnouncementItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for announcement_item is invalid. Received: " + tag);
                }
                case  45: {
                    if ("layout/audio_fragment_0".equals(tag)) {
                        return new AudioFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for audio_fragment is invalid. Received: " + tag);
                }
                case  46: {
                    if ("layout/audit_dialog_0".equals(tag)) {
                        return new AuditDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for audit_dialog is invalid. Received: " + tag);
                }
                // "exsample" appears with the same spelling in the tag, the message and the class
                // name. It must stay identical to the layout name for the tag check to pass.
                case  47: {
                    if ("layout/audit_photo_exsample_activity_0".equals(tag)) {
                        return new AuditPhotoExsampleActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for audit_photo_exsample_activity is invalid. Received: " + tag);
                }
                case  48: {
                    if ("layout/auth_estimate_item_recycler_0".equals(tag)) {
                        return new AuthEstimateItemRecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for auth_estimate_item_recycler is invalid. Received: " + tag);
                }
                case  49: {
                    if ("layout/banner_home_full_0".equals(tag)) {
                        return new BannerHomeFullBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_home_full is invalid. Received: " + tag);
                }
                // 50 is the highest id this method handles. An id above it, or one of zero or
                // below, skips every case and ends in the null return after the switch.
                case  50: {
                    if ("layout/base_activity_container_0".equals(tag)) {
                        return new BaseActivityContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for base_activity_container is invalid. Received: " + tag);
                }
        }
        // Reached only when internalId matched no case, because every matched case either returns
        // a new binding or throws. Callers must therefore treat null as "id not known to this
        // mapper" and not as a failed binding.
        return null;
    }
}
