package com.ixnoria.live.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Me-tab part of the API: the signed-in user's own settings (about text, tags, auto message,
 * email, boost, chat price, quick replies), the host's live report (level tasks, wallet criteria,
 * earnings and bills), the host tasks, and the order history with its feedback.
 * Server configuration lives in the store's lists ("tags", "chatPrices", "walletCriteria",
 * "anchorLevels", "anchorTasks", "quickReplyTabs"); chatPrices, walletCriteria and the quick reply tabs (with the
 * replies of tab 1) get a default when empty.
 */
public class MeApi {
    private static final long DAY = 24L * 3600 * 1000;
    /** A user keeps at most 10 quick replies of at most 50 characters each, no two alike. */
    private static final int MAX_REPLIES = 10, MAX_REPLY_LENGTH = 50;
    private final Store store;

    public MeApi(Store store) {
        this.store = store;
        if (store.list("chatPrices").isEmpty()) {
            for (int price : new int[]{20, 40, 60, 80, 100, 150, 200}) {
                store.list("chatPrices").add(new Record().with("price", price));
            }
        }
        if (store.list("quickReplyTabs").isEmpty()) {
            store.list("quickReplyTabs").add(new Record().with("id", 1).with("tabId", 0).with("tabName", "Mine"));
            store.list("quickReplyTabs").add(new Record().with("id", 2).with("tabId", 1).with("tabName", "Greetings"));
            for (String reply : new String[]{"Hi, how are you?", "Nice to meet you", "Where are you from?"}) {
                store.list("quickReplies").add(new Record().with("id", store.nextId()).with("tabId", 1).with("content", reply));
            }
        }
        if (store.list("walletCriteria").isEmpty()) {
            store.list("walletCriteria").add(new Record().with("type", "1").with("desc", "Today"));
            store.list("walletCriteria").add(new Record().with("type", "7").with("desc", "Last 7 days"));
            store.list("walletCriteria").add(new Record().with("type", "100").with("desc", "Total"));
        }
    }

    @Endpoint("/api/v1/users/me/profile")
    public Object about(Call call) {
        call.user().put("description", call.param("description", ""));
        return null;
    }

    /** A voice clip (the multipart "file" part) is kept in the "files" list; the answer is its URL on this server. */
    @Endpoint("/api/v1/file/uploadAudio")
    public Object uploadAudio(Call call) {
        call.user();
        String url = "http://" + call.header("Host") + "/files/" + store.nextId() + ".m4a";
        store.list("files").add(ProfileApi.filePart(call).with("url", url));
        return url;
    }

    /** The number of system announcements (FeedApi's "announcement") for the caller's user type: the Me tab's red dot. */
    @Endpoint("/api/v1/message/status")
    public Object messageStatus(Call call) {
        call.user();
        int userType = call.intParam("userType", 0);
        long count = store.list("announcement").stream()
                .filter(a -> a.getInt("userType") == 0 || a.getInt("userType") == userType).count();
        return new Record().with("messageVersion", count);
    }

    /** A video clip (the multipart "file" part) is kept in the "files" list; the answer is its URL on this server. */
    @Endpoint("/api/v1/file/uploadVideo")
    public Object uploadVideo(Call call) {
        call.user();
        String url = "http://" + call.header("Host") + "/files/" + store.nextId() + ".mp4";
        store.list("files").add(ProfileApi.filePart(call).with("url", url));
        return url;
    }

    /** A host's intro video (its URL) goes to review: status 1 until reviewed (2 accepted, 3 refused). */
    @Endpoint("/api/v1/users/video/recording")
    public Object recordVideo(Call call) {
        long userId = call.user().getLong("userId");
        store.list("videos").removeIf(v -> v.getLong("userId") == userId);
        store.list("videos").add(new Record().with("userId", userId).with("videoUrl", call.required("videoUrl"))
                .with("status", 1).with("ctime", System.currentTimeMillis()));
        return null;
    }

    /** The intro video of a user (none: a null video). */
    @Endpoint("/api/v1/users/video/info")
    public Object videoInfo(Call call) {
        call.user();
        long userId = call.longParam("userId", 0);
        Record video = store.list("videos").stream().filter(v -> v.getLong("userId") == userId).findFirst().orElse(null);
        return new Record().with("video", video);
    }

