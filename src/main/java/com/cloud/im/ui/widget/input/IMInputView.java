/*
 * A chat input bar that switches between four panels of one inflated layout: a text or voice
 * composer with a menu row, a block notice, a list of canned answers and a paged gift picker.
 * setInputType is the single switch; it shows one panel, hides the others and closes the keyboard,
 * and for gift modes it maps the mode to an internal gift type 0, 1 or 2 that reshapes the gift
 * title and bottom bar. Button presses are forwarded to whichever InputCallbacks listeners the
 * host has set, and a press is dropped when its listener is null. setGiftList splits gifts into
 * fragments of eight, and the selection state (page, position, gift, count) is shared between
 * their click callbacks, the send button and the title. Voice capture does nothing until
 * setRecorderView installs a recorder-backed touch handler.
 */
package com.cloud.im.ui.widget.input;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.IMAnswerItem;
import com.cloud.im.ui.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.cloud.im.ui.voice.IMVoiceRecorderView;
import com.cloud.im.ui.voice.VoiceRecordListener;
import com.cloud.im.ui.widget.IMGuideLayout;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.PermissionUtils;
import com.cloud.im.util.ValueChecks;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 对话输入控件，支持文字、语音等输入，以及黑名单block消息状态的显示，聊天送礼等区域
 */
public class IMInputView extends FrameLayout {

    /**
     * Static, so every instance reads and writes the same flag; the recorder's finish callback
     * sets it back to false.
     */
    public static boolean recording = false;

    /**
     * 输入类型
     */
    public enum IMInputType {

        /**
         * 常规输入
         */
        COMMON,

        /**
         * 拉黑输入
         */
        BLOCK,

        /**
         * 回复问题输入
         */
        ANSWER,

        /**
         * 普通送礼
         */
        GIFT,

        /**
         * 未充值用户送礼
         */
        GIFT_UN_RECHARGE,

        /**
         * 礼物请求
         */
        GIFT_REQUEST,

        /**
         * 主播礼物
         */
        GIFT_ANCHOR
    }

    /**
     * 当前状态的类型
     */
    private IMInputType inputType = IMInputType.COMMON;

    /**
     * 语音、文字切换
     */
    private boolean voiceMode;

    /**
     * 输入控件布局
     */
    private ViewGroup commonLayout;
    private ViewGroup speakerInputLayout;
    private ImageView switcher;
    private ViewGroup inputLayout;
    /**
     * The single text field; send reads it, hideKeyboard clears its focus and its window token is
     * used to hide the soft keyboard.
     */
    private EditText input;
    private ImageView send;
    /**
     * The hold-to-talk area; it is visible only in voice mode and carries the touch listener that
     * setRecorderView replaces.
     */
    private ViewGroup speakerLayout;
    private TextView speaker;
    private ViewGroup menuLayout;
    private ImageView menuCamera;
    private ImageView menuPicture;
    private ImageView menuQuickMsg;
    private View menuQuickSpace;
    private ImageView menuVideoCall;
    private ImageView menuVoiceCall;
    private ImageView menuGift;
    private View menuGiftSpace;
    private ViewGroup panelLayout;

    /**
     * 黑名单区域布局
     */
    private ViewGroup blockLayout;
    private ImageView blockGuide;
    private TextView blocker;

    /**
     * 回复选择布局
     */
    private ViewGroup answerLayout;
    private RecyclerView answerList;
    private IMAnswerAdapter answerAdapter;
    /**
     * Stored by setAnswers and passed back unchanged, together with answerKey and the tapped item,
     * when an answer is chosen.
     */
    private ChatMessage answerMessage;
    private String answerKey;

    /**
     * 礼物区域布局
     */
    private ViewGroup giftLayout;
    private ViewGroup giftTitleLayout;
    private RtlViewPager giftViewPager;
    private ImageView giftTitleGlobal;
    private ImageView giftTitleAvatar;
    private TextView giftTitleNick;
    private TextView giftTitleDesc;
    private LinearLayout giftDots;

    private ViewGroup giftBottomLayout;
    private ViewGroup giftBottomBalanceLayout;
    private TextView giftBottomBalance;
    private ViewGroup giftBottomNumLayout;
    private TextView giftBottomNum;
    private ImageView giftBottomArrowTop;
    private TextView giftBottomSend;

