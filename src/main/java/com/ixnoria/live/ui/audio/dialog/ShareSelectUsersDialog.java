/*
 * Lets the user pick recipients across three tabs (chat, users who like them and users they like)
 * and send to the picked set. onViewCreated replaces the placeholder titles with localized strings
 * and builds one tab entity and one child fragment per title, in the same order. A listener on the
 * tab strip and one on the view pager keep the two in step. The picked ids live in a static set
 * reached through static methods, so every instance and child fragment shares it, and nothing here
 * clears it on dismissal. The send button shows the count and is enabled only while the set is
 * non-empty, and its tap goes to the listener from setSendClickListener.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.ShareSelectUsersDialogBinding;
import com.ixnoria.live.ui.audio.fragment.SelectUsersFormChatFragment;
import com.ixnoria.live.ui.audio.fragment.SelectUsersFormFollowFragment;
import com.ixnoria.live.ui.audio.fragment.SelectUsersFormFollowMeFragment;
import com.ixnoria.live.ui.message.TabEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ShareSelectUsersDialog extends BaseBottomDialogFragment<ShareSelectUsersDialogBinding> {


    /**
     * The defaults are overwritten with localized strings before use, and getPageTitle indexes
     * this array by pager position, so its order must match mFragments.
     */
    private String[] mTitles = {"Chat", "Like Me", "I Like"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * This set is static, so selections made in one dialog instance remain for the next, and
     * getSelectedUsers returns this same set rather than a copy.
     */
    private static Set<Long> selectedUsers = new HashSet<>();

    private View.OnClickListener clickListener;


    public static ShareSelectUsersDialog create(FragmentManager fragmentManager) {
        ShareSelectUsersDialog dialog = new ShareSelectUsersDialog();
        dialog.setFragmentManger(fragmentManager);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public ShareSelectUsersDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.share_select_users_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitles[0] = getString(R.string.topic_2);
        mTitles[1] = getString(R.string.tv_like_me);
        mTitles[2] = getString(R.string.tv_i_like);

        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // The order here must match mTitles, because refreshItem and the pager both index
        // mFragments by tab position; each fragment receives this dialog so that it can call back
        // into it.
        mFragments.add(SelectUsersFormChatFragment.getInstance().setSelectUsersDialog(ShareSelectUsersDialog.this));
        mFragments.add(SelectUsersFormFollowMeFragment.getInstance().setSelectUsersDialog(ShareSelectUsersDialog.this));
        mFragments.add(SelectUsersFormFollowFragment.getInstance().setSelectUsersDialog(ShareSelectUsersDialog.this));

        mBinding.tabLayout.setTabData(mTabEntities);
        // The two listeners mirror each other: a tab tap moves the pager, and a swipe selects the
        // matching tab.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        mBinding.viewpager.setCurrentItem(position);
                    }

                    @Override
                    public void onTabReselect(int position) {
                    }
                }

        );

        mBinding.viewpager.setAdapter(new TitlesPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.viewpager.setCurrentItem(0);

        mBinding.send.setOnClickListener(v -> {
            if (null != clickListener) {
                clickListener.onClick(v);
            }
        });
        // This runs once so the label starts from the current size of the shared set, which may
        // already hold ids from an earlier dialog.
        updateBtnState();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void refreshItem(int position, long userId) {
        Fragment item = mFragments.get(position);
        if (item instanceof SelectUsersFormChatFragment) {
            ((SelectUsersFormChatFragment) item).refreshItem(userId);
        } else if (item instanceof SelectUsersFormFollowMeFragment) {
            ((SelectUsersFormFollowMeFragment) item).refreshItem(userId);
        } else if (item instanceof SelectUsersFormFollowFragment) {
            ((SelectUsersFormFollowFragment) item).refreshItem(userId);
        }
    }

    public void updateBtnState() {
        // For example, with 3 ids picked the label reads the send string followed by " (3/9)";
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        mBinding.send.setText(String.format(Locale.ENGLISH, "%s (%d/9)", getString(R.string.send), selectedUsers.size()));
        if (selectedUsers.size() > 0) {
            mBinding.send.setEnabled(true);
        } else {
            mBinding.send.setEnabled(false);
        }
    }

    /**
     * With no listener set, the send tap does nothing.
     */
    public void setSendClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The set ignores duplicate adds, and removing an absent id has no effect. These methods do
     * not touch the button, so callers must call updateBtnState afterwards to refresh the count.
     */
    public static void addSelected(long id) {
        selectedUsers.add(id);
    }

    public static void removeSelected(long id) {
        selectedUsers.remove(id);
    }

    public static boolean hasSelected(long id) {
        return selectedUsers.contains(id);
    }

    public static Set<Long> getSelectedUsers() {
        return selectedUsers;
    }

    private class TitlesPagerAdapter extends FragmentPagerAdapter {

        public TitlesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
