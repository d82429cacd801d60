/*
 * Shows voice rooms grouped by topic in tabs. requestTitle fetches the topics through ApiClient on
 * an IO thread, then on the main thread adds one tab entity, title and VoiceFragment per topic and
 * wires them into the ViewPager and tab layout. A refresh panel replaces the content when the
 * request fails or returns no topics; tapping refresh clears the tab and fragment lists and asks
 * again. The location button opens a country picker whose choice is stored in UserManager, posted
 * over EventBus and shown as a flag. The create button checks room permission and enters the
 * user's own room.
 */
package com.ixnoria.live.ui.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.ActivityAudioListBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.helper.RoomEnterHelper;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.network.bean.RoomTopicResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.CountryPickerDialog;
import com.ixnoria.live.ui.audio.fragment.VoiceFragment;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioListActivity extends BaseActivity<ActivityAudioListBinding> {

    /**
     * Passed to the picker as the current country and compared with the picked country's id to
     * tell whether the choice changed.
     */
    private int countryId = 0;
    /**
     * Fixed titles returned by TabPagerAdapter.getPageTitle by position; the visible tab labels
     * come from titlesList through setViewPager.
     */
    private String[] mTitles = {"Online", "Active", "Online", "Active", "Online", "Active",
            "Active", "Active", "Active", "Active"};
    /**
     * Tab labels: the translated topic name when ResourceStringHelper has one, otherwise the name
     * from the server.
     */
    private List<String> titlesList = new ArrayList<>();
    /**
     * One fragment per topic, in the same order as titlesList and mTabEntities.
     */
    private ArrayList<VoiceFragment> mFragments = new ArrayList<>();
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<>();
    private CountryInfo mCountryResponse;
    /**
     * Created lazily and reused; while it is showing, requestTitle treats a request as in flight.
     */
    private CommonLoadingDialog mCommonLoadingDialog;
    /**
     * Kept so onDestroy can dispose of the pending topic request.
     */
    private io.reactivex.disposables.Disposable disposable;

    public static void start(Context context) {
        Intent starter = new Intent(context, AudioListActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgLocation.setOnClickListener(v -> clickBtn(v));
        mBinding.imgCreatHome.setOnClickListener(v -> clickBtn(v));
        mBinding.tvRefresh.setOnClickListener(v -> {
            // Both lists are emptied first so the next response rebuilds the tabs and pages from
            // scratch.
            mTabEntities.clear();
            mFragments.clear();
            requestTitle();
        });
        // The first cached country becomes the default, and its country code is stored through
        // setCountryId.
        if (UserManager.getInstance().getCountryList() != null &&
                UserManager.getInstance().getCountryList().size() > 0) {
            mCountryResponse = UserManager.getInstance().getCountryList().get(0);
            UserManager.getInstance().setCountryId(mCountryResponse.getCountryCode());
        }
        mBinding.closeIv.setOnClickListener(v -> finish());
        updateLocation();
        requestTitle();
    }

    @Override
    protected void initData() {

    }

    /**
     * Turns the picker arrow from 0 to 180 degrees about its centre; animationIvClose turns it
     * back from 180 to 0, so an open and close pair ends where it started.
     */
    private void animationIvOpen() {
        RotateAnimation ra = new RotateAnimation(0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setFillAfter(true); // 设置保持动画最后的状态
        ra.setDuration(100); // 设置动画时间
        mBinding.imgCountyFill.startAnimation(ra); // 开始动画
    }

    private void animationIvClose() {
        RotateAnimation ra = new RotateAnimation(180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setFillAfter(true); // 设置保持动画最后的状态
        ra.setDuration(100); // 设置动画时间
        mBinding.imgCountyFill.startAnimation(ra); // 开始动画
    }


    private void requestTitle() {
        if (mCommonLoadingDialog==null) {
            mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        }
        // A showing dialog means a request is still running, so a second tap does not start an
        // overlapping one.
        if (mCommonLoadingDialog.isShow()){
            return;
        }
        mCommonLoadingDialog.show();

        // Each call sends a fresh random UUID and the current time with the fixed argument 2. The
        // work runs on the IO scheduler and the result is delivered on the main thread, so the
        // callbacks can touch views.
        disposable = ApiClient.getInstance()
                .getTopics(UUID.randomUUID().toString(), System.currentTimeMillis(), 2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response leaves the views unchanged and only dismisses the dialog
                    // below.
                    if (CommonUtils.isNotNull(response)) {
                        // Only status 200 with at least one topic shows the content; any other
                        // status or an empty list shows the refresh panel.
                        if (response.getStatus() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mBinding.llContent.setVisibility(View.VISIBLE);
                                mBinding.llRefresh.setVisibility(View.GONE);
                                for (RoomTopicResponse roomTopicResponse : response.getData()) {
                                    // The topic type is turned into a string as the lookup key. An
                                    // empty translation makes the server name the tab label;
                                    // otherwise the tab entity keeps the server name and the label
                                    // uses the translation.
                                    String translate = ResourceStringHelper.getTopicName(String.valueOf(roomTopicResponse.getTopicType()));
                                    if (TextUtils.isEmpty(translate)) {
                                        mTabEntities.add(new TabEntity(roomTopicResponse.getName()));
                                        titlesList.add(roomTopicResponse.getName());
                                    } else {
                                        mTabEntities.add(new TabEntity(roomTopicResponse.getName()));
                                        titlesList.add(translate);
                                    }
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
                    // Reached on every success path, including a null response, so the dialog
                    // never stays up after a reply.
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                }, e -> {
                    // A failed request falls back to the same refresh panel as an empty reply.
                    e.printStackTrace();
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.llRefresh.setVisibility(View.VISIBLE);
                });
    }

    private void initTableLayout() {
        // A new adapter is built over the current mFragments each time the tabs are rebuilt.
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs an analytics event on every page change, then moves the tab indicator to
                // match the swipe.
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBinding.viewpager.setCurrentItem(0);
        // The labels are copied into an array because the tab layout takes a String array.
        String[] strings = titlesList.toArray(new String[titlesList.size()]);
        mBinding.tabLayout.setViewPager(mBinding.viewpager, strings);
        // Tab taps drive the pager, while the page listener above drives the tabs, keeping the two
        // in step both ways.
        mBinding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.a.b_2() {
            @Override
            public void a(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void b(int position) {
            }
        });
        // Marks the first tab as selected to match setCurrentItem(0).
        mBinding.tabLayout.onPageSelected(0);
    }

    /**
     * Pages come from mFragments, so the page count follows the number of topics loaded.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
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
    protected int getContentView() {
        return R.layout.activity_audio_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The create-room icon reflects whether the coin balance is above zero; it is rechecked on
        // each resume.
        if (UserManager.getInstance().getUserInfo().getCoin() > 0) {
            mBinding.imgCreatHome.setImageResource(R.drawable.icon_audio_switch_s);
        } else {
            mBinding.imgCreatHome.setImageResource(R.drawable.icon_audio_switch_n);
        }
    }

    private void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.img_creat_home:
                // A membership of 1 logs the VIP click event; any other value logs the non-VIP
                // click and VIP-show events.
                if(UserManager.getInstance().getUserInfo().getMembership()==1){
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_click_vip");
                }else{
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_click_nonvip");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_vip_show");
                }
                // Only when RoomPermissionChecker allows it is FINISH_LIVE posted before entering
                // the user's own room.
                if (RoomPermissionChecker.checkCanCreateRoom(this)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post("FINISH_LIVE");
                    RoomEnterHelper.getInstance().enterOwnRoom(getSupportFragmentManager());
                }
                break;
            case R.id.img_location:
                if (!RoomPermissionChecker.checkCanCreateRoom(this)) {
                    return;
                }
                animationIvOpen();
                // The anonymous listener can only capture effectively final locals, so the
                // "country changed" flag is held in an AtomicBoolean that is set on a different
                // pick and read on dismiss.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                // Sized from the screen: height / 2.5 and width / 3. Example: a 2400 x 1080 px
                // screen gives 960 and 360.
                CountryPickerDialog chooseCountryDialog = new CountryPickerDialog(this, (int) (ScreenUtils.getScreenHeight(this) / 2.5), ScreenUtils.getScreenWidth(this) / 3, countryId);
                chooseCountryDialog.setListener(new CountryPickerDialog.OnCountrySelectListener() {
                    @Override
                    public void onCountrySelected(CountryInfo countryResponse) {
                        if (countryId != countryResponse.getCountryId()) {
                            atomicBoolean.set(true);
                        }
                        mCountryResponse = countryResponse;
                        // Every pick, even of the same country, stores the code and posts
                        // EVENT_UPDATE_AUDIO_FRAGMENT.
                        UserManager.getInstance().setCountryId(mCountryResponse.getCountryCode());
                        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
                    }

                    @Override
                    public void onDismiss() {
                        animationIvClose();
                        // The flag is redrawn and the toast shown only when the picked country
                        // differed.
                        if (atomicBoolean.get()) {
                            updateLocation();
                            ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.toast_switch_completed), R.drawable.icon_new_correct);
                        }
                    }
                });
                chooseCountryDialog.show(mBinding.clTop);
                break;
        }
    }

    private void updateLocation() {
        // Nothing is drawn until a country is known. The flag is loaded with 4 dp rounded corners.
        if (mCountryResponse != null) {
            Glide.with(mBinding.imgLocation)
                    .load(mCountryResponse.getNationalFlag())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late reply from reaching the subscriber callbacks after the activity
        // is gone.
        RxUtils.dispose(disposable);
    }

    /**
     * Returns the fragment on the current page, or null when there are no pages; any exception
     * from the lookup is logged and also gives null.
     */
    private VoiceFragment getCurrentFragment() {
        try {
            if (mBinding.viewpager.getCurrentItem() >= 0 && mFragments.size() > 0) {
                return mFragments.get(mBinding.viewpager.getCurrentItem());
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }
}