    private View giftBlockView;
    private ListView giftListView;
    /**
     * One fragment per page of up to eight gifts; GiftPagerAdapter reads this list directly, so
     * its size is the pager's page count.
     */
    private List<IMGiftFragment> giftFragments;

    /**
     * 礼物选中
     */
    private int selectedPage;
    /**
     * Together with selectedPage, this is the position the last gift tap reported; it is also
     * written onto the selected gift bean.
     */
    private int selectedPos;
    /**
     * The gift the send button uses; setGiftList preselects the first gift, so sending works
     * before any tap.
     */
    private IMGiftBean selectedGift;

    /**
     * 送礼数量
     */
    private NumberPopupAdapter giftNumAdapter;
    /**
     * Count that is sent with the gift; send ignores it unless it is above zero, and the number
     * list or setGiftNums replaces it.
     */
    private int giftNum = 1;

    /**
     * 礼物分页数
     */
    private int giftPageCount;
    /**
     * 0 for GIFT and GIFT_UN_RECHARGE, 1 for GIFT_REQUEST, 2 for GIFT_ANCHOR, as set by
     * setInputType through setGiftType.
     */
    private int giftType;

    /**
     * 礼物标题的头像和昵称
     */
    private String avatarUrl = "";
    /**
     * Together with avatarUrl, kept so that updateGiftTitle can re-apply the title after showing
     * the global-gift variant.
     */
    private String nickName = "";

    /**
     * Only ever cancelled, through cancelAnimator, when the panel changes or the view detaches.
     */
    private ValueAnimator animator;

    /**
     * 是否vip
     */
    private boolean vip;

    /**
     * 指引布局
     */
    private IMGuideLayout guideLayout;
    /**
     * Set by setGuide; the gift guide appears only if this is true and the current type is
     * GIFT_ANCHOR.
     */
    private boolean guideEnabled;

    /**
     * 回调
     */
    private InputCallbacks.InputListener inputListener;
    private InputCallbacks.MenuListener menuListener;
    private InputCallbacks.BlockListener blockListener;
    private InputCallbacks.AnswerListener answerListener;
    private InputCallbacks.GiftCallback giftCallback;

    /**
     * Fetched lazily by hideKeyboard the first time the keyboard must be hidden.
     */
    private InputMethodManager inputMethodManager;

