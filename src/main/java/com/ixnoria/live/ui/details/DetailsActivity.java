/*
 * Shows one user's profile screen: a photo pager with a thumbnail strip, tags, gifts, score
 * labels, a voice intro, a profile video, and actions for calling, liking, saying hi, gifting,
 * reporting and joining a live room. The static launch helpers put the user id and an optional
 * position, distance, album, source type, country id or avatar into the Intent. initData reads
 * them back, initView pre-fills the pager from a passed album and asks the presenter for details,
 * and setData draws each successful response through initUI. Call and say-hi actions post EventBus
 * events instead of acting directly, and several flows request details again so the screen redraws
 * from fresh data. A native ad waits until the tag section is drawn, a live-invite request may
 * fire five seconds after a qualifying profile loads, and finish may show an interstitial before
 * closing.
 */
package com.ixnoria.live.ui.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.call.CallManager;
import com.cloud.im.model.IMConversation;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdLog;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.ads.NativeInterActivity;
import com.ixnoria.live.ads.RandomUtil;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.databinding.ActivityDetailsBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.helper.AudioPlayer;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.helper.VipLimitChecker;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.network.bean.FollowUserBean;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.RoomPermissionChecker;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.room.AudioRoomController;
import com.ixnoria.live.ui.details.adapter.DetailsBannerPageAdapter;
import com.ixnoria.live.ui.details.adapter.DetailsGiftAdapter;
import com.ixnoria.live.ui.details.adapter.DetailsSocreAdapter;
import com.ixnoria.live.ui.details.adapter.DetailsTagsAdapter;
import com.ixnoria.live.ui.details.contract.ConcernContract;
import com.ixnoria.live.ui.details.dialog.GiftDialog;
import com.ixnoria.live.ui.details.dialog.ReportDialog;
import com.ixnoria.live.ui.details.dialog.ReportSelectDialog;
import com.ixnoria.live.ui.details.presenter.ConcernPresenter;
import com.ixnoria.live.ui.giftfeed.GiftTabActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.home.LikeEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.message.livevideo.InviteLiveVideoDialog;
import com.ixnoria.live.util.ClipboardUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.VoiceAnimHelper;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.widget.CenterLayoutManager;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.zego.ui.LiveActivity;
import com.ixnoria.live.zego.ui.VideoCallActivity;
import com.ixnoria.live.zego.ui.VoiceCallActivity;
import com.opensource.svgaplayer.SVGACallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the pager's page listener; onPageSelected keeps the dot
 * row and the thumbnail strip in step with the pager.
 */
