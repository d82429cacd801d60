package com.ixnoria.live.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The chat part of the API: who viewed my profile (list "profileViews", written when a profile is
 * opened), close friends (users who follow each other, list "follow"), the online hosts
 * suggested above the conversation list, the unlocks of private pictures (list "pictureUnlocks") and the
 * caller's block list.
 */
public class ChatApi {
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
            List<Record> config = store.list("config");
            int price = config.isEmpty() || config.get(config.size() - 1).get("viewPrivacyImagePrice") == null
                    ? 100 : config.get(config.size() - 1).getInt("viewPrivacyImagePrice");
            if (me.getInt("diamond") < price) {
                throw new ApiException(FeedApi.NOT_ENOUGH_GEMS, "not enough gems");
            }
            me.put("diamond", me.getInt("diamond") - price);
            store.list("pictureUnlocks").add(new Record().with("userId", me.getLong("userId")).with("ownerId", owner)
                    .with("fid", fid).with("msgId", call.param("msgId")).with("diamond", price));
        }
        return "ok";
    }

    /** Up to ten online hosts (type 5) other than the caller. */
    @Endpoint("/api/v1/users/anchor/onLine/list")
    public Object onlineHosts(Call call) {
        long me = call.user().getLong("userId");
        return store.users.values().stream()
                .filter(u -> u.getLong("userId") != me && u.getInt("type") == 5 && !Boolean.FALSE.equals(u.get("isOnLine")))
                .limit(10).map(ChatApi::view).collect(Collectors.toList());
    }
}
