package com.ixnoria.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixnoria.live.databinding.HolderNineLuckyPanelActionBindingImpl;
import com.ixnoria.live.databinding.HomeNewLocationBindingImpl;
import com.ixnoria.live.databinding.HotAnchorPlazaLayoutBindingImpl;
import com.ixnoria.live.databinding.ImConvListFragmentBindingImpl;
import com.ixnoria.live.databinding.ImDialogConvMenuBindingImpl;
import com.ixnoria.live.databinding.ImGiftDialogBindingImpl;
import com.ixnoria.live.databinding.ImGiftRequestDialogBindingImpl;
import com.ixnoria.live.databinding.ImInviteDialogBindingImpl;
import com.ixnoria.live.databinding.ImInviteLiveVideoDialogBindingImpl;
import com.ixnoria.live.databinding.ImLikeListFragmentBindingImpl;
import com.ixnoria.live.databinding.ImPrivacyPicSendDialogBindingImpl;
import com.ixnoria.live.databinding.ImPrivacyPicUnlockDialogBindingImpl;
import com.ixnoria.live.databinding.ImVideoRewardDialogBindingImpl;
import com.ixnoria.live.databinding.IncludeFullDefaultBindingImpl;
import com.ixnoria.live.databinding.IncludeHomeDefaultBindingImpl;
import com.ixnoria.live.databinding.IncludeImRecommendBindingImpl;
import com.ixnoria.live.databinding.IncludeLiveConnectedBindingImpl;
import com.ixnoria.live.databinding.IncludeNativeMusicBindingImpl;
import com.ixnoria.live.databinding.IncludeVideoCallingBindingImpl;
import com.ixnoria.live.databinding.IncludeVideoConnectedBindingImpl;
import com.ixnoria.live.databinding.IncludeVideoPassiveCallingBindingImpl;
import com.ixnoria.live.databinding.IncludeVoiceConnectedBindingImpl;
import com.ixnoria.live.databinding.ItemAnchorDialogBindingImpl;
import com.ixnoria.live.databinding.ItemAnchorOnlienLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemAnchorPlazaLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemAnchorRichLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemAnchorTaskDefaultBindingImpl;
import com.ixnoria.live.databinding.ItemAnchorTaskTitleBindingImpl;
import com.ixnoria.live.databinding.ItemAudioAdapterLayoutBindingImpl;
import com.ixnoria.live.databinding.ItemCountryBindingImpl;
import com.ixnoria.live.databinding.ItemDailyTaskBindingImpl;
import com.ixnoria.live.databinding.ItemDefOrderBindingImpl;
import com.ixnoria.live.databinding.ItemDetailsGiftBindingImpl;
import com.ixnoria.live.databinding.ItemDetailsSocreBindingImpl;
import com.ixnoria.live.databinding.ItemDetailsTagBindingImpl;
import com.ixnoria.live.databinding.ItemDetailsTagLinearBindingImpl;
import com.ixnoria.live.databinding.ItemDetailsTagsBindingImpl;
import com.ixnoria.live.databinding.ItemDialogPay11BindingImpl;
import com.ixnoria.live.databinding.ItemDialogPay12BindingImpl;
import com.ixnoria.live.databinding.ItemDialogPay21BindingImpl;
import com.ixnoria.live.databinding.ItemDialogPay22BindingImpl;
import com.ixnoria.live.databinding.ItemDialogPay23BindingImpl;
import com.ixnoria.live.databinding.ItemDialogPay2BindingImpl;
import com.ixnoria.live.databinding.ItemDialogPayBindingImpl;
import com.ixnoria.live.databinding.ItemDialogSubscription2BindingImpl;
import com.ixnoria.live.databinding.ItemDialogSubscriptionBindingImpl;
import com.ixnoria.live.databinding.ItemDialogSubscriptionNewBindingImpl;
import com.ixnoria.live.databinding.ItemDialogSubscriptionPay2BindingImpl;
import com.ixnoria.live.databinding.ItemDialogSubscriptionPayBindingImpl;
import com.ixnoria.live.databinding.ItemExchangeBindingImpl;

