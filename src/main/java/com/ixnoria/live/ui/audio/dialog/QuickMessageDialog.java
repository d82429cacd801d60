/*
 * Bottom dialog that fetches the quick-reply tab list from the server and builds one
 * QuickMessageFragment page per tab. The pages sit in a view pager that is linked to a tab layout.
 * The tab titles start as four fixed strings and are replaced by the server's tab names when the
 * request succeeds; if the list comes back empty, or the request fails, no pages are built. Each
 * page is given this dialog and its tab id. The message-click listener is stored on the dialog
 * through the setter and can be read back through the getter.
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
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.QuickMessageDialogBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ContentMessage;
import com.ixnoria.live.network.bean.TabInfo;
import com.ixnoria.live.ui.audio.fragment.QuickMessageFragment;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QuickMessageDialog extends BaseBottomDialogFragment<QuickMessageDialogBinding> {

    private Disposable mDisposable;
    /**
     * On success this array is replaced as a whole, so by the time initTabs runs its length equals
     * the size of the server list.
     */
    private String[] mTitles = new String[]{"Greetings", "Interest", "Sexy", "Professional"};
    /**
     * initTabs fills mFragments and mTabEntities in step, one entry per title.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private QuickMessageClickListener quickMessageClickListener;

    /**
     * Attaches an empty arguments bundle; this dialog reads nothing from its arguments.
     */
    public static QuickMessageDialog create(FragmentManager fragmentManager){
        QuickMessageDialog quickMessageDialog = new QuickMessageDialog();
        quickMessageDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        quickMessageDialog.setArguments(bundle);
        return quickMessageDialog;
    }

    public QuickMessageDialog show(){
        show(mFragmentManager);
        return this;
    }

    /**
     * @param quickMessageClickListener 监听
     */
    public void setQuickMessageClickListener(QuickMessageClickListener quickMessageClickListener) {
        this.quickMessageClickListener = quickMessageClickListener;
    }

    public QuickMessageClickListener getQuickMessageClickListener() {
        return quickMessageClickListener;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.close.setOnClickListener(v -> dismiss());

        // The only network request. Both result handlers dispose it, and onDestroyView disposes it
        // if it is still pending.
        mDisposable = ApiClient.getInstance().requestQuickTabList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // When the data list is empty, the titles keep their defaults and no pages or
                    // tabs are created.
                    if (CommonUtils.isNotEmpty(response.getData())) {
                        // The array is sized to the server list, so title i pairs with
                        // tabInfoList.get(i) in initTabs. For example, 3 tabs give titles 0 to 2
                        // and 3 pages.
                        mTitles = new String[response.getData().size()];
                        for (int i = 0; i < response.getData().size(); i++) {
                            TabInfo tabInfo = response.getData().get(i);
                            mTitles[i] = tabInfo.tabName;
                        }
                        initTabs(response.getData());
                    }
                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    RxUtils.dispose(mDisposable);
                });

    }


    /**
     * Expects mTitles and tabInfoList to have the same length, which the success handler ensures
     * by building mTitles from that same list.
     */
    private void initTabs(List<TabInfo> tabInfoList) {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            mFragments.add(QuickMessageFragment.getInstance(this, tabInfoList.get(i).getTabId()));
        }
        mBinding.viewpager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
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
        // The off-screen limit equals the page count, so every tab's fragment stays loaded while
        // the user switches tabs.
        mBinding.viewpager.setOffscreenPageLimit(mTitles.length);
        mBinding.viewpager.setCurrentItem(0);
        // Linked after setAdapter, so the tab layout can read each tab title from
        // MessagePagerAdapter.getPageTitle.
        mBinding.tabLayout.setViewPager(mBinding.viewpager);
        // Tapping a tab moves the pager and logs an event that carries the tab title. Swiping a
        // page moves the tab through onPageSelected above.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
                Map<String, String> params = new HashMap<>();
                params.put("tab", mTitles[position]);
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_quick_reply_tab_click", params);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Serves the fragments already built in initTabs by index instead of creating new ones in
     * getItem.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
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


    @Override
    public void onDestroyView() {
        // Disposes before super so a late response cannot call initTabs against a view that has
        // been destroyed.
        RxUtils.dispose(mDisposable);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }


    @Override
    public int setRootView() {
        return R.layout.quick_message_dialog;
    }

    /**
     * Carries the chosen message and the index of the tab it came from.
     */
    public interface QuickMessageClickListener {
        void onClickQuickMessage(ContentMessage contentMessage, int tabIndex);
    }
}
