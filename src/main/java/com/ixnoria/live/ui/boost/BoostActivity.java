/*
 * Presents a boost promotion screen: a three-page pager with arrow buttons and dot indicators, a
 * pulsing guide view, and a button that turns boost on. initView wires the buttons, builds the
 * pager with initVP and starts the pulse with animContinue. Users whose membership is not 1 are
 * sent to the subscription screen instead. Members trigger supportBoost, which calls the boost
 * endpoint and, if that succeeds, refreshes the stored user info before closing. currentIndex is
 * shared between arrow taps and page swipes, which keeps the two in step.
 */
package com.ixnoria.live.ui.boost;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.PageAdapter;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.ActivityBoostBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.boost.fragment.BoostCompareFragment;
import com.ixnoria.live.ui.boost.fragment.BoostExampleFragment;
import com.ixnoria.live.ui.boost.fragment.BoostIMFragment;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.ixnoria.live.ui.me.bean.UserDetail;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.UUID;

public class BoostActivity extends BaseActivity<ActivityBoostBinding> {

    private ArrayList<Fragment> fragments;
    private ValueAnimator mAnimator;
    private Disposable mBoostDisposable;
    /**
     * Index of the shown page, written by switchIndex and by updateDots on each page change, so
     * the arrows continue from a swiped page.
     */
    private int currentIndex = 0;

    /**
     * One title per page, indexed by page position in updateDots; it must have as many entries as
     * fragments, or selecting an extra page throws ArrayIndexOutOfBoundsException.
     */
    private int[] titles = {R.string.tv_boost_content
            ,R.string.vip_boost_content_1
            ,R.string.vip_boost_content_2};

    public static void start(Context context) {
        Intent intent = new Intent(context, BoostActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boost;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        systemBar();
        setStatusBar(true);
        mBinding.imgBack.setOnClickListener(view -> finish());
        mBinding.tvBoost.setOnClickListener(view -> {
            // The page name is recorded in NavigationHistory before SubscriptionActivity opens,
            // and the boost request is skipped.
            if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
                NavigationHistory.getInstance().pushPage("vip_hot_boost");
                SubscriptionActivity.start(this, 5);
                return;
            }
            supportBoost();
        });
        initVP();
        animContinue();
    }

