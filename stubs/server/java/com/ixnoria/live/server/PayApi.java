package com.ixnoria.live.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The payments part of the API: payment channels, gem products and VIP plans, web orders (paid
 * only through their pay link, see {@link #payLink}; the order list and repay are MeApi's), Play receipts, VIP and silver exchanges, the
 * limited-time offer, free gems for ads and the lucky panel. Balances live on the user record:
 * "coin" (gems), "diamond" and "silverCoin"; "membership" 1 is VIP.
 */
public class PayApi {
    /** Exchange statuses the app tells apart. */
    public static final int NOT_ENOUGH_GEMS = 1003;
    public static final int NOT_ENOUGH_BALANCE = 1011;
    /** A Play receipt this server cannot check (there is no Play Store behind it). */
    public static final int RECEIPT_NOT_VERIFIED = 1004;
    /** Channel type of the Play Store and of the VIP-for-gems exchange. */
    public static final int GOOGLE_PLAY = 1;
    public static final int GEMS = 10;
    /** Order statuses (the order records screen's): pending until paid, then completed; 3 cancelled and 4 failed are paid again through repay's link. */
    public static final int PENDING = 1;
    public static final int COMPLETED = 2;

    private final Store store;
    private final Random random = new Random();

    public PayApi(Store store) {
        this.store = store;
        seed();
    }

    /** The catalogue the server starts with: one Play and one web channel, their products and plans. */
    private void seed() {
        List<Record> channels = store.list("payChannels");
        channels.add(channel(1, "Google Play", GOOGLE_PLAY, 1, 1));
        channels.add(channel(2, "PayPal", 2, 1, 0));
        channels.add(channel(3, "Google Play", GOOGLE_PLAY, 2, 1));
        channels.add(channel(4, "PayPal", 2, 2, 0));
        channels.add(channel(5, "Gems", GEMS, 2, 0));
        for (int channel : new int[]{GOOGLE_PLAY, 2}) {
            store.list("gemProducts").add(gems(channel, 100, "0.99", 0, 0));
            store.list("gemProducts").add(gems(channel, 550, "4.99", 50, 1));
            store.list("gemProducts").add(gems(channel, 1200, "9.99", 200, 0));
            store.list("vipPlans").add(plan(channel, 1, "9.99"));
            store.list("vipPlans").add(plan(channel, 3, "24.99"));
            store.list("vipPlans").add(plan(channel, 12, "79.99"));
        }
        store.list("vipPlans").add(plan(GEMS, 1, "500"));
        store.list("vipPlans").add(plan(GEMS, 3, "1200"));
        store.list("redeemProducts").add(new Record().with("id", store.nextId()).with("reedemType", 1)
                .with("diamond", 100).with("silverCoin", 1000).with("isHot", 0).with("status", 1));
        store.list("redeemProducts").add(new Record().with("id", store.nextId()).with("reedemType", 2)
                .with("diamond", 100).with("silverCoin", 1200).with("isHot", 0).with("status", 1));
        store.list("limitedGems").add(new Record().with("id", store.nextId()).with("gems", 300).with("price", 1.99).with("priceText", "$1.99")
                .with("saveText", "50%").with("soldCount", 0).with("tag", 1).with("discount", 1));
        for (int i = 0; i < 9; i++) {
            store.list("lotteryItems").add(new Record().with("id", i + 1).with("type", i % 3 == 0 ? 1 : 2)
                    .with("reward", 10 * (i + 1)));
        }
    }

    private Record channel(int id, String name, int type, int payType, int hot) {
        return new Record().with("id", id).with("channelName", name).with("channelType", type).with("channelIcon", "")
                .with("interfaceType", 0).with("backgroundColor", "#FFFFFF").with("subChannelType", type)
                .with("payType", payType).with("position", id).with("isHot", hot);
    }

    private Record gems(int channel, int gems, String price, int bonus, int hot) {
        return new Record().with("id", store.nextId()).with("channelType", channel)
                .with("platformProductId", "gems_" + gems).with("diamond", gems).with("price", price)
                .with("isHot", hot).with("save", "0").with("rate", "").with("svgImg", "").with("giveAwayDiamond", bonus);
    }

    private Record plan(int channel, int months, String price) {
        return new Record().with("id", store.nextId()).with("channelType", channel)
                .with("platformProductId", "vip_" + months + "m").with("price", price).with("cycle", months)
                .with("isHot", months == 3 ? 1 : 0).with("save", "0").with("avgPrice", price)
                .with("supportFreetry", 0).with("freetryDay", 0).with("originalPrice", price).with("giveAwayDiamond", 0);
    }

    private static List<Record> where(List<Record> list, String key, long value) {
        List<Record> out = new ArrayList<>();
        for (Record r : list) {
            if (r.getLong(key) == value) {
                out.add(r);
            }
        }
        return out;
    }

    private Record byId(String list, long id) {
        List<Record> found = where(store.list(list), "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void add(Record user, String balance, long amount) {
        user.put(balance, user.getLong(balance) + amount);
    }

    private void bill(Record user, int bizType, int currencyType, long amount) {
        store.list("bills").add(new Record().with("userId", user.getLong("userId")).with("bizType", bizType)
                .with("currencyType", currencyType).with("intoutType", amount >= 0 ? 1 : 2)
                .with("diamond", Math.abs(amount)).with("ctime", System.currentTimeMillis()));
    }

    /** payType 1: the gem store's channels; 2: the VIP screen's. */
    @Endpoint("/api/v1/payment/config")
    public Object paymentConfig(Call call) {
        call.user();
        return new Record().with("config", where(store.list("payChannels"), "payType", call.intParam("payType", 1)));
    }

    @Endpoint("/api/v1/product/inBuy/list")
    public Object gemProducts(Call call) {
        call.user();
        return where(store.list("gemProducts"), "channelType", call.intParam("type", 0));
    }

    @Endpoint("/api/v1/product/subscription/list")
    public Object vipPlans(Call call) {
        call.user();
        return where(store.list("vipPlans"), "channelType", call.intParam("type", 0));
    }

    @Endpoint("/api/v1/product/timeLimit/inBuy/list2")
    public Object limitedGems(Call call) {
        call.user();
        return new Record().with("list", store.copy("limitedGems"));
    }

    /** The page where an order is paid: GET shows the order; POST is the payment, made by the payer alone. */
    public static String payLink(Call call, long orderId) {
        return "http://" + call.header("Host") + "/pay/order?id=" + orderId;
    }

    /** A web order for a gem product or a VIP plan (by its id); it stays unpaid until its pay link is paid. */
    @Endpoint("/api/v1/payment/paypal/createOrder")
    public Object createOrder(Call call) {
        Record user = call.user();
        long productId = call.intParam("id", 0);
        Record product = byId("gemProducts", productId);
        if (product == null) {
            product = byId("limitedGems", productId); // a pack of the limited-time offer (LimitedGemsActivity)
        }
        boolean vip = product == null;
        if (vip) {
            product = byId("vipPlans", productId);
        }
        if (product == null || product.getInt("channelType") == GOOGLE_PLAY || product.getInt("channelType") == GEMS) {
            throw new ApiException(400, "no web product " + productId);
        }
        // productId names the same product as id: its platform product id (a limited pack has none, its id stands for it)
        String name = product.containsKey("platformProductId") ? product.getString("platformProductId") : String.valueOf(productId);
        if (!name.equals(call.param("productId"))) {
            throw new ApiException(400, "productId " + call.param("productId") + " is not product " + productId);
        }
        long id = store.nextId();
        store.list("orders").add(new Record().with("id", id).with("userId", user.getLong("userId"))
                .with("productId", productId).with("payType", vip ? 2 : 1).with("payMethod", product.getInt("channelType"))
                .with("payMethodMsg", "PayPal").with("amount", Double.parseDouble(product.getString("price")))
                .with("currency", "USD").with("orderStatus", PENDING).with("source", call.param("source", "")).with("subSource", call.intParam("subSource", 0))
                .with("payLink", payLink(call, id)).with("utime", System.currentTimeMillis()));
        return new Record().with("payLink", payLink(call, id));
    }

    @Endpoint("/pay/order")
    public Object payOrder(Call call) {
        Record order = byId("orders", call.longParam("id", 0));
        if (order == null) {
            throw new ApiException(404, "no such order");
        }
        if ("POST".equals(call.method) && order.getInt("orderStatus") != COMPLETED) {
            Record user = store.user(order.getLong("userId"));
            if (order.getInt("payType") == 1) {
                Record product = byId("gemProducts", order.getLong("productId"));
                long gems = product != null ? product.getLong("diamond") + product.getLong("giveAwayDiamond")
                        : byId("limitedGems", order.getLong("productId")).getLong("gems");
                add(user, "coin", gems);
                bill(user, 1, 1, gems);
            } else {
                user.put("membership", 1);
            }
            order.put("orderStatus", COMPLETED);
            order.put("utime", System.currentTimeMillis());
        }
        return order;
    }

    /** A Play Store receipt: with no Play Store to check it against, it is refused and nothing is credited. */
    @Endpoint("/api/v1/payment/android/createOrder")
    public Object playReceipt(Call call) {
        call.user();
        throw new ApiException(RECEIPT_NOT_VERIFIED, "receipt not verified");
    }

    /** VIP for gems: a plan of the gems channel, paid from the gem balance. */
    @Endpoint("/api/v1/account/exchange/vip")
    public Object exchangeVip(Call call) {
        Record user = call.user();
        Record plan = byId("vipPlans", call.intParam("productId", 0));
        if (plan == null || plan.getInt("channelType") != GEMS) {
            throw new ApiException(400, "no such plan");
        }
        long cost = Long.parseLong(plan.getString("price"));
        if (user.getLong("coin") < cost) {
            throw new ApiException(NOT_ENOUGH_GEMS, "not enough gems");
        }
        add(user, "coin", -cost);
        bill(user, 2, 1, -cost);
        user.put("membership", 1);
        return "ok";
    }

    @Endpoint("/api/v1/reedem/product/list")
    public Object redeemProducts(Call call) {
        call.user();
        return new Record().with("gem2silver", where(store.list("redeemProducts"), "reedemType", 1))
                .with("silver2gem", where(store.list("redeemProducts"), "reedemType", 2));
    }

    /** Type 1 turns diamonds into silver, type 2 silver into diamonds. */
    @Endpoint("/api/v1/reedem/exchange")
    public Object redeem(Call call) {
        Record user = call.user();
        Record product = byId("redeemProducts", call.intParam("productId", 0));
        if (product == null) {
            throw new ApiException(400, "no such product");
        }
        boolean toSilver = product.getInt("reedemType") == 1;
        String from = toSilver ? "diamond" : "silverCoin";
        String to = toSilver ? "silverCoin" : "diamond";
        if (user.getLong(from) < product.getLong(from)) {
            throw new ApiException(NOT_ENOUGH_BALANCE, "not enough balance");
        }
        add(user, from, -product.getLong(from));
        add(user, to, product.getLong(to));
        return "ok";
    }

    /** Rewarded videos left: "adViews" counts the user's rewards, up to the limit. */
    @Endpoint("/api/v1/ad/video/status")
    public Object adStatus(Call call) {
        Record user = call.user();
        int limit = 5;
        long views = user.getLong("adViews");
        return new Record().with("enableAd", views < limit ? 1 : 0).with("watchLimit", limit).with("maxCount", limit)
                .with("playCount", String.valueOf(views)).with("updateTime", views < limit ? 0 : 3600_000L);
    }

    @Endpoint("/api/v1/ad/video/reward")
    public Object adReward(Call call) {
        Record user = call.user();
        if (user.getLong("adViews") >= 5) {
            throw new ApiException(400, "no rewards left today");
        }
        int award = 10;
        add(user, "adViews", 1);
        add(user, "coin", award);
        bill(user, 3, 1, award);
        return new Record().with("award", award).with("enableAd", 1).with("updateTime", 0);
    }

    @Endpoint("/api/v1/account/bill")
    public Object bills(Call call) {
        List<Record> mine = where(store.list("bills"), "userId", call.user().getLong("userId"));
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.max(0, call.intParam("pageIndex", 1) - 1) * size;
        List<Record> page = new ArrayList<>();
        for (int i = mine.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            page.add(mine.get(i));
        }
        return page;
    }

    private static final int DRAWS_PER_DAY = 3;

    @Endpoint("/api/v1/lottery/info")
    public Object lotteryInfo(Call call) {
        Record user = call.user();
        long draws = user.getLong("draws");
        return new Record().with("playCount", draws).with("maxPlayCount", DRAWS_PER_DAY)
                .with("isEnableDraw", draws < DRAWS_PER_DAY).with("item", store.copy("lotteryItems"));
    }

    /** Draws one of the panel's items: type 1 credits gems, the others diamonds. */
    @Endpoint("/api/v1/lottery/draw")
    public Object lotteryDraw(Call call) {
        Record user = call.user();
        long draws = user.getLong("draws");
        if (draws >= DRAWS_PER_DAY) {
            throw new ApiException(400, "no draws left today");
        }
        List<Record> items = store.list("lotteryItems");
        Record item = items.get(random.nextInt(items.size()));
        add(user, item.getInt("type") == 1 ? "coin" : "diamond", item.getLong("reward"));
        user.put("draws", draws + 1);
        return new Record().with("playCount", draws + 1).with("maxPlayCount", DRAWS_PER_DAY)
                .with("id", item.getInt("id")).with("isEnableDraw", draws + 1 < DRAWS_PER_DAY);
    }
}