/**
 * Maps an internal layout id to its binding class, checking the inflated view's tag against that
 * layout before building the binding. Each case ties one id, one tag literal and one binding class
 * together, and all three must change as a unit. A view whose tag names another layout is refused
 * rather than bound to the wrong fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout ids 151..200: the view's tag must match the expected layout tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids outside 151..200 match no case and fall through to the null return at the end, so an
    // unknown id gives the caller null, not an exception. Inside the range the only outcomes are a
    // new binding or an IllegalArgumentException.
    switch(internalId) {
      // The block starts at 151 with holder_nine_lucky_panel_action and ends at 200 with
      // item_exchange. In between, the holder, home and hot names come first, then the im_,
      // include_ and item_ groups, in character order.
      case  151: {
        // The literal is the receiver of equals. A null tag, or a tag that is not a String, just
        // fails the test and reaches the throw instead of raising a NullPointerException. The
        // match is exact and case-sensitive, including the trailing "_0".
        if ("layout/holder_nine_lucky_panel_action_0".equals(tag)) {
          // Each call builds a new binding from the component and view passed in. Nothing is
          // cached here, so asking twice for the same view yields two separate binding objects.
          return new HolderNineLuckyPanelActionBindingImpl(component, view);
        }
        // The message shows the received tag, printed as "null" when the view had none. A failure
        // here therefore names both the expected layout and what the view actually carried.
        throw new IllegalArgumentException("The tag for holder_nine_lucky_panel_action is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/home_new_location_0".equals(tag)) {
          return new HomeNewLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_new_location is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/hot_anchor_plaza_layout_0".equals(tag)) {
          return new HotAnchorPlazaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_plaza_layout is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/im_conv_list_fragment_0".equals(tag)) {
          return new ImConvListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_conv_list_fragment is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/im_dialog_conv_menu_0".equals(tag)) {
          return new ImDialogConvMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_dialog_conv_menu is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/im_gift_dialog_0".equals(tag)) {
          return new ImGiftDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_gift_dialog is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/im_gift_request_dialog_0".equals(tag)) {
          return new ImGiftRequestDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_gift_request_dialog is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/im_invite_dialog_0".equals(tag)) {
          return new ImInviteDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_invite_dialog is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/im_invite_live_video_dialog_0".equals(tag)) {
          return new ImInviteLiveVideoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_invite_live_video_dialog is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/im_like_list_fragment_0".equals(tag)) {
          return new ImLikeListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_like_list_fragment is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/im_privacy_pic_send_dialog_0".equals(tag)) {
          return new ImPrivacyPicSendDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_privacy_pic_send_dialog is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/im_privacy_pic_unlock_dialog_0".equals(tag)) {
          return new ImPrivacyPicUnlockDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_privacy_pic_unlock_dialog is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/im_video_reward_dialog_0".equals(tag)) {
          return new ImVideoRewardDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_video_reward_dialog is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/include_full_default_0".equals(tag)) {
          return new IncludeFullDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_full_default is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/include_home_default_0".equals(tag)) {
          return new IncludeHomeDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_home_default is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/include_im_recommend_0".equals(tag)) {
          return new IncludeImRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_im_recommend is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/include_live_connected_0".equals(tag)) {
          return new IncludeLiveConnectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_live_connected is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/include_native_music_0".equals(tag)) {
          return new IncludeNativeMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_native_music is invalid. Received: " + tag);
      }
      case  169: {
        // The tag literal keeps the layout name's spelling character for character. If the layout
        // is renamed without changing this literal and the binding class, every bind of that view
        // throws. The same applies to item_details_socre at 184.
        if ("layout/include_video_calling_0".equals(tag)) {
          return new IncludeVideoCallingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_video_calling is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/include_video_connected_0".equals(tag)) {
          return new IncludeVideoConnectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_video_connected is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/include_video_passive_calling_0".equals(tag)) {
          return new IncludeVideoPassiveCallingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_video_passive_calling is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/include_voice_connected_0".equals(tag)) {
          return new IncludeVoiceConnectedBindingImpl(component, view);
        }
        // The same character order holds here. Subscription is 195, then subscription2 is 196
        // because '2' sorts before '_'. After that come subscription_new (197), subscription_pay
        // (198) and subscription_pay2 (199).
        throw new IllegalArgumentException("The tag for include_voice_connected is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_anchor_dialog_0".equals(tag)) {
          return new ItemAnchorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_dialog is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_anchor_onlien_layout_0".equals(tag)) {
          return new ItemAnchorOnlienLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_onlien_layout is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_anchor_plaza_layout_0".equals(tag)) {
          return new ItemAnchorPlazaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_plaza_layout is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_anchor_rich_layout_0".equals(tag)) {
          return new ItemAnchorRichLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_rich_layout is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/item_anchor_task_default_0".equals(tag)) {
          return new ItemAnchorTaskDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_task_default is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_anchor_task_title_0".equals(tag)) {
          return new ItemAnchorTaskTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_anchor_task_title is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_audio_adapter_layout_0".equals(tag)) {
          return new ItemAudioAdapterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_adapter_layout is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/item_country_0".equals(tag)) {
          return new ItemCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_daily_task_0".equals(tag)) {
          return new ItemDailyTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_task is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_def_order_0".equals(tag)) {
          return new ItemDefOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_def_order is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_details_gift_0".equals(tag)) {
          return new ItemDetailsGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_gift is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_details_socre_0".equals(tag)) {
          return new ItemDetailsSocreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_socre is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_details_tag_0".equals(tag)) {
          return new ItemDetailsTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_tag is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/item_details_tag_linear_0".equals(tag)) {
          return new ItemDetailsTagLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_tag_linear is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_details_tags_0".equals(tag)) {
          return new ItemDetailsTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_tags is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/item_dialog_pay_0".equals(tag)) {
          return new ItemDialogPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_dialog_pay11_0".equals(tag)) {
          return new ItemDialogPay11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay11 is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_dialog_pay12_0".equals(tag)) {
          return new ItemDialogPay12BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay12 is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_dialog_pay2_0".equals(tag)) {
          return new ItemDialogPay2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay2 is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_dialog_pay21_0".equals(tag)) {
          return new ItemDialogPay21BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay21 is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_dialog_pay22_0".equals(tag)) {
          return new ItemDialogPay22BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay22 is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_dialog_pay23_0".equals(tag)) {
          return new ItemDialogPay23BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_pay23 is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_dialog_subscription_0".equals(tag)) {
          return new ItemDialogSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_subscription is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_dialog_subscription2_0".equals(tag)) {
          return new ItemDialogSubscription2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_subscription2 is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_dialog_subscription_new_0".equals(tag)) {
          return new ItemDialogSubscriptionNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_subscription_new is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/item_dialog_subscription_pay_0".equals(tag)) {
          return new ItemDialogSubscriptionPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_subscription_pay is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_dialog_subscription_pay2_0".equals(tag)) {
          return new ItemDialogSubscriptionPay2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_subscription_pay2 is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/item_exchange_0".equals(tag)) {
          return new ItemExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151..200. Every case inside the range either returns or throws,
    // so none of them falls through to here.
    return null;
  }

}