    private void supportBoost() {
        // Sends 1 as the last argument, where BoostCancelActivity sends 0.
        mBoostDisposable = ApiClient.getApi().supportBoost(UUID.randomUUID().toString()
                , System.currentTimeMillis()
                , 1)
                .map(response -> response)
                .flatMap((Function<BaseResponse, ObservableSource<? extends BaseResponse>>) response -> {
                    // A non-200 boost status becomes an error, so the error branch shows the
                    // failure toast and no user info is fetched.
                    if (response.getStatus() == 200) {
                        return ApiClient.getApi().userInfo(UUID.randomUUID().toString()
                                , System.currentTimeMillis());
                    }
                    return Observable.<BaseResponse>error(
                            new IllegalStateException("supportBoost status " + response.getStatus()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The success toast and finish happen whatever the user-info status is; the
                    // stored user is replaced only on 200.
                    if (response.getStatus() == 200) {
                        UserManager.getInstance().setUserInfo((UserDetail) response.getData());
                    }
                    ToastUtils.showToast(false, getString(R.string.tv_boost_open)
                            , R.drawable.icon_new_correct);
                    finish();
                    // Disposing here releases the finished subscription; onDestroy disposes again
                    // in case the screen closes while the request is still running.
                    RxUtils.dispose(mBoostDisposable);
                }, throwable -> {
                    ToastUtils.showError(1000);
                    RxUtils.dispose(mBoostDisposable);
                });
    }

    private void initVP() {
        fragments = new ArrayList<>();
        fragments.add(new BoostCompareFragment());
        fragments.add(new BoostExampleFragment());
        fragments.add(new BoostIMFragment());
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initDots reads the pager's current item, so it runs after the page is set.
        mBinding.viewPager.setCurrentItem(0);
        initDots();
        mBinding.imgLeft.setOnClickListener(view -> switchIndex(true));
        mBinding.imgRight.setOnClickListener(view -> switchIndex(false));
    }

    /**
     * Example with three pages: at index 2 a right tap gives 3, which is clamped to 2; at index 0
     * a left tap gives -1, which is clamped to 0.
     */
    private void switchIndex(boolean isLeft) {
        if (isLeft) {
            currentIndex -= 1;
        } else {
            currentIndex += 1;
        }
        if (currentIndex <= 0) {
            currentIndex = 0;
        }
        if (currentIndex >= fragments.size() - 1) {
            currentIndex = fragments.size() - 1;
        }
        mBinding.viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Builds one dot per page. The selected dot takes its drawable's size (wrap content) and the
     * others are 4dp squares, each with a 4dp right margin. The modulo keeps the index within the
     * page count.
     */
    private void initDots() {
        mBinding.dotContainer.removeAllViews();
        int plateSize = fragments.size();
        int currentItemIndex = mBinding.viewPager.getCurrentItem();
        for (int i = 0; i < plateSize; i++) {
            ImageView ivTab = new ImageView(mContext);
            int margin = ScreenUtils.dp2px(4);
            ivTab.setBackgroundResource(R.drawable.banner_tab);
            int currentIndex = currentItemIndex % plateSize;
            LinearLayout.LayoutParams params;
            if (currentIndex == i) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(margin, margin);
            }
            params.rightMargin = margin;
            mBinding.dotContainer.addView(ivTab, params);
            ivTab.setSelected(currentIndex == i);
        }
    }

    /**
     * Also sets the page title. Both arrows are reset to full alpha before the edge check, so only
     * an arrow at the first or last page stays at half alpha. With no dots it returns before
     * touching the arrows.
     */
    private void updateDots(int position) {
        mBinding.tvContent.setText(titles[position]);
        currentIndex = position;
        int count = mBinding.dotContainer.getChildCount();
        if (count <= 0) {
            return;
        }
        mBinding.imgLeft.setAlpha(1.0f);
        mBinding.imgRight.setAlpha(1.0f);
        if (position == 0) {
            mBinding.imgLeft.setAlpha(0.5f);
        }
        if (position == fragments.size() - 1) {
            mBinding.imgRight.setAlpha(0.5f);
        }
        // Reuses each dot's existing LayoutParams and resizes them in place, matching the sizes
        // initDots set.
        for (int i = 0; i < count; i++) {
            View view = mBinding.dotContainer.getChildAt(i);
            int margin = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (position == i) {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = margin;
                layoutParams.height = margin;
            }
            view.setLayoutParams(layoutParams);
            view.setSelected(position == i);
        }
    }

    /**
     * 动画效果
     */
    private void animContinue() {
        // Guide width starts at 85% of the screen width, and its height keeps a 315:50 ratio to
        // that width, scaled by the animated value.
        float width = ScreenUtils.getScreenWidth() * 0.85f;
        mAnimator = ValueAnimator.ofFloat(1f, 1.8f);
        ConstraintLayout.LayoutParams layoutParams
                = (ConstraintLayout.LayoutParams) mBinding.viewGuide.getLayoutParams();
        mAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            int plus = ScreenUtils.dp2px((int) (45 * value));
            // Example on a 1080px screen, where width is 918: at value 1 the width is 918, the
            // height is (int)(918/315*50) = 145 and alpha is 0.8. At 1.8 the width grows by 0.8
            // times dp2px(81), the height is 262 and alpha reaches 0.
            layoutParams.width = (int) (width + (value - 1) * plus);
            layoutParams.height = (int) (width / 315f * 50 * value);
            mBinding.viewGuide.setAlpha(1.8f - value);
            mBinding.viewGuide.setLayoutParams(layoutParams);
        });
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(-1);
        mAnimator.setDuration(1000L);
        // The first pulse waits 1.5 s; after that each cycle lasts 1 s and repeats without end
        // until onDestroy cancels it.
        mAnimator.setStartDelay(1500L);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it is cancelled here to stop frame updates from writing
        // to the destroyed view.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        RxUtils.dispose(mBoostDisposable);
    }
}
