/*
 * Shows a full-screen dialog with three face-down cards and lets the user reveal one of them to
 * claim a check-in reward. Tapping a card plays a flip sound, records which card was tapped in
 * mClickPosition and requests the reward from the API. The reply picks the image and amount shown
 * on that card, flips it, shows a toast for any non-zero reward, plays a reward sound 500 ms later
 * and places an SVGA animation over the card. The shouldClick and hasReward flags allow only one
 * request at a time and only one successful reward while the dialog lives. Callers obtain the
 * dialog from create() and then call show().
 */
package com.ixnoria.live.ui.signin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogSigninRewardBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.signin.bean.SignInRewardDaysBean;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.widget.SoundPoolManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SignInRewardDialog extends BaseDialogFragment<DialogSigninRewardBinding> {

    /**
     * Slot 0 is the card flip sound and slot 1 the reward sound, following the load order in
     * initSound; it is created in onViewCreated and released in onDestroy.
     */
    SoundPoolManager    mSoundPoolManager;
    private Disposable  mRewardDisposable;
    //签到奖励位置
    private int mClickPosition = -1;
    /**
     * shouldClick is false while a request is in flight, and hasReward becomes true after a
     * successful reply, which locks all three cards from then on.
     */
    private boolean shouldClick = true, hasReward;

    /**
     * Keeps the manager on the instance so that the no-argument show() can use it later.
     */
    public static SignInRewardDialog create(FragmentManager fragmentManager) {
        SignInRewardDialog signInRewardDialog = new SignInRewardDialog();
        signInRewardDialog.setFragmentManger(fragmentManager);
        return signInRewardDialog;
    }

    @Override
    public SignInRewardDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics( dm );
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding( 0, 0, 0, 0 );
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        configWindow( dialogWindow );
        dialogWindow.setAttributes( lp );
        dialogWindow.setBackgroundDrawable( new ColorDrawable() );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );

        mBinding.signinRewardCloseIv.setOnClickListener( view1 -> dismissAllowingStateLoss() );

        // All three card listeners share this guard, so after the first tap any further tap on any
        // card is ignored until the request ends. For example, tapping card one and then card
        // three before the reply leaves mClickPosition at 0.
        mBinding.signinRewardOneForIv.setOnClickListener( view12 -> {
            //判断是否可以点击
            if (shouldClick && !hasReward) {
                shouldClick = false;
                mClickPosition = 0;
                //翻牌音效
                mSoundPoolManager.play( 0 );
                requestCheckInReward();
            }
        } );

        mBinding.signinRewardTwoForIv.setOnClickListener( view1 -> {
            if (shouldClick && !hasReward) {
                shouldClick = false;
                mClickPosition = 1;
                //翻牌音效
                mSoundPoolManager.play( 0 );
                requestCheckInReward();
            }
        } );

        mBinding.signinRewardThreeForIv.setOnClickListener( view13 -> {
            if (shouldClick && !hasReward) {
                shouldClick = false;
                mClickPosition = 2;
                //翻牌音效
                mSoundPoolManager.play( 0 );
                requestCheckInReward();
            }
        } );

        // Runs in the same onViewCreated call as the listener setup, so the sound manager exists
        // before any tap can reach play().
        initSound();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.dispose( mRewardDisposable );
        if (mSoundPoolManager != null) {
            mSoundPoolManager.stop( 0 );
            mSoundPoolManager.stop( 1 );
            mSoundPoolManager.release();
        }
    }

    private void initSound() {
        mSoundPoolManager = new SoundPoolManager();
        mSoundPoolManager.load( getContext(), new int[]{R.raw.card_flip, R.raw.signin_reward} );
    }


    //请求签到奖励
    private void requestCheckInReward() {
        // Each request sends a fresh random UUID and the current time. The work runs on the io
        // scheduler, and results come back on the main thread because the subscriber updates
        // views.
        mRewardDisposable = ApiClient.getApi().requestCheckInReward( UUID.randomUUID().toString(), System.currentTimeMillis() )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( bean -> {
                    // shouldClick is reset here, but hasReward now stays true, so the click guard
                    // still fails for every card.
                    shouldClick = true;
                    hasReward = true;
                    SignInRewardDaysBean checkInRewardBean = bean.getData().getCheckinReward();
                    // The three branches differ only in which card's views they update. A reward
                    // of 0 hides the amount, shows the crying icon and shows no toast. A reward
                    // from 1 to 100 uses the dia100 image, and any other value uses dia200. For
                    // example, a reward of 150 on card two shows dia200 with the text "150" and a
                    // toast.
                    if (mClickPosition == 0) {
                        if (checkInRewardBean.getReward() == 0) {
                            //没有奖品
                            mBinding.signinRewardDiaOneTv.setVisibility( View.GONE );
                            mBinding.signinRewardDiaOneIv.setImageResource( R.drawable.icon_signin_cray );
                        }else if (checkInRewardBean.getReward() > 0 && checkInRewardBean.getReward()<=100){
                            mBinding.signinRewardDiaOneTv.setVisibility( View.VISIBLE );
                            mBinding.signinRewardDiaOneIv.setImageResource( R.drawable.signin_reward_dia100 );
                            mBinding.signinRewardDiaOneTv.setText( String.valueOf(checkInRewardBean.getReward() ) );
                            showToastTips(checkInRewardBean.getReward());
                        }
                        else {
                            mBinding.signinRewardDiaOneTv.setVisibility( View.VISIBLE );
                            mBinding.signinRewardDiaOneIv.setImageResource( R.drawable.signin_reward_dia200 );
                            mBinding.signinRewardDiaOneTv.setText( String.valueOf(checkInRewardBean.getReward() ) );
                            showToastTips(checkInRewardBean.getReward());
                        }
                        // The revealed face is filled in before flip() runs, so the card turns
                        // over to its final content.
                        mBinding.rewardFlipViewOne.flip();
                    } else if (mClickPosition == 1) {
                        if (checkInRewardBean.getReward() == 0) {
                            //没有奖品
                            mBinding.signinRewardDiaTwoTv.setVisibility( View.GONE );
                            mBinding.signinRewardDiaTwoIv.setImageResource( R.drawable.icon_signin_cray );
                        }
                        else if (checkInRewardBean.getReward() > 0 && checkInRewardBean.getReward()<=100){
                            mBinding.signinRewardDiaTwoTv.setVisibility( View.VISIBLE );
                            mBinding.signinRewardDiaTwoIv.setImageResource( R.drawable.signin_reward_dia100 );
                            mBinding.signinRewardDiaTwoTv.setText( String.valueOf(checkInRewardBean.getReward()) );
                            showToastTips(checkInRewardBean.getReward());
                        }else {
                            mBinding.signinRewardDiaTwoTv.setVisibility( View.VISIBLE );
                            mBinding.signinRewardDiaTwoIv.setImageResource( R.drawable.signin_reward_dia200 );
                            mBinding.signinRewardDiaTwoTv.setText( String.valueOf( checkInRewardBean.getReward()) );
                            showToastTips(checkInRewardBean.getReward());
                        }
                        mBinding.rewardFlipViewTwo.flip();
                    } else if (mClickPosition == 2) {
                        //没有奖品
                        if (checkInRewardBean.getReward() == 0) {
                            mBinding.signinRewardDiaThreeTv.setVisibility( View.GONE );
                            mBinding.signinRewardDiaThreeIv.setImageResource( R.drawable.icon_signin_cray );
                        }
                        else if (checkInRewardBean.getReward() > 0 && checkInRewardBean.getReward()<=100){
                            mBinding.signinRewardDiaThreeTv.setVisibility( View.VISIBLE );
                            mBinding.signinRewardDiaThreeIv.setImageResource( R.drawable.signin_reward_dia100 );
                            mBinding.signinRewardDiaThreeTv.setText( String.valueOf( checkInRewardBean.getReward()) );
                            showToastTips(checkInRewardBean.getReward());
                        }
                        else {
                            mBinding.signinRewardDiaThreeTv.setVisibility( View.VISIBLE );
                            mBinding.signinRewardDiaThreeIv.setImageResource( R.drawable.signin_reward_dia200 );
                            mBinding.signinRewardDiaThreeTv.setText( String.valueOf( checkInRewardBean.getReward() ) );
                            showToastTips(checkInRewardBean.getReward());
                        }
                        mBinding.rewardFlipViewThree.flip();
                    }
                    //播放签到奖励音效
                    new Handler().postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            mSoundPoolManager.play( 1 );
                        }
                    }, 500L );
                    showSvgEffect();
                    RxUtils.dispose( mRewardDisposable );
                }, throwable -> {
                    // On failure all three fields go back to their starting values, so the user
                    // can tap any card again and retry.
                    mClickPosition = -1;
                    shouldClick = true;
                    hasReward = false;
                    RxUtils.dispose( mRewardDisposable );
                } );


    }

    /**
     * Takes the reward amount and inserts it as a string into the signin_reward_tips format before
     * showing a short toast.
     */
    private void showToastTips(int days) {
        String toastFormatText = getResources().getString( R.string.signin_reward_tips );
        String toastText = String.format( toastFormatText, String.valueOf( days ) );
        Toast.makeText( getContext(), toastText, Toast.LENGTH_SHORT ).show();
    }

    private void showSvgEffect() {
        // Posting to the view defers the work until after pending layout, so the sizes and screen
        // positions read below are set.
        mBinding.signinRewardOneForIv.post( new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                // If mClickPosition is none of 0, 1 or 2, loc stays {0, 0} and the animation is
                // placed relative to the screen origin.
                if (mClickPosition == 0) {
                    mBinding.signinRewardOneForIv.getLocationOnScreen( loc );
                } else if (mClickPosition == 1) {
                    mBinding.signinRewardTwoForIv.getLocationOnScreen( loc );
                } else if (mClickPosition == 2) {
                    mBinding.signinRewardThreeForIv.getLocationOnScreen( loc );
                }
                int locationX = loc[0];
                int locationY = loc[1];
                // Centres the animation over the card using card one's size for every position.
                // For example, a card 300 px wide at screen x 100 with an animation 200 px wide
                // gives marginX 50 and a left margin of 150.
                int marginX = (mBinding.signinRewardOneForIv.getWidth() - mBinding.svgFree.getWidth()) / 2;
                int marginY = (mBinding.signinRewardOneForIv.getHeight() - mBinding.svgFree.getHeight()) / 2;
                // Copies the animation view's current width and height. It then writes the
                // screen-based offsets as margins and wraps the result in FrameLayout.LayoutParams
                // before applying it.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams( mBinding.svgFree.getLayoutParams() );
                params.setMargins( locationX + marginX, locationY + marginY, locationX + params.width, locationY + params.height );
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( params );
                mBinding.svgFree.setLayoutParams( lp );
                SvgaLoader.playSvgaFromAssets( "card_flip.svga", mBinding.svgFree );
            }
        } );
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_signin_reward;
    }

}
