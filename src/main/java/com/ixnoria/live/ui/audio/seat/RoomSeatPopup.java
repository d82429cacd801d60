/*
 * Shows a seat action menu in a popup and turns each tap into a PriceOption event posted on the
 * default EventBus. The caller sets roomId, seatIndex and userId through the setters and calls
 * showMenu with a menu type. showMenu relabels the three text views and rebinds their listeners
 * for that type. Each listener builds its event from the fields as they stand at tap time, posts
 * it and dismisses the popup, so the setters must run before the user taps.
 */
package com.ixnoria.live.ui.audio.seat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.ixnoria.live.R;
import com.ixnoria.live.databinding.PopupRoomSeatBinding;
import com.ixnoria.live.ui.audio.PriceOption;

import org.greenrobot.eventbus.EventBus;

public class RoomSeatPopup extends PopupWindow {
    /**
     * Inflated once in initViews and reused; showMenu changes its contents in place.
     */
    private PopupRoomSeatBinding binding;

    /**
     * These fields stay 0 until the setters run, and every event copies them.
     */
    private long roomId;
    private int seatIndex;
    private long userId;

    public RoomSeatPopup(Context context) {
        this(context, null);
    }

    public RoomSeatPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so the content view is inflated whichever
     * constructor is used.
     */
    public RoomSeatPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent; the root becomes the popup's content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.popup_room_seat, null, false);
        setContentView(binding.getRoot());
        // Focusable so the popup takes input focus while it is shown.
        setFocusable(true);
    }

    /**
     * Handles types 1000 to 1003. Any other value leaves the previous labels, visibility and
     * listeners in place before update runs.
     */
    public void showMenu(int menuType) {
        if (null == binding) {
            return;
        }

        switch (menuType) {
            // locked empty seat
            case 1002:
                binding.tv1.setText(R.string.tv_invite_friends);
                binding.tv2.setText(R.string.tv_unlock_seat);
                // On empty seats tv3 is hidden. The occupied-seat cases set tv3's text and make it
                // visible again.
                binding.tv3.setVisibility(View.GONE);

                binding.tv1.setOnClickListener(this::onUnlockedInviteClick);
                binding.tv2.setOnClickListener(this::onUnlockClick);
                break;
            // unlocked empty seat
            case 1001:
                binding.tv1.setText(R.string.tv_invite_friends);
                binding.tv2.setText(R.string.tv_lock_seat);
                binding.tv3.setVisibility(View.GONE);

                binding.tv1.setOnClickListener(this::onInviteClick);
                binding.tv2.setOnClickListener(this::onLockSeatClick);
                break;
            // occupied seat with the mic on
            case 1000:
                binding.tv1.setText(R.string.tv_profile);
                binding.tv2.setText(R.string.tv_close_the_mic);
                binding.tv3.setText(R.string.tv_remove_user);
                binding.tv3.setVisibility(View.VISIBLE);

                binding.tv1.setOnClickListener(this::onProfileClick);
                binding.tv2.setOnClickListener(this::onCloseMicClick);
                binding.tv3.setOnClickListener(this::onRemoveUserClick);
                break;
            // occupied seat with the mic off
            case 1003:
                binding.tv1.setText(R.string.tv_profile);
                binding.tv2.setText(R.string.tv_turn_on_the_mic);
                binding.tv3.setText(R.string.tv_remove_user);
                binding.tv3.setVisibility(View.VISIBLE);

                binding.tv1.setOnClickListener(this::onProfileMenuClick);
                binding.tv2.setOnClickListener(this::onTurnOnMicClick);
                binding.tv3.setOnClickListener(this::onRemoveUserMenuClick);
                break;
            default:
                break;
        }

        // update applies the changed content to the popup if it is already showing.
        update();
    }

    private void onProfileClick(View view) {
        sendProfileEvent();
    }

    private void onCloseMicClick(View view) {
        sendCloseMicEvent();
    }

    private void onRemoveUserClick(View view) {
        sendRemoveUserEvent();
    }

    private void onInviteClick(View view) {
        sendInviteFriendsEvent();
    }

    private void onLockSeatClick(View view) {
        sendLockSeatEvent();
    }

    /**
     * Locked seats route invite through this method and unlocked seats through onInviteClick; both
     * send the same invite event.
     */
    private void onUnlockedInviteClick(View view) {
        sendInviteFriendsEvent();
    }

    private void onUnlockClick(View view) {
        sendUnlockSeatEvent();
    }

    private void onProfileMenuClick(View view) {
        sendProfileEvent();
    }

    private void onTurnOnMicClick(View view) {
        sendOpenMicEvent();
    }

    private void onRemoveUserMenuClick(View view) {
        sendRemoveUserEvent();
    }

    /**
     * Profile and invite events use the four-argument PriceOption that also carries userId. The
     * seat actions send only room, seat and an action code, and each send method posts first, then
     * dismisses.
     */
    private void sendProfileEvent() {
        // For example, seat 3 of room 42 with user 9 posts PriceOption(42, 3, 1000, 9).
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 1000, userId);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    private void sendCloseMicEvent() {
        // Action codes sent by this popup: 1 lock, 2 unlock, 3 remove user, 4 close mic, 5 open
        // mic; 1000 goes with profile and 1001 with invite.
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 4);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    private void sendOpenMicEvent() {
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 5);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    private void sendRemoveUserEvent() {
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 3);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    private void sendInviteFriendsEvent() {
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 1001, userId);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    private void sendLockSeatEvent() {
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 1);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    private void sendUnlockSeatEvent() {
        PriceOption priceOption = new PriceOption(roomId, seatIndex, 2);
        EventBus.getDefault().post(priceOption);
        dismiss();
    }

    /**
     * Read at tap time, not at showMenu time, so a later call changes what an already open menu
     * sends.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
