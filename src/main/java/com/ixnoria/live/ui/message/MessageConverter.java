/*
 * Builds chat-conversation models from the many user beans the app receives from its network,
 * profile, anchor, rank, room and live-call screens. Each static overload creates a fresh
 * IMConversation, stamps it with the signed-in user's id read from the UserManager singleton at
 * call time, and copies the peer's id, name, avatar, age, country and type across. The overloads
 * differ in which avatar getter they read, whether gender comes from the source or is written as
 * 0, and whether country fields are copied or left blank. Java picks the overload from the
 * argument's static type, so a caller holding a supertype reference will not reach these methods.
 */
package com.ixnoria.live.ui.message;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.ixnoria.live.network.bean.FollowUserBean;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.network.bean.FollowResponse;
import com.ixnoria.live.network.bean.FriendListResponse;
import com.ixnoria.live.network.bean.HeartbeatResponse;
import com.ixnoria.live.network.bean.NearbyUser;
import com.ixnoria.live.network.bean.RoomUser;
import com.ixnoria.live.network.bean.SeeMeResponse;
import com.ixnoria.live.network.bean.ShortFeedBean;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.network.bean.UserProfile;
import com.ixnoria.live.network.bean.SeatUser;
import com.ixnoria.live.network.bean.GiftRankUser;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.bean.AnchorInfo;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.rank.model.RankListResponse;

/**
 * Holds no state and is never instantiated by the shown code; every method is a pure mapping apart
 * from the one read of the current user's id.
 */
public class MessageConverter {

    /**
     * Fills the most fields of any mapping: besides the common ones it copies membership, which no
     * other overload sets, and matchId, which only this and the ui.me UserProfile overload copy.
     */
    public static IMConversation toImModel(@NonNull UserDetail userDetail) {
        IMConversation user = new IMConversation();
        user.setUserId(userDetail.getUserId());
        // selfId is read when the conversion runs, so a model built before a sign-in change keeps
        // the previous user's id.
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(userDetail.getUserName());
        user.setAvatar(userDetail.getHeadPic());
        user.setGender(userDetail.getSex());
        // String.valueOf turns the numeric age into text for the model, for example an age of 25
        // becomes "25".
        user.setAge(String.valueOf(userDetail.getAge()));
        user.setCountry(userDetail.getCountry());
        user.setCountryIcon(userDetail.getNationalFlag());
        user.setUserType(userDetail.getType());
        user.setMembership(userDetail.getMembership());
        user.setMatchId(userDetail.getMatchId());
        return user;
    }

