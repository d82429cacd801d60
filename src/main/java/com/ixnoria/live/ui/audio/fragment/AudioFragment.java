/*
 * Builds the audio tab's main screen. It fetches room topics and makes one VoiceFragment per topic
 * with a matching tab title, then shows them in a ViewPager linked to a tab layout both ways. If
 * the response is empty, non-200 or failed, it shows a refresh panel whose button fetches again.
 * The location button opens a CountryPickerDialog, which writes the chosen country code to
 * UserManager, posts an EventBus string and, on dismiss, reloads the flag if the country id
 * changed. The create-room button logs analytics by membership, checks permission, posts
 * FINISH_LIVE and enters the user's own room. Visibility changes are forwarded to the
 * VoiceFragment of the current page.
 */
package com.ixnoria.live.ui.audio.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.AudioFragmentBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.helper.RoomEnterHelper;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.audio.RoomPermissionChecker;
import com.ixnoria.live.ui.home.CountryPickerDialog;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.network.bean.RoomTopicResponse;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.widget.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioFragment extends BaseFragment<AudioFragmentBinding> {

    /**
     * Given to the picker as the current selection and compared with the picked country's id to
     * decide whether the flag is reloaded. No code here assigns it after its initial 0.
     */
    private int countryId = 0;
    private Disposable disposable;
    /**
     * The selected country and the source of the flag image in updateLocation. It stays null until
     * a cached list or a pick supplies one.
     */
    private CountryInfo mCountryResponse;

    /**
     * Read only by TabPagerAdapter.getPageTitle. The tab layout gets its text from titlesList
     * instead, through setViewPager.
     */
    private String[] mTitles = {"Online", "Active", "Online", "Active", "Online", "Active", "Active", "Active", "Active",
            "Active"};
    /**
     * Entry i of titlesList, mFragments and mTabEntities all come from the same topic, added
     * together in requestTitle.
     */
    private List<String> titlesList = new ArrayList<>();
    private ArrayList<VoiceFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    private CommonLoadingDialog mCommonLoadingDialog;

    @Override
    protected void initViewsAndData(View contentView) {
        mBinding.imgLocation.setOnClickListener(this::clickBtn);
        mBinding.imgCreatHome.setOnClickListener(this::clickBtn);
        mBinding.imgCountyFill.setOnClickListener(this::clickBtn);
        // Clears tabs and fragments before fetching again, so the new topics replace them rather
        // than being appended.
        mBinding.tvRefresh.setOnClickListener(v -> {
            mTabEntities.clear();
            mFragments.clear();
            requestTitle();
        });
        // The first cached country becomes the default, and its code is written back to
        // UserManager before the flag loads.
        if (UserManager.getInstance().getCountryList()!= null && UserManager.getInstance().getCountryList().size() > 0) {
            mCountryResponse = UserManager.getInstance().getCountryList().get(0);
            UserManager.getInstance().setCountryId(mCountryResponse.getCountryCode());
        }
        updateLocation();
        requestTitle();
    }

    /**
     * Turns the arrow 0 to 180 degrees about its centre in 100 ms. fillAfter keeps the end angle,
     * and animationIvClose turns it back.
     */
    private void animationIvOpen() {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        mBinding.imgCountyFill.startAnimation(rotateAnimation);
    }

    private void animationIvClose() {
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        mBinding.imgCountyFill.startAnimation(rotateAnimation);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.audio_fragment;
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Passes visibility on to the page on screen. Before any topics load there is no page, and
        // getCurrentFragment returns null.
        VoiceFragment voiceFragment = getCurrentFragment();
        if (voiceFragment != null) {
            voiceFragment.onVisible();//可见的时候。告知当前可见
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_button_click");
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        VoiceFragment voiceFragment = getCurrentFragment();
        if (voiceFragment != null) {
            voiceFragment.onInVisible();//不可见的时候。告知当前不可见
        }
    }

    private void requestTitle() {
        // The loading dialog is created once and reused. While it is showing, further calls return
        // before sending a second request.
        if (mCommonLoadingDialog == null)
            mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        if (mCommonLoadingDialog.isShow()) return;
        mCommonLoadingDialog.show();
        disposable = ApiClient.getInstance().getTopics(UUID.randomUUID().toString(), System.currentTimeMillis(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (CommonUtils.isNotNull(baseResponse)) {
                        // A status other than 200 and an empty topic list both show the refresh
                        // panel instead of the content. A null response changes neither panel and
                        // only closes the dialog.
                        if (baseResponse.getStatus() == 200) {
                            if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                                mBinding.llContent.setVisibility(View.VISIBLE);
                                mBinding.llRefresh.setVisibility(View.GONE);
                                for (RoomTopicResponse roomTopicResponse : baseResponse.getData()) {
                                    // The tab title is the localized name for the topic type when
                                    // ResourceStringHelper returns a non-empty one, otherwise the
                                    // server's name. The tab entity always takes the server's
                                    // name.
                                    String topicName = ResourceStringHelper.getTopicName(String.valueOf(roomTopicResponse.getTopicType()));
                                    if (TextUtils.isEmpty(topicName)) {
                                        mTabEntities.add(new TabEntity(roomTopicResponse.getName()));
                                        titlesList.add(roomTopicResponse.getName());
                                    }else {
                                        mTabEntities.add(new TabEntity(roomTopicResponse.getName()));
                                        titlesList.add(topicName);
                                    }
                                    // One VoiceFragment per topic, created from the topic type.
                                    mFragments.add(VoiceFragment.getInstance(roomTopicResponse.getTopicType()));
                                }
                                initTableLayout();
                            } else {
                                mBinding.llContent.setVisibility(View.GONE);
                                mBinding.llRefresh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mBinding.llContent.setVisibility(View.GONE);
                            mBinding.llRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                    // dismissAllowingStateLoss does not throw when the response arrives after the
                    // fragment's state has been saved.
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                }, throwable -> {
                    throwable.printStackTrace();
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.llRefresh.setVisibility(View.VISIBLE);
                });

    }

    private void initTableLayout() {



        // A new adapter is set on each successful load, reading mFragments as it is at that time.
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // Pager swipes select the matching tab, and the tab listener below moves the pager on tab
        // taps.
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mBinding.viewpager.setCurrentItem(0);
        String[] strings = new String[titlesList.size()];
        mBinding.tabLayout.setViewPager(mBinding.viewpager, titlesList.toArray(strings));
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Syncs the tab layout's selection to the first page once the pager is linked.
        mBinding.tabLayout.onPageSelected(0);
    }


    /**
     * Count and items come straight from mFragments, so the pager shows whatever that list holds
     * when it asks.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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

    private void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.img_location:
                // Opening the country picker uses the same permission check as creating a room.
                if (!RoomPermissionChecker.checkCanCreateRoom(mActivity)){
                    return;
                }
                animationIvOpen();
                // The flag is held in an AtomicBoolean because the anonymous listener cannot
                // assign a local. onCountrySelected sets it and onDismiss reads it.
                AtomicBoolean isChange = new AtomicBoolean(false);
                int width = ScreenUtils.getScreenWidth(mActivity);
                int height = ScreenUtils.getScreenHeight(mActivity);
                // Size arguments are the screen height / 2.5 and width / 3. For example, a 2400 by
                // 1080 screen gives 960 and 360.
                CountryPickerDialog dialog = new CountryPickerDialog(mActivity, (int) (height / 2.5),
                        width / 3, countryId);
                dialog.setListener(new CountryPickerDialog.OnCountrySelectListener() {
                    @Override
                    public void onCountrySelected(CountryInfo countryResponse) {
                        if (countryId != countryResponse.getCountryId()) {
                            isChange.set(true);
                        }
                        // The choice is stored and the update event is posted even when the same
                        // country is picked. Only the flag reload and the toast depend on
                        // isChange.
                        mCountryResponse = countryResponse;
                        UserManager.getInstance().setCountryId(mCountryResponse.getCountryCode());
                        EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
                    }

                    @Override
                    public void onDismiss() {
                        animationIvClose();
                        if (isChange.get()) {
                            updateLocation();
                            ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.toast_switch_completed), R.drawable.icon_new_correct);
                        }
                    }
                });
                dialog.show(mBinding.clTop);
                break;
            case R.id.img_creat_home:
                // Membership 1 logs the VIP event, and anyone else logs two non-VIP events.
                // Logging happens before the permission check, so denied clicks are still counted.
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_click_vip");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_click_nonvip");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_vip_show");
                }
                if (!RoomPermissionChecker.checkCanCreateRoom(mActivity)) {
                    return;
                }
                // FINISH_LIVE is posted before entering the user's own room.
                EventBus.getDefault().post("FINISH_LIVE");
                RoomEnterHelper.getInstance().enterOwnRoom(getChildFragmentManager());
                break;
            default:
        }
    }

    /**
     * Does nothing when no country is set, so the placeholder image stays.
     */
    private void updateLocation() {
        //加载国家图片
        if (null != mCountryResponse) {
            Glide.with(mBinding.imgLocation)
                    .load(mCountryResponse.getNationalFlag())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
        }
    }


    @Override
    @Subscribe
    public void onMessageEvent(String message) {
        switch (message) {
            case "EVENT_UPDATE_AUDIO_ROOM_ICON":
                // The event can arrive when no view is bound, so it returns early.
                if (mBinding == null) return;
                // A room id above 0 shows the switch icon in its "s" form, otherwise the "n" form.
                if (UserManager.getInstance().getUserInfo().getRoomId() > 0) {
                    mBinding.imgCreatHome.setImageResource(R.drawable.icon_audio_switch_s);
                } else {
                    mBinding.imgCreatHome.setImageResource(R.drawable.icon_audio_switch_n);
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending topic request once the view is gone.
        RxUtils.dispose(disposable);
    }

    private VoiceFragment getCurrentFragment() {
        try {
            // The pager's current index selects from mFragments. An empty list or any exception
            // gives null, and the exception is logged.
            if (mBinding.viewpager.getCurrentItem() >= 0 && mFragments.size() > 0) {
                return mFragments.get(mBinding.viewpager.getCurrentItem());
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return null;
    }
}
