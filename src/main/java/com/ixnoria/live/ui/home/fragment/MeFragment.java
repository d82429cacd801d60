/*
 * Drives the profile tab: each resume asks the presenter to refresh the user detail and video
 * info, then paints coins, diamonds, membership state, anchor-only rows, the voice clip and the
 * country flag from the reply. The presenter's callbacks land in requestSucceed, handleVideoInfo
 * and loadRequestCompleted; the last one starts an unread-notice check that toggles a red dot and
 * broadcasts the result over EventBus. String events arriving in onMessageEvent trigger refreshes,
 * onboarding guides, email binding or voice recording. A separate banner request fills a ViewPager
 * whose dot row and 4-second auto-advance timer are rebuilt each time the list arrives, and every
 * row click goes through btnClick, which switches on the view id.
 */
package com.ixnoria.live.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMClient;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.databinding.FragmentMeBinding;
import com.ixnoria.live.helper.UserStatusChecker;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.network.bean.UserVideoInfo;
import com.ixnoria.live.network.bean.VideoResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.ixnoria.live.ui.adsgetcoin.NineLuckyPanelActivity;
import com.ixnoria.live.ui.anchortask.AnchorTaskActivity;
import com.ixnoria.live.ui.announcement.AnnouncementActivity;
import com.ixnoria.live.ui.audio.AudioListActivity;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.me.activity.CoinDateActivity;
import com.ixnoria.live.ui.me.activity.LivePricingActivity;
import com.ixnoria.live.ui.me.activity.MeEditorActivity;
import com.ixnoria.live.ui.me.activity.SettingActivity;
import com.ixnoria.live.ui.me.adapter.RaffleBannerAdapter;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.me.contract.MeContract;
import com.ixnoria.live.ui.me.presenter.UserProfilePresenter;
import com.ixnoria.live.ui.me.record.RecordActivity;
import com.ixnoria.live.ui.me.record.mannager.AudioPlayerManager;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.order.OrderRecordsActivity;
import com.ixnoria.live.ui.register.activity.RegisterEmailActivity;
import com.ixnoria.live.ui.register.activity.RegisterPhotosActivity;
import com.ixnoria.live.ui.signin.DailySignInActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.ui.wallets.WalletsActivity;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.VoiceAnimHelper;
import com.ixnoria.live.util.support.CustomerServiceLauncher;
import com.ixnoria.live.video.VideoRecordActivity;
import com.ixnoria.live.video.VideoPreviewActivity;
import com.ixnoria.live.widget.DeepLinkRouter;
import com.ixnoria.live.widget.ToastHelper;
import com.ixnoria.live.zego.AnchorChecker;
import com.ixnoria.live.zego.FaceUnityDownloadHelper;
import com.ixnoria.live.zego.ui.FUBeautyActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks plus the screen-adaptation hooks isBaseOnWidth and
 * getSizeInDp; mBinding and mPresenter are inherited from the MVP base fragment, not declared
 * here.
 */