    /**
     * Three different UserProfile classes are in use, so this one and the signin one are written
     * fully qualified while the imported network.bean.UserProfile takes the short name.
     */
    public static IMConversation toImModel(@NonNull com.ixnoria.live.ui.me.bean.UserProfile userProfile) {
        IMConversation user = new IMConversation();
        user.setUserId(userProfile.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(userProfile.getUserName());
        user.setAvatar(userProfile.getHeadPic());
        user.setGender(userProfile.getSex());
        user.setAge(String.valueOf(userProfile.getAge()));
        user.setCountry(userProfile.getCountry());
        user.setCountryIcon(userProfile.getNationalFlag());
        user.setUserType(userProfile.getType());
        user.setMatchId(userProfile.getMatchId());
        return user;
    }

    /**
     * Copies recommendId in place of matchId; it is the only overload that sets recommendId.
     */
    public static IMConversation toImModel(@NonNull UserProfile userProfile) {
        IMConversation user = new IMConversation();
        user.setUserId(userProfile.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(userProfile.getUserName());
        user.setAvatar(userProfile.getHeadPic());
        user.setGender(userProfile.getSex());
        user.setAge(String.valueOf(userProfile.getAge()));
        user.setCountry(userProfile.getCountry());
        user.setCountryIcon(userProfile.getNationalFlag());
        user.setUserType(userProfile.getType());
        user.setRecommendId(userProfile.getRecommendId());
        return user;
    }

    /**
     * Gender comes from the source's sex value here, unlike the overloads further down that write
     * a fixed 0.
     */
    public static IMConversation toImModel(@NonNull FeedUserInfo feedUserInfo) {
        IMConversation user = new IMConversation();
        user.setUserId(feedUserInfo.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(feedUserInfo.getUserName());
        // The avatar comes from getRealPic here, not getHeadPic. FeedUserInfo,
        // UserDetailsResponse, GiftRankUser and HeartbeatResponse all map it this way.
        user.setAvatar(feedUserInfo.getRealPic());
        user.setGender(feedUserInfo.getSex());
        user.setAge(String.valueOf(feedUserInfo.getAge()));
        user.setCountry(feedUserInfo.getCountry());
        user.setCountryIcon(feedUserInfo.getNationalFlag());
        user.setUserType(feedUserInfo.getType());
        return user;
    }

    /**
     * Maps a nearby-list entry the same way as the feed user: real picture as avatar and sex
     * copied as gender.
     */
    public static IMConversation toImModel(@NonNull NearbyUser item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getRealPic());
        user.setGender(item.getSex());
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * The user type is read through getUserType rather than getType, which most of the other
     * sources expose.
     */
    public static IMConversation toImModel(@NonNull UserDetailsResponse item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getRealPic());
        user.setGender(item.getSex());
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getUserType());
        return user;
    }


    /**
     * From this overload onward most mappings read getHeadPic for the avatar and do not look at
     * any sex value from the source.
     */
    public static IMConversation toImModel(@NonNull FollowResponse item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        // Gender is set to the literal 0 instead of being read from the response.
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * Entries from the friend list carry no flag here: the country icon is set to an empty string
     * while the country name is still copied.
     */
    public static IMConversation toImModel(@NonNull FriendListResponse.Friend item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon("");
        user.setUserType(item.getType());
        return user;
    }


    /**
     * Same shape as the follow mapping: head picture, gender 0, country and flag copied.
     */
    public static IMConversation toImModel(@NonNull FollowMeResponse.FollowMe item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * Users from the viewed-me list map exactly like the followed-me entries above.
     */
    public static IMConversation toImModel(@NonNull SeeMeResponse.ViewMeUser item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * Square entries get the head picture and a fixed gender of 0.
     */
    public static IMConversation toImModel(@NonNull SquareUser item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * Anchor entries map with the common head-picture, gender-0 pattern.
     */
    public static IMConversation toImModel(@NonNull AnchorInfo item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }

    /**
     * Takes the signin package's UserProfile; unlike the two other UserProfile overloads it does
     * not copy sex, matchId or recommendId.
     */
    public static IMConversation toImModel(@NonNull com.ixnoria.live.network.bean.signin.UserProfile item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * The JSON anchor variant is mapped field for field like AnchorInfo.
     */
    public static IMConversation toImModel(@NonNull AnchorJsonInfo item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }


    /**
     * Rank list entries follow the same head-picture, gender-0 pattern.
     */
    public static IMConversation toImModel(@NonNull RankListResponse.RankListBean item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }

    /**
     * Age is never set for a room user, so the model keeps whatever default IMConversation starts
     * with.
     */
    public static IMConversation toImModel(@NonNull RoomUser roomUser) {
        IMConversation user = new IMConversation();
        user.setUserId(roomUser.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(roomUser.getUserName());
        user.setAvatar(roomUser.getHeadPic());
        user.setGender(0);
        // Country name is blanked while the icon is still taken from the room user, so a chat
        // header can show a flag with no country text.
        user.setCountry("");
        user.setCountryIcon(roomUser.getCountryIcon());
        user.setUserType(roomUser.getUserType());

        return user;
    }

    /**
     * Seat users carry an age but no location: both the country and the country icon are written
     * as empty strings.
     */
    public static IMConversation toImModel(@NonNull SeatUser seatUser) {
        IMConversation user = new IMConversation();
        user.setUserId(seatUser.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(seatUser.getUserName());
        user.setAvatar(seatUser.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(seatUser.getAge()));
        user.setCountry("");
        user.setCountryIcon("");
        user.setUserType(seatUser.getType());
        return user;
    }

    /**
     * Reads public fields of the live-video connect notice directly instead of getters; the peer's
     * id comes from fromUin, the sender of the notice.
     */
    public static IMConversation toImModel(@NonNull IMLiveVideoConnectNotify notify) {
        IMConversation user = new IMConversation();
        user.setUserId(notify.fromUin);
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(notify.fromNickname);
        user.setAvatar(notify.avatar);
        user.setGender(0);
        user.setAge(String.valueOf(notify.age));
        user.setCountry(notify.country);
        user.setCountryIcon(notify.countryIcon);
        // The user type is fixed at 1 rather than read from the notice, whatever kind of user sent
        // it.
        user.setUserType(1);
        return user;
    }

    /**
     * The local is named model because the parameter already uses the name user; the mapping
     * itself matches the head-picture, gender-0 pattern.
     */
    public static IMConversation toImModel(@NonNull FollowUserBean user) {
        IMConversation model = new IMConversation();
        model.setUserId(user.getUserId());
        model.setSelfId(UserManager.getInstance().getUserId());
        model.setNickname(user.getUserName());
        model.setAvatar(user.getHeadPic());
        model.setGender(0);
        model.setAge(String.valueOf(user.getAge()));
        model.setCountry(user.getCountry());
        model.setCountryIcon(user.getNationalFlag());
        model.setUserType(user.getType());
        return model;
    }

    /**
     * Produces the same fields from the same getters as the UserDetailsResponse overload of
     * toImModel, so either call yields an equal result for the same input.
     */
    public static IMConversation toImModelAlt(@NonNull UserDetailsResponse userDetailsResponse) {
        IMConversation user = new IMConversation();
        user.setUserId(userDetailsResponse.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(userDetailsResponse.getUserName());
        user.setAvatar(userDetailsResponse.getRealPic());
        user.setGender(userDetailsResponse.getSex());
        user.setAge(String.valueOf(userDetailsResponse.getAge()));
        user.setCountry(userDetailsResponse.getCountry());
        user.setCountryIcon(userDetailsResponse.getNationalFlag());
        user.setUserType(userDetailsResponse.getUserType());
        return user;
    }

    /**
     * Gift rank users are mapped with the real picture and their own sex value instead of the head
     * picture and 0.
     */
    public static IMConversation toImModel(@NonNull GiftRankUser item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getRealPic());
        user.setGender(item.getSex());
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }

    /**
     * The heartbeat mapping copies sex and the real picture, the same way GiftRankUser does.
     */
    public static IMConversation toImModel(@NonNull HeartbeatResponse item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getRealPic());
        user.setGender(item.getSex());
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }

    /**
     * Short feed items use the head picture and gender 0, unlike the FeedUserInfo overload, which
     * uses the real picture and copies sex.
     */
    public static IMConversation toImModel(@NonNull ShortFeedBean item) {
        IMConversation user = new IMConversation();
        user.setUserId(item.getUserId());
        user.setSelfId(UserManager.getInstance().getUserId());
        user.setNickname(item.getUserName());
        user.setAvatar(item.getHeadPic());
        user.setGender(0);
        user.setAge(String.valueOf(item.getAge()));
        user.setCountry(item.getCountry());
        user.setCountryIcon(item.getNationalFlag());
        user.setUserType(item.getType());
        return user;
    }
}
