package com.ixnoria.live.ui.audio;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.cloud.im.IMClient;
import com.cloud.im.LiveMessageBuilder;
import com.cloud.im.LiveMessageListener;
import com.cloud.im.call.EmojiPlayTracker;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.http.model.IMLiveGiftList;
import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.model.live.IMLiveMsgType;
import com.cloud.im.model.live.IMLiveRoomSeatAction;
import com.cloud.im.model.live.IMLiveEmojiType;
import com.cloud.im.model.live.LiveAudioRoomSeatActionInfo;
import com.cloud.im.model.live.LiveEmojiEntity;
import com.cloud.im.model.live.LiveInviteSeatEntity;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveGiftItem;
import com.cloud.im.ui.widget.liveinput.IMLiveInputView;
import com.cloud.im.ui.widget.liveinput.LiveInputCallbacks;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.ActivityAudioRoomBinding;
import com.ixnoria.live.databinding.IncludeNativeMusicBinding;
import com.ixnoria.live.manager.PlayModeManager;
import com.ixnoria.live.helper.RoomEnterHelper;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.OnlineUsersResponse;
import com.ixnoria.live.network.bean.RoomInfo;
import com.ixnoria.live.network.bean.RoomInfoResponse;
import com.ixnoria.live.network.bean.SeatActionRequest;
import com.ixnoria.live.network.bean.SeatInfo;
import com.ixnoria.live.network.bean.SeatListResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.adapter.SeatAdapter;
import com.ixnoria.live.ui.audio.contract.LiveRoomContract;
import com.ixnoria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.ixnoria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.ixnoria.live.ui.audio.dialog.GiftRecordsDialog;
import com.ixnoria.live.ui.audio.dialog.InviteEnterSeatDialog;
import com.ixnoria.live.ui.audio.dialog.KeepCloseDialog;
import com.ixnoria.live.ui.audio.dialog.MusicSelectDialog;
import com.ixnoria.live.ui.audio.dialog.OnlineUserDialog;
import com.ixnoria.live.ui.audio.dialog.RoomContributionDialog;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.ixnoria.live.ui.audio.dialog.UserDetailsDialog;
import com.ixnoria.live.ui.audio.game.GameSelectorDialog;
import com.ixnoria.live.ui.audio.model.AudioGame;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.playback.MusicPlayer;
import com.ixnoria.live.ui.anchor.media.MusicDatabaseManager;
import com.ixnoria.live.ui.anchor.media.MusicInfo;
import com.ixnoria.live.ui.audio.presenter.RoomPresenter;
import com.ixnoria.live.ui.audio.room.AudioRoomController;
import com.ixnoria.live.ui.audio.seat.RoomSeatPopup;
import com.ixnoria.live.ui.details.ReportDetailsActivity;
import com.ixnoria.live.ui.details.dialog.ReportSelectDialog;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtils;
import com.live.game.BitmapCallback;
import com.live.game.GameAppListener;
import com.live.game.GameInfo;
import com.live.game.GameResult;
import com.live.game.event.GameManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The voice room: the room's header, its seats, the room chat and the like. Back keeps the room
 * playing in the floating view; the close button leaves it.
 */
