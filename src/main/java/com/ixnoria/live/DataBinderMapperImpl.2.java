package com.ixnoria.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixnoria.live.databinding.CharmersDailyFragmentBindingImpl;
import com.ixnoria.live.databinding.CharmersRankFragmentBindingImpl;
import com.ixnoria.live.databinding.CharmersWeeklyFragmentBindingImpl;
import com.ixnoria.live.databinding.CloseChatFragmentBindingImpl;
import com.ixnoria.live.databinding.CloseChatItemBindingImpl;
import com.ixnoria.live.databinding.CoinActivityHeadBindingImpl;
import com.ixnoria.live.databinding.CoinDateActivityBindingImpl;
import com.ixnoria.live.databinding.CoinListItemBindingImpl;
import com.ixnoria.live.databinding.CustemeBannedDialogBindingImpl;
import com.ixnoria.live.databinding.CustemeDialogBindingImpl;
import com.ixnoria.live.databinding.CustemeDialogBottomBindingImpl;
import com.ixnoria.live.databinding.CustemeLanguageDialogBindingImpl;
import com.ixnoria.live.databinding.DetailsPhotoItemBindingImpl;
import com.ixnoria.live.databinding.DialogAuthEstimateBindingImpl;
import com.ixnoria.live.databinding.DialogCommonBindingImpl;
import com.ixnoria.live.databinding.DialogCommonLoadingBindingImpl;
import com.ixnoria.live.databinding.DialogCountryBindingImpl;
import com.ixnoria.live.databinding.DialogGameInfoBindingImpl;
import com.ixnoria.live.databinding.DialogGameSelectorBindingImpl;
import com.ixnoria.live.databinding.DialogGiftAnimationBindingImpl;
import com.ixnoria.live.databinding.DialogGiftBindingImpl;
import com.ixnoria.live.databinding.DialogLimitedGemsBindingImpl;
import com.ixnoria.live.databinding.DialogMusicSelectBindingImpl;
import com.ixnoria.live.databinding.DialogNineLuckyPanelBindingImpl;
import com.ixnoria.live.databinding.DialogNineLuckyPanelRewardBindingImpl;
import com.ixnoria.live.databinding.DialogOnlineUserBindingImpl;
import com.ixnoria.live.databinding.DialogPay21BindingImpl;
import com.ixnoria.live.databinding.DialogPay22BindingImpl;
import com.ixnoria.live.databinding.DialogPay23BindingImpl;
import com.ixnoria.live.databinding.DialogPay2BindingImpl;
import com.ixnoria.live.databinding.DialogPayBindingImpl;
import com.ixnoria.live.databinding.DialogPayChannelBindingImpl;
import com.ixnoria.live.databinding.DialogPayGuideBindingImpl;
import com.ixnoria.live.databinding.DialogPayKeepBindingImpl;
import com.ixnoria.live.databinding.DialogPermissionBindingImpl;
import com.ixnoria.live.databinding.DialogRecordsDialogBindingImpl;
import com.ixnoria.live.databinding.DialogReportBindingImpl;
import com.ixnoria.live.databinding.DialogReportSelectBindingImpl;
import com.ixnoria.live.databinding.DialogRoomTimeBindingImpl;
import com.ixnoria.live.databinding.DialogRoomTimeConfirmBindingImpl;
import com.ixnoria.live.databinding.DialogSetDownConfirmBindingImpl;
import com.ixnoria.live.databinding.DialogSicBoRecordBindingImpl;
import com.ixnoria.live.databinding.DialogSigninRewardBindingImpl;
import com.ixnoria.live.databinding.DialogSubscription1BindingImpl;
import com.ixnoria.live.databinding.DialogSubscription2BindingImpl;
import com.ixnoria.live.databinding.DialogSubscription3BindingImpl;
import com.ixnoria.live.databinding.DialogSubscriptionBindingImpl;
import com.ixnoria.live.databinding.DialogTaskLelvelBindingImpl;
import com.ixnoria.live.databinding.DialogUserDetailsBindingImpl;
import com.ixnoria.live.databinding.EditextActivityBindingImpl;

