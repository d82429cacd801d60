/*
 * Bottom dialog with two pages, daily and weekly, in a view pager linked to a tab layout. The room
 * id comes from the arguments set in create and is passed to both page fragments. The user-details
 * listener is also passed to them, so it must be set before the dialog's view is created. The
 * dialog makes no network request itself. Tab taps move the pager, and page swipes move the
 * selected tab.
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
import com.ixnoria.live.databinding.RoomContribtionDialogBinding;
import com.ixnoria.live.ui.audio.fragment.AudioDailyFragment;
import com.ixnoria.live.ui.audio.fragment.AudioWeeklyFragment;
import com.ixnoria.live.ui.message.TabEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RoomContributionDialog extends BaseBottomDialogFragment<RoomContribtionDialogBinding> {

    private static final String INTENT_ROOM_ID = "intent_room_id";
    private Disposable mDisposable;
    private int currentPage = 1;
    private long roomId;
    /**
     * These placeholders are overwritten in onViewCreated with localized strings. The array length
     * of 2 fixes the number of tabs, which matches the two fragments added there.
     */
    private String[] mTitles = new String[]{"Online", "Active"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Passed to both fragments during onViewCreated. Setting it after that does not reach pages
     * that already exist, because each fragment received the value the field held at that moment.
     */
    private UserDetailsListener onUserDetailsListener;

    public void setOnUserDetailsListener(UserDetailsListener onUserDetailsListener) {
        this.onUserDetailsListener = onUserDetailsListener;
    }

    /**
     * Stores the room id in the arguments bundle, which onViewCreated reads back.
     */
    public static RoomContributionDialog create(FragmentManager fragmentManager, long roomId){
        RoomContributionDialog contributionDialog = new RoomContributionDialog();
        contributionDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        contributionDialog.setArguments(bundle);
        return contributionDialog;
    }

    public RoomContributionDialog show(){
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, roomId stays 0 and both fragments receive 0.
            roomId = bundle.getLong(INTENT_ROOM_ID);
        }
        mTitles[0] = getString(R.string.audio_daily);
        mTitles[1] = getString(R.string.audio_weekly);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // Fragment order must match the title order: index 0 is daily and index 1 is weekly.
        mFragments.add(AudioDailyFragment.getInstance(roomId).setOnUserDetailsListener(onUserDetailsListener));
        mFragments.add(AudioWeeklyFragment.getInstance(roomId).setOnUserDetailsListener(onUserDetailsListener));

        // The tab data is set directly from mTabEntities. The two listeners below keep the tab and
        // the page in sync in both directions.
        mBinding.tabLayout.setTabData(mTabEntities);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.viewpager.setAdapter(new ContributionPagerAdapter(getChildFragmentManager()));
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
        // Opens on the daily page.
        mBinding.viewpager.setCurrentItem(0);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public int setRootView() {
        return R.layout.room_contribtion_dialog;
    }

    /**
     * Two callbacks for a selected user; the second also carries a source string.
     */
    public interface UserDetailsListener {
        void onUserSelected(long userId, String userName);

        void onUserSelectedWithTag(long uid, String username, String from);
    }

    /**
     * Returns the two fragments built in onViewCreated by index; the count is the size of that
     * list.
     */
    private class ContributionPagerAdapter extends FragmentPagerAdapter {

        public ContributionPagerAdapter(FragmentManager fm) {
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