public class DetailsActivity extends BaseMvpActivity<ActivityDetailsBinding, ConcernContract.DetailsPresenter, ConcernContract.DetailsView>
        implements ViewPager.OnPageChangeListener, ConcernContract.DetailsView {

    /**
     * Intent extra keys shared by the launch helpers and initData. The user id and avatar use the
     * inline literals "USER_ID" and "AVATAR" instead, so writers and readers of those two extras
     * must keep the strings identical.
     */
    private static final String USER_POSITION = "USER_POSITION";
    private static final String USER_DISTANCE = "USER_DISTANCE";
    private static final String USER_ALBUM = "USER_ALBUM";
    private static final String USER_FROM_TYPE = "USER_FROM_TYPE";
    private static final String USER_COUNTRY_ID = "USER_COUNTRY_ID";
    private DetailsBannerPageAdapter mAdapter;
    /**
     * Read from the Intent with a default of 0 when the extra is absent; it is used for the
     * details request, the copy button and the report flow.
     */
    private long mUserId;
    private int mPosition;
    /**
     * A value of -1 means no distance was passed; initUI appends a distance to the location text
     * only when this is above -1.
     */
    private double distance;
    /**
     * Built in initData as "image_" plus the position and set on the pager in initView, so a
     * shared-element transition must use the same name to animate into this screen.
     */
    private String mTransitionName;

    /**
     * Raw source code from the Intent, default 0. initData maps 1000 to sourcePosition 1 and 1001
     * to sourcePosition 2; any other value leaves sourcePosition at 0. sourcePosition is then
     * passed to the like request and the say-hi message.
     */
    private int fromType;
    private int sourcePosition = 0;
    /**
     * Not used for drawing; it is only carried back out in LikeEvent and HomeSayHiEvent.
     */
    private int countryId;

    /**
     * Optional album from the Intent. When it is non-empty, initView builds the pager from it
     * before any response arrives.
     */
    private String[] album;
    /**
     * Set by either initViewpager overload. Once true, the response overload returns early, so a
     * server album never replaces a pager that is already built.
     */
    private boolean isInit;
    /**
     * True from the start to the end of hiAnim; while it is set the say-hi click handler returns
     * at once, so a second tap cannot send a second greeting mid-animation.
     */
    private boolean isHiRunning;
    private boolean isLikeRunning;
    /**
     * Set at the end of the tag and gift setup in initRv. showNativeAd returns early until this is
     * true, so an ad that loads first waits for the profile content.
     */
    private boolean hasTagLoaded;

    private CenterLayoutManager mLayoutManager = null;
    private DetailImageAdapter mImageAdapter = null;
    /**
     * Cleared and cancelled in onDestroy when it is non-null.
     */
    private ValueAnimator mVideoAnimator;
    private VoiceAnimHelper mAnimHelper;
    /**
     * Video playback position saved in onPause and restored with seekTo in onResume; it starts at
     * 0.
     */
    private int stopPosition;
    /**
     * Avatar passed by the avatar launch helper; setData compares it with the server avatar to
     * decide whether to broadcast the fresh conversation.
     */
    private String avatar;
    int startType;

    /**
     * Builds the Intent through getStartIntent and starts it at once.
     */
    public static void startDetailsActivity(Context context, long uid, int fromType) {
        context.startActivity(getStartIntent(context, uid, fromType));
    }

    /**
     * Returns the Intent without starting it, so the caller decides how to launch it.
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, because Android requires a new
     * task when startActivity is called from outside an Activity.
     */
    public static Intent getStartIntent(Context context, long uid, int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", uid);
        intent.putExtra(USER_FROM_TYPE, fromType);
        return intent;
    }

    /**
     * Each start overload writes the same base extras and adds its own. The position sets the
     * transition name and is echoed back in LikeEvent and HomeSayHiEvent, so it should be the
     * caller's list index.
     */
    public static void start(Context context, long uid, int position, int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    /**
     * Adds a distance; without this extra initData stores -1 and no distance is shown.
     */
    public static void start(Context context, long uid, int position, double distance, int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_DISTANCE, distance);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    /**
     * Adds an album, which initView shows immediately when it has at least one entry.
     */
    public static void start(Context context, long uid, int position, String[] album, int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_ALBUM, album);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    /**
     * Carries an avatar but no source type, so fromType reads as 0 and sourcePosition stays 0.
     */
    public static void startDetailsActivity(Context context, long userId, String avatar) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", userId);
        intent.putExtra("AVATAR", avatar);
        context.startActivity(intent);
    }

    /**
     * Writes the album, source type and country id; the country id comes back out only in the like
     * and say-hi events.
     */
    public static void start(Context context, long uid, int position, ActivityOptionsCompat compat, String[] album, int fromType, int countryId) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_ALBUM, album);
        intent.putExtra(USER_FROM_TYPE, fromType);
        intent.putExtra(USER_COUNTRY_ID, countryId);
        context.startActivity(intent);
    }

    /**
     * Writes distance and album but no country id, so countryId reads as 0 for this launch.
     */
    public static void start(Context context, long uid, int position, double distance, ActivityOptionsCompat compat, String[] album, int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_DISTANCE, distance);
        intent.putExtra(USER_ALBUM, album);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The base class setup runs before the extras are read.
        super.initData();
        try {
            Intent intent = getIntent();
            // Each extra falls back to a default when missing: id 0, position 0, distance -1,
            // fromType 0 and countryId 0. The album and avatar fall back to null.
            mUserId = intent.getLongExtra("USER_ID", 0);
            mPosition = intent.getIntExtra(USER_POSITION, 0);
            distance = intent.getDoubleExtra(USER_DISTANCE, -1);
            // For example, position 3 gives "image_3".
            mTransitionName = "image_" + mPosition;
            album = intent.getStringArrayExtra(USER_ALBUM);
            fromType = intent.getIntExtra(USER_FROM_TYPE, 0);
            countryId = intent.getIntExtra(USER_COUNTRY_ID, 0);
            avatar = intent.getStringExtra("AVATAR");
            // Only these two source codes change sourcePosition; every other fromType leaves it at
            // its initial 0.
            if (fromType == 1000) {
                sourcePosition = 1;
            } else if (fromType == 1001) {
                sourcePosition = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ConcernContract.DetailsPresenter initPresenter() {
        // Supplies the presenter used by initView and by the click handlers for the details, like
        // and concern requests.
        return new ConcernPresenter();
    }

    @Override
    protected void initView() {
        // Building the pager here sets isInit, so the later initViewpager(response) call returns
        // early and keeps this album.
        if(album != null && album.length > 0) {
            initViewpager(album);
        }
        // Must match the name the caller used for its shared element, or the enter transition
        // cannot pair the views.
        mBinding.viewPager.setTransitionName(mTransitionName);
        systemBar(true);
        // The result comes back through setData, or through the error callbacks on failure.
        mPresenter.requestDetails(mUserId);
        CommonUtils.disallowParentInterceptOnHorizontalSwipe(mBinding.viewPager, mBinding.scrollView);
        // Back goes through onBackPressedSupport, which can reach the overridden finish and its
        // interstitial logic.
        mBinding.imgBack.setOnClickListener(view -> onBackPressedSupport());
        mBinding.imgSetting.setOnClickListener(view -> showReportDialog());
        // Copies the numeric user id as text; the button is visible only for viewers of type 3.
        mBinding.imgCopy.setOnClickListener(view -> ClipboardUtils.copyText(DetailsActivity.this, String.valueOf(mUserId)));
        // Must exist before any voice playback; reset, which onPause calls, stops this helper.
        mAnimHelper = new VoiceAnimHelper(mBinding.tvVoiceTime, mBinding.imgSvgVoice);
        // Loading starts right away, but showNativeAd defers display until the tag section has
        // been drawn.
        loadNativeAd();
        if (UserManager.getInstance().getUserInfo().getType() == 3) {
            mBinding.imgCopy.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgCopy.setVisibility(View.GONE);
        }

        mBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, y, oldX, oldY) -> {
            View view = scrollView.getChildAt(0);
            int scrollDiff = view.getMeasuredHeight() - scrollView.getMeasuredHeight();
        });
    }

    /**
     * First created bare by showReportDialog if needed; initUI replaces it on each response with a
     * dialog built from the user id and the isPullBlack flag.
     */
    private ReportDialog reportDialog;

    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = ReportDialog.create(getSupportFragmentManager());
        }
        // Listeners are set again on every show, so they apply to whichever instance initUI last
        // stored.
        reportDialog.setOnClickListener(v -> {
                    // dismissAllowingStateLoss is tried first so a dismissal after state saving
                    // does not throw; if it throws anyway, plain dismiss is tried, and the select
                    // dialog opens in either case.
                    try {
                        reportDialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        try {
                            reportDialog.dismiss();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    showReportSelectDialog();
                }
        );
        // Closing the dialog re-requests details, so initUI rebuilds reportDialog and the profile
        // from the latest server state.
        reportDialog.setOnDisMissListener(dialog -> mPresenter.requestDetails(mUserId));
        reportDialog.show();
    }

    private void showReportSelectDialog() {
        // A fresh select dialog on each call; its click opens ReportDetailsActivity for this user,
        // then dismisses the dialog.
        ReportSelectDialog reportSelectDialog = ReportSelectDialog.create(getSupportFragmentManager(), mUserId);
        reportSelectDialog.setOnClickListener(v -> {
            ReportDetailsActivity.start(this, mUserId);
            reportSelectDialog.dismissAllowingStateLoss();
        });
        reportSelectDialog.show();
    }


    @Override
    public void showErrorNetwork() {
        // Network and loading errors show the same service-error toast; the screen stays open with
        // whatever it already drew.
        ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
    }

    @Override
    public void showLoadingError() {
        ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
    }

    @Override
    public void setData(BaseResponse<UserDetailsResponse> response) {
        // Status 200 draws the profile; 2000 shows a toast and closes the screen, which also runs
        // the interstitial decision in finish. Any other status is ignored.
        if (response.getStatus() == 200) {
            initUI(response.getData());
            // The response is converted to an IM conversation and stored in GroupCache on every
            // successful response.
            IMConversation conversation = MessageConverter.toImModel(response.getData());
            GroupCache.getInstance().saveGroup(conversation);
            // Broadcasts only when the screen was launched with an avatar and it differs from the
            // server's; a null avatar never triggers the post.
            if (avatar != null && !avatar.equals(conversation.getAvatar())) {
                EventBus.getDefault().post(conversation);
            }
        } else if (response.getStatus() == 2000) {
            ToastUtils.show(false, getString(R.string.the_user_has_toast), R.drawable.icon_new_fault);
            finish();
        }
    }

    @Override
    public void concernsResult(BaseResponse<String> response) {
        // Re-requests details whatever the status, so the like state and like count are redrawn
        // from the server.
        mPresenter.requestDetails(mUserId);
    }


    /**
     * Creates new adapters on every response, so a refresh replaces the tag, gift and score lists
     * instead of appending to them.
     */
    private void initRv(UserDetailsResponse response) {
        ArrayList<UserDetailsResponse.TagTitleModel> titles = response.getTags();
        // With no tags the tag recycler is not touched and keeps its previous content.
        if (titles != null && titles.size() > 0) {
            DetailsTagsAdapter tagsAdapter = new DetailsTagsAdapter();
            tagsAdapter.bindToRecyclerView(mBinding.recycler);
            mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(this));
            tagsAdapter.setNewData(titles);
        }

        ArrayList<UserDetailsResponse.ReceivedGift> gifts = response.getReceivedGifts();
        // Received gifts are shown in a five-column grid.
        if (gifts != null && gifts.size() > 0) {
            DetailsGiftAdapter detailsGiftAdapter = new DetailsGiftAdapter();
            detailsGiftAdapter.bindToRecyclerView(mBinding.giftRecycler);
            CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 5);
            mBinding.giftRecycler.setLayoutManager(layoutManager);
            detailsGiftAdapter.setNewData(gifts);
        } else if (response.getUserId() == UserManager.getInstance().getUserInfo().getUserId() || response.getUserType() == 2) {
            ArrayList<UserDetailsResponse.ReceivedGift> gift = new ArrayList<>();
            gift.add( new UserDetailsResponse.ReceivedGift("19",1,"https://images.example/b6ec943260c64b49b0b4482cbf3b47c0.png"));
            gift.add( new UserDetailsResponse.ReceivedGift("39",2,"https://images.example/afe50348ce144fe5963292d54f8c0b62.png"));
            gift.add( new UserDetailsResponse.ReceivedGift("99",3,"https://images.example/11b19cca4677448882b06024fa8e97cf.png"));
            gift.add( new UserDetailsResponse.ReceivedGift("499",4,"https://images.example/bcad5f6a081b4f68a7c0882adb4aac76.png"));
            gift.add( new UserDetailsResponse.ReceivedGift("69",6,"https://images.example/3e2dd8196b8f402d9c5ff44945b56d54.png"));

            DetailsGiftAdapter detailsGiftAdapter = new DetailsGiftAdapter();
            detailsGiftAdapter.bindToRecyclerView(mBinding.giftRecycler);
            CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 5);
            mBinding.giftRecycler.setLayoutManager(layoutManager);
            detailsGiftAdapter.setNewData(gift);
        }else {
            mBinding.giftRecycler.setVisibility(View.GONE);
        }

        // Without a network connection only the toast is shown; otherwise GiftTabActivity opens
        // with the whole details response.
        mBinding.tvGiftClick.setOnClickListener(view -> {
            if (!NetworkUtil.isNetworkAvailable(getViewContext())) {
                ToastUtils.show(1000);
                return;
            }
            GiftTabActivity.start(DetailsActivity.this, response);
        });
        // An ad that loaded before this point was held back by showNativeAd and is shown here. An
        // ad that loads later is shown directly from onNativeAdLoaded.
        hasTagLoaded = true;
        if (nativeAd != null && nativeAdLoader != null && !hasFinished) {
            showNativeAd(nativeAdView, nativeAd);
        }
        // Only type 5 users show the score block. Labels go into a wrapping flexbox whose vertical
        // scrolling is turned off, so every row lays out in full inside the outer scroll view.
        if (response.getUserType() == 5) {
            mBinding.tvScore.setText(String.format(getString(R.string.tag_score), response.getAnchorScore()));
            mBinding.clScore.setVisibility(View.VISIBLE);
            if (response.getLabelJsons() != null && response.getLabelJsons().size() > 0){
                DetailsSocreAdapter detailsSocreAdapter = new DetailsSocreAdapter();
                detailsSocreAdapter.bindToRecyclerView(mBinding.scoreRecycler);

                mBinding.scoreRecycler.setLayoutManager(new FlexboxLayoutManager(SocialApplication.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                detailsSocreAdapter.setNewData(response.getLabelJsons());
            }else {
                // A type 5 user without labels hides the whole score block, including the score
                // text set above.
                mBinding.clScore.setVisibility(View.GONE);
            }
        }else {
            mBinding.clScore.setVisibility(View.GONE);
        }
    }

    /**
     * initRv runs first so hasTagLoaded is set, and initViewpager runs before the photo click
     * listener below, because that listener is set on the mAdapter it guarantees.
     */
    private void initUI(UserDetailsResponse userDetails) {
        initRv(userDetails);
        initViewpager(userDetails);
        initVideo(userDetails);
        // With no received gifts, the gift button is hidden when the viewed user's type equals the
        // viewer's type and shown otherwise. The next check then forces it visible for the
        // viewer's own profile and for type 2 users.
        if (userDetails.getReceivedGifts() != null && !userDetails.getReceivedGifts().isEmpty() && userDetails.getReceivedGifts().size() > 0){

        }else {
            if (userDetails.getUserType() == UserManager.getInstance().getUserInfo().getType()){
                mBinding.tvGiftClick.setVisibility(View.GONE);
            }else {
                mBinding.tvGiftClick.setVisibility(View.VISIBLE);
            }
        }
        if (userDetails.getUserId() == UserManager.getInstance().getUserInfo().getUserId() || userDetails.getUserType() == 2) {
            mBinding.tvGiftClick.setVisibility(View.VISIBLE);
        }
        mBinding.consGift.setVisibility(View.VISIBLE);
        // Replaces any earlier dialog so the report menu reflects this response's user id and
        // isPullBlack flag.
        reportDialog = ReportDialog.create(getSupportFragmentManager(), userDetails.getUserId(), userDetails.isPullBlack());
        // Displays the name, the shared separator string and the age as one line.
        String userName = userDetails.getUserName() + ResourceUtils.getContext().getString(R.string.common_separate) + userDetails.getAge();
        mBinding.tvName.setText(userName);
        if (userDetails.isOnLine()){
            ResourceUtils.setBackground(mBinding.tvState, R.drawable.line_state_bg);
        }else {
            ResourceUtils.setBackground(mBinding.tvState, R.drawable.unline_state_bg);
        }
        // Loads the flag with 4dp rounded corners and automatic disk caching.
        Glide.with(mBinding.imgCountry).load(userDetails.getNationalFlag())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mBinding.imgCountry);
        // A localized region name for the country code replaces the server's country text when one
        // exists.
        String locationCountry = userDetails.getCountry();
        String name = ResourceStringHelper.getRegionName(userDetails.getCountryCode());
        if (!TextUtils.isEmpty(name)) {
            locationCountry = name;
        }
        // For example, a distance of 2.5 appends the separator and "2.5km"; the -1 default from
        // initData skips this.
        if (this.distance > -1) {
            locationCountry += ResourceUtils.getContext().getString(R.string.common_separate) + this.distance + "km";
        }
        mBinding.tvLocation.setText(locationCountry);

        // Snapshot of the response used for the like and say-hi states and as the gift dialog's
        // target.
        FeedUserInfo feedUserInfo = new FeedUserInfo();
        feedUserInfo.setAge(userDetails.getAge());
        feedUserInfo.setRealPic(userDetails.getRealPic());
        feedUserInfo.setUserName(userDetails.getUserName());
        feedUserInfo.setUserId(userDetails.getUserId());
        feedUserInfo.setNationalFlag(userDetails.getNationalFlag());
        feedUserInfo.setCountry(userDetails.getCountry());
        feedUserInfo.setLiked(userDetails.isLiked());
        feedUserInfo.setOnLine(userDetails.isOnLine());
        feedUserInfo.setSayHi(userDetails.getSayHi());

        BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", fromType, userDetails.getUserId());

        // Places no call itself. It records the call in several trackers and navigation stacks,
        // sets the static HomeCallEvent.tag and posts a HomeCallEvent with call type 2 and source
        // 10002; the call is left to subscribers of that event.
        mBinding.imgVideo.setOnClickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "profile_video_call");
            BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1011, userDetails.getUserId());
            NavigationHistory.getInstance().pushPage("vip_details_video");
            NavigationHistory.getInstance().pushSearch("gems_details_video");
            NavigationHistory.getInstance().pushCall("profile");
            // The static tag is written before the post, so a subscriber that reads it sees this
            // screen's value.
            HomeCallEvent.tag = "_detail";
            EventBus.getDefault().post(new HomeCallEvent(userDetails.getUserId(), 2, MessageConverter.toImModel(userDetails), 10002));
            if (userDetails.getUserType() == 4) {
                FirebaseTracker.getInstance().trackEvent("AI_Video_Call_click");
            } else if (userDetails.getUserType() == 5) {
                FirebaseTracker.getInstance().trackEvent("Anchor_Video_Call_click");
            }
        });
        mBinding.videoCall.setOnClickListener(v -> mBinding.imgVideo.performClick());   // the call button that shows
        // Same flow as the video button but with call type 1, and it pushes a gift entry to the
        // navigation history instead of page, search and call entries.
        mBinding.imgVoice.setOnClickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "profile_voice_call");
            NavigationHistory.getInstance().pushGift("profile");
            BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_call_audio", 1011, userDetails.getUserId());
            HomeCallEvent.tag = "_detail";
            EventBus.getDefault().post(new HomeCallEvent(userDetails.getUserId(), 1, MessageConverter.toImModel(userDetails), 10002));
            if (userDetails.getUserType() == 4) {
                FirebaseTracker.getInstance().trackEvent("AI_Audio_Call_click");
            } else if (userDetails.getUserType() == 5) {
                FirebaseTracker.getInstance().trackEvent("Anchor_Audio_Call_click");
            }
        });
        // Holds the liked state at the time of this render; the click handler uses this captured
        // value until the next response redraws the screen.
        boolean isOnline = feedUserInfo.isLiked();
        if (isOnline) {
            mBinding.imgLike.setImageResource(R.drawable.icon_side_like_s_detail);
        } else {
            mBinding.imgLike.setImageResource(R.drawable.icon_side_unlike_s_detail);
        }
        mBinding.likeCount.setText(String.valueOf(userDetails.getLikeMeCount()));

        mBinding.imgLike.setOnClickListener(v -> {
            if (isLikeRunning) {
                return;
            }
            // Already liked: sends the concern request, whose result re-requests details, and
            // posts a LikeEvent with true. Not liked: sends a typed details request with
            // sourcePosition and posts a LikeEvent with false.
            if (isOnline) {
                mPresenter.requestConcerns(userDetails.getUserId());
                EventBus.getDefault().post(new LikeEvent(mPosition, true, userDetails.getUserId(), false, countryId));
            } else {
                // 喜欢操作
                BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_like", 1011, userDetails.getUserId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "profile_like");
                mPresenter.requestDetailsByType(userDetails.getUserId(), sourcePosition);
                EventBus.getDefault().post(new LikeEvent(mPosition, false, userDetails.getUserId(), false, countryId));
            }
            // Runs with the state from before the click, so a liked profile switches to the
            // unliked icon and an unliked one plays the like animation.
            likeAnim(isOnline);
        });
        // A sayHi value of 1 means a greeting was already sent: the static icon uses the other
        // drawable, and the click opens the chat instead of sending another greeting.
        boolean sayHi = feedUserInfo.getSayHi() == 1;
        if (sayHi) {
            mBinding.imgHi.setImageResource(R.drawable.img_hi_n);
        } else {
            mBinding.imgHi.setImageResource(R.drawable.img_hi_s);
        }
        mBinding.clHi.setOnClickListener(v -> {
            if (isHiRunning) {
                return;
            }
            if (sayHi) {
                IMChatActivity.start(SocialApplication.getContext(), userDetails.getUserId(), MessageConverter.toImModel(userDetails));
            } else {
                // The greeting is sent only when VipLimitChecker allows it. The today counter is
                // then incremented, the event carries the list position back to the caller, and
                // details are re-requested so the next render holds the new sayHi state.
                if (VipLimitChecker.checkDailyLimit()) {
                    AppsFlyerTracker.getInstance().trackEvent("sayhi");
                    FirebaseTracker.getInstance().trackEvent("sayhi");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "profile_sayhi");
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_say_hi", 1011, userDetails.getUserId());
                    CallManager.getInstance().sendMessage(userDetails.getUserId(), MessageConverter.toImModel(userDetails), sourcePosition);
                    UserManager.getInstance().incrementSayHiFrequencyToday();
                    EventBus.getDefault().post(new HomeSayHiEvent(mPosition, userDetails.getUserId(), MessageConverter.toImModel(userDetails), fromType, countryId));
                    hiAnim();
                    mPresenter.requestDetails(userDetails.getUserId());
                }
            }
        });
        // Copies the current photo list into an array and opens the full-screen viewer at the
        // tapped index. The pager's transition name is changed to "image" first, to match the name
        // given to the scene transition.
        mAdapter.setOnClickListener(position -> {
            // The guard covers the case where no photo list has been built yet.
            if (strings == null) {
                return;
            }
            String[] urls = new String[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                urls[i] = strings.get(i);
            }
            mBinding.viewPager.setTransitionName("image");
            DetailsPhotosActivity.start(DetailsActivity.this, urls, position, ActivityOptionsCompat.makeSceneTransitionAnimation(this, mBinding.viewPager, "image"));
        });
        // With no voice URL the voice row is hidden; otherwise it is shown with the duration
        // hidden until playback prepares.
        if (TextUtils.isEmpty(userDetails.getVoiceUrl())) {
            mBinding.llVoice.setVisibility(View.GONE);
        } else {
            mBinding.llVoice.setVisibility(View.VISIBLE);
            mBinding.tvVoiceTime.setVisibility(View.GONE);
            mBinding.llVoice.setOnClickListener(v -> initVoice(userDetails.getVoiceUrl()));
        }
        String description = userDetails.getDescription();
        // Type 5 users never show the about-me block; other users show it only with a non-empty
        // description.
        if (userDetails.getUserType() == 5){
            mBinding.clAboutMe.setVisibility(View.GONE);
        }else {
            if (!TextUtils.isEmpty(description)) {
                mBinding.clAboutMe.setVisibility(View.VISIBLE);
                mBinding.tvAboutMeTitle.setText(description);
            } else {
                mBinding.clAboutMe.setVisibility(View.GONE);
            }
        }
        // The title is looked up as a translation key from the tag id, for example id 7 gives
        // "tag_7"; an empty translation falls back to the server's tag name.
        UserDetailsResponse.TagModel iWantModel = userDetails.getIWantModel();
        if (iWantModel != null) {
            mBinding.clIWant.setVisibility(View.VISIBLE);
            String iwantTitle = "tag_" + iWantModel.getId();
            String title = ScreenUtils.translate(iwantTitle);

            if (TextUtils.isEmpty(title)) {
                title = iWantModel.getTagName();
            }

            mBinding.tvIWantTitle.setText(title);
        } else {
            mBinding.clIWant.setVisibility(View.GONE);
        }
        // Own profile: the action bar, settings and like controls are hidden but keep their space.
        // Type 2: the bar and settings are hidden, the like controls stay. Everyone else gets all
        // controls, a gift button for members, and a view_profile event.
        if (userDetails.getUserId() == UserManager.getInstance().getUserInfo().getUserId()) {
            mBinding.llBottomTable.setVisibility(View.INVISIBLE);
            mBinding.imgSetting.setVisibility(View.INVISIBLE);
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            mBinding.likeCount.setVisibility(View.INVISIBLE);
        } else if (userDetails.getUserType() == 2){
            mBinding.llBottomTable.setVisibility(View.INVISIBLE);
            mBinding.imgSetting.setVisibility(View.INVISIBLE);
            mBinding.imgLike.setVisibility(View.VISIBLE);
            mBinding.likeCount.setVisibility(View.VISIBLE);
        } else {
            mBinding.llBottomTable.setVisibility(View.VISIBLE);
            mBinding.imgSetting.setVisibility(View.VISIBLE);
            mBinding.imgLike.setVisibility(View.VISIBLE);
            mBinding.likeCount.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                mBinding.imgGift.setVisibility(View.VISIBLE);
            }
            AppsFlyerTracker.getInstance().trackEvent("view_profile");
            FirebaseTracker.getInstance().trackEvent("view_profile");
        }
        // The handler is set on every render, but the button is made visible only in the member
        // branch above.
        mBinding.imgGift.setOnClickListener(view -> showGift(feedUserInfo));

        //add live svg
        if (userDetails.getRoomId() > 0) {
            // A positive room id shows the live animation; tapping it opens that audio room.
            mBinding.svgLive.setVisibility(View.VISIBLE);
            SvgaLoader.playSvgaFromAssets("details_live.svga", mBinding.svgLive);
            mBinding.svgLive.setOnClickListener(v -> {
                // If the viewer is already in a room, that room is left using the floating view's
                // stream ids before the floating view is hidden and the new room opens.
                if (RoomPermissionChecker.checkCanCreateRoom(DetailsActivity.this)) {
                    if (FloatViewManager.getInstance().isInRoom()) {
                        AudioRoomController.leaveAudioRoom(FloatViewManager.getInstance().getStreamIds());
                    }
                    FloatViewManager.getInstance().setVisible(false);
                    AudioRoomActivity.start(this, userDetails.getRoomId(), userDetails.getRoomType());
                }
            });
        } else {
            mBinding.svgLive.setVisibility(View.INVISIBLE);
        }

        // Restarts the video-call animation on every render.
        videoAnim();
    }

    private void videoAnim() {
        SvgaLoader.playSvgaFromAssets("video_2.svga", mBinding.imgVideo);
    }

    /**
     * Ignores a null user; otherwise it opens the gift dialog for the converted IM model.
     */
    private void showGift(FeedUserInfo feedUserInfo) {
        if (feedUserInfo != null) {
            GiftDialog.create(getSupportFragmentManager(), MessageConverter.toImModel(feedUserInfo)).show();
        }
    }

    /**
     * The scale runs 1, 0, 1.3, 1 over 700ms: the say-hi button shrinks away, overshoots and
     * settles. The icon is swapped while the scale is below 0.1, so the change happens while the
     * button is nearly invisible.
     */
    private void hiAnim() {

        ValueAnimator anim = ValueAnimator.ofFloat(1, 0, 1.3f, 1);
        anim.addUpdateListener(valueAnimator -> {
            float x = (float) valueAnimator.getAnimatedValue();
            mBinding.clHi.setScaleX(x);
            mBinding.clHi.setScaleY(x);
            if (x < 0.1f) {
                mBinding.imgHi.setImageResource(R.drawable.img_hi_n);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared only when the animation ends, so the say-hi click stays blocked for the
                // full 700ms.
                isHiRunning = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isHiRunning = true;
            }
        });
        anim.setDuration(700);
        anim.start();
    }

    /**
     * Takes the state from before the click. Liked only switches to the unliked icon; unliked
     * hides the static icon and plays the like animation once in its place.
     */
    private void likeAnim(boolean isLiked) {
        if (isLiked) {
            mBinding.imgLike.setImageResource(R.drawable.icon_side_unlike_s_detail);
        } else {
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            mBinding.svgLike.setVisibility(View.VISIBLE);
            SvgaLoader.playSvgaFromAssets("like.svga", mBinding.svgLike);
            mBinding.svgLike.setLoops(1);
            mBinding.svgLike.setCallback(new SVGACallback() {
                @Override
                public void onStep(int frame, double percentage) {

                }

                @Override
                public void b() {

                }

                // This override hides the animation view and shows the static icon again in its
                // liked state.
                @Override
                public void a() {
                    mBinding.svgLike.setVisibility(View.INVISIBLE);
                    mBinding.imgLike.setVisibility(View.VISIBLE);
                    mBinding.imgLike.setImageResource(R.drawable.icon_side_like_s_detail);
                }
            });
        }
    }

    /**
     * Acts as a toggle on the shared player. A tap while audio plays stops it and resets the row;
     * otherwise the player is reset, pointed at the URL and prepared asynchronously, and playback
     * starts in the prepared callback.
     */
    private void initVoice(String voiceUrl) {
        try {
            MediaPlayer player = AudioPlayer.getInstance().getPlayer();
            // Without a shared player the tap does nothing.
            if (player == null) {

                return;
            }

            if (player.isPlaying()) {
                player.reset();
                reset();
                return;
            }

            // The player is reset before setDataSource because it may still hold a previous
            // source.
            player.reset();
            player.setDataSource(voiceUrl);
            player.prepareAsync();

            player.setOnPreparedListener(mp -> {
                int duration = mp.getDuration();

                // A zero duration leaves the player prepared but never started, and the row stays
                // idle.
                if (0 == duration) {
                    return;
                }
                // For example, a duration of 8400ms gives 8 seconds and the label "8''".
                int second = duration / 1000;

                String showText = (second % 60) + "''";
                mAnimHelper.start();
                mBinding.tvVoiceTime.setText(showText);
                mBinding.svgVoice.setVisibility(View.VISIBLE);
                SvgaLoader.playSvgaFromAssets("record_play2.svga", mBinding.svgVoice);
                mBinding.imgSvgVoice.setVisibility(View.INVISIBLE);
                mp.start();
            });

            player.setOnCompletionListener(mp -> reset());

            // Returning false makes MediaPlayer also call the completion listener, so reset can
            // run twice for one error.
            player.setOnErrorListener((mp, what, extra) -> {
                reset();
                return false;

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the voice row to its idle look and stops the time animation; onPause also calls
     * this.
     */
    private void reset() {
        mBinding.tvVoiceTime.setVisibility(View.GONE);
        mBinding.svgVoice.c();
        mBinding.svgVoice.setVisibility(View.INVISIBLE);
        mBinding.imgSvgVoice.setVisibility(View.VISIBLE);
        mAnimHelper.stop();

    }

    /**
     * The photo list shared by the pager, dots, thumbnail strip, full-screen viewer and
     * updateIndex. Both initViewpager overloads create it with at least one entry.
     */
    private List<String> strings;

    /**
     * Album path, used only from initView with a non-empty album.
     */
    private void initViewpager(String[] photos) {
        this.isInit = true;
        strings = new ArrayList<>();
        strings.addAll(Arrays.asList(photos));
        mAdapter = new DetailsBannerPageAdapter(strings);
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.viewPager.setCurrentItem(0);
        initDots();
        // The dots are built and then hidden; updateDots still keeps their sizes and selection
        // current.
        mBinding.dotContainer.setVisibility(View.GONE);
        initRecycler();
    }

    /**
     * Response path; it does nothing once the pager was built from the Intent album or an earlier
     * response.
     */
    private void initViewpager(UserDetailsResponse userDetailsResponse) {
        if (isInit) {
            return;
        }
        this.isInit = true;

        String[] serverAlbum = userDetailsResponse.getAlbum();
        strings = new ArrayList<>();

        // Without a server album, the single real picture becomes a one-item list, so the list is
        // never empty.
        if (serverAlbum != null && serverAlbum.length > 0) {
            strings.addAll(Arrays.asList(serverAlbum));
        } else {
            strings.add(userDetailsResponse.getRealPic());
        }

        mAdapter = new DetailsBannerPageAdapter(strings);
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.viewPager.setCurrentItem(0);
        initDots();
        mBinding.dotContainer.setVisibility(View.GONE);
        initRecycler();
    }

    private void initRecycler() {
        // The thumbnail strip shows only with two or more photos; with one photo it is built but
        // hidden.
        if(strings.size() > 1){
            mBinding.recyclerView.setVisibility(View.VISIBLE);
        }else {
            mBinding.recyclerView.setVisibility(View.GONE);
        }
        mImageAdapter = new DetailImageAdapter();
        mLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mImageAdapter.bindToRecyclerView(mBinding.recyclerView);
        mImageAdapter.setNewData(strings);
        // Tap handling goes through a GestureDetector so that only single taps select a thumbnail,
        // while swipes still scroll the strip.
        mBinding.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(mBinding.recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = mBinding.recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        int position = mBinding.recyclerView.getChildLayoutPosition(child);
                        // Selects the tapped thumbnail, centers it in the strip and moves the
                        // pager; the pager change then triggers onPageSelected, which selects the
                        // same index again.
                        mImageAdapter.setSelectedIndex(position);
                        mImageAdapter.notifyDataSetChanged();
                        mLayoutManager.smoothScrollToPosition(mBinding.recyclerView, new RecyclerView.State(), position);
                        mBinding.viewPager.setCurrentItem(position);
                    }
                    return super.onSingleTapUp(e);
                }
            });

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Intercepts only when the detector reports the event handled; otherwise the event
                // goes on to the strip's children.
                if (gestureDetector.onTouchEvent(e)) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // The page is reduced modulo the photo count, for example page 5 with 3 photos selects
        // index 2. The list is never empty here, so the division cannot be by zero.
        updateDots(position % strings.size());
        if (mImageAdapter != null) {
            int selectedIndex =  position % strings.size();
            mImageAdapter.setSelectedIndex(selectedIndex);
            mImageAdapter.notifyDataSetChanged();
            mLayoutManager.smoothScrollToPosition(mBinding.recyclerView, new RecyclerView.State(), selectedIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    /**
     * Adds one dot per photo with a 4dp right margin. The current page's dot wraps its drawable,
     * and every other dot is 4dp square and unselected.
     */
    private void initDots() {
        mBinding.dotContainer.removeAllViews();
        int size = strings.size();
        int position = mBinding.viewPager.getCurrentItem();
        for (int i = 0; i < size; i++) {
            // 设置指示器
            View point = new ImageView(mContext);
            int dp4 = ScreenUtils.dp2px(4);
            int drawable = R.drawable.banner_tab;
            point.setBackgroundResource(drawable);
            LinearLayout.LayoutParams pointLp;
            if (position % size == i) {
                // 选中状态
                pointLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                pointLp = new LinearLayout.LayoutParams(dp4, dp4);
            }

            pointLp.rightMargin = dp4;
            point.setSelected(position % size == i);
            mBinding.dotContainer.addView(point, pointLp);
        }

    }

    /**
     * Resizes the existing dots in place rather than rebuilding them; without any dots it returns
     * at once.
     */
    private void updateDots(int newIndex) {
        int count = mBinding.dotContainer.getChildCount();

        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {

            View point = mBinding.dotContainer.getChildAt(i);
            int size = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams pointLp = (LinearLayout.LayoutParams) point.getLayoutParams();

            if (newIndex == i) {
                // 选中状态
                pointLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                pointLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                pointLp.width = size;
                pointLp.height = size;
            }

            point.setLayoutParams(pointLp);
            point.setSelected(newIndex == i);
        }
    }

    /**
     * A PositionEvent moves the pager by an offset from its current page rather than to an
     * absolute page.
     */
    @Subscribe
    public void onEvent(PositionEvent positionEvent) {
        int index = positionEvent.getPosition();
        updateIndex(index);
    }

    /**
     * For example, page 2 with offset 1 and 3 pages gives 3, which is not below the count and
     * wraps to 0. A negative result is passed through unchanged.
     */
    public void updateIndex(int index) {
        if (mAdapter == null) {
            return;
        }
        if (strings.size() <= 0) {
            return;
        }
        index = mBinding.viewPager.getCurrentItem() + index;
        if (index >= mAdapter.getCount()) {
            index = 0;
        }
        mBinding.viewPager.setCurrentItem(index);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void finish() {
        // Ad-free installs close at once. Otherwise non-members may see an interstitial, and every
        // path ends in super.finish.
        if (AdManagerProvider.isAdFree()) {
            super.finish();
            return;
        }

        if (!isVip()) {
            MobclickAgent.onEvent(this, "inter_profile_finish");

            boolean isToShowAd;
            // For example, rate 30, today 2 and limit 5 qualify when the random value is below 30.
            // Because the check is today <= limit, today 5 with limit 5 still qualifies.
            int random = RandomUtil.randomInt(0, 100);
            long adInterRate = UserManager.getInstance().getAdInterUserDetailRate();
            long adInterToday = UserManager.getInstance().getAdInterUserDetailToday();
            long adInterLimit = UserManager.getInstance().getAdInterUserDetailLimit();
            isToShowAd = adInterToday <= adInterLimit && random < adInterRate;

            LogUtils.info("ad user detail", "adInterUserDetailRate = " + adInterRate);
            LogUtils.info("ad user detail", "adInterUserDetailToday = " + adInterToday);
            LogUtils.info("ad user detail", "adInterUserDetailLimit = " + adInterLimit);
            LogUtils.info("ad user detail", "random = " + random);
            LogUtils.info("ad user detail", "isToShowAd = " + isToShowAd);

            if (isToShowAd) {
                MobclickAgent.onEvent(this, "inter_profile_show");
                // A switch value of 1 uses the interstitial unit; any other value opens
                // NativeInterActivity instead.
                if (UserManager.getInstance().getAdProfileOutTypeSwitch() == 1L) {
                    if (AdManagerProvider.getInstance(this).isInterstitialReady(AdKeys.INTERSTITIAL)) {
                        AdManagerProvider.getInstance(this)
                                .registerCallback(AdKeys.INTERSTITIAL, new AdManagerProvider.AdEventListener() {
                            @Override
                            public void onHidden(boolean clicked) {
                                AdManagerProvider.getInstance(DetailsActivity.this)
                                        .loadInterstitialAd(AdKeys.INTERSTITIAL);
                            }

                            @Override
                            public void onLoaded(boolean success) {
                            }
                        });
                        AdManagerProvider.getInstance(this)
                                .showInterstitialAd(AdKeys.INTERSTITIAL);
                        // The daily counter grows only when an ad is actually shown, not when the
                        // unit was not ready.
                        UserManager.getInstance().incrementAdInterUserDetailToday();
                        MobclickAgent.onEvent(this, "inter_profile_show_success");
                    } else {
                        // If the unit is not ready, a load is started for the next exit and this
                        // exit closes without an ad.
                        AdManagerProvider.getInstance(this).loadInterstitialAd(AdKeys.INTERSTITIAL);
                        MobclickAgent.onEvent(this, "inter_profile_show_failed");
                    }
                } else {
                    NativeInterActivity.start(this);
                    UserManager.getInstance().incrementAdInterUserDetailToday();
                    MobclickAgent.onEvent(this, "inter_profile_show_success");
                }
            }
        }

        super.finish();
        // Set after super.finish; showNativeAd checks it and destroys late-arriving ads instead of
        // showing them.
        hasFinished = true;
    }

    private void initVideo(UserDetailsResponse userInfo) {
        // The viewer's own profile skips both the video block and the live-invite scheduling.
        if (UserManager.getInstance().getUserInfo().getUserId() == userInfo.getUserId()){
            return;
        }
        if (CommonUtils.isNotEmpty(userInfo.getVideoUrl())) {
            LogUtils.debug("video record", "uid: " + mUserId + " url: " + userInfo.getVideoUrl());
            mBinding.videoLayout.setVisibility(View.VISIBLE);
            // The video URL is routed through the application's proxy and playback starts before
            // the listeners are attached.
            String url = SocialApplication.getProxy().getProxyUrl(userInfo.getVideoUrl());
            mBinding.videoView.setVideoURI(Uri.parse(url));
            mBinding.videoView.start();

            mBinding.videoView.setOnPreparedListener(mp -> {
                LogUtils.debug("video record", "detail prepared");
                AppsFlyerTracker.getInstance().trackEvent("hot_video_load_succ");
                mBinding.progressBar.setVisibility(View.GONE);
                // The progress bar is hidden once the video is prepared, and the video then loops.
                mp.setLooping(true);
            });

            // Returning true marks the error handled, so no completion callback follows.
            mBinding.videoView.setOnErrorListener((mp, what, extra) -> {
                mBinding.videoView.stopPlayback();
                return true;
            });

            // Tapping the video posts a video-call event tagged "user_detail_video" instead of the
            // button's "_detail" tag.
            mBinding.videoLayout.setOnClickListener(v -> {
                AppsFlyerTracker.getInstance().trackEvent("hot_video_pop_call");
                BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1011, userInfo.getUserId());
                HomeCallEvent.tag = "user_detail_video";
                EventBus.getDefault().post(new HomeCallEvent(userInfo.getUserId(), 2, MessageConverter.toImModel(userInfo), 10002));
            });
            AppsFlyerTracker.getInstance().trackEvent("hot_video_load");
        } else {
            mBinding.videoLayout.setVisibility(View.GONE);
            LogUtils.debug("video record", "uid: " + mUserId + " url is null");
        }
        if (userInfo.getUserType() == 5 && !liveInviteScheduled) {
            // The flag stays set across later responses, so refreshes of the same screen never
            // schedule a second invite.
            liveInviteScheduled = true;
            // A type 5 profile asks once for a live invite after 5 seconds, if invites are still
            // enabled then. onDestroy clears the handler, so no request is made after the screen
            // closes.
            liveInviteHandler.postDelayed(() -> {
                if (isLiveInviteEnable()) {
                    requestLiveInvite(String.valueOf(userInfo.getUserId()));
                }
            }, 5000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes from the position saved in onPause, or from 0 on the first resume.
        mBinding.videoView.seekTo(stopPosition);
        mBinding.videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice clip, resets the voice row and saves the video position before pausing
        // it.
        AudioPlayer.getInstance().reset();
        reset();
        stopPosition = mBinding.videoView.getCurrentPosition();
        mBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveInviteHandler.removeCallbacksAndMessages(null);
        AudioPlayer.getInstance().release();
        // Posts two plain string events on every destroy.
        EventBus.getDefault().post("EVENT_FINISH_DETAIL");
        // The animator is detached from its listeners before it is cancelled, so cancelling fires
        // no callbacks on this screen.
        if (mVideoAnimator != null) {
            mVideoAnimator.removeAllListeners();
            mVideoAnimator.removeAllUpdateListeners();
            mVideoAnimator.cancel();
            mVideoAnimator = null;
        }
        EventBus.getDefault().post("SHOW_ANCHOR_DIALOG");
        // The current ad, if any, is destroyed before the loader itself.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }

    /**
     * Loader, current ad and view for the native slot. The loader is created lazily by
     * loadNativeAd and destroyed in onDestroy.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;
    private boolean hasFinished;

    /**
     * Creates the loader for the detail native unit and attaches its listeners; the revenue
     * listener is left empty.
     */
    private void initNativeAd() {
        nativeAdLoader = new MaxNativeAdLoader(AdKeys.NATIVE_DETAIL, this);
        nativeAdLoader.setRevenueListener(ad -> {
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd nativeAd) {
                super.onNativeAdLoaded(nativeAdView, nativeAd);
                AdLog.logMessage("Max native detail onNativeLoad");
                // A new ad replaces the old one, and the old ad is destroyed first so only one is
                // held at a time.
                if (DetailsActivity.this.nativeAd != null) {
                    DetailsActivity.this.nativeAdLoader.destroy(DetailsActivity.this.nativeAd);
                }
                DetailsActivity.this.nativeAd = nativeAd;
                DetailsActivity.this.nativeAdView = nativeAdView;
                // Showing is still subject to the hasTagLoaded and hasFinished checks inside
                // showNativeAd.
                if (DetailsActivity.this.nativeAd != null && nativeAdLoader != null) {
                    showNativeAd(nativeAdView, DetailsActivity.this.nativeAd);
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AdLog.logMessage("Max Native detail onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLog.logEvent("Max native detail onClick");
                // A click starts loading a fresh ad for the same slot.
                loadNativeAd();
            }
        });
    }

    /**
     * Ad-free installs and members get no native ad. The loader is created on first use and reused
     * afterwards.
     */
    private void loadNativeAd() {
        if (AdManagerProvider.isAdFree()) {
            return;
        }
        if (isVip()) {
            return;
        }
        if (nativeAdLoader == null) {
            initNativeAd();
        }
        // The clickable-action limit and show rate come from UserManager settings; the limit
        // listener reloads the ad.
        mBinding.adLayout.setLimitAction((int) UserManager.getInstance().getAdNativeProfileBottomWholeClickable());
        mBinding.adLayout.setShowRate((int) UserManager.getInstance().getAdNativeProfileBottomRate());
        mBinding.adLayout.setLimitListener(() -> {
            loadNativeAd();
        });
        // Maps the ad's title, body, advertiser, icon, media, options and call-to-action to the
        // views of the detail ad layout.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder
                .Builder(R.layout.native_ad_detail_mopub)
                .setTitleTextViewId(R.id.native_title)
                .setBodyTextViewId(R.id.native_text)
                .setAdvertiserTextViewId(R.id.native_advertiser)
                .setIconImageViewId(R.id.native_icon_image)
                .setMediaContentViewGroupId(R.id.native_media_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.native_cta)
                .build();
        final MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, this);
        // A new view is built for each load and handed back in onNativeAdLoaded.
        nativeAdLoader.loadAd(nativeAdView);
    }


    /**
     * Before the tags are drawn it returns without action. After that, a live screen swaps the ad
     * view into the ad layout, and a finished screen destroys the ad and clears the reference.
     */
    private void showNativeAd(MaxNativeAdView nativeAdView, MaxAd nativeAd) {
        if (!hasTagLoaded) {
            return;
        }
        if (!hasFinished) {
            mBinding.adLayout.removeAllViews();
            mBinding.adLayout.addView(nativeAdView);
            mBinding.adLayout.setVisibility(View.VISIBLE);
        } else {
            if (nativeAdLoader != null && nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                this.nativeAd = null;
            }
        }
    }

    /**
     * A missing user info counts as not a member; membership value 1 counts as a member.
     */
    private boolean isVip() {
        if (ValueChecks.isNull(UserManager.getInstance().getUserInfo())) {
            return false;
        }
        return UserManager.getInstance().getUserInfo().getMembership() == 1;
    }

    /**
     * Holds the delayed live-invite task; onDestroy removes all of its callbacks and messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler liveInviteHandler = new Handler();
    private Disposable liveInviteDisposable;
    /**
     * Guards against scheduling the invite more than once per screen.
     */
    private boolean liveInviteScheduled;

    /**
     * All three must hold: the viewer is not type 5, the invite switch is 1 and the configured
     * invite type is 2.
     */
    private boolean isLiveInviteEnable() {
        long liveInviteSwitch = UserManager.getInstance().getLiveVideoInviteSwitch();
        return UserManager.getInstance().getUserInfo().getType() != 5
                && liveInviteSwitch == 1
                && UserManager.getInstance().getConfigInfo().getInviteType() == 2;
    }

    /**
     * Sends a random UUID and the current time with the user id. The request runs on the io
     * scheduler, and the result is handled on the main thread.
     */
    private void requestLiveInvite(String userId) {
        // 邀请推荐
        liveInviteDisposable = ApiClient.getInstance().inviteRecommend(UUID.randomUUID().toString(), System.currentTimeMillis(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The dialog opens only when both the response and its data are present.
                    if (CommonUtils.isNotNull(response) && CommonUtils.isNotNull((Object) response.getData())) {
                        showLiveInviteDialog(response.getData());
                    }
                    // The subscription is disposed in both the success and the error path.
                    RxUtils.dispose(liveInviteDisposable);
                }, error -> {
                    error.printStackTrace();
                    RxUtils.dispose(liveInviteDisposable);
                });
    }

    /**
     * Opens the dialog on the top activity from ActivityStack, which may not be this screen, and
     * does nothing if there is none or if it is an audio room, voice call, video call or live
     * screen.
     */
    private void showLiveInviteDialog(FollowUserBean followUser) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity instanceof AudioRoomActivity
                || activity instanceof VoiceCallActivity
                || activity instanceof VideoCallActivity
                || activity instanceof LiveActivity) {
            return;
        }
        // The top activity is cast to AppCompatActivity to reach its fragment manager.
        InviteLiveVideoDialog dialog = InviteLiveVideoDialog.create(((AppCompatActivity) activity).getSupportFragmentManager(), followUser);
        dialog.show();
        // Accepting dismisses the dialog and posts a video-call event for the recommended user
        // with source 10005 and the tag "user_detail_invite".
        dialog.setOkClickListener(v -> {
            dialog.dismiss();
            HomeCallEvent.tag = "user_detail_invite";
            EventBus.getDefault().post(new HomeCallEvent(followUser.getUserId(), 2, MessageConverter.toImModel(followUser), 10005));
        });
        dialog.setOnDisMissListener(v -> {
            HomeActivity.isLiveInviteShowing = false;
        });
        // HomeActivity.isLiveInviteShowing is set while the dialog is up and cleared by its
        // dismiss listener.
        HomeActivity.isLiveInviteShowing = true;
        MobclickAgent.onEvent(this, "invite_view");
        BehaviorTracker.getInstance().trackEvent("invite_view");
        // A playing profile video is paused and hidden once the invite appears.
        if (mBinding.videoLayout.getVisibility() == View.VISIBLE) {
            mBinding.videoView.pause();
            mBinding.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_details;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

}
