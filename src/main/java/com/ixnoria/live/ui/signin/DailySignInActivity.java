/*
 * Hosts the daily sign-in screen as two pages, a check-in page and a daily-rewards page, kept in
 * step with a tab strip. A launch extra decides whether the screen opens on the rewards page:
 * initData reads the flag, and initViewPager, reached from initView, selects page 1 when it is
 * set. The screen talks to other components over the default EventBus: each resume posts a string
 * event, one string event asks it to check notification permission, and a SignInState event sends
 * the reminder choice to the server. The gotoSettings flag carries a trip to the system
 * notification settings over to the next onResume.
 */
package com.ixnoria.live.ui.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityDailySigninBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.ui.signin.fragment.DailyRewardsFragment;
import com.ixnoria.live.ui.signin.fragment.DailySignInFragment;
import com.ixnoria.live.util.NotificationUtils;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailySignInActivity extends BaseActivity<ActivityDailySigninBinding> {

    /**
     * Intent extra key for the boolean that selects the rewards page on launch; the flag-taking
     * getStartIntent writes it and initData reads it.
     */
    private static final String DAILY_TASK = "daily_task";
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles are indexed like fragments, 0 for check-in and 1 for daily rewards, and the pager
     * adapter returns them as page titles.
     */
    private String[] mTitles = new String[2];
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isDailyTask;
    /**
     * Kept so the reminder request can be released from its own callbacks once a result or an
     * error arrives.
     */
    private Disposable mRemindDisposable;
    /**
     * Set when the user leaves for notification settings; onResume shows a toast once and then
     * clears it.
     */
    private boolean gotoSettings;

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DailySignInActivity.class);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same launch as start(Context), but it also sets the rewards-page flag; true opens the screen
     * on page 1.
     */
    public static void start(Context context, boolean isTask) {
        context.startActivity(getStartIntent(context, isTask));
    }

    public static Intent getStartIntent(Context context, boolean isTask) {
        Intent intent = new Intent(context, DailySignInActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(DAILY_TASK, isTask);
        return intent;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> finish());
        initViewPager();
    }

    /**
     * Tab entities, titles and fragments are added in matching order, so a position means the same
     * page in the tab strip, the pager and the title array.
     */
    private void initViewPager() {
        mTitles[0] = getString(R.string.tab_check_in);
        mTitles[1] = getString(R.string.tab_dailyrewards);

        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle));
        }

        fragments.add(new DailySignInFragment());
        fragments.add(new DailyRewardsFragment());

        mBinding.tabLayout.setTabData(mTabEntities);
        // Pager swipes move the tab indicator, and the tab listener below does the reverse, so
        // either control keeps the other in step.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With two fragments the limit is 2, more than the one neighbour either page has, so both
        // pages stay created while switching.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Only a(position) acts, moving the pager to the tapped tab; b is left empty.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void b(int position) {

            }
        });

        // Reads the field filled by initData, so the rewards page is preselected only if initData
        // has run before this point.
        if (isDailyTask) {
            mBinding.viewPager.setCurrentItem(1);
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to false, which leaves the check-in page selected.
        if (intent != null) {
            isDailyTask = intent.getBooleanExtra(DAILY_TASK, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including the return from notification settings, so subscribers
        // to this string can refresh the sign-in data.
        EventBus.getDefault().post("UPDATE_DAILY_SIGN_IN");
        // True only after the settings dialog's OK button was tapped; clearing it first makes the
        // toast appear once per trip.
        if (gotoSettings) {
            gotoSettings = false;
            Toast.makeText(SocialApplication.getContext(), getString(R.string.signin_notification_result), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        // Of all string events, only the notification-check event triggers work here; others are
        // ignored.
        if (TextUtils.equals("UPDATE_DAILY_CHECK_NOTIFICATION_ENABLED", event)) {
            checkNotificationEnabled();
        }
    }

    @Subscribe
    public void onDailyEvent(SignInState state) {
        // A null state sends nothing.
        if (state != null) {
            requestCheckInRemind(state.getChecked());
        }
    }

    private void checkNotificationEnabled() {
        // The dialog appears only when notifications are off; when they are on, nothing happens.
        if (!NotificationUtils.areNotificationsEnabled(SocialApplication.getContext())) {
            PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), true, false, getString(R.string.signin_remind_title), getString(R.string.signin_remind_des), getString(R.string.signin_remind_settings), getString(R.string.signin_remind_close));
            dialog.show();
            dialog.setCancelOnclickListener(v -> dialog.dismiss());
            // The flag is set before the user comes back, so the next onResume can confirm the
            // trip with a toast.
            dialog.setOKOnclickListener(v -> {
                NotificationUtils.openNotificationSettings(this);
                gotoSettings = true;
                dialog.dismiss();
            });
        }
    }

    /**
     * isRemindSignIn maps to 1 or 0, so true sends 1; each request also carries a fresh random
     * UUID and the current time in milliseconds.
     */
    private void requestCheckInRemind(boolean isRemindSignIn) {
        mRemindDisposable = ApiClient.getApi()
                .requestCheckInRemind(FirebaseInstanceId.a().d(), isRemindSignIn ? 1 : 0, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    RxUtils.dispose(mRemindDisposable);
                }, throwable -> {
                    RxUtils.dispose(mRemindDisposable);
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_daily_signin;
    }
}