/**
 * Maps a numeric layout id, plus the tag on the root view, to the binding class for that layout.
 * Each id stands for exactly one layout, and each layout has exactly one binding class here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for layout ids 51 through 100 only. The id picks the layout, and the tag
   * must then match that layout's expected tag string exactly. Returns null when the id is outside
   * this range. Throws IllegalArgumentException when the id is known but the tag does not match.
   * The component is passed through unchanged to the binding constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // The ids run without gaps from 51 to 100 and follow the ASCII order of the layout names, so
    // "dialog_pay2" comes before "dialog_pay_channel". Any id that has no case falls out of the
    // switch and reaches the null return.
    switch(internalId) {
      case  51: {
        // The literal is the receiver of equals, so a null tag never throws NullPointerException
        // here. It simply fails the match and takes the throw path below. Only the "_0" form of
        // each tag is accepted. A view whose root carries any other suffix is rejected even when
        // the layout name matches.
        if ("layout/charmers_daily_fragment_0".equals(tag)) {
          return new CharmersDailyFragmentBindingImpl(component, view);
        }
        // A bad tag throws instead of returning null. The caller can therefore tell "unknown id"
        // (null) apart from "known id, wrong view" (exception). The message repeats the received
        // tag as is, and "null" is printed when no tag was set.
        throw new IllegalArgumentException("The tag for charmers_daily_fragment is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/charmers_rank_fragment_0".equals(tag)) {
          return new CharmersRankFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charmers_rank_fragment is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/charmers_weekly_fragment_0".equals(tag)) {
          return new CharmersWeeklyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charmers_weekly_fragment is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/close_chat_fragment_0".equals(tag)) {
          return new CloseChatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_chat_fragment is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/close_chat_item_0".equals(tag)) {
          return new CloseChatItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_chat_item is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/coin_activity_head_0".equals(tag)) {
          return new CoinActivityHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_activity_head is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/coin_date_activity_0".equals(tag)) {
          return new CoinDateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_date_activity is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/coin_list_item_0".equals(tag)) {
          return new CoinListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_list_item is invalid. Received: " + tag);
      }
      // The tag and message spell "custeme" exactly as the layout name does. The match is an exact
      // string comparison, so correcting the spelling here alone would make every lookup for ids
      // 59 to 62 throw.
      case  59: {
        if ("layout/custeme_banned_dialog_0".equals(tag)) {
          return new CustemeBannedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custeme_banned_dialog is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/custeme_dialog_0".equals(tag)) {
          return new CustemeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custeme_dialog is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/custeme_dialog_bottom_0".equals(tag)) {
          return new CustemeDialogBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custeme_dialog_bottom is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/custeme_language_dialog_0".equals(tag)) {
          return new CustemeLanguageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custeme_language_dialog is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/details_photo_item_0".equals(tag)) {
          return new DetailsPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_photo_item is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_auth_estimate_0".equals(tag)) {
          return new DialogAuthEstimateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auth_estimate is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/dialog_common_0".equals(tag)) {
          return new DialogCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/dialog_common_loading_0".equals(tag)) {
          return new DialogCommonLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_loading is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/dialog_country_0".equals(tag)) {
          return new DialogCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_country is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/dialog_game_info_0".equals(tag)) {
          return new DialogGameInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_info is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/dialog_game_selector_0".equals(tag)) {
          return new DialogGameSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_selector is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/dialog_gift_0".equals(tag)) {
          return new DialogGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/dialog_gift_animation_0".equals(tag)) {
          return new DialogGiftAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_animation is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/dialog_limited_gems_0".equals(tag)) {
          return new DialogLimitedGemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_limited_gems is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/dialog_music_select_0".equals(tag)) {
          return new DialogMusicSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_music_select is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/dialog_nine_lucky_panel_0".equals(tag)) {
          return new DialogNineLuckyPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nine_lucky_panel is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/dialog_nine_lucky_panel_reward_0".equals(tag)) {
          return new DialogNineLuckyPanelRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nine_lucky_panel_reward is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/dialog_online_user_0".equals(tag)) {
          return new DialogOnlineUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_user is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/dialog_pay_0".equals(tag)) {
          return new DialogPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
      }
      // dialog_pay, dialog_pay2, dialog_pay21, dialog_pay22 and dialog_pay23 are separate layouts
      // with separate ids (77 to 81) and separate binding classes. A tag for one of them is never
      // accepted under another's id.
      case  78: {
        if ("layout/dialog_pay2_0".equals(tag)) {
          return new DialogPay2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay2 is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/dialog_pay21_0".equals(tag)) {
          return new DialogPay21BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay21 is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/dialog_pay22_0".equals(tag)) {
          return new DialogPay22BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay22 is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/dialog_pay23_0".equals(tag)) {
          return new DialogPay23BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay23 is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/dialog_pay_channel_0".equals(tag)) {
          return new DialogPayChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_channel is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/dialog_pay_guide_0".equals(tag)) {
          return new DialogPayGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_guide is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/dialog_pay_keep_0".equals(tag)) {
          return new DialogPayKeepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_keep is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/dialog_records_dialog_0".equals(tag)) {
          return new DialogRecordsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_records_dialog is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/dialog_report_0".equals(tag)) {
          return new DialogReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/dialog_report_select_0".equals(tag)) {
          return new DialogReportSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_select is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/dialog_room_time_0".equals(tag)) {
          return new DialogRoomTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_time is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/dialog_room_time_confirm_0".equals(tag)) {
          return new DialogRoomTimeConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_time_confirm is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/dialog_set_down_confirm_0".equals(tag)) {
          return new DialogSetDownConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_down_confirm is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/dialog_sic_bo_record_0".equals(tag)) {
          return new DialogSicBoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sic_bo_record is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/dialog_signin_reward_0".equals(tag)) {
          return new DialogSigninRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_signin_reward is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/dialog_subscription_0".equals(tag)) {
          return new DialogSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/dialog_subscription1_0".equals(tag)) {
          return new DialogSubscription1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription1 is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/dialog_subscription2_0".equals(tag)) {
          return new DialogSubscription2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription2 is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/dialog_subscription3_0".equals(tag)) {
          return new DialogSubscription3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription3 is invalid. Received: " + tag);
      }
      // "lelvel" is kept exactly as the layout name spells it, for the same exact-match reason.
      // The binding class name carries the same spelling.
      case  98: {
        if ("layout/dialog_task_lelvel_0".equals(tag)) {
          return new DialogTaskLelvelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_task_lelvel is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/dialog_user_details_0".equals(tag)) {
          return new DialogUserDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_details is invalid. Received: " + tag);
      }
      // "editext" is matched as spelled. Id 100 is the highest id this method handles, so anything
      // above it returns null.
      case  100: {
        if ("layout/editext_activity_0".equals(tag)) {
          return new EditextActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for editext_activity is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 51 to 100, because every case inside that range
    // either returns a binding or throws. A null result therefore means "id not handled here",
    // never "tag mismatch".
    return null;
  }
}