    public IMInputView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public IMInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The layout is inflated without a parent, so its root has no
     * layout params, and it is then added with full width and wrapped height. The four bind steps
     * only look up views and attach listeners, so they have to run after the view exists.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.im_input_view, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindCommon(view);
        bindBlock(view);
        bindAnswer(view);
        bindGift(view);
    }

    private void bindCommon(View view) {
        commonLayout = view.findViewById(R.id.common_layout);
        speakerInputLayout = view.findViewById(R.id.input_speaker_layout);
        switcher = view.findViewById(R.id.switcher);
        inputLayout = view.findViewById(R.id.input_layout);
        input = view.findViewById(R.id.input);
        send = view.findViewById(R.id.send);
        speakerLayout = view.findViewById(R.id.speaker_layout);
        speaker = view.findViewById(R.id.speaker);
        menuLayout = view.findViewById(R.id.menu_layout);
        menuCamera = view.findViewById(R.id.menu_camera);
        menuPicture = view.findViewById(R.id.menu_picture);
        menuQuickMsg = view.findViewById(R.id.menu_quick_msg);
        menuQuickSpace = view.findViewById(R.id.menu_quick_space);
        menuVideoCall = view.findViewById(R.id.menu_video_call);
        menuVoiceCall = view.findViewById(R.id.menu_voice_call);
        menuGift = view.findViewById(R.id.menu_gift);
        menuGiftSpace = view.findViewById(R.id.menu_gift_space);
        panelLayout = view.findViewById(R.id.panel_layout);

        switcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switcher icon shows the mode the next tap will enter: the keyboard icon
                // while voice is active, and the voice icon while typing.
                if (!voiceMode) {
                    switcher.setImageResource(R.drawable.im_input_keyboard);
                    inputLayout.setVisibility(GONE);
                    speakerLayout.setVisibility(VISIBLE);
                    voiceMode = true;
                    // Entering voice mode hides the keyboard, which also reports
                    // onKeyboardVisible(false); returning to text does not reopen it.
                    hideKeyboard();
                } else {
                    switcher.setImageResource(R.drawable.im_input_voice);
                    inputLayout.setVisibility(VISIBLE);
                    speakerLayout.setVisibility(GONE);
                    voiceMode = false;
                }
            }
        });

        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports both gaining and losing focus, so the host can follow the keyboard
                // state.
                if (inputListener != null) {
                    inputListener.onKeyboardVisible(hasFocus);
                }
            }
        });

        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a field that already has focus fires no focus change, so the click
                // reports the keyboard as visible again.
                if (inputListener != null) {
                    inputListener.onKeyboardVisible(true);
                }
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not reported; clearing the field after a send does not count as
                // typing.
                if (inputListener != null && !TextUtils.isEmpty(s)) {
                    inputListener.onTyping(s.toString());
                }
            }
        });

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputListener != null) {
                    // The text is sent as it stands, empty included, and the field is cleared only
                    // when a listener took it; with no listener the draft stays.
                    inputListener.onSendText(input.getText().toString());
                    input.setText("");
                }
            }
        });

        // This menu listener and the five after it only forward to menuListener; visibility of the
        // quick message and gift items is set by setUserType and setVip.
        menuCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onCamera();
                }
            }
        });

        menuPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onPhoto();
                }
            }
        });

        menuQuickMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onQuickMessage();
                }
            }
        });

        menuVideoCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onVideoCall();
                }
            }
        });

        menuVoiceCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onVoiceCall();
                }
            }
        });

        menuGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onGift();
                }
            }
        });

        // 在setRecorderView设置录音处理之前，只消费按下、移动、抬起事件
        speakerLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and up are consumed so presses on the speaker area do not fall
                // through to views below; any other action, such as cancel, returns false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });
    }

    private void bindBlock(View view) {
        blockLayout = view.findViewById(R.id.block_layout);
        blockGuide = view.findViewById(R.id.block_guide);
        blocker = view.findViewById(R.id.blocker);

        // Taps on the block notice go to blockListener; the notice's text and state are set by
        // setBlock.
        blocker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockListener != null) {
                    blockListener.onClickBlocker();
                }
            }
        });
    }

    private void bindAnswer(View view) {
        answerLayout = view.findViewById(R.id.answer_layout);
        answerList = view.findViewById(R.id.answerList);

        answerList.setLayoutManager(new LinearLayoutManager(getContext()));
        answerAdapter = new IMAnswerAdapter(getContext());
        answerList.setAdapter(answerAdapter);
        // The type string and position from the adapter are ignored; the listener gets the message
        // and key stored by setAnswers and the tapped item.
        answerAdapter.setItemClickCallback(new ItemClickCallback() {
            @Override
            public void onAnswerClick(View view, String type, IMAnswerItem item, int pos) {
                if (answerListener != null) {
                    answerListener.onAnswer(answerMessage, answerKey, item);
                }
            }
        });

    }

    private void bindGift(View view) {
        giftLayout = view.findViewById(R.id.gift_layout);
        giftTitleLayout = view.findViewById(R.id.gift_title_layout);
        giftTitleGlobal = view.findViewById(R.id.gift_title_global);
        giftTitleAvatar = view.findViewById(R.id.gift_title_avatar);
        giftTitleNick = view.findViewById(R.id.gift_title_nick);
        giftTitleDesc = view.findViewById(R.id.gift_title_desc);
        giftViewPager = view.findViewById(R.id.gift_viewpager);
        giftDots = view.findViewById(R.id.gift_dots);

        giftBottomLayout = view.findViewById(R.id.gift_bottom_layout);
        giftBottomBalanceLayout = view.findViewById(R.id.gift_bottom_balance_layout);
        giftBottomBalance = view.findViewById(R.id.gift_bottom_balance);
        giftBottomNumLayout = view.findViewById(R.id.gift_bottom_num_layout);
        giftBottomNum = view.findViewById(R.id.gift_bottom_num);
        giftBottomArrowTop = view.findViewById(R.id.gift_bottom_arrow_top);
        giftBottomSend = view.findViewById(R.id.gift_bottom_send);

        giftBlockView = view.findViewById(R.id.gift_block_view);
        giftListView = view.findViewById(R.id.gift_listView);

        giftFragments = new ArrayList<>();

        giftBottomSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent without a callback, a selected gift and a positive count.
                if (giftCallback == null || selectedGift == null || giftNum <= 0) {
                    return;
                }
                // The count is written onto the shared gift bean before the callback, so the
                // callback also sees it through selectedGift.
                selectedGift.num = giftNum;
                giftCallback.onGiftSelected(selectedPage, selectedGift, giftNum);
            }
        });

        giftBottomBalanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped balance view is passed to the callback.
                if (giftCallback != null) {
                    giftCallback.onGiftRecharge(v);
                }
            }
        });

        giftNumAdapter = new NumberPopupAdapter(getContext());
        giftListView.setAdapter(giftNumAdapter);
        giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list closes on any pick, and only Integer items change the count and its
                // label.
                hideGiftList();
                Object o = giftNumAdapter.getItem(position);
                if (o instanceof Integer) {
                    giftNum = (int) o;
                    giftBottomNum.setText(String.valueOf(giftNum));
                }
            }
        });

        // Default choices listed from largest to smallest; setGiftNums takes the last entry, so
        // the starting count is 1.
        List<Integer> nums = new ArrayList<>();
        nums.add(777);
        nums.add(555);
        nums.add(77);
        nums.add(17);
        nums.add(7);
        nums.add(1);
        setGiftNums(nums);

        giftBlockView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the number list is open, a touch on this cover closes it, turns the arrow
                // back and is consumed; otherwise it passes through.
                if (giftListView.getVisibility() == VISIBLE) {
                    hideGiftList();
                    animateArrow(false);
                    return true;
                }
                return false;
            }
        });

        // Shows the default count of 1, or the last entry setGiftNums just applied.
        giftBottomNum.setText(String.valueOf(giftNum));
        giftBottomNumLayout.setSelected(true);
        giftBottomNumLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the list flips the arrow to 180 degrees; closing it through the cover
                // view turns it back.
                showGiftList();
                animateArrow(true);
            }
        });
    }

    /**
     * An empty avatar or nickname leaves the stored value and the view as they are, so partial
     * updates keep earlier data.
     */
    public void setUserInfo(String avatar, String nick) {
        if (!TextUtils.isEmpty(avatar)) {
            avatarUrl = avatar;
            // The current drawable is used as the placeholder so that reloading the same avatar
            // during a title refresh does not blank it; the image is cropped to a circle.
            Glide.with(this)
                    .load(avatarUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(giftTitleAvatar.getDrawable())
                            .transform(new CircleCrop()))
                    .into(giftTitleAvatar);
        }

        if (!TextUtils.isEmpty(nick)) {
            nickName = nick;
            giftTitleNick.setText(nickName);
        }
    }

    /**
     * Shows the balance as a plain number with no formatting.
     */
    public void setGiftBalance(int balance) {
        giftBottomBalance.setText(String.valueOf(balance));
    }

    public void showGiftGuide(View anchor) {
        // Only one guide at a time: if a guide already shows over the gift panel, this call does
        // nothing.
        if (!IMGuideLayout.isShowing(giftLayout)) {
            guideLayout = IMGuideLayout.show(giftLayout);
            guideLayout.setClickAnyWhereDismiss(true);
            guideLayout.setBackgroundResource(R.drawable.im_input_gift_guide_bg);
            // Highlights the anchor as a rounded rectangle with a 10 dp corner radius and no
            // padding.
            guideLayout.setHighlight(anchor, IMGuideLayout.Shape.ROUND_RECTANGLE, (int) DeviceInfo.dpToPx(10), 0);
            guideLayout.setLayoutResource(R.layout.im_input_gift_guide, Gravity.BOTTOM);
            guideLayout.setCenterAlignViews(new int[]{R.id.arrow});
            guideLayout.setOnHighLightClickListener(new IMGuideLayout.OnHighLightClickListener() {
                @Override
                public void onHighLightClick() {
                    guideLayout.dismiss();
                }
            });
            // Any dismissal, by tapping the highlight or anywhere else, is reported through
            // giftCallback.
            guideLayout.setOnDismissListener(new IMGuideLayout.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (giftCallback != null) {
                        giftCallback.onGuideDismissed();
                    }
                }
            });
        }
    }

    public void refreshGiftItem(int page, int pos) {
        // A page index at or beyond the page count is ignored instead of throwing.
        if (giftFragments != null && giftFragments.size() > page) {
            giftFragments.get(page).refreshItem(pos);
        }
    }

    private void showGiftList() {
        giftListView.setVisibility(VISIBLE);
    }

    private void hideGiftList() {
        giftListView.setVisibility(GONE);
    }

    /**
     * Rotates the arrow around its centre in 100 ms; opening goes from 0 to 180 degrees, closing
     * from 180 back to 0.
     */
    private void animateArrow(boolean isSelect) {
        if (isSelect) {
            RotateAnimation animation = new RotateAnimation(0f, 180f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after keeps the arrow at its end angle when the animation stops.
            animation.setFillAfter(true);
            animation.setDuration(100);
            giftBottomArrowTop.startAnimation(animation);
        } else {
            RotateAnimation animation = new RotateAnimation(180f, 0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(100);
            giftBottomArrowTop.startAnimation(animation);
        }

    }

    /**
     * A null list is ignored. An empty list empties the number picker but keeps the current count,
     * since the count only changes when there is a last entry.
     */
    public void setGiftNums(List<Integer> nums) {
        if (nums != null) {
            giftNumAdapter.refresh(nums);
            if (nums.size() > 0) {
                giftNum = nums.get(nums.size() - 1);
                giftBottomNum.setText(String.valueOf(giftNum));
            }
        }
    }

    /**
     * A null or empty gift list leaves the current pages, pager and selection as they are.
     */
    public void setGiftList(FragmentManager manager, List<IMGiftBean> gifts) {
        if (ValueChecks.isNotEmptyCollection(gifts)) {
            // 每页8个礼物
            giftPageCount = gifts.size() % 8 == 0 ?
                    gifts.size() / 8 : gifts.size() / 8 + 1;

            giftFragments.clear();
            giftDots.removeAllViews();

            // The page count rounds up: 20 gifts gives 20 % 8 = 4, so 20 / 8 + 1 = 3 pages, and 16
            // gifts gives exactly 2.
            for (int i = 0; i < giftPageCount; i++) {
                IMGiftFragment fragment = IMGiftFragment.newInstance(i, new GiftClickCallback() {
                    @Override
                    public void onGiftClick(int page, View view, String url, IMGiftBean gift, int pos) {
                        // When the tap is on another page, that page's old highlight is cleared
                        // first; the bound check protects against a stored page from a longer
                        // earlier list.
                        if (selectedPage != page) {
                            if (selectedPage < giftFragments.size()) {
                                giftFragments.get(selectedPage).unSelectLast();
                            }
                        }
                        selectedPage = page;
                        selectedPos = pos;
                        selectedGift = gift;
                        // The page and position are stored on the gift bean itself, so the caller
                        // can read them from the gift it receives.
                        selectedGift.page = selectedPage;
                        selectedGift.pos = selectedPos;

                        // The title follows every tap, because a global gift shows a different
                        // title than a normal one.
                        updateGiftTitle();
                    }
                });
                // The type is applied before the gifts are loaded, so each page is built in the
                // current gift mode.
                fragment.refreshByType(giftType);

                // Page i gets items i*8 up to, but not including, min(size, (i+1)*8); with 20
                // gifts, page 2 gets items 16 to 19.
                fragment.refresh(gifts.subList(i * 8, Math.min(gifts.size(), (i + 1) * 8)));

                giftFragments.add(fragment);

                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.im_input_gift_dot_selector);
                // One dot per page, and only the first is selected at start to match page 0.
                view.setSelected(i == 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) DeviceInfo.dpToPx(10), (int) DeviceInfo.dpToPx(4));
                lp.setMargins((int) DeviceInfo.dpToPx(5), 0, 0, 0);
                giftDots.addView(view, lp);

                // Only the first page reports when its guide target is shown, and the guide
                // appears only in GIFT_ANCHOR mode with guides enabled.
                if (i == 0) {
                    fragment.setGuideCallback(new GuideCallback() {
                        @Override
                        public void onGuideShown(View view) {
                            if (guideEnabled && inputType == IMInputType.GIFT_ANCHOR) {
                                showGiftGuide(view);
                            }
                        }
                    });
                }
            }
            // Pages the manager restored with a recreated screen have lost their gifts and callback;
            // removing them lets the adapter hand out the pages built here.
            for (Fragment page : manager.getFragments()) {
                if (page instanceof IMGiftFragment) {
                    // The removal is committed at once, so the manager holds no old pages when the
                    // new adapter is attached below.
                    manager.beginTransaction().remove(page).commitNowAllowingStateLoss();
                }
            }
            giftViewPager.setAdapter(new GiftPagerAdapter(manager));
            // Keeping as many pages as there are on each side keeps every page alive, so
            // refreshGiftItem and unSelectLast reach a live fragment.
            giftViewPager.setOffscreenPageLimit(giftPageCount);
            giftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int i) {
                    // In right-to-left layouts the pager index runs in the other direction from
                    // the dots; with 3 dots, page 0 selects dot 2.
                    if (DeviceInfo.isRtlLayout()) {
                        i = giftDots.getChildCount() - 1 - i;
                    }
                    // An index outside the dot row is ignored instead of reaching getChildAt.
                    if (i < 0 || i >= giftDots.getChildCount()) {
                        return;
                    }
                    for (int j = 0; j < giftDots.getChildCount(); j++) {
                        giftDots.getChildAt(j).setSelected(j == i);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // The first gift is preselected, while selectedPage and selectedPos keep their earlier
            // values.
            if (gifts.size() > 0) {
                selectedGift = gifts.get(0);
            }
            updateGiftTitle();
        }
    }

    /**
     * Does nothing until a gift is selected. Types 0 and 2 show either the global title or the
     * recipient with a send text; type 1 always shows the recipient with a request text.
     */
    private void updateGiftTitle() {
        if (selectedGift != null) {
            // A gift with getGlobal() equal to 1 replaces the avatar and nickname with the
            // global-gift icon and strings.
            if (giftType == 0 || giftType == 2) {
                if (selectedGift.getGlobal() == 1) {
                    giftTitleGlobal.setVisibility(VISIBLE);
                    giftTitleAvatar.setVisibility(GONE);
                    giftTitleNick.setText(R.string.global_gift);
                    giftTitleDesc.setText(R.string.input_gift_global);
                } else {
                    giftTitleGlobal.setVisibility(GONE);
                    giftTitleAvatar.setVisibility(VISIBLE);
                    // Re-applies the stored avatar and nickname, since the global branch overwrote
                    // the nickname text.
                    setUserInfo(avatarUrl, nickName);
                    giftTitleDesc.setText(R.string.input_gift_send);
                }
            } else {
                // Type 1 ignores the global flag and always shows the recipient.
                giftTitleGlobal.setVisibility(GONE);
                giftTitleAvatar.setVisibility(VISIBLE);
                setUserInfo(avatarUrl, nickName);
                giftTitleDesc.setText(R.string.input_gift_request);
            }
        }
    }

    /**
     * A change of type returns the pager to the first page before the title and the pages are
     * refreshed for the new type.
     */
    private void setGiftType(int type) {
        // This compares against the old type, so it must run before giftType is overwritten.
        if (giftType != type) {
            giftViewPager.setCurrentItem(0);
        }

        giftType = type;
        updateGiftTitle();
        // Types 1 and 2 hide the count picker but keep its space, because it is INVISIBLE and not
        // GONE, and give the send button the full-width background.
        if (giftType == 1 || giftType == 2) {
            giftBottomNumLayout.setVisibility(INVISIBLE);
            giftBottomSend.setBackgroundResource(R.drawable.im_input_gift_btn_bg_selector);
        } else {
            giftBottomNumLayout.setVisibility(VISIBLE);
            giftBottomSend.setBackgroundResource(R.drawable.im_input_gift_btn_bg_right_selector);
        }

        // Every existing page is refreshed for the new type; before setGiftList there are none,
        // and new pages take the type when they are built.
        if (ValueChecks.isNotEmptyCollection(giftFragments)) {
            for (IMGiftFragment fragment : giftFragments) {
                fragment.refreshByType(type);
            }
        }
    }


    /**
     * A null recorder keeps the default listener that only consumes touches. Otherwise the
     * listener is replaced, and presses go to the recorder once audio permission is held.
     */
    public void setRecorderView(IMVoiceRecorderView recorderView) {
        if (recorderView != null) {
            speakerLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The permission check runs on the down event, and the rest of a gesture that
                    // started without permission still goes to the recorder.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 首先判定一下录音权限，没有则申请
                        if (!PermissionUtils.hasAudioPermission()) {
                            AndPermission.with(getContext())
                                    .a()
                                    .a(Manifest.permission.RECORD_AUDIO)
                                    .a(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            LogUtils.info("im voice", "record allowed");
                                        }
                                    })
                                    .b(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            LogUtils.info("im voice", "record denied");
                                        }
                                    })
                                    .B_();
                            // The down event is consumed here, so this press starts no recording;
                            // one of the two actions above logs "record allowed" and the other
                            // "record denied".
                            return true;
                        }
                    }
                    // The recorder takes the speaker area and its label so it can change them
                    // during the gesture; its return value decides whether the touch is consumed.
                    return recorderView.onTouch(speakerLayout, speaker, event, new VoiceRecordListener() {
                        @Override
                        public void onRecordFinish(String filePath, int time) {
                            // On finish the pressed look and the hold-to-talk label are restored
                            // before the file path and duration go to the input listener.
                            recording = false;
                            speakerLayout.setPressed(false);
                            speaker.setText(R.string.hold_to_talk);
                            if (inputListener != null) {
                                inputListener.onSendVoice(filePath, time);
                            }
                        }

                        @Override
                        public void onRecordStart() {
                            // onPreSend is sent as recording starts, before any voice message
                            // exists.
                            if (inputListener != null) {
                                inputListener.onPreSend();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets the input, menu, block and answer listeners from one object; the gift callback has to
     * be set separately with setGiftCallback.
     */
    public void setAllCallback(InputCallbacks.AllCallbackListener allListener) {
        setInputCallback(allListener);
        setMenuCallback(allListener);
        setBlockCallback(allListener);
        setAnswerCallback(allListener);
    }

    public void setInputCallback(InputCallbacks.InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setMenuCallback(InputCallbacks.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setBlockCallback(InputCallbacks.BlockListener blockListener) {
        this.blockListener = blockListener;
    }

    public void setAnswerCallback(InputCallbacks.AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setGiftCallback(InputCallbacks.GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    /**
     * Message and key are always stored, but only a non-empty answer list switches to the answer
     * panel and refreshes it.
     */
    public void setAnswers(ChatMessage message, String key, List<IMAnswerItem> answersText) {
        answerMessage = message;
        answerKey = key;
        if (ValueChecks.isNotEmptyCollection(answersText)) {
            setInputType(IMInputType.ANSWER);
            answerAdapter.refresh(answersText);
        }
    }

    public void setGuide(boolean needGuide) {
        guideEnabled = needGuide;
    }

    /**
     * The flag is stored, and the gift menu item and its spacer are made visible for either value.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
        menuGift.setVisibility(VISIBLE);
        menuGiftSpace.setVisibility(VISIBLE);
    }

    public void setUserType(int userType) {
        // Only user type 5 shows the quick-message item and its spacer; every other value hides
        // both.
        if (userType == 5) {
            menuQuickMsg.setVisibility(VISIBLE);
            menuQuickSpace.setVisibility(VISIBLE);
        } else {
            menuQuickMsg.setVisibility(GONE);
            menuQuickSpace.setVisibility(GONE);
        }
    }

    /**
     * Setting the current type again does nothing, so a repeated call will not re-hide the
     * keyboard or reset the gift pager. The first call with COMMON does nothing, because COMMON is
     * the initial type.
     */
    public void setInputType(IMInputType type) {
        if (inputType != type) {
            inputType = type;
            switch (inputType) {
                // BLOCK falls through to COMMON, so both show the composer and hide the block
                // layout.
                case COMMON:
                case BLOCK:
                    commonLayout.setVisibility(VISIBLE);
                    blockLayout.setVisibility(GONE);
                    answerLayout.setVisibility(GONE);
                    giftLayout.setVisibility(GONE);
                    cancelAnimator();
                    break;
                case ANSWER:
                    commonLayout.setVisibility(GONE);
                    blockLayout.setVisibility(GONE);
                    answerLayout.setVisibility(VISIBLE);
                    giftLayout.setVisibility(GONE);
                    // Every panel other than the composer hides the keyboard, which also reports
                    // it as hidden to the input listener.
                    hideKeyboard();
                    cancelAnimator();
                    break;
                case GIFT:
                    commonLayout.setVisibility(GONE);
                    blockLayout.setVisibility(GONE);
                    answerLayout.setVisibility(GONE);
                    giftLayout.setVisibility(VISIBLE);
                    // setGiftType has to run after the gift panel is visible, because it resets
                    // the pager and refreshes the title shown there.
                    setGiftType(0);
                    hideKeyboard();
                    cancelAnimator();
                    dismissGuide();
                    break;
                case GIFT_REQUEST:
                    commonLayout.setVisibility(GONE);
                    blockLayout.setVisibility(GONE);
                    answerLayout.setVisibility(GONE);
                    giftLayout.setVisibility(VISIBLE);
                    setGiftType(1);
                    hideKeyboard();
                    cancelAnimator();
                    dismissGuide();
                    break;
                // Unlike the other gift modes this one keeps the guide open, because GIFT_ANCHOR
                // is the only mode that shows it.
                case GIFT_ANCHOR:
                    commonLayout.setVisibility(GONE);
                    blockLayout.setVisibility(GONE);
                    answerLayout.setVisibility(GONE);
                    giftLayout.setVisibility(VISIBLE);
                    setGiftType(2);
                    hideKeyboard();
                    cancelAnimator();
                    break;
                case GIFT_UN_RECHARGE:
                    commonLayout.setVisibility(GONE);
                    blockLayout.setVisibility(GONE);
                    answerLayout.setVisibility(GONE);
                    giftLayout.setVisibility(VISIBLE);
                    // Uses the same gift type 0 as GIFT; the two modes differ only in their enum
                    // value.
                    setGiftType(0);
                    hideKeyboard();

                    cancelAnimator();
                    dismissGuide();
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling on detach stops the animator from running against a view that is no longer
        // shown.
        cancelAnimator();
    }

    private void cancelAnimator() {
        // Listeners are removed before cancel so that cancel triggers none of their callbacks.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void dismissGuide() {
        if (guideLayout != null) {
            guideLayout.dismiss();
        }
    }

    public IMInputType getInputType() {
        return inputType;
    }

    /**
     * The type changes first, and then the text and selected state of the notice are set by
     * direction: SEND uses the unselected state and the sent text, any other direction the
     * selected state and the received text.
     */
    public void setBlock(ChatDirection direction) {
        setInputType(IMInputType.BLOCK);
        if (direction == ChatDirection.SEND) {
            blocker.setSelected(false);
            blockGuide.setSelected(false);
            blocker.setText(R.string.block_send);
        } else {
            blocker.setSelected(true);
            blockGuide.setSelected(true);
            blocker.setText(R.string.block_receive);
        }
    }

    /**
     * The listener is told the keyboard is hidden even when the input method is not active and
     * nothing was hidden.
     */
    public void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Focus is cleared before hiding, so tapping the field again gives a new focus change that
        // reports the keyboard.
        if (inputMethodManager.isActive()) {
            input.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (inputListener != null) {
            inputListener.onKeyboardVisible(false);
        }
    }

    /**
     * Reads giftFragments live, so its page count and pages are those of the last setGiftList
     * call; a new adapter is created for each call.
     */
    private class GiftPagerAdapter extends FragmentPagerAdapter {

        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position must be within giftFragments; the pager asks only for positions below
            // getCount.
            return giftFragments.get(position);
        }

        @Override
        public int getCount() {
            return giftFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles; the row of dots marks the current page.
            return "";
        }
    }
}
