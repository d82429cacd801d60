package com.ixnoria.live;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixnoria.live.databinding.EditorQuickReplyActivityBindingImpl;
import com.ixnoria.live.databinding.FeedbackActivityBindingImpl;
import com.ixnoria.live.databinding.FirstEmailActivityBindingImpl;
import com.ixnoria.live.databinding.FirstNameActivityBindingImpl;
import com.ixnoria.live.databinding.FragmentAudioDailyBindingImpl;
import com.ixnoria.live.databinding.FragmentBoostCompareBindingImpl;
import com.ixnoria.live.databinding.FragmentBoostExampleBindingImpl;
import com.ixnoria.live.databinding.FragmentBoostImBindingImpl;
import com.ixnoria.live.databinding.FragmentCoinDetailBindingImpl;
import com.ixnoria.live.databinding.FragmentDailyRewardsBindingImpl;
import com.ixnoria.live.databinding.FragmentDailySigninBindingImpl;
import com.ixnoria.live.databinding.FragmentDreamVideoPreviewBindingImpl;
import com.ixnoria.live.databinding.FragmentHeartBeatBindingImpl;
import com.ixnoria.live.databinding.FragmentHomeBindingImpl;
import com.ixnoria.live.databinding.FragmentHotBindingImpl;
import com.ixnoria.live.databinding.FragmentHotTabBindingImpl;
import com.ixnoria.live.databinding.FragmentLocationBindingImpl;
import com.ixnoria.live.databinding.FragmentMeBindingImpl;
import com.ixnoria.live.databinding.FragmentMessageBindingImpl;
import com.ixnoria.live.databinding.FragmentPay2BindingImpl;
import com.ixnoria.live.databinding.FragmentPayBindingImpl;
import com.ixnoria.live.databinding.FragmentQuickMessageBindingImpl;
import com.ixnoria.live.databinding.FragmentSelectUsersBindingImpl;
import com.ixnoria.live.databinding.FragmentSquareBindingImpl;
import com.ixnoria.live.databinding.FragmentSquareNoVipBindingImpl;
import com.ixnoria.live.databinding.FragmentSquareOnlineBindingImpl;
import com.ixnoria.live.databinding.FragmentSquareVipBindingImpl;
import com.ixnoria.live.databinding.FragmentSubscriptionBindingImpl;
import com.ixnoria.live.databinding.FragmentWalletsDiamondsBindingImpl;
import com.ixnoria.live.databinding.FragmentWalletsGemBindingImpl;
import com.ixnoria.live.databinding.GetCoinActivityBindingImpl;
import com.ixnoria.live.databinding.GetCoinListItemBindingImpl;
import com.ixnoria.live.databinding.GiftRecordsActivityBindingImpl;
import com.ixnoria.live.databinding.GiftRecordsItemBindingImpl;
import com.ixnoria.live.databinding.GiftRecordsListItemBindingImpl;
import com.ixnoria.live.databinding.GiftRecordsListUserItemBindingImpl;
import com.ixnoria.live.databinding.GiftTabActivityBindingImpl;
import com.ixnoria.live.databinding.GiftToGiveFragmentBindingImpl;
import com.ixnoria.live.databinding.GiftUserRecordsActivityBindingImpl;
import com.ixnoria.live.databinding.GodGrilHeadBindingImpl;
import com.ixnoria.live.databinding.GodGrilListFragmentBindingImpl;
import com.ixnoria.live.databinding.GuideViewBindingImpl;
import com.ixnoria.live.databinding.HeaderLikeBindingImpl;
import com.ixnoria.live.databinding.HeaderNationBindingImpl;
import com.ixnoria.live.databinding.HeaderNationItemBindingImpl;
import com.ixnoria.live.databinding.HeaderSeeMeBindingImpl;
import com.ixnoria.live.databinding.HerosDailyFramgmentBindingImpl;
import com.ixnoria.live.databinding.HerosRankFragmentBindingImpl;
import com.ixnoria.live.databinding.HerosWeeklyFragmentBindingImpl;
import com.ixnoria.live.databinding.HolderNineLuckyPanelBindingImpl;

