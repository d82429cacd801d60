package com.ixnoria.live.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The daily sign-in part of the API: a 7-day check-in calendar whose day's award goes to the
 * user's coin balance, one card draw after each check-in, the reminder switch, and the daily
 * tasks with their awards. Configuration: lists "checkinConfig" (id, currencyType, award per day,
 * in order), "checkinCards" (the draw's possible rewards) and "dailyTasks" (id, type, title,
 * award, position; type 1 is done by checking in that day); each gets a default when empty.
 * Per user: fields checkinDay, checkinDate, checkinDraw, checkinRemind; list "taskClaims".
 */
public class SignInApi {
    private final Store store;
    private final Random random = new Random();

    public SignInApi(Store store) {
        this.store = store;
        if (store.list("checkinConfig").isEmpty()) {
            int[] awards = {10, 20, 30, 40, 50, 60, 100};
            for (int i = 0; i < awards.length; i++) {
                store.list("checkinConfig").add(new Record().with("id", i + 1).with("currencyType", 1).with("award", awards[i]));
            }
        }
        if (store.list("checkinCards").isEmpty()) {
            for (int reward : new int[]{0, 5, 20, 50, 200}) {
                store.list("checkinCards").add(new Record().with("reward", reward));
            }
        }
        if (store.list("dailyTasks").isEmpty()) {
            store.list("dailyTasks").add(new Record().with("id", 1).with("type", 1).with("title", "Check in today")
                    .with("award", 10).with("position", 1));
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean signedToday(Record user) {
        return today().equals(user.getString("checkinDate"));
    }

    /** The days in a row the user has checked in (0 once a day was missed). */
    private static int streak(Record user) {
        String last = user.getString("checkinDate");
        boolean running = today().equals(last) || LocalDate.now().minusDays(1).toString().equals(last);
        return running ? user.getInt("checkinDay") : 0;
    }

    @Endpoint("/api/v1/checkin/config")
    public Object config(Call call) {
        Record user = call.user();
        int days = store.list("checkinConfig").size();
        int nday = streak(user);
        // After the last day of the calendar the next check-in starts it again.
        if (!signedToday(user) && nday >= days) {
            nday = 0;
        }
        return new Record().with("remind", user.getInt("checkinRemind")).with("isSign", signedToday(user))
                .with("checkinConfig", store.copy("checkinConfig")).with("nday", nday);
    }

    @Endpoint("/api/v1/checkin/status")
    public Object status(Call call) {
        Record user = call.user();
        return new Record().with("checkinStatus", new Record().with("userId", user.getLong("userId"))
                .with("nday", streak(user)).with("isSign", signedToday(user)).with("status", signedToday(user) ? 1 : 0));
    }

    /** Marks today, adds the day's award to the coin balance and allows one card draw. */
    @Endpoint("/api/v1/checkin/finish")
    public Object finish(Call call) {
        Record user = call.user();
        if (signedToday(user)) {
            throw new ApiException(400, "already checked in today");
        }
        List<Record> config = store.list("checkinConfig");
        int nday = streak(user) % config.size() + 1;
        user.put("checkinDay", nday);
        user.put("checkinDate", today());
        user.put("checkinDraw", 1);
        user.put("coin", user.getInt("coin") + config.get(nday - 1).getInt("award"));
        return new Record().with("enableCheckinReward", 1).with("nday", nday).with("enableDrawReward", 1);
    }

    /** The card draw of today's check-in: a random card of "checkinCards", added to the coin balance. */
    @Endpoint("/api/v1/checkin/reward")
    public Object reward(Call call) {
        Record user = call.user();
        if (!signedToday(user) || user.getInt("checkinDraw") != 1) {
            throw new ApiException(400, "no draw left");
        }
        List<Record> cards = store.list("checkinCards");
        int reward = cards.get(random.nextInt(cards.size())).getInt("reward");
        user.put("checkinDraw", 0);
        user.put("coin", user.getInt("coin") + reward);
        return new Record().with("checkinReward", new Record().with("id", store.nextId()).with("currencyType", 1).with("reward", reward));
    }

    @Endpoint("/api/v1/checkin/remind")
    public Object remind(Call call) {
        Record user = call.user();
        user.put("checkinRemind", call.intParam("status", 0));
        user.put("deviceId", call.param("deviceId"));
        return null;
    }

    private boolean claimed(long userId, long taskId) {
        return store.list("taskClaims").stream().anyMatch(c -> c.getLong("userId") == userId
                && c.getLong("taskId") == taskId && today().equals(c.getString("day")));
    }

    /** Today's status of a daily task: 1 to do, 2 done (award to claim), 3 claimed. */
    private int taskStatus(Record user, Record task) {
        if (claimed(user.getLong("userId"), task.getLong("id"))) {
            return 3;
        }
        return task.getInt("type") == 1 && signedToday(user) ? 2 : 1;
    }

    /** The daily tasks with today's status; award is the total still to claim. */
    @Endpoint("/api/v1/task/list")
    public Object tasks(Call call) {
        Record user = call.user();
        List<Record> tasks = new ArrayList<>();
        int toClaim = 0;
        for (Record task : store.list("dailyTasks")) {
            int status = taskStatus(user, task);
            Record item = new Record();
            item.putAll(task);
            item.put("status", status);
            tasks.add(item);
            toClaim += status == 2 ? task.getInt("award") : 0;
        }
        tasks.sort((a, b) -> a.getInt("position") - b.getInt("position"));
        return new Record().with("award", toClaim).with("tasks", tasks);
    }

    /** Claims a done task: its award goes to the coin balance, once a day. */
    @Endpoint("/api/v1/task/claim/award")
    public Object claim(Call call) {
        Record user = call.user();
        long taskId = call.longParam("taskId", 0);
        Record task = store.list("dailyTasks").stream().filter(t -> t.getLong("id") == taskId).findFirst()
                .orElseThrow(() -> new ApiException(400, "no such task"));
        if (taskStatus(user, task) != 2) {
            throw new ApiException(400, "nothing to claim");
        }
        store.list("taskClaims").add(new Record().with("userId", user.getLong("userId")).with("taskId", taskId).with("day", today()));
        user.put("coin", user.getInt("coin") + task.getInt("award"));
        return new Record().with("award", task.getInt("award"));
    }
}
