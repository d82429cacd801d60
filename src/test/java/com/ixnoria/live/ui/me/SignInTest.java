package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.signin.DailySignInActivity;
import com.ixnoria.live.ui.signin.SignInRewardDialog;
import com.ixnoria.live.ui.signin.fragment.DailyRewardsFragment;
import com.ixnoria.live.ui.signin.fragment.DailySignInFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Daily sign-in: checking in marks the day and adds its award to the balance, one card is drawn, the daily task is claimed; the reminder is switched on. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("coin", 100));
        me.server.store.list("checkinCards").clear();
        me.server.store.list("checkinCards").add(new Record().with("reward", 50));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void checkInAddsTheReward() throws Exception {
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        Fragment calendar = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DailySignInFragment).findFirst().get();
        await(() -> calendar.getView().findViewById(R.id.signin_btn).isClickable()
                && me.server.store.list("checkinConfig").size() == 7);
        calendar.getView().findViewById(R.id.signin_btn).performClick();

        await(() -> me.user.getInt("checkinDay") == 1);
        assertEquals(110, me.user.getInt("coin"));
        SignInRewardDialog[] dialog = new SignInRewardDialog[1];
        await(() -> (dialog[0] = (SignInRewardDialog) calendar.getChildFragmentManager()
                .findFragmentByTag("SignInRewardDialog")) != null);
        assertFalse(calendar.getView().findViewById(R.id.signin_btn).isClickable());

        dialog[0].getView().findViewById(R.id.signin_reward_one_for_iv).performClick();
        await(() -> me.user.getInt("coin") == 160);

        // The check-in task of the daily rewards is now done: its award is claimed.
        claimButton(rewardsWithClaimableTask()).performClick();
        await(() -> me.user.getInt("coin") == 170);
    }

    /** Opens the sign-in screen again and waits until its daily rewards' first task can be claimed; returns that tab. */
    private static Fragment rewardsWithClaimableTask() throws InterruptedException {
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        Fragment rewards = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DailyRewardsFragment).findFirst().get();
        RecyclerView tasks = rewards.getView().findViewById(R.id.recycleView);
        await(() -> {
            tasks.measure(0, 0);
            tasks.layout(0, 0, 1080, 1920);
            return tasks.findViewHolderForAdapterPosition(0) != null && claimButton(rewards).isEnabled();
        });
        return rewards;
    }

    private static View claimButton(Fragment rewards) {
        RecyclerView tasks = rewards.getView().findViewById(R.id.recycleView);
        return tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_award);
    }

    /** A claim that cannot reach the server closes the loading dialog and leaves the balance as it was. */
    @Test
    public void failedClaimClosesTheLoadingDialog() throws Exception {
        me.user.put("checkinDay", 1);
        me.user.put("checkinDate", java.time.LocalDate.now().toString());
        Fragment rewards = rewardsWithClaimableTask();
        UserManager.getInstance().setApiUrl("http://127.0.0.1:1/");
        claimButton(rewards).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> rewards.getChildFragmentManager().findFragmentByTag("CommonLoadingDialog") == null);
        assertEquals(100, me.user.getInt("coin"));
    }

    /** The calendar's start helper opens the sign-in screen that hosts it. */
    @Test
    public void calendarStartOpensTheSignInScreen() throws Exception {
        DailySignInFragment.start(RuntimeEnvironment.getApplication());
        assertEquals(DailySignInActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The reminder switch of the daily rewards tells the server to remind this device. */
    @Test
    public void reminderSwitch() throws Exception {
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        Fragment rewards = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DailyRewardsFragment).findFirst().get();
        ((CompoundButton) rewards.getView().findViewById(R.id.notification_signin_switch)).setChecked(true);
        await(() -> me.user.getInt("checkinRemind") == 1);
    }
}