/**
 * Turns a layout id and a view's tag into the matching ViewDataBinding. The method below handles
 * only the block of ids from 101 to 150.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 101 to 150 to their binding implementations, checking the layout tag for each.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case ties one id to exactly one tag string and one binding class. Changing any one of
    // the three without the others makes that layout throw on every call. The ids here run in
    // alphabetical order of layout name.
    switch(internalId) {
      // Every case has the same shape: return the binding when the tag matches, otherwise throw.
      // No case falls through to the next, since each block either returns or throws.
      case  101: {
        // The literal sits on the left of equals, so a null tag compares false and ends in the
        // IllegalArgumentException below rather than a NullPointerException. Only the "_0" form of
        // the tag is accepted; a tag ending in "_1" or any other suffix is rejected.
        if ("layout/editor_quick_reply_activity_0".equals(tag)) {
          return new EditorQuickReplyActivityBindingImpl(component, view);
        }
        // Reached when the id is 101 but the tag names another layout, another suffix, or is null.
        // The message carries the received tag, so the mismatch can be read straight from the log.
        throw new IllegalArgumentException("The tag for editor_quick_reply_activity is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/feedback_activity_0".equals(tag)) {
          return new FeedbackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/first_email_activity_0".equals(tag)) {
          return new FirstEmailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for first_email_activity is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/first_name_activity_0".equals(tag)) {
          return new FirstNameActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for first_name_activity is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_audio_daily_0".equals(tag)) {
          return new FragmentAudioDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_daily is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_boost_compare_0".equals(tag)) {
          return new FragmentBoostCompareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_boost_compare is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_boost_example_0".equals(tag)) {
          return new FragmentBoostExampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_boost_example is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_boost_im_0".equals(tag)) {
          return new FragmentBoostImBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_boost_im is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_coin_detail_0".equals(tag)) {
          return new FragmentCoinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_detail is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_daily_rewards_0".equals(tag)) {
          return new FragmentDailyRewardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_rewards is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_daily_signin_0".equals(tag)) {
          return new FragmentDailySigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_signin is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_dream_video_preview_0".equals(tag)) {
          return new FragmentDreamVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_video_preview is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_heart_beat_0".equals(tag)) {
          return new FragmentHeartBeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heart_beat is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_hot_0".equals(tag)) {
          return new FragmentHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/fragment_hot_tab_0".equals(tag)) {
          return new FragmentHotTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_tab is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      // fragment_pay takes 120 and fragment_pay2 takes 121 because the ids follow the sorted
      // layout names, even though the imports list the Pay2 binding first.
      case  120: {
        if ("layout/fragment_pay_0".equals(tag)) {
          return new FragmentPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/fragment_pay2_0".equals(tag)) {
          return new FragmentPay2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay2 is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/fragment_quick_message_0".equals(tag)) {
          return new FragmentQuickMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_message is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/fragment_select_users_0".equals(tag)) {
          return new FragmentSelectUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_users is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/fragment_square_0".equals(tag)) {
          return new FragmentSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
      }
      // The four square layouts, 124 to 127, each get their own binding class. Their tags share
      // the "fragment_square" prefix and differ only after it, so the exact match is what keeps
      // them apart.
      case  125: {
        if ("layout/fragment_square_no_vip_0".equals(tag)) {
          return new FragmentSquareNoVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_no_vip is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/fragment_square_online_0".equals(tag)) {
          return new FragmentSquareOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_online is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/fragment_square_vip_0".equals(tag)) {
          return new FragmentSquareVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_vip is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/fragment_subscription_0".equals(tag)) {
          return new FragmentSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fragment_wallets_diamonds_0".equals(tag)) {
          return new FragmentWalletsDiamondsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallets_diamonds is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fragment_wallets_gem_0".equals(tag)) {
          return new FragmentWalletsGemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallets_gem is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/get_coin_activity_0".equals(tag)) {
          return new GetCoinActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_coin_activity is invalid. Received: " + tag);
      }
      // Screen layouts and list-item layouts share this one switch. 132 is a list item and is
      // checked in exactly the same way as the activities around it.
      case  132: {
        if ("layout/get_coin_list_item_0".equals(tag)) {
          return new GetCoinListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_coin_list_item is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/gift_records_activity_0".equals(tag)) {
          return new GiftRecordsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_records_activity is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/gift_records_item_0".equals(tag)) {
          return new GiftRecordsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_records_item is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/gift_records_list_item_0".equals(tag)) {
          return new GiftRecordsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_records_list_item is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/gift_records_list_user_item_0".equals(tag)) {
          return new GiftRecordsListUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_records_list_user_item is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/gift_tab_activity_0".equals(tag)) {
          return new GiftTabActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_tab_activity is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/gift_to_give_fragment_0".equals(tag)) {
          return new GiftToGiveFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_to_give_fragment is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/gift_user_records_activity_0".equals(tag)) {
          return new GiftUserRecordsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_user_records_activity is invalid. Received: " + tag);
      }
      case  140: {
        // The tag is matched character for character, so it must keep the spelling "god_gril" that
        // the layout name and the class name also use.
        if ("layout/god_gril_head_0".equals(tag)) {
          return new GodGrilHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for god_gril_head is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/god_gril_list_fragment_0".equals(tag)) {
          return new GodGrilListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for god_gril_list_fragment is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/guide_view_0".equals(tag)) {
          return new GuideViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_view is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/header_like_0".equals(tag)) {
          return new HeaderLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_like is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/header_nation_0".equals(tag)) {
          return new HeaderNationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_nation is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/header_nation_item_0".equals(tag)) {
          return new HeaderNationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_nation_item is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/header_see_me_0".equals(tag)) {
          return new HeaderSeeMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_see_me is invalid. Received: " + tag);
      }
      case  147: {
        // The same exact match applies here: "framgment" must be spelled identically in the tag,
        // the layout name and the class name, or this case always throws.
        if ("layout/heros_daily_framgment_0".equals(tag)) {
          return new HerosDailyFramgmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for heros_daily_framgment is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/heros_rank_fragment_0".equals(tag)) {
          return new HerosRankFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for heros_rank_fragment is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/heros_weekly_fragment_0".equals(tag)) {
          return new HerosWeeklyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for heros_weekly_fragment is invalid. Received: " + tag);
      }
      // 150 is the top of this method's range; an id of 151 is not matched here and returns null.
      case  150: {
        if ("layout/holder_nine_lucky_panel_0".equals(tag)) {
          return new HolderNineLuckyPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_nine_lucky_panel is invalid. Received: " + tag);
      }
    }
    // Any id outside 101 to 150 reaches this line and yields null, not an exception. A null result
    // therefore means the id is outside this range, while a known id with the wrong tag always
    // throws instead.
    return null;
  }

}
