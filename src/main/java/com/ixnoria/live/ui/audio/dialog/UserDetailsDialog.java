/*
 * Shows a bottom-sheet profile card for one user in a room, built from user and room ids passed as
 * fragment arguments. onViewCreated reads the ids and starts one background request; on the main
 * thread initUI fills avatar, name, contribution count and badges, and sets which actions are
 * visible by room type, seat state and whether the user is the current one. Report, seat, time,
 * mention and gift actions go to an OnUserDetailsListener, which closes the dialog; greeting and
 * liking are handled here. Call create, then setOnUserDetailsListener, then show.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.call.CallManager;
import com.opensource.svgaplayer.SVGACallback;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.DialogUserDetailsBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.RoomUser;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.LikeEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class UserDetailsDialog extends BaseBottomDialogFragment<DialogUserDetailsBinding> {

    private static final String INTENT_ROOM_ID = "intent_room_id";
    private static final String INTENT_USER_ID = "intent_user_id";

    /**
     * Target user id from the arguments; stays 0 if none were set, and is the id passed to
     * listener callbacks and the greeting toast action.
     */
    private long userId;

    private long roomId;

    /**
     * Holds the in-flight details request so it can be disposed when it completes, fails or the
     * dialog closes.
     */
    private Disposable mDisposable;
    private OnUserDetailsListener mOnUserDetailsListener;
    /**
     * Click-time state, seeded from the response in initUI and flipped by the like and greeting
     * handlers.
     */
    private boolean isLike;
    private boolean isSayHi;
    /**
     * Room type from the response; isHostRoom reads it to choose analytics event names and treats
     * it as 0 until the response arrives.
     */
    private int mRoomType;

    public void setOnUserDetailsListener(OnUserDetailsListener onUserDetailsListener) {
        mOnUserDetailsListener = onUserDetailsListener;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_user_details;
    }

    /**
     * The ids go into the arguments Bundle rather than fields so the fragment can read them back
     * in onViewCreated after being recreated; the FragmentManager is kept for the no-argument
     * show().
     */
    public static UserDetailsDialog create(FragmentManager fragmentManager, long roomId, long userId) {
        UserDetailsDialog userDetailsDialog = new UserDetailsDialog();
        userDetailsDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        bundle.putLong(INTENT_USER_ID, userId);
        userDetailsDialog.setArguments(bundle);
        return userDetailsDialog;
    }

    public UserDetailsDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getLong(INTENT_ROOM_ID);
            userId = arguments.getLong(INTENT_USER_ID);
        }


        //举报
        mBinding.tvReport.setOnClickListener(v -> {
            // With no listener set, a tap does nothing and the dialog stays open.
            if (mOnUserDetailsListener != null) {
                mOnUserDetailsListener.onReport(userId);
                dismissAllowingStateLoss();
            }
        });

        // The ids must be read above before this request, since they are sent as its parameters.
        getDetailsInfo();

    }

    private void getDetailsInfo() {
        // Sends a random UUID and the current time with the two ids; work runs on the io scheduler
        // and results come back on the main thread, so initUI can touch views safely.
        mDisposable = ApiClient.getInstance().getDetailsInfo(UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                userId, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response or a null data payload counts as a failure, the same as a
                    // thrown error.
                    if (CommonUtils.isNotNull(response) && CommonUtils.isNotNull((Object) response.getData())) {
                        initUI(response.getData());
                    } else {
                        showError();
                    }
                    // Success and failure each dispose the request, so a second dispose in
                    // onDismiss finds it already finished.
                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    showError();
                    RxUtils.dispose(mDisposable);
                });
    }

    private void showError() {
        ToastUtils.show(1000);
    }

    private void initUI(RoomUser roomUser) {

        // initUI is only called with non-null data, so this guard returns early and leaves the
        // layout at its defaults.
        if (roomUser == null) {
            return;
        }

        mRoomType = roomUser.getRoomType();

        Glide.with(this)
                .load(roomUser.getHeadPic())
                .apply(
                        new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.pla_hp)
                )
                .into(mBinding.imgHeader);

        Glide.with(this)
                .load(roomUser.getCountryIcon())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(2))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mBinding.imgLocation);

        mBinding.tvName.setText(roomUser.getUserName());

        mBinding.tvCountValue.setText(String.valueOf(roomUser.getContribute()));
        mBinding.imgMasterIcon.setVisibility(roomUser.isHost() ? View.VISIBLE : View.GONE);//房主

        // User type 5 gets the charm background and icon; every other value gets the wealth ones.
        if (roomUser.getUserType() == 5) {//魅力值
            mBinding.tvCountValue.setBackgroundResource(R.drawable.bg_charm);
            mBinding.imgStateIcon.setImageResource(R.drawable.icon_meili);
        } else {
            mBinding.tvCountValue.setBackgroundResource(R.drawable.bg_wealth);
            mBinding.imgStateIcon.setImageResource(R.drawable.icon_wealth);
        }


        boolean isChatRoom = roomUser.getRoomType() == 0;//是不是聊天室
        // Compares the profile's id with the logged-in user's id to tell if the card shows the
        // viewer.
        boolean isMe = roomUser.getUserId() == UserManager.getInstance().getUserInfo().getUserId();// 是不是自己

        // In a chat room (type 0) everyone gets report and the bottom bar and grab-seat stays
        // hidden, whether or not it is the viewer; in other rooms the viewer gets the own-seat
        // panel only when seated and the like button is hidden, while others get report, the
        // bottom bar, and grab-seat only when seated.
        if (isChatRoom) {
            mBinding.tvReport.setVisibility(View.VISIBLE);
            mBinding.tvGrabSeat.setVisibility(View.INVISIBLE);
            mBinding.llBottom.setVisibility(View.VISIBLE);
        } else {
            if (isMe) {
                if (roomUser.isSit()) {
                    mBinding.llMe.setVisibility(View.VISIBLE);
                }
                mBinding.imgLike.setVisibility(View.INVISIBLE);
            } else {
                if (roomUser.isSit()) {
                    mBinding.tvGrabSeat.setVisibility(View.VISIBLE);
                }
                mBinding.tvReport.setVisibility(View.VISIBLE);
                mBinding.llBottom.setVisibility(View.VISIBLE);
            }
        }


        // Runs after the branches above and overrides them: for a seated host viewing their own
        // card, llMe is first shown, then hidden here.
        if (roomUser.isHost()) {//房主不显示自身操作和抢座
            mBinding.llMe.setVisibility(View.GONE);
            mBinding.tvGrabSeat.setVisibility(View.INVISIBLE);
        }

        mBinding.imgDetails.setOnClickListener(v -> {

            if (isHostRoom())
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_viewmore");
            else
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_viewmore");

            DetailsActivity.startDetailsActivity(SocialApplication.getContext(), roomUser.getUserId(), -1);
        });

        //打招呼
        isSayHi = roomUser.isSaiHi();
        if (isSayHi) {
            // The icon shows whether a greeting was already sent, using the flag from the
            // response.
            mBinding.imgHi.setImageResource(R.drawable.icon_room_hihi);
        } else {
            mBinding.imgHi.setImageResource(R.drawable.icon_room_hi);
        }
        mBinding.imgHi.setOnClickListener(v -> {
            // Once greeted, a tap opens the chat screen instead of sending again.
            if (isSayHi) {
                IMChatActivity.start(SocialApplication.getContext(), roomUser.getUserId(), MessageConverter.toImModel(roomUser));

                if (isHostRoom())
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_im");
                else
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_im");
            } else {
                // First tap sends the greeting message, shows a toast whose tap opens the chat
                // with the argument userId, swaps the icon, and sets isSayHi so the next tap takes
                // the branch above.
                CallManager.getInstance().sendMessage(roomUser.getUserId(), MessageConverter.toImModel(roomUser));
                ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                        ResourceUtils.getContext().getString(R.string.toast_say_hi2),
                        R.drawable.icon_new_hi,
                        view -> IMChatActivity.start(SocialApplication.getContext(), userId, MessageConverter.toImModel(roomUser)));
                mBinding.imgHi.setImageResource(R.drawable.icon_room_hihi);
                isSayHi = true;

                if (isHostRoom())
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_hi");
                else
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_hi");
            }

        });

        //喜欢
        isLike = roomUser.isLike();
        mBinding.imgLike.setOnClickListener(v -> {

            // isLike holds the state before this tap. When already liked, the unlike icon shows at
            // once; otherwise the icon hides and the animation plays one loop.
            if (isLike) {
                mBinding.svgLike.setVisibility(View.INVISIBLE);
                mBinding.imgLike.setVisibility(View.VISIBLE);
                mBinding.imgLike.setImageResource(R.drawable.icon_room_unlike);
            } else {
                mBinding.imgLike.setVisibility(View.INVISIBLE);
                mBinding.svgLike.setVisibility(View.VISIBLE);
                SvgaLoader.playSvgaFromAssets("guanzhu.svga", mBinding.svgLike);
                mBinding.svgLike.setLoops(1);
                mBinding.svgLike.setCallback(new SVGACallback() {
                    @Override
                    public void onStep(int frame, double percentage) {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void a() {
                        // The callback method a() hides the animation view and shows the liked
                        // icon again.
                        mBinding.svgLike.setVisibility(View.INVISIBLE);
                        mBinding.imgLike.setVisibility(View.VISIBLE);
                        mBinding.imgLike.setImageResource(R.drawable.icon_room_like);
                    }
                });
            }
            // Posts the old value before flipping: starting from isLike false, the event carries
            // false and isLike becomes true, so the next tap takes the unlike branch.
            EventBus.getDefault().post(new LikeEvent(0, isLike, roomUser.getUserId(), true));

            isLike = !isLike;
        });


        //按房间类型显示加时按钮
        int roomType = roomUser.getRoomType();

        // Only types 1 and 2 change add-time visibility; any other type leaves the layout default.
        if (roomType == 1) {
            mBinding.tvAddTime.setVisibility(View.GONE);
        }

        if (roomType == 2) {
            mBinding.tvAddTime.setVisibility(View.VISIBLE);
        }

        // Sets the initial like icon from the response; the click handler above reads isLike only
        // when tapped, so this runs in time.
        mBinding.imgLike.setImageResource(isLike ? R.drawable.icon_room_like : R.drawable.icon_room_unlike);

        mBinding.tvGrabSeat.setOnClickListener(v -> {
            if (mOnUserDetailsListener != null) {
                // Passes the argument userId with the seat id from the response.
                mOnUserDetailsListener.onGrabSeat(userId, roomUser.getSeatId());
                dismissAllowingStateLoss();
            }
        });

        mBinding.tvStandUp.setOnClickListener(v -> {
            if (mOnUserDetailsListener != null) {
                mOnUserDetailsListener.onStandUp(userId, roomUser.getSeatId());
                dismissAllowingStateLoss();
            }
        });

        mBinding.tvAddTime.setOnClickListener(v -> {
            if (mOnUserDetailsListener != null) {
                mOnUserDetailsListener.onAddTime(userId, roomUser.getSeatId());
                dismissAllowingStateLoss();
            }
        });

        mBinding.imgA.setOnClickListener(v -> {
            if (mOnUserDetailsListener != null) {
                // Unlike the other actions, the analytics event below is logged even when no
                // listener is set, and the dialog then stays open.
                mOnUserDetailsListener.onAtUser(userId, roomUser.getUserName());
                dismissAllowingStateLoss();
            }

            if (isHostRoom())
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_at");
            else
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_at");
        });

        mBinding.imgGift.setOnClickListener(v -> {
            if (mOnUserDetailsListener != null) {
                mOnUserDetailsListener.onSendGift(userId, roomUser.getUserName(), roomUser.getHeadPic());
                dismissAllowingStateLoss();
            }

            if (isHostRoom())
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_gift");
            else
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_gift");
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposes any pending request so its callbacks do not update this dialog's views after it
        // closes.
        RxUtils.dispose(mDisposable);
    }

    /**
     * Callbacks for actions the dialog hands off to its host; each is invoked just before the
     * dialog dismisses itself.
     */
    public interface OnUserDetailsListener {
        void onReport(long userId);

        void onGrabSeat(long userId, int seatId);

        void onAtUser(long userId, String userName);

        void onSendGift(long userId, String userName, String headPic);

        void onStandUp(long userId, int seatId);

        void onAddTime(long userId, int seatId);
    }


    /**
     * Room type 5 selects the host-room analytics events; every other value, including 0 before
     * the response, selects the user events.
     */
    private boolean isHostRoom() {
        return mRoomType == 5;
    }
}