    @Endpoint("/api/v1/users/me/bindEmail")
    public Object bindEmail(Call call) {
        call.user().put("email", call.required("email"));
        return null;
    }

    @Endpoint("/api/v1/config/autoMessage")
    public Object autoMessage(Call call) {
        call.user().put("autoMessage", call.intParam("status", 0));
        return null;
    }

    /** Boost on (1) is for members only; off (0) for anyone. */
    @Endpoint("/api/v1/users/me/updateBoost")
    public Object updateBoost(Call call) {
        Record user = call.user();
        int boost = call.intParam("supportBoost", 0);
        if (boost == 1 && user.getInt("membership") != 1) {
            throw new ApiException(1003, "members only");
        }
        user.put("supportBoost", boost);
        return null;
    }

    /** The app config of the caller's version: the tag catalog (list "tags"). */
    @Endpoint("/api/v1/system/version/info")
    public Object versionInfo(Call call) {
        call.user();
        return new Record().with("checkSwitch", false).with("tagList", store.copy("tags"));
    }

    /** tagIds: the comma-joined ids of the tags the user picked (each must be in the catalog). */
    @Endpoint("/api/v1/tag/add")
    public Object addTag(Call call) {
        Record user = call.user();
        String ids = call.param("tagIds", "");
        List<String> tagIds = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (store.list("tags").stream().noneMatch(t -> t.getString("id").equals(id.trim())
                    || String.valueOf(t.getLong("id")).equals(id.trim()))) {
                throw new ApiException(400, "no such tag " + id);
            }
            tagIds.add(id.trim());
        }
        user.put("tagIds", tagIds);
        return null;
    }

    /** The caller's own quick replies (tab 0); other tabs hold the shared ones of list "quickReplies" with that tabId. */
    /** The tabs of the quick replies dialog (QuickMessageDialog): list "quickReplyTabs", tab 0 the user's own replies. */
    @Endpoint("/api/v1/quickReply/tab/list")
    public Object quickReplyTabs(Call call) {
        call.user();
        return store.copy("quickReplyTabs");
    }

    @Endpoint("/api/v1/quickReply/list")
    public Object quickReplies(Call call) {
        long userId = call.user().getLong("userId");
        int tab = call.intParam("tabId", 0);
        List<Record> out = new ArrayList<>();
        for (Record r : store.list("quickReplies")) {
            if (tab == 0 ? r.getLong("userId") == userId : r.getInt("tabId") == tab && !r.containsKey("userId")) {
                out.add(new Record().with("id", r.getLong("id")).with("content", r.getString("content")));
            }
        }
        return out;
    }

    @Endpoint("/api/v1/quickReply/custom/add")
    public Object addQuickReply(Call call) {
        long userId = call.user().getLong("userId");
        String content = call.required("content");
        List<Record> mine = new ArrayList<>();
        for (Record r : store.list("quickReplies")) {
            if (r.getLong("userId") == userId) {
                mine.add(r);
            }
        }
        if (content.length() > MAX_REPLY_LENGTH) {
            throw new ApiException(60001, "input exceeded");
        }
        if (mine.size() >= MAX_REPLIES) {
            throw new ApiException(60003, "over limit");
        }
        if (mine.stream().anyMatch(r -> content.equals(r.getString("content")))) {
            throw new ApiException(60004, "repeated content");
        }
        store.list("quickReplies").add(new Record().with("id", store.nextId()).with("userId", userId).with("content", content));
        return null;
    }

    /** ids: comma-joined ids of the caller's own replies to delete. */
    @Endpoint("/api/v1/quickReply/custom/delete")
    public Object deleteQuickReply(Call call) {
        long userId = call.user().getLong("userId");
        List<String> ids = Arrays.asList(call.required("ids").split(","));
        store.list("quickReplies").removeIf(r -> r.getLong("userId") == userId
                && ids.contains(String.valueOf(r.getLong("id"))));
        return null;
    }

    @Endpoint("/api/v1/anchor/chatPrice/list")
    public Object chatPrices(Call call) {
        Record user = call.user();
        List<String> prices = new ArrayList<>();
        for (Record r : store.list("chatPrices")) {
            prices.add(String.valueOf(r.getInt("price")));
        }
        return new Record().with("prices", prices).with("chatPrice", user.getInt("chatPrice"));
    }

    /** A host sets the price per minute of a chat with them: one of the listed prices; the answer is the price saved. */
    @Endpoint("/api/v1/anchor/chatPrice/update")
    public Object updateChatPrice(Call call) {
        Record user = call.user();
        int price = call.intParam("price", -1);
        if (user.getInt("type") != 5) {
            throw new ApiException(403, "hosts only");
        }
        if (store.list("chatPrices").stream().noneMatch(r -> r.getInt("price") == price)) {
            throw new ApiException(400, "no such price");
        }
        user.put("chatPrice", price);
        return String.valueOf(price);
    }

    /** The host's earnings: list "anchorBills" (userId, fromUid, diamond, bizType, intoutType 1 = income, ctime ms). */
    private List<Record> bills(long userId, String criteria) {
        long now = System.currentTimeMillis();
        long since;
        if ("1".equals(criteria)) {
            since = now - now % DAY;
        } else if ("7".equals(criteria)) {
            since = now - now % DAY - 6 * DAY;
        } else {
            since = 0;
        }
        List<Record> out = new ArrayList<>();
        for (Record b : store.list("anchorBills")) {
            if (b.getLong("userId") == userId && b.getLong("ctime") >= since) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparingLong((Record b) -> b.getLong("ctime")).reversed());
        return out;
    }

    @Endpoint("/api/v1/users/anchor/wallet/criteria")
    public Object walletCriteria(Call call) {
        call.user();
        return store.copy("walletCriteria");
    }

    /** The income of one criteria (type): its total and one slice per kind of income (bizType). */
    @Endpoint("/api/v1/users/anchor/wallet/info")
    public Object walletInfo(Call call) {
        long userId = call.user().getLong("userId");
        int total = 0;
        Map<Integer, Record> slices = new LinkedHashMap<>();
        for (Record b : bills(userId, call.param("type"))) {
            if (b.getInt("intoutType") != 1) {
                continue;
            }
            int coin = b.getInt("diamond");
            total += coin;
            Record slice = slices.computeIfAbsent(b.getInt("bizType"), t -> new Record().with("bizType", t).with("coin", 0)
                    .with("description", b.getString("bizName") == null ? "type " + t : b.getString("bizName")));
            slice.put("coin", slice.getInt("coin") + coin);
        }
        return new Record().with("totalCoin", total).with("pieData", new ArrayList<>(slices.values()));
    }

    /** The bills of one criteria (day), newest first, a page at a time; each with its sender's name, age and picture. */
    @Endpoint("/api/v1/users/anchor/wallet/bill")
    public Object walletBill(Call call) {
        List<Record> out = new ArrayList<>();
        for (Record b : page(bills(call.user().getLong("userId"), call.param("day")), call)) {
            Record sender = store.user(b.getLong("fromUid"));
            Record r = new Record();
            r.putAll(b);
            out.add(sender == null ? r : r.with("userName", sender.getString("userName")).with("age", sender.getInt("age"))
                    .with("headPic", sender.getString("headPic")));
        }
        return out;
    }

    private static List<Record> page(List<Record> all, Call call) {
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = (Math.max(1, call.intParam("pageIndex", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * The host's level ladder (list "anchorLevels") and where the host stands: level (user
     * anchorLevel), the coins earned so far (income bills), active days and calls (user fields).
     */
    @Endpoint("/api/v1/anchorUpgradeTask/info")
    public Object upgradeTaskInfo(Call call) {
        Record user = call.user();
        List<Record> levels = store.copy("anchorLevels");
        levels.sort(Comparator.comparingInt(l -> l.getInt("level")));
        int level = user.getInt("anchorLevel");
        int coins = bills(user.getLong("userId"), "100").stream().filter(b -> b.getInt("intoutType") == 1)
                .mapToInt(b -> b.getInt("diamond")).sum();
        Record next = levels.stream().filter(l -> l.getInt("level") == level + 1).findFirst().orElse(null);
        return new Record().with("currentLevel", level)
                .with("currentTargetCoins", next == null ? 0 : next.getInt("targetCoins"))
                .with("currentActiveDays", user.getInt("activeDays"))
                .with("currentAvgDuration", user.getInt("avgDuration"))
                .with("currentCumulativeCoins", coins)
                .with("currentCallTimes", user.getInt("callTimes"))
                .with("headPic", user.getString("headPic"))
                .with("anchorUpgradeTaskList", levels);
    }

    /** Status of a host task for the user: 1 in progress, 2 done (reward to claim), 3 rewarded. */
    private Record anchorTask(Record task, long userId) {
        Record progress = store.list("anchorTaskProgress").stream()
                .filter(p -> p.getLong("userId") == userId && p.getLong("taskId") == task.getLong("id"))
                .findFirst().orElse(new Record());
        Record out = new Record();
        out.putAll(task);
        int finished = progress.getInt("finished");
        out.put("finished", finished);
        out.put("status", progress.getInt("rewarded") == 1 ? 3 : finished >= task.getInt("quantity") ? 2 : 1);
        return out;
    }

    /** The host tasks (list "anchorTasks": id, title, subtitle, type 1 everyday / 2 basic, quantity, coin, link) with the caller's progress. */
    @Endpoint("/api/v1/anchorTask/list")
    public Object anchorTasks(Call call) {
        Record user = call.user();
        List<Record> everyday = new ArrayList<>();
        List<Record> basic = new ArrayList<>();
        for (Record task : store.list("anchorTasks")) {
            (task.getInt("type") == 1 ? everyday : basic).add(anchorTask(task, user.getLong("userId")));
        }
        return new Record().with("everydayTask", everyday).with("basicTask", basic).with("coin", user.getInt("coin"));
    }

    /** Claims a done task: its coins go to the caller's balance, once. */
    @Endpoint("/api/v1/anchorTask/reward")
    public Object rewardAnchorTask(Call call) {
        Record user = call.user();
        long userId = user.getLong("userId");
        long taskId = call.longParam("taskId", 0);
        Record task = store.list("anchorTasks").stream().filter(t -> t.getLong("id") == taskId).findFirst()
                .orElseThrow(() -> new ApiException(400, "no such task"));
        if (anchorTask(task, userId).getInt("status") != 2) {
            throw new ApiException(400, "nothing to claim");
        }
        Record progress = store.list("anchorTaskProgress").stream()
                .filter(p -> p.getLong("userId") == userId && p.getLong("taskId") == taskId).findFirst().get();
        progress.put("rewarded", 1);
        user.put("coin", user.getInt("coin") + task.getInt("coin"));
        return null;
    }

    /** The caller's orders (list "orders", written by PayApi), newest first, a page at a time. */
    @Endpoint("/api/v1/order/list")
    public Object orders(Call call) {
        long userId = call.user().getLong("userId");
        List<Record> mine = new ArrayList<>();
        for (Record o : store.list("orders")) {
            if (o.getLong("userId") == userId) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((Record o) -> o.getLong("utime")).reversed());
        return page(mine, call);
    }

    /** A new pay link for one of the caller's orders not paid yet. */
    @Endpoint("/api/v1/payment/repay")
    public Object repay(Call call) {
        long userId = call.user().getLong("userId");
        long orderId = call.longParam("orderId", 0);
        Record order = store.list("orders").stream().filter(o -> o.getLong("id") == orderId && o.getLong("userId") == userId)
                .findFirst().orElseThrow(() -> new ApiException(400, "no such order"));
        if (order.getInt("orderStatus") == PayApi.COMPLETED) {
            throw new ApiException(400, "already paid");
        }
        return new Record().with("payLink", PayApi.payLink(call, orderId)).with("payMethodMsg", order.getString("payMethodMsg"));
    }

    /** Feedback on one of the caller's orders, kept in list "orderFeedback"; voucher is the comma-joined photo URLs. */
    @Endpoint("/api/v1/orderFeedback/add")
    public Object orderFeedback(Call call) {
        long userId = call.user().getLong("userId");
        String orderId = call.required("orderId");
        if (store.list("orders").stream().noneMatch(o -> String.valueOf(o.getLong("id")).equals(orderId) && o.getLong("userId") == userId)) {
            throw new ApiException(400, "no such order");
        }
        store.list("orderFeedback").add(new Record().with("userId", userId).with("orderId", orderId)
                .with("type", call.param("type")).with("description", call.required("description"))
                .with("voucher", call.param("voucher", "")).with("email", call.param("email", "")));
        return null;
    }
}
