/*
 * Screen for creating a new audio room or editing an existing one; which start overload was used
 * decides the mode. initView wires the name field, topic list, game selector and price and renew
 * dialogs, and checkEnable gates the submit button. createRoom sends the form through the
 * presenter, which answers in createRoom(BaseResponse) for new rooms and in updateRoom for edits
 * and renewals. In edit mode a Handler-driven countdown shows the remaining room time. A renewal
 * through the add-time dialogs reuses the edit submission with isFinish false, so the screen stays
 * open and the countdown restarts.
 */
package com.ixnoria.live.ui.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.ActivityCreateRoomBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.CreateRoomResponse;
import com.ixnoria.live.network.bean.PrepareRoomResponse;
import com.ixnoria.live.network.bean.PriceResponse;
import com.ixnoria.live.network.bean.RoomInfo;
import com.ixnoria.live.network.bean.RoomInfoResponse;
import com.ixnoria.live.network.bean.RoomTopicResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.adapter.NativeGameAdapter;
import com.ixnoria.live.ui.audio.adapter.RoomTopicAdapter;
import com.ixnoria.live.ui.audio.contract.RoomCreateContract;
import com.ixnoria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.ixnoria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.ixnoria.live.ui.audio.dialog.RoomTimeDialog;
import com.ixnoria.live.ui.audio.model.AudioGame;
import com.ixnoria.live.ui.audio.presenter.RoomEditPresenter;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CreateRoomActivity extends BaseMvpActivity<ActivityCreateRoomBinding, RoomCreateContract.RoomCreatePresenter, RoomCreateContract.RoomCreateView> implements RoomCreateContract.RoomCreateView {

    /**
     * Keys for the serialized extras. Only the update extra switches the screen into edit mode.
     */
    private static final String INTENT_PREPARE_ROOM = "intent_prepare_room";
    private static final String INTENT_UPDATE_ROOM = "intent_update_room";
    private Date mDate = new Date();
    private Handler mHandler = new Handler();
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private RoomTopicResponse mRoomTopicResponse;
    private PriceResponse.PriceInfo mPriceInfo;
    private boolean createOrUpdate;
    private RoomTopicAdapter roomTopicAdapter;
    private PrepareRoomResponse mPrepareRoomResponse;
    private RoomInfoResponse mRoomInfoResponse;
    /**
     * Remaining room time in milliseconds. It is set from the room info or from a successful
     * renewal, and the timer subtracts 1000 from it each tick.
     */
    private long mExpire;
    private NativeGameAdapter mNativeGameAdapter;
    private ArrayList<AudioGame> nativeGameBeans = new ArrayList<>();
    /**
     * Starts as the first game entry. Item clicks and updateGameSelector change it, and createRoom
     * sends its id only while the game selector is visible.
     */
    private AudioGame selectNativeGameBean;
    private RoomTimeDialog mRoomTimeDialog;
    /**
     * Read from the current user in initView. Type 5 hides the price and renew rows, sends price
     * id 0 and skips the price check in checkEnable.
     */
    private int userType;
    private AddRoomTimeDialog mAddRoomTimeDialog;

    /**
     * True when the main button submits and false when the renewal confirm dialog submits.
     * updateRoom uses it to either close the screen or stay and restart the countdown.
     */
    private boolean isFinish;
    /**
     * Stops once mExpire is zero or less, which also leaves tvTime empty if the room starts
     * expired. Otherwise it shows "N days " for whole days plus HH:mm:ss, reschedules itself one
     * second later and only then subtracts 1000, so each tick shows the value before the
     * subtraction. Example: 90,061,000 ms is 90,061 s, which gives day 1 and the text "1 days
     * 01:01:01".
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mExpire <= 0) {
                mHandler.removeCallbacks(mTimerRunnable);
                return;
            }
            String timeText = "";
            try {
                long day = Math.abs(mExpire / 1000) / (60 * 60 * 24);
                if (day > 0) {
                    timeText = (day + " " + ResourceUtils.getString(R.string.tv_days) + " ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // HH wraps at 24, so the day prefix supplies whole days and the formatter shows only
            // the remainder.
            mDate.setTime(mExpire);
            mBinding.tvTime.setText(timeText + mSimpleDateFormat.format(mDate));
            mHandler.postDelayed(mTimerRunnable, 1000);
            mExpire -= 1000;
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_create_room;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateRoomActivity.class);
        //如果context是activity上下文则不需要添加NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, PrepareRoomResponse preareRoomResponse) {
        Intent intent = new Intent(context, CreateRoomActivity.class);
        //如果context是activity上下文则不需要添加NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_PREPARE_ROOM, preareRoomResponse);
        context.startActivity(intent);
    }

    public static void start(Context context, RoomInfoResponse mRoomInfoResponse) {
        Intent intent = new Intent(context, CreateRoomActivity.class);
        //如果context是activity上下文则不需要添加NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_UPDATE_ROOM, mRoomInfoResponse);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent. A present update extra makes createOrUpdate false, and
            // createRoom then calls submitRoomAtTime instead of submitRoom.
            mPrepareRoomResponse = (PrepareRoomResponse) intent.getSerializableExtra(INTENT_PREPARE_ROOM);
            mRoomInfoResponse = (RoomInfoResponse) intent.getSerializableExtra(INTENT_UPDATE_ROOM);
            createOrUpdate = mRoomInfoResponse == null;
        }
    }


    @Override
    protected void initView() {
        // UTC makes a millisecond count format as a duration. Example: 3,723,000 ms prints
        // 01:02:03 without a local offset added.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        userType = UserManager.getInstance().getUserInfo().getType();
        // initNativeGame and initTopic must run before initUI, which fills the topic adapter and
        // selects a game in the adapter data. checkEnable runs last to set the button's first
        // state.
        systemBar();
        initEdit();
        initDialog();
        mBinding.imgBack.setOnClickListener((v)->finish());
        mBinding.btnCreate.setOnClickListener((v)->{
            // Marks this as a final submission, so a successful update closes the screen.
            isFinish = true;
            createRoom();
        });
        mBinding.clPrice.setOnClickListener((v)->{
            MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_price_click");
            mRoomTimeDialog.show();
        });
        initNativeGame();
        initTopic();
        initUI();
        checkEnable();
    }

    /**
     * Dice (1000) is always present and preselected. Entries 1002, 1003 and 1004 are added only
     * when the matching user switch equals 1. Taking index 0 means selectNativeGameBean is never
     * null.
     */
    private void initNativeGame() {
        nativeGameBeans.add(new AudioGame(1000, true, ResourceUtils.getString(R.string.tv_dice)));
        if(UserManager.getInstance().getCatchFishSwitch() == 1){
            nativeGameBeans.add(new AudioGame(1002, false, ResourceUtils.getString(R.string.tv_guessing)));
        }
        if(UserManager.getInstance().getGameFruitSwitch() == 1){
            nativeGameBeans.add(new AudioGame(1003, false, ResourceUtils.getString(R.string.tv_slot)));
        }
        if (UserManager.getInstance().getGamePlaneSwitch() == 1) {
            nativeGameBeans.add(new AudioGame(1004, false, ResourceUtils.getString(R.string.tv_plane)));
        }

        this.selectNativeGameBean = nativeGameBeans.get(0);

        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(this, CustomLinearLayoutManager.HORIZONTAL, false);
        mBinding.rvGameSelector.setLayoutManager(mLayoutManager);
        mNativeGameAdapter = new NativeGameAdapter();
        // Single choice: every entry is cleared, the clicked one is marked and stored, and the
        // whole list is redrawn.
        mNativeGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AudioGame> data = adapter.getData();
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        AudioGame nativeGameBean = data.get(i);
                        nativeGameBean.setSelected(false);
                        if (i == position) {
                            CreateRoomActivity.this.selectNativeGameBean = nativeGameBean;
                            nativeGameBean.setSelected(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mNativeGameAdapter.bindToRecyclerView(mBinding.rvGameSelector);
        mNativeGameAdapter.setNewData(nativeGameBeans);
    }

    private void initTopic() {
        roomTopicAdapter = new RoomTopicAdapter();
        // Flexbox wraps topic tags into rows. Vertical scrolling is turned off for this list.
        mBinding.topicRecycler.setLayoutManager(new FlexboxLayoutManager(SocialApplication.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        roomTopicAdapter.bindToRecyclerView(mBinding.topicRecycler);
        // Single choice like the game list. Topic type 1 shows the game selector and any other
        // type hides it as INVISIBLE, and that visibility decides whether createRoom sends a game
        // type. checkEnable reruns because a topic may now be chosen.
        roomTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RoomTopicResponse> data = adapter.getData();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    RoomTopicResponse roomTopicResponse = data.get(i);
                    roomTopicResponse.setSelected(false);
                    if (i == position) {
                        mRoomTopicResponse = roomTopicResponse;
                        roomTopicResponse.setSelected(true);
                        if (roomTopicResponse.getTopicType() == 1) {
                            mBinding.clGameSelector.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.clGameSelector.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            HashMap eventValue=new HashMap<String,String>();
            eventValue.put("position",String.valueOf(position));
            MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_topics",eventValue);
            adapter.notifyDataSetChanged();
            checkEnable();
        });
    }

    private void initDialog() {
        mRoomTimeDialog = RoomTimeDialog.create(getSupportFragmentManager());
        // Runs on every dismissal and reads whatever price the dialog holds. A non-null price
        // shows as "validTime / diamond" and is logged. checkEnable runs either way.
        mRoomTimeDialog.setOnDisMissListener((dialog) -> {
            mPriceInfo = mRoomTimeDialog.getPriceInfo();
            if (mPriceInfo != null) {
                mBinding.tvPrice.setText(mPriceInfo.getValidTime()
                        + " / "
                        + mPriceInfo.getDiamond());
                mBinding.tvPrice.setVisibility(View.VISIBLE);
                HashMap<String,String> eventValue=new HashMap<>();
                eventValue.put("position",String.valueOf(mPriceInfo.getId()));
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_price_choose",eventValue);
            }
            checkEnable();
        });


        mAddRoomTimeDialog = AddRoomTimeDialog.create(getSupportFragmentManager());
        // Renewal takes two steps: picking an option closes the first dialog and opens a confirm
        // dialog for that option. Confirming stores the price, sets isFinish false and submits
        // through createRoom, which in edit mode calls submitRoomAtTime.
        mAddRoomTimeDialog.setOnPriceInfoSelectedListener((priceOption) -> {
            mAddRoomTimeDialog.dismiss();
            AddRoomTimeConfirmDialog addRoomTimeConfirmDialog = AddRoomTimeConfirmDialog.create(getSupportFragmentManager(), priceOption);
            addRoomTimeConfirmDialog.setOnPriceInfoSelectedListener(priceInfo -> {
                addRoomTimeConfirmDialog.dismiss();
                // createRoom reads the topic type, so the renewal is dropped while no topic is
                // selected, for example before loadTopics has answered.
                if (mRoomTopicResponse == null) {
                    return;
                }
                mPriceInfo = priceInfo;
                isFinish = false;
                createRoom();
            });
            addRoomTimeConfirmDialog.show();

        });
    }

    private void initUI() {
        // Create mode gets its topic list from the prepare response. A plain start leaves the list
        // empty, so no topic can be picked and the button stays disabled.
        if (mPrepareRoomResponse != null) {
            roomTopicAdapter.setNewData(mPrepareRoomResponse.getTopicList());
        }

        // Edit mode prefills the name, swaps the price row for the renew row and starts the
        // countdown. It then requests topics, whose answer arrives in getTopics, and preselects
        // the room's game.
        if (mRoomInfoResponse != null) {
            RoomInfo mRoomInfo = mRoomInfoResponse.getRoomInfo();
            if (mRoomInfo != null) {
                mBinding.editRoomName.setText(mRoomInfo.getName());
                mBinding.tvTitle.setText(R.string.title_editing_room);
                mBinding.clPrice.setVisibility(View.INVISIBLE);
                mBinding.clRenew.setVisibility(View.VISIBLE);
                mBinding.btnCreate.setText(R.string.tv_confirm);
                mExpire = mRoomInfo.getExpire();
                mHandler.post(mTimerRunnable);
                mPresenter.loadTopics();
                mBinding.clRenew.setOnClickListener((v) -> {
                    mAddRoomTimeDialog.show();
                });
                updateGameSelector(mRoomInfoResponse.getRoomInfo().getGameType());
            }
        }
        // user type 5 neither pays for the room nor renews it
        if (userType == 5) {
            mBinding.clPrice.setVisibility(View.GONE);
            mBinding.clRenew.setVisibility(View.GONE);
        }
    }

    private void updateGameSelector(int gameType) {
        // A game type of 0 or less keeps the default dice selection. If no entry matches the id,
        // every entry ends up unselected but selectNativeGameBean keeps its earlier value. The
        // selector is shown here whatever the topic is, and getTopics may later hide it again.
        if (mNativeGameAdapter != null && gameType > 0) {
            List<AudioGame> data = mNativeGameAdapter.getData();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    AudioGame nativeGameBean = data.get(i);
                    nativeGameBean.setSelected(false);
                    if (nativeGameBean.getGameId() == gameType) {
                        selectNativeGameBean = nativeGameBean;
                        nativeGameBean.setSelected(true);
                    }
                }
            }
            mNativeGameAdapter.notifyDataSetChanged();
            mBinding.clGameSelector.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects mRoomTopicResponse to be set. The button relies on checkEnable for this, and the
     * renewal path checks it explicitly.
     */
    private void createRoom() {
        // Price id stays 0 for user type 5 or when no price is chosen. Game type stays 0 unless
        // the selector is visible.
        int priceId = 0;
        if (userType != 5 && mPriceInfo != null) {
            priceId = mPriceInfo.getId();
        }
        int gameType = 0;
        if(mBinding.clGameSelector.getVisibility() == View.VISIBLE){
            gameType = selectNativeGameBean.getGameId();
        }
        if (createOrUpdate) {
            mPresenter.submitRoom(priceId, mRoomTopicResponse.getTopicType(), gameType, mBinding.editRoomName.getText().toString(), UserManager.getInstance().getUserInfo().getType());
            MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_confirm");
        } else {
            // The room id falls back to 0 when the room info is missing.
            long id =0;
            if(mRoomInfoResponse != null && mRoomInfoResponse.getRoomInfo() != null){
                id = mRoomInfoResponse.getRoomInfo().getId();
            }
            mPresenter.submitRoomAtTime(priceId, mRoomTopicResponse.getTopicType(), gameType, mBinding.editRoomName.getText().toString(), id);
        }
    }

    @Override
    public void finish() {
        // The return event is logged on every finish, including the finish after a successful
        // create or update.
        super.finish();
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_return");
    }

    private void initEdit() {
        mBinding.editRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length as "n/20". Setting the button from the count is immediately
                // overridden by checkEnable, so a name made only of spaces still leaves it
                // disabled.
                int count = s.toString().length();
                mBinding.tvEditCount.setText(count + "/20");
                mBinding.btnCreate.setEnabled(count > 0);
                checkEnable();
            }
        });
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    protected RoomCreateContract.RoomCreatePresenter initPresenter() {
        return new RoomEditPresenter();
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.show(1000);
    }

    @Override
    public void createRoom(BaseResponse<CreateRoomResponse> createRoomResponseBaseResponse) {
        // Status 200 with data notifies listeners through EventBus, opens the new room and closes
        // this screen. Status 1003 shows a toast and opens the pay screen. Other statuses are
        // ignored here.
        switch (createRoomResponseBaseResponse.getStatus()) {
            case 200:
                if (CommonUtils.isNotNull(createRoomResponseBaseResponse.getData())) {
                    EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
                    AudioRoomActivity.start(CreateRoomActivity.this, createRoomResponseBaseResponse.getData().getRoomId(), createRoomResponseBaseResponse.getData().getRoomType());
                    finish();
                }
                break;
            case 1003:
                ToastUtils.show(1002);
                PayActivity.start(this);
                break;
        }
    }

    @Override
    public void getTopics(BaseResponse<ArrayList<RoomTopicResponse>> roomTopicResponseBaseResponse) {
        // Null data changes nothing. Otherwise the list is replaced, and the first entry flagged
        // selected becomes the current topic and sets the game selector's visibility.
        ArrayList<RoomTopicResponse> data = roomTopicResponseBaseResponse.getData();
        if (data != null) {
            roomTopicAdapter.setNewData(data);
            for(int i = 0; i<data.size(); i++){
                RoomTopicResponse roomTopicResponse = data.get(i);
                if (roomTopicResponse.isSelected()) {
                    this.mRoomTopicResponse = roomTopicResponse;
                    if (roomTopicResponse.getTopicType() == 1) {
                        mBinding.clGameSelector.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.clGameSelector.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
            checkEnable();
        }
    }

    @Override
    public void updateRoom(BaseResponse<Long> integerBaseResponse) {
        // On status 200 a final submission closes the screen and posts a room info update. A
        // renewal with a positive result instead takes the returned value as the new remaining
        // milliseconds and broadcasts it as ExpireTime.
        switch (integerBaseResponse.getStatus()) {
            case 200:
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                if (isFinish) {
                    finish();
                    EventBus.getDefault().post("EVENT_UPDATE_ROOM_INFO");
                } else {
                    if (integerBaseResponse.getData() > 0) {
                        mPriceInfo = null;   // the added time is paid: Confirm does not buy it again
                        mExpire = integerBaseResponse.getData();
                        // Removing before posting keeps a single timer chain; two chains would
                        // each subtract 1000 per second. Posting also restarts a timer that had
                        // already stopped at zero.
                        mHandler.removeCallbacks(mTimerRunnable);
                        mHandler.post(mTimerRunnable);
                        ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.toast_add_time_success), R.drawable.icon_new_correct);
                        EventBus.getDefault().post(new ExpireTime(mExpire));
                    }
                }
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_succ");
                break;
            case 1003:
                ToastUtils.show(1002);
                PayActivity.start(this);
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_nogems");
                break;
            default:
               MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_fail");
                break;
        }
    }

    /**
     * 校验按钮是否可用
     */
    private void checkEnable() {
        // Needs a non-blank name and a chosen topic. For user types other than 5 it also needs
        // either a picked price or a non-empty countdown text. This lets edit mode confirm without
        // buying time while the room still has time left.
        boolean enable = true;

        if (TextUtils.isEmpty(mBinding.editRoomName.getText().toString().trim())) {
            enable = false;
        }

        if (mRoomTopicResponse == null) {
            enable = false;
        }
        if (userType != 5) {
            if (mPriceInfo == null && TextUtils.isEmpty(mBinding.tvTime.getText())) {
                enable = false;
            }
        }
        mBinding.btnCreate.setEnabled(enable);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the runnable stops touching the binding after the activity is
        // destroyed.
        mHandler.removeCallbacks(mTimerRunnable);
    }
}
