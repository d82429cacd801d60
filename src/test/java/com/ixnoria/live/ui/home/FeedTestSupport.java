package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.base.ContainerActivity;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.register.bean.RegisterBean;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The local API server and signed-in users for the screens' tests (a rule: the server runs for each test). */
public class FeedTestSupport extends ExternalResource {
    public ApiServer server;
    private int accounts;

    @Override
    protected void before() throws Exception {
        // Each test gets a new server, so the store starts empty. The app is pointed at it before
        // any screen starts.
        server = new ApiServer().start();
        UserManager.getInstance().setApiUrl(server.baseUrl());
    }

    /** A stored user; type 5 is a host, membership 1 a VIP. */
    public Record user(String name, int type, int membership) {
        // Device ids run device-1, device-2 and on within a test. Every user holds 500 diamonds,
        // the balance the room tests count down from.
        return server.store.createUser(3, "device-" + (++accounts), new Record().with("userName", name)
                .with("type", type).with("membership", membership).with("age", 24).with("headPic", "")
                .with("country", "IN").with("diamond", 500));
    }

    /** Signs {@code user} in, as the login screen would. */
    public Record signIn(Record user) {
        // The account key carries two characters before the open id, which substring(2) drops.
        // get() throws if the user was not stored.
        String openId = server.store.accounts.entrySet().stream()
                .filter(e -> e.getValue() == user.getLong("userId")).findFirst().get().getKey().substring(2);
        BaseResponse<RegisterBean> login = ApiClient.getApi()
                .requestLogin(openId, 3, "n", System.currentTimeMillis()).blockingFirst();
        // Later requests from the app carry this token.
        UserManager.getInstance().setToken(login.getData().getToken());
        UserManager.getInstance().setUserInfo(login.getData().getUser());
        return user;
    }

    /** Runs the main looper until the condition holds: the answers come on the server's threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds. Each round sleeps 10 ms so server threads can answer, then runs
        // main-looper work due within 10 ms. That is about 5 s in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more, so one that came true on the last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first fragment of class {@code type} in the activity, looked for among nested fragments too. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // The search is depth-first: a fragment's children are searched before its later
            // siblings.
            F inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the fragment's list (R.id.recycler) has rows, lays it out and returns it. */
    public static RecyclerView filledList(Fragment fragment, int listId) throws InterruptedException {
        await(() -> {
            RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = fragment.getView().findViewById(listId);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // Unlike wrap-height layouts, the height here is exact, so the list always spans the full
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The first row of the list that holds a view {@code id}, once it came (lists may start with a header). */
    public static View row(RecyclerView list, int id) throws InterruptedException {
        View[] row = new View[1];
        await(() -> {
            // The list is laid out again each round because rows may arrive after an earlier
            // layout.
            layOut(list);
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (list.getChildAt(i).findViewById(id) != null) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Hosts {@code fragment} (a class name) in the app's container screen, as the app opens one. */
    public static ContainerActivity host(Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", fragment.getName()).putExtra("bundle", args);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Override
    protected void after() {
        // ExternalResource runs this even when the test fails, so no server outlives its test.
        server.stop();
    }
}
