/*
 * Turns an R.layout value plus an inflated root view into the matching binding object, and turns a
 * tag string back into an R.layout value. getDataBinder maps the R.layout value to a local id from
 * 1 to 273 through INTERNAL_LAYOUT_ID_LOOKUP, requires a non-null view tag, then hands off to one
 * of six switch methods chosen by the id's block of fifty. Each case compares the tag with one
 * exact string and either constructs a binding class or throws. The lookup tables are filled in
 * static initializers and only read afterwards, and the case numbers depend on the order of the
 * layouts array.
 */
package com.ixnoria.live;
import android.util.SparseArray;
import android.util.SparseIntArray;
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
import com.ixnoria.live.databinding.PublicAnchorDialogBindingImpl;
import com.ixnoria.live.databinding.PublicCheckDialogBindingImpl;
import com.ixnoria.live.databinding.QuickMessageDialogBindingImpl;
import com.ixnoria.live.databinding.RankActivityBindingImpl;
import com.ixnoria.live.databinding.RankHeardBindingImpl;
import com.ixnoria.live.databinding.RankListItemBindingImpl;
import com.ixnoria.live.databinding.RateHomeDialogBindingImpl;
import com.ixnoria.live.databinding.RegisterBirthdayActiviyBindingImpl;
import com.ixnoria.live.databinding.RegisterGenderActivityBindingImpl;
import com.ixnoria.live.databinding.RoomContribtionDialogBindingImpl;
import com.ixnoria.live.databinding.SettingActivityBindingImpl;
import com.ixnoria.live.databinding.ShareSelectUsersDialogBindingImpl;
import com.ixnoria.live.databinding.ShortVedioPlaryFragmentBindingImpl;
import com.ixnoria.live.databinding.ShortVideoFeedFragmentBindingImpl;
import com.ixnoria.live.databinding.SplashActivityBindingImpl;
import com.ixnoria.live.databinding.SplashBannerActivityBindingImpl;
import com.ixnoria.live.databinding.VideoFloatLayoutBindingImpl;
import com.ixnoria.live.databinding.ViewAnchorTaskBindingImpl;
import com.ixnoria.live.databinding.ViewHeartBeatCardBindingImpl;
import com.ixnoria.live.databinding.ViewLimitedTimeBindingImpl;
import com.ixnoria.live.databinding.VoiceFragmentBindingImpl;
import com.ixnoria.live.databinding.VoiceHeadItemBindingImpl;
import com.ixnoria.live.databinding.WebViewManagerBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every lookup goes through static tables and any instance answers
 * the same way. Three tables exist: INTERNAL_LAYOUT_ID_LOOKUP maps an R.layout value to a local
 * id, LayoutFileLookup.layoutIds maps a tag string to an R.layout value, and InnerBrLookup.sKeys
 * maps an int id to a name. The first is built when this class initializes; the other two sit in
 * nested classes, so Java initializes each one only when a method first touches it. A layout is
 * bound here only if it has an entry in the layouts array, a matching switch case and a tag entry
 * in LayoutFileLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Handles local ids 1 to 50, the block getDataBinder routes here when (id - 1) / 50 is 0.
     * internalId is the position read from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout value, so a
     * raw R.layout value passed here would match no case and fall through to the final null. Each
     * case either returns a new binding or throws, so no case ever falls into the next one, and
     * the order of the cases inside the switch does not affect the result.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // Cases in this block use plain int literals; only the last block uses named constants.
        // Each literal must equal the matching layout's index in the layouts array plus one,
        // otherwise getDataBinder would route a layout to a case expecting another layout's tag
        // and the call would throw.
        switch(internalId) {
                // Local id 1 is index 0 of the layouts array, R.layout.activity_add_music. Trace:
                // getDataBinder looks up that R.layout value, gets 1, computes (1 - 1) / 50 = 0
                // and arrives here with the view's tag already checked for null.
                case  1: {
                    // equals is called on the string literal, so a tag that is not a String, such
                    // as an Integer, simply compares unequal and leads to the throw below instead
                    // of a ClassCastException. A null tag never reaches this line, because
                    // getDataBinder rejects it first.
                    if ("layout/activity_add_music_0".equals(tag)) {
                        // The component and view given to getDataBinder go straight to the
                        // constructor. This method keeps no reference to the result, so every call
                        // creates a fresh binding object rather than returning one made earlier.
                        return new ActivityAddMusicBindingImpl(component, view);
                    }
                    // A tag that names a different layout lands here. Example: a view tagged
                    // "layout/activity_anchor_task_0" passed with R.layout.activity_add_music
                    // reaches case 1, fails the comparison, and the message reads "The tag for
                    // activity_add_music is invalid. Received: layout/activity_anchor_task_0"; the
                    // concatenation uses the tag's toString, so non-String tags also appear in the
                    // message.
                    throw new IllegalArgumentException("The tag for activity_add_music is invalid. Received: " + tag);
                }
                // activity_anchor_task takes 2 and activity_anchor_task_rules takes 3 because a
                // name that is a prefix of another sorts first. The tag check keeps them apart: a
                // view from one layout cannot be bound as the other even though their names share
                // most characters.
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
                // activity_wallet, activity_wallet1, activity_wallet2, activity_wallet3 and
                // activity_wallet_bck take ids 29 to 33 in that order. After the shared prefix,
                // the end of the name sorts first, then the digits '1' to '3', then '_', whose
                // character code is higher than any digit.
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
                // activity_wallet_bck lands after activity_wallet3 for the reason given at case
                // 29, and activity_webview follows at 34 because 'e' sorts after 'a' at the first
                // differing letter. Reordering these names in the layouts array without
                // renumbering these cases would send each layout to its neighbour's tag check.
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
                // adapter_item_signin is the first name after the activity_ group: 'd' is higher
                // than 'c' at the second letter, so all 34 activity_ layouts take ids 1 to 34
                // before any adapter_ layout.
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
                // add_quick_reply_activty (38) precedes add_quick_reply_item (39) because 'a' is
                // lower than 'i'. The tag string and the error message use the layout name exactly
                // as spelled, so any rename must change both the literal and the LayoutFileLookup
                // key.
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
                // Local id 50 is the last one this method accepts: (50 - 1) / 50 = 0, while 51
                // gives 50 / 50 = 1 and goes to internalGetViewDataBinding1.
                // base_activity_container is index 49 of the layouts array.
                case  50: {
                    if ("layout/base_activity_container_0".equals(tag)) {
                        return new BaseActivityContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for base_activity_container is invalid. Received: " + tag);
                }
        }
        // Reached only when internalId has no case above. getDataBinder sends only ids 1 to 50 to
        // this method and every one of them has a case, so along that path each call either
        // returns a binding or throws.
        return null;
    }

  /**
   * Handles local ids 51 to 100, reached when (id - 1) / 50 is 1. The contract matches the first
   * block: an exact tag match constructs a new binding, a mismatch throws IllegalArgumentException
   * naming the expected layout and the tag received, and an id without a case falls through to
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.charmers_daily_fragment sits at index 50 of the layouts array, so the
      // lookup yields 51 and (51 - 1) / 50 = 1 selects this method, making this the first case
      // reached through the second branch of getDataBinder.
      case  51: {
        if ("layout/charmers_daily_fragment_0".equals(tag)) {
          return new CharmersDailyFragmentBindingImpl(component, view);
        }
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
      // custeme_banned_dialog, custeme_dialog, custeme_dialog_bottom and custeme_language_dialog
      // take 59 to 62. custeme_dialog precedes custeme_dialog_bottom because it is its prefix, and
      // custeme_banned_dialog precedes both because 'b' is lower than 'd'.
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
      // dialog_pay through dialog_pay_keep fill ids 77 to 84 in character order: dialog_pay, then
      // dialog_pay2, dialog_pay21, dialog_pay22, dialog_pay23, then the underscore names channel,
      // guide and keep, because '2' sorts before '_'. Each has its own binding class and its own
      // tag string.
      case  77: {
        if ("layout/dialog_pay_0".equals(tag)) {
          return new DialogPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
      }
      // Full trace: getDataBinder(component, view, R.layout.dialog_pay2) reads 78 from the lookup,
      // 77 / 50 = 1 routes here, and a view tagged "layout/dialog_pay2_0" yields a
      // DialogPay2BindingImpl. A view tagged "layout/dialog_pay_0" instead throws, since the two
      // tags differ only by the digit.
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
      // dialog_subscription and its numbered siblings 1, 2 and 3 take ids 94 to 97, and
      // dialog_task_lelvel follows at 98. Each number maps to its own binding class and expected
      // tag, so the four layouts are never interchangeable at this step.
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
      // Last id in this block: (100 - 1) / 50 = 1. The next name in order,
      // editor_quick_reply_activity, gets 101 and is handled by internalGetViewDataBinding2
      // instead.
      case  100: {
        if ("layout/editext_activity_0".equals(tag)) {
          return new EditextActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for editext_activity is invalid. Received: " + tag);
      }
    }
    // As in the first block, only an id with no case reaches this line, and getDataBinder sends
    // only 51 to 100 here, all of which have cases.
    return null;
  }

  // Maps layout ids 101 to 150 to their binding implementations, checking the layout tag for each.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Local ids 101 to 150 come here when (id - 1) / 50 is 2; for example id 101 gives 100 / 50 =
    // 2 and id 150 gives 149 / 50 = 2, while 151 gives 3 and leaves this method.
    switch(internalId) {
      // editor_quick_reply_activity is index 100 of the layouts array. Its tag literal here and
      // its key in LayoutFileLookup are the same string, so
      // getLayoutId("layout/editor_quick_reply_activity_0") returns the R.layout value that leads
      // getDataBinder back to this case.
      case  101: {
        if ("layout/editor_quick_reply_activity_0".equals(tag)) {
          return new EditorQuickReplyActivityBindingImpl(component, view);
        }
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
      // fragment_pay (120) and fragment_pay2 (121) are separate layouts with separate bindings;
      // the tag check is the step that stops a fragment_pay view from being bound as fragment_pay2
      // when the wrong R.layout value is passed.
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
      // fragment_square, fragment_square_no_vip, fragment_square_online and fragment_square_vip
      // take 124 to 127: the bare name first as the shared prefix, then the suffixes in the letter
      // order 'n', 'o', 'v'.
      case  124: {
        if ("layout/fragment_square_0".equals(tag)) {
          return new FragmentSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
      }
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
      case  132: {
        if ("layout/get_coin_list_item_0".equals(tag)) {
          return new GetCoinListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_coin_list_item is invalid. Received: " + tag);
      }
      // gift_records_activity, gift_records_item, gift_records_list_item and
      // gift_records_list_user_item take 133 to 136. Each has its own binding class, and a view
      // from one fails the tag check of the others even though the names overlap.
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
      // god_gril_head (140) sorts before god_gril_list_fragment (141), and both before guide_view
      // (142) because 'o' is lower than 'u' at the second letter.
      case  140: {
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
      // heros_daily_framgment, heros_rank_fragment and heros_weekly_fragment take 147 to 149.
      // equals compares the tag character by character, so the tag literal must carry the layout
      // name exactly as spelled for the case to match.
      case  147: {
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
      // Last id of this block, since 149 / 50 = 2. holder_nine_lucky_panel_action follows as 151,
      // so the two holder layouts are split between internalGetViewDataBinding2 and
      // internalGetViewDataBinding3.
      case  150: {
        if ("layout/holder_nine_lucky_panel_0".equals(tag)) {
          return new HolderNineLuckyPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_nine_lucky_panel is invalid. Received: " + tag);
      }
    }
    // Only an internalId outside 101 to 150 can reach this null, and getDataBinder never sends one
    // here.
    return null;
  }


  // Layout ids 151..200: the view's tag must match the expected layout tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case is keyed by the local id, 151 to 200, and getDataBinder routes here when (id - 1)
    // / 50 is 3; ids 151 and 200 give 150 / 50 and 199 / 50, both 3.
    switch(internalId) {
      // Trace: R.layout.holder_nine_lucky_panel_action is index 150 of the layouts array, the
      // lookup gives 151, and (151 - 1) / 50 = 3 selects this method.
      case  151: {
        if ("layout/holder_nine_lucky_panel_action_0".equals(tag)) {
          return new HolderNineLuckyPanelActionBindingImpl(component, view);
        }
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
      // The im_ layouts run from 154 to 163; im_conv_list_fragment comes first because 'c' is the
      // lowest first letter of the second word among them.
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
      // include_full_default through include_voice_connected take 164 to 172.
      // include_video_calling, include_video_connected and include_video_passive_calling sort by
      // their third word, 'ca' before 'co' before 'p'.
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
        throw new IllegalArgumentException("The tag for include_voice_connected is invalid. Received: " + tag);
      }
      // item_anchor_dialog opens the long run of item_ layouts, which continues up to
      // item_translate_language at 235 and so spans this block and the next.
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
      // item_country (180) and item_new_country (219) are different layouts with different tags,
      // and they fall in different blocks: 179 / 50 = 3 here, 218 / 50 = 4 in
      // internalGetViewDataBinding4.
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
      // item_dialog_pay through item_dialog_pay23 take 188 to 194 in character order, not numeric
      // order: pay, pay11, pay12, pay2, pay21, pay22, pay23. So pay11 (189) comes before pay2
      // (191), because '1' sorts before '2' at the first differing position.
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
      // item_dialog_subscription (195), subscription2 (196), subscription_new (197),
      // subscription_pay (198), subscription_pay2 (199): a digit suffix sorts before any
      // underscore suffix, and subscription_pay precedes subscription_pay2 as its prefix.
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
      // Last id of this block: 199 / 50 = 3. item_follow, next in order, becomes 201 and is
      // handled by internalGetViewDataBinding4.
      case  200: {
        if ("layout/item_exchange_0".equals(tag)) {
          return new ItemExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange is invalid. Received: " + tag);
      }
    }
    // Not reached along getDataBinder's path, which sends only 151 to 200 here, each covered by a
    // case above.
    return null;
  }


        // Maps layout ids 201 to 250 to their binding implementations, checking the view's tag first.
        private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
                int internalId, Object tag) {
            // Switches on the local id for the fifth block; getDataBinder arrives here when (id -
            // 1) / 50 is 4, which holds for 201 through 250.
            switch(internalId) {
                // Trace: R.layout.item_follow is index 200 of the layouts array; the lookup gives
                // 201 and 200 / 50 = 4 selects this method.
                case  201: {
                    if ("layout/item_follow_0".equals(tag)) {
                        return new ItemFollowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
                }
                case  202: {
                    if ("layout/item_game_info_0".equals(tag)) {
                        return new ItemGameInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
                }
                // item_game_info (202) precedes item_game_info_slot (203) because it is its
                // prefix; a view from one of these layouts cannot pass the tag check of the other.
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
                // item_seat (229) precedes item_see_header (230): at the first differing letter
                // 'a' is lower than 'e'.
                case  229: {
                    if ("layout/item_seat_0".equals(tag)) {
                        return new ItemSeatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_seat is invalid. Received: " + tag);
                }
                case  230: {
                    if ("layout/item_see_header_0".equals(tag)) {
                        return new ItemSeeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_see_header is invalid. Received: " + tag);
                }
                case  231: {
                    if ("layout/item_select_users_0".equals(tag)) {
                        return new ItemSelectUsersBindingImpl(component, view);
                    }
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
                // keep_close_dialog (236) comes right after all item_ names since 'k' follows 'i';
                // the language_ layouts follow at 237 to 240.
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
                // Trace: R.layout.login_activity gives 242 from the lookup, 241 / 50 = 4 routes
                // here, and only a view tagged "layout/login_activity_0" yields a
                // LoginActivityBindingImpl; any other tag throws.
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
                // Last id of this block, since 249 / 50 = 4. public_anchor_dialog, next in order,
                // becomes 251, the first id that has a named constant below.
                case  250: {
                    if ("layout/popup_room_seat_0".equals(tag)) {
                        return new PopupRoomSeatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_room_seat is invalid. Received: " + tag);
                }
            }
            // Only an internalId outside 201 to 250 gets here, and getDataBinder never passes one.
            return null;
        }

  /**
   * Local ids 251 to 273 have named constants, used as case labels by internalGetViewDataBinding5;
   * being static final ints with constant initializers is what lets them serve as labels. Each
   * value must equal the layout's index in the layouts array plus one: public_anchor_dialog is
   * index 250, so 251. If a value and the array position disagree, getDataBinder routes the layout
   * to a case expecting another layout's tag and the call throws IllegalArgumentException.
   */
  private static final int LAYOUT_PUBLICANCHORDIALOG = 251;

  private static final int LAYOUT_PUBLICCHECKDIALOG = 252;

  private static final int LAYOUT_QUICKMESSAGEDIALOG = 253;

  private static final int LAYOUT_RANKACTIVITY = 254;

  /**
   * rank_activity, rank_heard and rank_list_item take 254 to 256 in character order; the constant
   * names drop the underscores but keep the spelling of the layout names.
   */
  private static final int LAYOUT_RANKHEARD = 255;

  private static final int LAYOUT_RANKLISTITEM = 256;

  private static final int LAYOUT_RATEHOMEDIALOG = 257;

  private static final int LAYOUT_REGISTERBIRTHDAYACTIVIY = 258;

  private static final int LAYOUT_REGISTERGENDERACTIVITY = 259;

  private static final int LAYOUT_ROOMCONTRIBTIONDIALOG = 260;

  private static final int LAYOUT_SETTINGACTIVITY = 261;

  private static final int LAYOUT_SHARESELECTUSERSDIALOG = 262;

  private static final int LAYOUT_SHORTVEDIOPLARYFRAGMENT = 263;

  private static final int LAYOUT_SHORTVIDEOFEEDFRAGMENT = 264;

  /**
   * splash_activity (265) precedes splash_banner_activity (266) since 'a' sorts before 'b', and
   * both stay in the last block because (265 - 1) / 50 = 5.
   */
  private static final int LAYOUT_SPLASHACTIVITY = 265;

  private static final int LAYOUT_SPLASHBANNERACTIVITY = 266;

  private static final int LAYOUT_VIDEOFLOATLAYOUT = 267;

  private static final int LAYOUT_VIEWANCHORTASK = 268;

  private static final int LAYOUT_VIEWHEARTBEATCARD = 269;

  private static final int LAYOUT_VIEWLIMITEDTIME = 270;

  private static final int LAYOUT_VOICEFRAGMENT = 271;

  private static final int LAYOUT_VOICEHEADITEM = 272;

  /**
   * Highest local id and the last entry of the layouts array. (273 - 1) / 50 = 5, so even the last
   * layout stays inside the six blocks getDataBinder switches over; reaching its default branch
   * would need a local id of 301 or more.
   */
  private static final int LAYOUT_WEBVIEWMANAGER = 273;

  /**
   * Keys are R.layout values and values are local ids 1 to 273, sized for the number of layouts.
   * SparseIntArray.get returns 0 for a key never put, and local ids start at 1, so 0 in
   * getDataBinder always means this mapper does not list the layout. Declared above the static
   * block that fills it; Java runs static initializers in textual order, so the field is set
   * before any put runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(273);

  static {
    // Each layout's local id is its place in the cases above: the layout names in ascending order, from 1.
    int[] layouts = {
      R.layout.activity_add_music, R.layout.activity_anchor_task, R.layout.activity_anchor_task_rules,
      R.layout.activity_audio_call, R.layout.activity_audio_list, R.layout.activity_audio_room,
      R.layout.activity_audio_room_diamonds, R.layout.activity_boost, R.layout.activity_boost_cancel,
      R.layout.activity_call, R.layout.activity_create_room, R.layout.activity_daily_signin,
      R.layout.activity_details, R.layout.activity_details_photos, R.layout.activity_fact_match,
      R.layout.activity_follow_me, R.layout.activity_home, R.layout.activity_limited_gems,
      R.layout.activity_live, R.layout.activity_live_pricing, R.layout.activity_location,
      R.layout.activity_main, R.layout.activity_multiple_choice, R.layout.activity_order_records,
      R.layout.activity_records, R.layout.activity_report_details, R.layout.activity_see_me,
      R.layout.activity_snap_verify, R.layout.activity_wallet, R.layout.activity_wallet1,
      R.layout.activity_wallet2, R.layout.activity_wallet3, R.layout.activity_wallet_bck,
      R.layout.activity_webview, R.layout.adapter_item_signin, R.layout.adapter_item_task_banner,
      R.layout.adapter_item_task_level, R.layout.add_quick_reply_activty, R.layout.add_quick_reply_item,
      R.layout.ads_reward_dialog, R.layout.anchor_plaza_fragment, R.layout.anchor_voice_head_item,
      R.layout.announcement_activity, R.layout.announcement_item, R.layout.audio_fragment,
      R.layout.audit_dialog, R.layout.audit_photo_exsample_activity, R.layout.auth_estimate_item_recycler,
      R.layout.banner_home_full, R.layout.base_activity_container, R.layout.charmers_daily_fragment,
      R.layout.charmers_rank_fragment, R.layout.charmers_weekly_fragment, R.layout.close_chat_fragment,
      R.layout.close_chat_item, R.layout.coin_activity_head, R.layout.coin_date_activity,
      R.layout.coin_list_item, R.layout.custeme_banned_dialog, R.layout.custeme_dialog,
      R.layout.custeme_dialog_bottom, R.layout.custeme_language_dialog, R.layout.details_photo_item,
      R.layout.dialog_auth_estimate, R.layout.dialog_common, R.layout.dialog_common_loading,
      R.layout.dialog_country, R.layout.dialog_game_info, R.layout.dialog_game_selector, R.layout.dialog_gift,
      R.layout.dialog_gift_animation, R.layout.dialog_limited_gems, R.layout.dialog_music_select,
      R.layout.dialog_nine_lucky_panel, R.layout.dialog_nine_lucky_panel_reward, R.layout.dialog_online_user,
      R.layout.dialog_pay, R.layout.dialog_pay2, R.layout.dialog_pay21, R.layout.dialog_pay22,
      R.layout.dialog_pay23, R.layout.dialog_pay_channel, R.layout.dialog_pay_guide, R.layout.dialog_pay_keep,
      R.layout.dialog_permission, R.layout.dialog_records_dialog, R.layout.dialog_report,
      R.layout.dialog_report_select, R.layout.dialog_room_time, R.layout.dialog_room_time_confirm,
      R.layout.dialog_set_down_confirm, R.layout.dialog_sic_bo_record, R.layout.dialog_signin_reward,
      R.layout.dialog_subscription, R.layout.dialog_subscription1, R.layout.dialog_subscription2,
      R.layout.dialog_subscription3, R.layout.dialog_task_lelvel, R.layout.dialog_user_details,
      R.layout.editext_activity, R.layout.editor_quick_reply_activity, R.layout.feedback_activity,
      R.layout.first_email_activity, R.layout.first_name_activity, R.layout.fragment_audio_daily,
      R.layout.fragment_boost_compare, R.layout.fragment_boost_example, R.layout.fragment_boost_im,
      R.layout.fragment_coin_detail, R.layout.fragment_daily_rewards, R.layout.fragment_daily_signin,
      R.layout.fragment_dream_video_preview, R.layout.fragment_heart_beat, R.layout.fragment_home,
      R.layout.fragment_hot, R.layout.fragment_hot_tab, R.layout.fragment_location, R.layout.fragment_me,
      R.layout.fragment_message, R.layout.fragment_pay, R.layout.fragment_pay2,
      R.layout.fragment_quick_message, R.layout.fragment_select_users, R.layout.fragment_square,
      R.layout.fragment_square_no_vip, R.layout.fragment_square_online, R.layout.fragment_square_vip,
      R.layout.fragment_subscription, R.layout.fragment_wallets_diamonds, R.layout.fragment_wallets_gem,
      R.layout.get_coin_activity, R.layout.get_coin_list_item, R.layout.gift_records_activity,
      R.layout.gift_records_item, R.layout.gift_records_list_item, R.layout.gift_records_list_user_item,
      R.layout.gift_tab_activity, R.layout.gift_to_give_fragment, R.layout.gift_user_records_activity,
      R.layout.god_gril_head, R.layout.god_gril_list_fragment, R.layout.guide_view, R.layout.header_like,
      R.layout.header_nation, R.layout.header_nation_item, R.layout.header_see_me,
      R.layout.heros_daily_framgment, R.layout.heros_rank_fragment, R.layout.heros_weekly_fragment,
      R.layout.holder_nine_lucky_panel, R.layout.holder_nine_lucky_panel_action, R.layout.home_new_location,
      R.layout.hot_anchor_plaza_layout, R.layout.im_conv_list_fragment, R.layout.im_dialog_conv_menu,
      R.layout.im_gift_dialog, R.layout.im_gift_request_dialog, R.layout.im_invite_dialog,
      R.layout.im_invite_live_video_dialog, R.layout.im_like_list_fragment,
      R.layout.im_privacy_pic_send_dialog, R.layout.im_privacy_pic_unlock_dialog,
      R.layout.im_video_reward_dialog, R.layout.include_full_default, R.layout.include_home_default,
      R.layout.include_im_recommend, R.layout.include_live_connected, R.layout.include_native_music,
      R.layout.include_video_calling, R.layout.include_video_connected,
      R.layout.include_video_passive_calling, R.layout.include_voice_connected, R.layout.item_anchor_dialog,
      R.layout.item_anchor_onlien_layout, R.layout.item_anchor_plaza_layout, R.layout.item_anchor_rich_layout,
      R.layout.item_anchor_task_default, R.layout.item_anchor_task_title, R.layout.item_audio_adapter_layout,
      R.layout.item_country, R.layout.item_daily_task, R.layout.item_def_order, R.layout.item_details_gift,
      R.layout.item_details_socre, R.layout.item_details_tag, R.layout.item_details_tag_linear,
      R.layout.item_details_tags, R.layout.item_dialog_pay, R.layout.item_dialog_pay11,
      R.layout.item_dialog_pay12, R.layout.item_dialog_pay2, R.layout.item_dialog_pay21,
      R.layout.item_dialog_pay22, R.layout.item_dialog_pay23, R.layout.item_dialog_subscription,
      R.layout.item_dialog_subscription2, R.layout.item_dialog_subscription_new,
      R.layout.item_dialog_subscription_pay, R.layout.item_dialog_subscription_pay2, R.layout.item_exchange,
      R.layout.item_follow, R.layout.item_game_info, R.layout.item_game_info_slot,
      R.layout.item_game_selector, R.layout.item_gift_foot, R.layout.item_god_girl_layout,
      R.layout.item_god_girl_live_layout, R.layout.item_home_default, R.layout.item_home_full,
      R.layout.item_home_image, R.layout.item_im_recommend, R.layout.item_like_header,
      R.layout.item_limited_gems, R.layout.item_limited_select, R.layout.item_location,
      R.layout.item_music_add, R.layout.item_music_select, R.layout.item_native_game,
      R.layout.item_new_country, R.layout.item_pay_channel, R.layout.item_quick_message,
      R.layout.item_quick_message_edit, R.layout.item_ranking_list, R.layout.item_room_online,
      R.layout.item_room_online_user, R.layout.item_room_price, R.layout.item_room_records,
      R.layout.item_room_topic_tag, R.layout.item_seat, R.layout.item_see_header, R.layout.item_select_users,
      R.layout.item_short_video_feed_layout, R.layout.item_sic_bo_record, R.layout.item_square,
      R.layout.item_translate_language, R.layout.keep_close_dialog, R.layout.language_click_activity,
      R.layout.language_item, R.layout.language_setting_activity, R.layout.language_translate_activity,
      R.layout.live_fragment, R.layout.login_activity, R.layout.main_account_common_terms,
      R.layout.me_editor_activity, R.layout.message_off_activity, R.layout.photos_activity,
      R.layout.photos_del_dialog, R.layout.photos_exsample_dialog, R.layout.popup_room_call,
      R.layout.popup_room_seat, R.layout.public_anchor_dialog, R.layout.public_check_dialog,
      R.layout.quick_message_dialog, R.layout.rank_activity, R.layout.rank_heard, R.layout.rank_list_item,
      R.layout.rate_home_dialog, R.layout.register_birthday_activiy, R.layout.register_gender_activity,
      R.layout.room_contribtion_dialog, R.layout.setting_activity, R.layout.share_select_users_dialog,
      R.layout.short_vedio_plary_fragment, R.layout.short_video_feed_fragment, R.layout.splash_activity,
      R.layout.splash_banner_activity, R.layout.video_float_layout, R.layout.view_anchor_task,
      R.layout.view_heart_beat_card, R.layout.view_limited_time, R.layout.voice_fragment,
      R.layout.voice_head_item, R.layout.web_view_manager
    };
    // Runs once during class initialization, before any getDataBinder call can read the table. i +
    // 1 is stored so that index 0 becomes local id 1 and 0 stays free as the not-found value.
    for (int i = 0; i < layouts.length; i++) {
      // put keeps keys sorted internally, so the order of R.layout values in the array does not
      // affect the lookup itself; only each value's position decides its local id. A repeated
      // value would keep only its later position.
      INTERNAL_LAYOUT_ID_LOOKUP.put(layouts[i], i + 1);
    }
  }

  /**
   * Handles the last block, 251 to 273, reached when (id - 1) / 50 is 5. Unlike the other blocks
   * it labels each case with a LAYOUT_ constant and ends with an explicit default, but behaves the
   * same: an exact tag match constructs the binding, a mismatch throws.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Trace: R.layout.public_anchor_dialog maps to 251, (251 - 1) / 50 = 5 selects this method,
      // and a view tagged "layout/public_anchor_dialog_0" yields a PublicAnchorDialogBindingImpl.
      case  LAYOUT_PUBLICANCHORDIALOG: {
        if ("layout/public_anchor_dialog_0".equals(tag)) {
          return new PublicAnchorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_anchor_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLICCHECKDIALOG: {
        if ("layout/public_check_dialog_0".equals(tag)) {
          return new PublicCheckDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_check_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_QUICKMESSAGEDIALOG: {
        if ("layout/quick_message_dialog_0".equals(tag)) {
          return new QuickMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKACTIVITY: {
        if ("layout/rank_activity_0".equals(tag)) {
          return new RankActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKHEARD: {
        if ("layout/rank_heard_0".equals(tag)) {
          return new RankHeardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_heard is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKLISTITEM: {
        if ("layout/rank_list_item_0".equals(tag)) {
          return new RankListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATEHOMEDIALOG: {
        if ("layout/rate_home_dialog_0".equals(tag)) {
          return new RateHomeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rate_home_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERBIRTHDAYACTIVIY: {
        if ("layout/register_birthday_activiy_0".equals(tag)) {
          return new RegisterBirthdayActiviyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_birthday_activiy is invalid. Received: " + tag);
      }
      // register_birthday_activiy (258) precedes register_gender_activity (259); the label here is
      // the named constant, whose value 259 must match register_gender_activity's position in the
      // layouts array plus one.
      case  LAYOUT_REGISTERGENDERACTIVITY: {
        if ("layout/register_gender_activity_0".equals(tag)) {
          return new RegisterGenderActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_gender_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMCONTRIBTIONDIALOG: {
        if ("layout/room_contribtion_dialog_0".equals(tag)) {
          return new RoomContribtionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_contribtion_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGACTIVITY: {
        if ("layout/setting_activity_0".equals(tag)) {
          return new SettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARESELECTUSERSDIALOG: {
        if ("layout/share_select_users_dialog_0".equals(tag)) {
          return new ShareSelectUsersDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_select_users_dialog is invalid. Received: " + tag);
      }
      // short_vedio_plary_fragment (263) sorts before short_video_feed_fragment (264) because 'e'
      // is lower than 'i' at the first letter where they differ; the tag strings keep those
      // spellings exactly.
      case  LAYOUT_SHORTVEDIOPLARYFRAGMENT: {
        if ("layout/short_vedio_plary_fragment_0".equals(tag)) {
          return new ShortVedioPlaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_vedio_plary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTVIDEOFEEDFRAGMENT: {
        if ("layout/short_video_feed_fragment_0".equals(tag)) {
          return new ShortVideoFeedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_video_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new SplashActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHBANNERACTIVITY: {
        if ("layout/splash_banner_activity_0".equals(tag)) {
          return new SplashBannerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_banner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFLOATLAYOUT: {
        if ("layout/video_float_layout_0".equals(tag)) {
          return new VideoFloatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_float_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWANCHORTASK: {
        if ("layout/view_anchor_task_0".equals(tag)) {
          return new ViewAnchorTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_anchor_task is invalid. Received: " + tag);
      }
      // view_anchor_task, view_heart_beat_card and view_limited_time take 268 to 270, after
      // video_float_layout at 267 because 'd' sorts before 'e' at the fourth letter.
      case  LAYOUT_VIEWHEARTBEATCARD: {
        if ("layout/view_heart_beat_card_0".equals(tag)) {
          return new ViewHeartBeatCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_heart_beat_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIMITEDTIME: {
        if ("layout/view_limited_time_0".equals(tag)) {
          return new ViewLimitedTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_limited_time is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEFRAGMENT: {
        if ("layout/voice_fragment_0".equals(tag)) {
          return new VoiceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEHEADITEM: {
        if ("layout/voice_head_item_0".equals(tag)) {
          return new VoiceHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_head_item is invalid. Received: " + tag);
      }
      // The last case; its tag literal is also the last key put into LayoutFileLookup, so
      // getLayoutId("layout/web_view_manager_0") returns R.layout.web_view_manager, which the
      // lookup turns back into 273 and this case.
      case  LAYOUT_WEBVIEWMANAGER: {
        if ("layout/web_view_manager_0".equals(tag)) {
          return new WebViewManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_manager is invalid. Received: " + tag);
      }
      // Local ids 274 to 300 would also arrive here from getDataBinder's arithmetic, but the
      // lookup table holds nothing above 273, so along that path this branch is not taken.
      default:
        return null;
    }
  }

  /**
   * Entry point: layoutId is an R.layout value, not a local id. Returns null when the layout is
   * unknown to this mapper, throws RuntimeException when the root view has no tag, and throws
   * IllegalArgumentException from a block method when the tag names another layout. Only a known
   * layout reaches view.getTag, so a null view throws NullPointerException only for a listed
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads as 0 from SparseIntArray, which skips everything below and returns
    // null; nothing is thrown for layouts this mapper does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view without a tag for an unknown
      // layout returns null rather than throwing.
      final Object tag = view.getTag();
      // Checked once here, so every block method receives a non-null tag; a missing tag produces
      // this message instead of the block's "tag is invalid" message with "null" as the received
      // value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Worked routing: local 1 gives 0 / 50 = 0 and local 50 gives 49 / 50 = 0, both here;
        // local 51 gives 50 / 50 = 1 and goes to the next case. Integer division truncates, and
        // localizedLayoutId is at least 1 here, so the quotient is never negative.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        // Local ids 51 to 100; for example R.layout.dialog_pay2 looks up as 78, and 77 / 50 = 1.
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        // Local ids 101 to 150; for example R.layout.fragment_home looks up as 114, and 113 / 50 =
        // 2.
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        // Local ids 151 to 200; for example R.layout.item_country looks up as 180, and 179 / 50 =
        // 3.
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        // Local ids 201 to 250; for example R.layout.login_activity looks up as 242, and 241 / 50
        // = 4.
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        // Local ids 251 to 273; for example R.layout.splash_activity looks up as 265, and 264 / 50
        // = 5.
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        // Needs a quotient of 6 or more, meaning a local id of 301 or higher; the lookup table
        // holds at most 273, so this break leads only to the null below.
        default:
          break;
      }
    }
    // Reached for an unknown layout and after the default branch; in both cases the caller gets
    // null rather than an exception.
    return null;
  }

  /**
   * Overload taking several root views for one layout. It returns null for a null or empty array,
   * throws RuntimeException when the layout is listed and the first view has no tag, and otherwise
   * returns null: no branch here constructs a binding from several views, so even a tagged first
   * view of a listed layout yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of raising an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means this mapper does not list the layout, and
    // the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read at all,
      // and a null first element would throw NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value through LayoutFileLookup. Returns 0 for
   * null or an unknown tag, the same not-found value the forward table uses. Example:
   * "layout/activity_main_0" returns R.layout.activity_main, and passing that to getDataBinder
   * looks up local id 22 and reaches case 22 in the first block.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returned before touching LayoutFileLookup, so a null tag does not trigger that nested
    // class's initialization; no null key is ever put into the map either, so the result would be
    // 0 regardless.
    if (tag == null) {
      return 0;
    }
    // The first call here initializes LayoutFileLookup, running its 273 puts once; later calls
    // only read the map. Keys must match exactly, including the "layout/" prefix and the "_0"
    // suffix, so a bare layout name returns 0.
    Integer tmpVal = LayoutFileLookup.layoutIds.get(tag);
    // The explicit null test guards the unboxing: returning a null Integer through the int return
    // type would throw NullPointerException, so a missing key becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an int id to its name through InnerBrLookup.sKeys, initializing that nested class on the
   * first call. Only id 0 has an entry, returning "_all"; every other id returns null, since
   * SparseArray.get gives null for a missing key and no default is supplied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding a new instance of the base adapters mapper from
   * androidx.databinding, so the caller can consult that mapper alongside this one. Nothing is
   * cached between calls, and the list is sized for its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because this class has the same simple name, DataBinderMapperImpl;
    // importing the other class would clash with this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that sKeys is built only when convertBrIdToString first runs, not when the outer
   * class initializes along with INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 is only a starting size; the table holds the single entry put below, and no code
     * in this class changes it afterwards.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 maps to "_all"; convertBrIdToString(0) returns this string, and it is the only id
      // with a name.
      sKeys.put(0, "_all");
    }
  }

  // Maps layout tags to their layout resource ids.
  private static class LayoutFileLookup {
    /**
     * Filled once by the static block below, on first access from getLayoutId, and only read after
     * that. Each key is the exact tag a switch case compares against, so a tag accepted by
     * getLayoutId leads, through the R.layout value it returns, to a case that accepts that same
     * tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(273);

    static {
      // Keys are put in the same order as the layouts array, but the HashMap does not depend on
      // insertion order; only each key-to-value pairing matters, and a repeated key would keep its
      // last value.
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
      // The "_0" suffix follows the full layout name, so "layout/activity_wallet1_0" and
      // "layout/activity_wallet_0" stay distinct keys mapping to distinct R.layout values.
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
      // dialog_pay and dialog_pay2 differ only by the digit; looking up "layout/dialog_pay2_0"
      // returns R.layout.dialog_pay2, which getDataBinder maps to local id 78 in the second block.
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
      // "layout/item_dialog_pay11_0" resolves to R.layout.item_dialog_pay11, local id 189 in the
      // forward table, handled in internalGetViewDataBinding3 since 188 / 50 = 3.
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
      // Last entry, matching LAYOUT_WEBVIEWMANAGER (273) on the forward side: the value put here
      // is the last element of the layouts array, so both tables cover the same layouts in the
      // same order.
      layoutIds.put("layout/web_view_manager_0", R.layout.web_view_manager);
    }
  }
}
