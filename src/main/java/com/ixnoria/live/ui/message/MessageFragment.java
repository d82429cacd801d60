package com.ixnoria.live.ui.message;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.databinding.FragmentMessageBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.support.CustomerServiceLauncher;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab: the conversations, who liked me, whom I like and, for a host, the close chats
 * of the bonus tasks. "clear" marks every conversation read, "service" opens customer service.
 */
public class MessageFragment extends BaseFragment<FragmentMessageBinding> {
    /**
     * Pages and titles are kept at the same index; the tab strip pairs them by position.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private IMConvListFragment convListFragment;
    private int pendingPage = -1;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViewsAndData(View view) {
        // Clearing first keeps a second call from appending every page again.
        fragments.clear();
        titles.clear();
        convListFragment = new IMConvListFragment();
        addPage(convListFragment, R.string.tab_chats);
        addPage(IMLikeMeFragment.newInstance(), R.string.tv_like_me);
        addPage(IMLikeListFragment.newInstance(), R.string.tv_i_like);
        // Only users of type 5 get the fourth page.
        if (UserManager.getInstance().getUserInfo().getType() == 5) {
            addPage(IMCloseChatFragment.newInstance(), R.string.tab_close_chat);
        }
        // A limit equal to the page count keeps every page alive once built, so switching tabs
        // never rebuilds one.
        mBinding.viewpager.setOffscreenPageLimit(fragments.size());
        mBinding.viewpager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        mBinding.tabLayout.setTabPadding(5f);   // a host's four titles fit beside the two buttons on a 320dp wide screen
        mBinding.tabLayout.setViewPager(mBinding.viewpager, titles.toArray(new String[0]));

        mBinding.clear.setOnClickListener(v -> convListFragment.clearAllUnread());
        mBinding.service.setOnClickListener(v -> {
            EventBus.getDefault().post("FINISH_LIVE");
            CustomerServiceLauncher.getInstance().launch(mActivity, "https://m.me/example.support");
        });
        // Applies a selectPage call that arrived before the view and pages existed.
        if (pendingPage >= 0) {
            selectPage(pendingPage);
        }
    }

    /** The liked-me and viewed-me strips' taps by a user without a first purchase: the VIP screen on its likes page. */
    @Override
    public void onMessageEvent(String event) {
        if ("EVENT_SHOW_SUBSCRIPTION_LIKE_ME".equals(event) || "EVENT_SHOW_SUBSCRIPTION_VISITOR".equals(event)) {
            SubscriptionActivity.start(mActivity, 2);
        }
    }

    private void addPage(Fragment fragment, int title) {
        fragments.add(fragment);
        titles.add(getString(title));
    }

    /** Shows page {@code page} (0 the conversations, 1 who liked me), now or once the view exists. */
    public void selectPage(int page) {
        // Stored first so the request survives when it can't be applied yet. It is cleared only
        // once the tab is set. An index past the last page stays pending and is tried again on the
        // next initViewsAndData.
        pendingPage = page;
        if (mBinding != null && page < fragments.size()) {
            mBinding.tabLayout.setCurrentTab(page);
            pendingPage = -1;
        }
    }

    /**
     * Reads the outer lists directly, so the page count follows whatever initViewsAndData built.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {
        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