public class AudioRoomActivity extends BaseMvpActivity<ActivityAudioRoomBinding, RoomPresenter, LiveRoomContract.LiveRoomView>
        implements LiveRoomContract.LiveRoomView {

    private static final String EXTRA_ROOM_ID = "room_id";
    private static final String EXTRA_ROOM_TYPE = "room_type";
    /** seat/operation actionType of taking a seat: the seat actions' codes, as the seat menu posts them. */
    private static final int SEAT_TAKE = IMLiveRoomSeatAction.SIT_DOWN.value();

    /** The base class's binding, public for the room's callbacks (AudioRoomLikeCallback). */
    public ActivityAudioRoomBinding mBinding;

    long roomId;
    int roomType;
    RoomInfo roomInfo;
    private final SeatAdapter seatAdapter = new SeatAdapter();
    /** The seated users, the gift panel's recipients. */
    private List<LiveGiftItem> seatMembers = new ArrayList<>();
    private CountDownTimer timeLeft;
    /** Seat events of the room (IM seat-action messages) update that seat; a seat invite to this user asks to take it. */
    private final LiveMessageListener seatEvents = message -> {
        if (message.roomId == roomId && message.extData instanceof LiveAudioRoomSeatActionInfo) {
            SeatActionRequest event = SeatActionRequest.fromSeatEvent(message, (LiveAudioRoomSeatActionInfo) message.extData);
            List<SeatInfo> seats = new ArrayList<>(seatAdapter.getData());
            for (int i = 0; i < seats.size() && event.getSeatInfo() != null; i++) {
                if (seats.get(i).getSeatId() == event.getSeatInfo().getSeatId()) {
                    seats.set(i, event.getSeatInfo());
                }
            }
            showSeats(seats);
        } else if (message.roomId == roomId && message.extData instanceof LiveEmojiEntity) {
            // An emoji (this user's or another's) plays on the sender's seat.
            LiveEmojiEntity emoji = (LiveEmojiEntity) message.extData;
            for (int i = 0; i < seatAdapter.getData().size(); i++) {
                if (seatAdapter.getData().get(i).getSeatId() == emoji.seatId) {
                    seatAdapter.getData().get(i).setSvgUrl(emoji.localPath);
                    seatAdapter.notifyItemChanged(i);
                }
            }
        } else if (message.roomId == roomId && message.extData instanceof LiveInviteSeatEntity
                && ((LiveInviteSeatEntity) message.extData).toUinList.contains(UserManager.getInstance().getUserId())) {
            InviteEnterSeatDialog invite = InviteEnterSeatDialog.create(getSupportFragmentManager(), message);
            invite.setOkClickListener(v -> {
                mPresenter.moveSeat(roomId, invite.getSeatId(), SEAT_TAKE);
                invite.dismiss();
            });
            invite.show();
        }
    };

    public static Intent getStartIntent(Context context, long roomId, int roomType) {
        Intent intent = new Intent(context, AudioRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, long roomId, int roomType) {
        context.startActivity(getStartIntent(context, roomId, roomType));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_room;
    }

    @Override
    protected RoomPresenter initPresenter() {
        return new RoomPresenter();
    }

    @Override
    protected void initData() {
        roomId = getIntent().getLongExtra(EXTRA_ROOM_ID, 0);
        roomType = getIntent().getIntExtra(EXTRA_ROOM_TYPE, 0);
    }

    @Override
    protected void initView() {
        mBinding = super.mBinding;
        mBinding.rvSeat.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rvSeat.setAdapter(seatAdapter);
        seatAdapter.setOnItemClickListener((adapter, view, position) -> onSeatClick(seatAdapter.getData().get(position)));
        mBinding.imgClose.setOnClickListener(v -> {
            KeepCloseDialog dialog = KeepCloseDialog.create(getSupportFragmentManager());
            dialog.setOKOnclickListener(ok -> keepInFloat());
            dialog.setCancelOnclickListener(close -> leaveRoom());
            dialog.show();
        });
        mBinding.imgLike.setOnClickListener(v -> playLike());
        mBinding.imgEdit.setOnClickListener(v -> RoomEnterHelper.getInstance().enterRoom(getSupportFragmentManager(), roomId));
        mBinding.imgAddTime.setOnClickListener(v -> {
            AddRoomTimeDialog prices = AddRoomTimeDialog.create(getSupportFragmentManager());
            prices.setOnPriceInfoSelectedListener(price -> {
                prices.dismiss();
                AddRoomTimeConfirmDialog confirm = AddRoomTimeConfirmDialog.create(getSupportFragmentManager(), price);
                confirm.setOnPriceInfoSelectedListener(p -> mPresenter.takeSeat(roomId, p.getId()));   // the renew call
                confirm.show();
            });
            prices.show();
        });
        mBinding.tvContributions.setOnClickListener(v -> RoomContributionDialog.create(getSupportFragmentManager(), roomId).show());
        mBinding.rvOnline.setOnClickListener(v -> {
            OnlineUserDialog online = OnlineUserDialog.create(getSupportFragmentManager(), roomId);
            online.setOnOnlineUserItemClickListener((room, uid, user) -> showUserCard(uid));
            online.show();
        });
        mBinding.tvGift.setOnClickListener(v -> GiftRecordsDialog.create(getSupportFragmentManager(), roomId).show());
        mBinding.inputView.setInputCallback(new LiveInputCallbacks.InputCallback() {
            @Override
            public void onTextChanged(String text) {
            }

            @Override
            public void onSend(String text, List<AtUserBean> atUsers) {
                if (!TextUtils.isEmpty(text)) {
                    EmojiPlayTracker.getInstance().sendRoomMessageToUsers(roomId, text, atUsers);
                }
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
            }
        });
        mBinding.inputView.setEmojiPanel(mBinding.emojiPanel);
        mBinding.emojiPanel.setEmojiLayout(getSupportFragmentManager());
        mBinding.emojiPanel.setEmojiCallback((position, name, emoji) -> sendEmoji(name));
        mBinding.inputView.setGiftPanel(mBinding.giftPanel);
        mBinding.giftPanel.setGiftBalance(UserManager.getInstance().getUserInfo().getDiamond());
        initMusicPanel();
        mBinding.inputView.setMenuCallback(new LiveInputCallbacks.MenuCallback() {
            @Override
            public void onGiftClick() {
                mBinding.giftPanel.setMembers(seatMembers, true);   // the card's Gift may have left one user
            }

            @Override
            public void onEmojiClick(int emojiState) {
            }

            @Override
            public void onShareClick() {
                ShareSelectUsersDialog share = ShareSelectUsersDialog.create(getSupportFragmentManager());
                share.setSendClickListener(v -> {
                    if (roomInfo != null) {
                        EmojiPlayTracker.getInstance().sendLiveInvite(roomInfo.toLiveRoom(),
                                new ArrayList<>(ShareSelectUsersDialog.getSelectedUsers()));
                    }
                    share.dismissAllowingStateLoss();
                });
                share.show();
            }

            @Override
            public void onMusicClick(int musicState) {
                List<MusicInfo> music = MusicDatabaseManager.getInstance().getMusicInList();
                if (music == null || music.isEmpty()) {
                    AddMusicActivity.start(AudioRoomActivity.this, true);
                } else {
                    View panel = mBinding.includeMusic.getRoot();
                    panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onVoiceClick(int voiceState) {
            }

            @Override
            public void onSpeakClick(int speakState) {
            }
        });
        mBinding.giftPanel.setGiftCallback(new LiveInputCallbacks.GiftSendCallback() {
            @Override
            public void onSendGift(int position, IMLiveGiftBean giftBean, List<LiveGiftItem> giftUsers, int count) {
                StringBuilder uids = new StringBuilder();
                for (LiveGiftItem item : giftUsers) {
                    if (item.userInfo != null) {
                        uids.append(uids.length() == 0 ? "" : ",").append(item.userInfo.getUid());
                    }
                }
                mPresenter.sendLiveGift(roomId, String.valueOf(giftBean.getId()), uids.toString(), count);
                closeGiftPanel();
            }

            @Override
            public void onPanelClick(View rootView) {
                closeGiftPanel();
            }
        });
        mBinding.svgGame.setOnClickListener(v -> {
            GameSelectorDialog dialog = GameSelectorDialog.create(getSupportFragmentManager());
            dialog.setOnItemClickListener((adapter, view, position) -> {
                openGame(((AudioGame) adapter.getData().get(position)).getGameId());
                dialog.dismiss();
            });
            dialog.show();
        });
        IMClient.getInstance().addMessageListener(seatEvents);
        mPresenter.joinRoom(roomId);
    }

    /** The gift panel closes and the input bar comes back. */
    private void closeGiftPanel() {
        mBinding.giftPanel.setVisibility(View.GONE);
        mBinding.inputView.setInputType(IMLiveInputView.IMInputType.COMMON);
    }

    /** An emoji of the panel, sent to the room (IM) as this user's; it plays on his seat (its asset, emoji/svga/NAME.svga). */
    private void sendEmoji(String name) {
        LiveEmojiEntity emoji = new LiveEmojiEntity();
        emoji.emojiType = IMLiveEmojiType.SVG;
        emoji.localPath = "emoji/svga/" + name + ".svga";
        for (SeatInfo seat : seatAdapter.getData()) {
            if (seat.getUserId() == UserManager.getInstance().getUserId()) {
                emoji.seatId = seat.getSeatId();
            }
        }
        LiveMessage message = LiveMessageBuilder.create(roomId).withText("live_emoji", new ArrayList<>()).build();
        message.msgType = IMLiveMsgType.LIVE_EMOJI;
        message.extData = emoji;
        message.needAddToList = false;
        IMClient.getInstance().sendLiveMessage(message, roomId);
        mBinding.inputView.setInputType(IMLiveInputView.IMInputType.COMMON);
    }

    @Override
    protected void onDestroy() {
        IMClient.getInstance().removeMessageListener(seatEvents);
        if (timeLeft != null) {
            timeLeft.cancel();
        }
        super.onDestroy();
    }

    /** Opens a room game (com.live.game) in the game area; its images load through Glide. */
    void openGame(int gameId) {
        GameManager games = GameManager.getInstance();
        games.bind(this, mBinding.rlGame);
        GameInfo info = new GameInfo();
        info.userId = UserManager.getInstance().getUserId();
        info.userName = UserManager.getInstance().getUserInfo().getUserName();
        info.nickname = info.userName;
        info.avatarUrl = UserManager.getInstance().getUserInfo().getHeadPic();
        games.setGameInfo(info);
        games.setListener(new RoomGameListener());
        games.setSocketConnected(IMClient.getInstance().isConnected());
        games.setRoomState(gameId, 0, roomInfo == null ? 0 : roomInfo.getUserId(), 0,
                UserManager.getInstance().getUserInfo().getDiamond(), String.valueOf(roomId));
        mBinding.rlGame.setVisibility(View.VISIBLE);
    }

    private class RoomGameListener implements GameAppListener {
        @Override
        public void onGameStartResult(long roundId, int result, String errorCode) {
        }

        @Override
        public void onGameSingleStart(long roundId) {
        }

        @Override
        public void onGameBetResult(long roundId, int gameId, long balance, int result) {
            if (result == 0) {
                showBalance(balance);
            }
        }

        @Override
        public void onGameInfo(int state) {
        }

        @Override
        public void onGameSingleEnd(long roundId, long gemCost, long balance, GameResult result) {
            showBalance(balance);
        }

        /** The game's balance becomes the user's diamonds, saved and shown in the gift panel. */
        private void showBalance(long balance) {
            UserDetail user = UserManager.getInstance().getUserInfo();
            user.setDiamond((int) balance);
            UserManager.getInstance().setUserInfo(user);
            mBinding.giftPanel.setGiftBalance((int) balance);
        }

        @Override
        public void onGameEnd() {
            mBinding.rlGame.setVisibility(View.GONE);
            GameManager.getInstance().destroy();
        }

        @Override
        public void onGameMusicChange(boolean sound) {
        }

        @Override
        public void onGameHistory(long roundId, int gameId, List<Integer> items) {
        }

        @Override
        public void onGameCoinExchange(long roundId) {
            PayActivity.start(AudioRoomActivity.this, false);
        }

        @Override
        public void onRequestImage(String name, BitmapCallback callback) {
            Glide.with(AudioRoomActivity.this).asBitmap().load(name).into(new AudioRoomBitmapTarget(AudioRoomActivity.this, callback));
        }

        @Override
        public boolean onGameGetSocketState() {
            return IMClient.getInstance().isConnected();
        }

        @Override
        public void onRequestGameUserProfileDialog(long userId) {
            showUserCard(userId);
        }
    }

    /** The user's card; its @ writes to the user, its Gift opens the gift panel for the user alone, its Report reports. */
    void showUserCard(long userId) {
        UserDetailsDialog card = UserDetailsDialog.create(getSupportFragmentManager(), roomId, userId);
        card.setOnUserDetailsListener(new UserDetailsDialog.OnUserDetailsListener() {
            @Override
            public void onReport(long uid) {
                ReportSelectDialog report = ReportSelectDialog.create(getSupportFragmentManager(), uid);
                report.setOnClickListener(v -> {
                    ReportDetailsActivity.start(AudioRoomActivity.this, uid);
                    report.dismissAllowingStateLoss();
                });
                report.show();
            }

            @Override
            public void onGrabSeat(long uid, int seatId) {
            }

            @Override
            public void onAtUser(long uid, String userName) {
                mBinding.inputView.addAtUser(new AtUserBean(uid, userName));
                mBinding.inputView.setInputType(IMLiveInputView.IMInputType.INPUT);
            }

            @Override
            public void onSendGift(long uid, String userName, String headPic) {
                LiveGiftItem user = LiveGiftItem.createPlaceholder(uid, userName, headPic);
                user.locked = user.selected = true;
                mBinding.giftPanel.setMembers(java.util.Collections.singletonList(user), false);
                mBinding.inputView.setInputType(IMLiveInputView.IMInputType.GIFT);
            }

            @Override
            public void onStandUp(long uid, int seatId) {
            }

            @Override
            public void onAddTime(long uid, int seatId) {
            }
        });
        card.show();
    }

    /** The room's music panel: the playing track, play/pause, previous/next, volume, and the play list. */
    private void initMusicPanel() {
        IncludeNativeMusicBinding music = mBinding.includeMusic;
        music.getRoot().setVisibility(View.GONE);
        music.imgStart.setOnClickListener(v -> {
            if (MusicPlayer.getInstance().isPlaying()) {
                MusicPlayer.getInstance().pause();
            } else if (MusicPlayer.getInstance().getPosition() == 0) {
                MusicPlayer.getInstance().playNextTrack(false);
            } else {
                MusicPlayer.getInstance().resume();
                onMusicState(new GameId(1));
            }
        });
        music.imgBefore.setOnClickListener(v -> MusicPlayer.getInstance().playPreviousTrack(false));
        music.imgNext.setOnClickListener(v -> MusicPlayer.getInstance().playNextTrack(false));
        music.imgList.setOnClickListener(v -> MusicSelectDialog.create(getSupportFragmentManager()).show());
        music.seekBar.setMax(100);
        music.seekBar.setProgress(PlayModeManager.getInstance().getVolume());
        music.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    MusicPlayer.getInstance().setVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The player's state (MusicPlayer posts 1 playing, 0 stopped). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicState(GameId state) {
        mBinding.inputView.setCurrentMusicState(state.getGameId());
        mBinding.includeMusic.imgStart.setImageResource(state.getGameId() == 1
                ? R.drawable.im_live_input_menu_music_playing : R.drawable.im_live_input_menu_music_start);
    }

    /** The name of the track now playing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicName(TextValue name) {
        mBinding.includeMusic.tvMusicName.setText(name.getText());
    }

    /** A member takes an empty seat or sees the seated user's card; the owner gets the seat menu (RoomSeatPopup). */
    private void onSeatClick(SeatInfo seat) {
        if (roomInfo == null || roomInfo.getUserId() != UserManager.getInstance().getUserId()) {
            if (seat.getUserId() != 0) {
                showUserCard(seat.getUserId());
            } else if (seat.getStatus() == 0) {
                mPresenter.moveSeat(roomId, seat.getSeatId(), SEAT_TAKE);
            }
            return;
        }
        RoomSeatPopup popup = new RoomSeatPopup(this);
        popup.setRoomId(roomId);
        popup.setSeatIndex(seat.getSeatId());
        popup.setUserId(seat.getUserId());
        if (seat.getUserId() != 0) {
            popup.showMenu(seat.getSupportMic() == 0 ? 1003 : 1000);
        } else {
            popup.showMenu(seat.getStatus() == 1 ? 1002 : 1001);
        }
        popup.showAsDropDown(mBinding.rvSeat);
    }

    /** The seat menu's invite: the online user picked in the room's list gets an IM invite to the seat. */
    private void inviteToSeat(int seatId) {
        OnlineUserDialog users = OnlineUserDialog.create(getSupportFragmentManager(), roomId);
        users.setOnOnlineUserItemClickListener((room, uid, user) -> {
            LiveMessage invite = LiveMessageBuilder.create(roomId).withInvite(roomInfo.toLiveRoom(), Collections.singletonList(uid),
                    IMLiveMsgType.LIVE_INVITE_ENTER_SEAT.value()).build();
            ((LiveInviteSeatEntity) invite.extData).seatId = seatId;
            IMClient.getInstance().sendLiveMessage(invite, roomId);
            users.dismiss();
        });
        users.show();
    }

    /** The room's time left in the header, counting down (as the edit screen shows it). */
    private void showTimeLeft(long millis) {
        if (timeLeft != null) {
            timeLeft.cancel();
        }
        timeLeft = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                String days = left >= 86400_000L ? left / 86400_000L + " " + getString(R.string.tv_days) + " " : "";
                mBinding.tvTime.setText(days + String.format(Locale.ENGLISH, "%02d:%02d:%02d", left / 3600_000 % 24, left / 60_000 % 60, left / 1000 % 60));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /** Time was added (here or on the edit screen): the header counts down from the new time left. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpireTime(ExpireTime expire) {
        showTimeLeft(expire.getExpireTime());
    }

    private void playLike() {
        mBinding.imgLike.setVisibility(View.INVISIBLE);
        mBinding.svgLike.setVisibility(View.VISIBLE);
        mBinding.svgLike.setCallback(new AudioRoomLikeCallback(this));
        SvgaLoader.playSvgaFromAssets("like.svga", mBinding.svgLike);
        mBinding.svgLike.setLoops(1);   // once, as the other like animations (0 plays without end)
    }

    /** Back: the room keeps playing in the floating view. */
    @Override
    public void onBackPressed() {
        keepInFloat();
    }

    void keepInFloat() {
        if (roomInfo != null) {
            FloatViewManager.getInstance().setCurrent(roomInfo, AudioRoomController.streamIds);
            FloatViewManager.getInstance().setShowing(true);
        }
        finish();
    }

    void leaveRoom() {
        MusicPlayer.getInstance().stop();
        AudioRoomController.leaveAudioRoom(AudioRoomController.streamIds);
        ApiClient.getInstance().exitRoom(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId)
                .subscribeOn(Schedulers.io()).subscribe(r -> { }, Throwable::printStackTrace);
        finish();
    }

    /** The edit screen saved the room: the header reloads. */
    @Override
    public void onMessageEvent(String event) {
        if ("EVENT_UPDATE_ROOM_INFO".equals(event)) {
            mPresenter.joinRoom(roomId);
        } else if ("EVENT_UPDATE_MUSIC_LIST_FOR_EMPTY".equals(event)) {
            // The first songs were added from the music button: the first one plays.
            List<MusicInfo> music = MusicDatabaseManager.getInstance().getMusicInList();
            if (music != null && !music.isEmpty()) {
                MusicPlayer.getInstance().setPosition(music.get(0).getId());
                MusicPlayer.getInstance().play(music.get(0).getPath());
                EventBus.getDefault().post(new TextValue(music.get(0).getName()));
                mBinding.includeMusic.getRoot().setVisibility(View.VISIBLE);
            }
        } else if ("EVENT_ME_UPDATE_USER_INFO".equals(event)) {
            ApiClient.getService().userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                        if (r.getStatus() == 200 && r.getData() != null) {
                            UserManager.getInstance().setUserInfo(r.getData());
                            mBinding.giftPanel.setGiftBalance(r.getData().getDiamond());
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /** The seat menu's choices (RoomSeatPopup): 1000 opens the user's card, 1001 invites to the seat, the others are seat actions. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatMenu(PriceOption option) {
        if (option.getPrice() != roomId) {
            return;
        }
        if (option.getDiscount() == 1000) {
            showUserCard(option.getOriginalPrice());
        } else if (option.getDiscount() == 1001) {
            inviteToSeat(option.getDays());
        } else {
            mPresenter.moveSeat(roomId, option.getDays(), option.getDiscount());
        }
    }

    // ---- LiveRoomView ----

    @Override
    public void setRoomInfo(BaseResponse<RoomInfoResponse> response) {
        if (response == null || response.getData() == null || response.getData().getRoomInfo() == null) {
            showLoadingError();
            return;
        }
        boolean joined = roomInfo != null;
        roomInfo = response.getData().getRoomInfo();
        mBinding.tvName.setText(roomInfo.getName());
        mBinding.tvTopic.setText(roomInfo.getTopicName());
        mBinding.imgEdit.setVisibility(roomInfo.getUserId() == UserManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
        Glide.with(mBinding.imgHeader).load(roomInfo.getHeadPic()).into(mBinding.imgHeader);
        showTimeLeft(roomInfo.getExpire());
        if (joined) {
            return;
        }
        AudioRoomController.joinAudioRoom(String.valueOf(roomId), roomInfo);
        EmojiPlayTracker.getInstance().enterRoom(roomId, roomType);
        mPresenter.followUser(roomId);
        mPresenter.kickUser(roomId);
        mPresenter.exitRoom();
        mPresenter.refreshRoom();
    }

    @Override
    public void setSeatInfo(BaseResponse<SeatListResponse> response) {
        if (response != null && response.getData() != null && response.getData().getSeatList() != null) {
            showSeats(response.getData().getSeatList());
        }
    }

    private void showSeats(List<SeatInfo> seats) {
        seatAdapter.setNewData(seats);
        List<LiveGiftItem> members = new ArrayList<>();
        boolean seated = roomInfo != null && roomInfo.getUserId() == UserManager.getInstance().getUserId();
        for (SeatInfo seat : seats) {
            if (seat.getUserId() != 0) {
                members.add(seat.toLiveSeat());
                seated |= seat.getUserId() == UserManager.getInstance().getUserId();
            }
        }
        seatMembers = members;
        mBinding.giftPanel.setMembers(members, true);
        // Emojis play on the sender's seat: only the owner and seated users may send them.
        mBinding.inputView.setCurrentEmojiState(seated ? 0 : 1);
    }

    @Override
    public void seatOperation(BaseResponse<SeatActionRequest> response) {
        mPresenter.followUser(roomId);
    }

    @Override
    public void setOnlineUsers(BaseResponse<OnlineUsersResponse> response) {
        if (response != null && response.getData() != null) {
            mBinding.tvTotalCount.setText(String.valueOf(response.getData().getTotal()));
        }
    }

    @Override
    public void setLiveGiftList(BaseResponse<IMLiveGiftList> response) {
        if (response != null && response.getData() != null && response.getData().getGiftList() != null) {
            mBinding.giftPanel.setGifts(getSupportFragmentManager(), response.getData().getGiftList());
        }
    }

    @Override
    public void onSendLiveGiftResponse(BaseResponse<String> response) {
        mPresenter.kickUser(roomId);
        if (response != null && response.getStatus() == 200) {
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");   // the balances (this panel's, the me tab's) reload
        }
    }

    @Override
    public void setLiveGiftNums(List<Integer> liveGiftNums) {
        mBinding.giftPanel.setGiftNums(liveGiftNums);
    }

    @Override
    public void renew(BaseResponse<Long> response) {
        // As the edit screen's add time: the answer is the time left.
        if (response.getStatus() == 200 && response.getData() != null && response.getData() > 0) {
            ToastUtils.show(false, getString(R.string.toast_add_time_success), R.drawable.icon_new_correct);
            EventBus.getDefault().post(new ExpireTime(response.getData()));
        } else if (response.getStatus() == 1003) {
            ToastUtils.show(1002);
            PayActivity.start(this);
        }
    }

    @Override
    public void showErrorNetwork(boolean isFull) {
        ToastUtils.show(false, getString(R.string.toast_service_error), R.drawable.icon_new_fault);
    }

    @Override
    public void showLoadingError() {
        ToastUtils.show(false, getString(R.string.toast_service_error), R.drawable.icon_new_fault);
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
    }
}