public class MeFragment extends BaseMvpFragment<FragmentMeBinding, MeContract.Presenter, MeContract.MeView> implements
        MeContract.MeView, CustomAdapt {

    //语音相关
    private boolean isPlay = false;
    private String TAG = "MeFragment";
    /**
     * Created in initViewsAndData over the voice-time text and the static voice image; started
     * once the player reports it is prepared, stopped on completion and in the stop branch of
     * setPlayView.
     */
    private VoiceAnimHelper animHelper;
    /**
     * Both requestMessageStatus and requestBanner store their subscription in this one field, so
     * it holds whichever of the two subscribed most recently.
     */
    private Disposable disposable;
    /**
     * Held only by addEmail, which disposes it from both the success and the error callback.
     */
    private Disposable disposableEmail;
    /**
     * Clip length in milliseconds from AudioPlayerManager.getDuration; setPlayView turns it into
     * whole seconds for the label.
     */
    private int duration;
    /**
     * Assigned only for currency types 2 and 3; for any other type it keeps the icon from an
     * earlier refresh, or null on the first one.
     */
    private Drawable drawable;
    private boolean mFlag = true;
    /**
     * Process-wide MeInfo instance fetched in initViewsAndData; requestSucceed overwrites its
     * fields and the click handlers read userId, vip and recordUrl back from it.
     */
    private MeInfo meInfo;
    /**
     * Replaced wholesale by requestBanner; its size drives the dot count, the page-to-dot modulo
     * and whether auto-advance does anything.
     */
    private List<ActivityBanner> mBannerList = new ArrayList<>();


    //当前会员状态
    private int memberShip;

    @Override
    protected int getContentViewID() {
        // Layout inflated by the base fragment into the FragmentMeBinding used as mBinding.
        return R.layout.fragment_me;
    }


    @Override
    public void onStart() {
        super.onStart();

        LogUtils.d(TAG, "Me-onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this tab re-requests profile and video info, subject to the 2-second
        // throttle in loadData.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Drops a call arriving less than 2000 ms after the last accepted one. Example: accepted
        // at t=0 (stamp 0), a call at t=1500 is skipped, a call at t=2500 goes through and stamps
        // 2500. The guard covers both the profile refresh and loadMore together.
        if (!isCustomLongFastClick(2000)) {
            requsteUserInfo();
            mPresenter.loadMore();
        }
    }


    /**
     * Updated only when a call is let through, so a burst of rejected calls does not keep pushing
     * the window forward.
     */
    private long lastClickLongTime = 0;

    /**
     * Returns true when the caller should skip; synchronized so two threads cannot both read the
     * old stamp and both pass.
     */
    public synchronized boolean isCustomLongFastClick(long maxTime) {
        long time = System.currentTimeMillis();
        if (time - lastClickLongTime < maxTime) {
            return true;
        }
        lastClickLongTime = time;
        return false;
    }


    private void requsteUserInfo() {
        // Profile reload goes through the presenter rather than ApiClient directly, unlike the
        // banner, email and notice requests further down.
        mPresenter.refresh();
    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        // Every completed presenter request re-runs the unread-notice check, so the red dot tracks
        // the latest server version.
        requestMessageStatus();
    }

    @Override
    public void showLoadingError() {
        // Uses the generic service-error text; no retry is scheduled here.
        ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void requestSucceed(BaseResponse<UserDetail> baseResponse) {
        // Only status 200 updates the screen; any other status shows a toast and returns, leaving
        // the email row, reward text and flag from the previous successful load.
        if (baseResponse.getStatus() == 200) {
            // Pushes the converted user to the IM client before any UI work so the chat layer sees
            // the same identity the screen shows.
            IMClient.getInstance().setUser(MessageConverter.toImModel(baseResponse.getData()));
            mBinding.tvCoinCont.setText(String.valueOf(baseResponse.getData().getCoin()));
            mBinding.tvName.setText(baseResponse.getData().getUserName());
            // Age is shown with a leading comma to follow the name, e.g. age 24 gives ",24";
            // Locale.ENGLISH keeps Western digits whatever the device locale.
            mBinding.tvAge.setText(String.format(Locale.ENGLISH, ",%d", baseResponse.getData().getAge()));
            // Types 3 and 5 leave the stored role type untouched; for other types only membership
            // 1 sets role type 1, and no branch here resets it.
            if (baseResponse.getData().getType() == 3 || baseResponse.getData().getType() == 5) {

            } else if (baseResponse.getData().getMembership() == 1) {
                UserManager.getInstance().setRoleType(1);
            }
            if (!TextUtils.isEmpty(baseResponse.getData().getHeadPic())) {
                // The current avatar drawable is reused as placeholder so the old picture stays
                // visible while Glide loads the new one.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.imgHeaderIcon.getDrawable()).skipMemoryCache(false);
                Glide.with(this).load(baseResponse.getData().getHeadPic()).apply(options).into(mBinding.imgHeaderIcon);
            }

            // The user is stored before the events below are posted and before updateUI, so
            // listeners and later reads of UserManager see the fresh data.
            UserManager.getInstance().setUserInfo(baseResponse.getData());
            EventBus.getDefault().post("EVENT_USER_INFO_UPDATED");
            //更新audioRoom图标
            EventBus.getDefault().post("EVENT_UPDATE_AUDIO_ROOM_ICON");
            // Tag ids are cleared first, then replaced from the response further down.
            meInfo.clearTagIds();
            meInfo.setUserId(baseResponse.getData().getUserId());
            // A missing email is stored as an empty string; addEmail later sends whatever
            // meInfo.getUrl holds.
            if (TextUtils.isEmpty(baseResponse.getData().getEmail())) {
                meInfo.setUrl("");
            } else {
                meInfo.setUrl(baseResponse.getData().getEmail());
            }

            //金钻会员状态
            meInfo.setVip(baseResponse.getData().getMembership());
            // Membership 0 is inactive, 1 is active, and any other value (for example 2) falls
            // into the expired branch.
            if (baseResponse.getData().getMembership() == 0) {
                mBinding.tvVipType.setText(getString(R.string.inactive));
                mBinding.imgKingIcon.setVisibility(View.GONE);
                mBinding.rlIconLineBg.setBackground(getResources().getDrawable(R.drawable.bg_me_icon_line_no_vip));
                mBinding.rlBeautySetting.setVisibility(View.GONE);
            } else if (baseResponse.getData().getMembership() == 1) {
                mBinding.tvVipType.setText(getString(R.string.actived));
                mBinding.imgKingIcon.setVisibility(View.VISIBLE);
                mBinding.tvVipType.setTextColor(getResources().getColor(R.color.colorRegisterEdtTextColor));
                mBinding.rlIconLineBg.setBackground(getResources().getDrawable(R.drawable.bg_me_icon_line_vip));
                // Reads the type back from UserManager, which was filled from this same response
                // at the setUserInfo call above; type 5 gets the coin report, price row and level
                // badge.
                if (UserManager.getInstance().getUserInfo().getType() == 5) {
                    mBinding.rlVip.setVisibility(View.GONE);
                    mBinding.rlCoin.setVisibility(View.VISIBLE);
                    mBinding.rlPrice.setVisibility(View.VISIBLE);
                    mBinding.taskLevelIv.setVisibility(View.VISIBLE);
                    //主播的等级图标显示
                    int level = baseResponse.getData().getAnchorLevel();
                    // Levels 0 to 5 each map to a badge drawable; any other level keeps whatever
                    // image the badge already had.
                    if (level == 0) {
                        mBinding.taskLevelIv.setImageResource(R.drawable.ic_live_level0);
                    } else if (level == 1) {
                        mBinding.taskLevelIv.setImageResource(R.drawable.ic_live_level1);
                    } else if (level == 2) {
                        mBinding.taskLevelIv.setImageResource(R.drawable.ic_live_level2);
                    } else if (level == 3) {
                        mBinding.taskLevelIv.setImageResource(R.drawable.ic_live_level3);
                    } else if (level == 4) {
                        mBinding.taskLevelIv.setImageResource(R.drawable.ic_live_level4);
                    } else if (level == 5) {
                        mBinding.taskLevelIv.setImageResource(R.drawable.ic_live_level5);
                    }

                    // The level badge opens a fixed web page in the H5 activity and logs a click
                    // event.
                    mBinding.taskLevelIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            H5GameActivity.start(getActivity(), "https://sites.google.com/view/example-site/english");
                            MobclickAgent.onEvent(SocialApplication.getContext(), "me_level_click");
                        }
                    });

                    // Chat price text, with a click that opens the pricing screen; both are set
                    // only for active type-5 users.
                    mBinding.tvPriceCont.setText(String.valueOf(baseResponse.getData().getChatPrice()));
                    mBinding.rlPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivePricingActivity.start(getActivity());
                        }
                    });
                } else {
                    mBinding.rlVip.setVisibility(View.GONE);
                    mBinding.rlCoin.setVisibility(View.GONE);
                    mBinding.rlPrice.setVisibility(View.GONE);
                    //主播的等级图标隐藏
                    mBinding.taskLevelIv.setVisibility(View.GONE);
                }


            } else {
                // Expired state: crown hidden, label recoloured, and for type 5 the coin report
                // and beauty rows shown while the VIP card stays hidden.
                mBinding.tvVipType.setText(getString(R.string.expired));
                mBinding.imgKingIcon.setVisibility(View.GONE);
                mBinding.tvVipType.setTextColor(getResources().getColor(R.color.colorProgressStart));
                mBinding.rlIconLineBg.setBackground(getResources().getDrawable(R.drawable.bg_me_icon_line_no_vip));
                //主播状态只显示主播的跳转，隐藏会员卡
                if (UserManager.getInstance().getUserInfo().getType() == 5) {
                    mBinding.rlVip.setVisibility(View.GONE);
                    mBinding.rlCoin.setVisibility(View.VISIBLE);
                    mBinding.rlBeautySetting.setVisibility(View.VISIBLE);
                } else {
                    mBinding.rlVip.setVisibility(View.GONE);
                    mBinding.rlCoin.setVisibility(View.GONE);
                    mBinding.rlBeautySetting.setVisibility(View.GONE);
                }

            }
            // This overrides every beauty-row visibility set in the branches above, so its final
            // state depends only on AnchorChecker.isAnchor().
            mBinding.rlBeautySetting.setVisibility(AnchorChecker.isAnchor() ? View.VISIBLE : View.GONE);


            if (baseResponse.getData().getDiamond() == 0) {
                mBinding.tvDiamondCont.setTextColor(getResources().getColor(R.color.colorRegisterEdtTextColor));
            } else {
                mBinding.tvDiamondCont.setTextColor(getResources().getColor(R.color.colorRegisterEdtTextColor));
            }
            mBinding.tvDiamondCont.setText(String.valueOf(baseResponse.getData().getDiamond()));
            // The birthday field carries the age as a string, e.g. "24".
            meInfo.setBirthday("" + baseResponse.getData().getAge());
            meInfo.setSex(baseResponse.getData().getSex());
            meInfo.setUserName(baseResponse.getData().getUserName());
            // The existing image list is emptied before the album list is assigned to meInfo.
            meInfo.getImgUrls().clear();
            meInfo.setTagIds(baseResponse.getData().getTagIds());
            meInfo.setImgUrls(baseResponse.getData().getAlbum());


            meInfo.setRecordUrl(baseResponse.getData().getVoiceUrl());
            // An empty voice URL hides the voice row entirely; otherwise the record icon is reset
            // to its default image.
            if (TextUtils.isEmpty(baseResponse.getData().getVoiceUrl())) {
                mBinding.llVoice.setVisibility(View.GONE);
            } else {
                mBinding.llVoice.setVisibility(View.VISIBLE);
                mBinding.imgRecordIcon.setImageResource(R.drawable.icon_me_recording2);
            }
            if (UserManager.getInstance().getConfigInfo().getIsOpenAudioRoom() == 1) {
                mBinding.rlAudio.setVisibility(View.GONE);
            } else {
                mBinding.rlAudio.setVisibility(View.GONE);
            }

            // Marks the cached user as fresh so other screens relying on this flag skip their
            // reload.
            UserManager.getInstance().setNeedReload(false);
            EventBus.getDefault().post("EVENT_ME_UPDATE_TAGS");
            EventBus.getDefault().post("EVENT_UPDATE_HOME_BOTTOM_BTN");
            // Runs after setUserInfo so the gems count and anchor-task row use the new data.
            updateUI();
            // memberShip is seeded in initData; a 0-to-1 change fires the subscription-success
            // event once and is then remembered as 1, so later refreshes at membership 1 do not
            // fire it again.
            if (memberShip == 0 && baseResponse.getData().getMembership() == 1) {
                //订阅成功
                memberShip = 1;
                EventBus.getDefault().post("EVENT_SUBSCRIPTION_SUCCESS");
            }
        } else {

            ToastUtils.show(false, getString(R.string.get_userinfo_error), R.drawable.icon_new_error);
            return;
        }
        // This block and everything after it runs only when the response code is 200. It
        // reads the response body for the email, country icon and reward text.
        if (UserManager.getInstance().getMeAddEmailShow() == 1) {
            if (TextUtils.isEmpty(baseResponse.getData().getEmail())) {
                mBinding.rlAddEmail.setVisibility(View.VISIBLE);
            } else {
                mBinding.rlAddEmail.setVisibility(View.GONE);
            }
        } else {
            mBinding.rlAddEmail.setVisibility(View.GONE);
        }

        //首页主播title从配置拿  和钻石展示的icon
        mBinding.tvReward.setText(String.format(getString(R.string.reward_s), String.valueOf(UserManager.getInstance().getConfigInfo().getReward())));
        //首页主播title从配置拿  和钻石展示的icon
        if (UserManager.getInstance().getConfigInfo().getCurrencyType() == 2) {
            // Currency type 2 and type 3 each select their own icon for the reward text.
            drawable = ResourceUtils.getDrawable(R.drawable.icon_dia);
        } else if (UserManager.getInstance().getConfigInfo().getCurrencyType() == 3) {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_zhuan_me);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum size
            // is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A null drawable here clears any icon previously shown on the right of the reward text.
        mBinding.tvReward.setCompoundDrawables(null, null, drawable, null);
        // Padding is given in pixels, not dp.
        mBinding.tvReward.setCompoundDrawablePadding(10);
        // Country flag is loaded with 4 dp rounded corners; Glide is bound to the flag view rather
        // than the fragment.
        Glide.with(mBinding.iconCountry).load(baseResponse.getData().getNationalFlag()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.iconCountry);
    }

    @Override
    public void handleVideoInfo(BaseResponse<VideoResponse> videoResponseBaseResponse) {
        // Only type-5 users see the video block. videoInfo and the whole response are kept for the
        // record click and the onboarding guides.
        if (UserManager.getInstance().getUserInfo().getType() == 5) {
            mBinding.videoLayout.setVisibility(View.VISIBLE);
            videoInfo = videoResponseBaseResponse.getData().getVideo();
            mVideoinfoResponse = videoResponseBaseResponse.getData();
            if (videoInfo != null) {
                // Status 0 shows "add", 1 "verifying", 2 "success", 3 "failed"; any other code
                // leaves the icon as it was.
                switch (videoInfo.getStatus()) {
                    case 0:
                        mBinding.imgVideoStatus.setImageResource(R.drawable.video_record_add);
                        break;
                    case 1:
                        mBinding.imgVideoStatus.setImageResource(R.drawable.video_record_verify);
                        break;
                    case 2:
                        mBinding.imgVideoStatus.setImageResource(R.drawable.video_record_success);
                        break;
                    case 3:
                        mBinding.imgVideoStatus.setImageResource(R.drawable.video_record_failed);
                        break;
                    default:
                        break;
                }
            }
        } else {
            mBinding.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndData(View view) {

        // All clickable rows share btnClick, which routes by view id.
        mBinding.imgEdt.setOnClickListener(this::btnClick);
        mBinding.rlSetting.setOnClickListener(this::btnClick);
        mBinding.imgPhotoIcon.setOnClickListener(this::btnClick);
        mBinding.layoutVipItem.setOnClickListener(this::btnClick);

        mBinding.imgHeaderIcon.setOnClickListener(this::btnClick);
        mBinding.imgRecordIcon.setOnClickListener(this::btnClick);
        mBinding.rlVip.setOnClickListener(this::btnClick);
        mBinding.llVoice.setOnClickListener(this::btnClick);

        mBinding.rlDiamond.setOnClickListener(this::btnClick);
        mBinding.rlCoin.setOnClickListener(this::btnClick);
        mBinding.rlBeautySetting.setOnClickListener(this::btnClick);
        mBinding.rlOrder.setOnClickListener(this::btnClick);
        mBinding.tvHelp.setOnClickListener(this::btnClick);
        mBinding.rlNotify.setOnClickListener(this::btnClick);


        mBinding.rlLucky.setOnClickListener(this::btnClick);
        mBinding.imgVideo.setOnClickListener(this::btnClick);
        //添加邮箱
        mBinding.rlAddEmail.setOnClickListener(this::btnClick);
        mBinding.rlFree.setOnClickListener(this::btnClick);
        mBinding.rlAnchorTask.setOnClickListener(this::btnClick);
        mBinding.rlAudio.setOnClickListener(this::btnClick);
        //签到开关的判断
        if (UserManager.getInstance().getDailyTaskSwitch() == 1) {
            UserDetail userDetail = UserManager.getInstance().getUserInfo();
            if (userDetail.getType() == 1 && userDetail.getMembership() == 1) {
                //隐藏签到入口
                mBinding.rlSignin.setVisibility(View.GONE);
                mBinding.rlSignin.setOnClickListener(this::btnClick);
            } else {
                mBinding.rlSignin.setVisibility(View.GONE);
            }
        } else {
            mBinding.rlSignin.setVisibility(View.GONE);
        }
        // meInfo must be assigned before the first requestSucceed call, which writes into it
        // without a null check.
        meInfo = MeInfo.getInstance();
        // Binds the voice animation to the duration label and the static voice image used by
        // setPlayView.
        animHelper = new VoiceAnimHelper(mBinding.tvVoiceTime, mBinding.imgSvgVoice);
        // 直聊
        mBinding.tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mBinding.tvHelp.getPaint().setAntiAlias(true);//抗锯齿

        //请求信息
        mPresenter.loadMore();
        //GEM setting
        mBinding.rlLucky.setVisibility(UserManager.getInstance().getConfigInfo().getShieldStatus() == 1 ? View.GONE : View.VISIBLE);
        mBinding.rlNotify.setVisibility(UserManager.getInstance().getConfigInfo().getShieldStatus() == 1 ? View.GONE : View.GONE);
        //广告条
        requestBanner();

    }

    @Override
    protected void initData() {
        super.initData();
        // Baseline membership taken from the cached user; requestSucceed compares against it to
        // detect a fresh subscription.
        memberShip = UserManager.getInstance().getUserInfo().getMembership();

        LogUtils.d("initData", "Me-initData");

    }



    @Override
    public void onMessageEvent(String msg) {
        // Profile-changed event reloads both the user info and the banner list.
        if ("EVENT_ME_UPDATE_USER_INFO".equals(msg)) {
            requsteUserInfo();
            requestBanner();
        } else if ("EVENT_SHOW_AUTH_DIALOG".equals(msg)) {
            mPresenter.loadMore();
        } else if ("EVENT_GUIDE_LIVE_REPORT".equals(msg)) {
            // Guide is shown only if the coin-report row is visible at that moment.
            showLiveReportGuide();
        } else if ("EVENT_GUIDE_VIDEO_ME_REMOVE_GUIDE".equals(msg)) {
            // Acts only if a video-record guide was built earlier by showVideoRecordGuide.
            if (video_record != null) {
                video_record.c();
            }
        } else if ("EVENT_ME_USERNAME_ADD_EAMIL".equals(msg)) {
            // Sends the email currently held in meInfo.
            addEmail();
        } else if ("SHOW_ME_AUDIO".equals(msg)) {
            EventBus.getDefault().post("FINISH_LIVE");
            //声音录制
            MobclickAgent.onEvent(mActivity, "me_voice_record");

            // Same steps as the record-icon tap in btnClick: close any live view, log, open the
            // recorder.
            startActivity(new Intent(getActivity(), RecordActivity.class));
            // Setting isPlay true before setPlayView makes it take the stop branch, halting any
            // playing clip before the recorder opens.
            isPlay = true;
            setPlayView();
        }
    }

    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.img_edt:
                startActivity(new Intent(getActivity(), MeEditorActivity.class));
                MobclickAgent.onEvent(mActivity, "");
                break;
            case R.id.rl_setting:
                // Many destinations post FINISH_LIVE first so any running live view is closed
                // before another screen opens.
                EventBus.getDefault().post("FINISH_LIVE");
                SettingActivity.start(mActivity);
                break;
            case R.id.img_photo_icon:
                EventBus.getDefault().post("FINISH_LIVE");
                MobclickAgent.onEvent(mActivity, "me_photo_edit");
                RegisterPhotosActivity.start(getActivity(), 1);
                break;
            case R.id.img_header_icon:
                MobclickAgent.onEvent(mActivity, "me_preview");
                // Opens the user's own details page using the id stored by requestSucceed.
                DetailsActivity.startDetailsActivity(getActivity(), meInfo.getUserId(), 1);
                break;
            case R.id.img_record_icon:
                EventBus.getDefault().post("FINISH_LIVE");
                //声音录制
                MobclickAgent.onEvent(mActivity, "me_voice_record");

                startActivity(new Intent(getActivity(), RecordActivity.class));
                isPlay = true;
                setPlayView();
                break;
            case R.id.ll_voice:
                //声音播放
                MobclickAgent.onEvent(mActivity, "me_voice_play");
                // Taps are ignored while the buffering spinner is visible, so a second tap cannot
                // restart a clip that is still preparing.
                if (mBinding.progressBar.getVisibility() != View.VISIBLE) {
                    setPlayView();
                }
                break;
            case R.id.rl_vip:
                //VIP卡
                MobclickAgent.onEvent(mActivity, "me_item_vip");
                // Members get a toast; others have the page key pushed to the navigation history
                // before the subscription screen opens.
                if (meInfo.getVip() == 1) {
                    ToastUtils.show(false, getString(R.string.toast_membership_me_vip), R.drawable.icon_new_correct);
                } else {
                    NavigationHistory.getInstance().pushPage("vip_me_banner");
                    SubscriptionActivity.start(mActivity);
                }
                break;
            case R.id.rl_diamond:
                //钻石
                MobclickAgent.onEvent(mActivity, "me_item_gem");

                // Wallet is open to members and to type-5 users; everyone else is sent to
                // subscribe.
                if (meInfo.getVip() == 1 || UserManager.getInstance().getUserInfo().getType() == 5) {
                    WalletsActivity.start(mActivity);
                } else {
                    NavigationHistory.getInstance().pushPage("vip_me_wallet");
                    SubscriptionActivity.start(mActivity);
                }
                break;

            case R.id.rl_order:
                OrderRecordsActivity.start(mActivity);
                break;
            case R.id.tv_help:
                //直聊
                EventBus.getDefault().post("FINISH_LIVE");
                CustomerServiceLauncher.getInstance().launch(mActivity, "https://m.me/example.support");
                break;
            case R.id.rl_coin:
                //直播数据 报告
                EventBus.getDefault().post("FINISH_LIVE");

                CoinDateActivity.start(mActivity);
                MobclickAgent.onEvent(SocialApplication.getContext(), "me_livereport_click");

                break;
            case R.id.rl_notify:
                //系统通知
                AnnouncementActivity.start(mActivity);
                break;
            case R.id.img_video:
                EventBus.getDefault().post("FINISH_LIVE");
                // Requests camera and storage permissions. When granted, a missing video or status
                // 0 opens the recorder and tracks an event; any other status opens the preview
                // with the stored URL and status. Denial does nothing.
                com.yanzhenjie.permission.b_2.a(this).a()
                        .a(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .a(permissions -> {
                            if (videoInfo == null || videoInfo.getStatus() == 0) {
                                VideoRecordActivity.start(getContext());
                                AppsFlyerTracker.getInstance().trackEvent("host_record_video");
                            } else {
                                VideoPreviewActivity.start(mActivity, videoInfo.getVideoUrl(), videoInfo.getStatus());
                            }
                        })
                        .b(denied -> {
                        })
                        .B_();
                break;
            case R.id.rl_lucky:
                //幸运大转盘
                EventBus.getDefault().post("FINISH_LIVE");
                startActivity(new Intent(getActivity(), NineLuckyPanelActivity.class));
                break;
            case R.id.rl_free:
                MobclickAgent.onEvent(mActivity, "free_gem");
                //免费赚取钻石
                ADGetCoinActivity.start(mActivity);
                break;
            case R.id.rl_beauty_setting:
                EventBus.getDefault().post("FINISH_LIVE");

                // Beauty bundle status 2 opens the beauty screen, 0 only shows the downloading
                // toast, and any other value shows the toast and starts the download.
                final int status = FaceUnityDownloadHelper.getInstance().getStatus();
                if (status == 2) {
                    startActivity(new Intent(getActivity(), FUBeautyActivity.class));
                } else if (status == 0) {
                    ToastHelper.show(getString(R.string.live_keep_face_downloading));
                } else {
                    ToastHelper.show(getString(R.string.live_keep_face_downloading));
                    FaceUnityDownloadHelper.getInstance().downloadBundle();
                }
                break;
            case R.id.rl_add_email:
                // Opens the email registration screen in mode 2.
                RegisterEmailActivity.start(getActivity(), 2);
                break;
            case R.id.rl_anchor_task:
                AnchorTaskActivity.start(SocialApplication.getContext());
                break;
            case R.id.rl_audio:
                AudioListActivity.start(SocialApplication.getContext());
                break;
            case R.id.rl_signin:
                DailySignInActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    //me_语音处理
    private void setPlayView() {
        // isPlay works as a toggle: false means start playback and set it true; true means stop
        // everything and set it false.
        if (!isPlay) {
            mBinding.svgVoice.setVisibility(View.INVISIBLE);
            mBinding.imgSvgVoice.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            duration = AudioPlayerManager.getDuration(meInfo.getRecordUrl());
            // Whole seconds come from integer division, with one added at 29 s or more. Example:
            // 29500 ms gives 29, shown as 30''; 12800 ms gives 12''.
            if ((duration / 1000) >= 29) {
                mBinding.tvVoiceTime.setText(String.format("%s''", (duration / 1000) + 1));
            } else {
                mBinding.tvVoiceTime.setText(String.format("%s''", (duration / 1000)));
            }
            isPlay = true;

            // Completion and error both set isPlay true and re-enter setPlayView, so the stop
            // branch restores the idle views. The prepared callback hides the spinner and starts
            // the SVGA and time animation.
            AudioPlayerManager.getInstance().play(meInfo.getRecordUrl(), new AudioPlayerManager.VoicePlayerListener() {
                @Override
                public void onStart() {
                    LogUtils.d("onStart ", "onStart");
                }

                @Override
                public void onCompletion() {
                    //播放结束
                    animHelper.stop();
                    isPlay = true;
                    setPlayView();
                }

                @Override
                public void onError() {
                    isPlay = true;
                    setPlayView();
                }
            }, () -> {
                LogUtils.d("onStart ", "PreparedPlay");
                //隐藏缓冲，显示播放 时间和 声音播放动画
                animHelper.start();
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.svgVoice.setVisibility(View.VISIBLE);
                mBinding.imgSvgVoice.setVisibility(View.INVISIBLE);
                mBinding.tvVoiceTime.setVisibility(View.VISIBLE);
                SvgaLoader.playSvgaFromAssets("record_play2.svga", mBinding.svgVoice);
            });

        } else {
            // Stop branch: resets views to idle, clears the flag, then stops the shared player.
            animHelper.stop();
            mBinding.tvVoiceTime.setVisibility(View.GONE);
            mBinding.svgVoice.c();
            mBinding.svgVoice.setVisibility(View.GONE);
            mBinding.imgSvgVoice.setVisibility(View.VISIBLE);
            mBinding.progressBar.setVisibility(View.GONE);

            isPlay = false;
            AudioPlayerManager.getInstance().stop();
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        // Returning false makes screen adaptation scale by height, using the 667 dp design height
        // below.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    protected MeContract.Presenter initPresenter() {
        // New presenter instance per fragment, created by the base class.
        return new UserProfilePresenter();
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared audio player and the banner timer when the view goes away, so neither
        // runs against a destroyed binding.
        AudioPlayerManager.getInstance().stop();
        stopTimer();
    }

    private void addEmail() {
        // Each request carries a fresh random UUID and the current time. Status 200 shows success,
        // anything else a failure toast, and both paths dispose the subscription.
        disposableEmail = ApiClient.getInstance().addEmail(meInfo.getUrl(), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse.getStatus() == 200) {
                        ToastUtils.show(false, getString(R.string.me_add_email_suc), R.drawable.icon_new_correct);
                    } else {
                        ToastUtils.show(false, getString(R.string.me_add_email_error), R.drawable.icon_new_error);
                    }
                    RxUtils.dispose(disposableEmail);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposableEmail);
                });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab becomes visible it logs the tab event, refreshes the gems and
        // anchor-task rows from the cached user, and recomputes the game and free-gem rows.
        if (UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getMembership() == 1) {
            mBinding.tvHelp.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tvHelp.setVisibility(View.INVISIBLE);
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "tab_me");

        updateUI();
        //游戏显示处理
        updateGameBanner();
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
    }

    /**
     * Null until handleVideoInfo runs for a type-5 user; null is treated like status 0 by the
     * video click, which opens the recorder.
     */
    private UserVideoInfo videoInfo;
    private VideoResponse mVideoinfoResponse;
    /**
     * Kept so the guide can be acted on later from onMessageEvent and from the guide's own
     * permission callback.
     */
    private com.app.hubert.guide.core.b_2 video_record;

    private boolean isMsgHandler = false;
    @SuppressLint("HandlerLeak")
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBinding.viewpagerBanner.setCurrentItem(mBinding.viewpagerBanner.getCurrentItem() + 1);

            bannerHandler.sendEmptyMessageDelayed(0, 2000L);
            isMsgHandler = true;
        }
    };

    //me页面通知检测 未读
    private void requestMessageStatus() {
        // Sends the user type with a random UUID and a timestamp. A server messageVersion above
        // the stored last-notify count shows the dot and posts EVENT_YES_ME_DOT; equal or lower
        // hides it and posts EVENT_NO_ME_DOT. Example: version 7 against stored 5 shows the dot.
        disposable = ApiClient.getInstance().messageStatus(
                UserManager.getInstance().getUserInfo().getType(),
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageStatusBaseResponse -> {

                    if (messageStatusBaseResponse.getData().getMessageVersion() > UserManager.getInstance().getLastNotifyCount()) {
                        //显示红点
                        mBinding.imgDot.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("EVENT_YES_ME_DOT");
                    } else {
                        mBinding.imgDot.setVisibility(View.GONE);
                        EventBus.getDefault().post("EVENT_NO_ME_DOT");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposable);
                });
    }

    /**
     * 游戏 和 me-gem 显示  根据配置和会员
     */
    private void updateGameBanner() {
        // Shield status 2 shows the free-gem row and any other value hides it; the game row ends
        // up GONE in every branch. Only the VIP-complete branch logs the show event and attaches
        // the game click.
        if (UserStatusChecker.isVipProfileComplete()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_banner_show");
            if (UserManager.getInstance().getConfigInfo().getShieldStatus() == 2) {
                //me-gem  2 是展示gem free
                mBinding.rlFree.setVisibility(View.VISIBLE);
                mBinding.rlGame.setVisibility(View.GONE);
            } else {
                //me-gem
                mBinding.rlFree.setVisibility(View.GONE);
                mBinding.rlGame.setVisibility(View.GONE);
            }
            // Config is read once here; the click lambda uses this snapshot's game URL, not a
            // later config.
            ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
            mBinding.rlGame.setOnClickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "game_banner_click");
                H5GameActivity.start(SocialApplication.getContext(), configInfo.getCatGameUrl(), ResourceUtils.getString(R.string.title_h5_game));
            });

        } else {
            if (UserManager.getInstance().getConfigInfo().getShieldStatus() == 2) {
                //me-gem
                mBinding.rlFree.setVisibility(View.VISIBLE);
                mBinding.rlGame.setVisibility(View.GONE);
            } else {
                //me-gem
                mBinding.rlFree.setVisibility(View.GONE);
                mBinding.rlGame.setVisibility(View.GONE);
            }
        }
    }

    private void updateUI() {
        UserDetail userDetail = UserManager.getInstance().getUserInfo();

        // Gems show the cached user's silver-coin count.
        mBinding.tvGemsCont.setText(String.valueOf(userDetail.getSilverCoin()));

        // The anchor-task entry is shown only for type 5.
        mBinding.rlAnchorTask.setVisibility(userDetail.getType() == 5 ? View.VISIBLE : View.GONE);
    }

    private void showLiveReportGuide() {
        // Bails out when the view is gone or the coin-report row is hidden, since the guide
        // highlights that row.
        if (isViewDestroyed || mBinding == null) {
            return;
        }
        if (mBinding.rlCoin.getVisibility() != View.VISIBLE) {
            return;
        }
        com.app.hubert.guide.a_2
                .a(this)
                .a("live_report")
                .a(1)
                .a(true)
                .a(com.app.hubert.guide.model.a_2.a().a(mBinding.rlCoin, HighLight.Shape.ROUND_RECTANGLE, 5, ScreenUtils.dp2px(5), new com.app.hubert.guide.model.d(R.layout.view_guide_live_report, Gravity.TOP, 0)))
                .a(new com.app.hubert.guide.a.b_2() {
                    @Override
                    public void a(com.app.hubert.guide.core.b_2 controller) {

                    }

                    @Override
                    public void b(com.app.hubert.guide.core.b_2 controller) {
                        if (mVideoinfoResponse != null && mVideoinfoResponse.getVideo() != null && mVideoinfoResponse.getVideo().getStatus() == 0) {
                            mBinding.rlCoin.postDelayed(() -> {
                                showVideoGuideNow();
                            }, 50);
                        } else if (mVideoinfoResponse != null && mVideoinfoResponse.getVideo() == null) {
                            mBinding.rlCoin.postDelayed(() -> {
                                showVideoGuideAfterDelay();
                            }, 50);
                        } else {
                            EventBus.getDefault().post("EVENT_SHOW_LIVE_START");
                            UserManager.getInstance().setStartGuide(true);
                        }
                    }
                }).a();
    }

    private void showVideoRecordGuide() {
        // Only runs while the video block is visible, which handleVideoInfo allows only for type
        // 5.
        if (isViewDestroyed || mBinding == null) {
            return;
        }
        if (mBinding.videoLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        com.app.hubert.guide.model.b_2 builder = new com.app.hubert.guide.model.b_2.a_2()
                .a(view -> {
                        // Tapping the highlighted area asks for camera and storage permissions;
                        // when granted it flags the guide as shown and opens the recorder, and it
                        // then acts on the stored guide handle whether or not permission was
                        // given.
                        com.yanzhenjie.permission.b_2.a(mActivity).a()
                                .a(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .a(new com.yanzhenjie.permission.a_2() {
                                    @Override
                                    public void onAction(Object data) {
                                        List<String> permissions = (List<String>) data;
                                        LogUtils.d("onAction:", permissions.toString());
                                        UserManager.getInstance().setShowGuide(true);
                                        VideoRecordActivity.start(mActivity);
                                    }
                                })
                                .b(new com.yanzhenjie.permission.a_2() {
                                    @Override
                                    public void onAction(Object data) {
                                        List<String> permissions = (List<String>) data;
                                        LogUtils.d("onAction2:", permissions.toString());
                                    }
                                })
                                .B_();
                        if (video_record != null) {
                            video_record.c();
                        }
                })
                .a();


        // Stored in video_record so the tap handler above and the remove-guide event can reach
        // this guide.
        video_record = com.app.hubert.guide.a_2
                .a(this)
                .a("video_record")
                .a(1)
                .a(true)
                .a(com.app.hubert.guide.model.a_2.a()
                        .a(mBinding.videoLayout, builder)
                        .a((View) mBinding.videoLayout, HighLight.Shape.ROUND_RECTANGLE, 5, ScreenUtils.dp2px(5), (com.app.hubert.guide.model.d) null)
                        .a(false)
                        .a(R.layout.view_guide_video_record, new int[]{}).a(new com.app.hubert.guide.a.d() {
                            @Override
                            public void a(View view, com.app.hubert.guide.core.b_2 controller) {


                            }
                        })
                ).a(new com.app.hubert.guide.a.b_2() {
                    @Override
                    public void a(com.app.hubert.guide.core.b_2 controller) {

                    }

                    @Override
                    public void b(com.app.hubert.guide.core.b_2 controller) {
                        // Posts EVENT_SHOW_LIVE_START from the guide's second callback, chaining
                        // to the next step of the onboarding flow.
                        EventBus.getDefault().post("EVENT_SHOW_LIVE_START");
                    }
                })
                .a();
    }

    private void showVideoGuideAfterDelay() {
        // Same as showVideoGuideNow; the only delay is the 50 ms post in showLiveReportGuide.
        showVideoRecordGuide();
    }

    private void showVideoGuideNow() {

        showVideoRecordGuide();

    }


    private void startTimer() {
        // Disposes any running interval first, so only one auto-advance timer exists after
        // repeated banner loads.
        stopTimer();
        // First tick after 4 s, then every 4 s; ticks are observed on the main thread because
        // updateIndex touches the pager.
        subscribe = io.reactivex.Observable.interval(4L, 4L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//观察到主线程
                .subscribe(tick -> {
                    updateIndex();
                }, Throwable::printStackTrace);
    }

    protected void stopTimer() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    public void updateIndex() {
        // Nothing happens before banner() has created an adapter.
        if (bannerPagerAdapter == null) return;
        // Auto-advance needs at least two banners; with one banner the timer runs but does
        // nothing.
        if (mBannerList.size() > 0 && mBannerList.size() > 1) {
            int nextItem = mBinding.viewpagerBanner.getCurrentItem() + 1;
            // Wraps to the first page past the adapter's count. Example: count 3 and current 2
            // gives next 3, which is reset to 0.
            if (nextItem >= bannerPagerAdapter.getCount()) {
                nextItem = 0;
            }
            mBinding.viewpagerBanner.setCurrentItem(nextItem);
        }
    }

    /**
     * Auto-advance timer; stopTimer nulls it after disposing.
     */
    private Disposable subscribe;
    /**
     * Replaced with a fresh adapter each time banner() runs.
     */
    private RaffleBannerAdapter bannerPagerAdapter;

    private void requestBanner() {
        // Banner list request with type 6, a random UUID and a timestamp; a non-null response
        // replaces the list and rebuilds the pager.
        disposable = ApiClient.getInstance().bannerList(6,
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityBannerResponse -> {
                    if (CommonUtils.isNotNull(activityBannerResponse)) {
                        // The old list is emptied and the field then points at the response's
                        // list.
                        mBannerList.clear();
                        mBannerList = activityBannerResponse.getData();
                        initBanner();
                    }
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposable);
                });
    }

    //初始化活动banner
    private void initBanner() {
        // Adapter and listeners are rebuilt on every load. An empty list hides the banner area and
        // returns before dots or timer are set up.
        banner();
        if (mBannerList.size() > 0) {
            mBinding.layoutVipItem.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutVipItem.setVisibility(View.GONE);
            return;
        }
        bannerPagerAdapter.refresh(getActivity(), mBannerList);
        initDots();
        // Two or more banners enable swiping and show dots; a single banner disables both. The
        // timer starts in either case.
        if (mBannerList != null && mBannerList.size() >= 2) {
            mBinding.dotLayout.setVisibility(View.VISIBLE);
            mBinding.viewpagerBanner.setScroll(true);
            startTimer();
        } else {
            mBinding.viewpagerBanner.setScroll(false);
            mBinding.dotLayout.setVisibility(View.GONE);
            startTimer();
        }
    }

    // 顶部活动轮播条
    private void banner() {
        bannerPagerAdapter = new RaffleBannerAdapter();
        mBinding.viewpagerBanner.setAdapter(bannerPagerAdapter);
        // The pager is sent to the middle of the int range, and all page-to-dot mapping uses
        // position % size.
        mBinding.viewpagerBanner.setCurrentItem(Integer.MAX_VALUE / 2);
        mBinding.viewpagerBanner.setClipChildren(false);

        bannerPagerAdapter.setItemClickListener((view, activityBanner, position) -> {
            // Offline taps show a toast instead of opening the banner link.
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                ToastUtils.show(1000);
                return;
            }
            // The banner's URL is handed to the deep-link router, which decides the destination.
            DeepLinkRouter.openDeepLink(mActivity, activityBanner.getUrl());
        });

        //页面滑动监听
        mBinding.viewpagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //修改小圆点的选中
                if (mBannerList.size() > 0) {
                    // Maps the pager position to a dot index. Example: position 7 with 3 banners
                    // gives dot 1.
                    int size = position % mBannerList.size();
                    updateDots(size);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //底部圆点
    private void initDots() {
        // Old dots are removed first so a reload never leaves extra dots.
        mBinding.dotLayout.removeAllViews();
        int size = mBannerList.size();
        int currentItem = mBinding.viewpagerBanner.getCurrentItem();

        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            int padding = ScreenUtils.dp2px(4);
            imageView.setBackgroundResource(R.drawable.banner_tab);
            LinearLayout.LayoutParams params;
            // size is at least 1 here because initBanner returns early on an empty list. Example:
            // current item 10 with 3 banners selects dot 1.
            int index = currentItem % size;
            if (index == i) {
                // The selected dot uses the drawable's own size; the others are forced to 4 dp
                // squares. All dots get a 4 dp right margin.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(padding, padding);
            }
            params.rightMargin = padding;
            mBinding.dotLayout.addView(imageView, params);
            imageView.setSelected(index == i);
        }
    }

    // 更新底部圆点
    private void updateDots(int currentItem) {
        int childCount = mBinding.dotLayout.getChildCount();
        // Returns early if no dots were built; currentItem must already be reduced modulo the
        // banner count.
        if (childCount <= 0) return;
        for (int i = 0; i < childCount; i++) {
            View childAt = mBinding.dotLayout.getChildAt(i);
            int padding = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            if (currentItem == i) {
                // Resizes the existing dots in place: the selected one wraps its content, the rest
                // shrink to 4 dp, matching initDots.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = padding;
                params.height = padding;
            }
            childAt.setLayoutParams(params);
            childAt.setSelected(currentItem == i);
        }
    }

}
