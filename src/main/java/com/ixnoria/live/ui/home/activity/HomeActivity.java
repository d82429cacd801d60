package com.ixnoria.live.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityHomeBinding;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.AnchorPlazaFragment;
import com.ixnoria.live.ui.audio.fragment.AudioFragment;
import com.ixnoria.live.ui.audio.playback.GiftResourceSync;
import com.ixnoria.live.ui.godgril.LiveFragment;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.HomeConfigManager;
import com.ixnoria.live.ui.home.fragment.HomeFragment;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.message.MessageFragment;
import com.ixnoria.live.ui.message.MessageManager;
import com.ixnoria.live.ui.notify.NotificationHelper;
import com.ixnoria.live.ui.message.gift.GlobalGiftView;
import com.ixnoria.live.ui.shortvideo.fragment.ShortVideoFeedFragment;
import com.ixnoria.live.widget.CustomNavTab;
import com.ixnoria.live.widget.DeepLinkRouter;
import com.ixnoria.live.zego.ui.VideoCallActivity;
import com.ixnoria.live.zego.ui.VoiceCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the tabs home (anchors get their plaza instead), live, stories, party rooms,
 * messages and me, switched from the bottom bar. It loads the app config when it opens, and opens
 * what it was started for: a tab, an action of a link ("chat", "like", "me_audio", "live"), a
 * link, or the content of a tapped push.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    public static final int TAB_HOME = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_STORY = 2;
    public static final int TAB_PARTY = 3;
    public static final int TAB_MESSAGE = 4;
    public static final int TAB_ME = 5;

    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_PUSH_CONTENT = "content";

    /** True while the tab pager rests on a tab (not between two). */
    public static boolean isViewPagerStable;
    /** True while a live invitation is on screen, so another one waits. */
    public static boolean isLiveInviteShowing;

    private List<CustomNavTab> navTabs;
    private final MessageFragment messageFragment = new MessageFragment();

    /** A fresh home screen, with nothing left behind it (after sign-in, registration, a new language). */
    public static void start(Context context) {
        // CLEAR_TASK acts only together with NEW_TASK, which getStartIntent adds; every screen of
        // the task is cleared before home opens.
        context.startActivity(getStartIntent(context, TAB_HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The home screen on the tab {@code tab} (TAB_HOME …). */
    public static Intent getStartIntent(Context context, int tab) {
        // With CLEAR_TOP and SINGLE_TOP, a home screen already in the task is brought back and
        // gets this intent in onNewIntent instead of a new one being made. NEW_TASK lets a
        // non-activity context start it.
        return new Intent(context, HomeActivity.class)
                .putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * The home screen for a link's action: "chat" the conversations, "like" the likes (on the
     * messages tab), "me_audio" the voice intro of the me tab, "live" the live tab.
     */
    public static Intent getStartIntent(Context context, String action) {
        return new Intent(context, HomeActivity.class)
                .putExtra(EXTRA_ACTION, action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // User type 5 gets the anchor plaza in the home slot. The fragment order must match
        // navTabs and the TAB_ constants.
        boolean anchor = UserManager.getInstance().getUserInfo().getType() == 5;
        List<Fragment> fragments = Arrays.asList(
                anchor ? new AnchorPlazaFragment() : new HomeFragment(),
                LiveFragment.newInstance(),
                ShortVideoFeedFragment.newInstance(),
                new AudioFragment(),
                messageFragment,
                new MeFragment());
        // Same order as the fragments: tab i selects page i.
        navTabs = Arrays.asList(mBinding.navHome, mBinding.navLive, mBinding.navStory, mBinding.navParty,
                mBinding.navMessage, mBinding.navMe);
        mBinding.viewPager.setScroll(false);
        // All six pages stay alive once made, so switching tabs never rebuilds a fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page shown is resumed.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Always the same instances. messageFragment is held in a field so goMessagePage
                // can reach it.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectNav(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging or settling makes it false until the pager comes to rest.
                isViewPagerStable = state == ViewPager.SCROLL_STATE_IDLE;
            }
        });
        for (int i = 0; i < navTabs.size(); i++) {
            int tab = i;
            navTabs.get(i).setOnClickListener(v -> selectTab(tab));
        }
        // Set by hand because the pager starts at rest before any scroll state is reported.
        isViewPagerStable = true;
        // Marks the first tab; handleIntent may then move to another.
        selectNav(TAB_HOME);
        handleIntent(getIntent());
    }

    @Override
    protected void initData() {
        connectIm();
        GiftResourceSync.getInstance().sync();   // the gift effects, preloaded once signed in
        HomeConfigManager.getInstance().loadConfig(new HomeConfigManager.HomeConfigCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(ConfigInfo info) {
            }
        });
    }

    /** Home is where the app has a logged-in user (after login and on a start with a saved session): log in to IM. */
    private void connectIm() {
        UserDetail user = UserManager.getInstance().getUserInfo();
        // Without a user or a token there is no session to log in with, so nothing connects.
        if (user == null || TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(UserManager.getInstance().getImUrl());
        IMConversation me = MessageConverter.toImModel(user);
        me.setToken(UserManager.getInstance().getToken());
        IMClient.getInstance().connect(me, null, null);
        IMClient.getInstance().removeMessageListener(NotificationHelper.backgroundNotifier);
        IMClient.getInstance().addMessageListener(NotificationHelper.backgroundNotifier);
        IMClient.getInstance().removeNoticeListener(GlobalGiftView.giftListener);
        IMClient.getInstance().addNoticeListener(GlobalGiftView.giftListener);
        IMClient.getInstance().removeNoticeListener(NotificationHelper.incomingCalls);   // once, however often home logs in
        IMClient.getInstance().addNoticeListener(NotificationHelper.incomingCalls);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent for code that reads it later.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An action takes precedence over EXTRA_TAB; with neither, the current tab stays.
        String action = intent.getStringExtra(EXTRA_ACTION);
        if ("chat".equals(action)) {
            goMessagePage(0);
        } else if ("like".equals(action)) {
            goMessagePage(1);
        } else if ("live".equals(action)) {
            selectTab(TAB_LIVE);
        } else if ("me_audio".equals(action)) {
            selectTab(TAB_ME);
            EventBus.getDefault().post("SHOW_ME_AUDIO");
        } else {
            selectTab(intent.getIntExtra(EXTRA_TAB, mBinding.viewPager.getCurrentItem()));
        }
        // A link and push content are handled in addition to the tab chosen above.
        String link = intent.getStringExtra(EXTRA_LINK);
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openDeepLink(this, link);
        }
        String content = intent.getStringExtra(EXTRA_PUSH_CONTENT);
        // Push content is dropped when there is no message manager.
        if (!TextUtils.isEmpty(content) && IMClient.getInstance().getMsgManager() != null) {
            IMClient.getInstance().getMsgManager().handlePushContent(content);
        }
    }

    private void selectTab(int tab) {
        // Tabs out of range are ignored, so a bad extra leaves the pager where it was.
        if (tab >= 0 && tab < navTabs.size()) {
            // false: jump to the page without the slide.
            mBinding.viewPager.setCurrentItem(tab, false);
            selectNav(tab);
        }
    }

    private void selectNav(int tab) {
        for (int i = 0; i < navTabs.size(); i++) {
            navTabs.get(i).setSelected(i == tab);
        }
    }

    /** The messages tab; {@code page} 0 is the conversations, 1 the likes shown there. */
    public void goMessagePage(int page) {
        selectTab(TAB_MESSAGE);
        // page is passed on unchecked: 0 is the conversations, 1 the likes.
        messageFragment.selectPage(page);
    }

    /**
     * Shows the tab a guide belongs to, then asks it for the guide: the quick-call guide is on the
     * messages tab, the live-report guide on the me tab.
     */
    public void showGuide(String event) {
        if ("EVENT_GUIDE_QUICK_CALL".equals(event)) {
            selectTab(TAB_MESSAGE);
        } else if ("EVENT_GUIDE_LIVE_REPORT".equals(event)) {
            selectTab(TAB_ME);
        }
        // Posted for any event, also ones that switch no tab. The tab is selected first, so it is
        // on screen when the event goes out.
        EventBus.getDefault().post(event);
    }

    /**
     * A call asked for from any screen (a list, a profile, a match, a chat) posts a HomeCallEvent;
     * the home screen, which stays under them, opens the call screen for its user: voice for type
     * 1, video otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(HomeCallEvent event) {
        IMConversation target = event.getTargetUser();
        FeedUserInfo user = new FeedUserInfo();
        user.setUserId(target.getUid());
        user.setUserName(target.getNickname());
        user.setRealPic(target.getAvatar());
        user.setCountry(target.getCountry());
        user.setNationalFlag(target.getCountryIcon());
        String age = target.getAge();
        // Age arrives as text: "27" becomes 27, while "" or "n/a" become 0.
        user.setAge(TextUtils.isEmpty(age) || !TextUtils.isDigitsOnly(age) ? 0 : Integer.parseInt(age));
        // Any type other than voice opens a video call.
        if (event.getType() == IMMediaCallType.VOICE.value()) {
            startActivity(VoiceCallActivity.getStartIntent(this, user, false, 0));
        } else {
            VideoCallActivity.start(this, user);
        }
    }
}
