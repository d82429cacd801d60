package com.ixnoria.live.server;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The chat part of the API: who viewed my profile (list "profileViews", written when a profile is
 * opened), close friends (users who follow each other, list "follow"), the online hosts
 * suggested above the conversation list and the unlocks of private pictures (list "pictureUnlocks"), the gifts
 * under a hi, a host's weekly bonus task with each member (list "bonusTasks") and the message tab's rewarded
 * videos (list "incentiveVideos"), and the
 * caller's block list.
 */
public class ChatApi {
    /** Rewarded videos of the message tab a user is paid for per day, and the gems of each. */
    static final int INCENTIVE_VIDEOS = 3, INCENTIVE_AWARD = 5;
    private final Store store;

    public ChatApi(Store store) {
        this.store = store;
    }

    private static List<Record> page(List<Record> all, Call call) {
        int index = Math.max(1, call.intParam("pageIndex", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = (index - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Record view(Record u) {
        return new Record().with("userId", u.getLong("userId")).with("userName", u.getString("userName"))
                .with("headPic", u.getString("headPic")).with("age", u.getInt("age")).with("sex", u.getInt("sex"))
                .with("country", u.getString("country")).with("nationalFlag", u.getString("nationalFlag"))
                .with("type", u.getInt("type")).with("isOnLine", !Boolean.FALSE.equals(u.get("isOnLine")));
    }

    private boolean follows(long from, long to) {
        return store.list("follow").stream().anyMatch(r -> r.getLong("userId") == from && r.getLong("concernUserId") == to);
    }

    /** Each viewer once, the latest view first. */
    @Endpoint("/api/v1/concern/seeYouList")
    public Object seeYouList(Call call) {
        long me = call.user().getLong("userId");
        List<Record> views = store.list("profileViews").stream().filter(r -> r.getLong("viewedId") == me)
                .sorted(Comparator.comparingLong((Record r) -> r.getLong("time")).reversed()).collect(Collectors.toList());
        Set<Long> viewers = new LinkedHashSet<>();
        views.forEach(r -> viewers.add(r.getLong("userId")));
        List<Record> users = viewers.stream().map(store::user).filter(u -> u != null).map(ChatApi::view)
                .collect(Collectors.toList());
        return new Record().with("viewMeList", page(users, call)).with("totalCount", users.size()).with("newCount", 0);
    }

    @Endpoint("/api/v1/bonusTask/friends")
    public Object friends(Call call) {
        long me = call.user().getLong("userId");
        List<Record> friends = store.list("follow").stream().filter(r -> r.getLong("userId") == me)
                .map(r -> r.getLong("concernUserId")).filter(other -> follows(other, me)).distinct()
                .map(store::user).filter(u -> u != null).map(ChatApi::view).collect(Collectors.toList());
        return new Record().with("friends", page(friends, call));
    }

    /**
     * The ids of the users the caller blocked (list "block", written by users/pullBlack): MessageManager's
     * block list pull when the IM client connects (BaseResponse&lt;List&lt;Long&gt;&gt;).
     */
    @Endpoint("/api/v1/users/pullBlackList")
    public Object blockList(Call call) {
        long me = call.user().getLong("userId");
        return store.list("block").stream().filter(r -> r.getLong("userId") == me)
                .map(r -> r.getLong("blockUserId")).distinct().collect(Collectors.toList());
    }

    /** A picture sent in a chat (the multipart "file" part), kept as a profile picture is; the answer is its URL. */
    @Endpoint("/api/v1/file/image")
    public Object chatImage(Call call) {
        return new ProfileApi(store).uploadImg(call);
    }

    /**
     * Unlocks a private picture (fid) that toUserId sent the caller: the picture price of the config
     * (viewPrivacyImagePrice, 100 unless stored) leaves the caller's gems, once per picture.
     */
    @Endpoint("/api/v1/users/view/image")
    public Object unlockPicture(Call call) {
        Record me = call.user();
        long owner = Long.parseLong(call.required("toUserId"));
        String fid = call.required("fid");
        boolean paid = store.list("pictureUnlocks").stream()
                .anyMatch(r -> r.getLong("userId") == me.getLong("userId") && fid.equals(r.getString("fid")));
        if (!paid) {
            int price = configInt(store, "viewPrivacyImagePrice", 100);
            if (me.getInt("diamond") < price) {
                throw new ApiException(FeedApi.NOT_ENOUGH_GEMS, "not enough gems");
            }
            me.put("diamond", me.getInt("diamond") - price);
            store.list("pictureUnlocks").add(new Record().with("userId", me.getLong("userId")).with("ownerId", owner)
                    .with("fid", fid).with("msgId", call.param("msgId")).with("diamond", price));
        }
        return "ok";
    }

    /** A value of the stored config (CoreApi's config/info), or {@code def} while none is stored. */
    static int configInt(Store store, String key, int def) {
        List<Record> config = store.list("config");
        return config.isEmpty() || config.get(config.size() - 1).get(key) == null ? def : config.get(config.size() - 1).getInt(key);
    }

    /** Up to ten online hosts (type 5) other than the caller. */
    @Endpoint("/api/v1/users/anchor/onLine/list")
    public Object onlineHosts(Call call) {
        long me = call.user().getLong("userId");
        return store.users.values().stream()
                .filter(u -> u.getLong("userId") != me && u.getInt("type") == 5 && !Boolean.FALSE.equals(u.get("isOnLine")))
                .limit(10).map(ChatApi::view).collect(Collectors.toList());
    }

    /** The gifts under a sent hi (MessageManager.requestGiftChatList): the four cheapest gifts of the catalog on sale. */
    @Endpoint("/api/v1/gift/chat/list")
    public Object chatGifts(Call call) {
        call.user();
        return new Record().with("giftList", store.list("giftCatalog").stream().filter(g -> g.getInt("status") == 1)
                .sorted(Comparator.comparingInt(g -> g.getInt("diamond"))).limit(4).collect(Collectors.toList()));
    }

    /** This week's bonus task of the calling host with a member (vipId), or null before it started. */
    private Record bonusTask(Call call) {
        Record me = call.user();
        long vipId = Long.parseLong(call.required("vipId"));
        int week = LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        return store.list("bonusTasks").stream().filter(t -> t.getLong("userId") == me.getLong("userId")
                && t.getLong("vipId") == vipId && t.getInt("weekly") == week).findFirst()
                .orElse(new Record().with("userId", me.getLong("userId")).with("vipId", vipId).with("weekly", week).with("state", 0));
    }

    /** ChatTaskScheduler.checkStatus: a host's bonus task with a member is open until completed this week (weekly numbers it). */
    @Endpoint("/api/v1/bonusTask/status")
    public Object bonusTaskStatus(Call call) {
        Record task = bonusTask(call);
        return new Record().with("enableBonusTask", task.getInt("state") == 2 ? 0 : 1).with("weekly", task.getInt("weekly"));
    }

    /** ChatTaskScheduler.startTask: the task starts now (once a week per member). */
    @Endpoint("/api/v1/bonusTask/start")
    public Object bonusTaskStart(Call call) {
        Record task = bonusTask(call);
        if (task.getInt("state") == 0) {
            store.list("bonusTasks").add(task.with("state", 1).with("startTime", System.currentTimeMillis()));
        }
        return "ok";
    }

    /** ChatTaskScheduler.completeTask: the task's phase ended; it closes for the week. */
    @Endpoint("/api/v1/bonusTask/complete")
    public Object bonusTaskComplete(Call call) {
        Record task = bonusTask(call);
        if (task.getInt("state") == 0) {
            store.list("bonusTasks").add(task);
        }
        task.with("state", 2).put("completeTime", System.currentTimeMillis());
        return null;
    }

    private long incentiveVideosToday(Record me) {
        String today = LocalDate.now().toString();
        return store.list("incentiveVideos").stream().filter(r -> r.getLong("userId") == me.getLong("userId")
                && today.equals(r.getString("day"))).count();
    }

    /** The message tab's rewarded video (IMConvListFragment.loadVideoAd): the videos played today and the daily limit. */
    @Endpoint("/api/v1/ad/incentive/video/status")
    public Object incentiveVideoStatus(Call call) {
        long played = incentiveVideosToday(call.user());
        return new Record().with("enableAd", played < INCENTIVE_VIDEOS ? 1 : 0).with("playCount", played)
                .with("watchLimit", INCENTIVE_VIDEOS);
    }

    /** A watched rewarded video (IMConvListFragment.requestVideoReward): its gems, while today's limit is not reached. */
    @Endpoint("/api/v1/ad/incentive/video/reward")
    public Object incentiveVideoReward(Call call) {
        Record me = call.user();
        long played = incentiveVideosToday(me);
        if (played >= INCENTIVE_VIDEOS) {
            throw new ApiException(400, "no rewards left today");
        }
        store.list("incentiveVideos").add(new Record().with("userId", me.getLong("userId")).with("day", LocalDate.now().toString()));
        me.put("diamond", me.getInt("diamond") + INCENTIVE_AWARD);
        long left = INCENTIVE_VIDEOS - played - 1;
        return new Record().with("award", INCENTIVE_AWARD).with("enableAd", left > 0 ? 1 : 0).with("leftCount", left);
    }
}
