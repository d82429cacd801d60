/*
 * Bottom input bar for a live room that switches between a menu row, an edit dialog, and slide-up
 * emoji and gift panels. The inputType state chooses which surface is in front, and setInputType
 * is the single place that changes it, whether from a button tap or after the soft keyboard hides.
 * The emoji, voice, speak and music buttons each keep an int state, shown by the button's icon and
 * passed to MenuCallback when tapped. The inline field tracks @-mentions, removes a whole mention
 * on backspace, and sends the text with a copy of the mentions through InputCallback. The panels
 * come from setEmojiPanel and setGiftPanel, and show or hide is skipped while they are unset.
 */
package com.cloud.im.ui.widget.liveinput;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.ui.R;
import com.cloud.im.util.KeyboardHeightObserver;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class IMLiveInputView extends FrameLayout {

    private InputMethodManager inputMethodManager;

    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;

    private ViewGroup commonLayout;
    private ViewGroup editLayout;
    private TextView editView;

    private ViewGroup menuLayout;
    private ImageView emojiButton; // 表情

    private ImageView musicButton; // 点歌
    private View musicSpace;

    private ImageView giftButton; // 礼物
    private ImageView voiceButton; // 语音
    private ImageView speakButton; // 禁言
    private ImageView shareButton; // 分享
    private ViewGroup inputLayout;

    private EditText inputField; // 输入框
    private ImageView sendButton; // 发送

    private ValueAnimator musicAnimator;

    private ViewGroup panelLayout;
    private IMLiveEditDialog editDialog;

    private LiveInputCallbacks.InputCallback inputCallback;
    private LiveInputCallbacks.MenuCallback menuCallback;

    /**
     * COMMON shows the menu row, INPUT opens the edit dialog, and EMOJI and GIFT slide up the
     * matching panel.
     */
    public enum IMInputType {
        COMMON,
        INPUT,
        EMOJI,
        GIFT,
    }

    /**
     * Starts at COMMON, so an early setInputType(COMMON) is a no-op.
     */
    private IMInputType inputType = IMInputType.COMMON;
    private ViewGroup emojiPanel;
    private ViewGroup giftPanel;
    private boolean vip;

    public IMLiveInputView(Context context) {
        super(context);
        init(context);
    }

    public IMLiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMLiveInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initializers run after super() and before this call, so atUsers and the state ints
     * already exist when the listeners are bound.
     */
    private void init(Context context) {
        View layout = View.inflate(context, R.layout.im_live_input_view, null);
        addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bindViews(layout);
        bindInputViews(layout);
    }

    private void bindViews(View layout) {
        commonLayout = layout.findViewById(R.id.common_layout);
        editLayout = layout.findViewById(R.id.edit_layout);
        editView = layout.findViewById(R.id.edit);
        menuLayout = layout.findViewById(R.id.menu_layout);
        emojiButton = layout.findViewById(R.id.menu_emoji);
        musicButton = layout.findViewById(R.id.menu_music);
        musicSpace = layout.findViewById(R.id.menu_music_space);
        giftButton = layout.findViewById(R.id.menu_gift);
        voiceButton = layout.findViewById(R.id.menu_voice);
        speakButton = layout.findViewById(R.id.menu_speak);
        shareButton = layout.findViewById(R.id.menu_share);
        panelLayout = layout.findViewById(R.id.panel_layout);

        // Both the edit area and its label go to INPUT, which opens the edit dialog.
        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputType(IMInputType.INPUT);
            }
        });
        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputType(IMInputType.INPUT);
            }
        });
        // Only state 0 opens the emoji panel, and any other value shows the forbidden toast. The
        // callback fires in both cases with the current state.
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiState == 0) {
                    setInputType(IMInputType.EMOJI);
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.live_input_emoji_forbidden), Toast.LENGTH_SHORT).show();
                }
                if (menuCallback != null) {
                    menuCallback.onEmojiClick(emojiState);
                }
            }
        });
        musicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onMusicClick(musicState);
                }
            }
        });
        giftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputType(IMInputType.GIFT);
                if (menuCallback != null) {
                    menuCallback.onGiftClick();
                }
            }
        });
        // The state is toggled between 0 and 1 before the callback, so the listener receives the
        // new value.
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentVoiceState(voiceState == 0 ? 1 : 0);
                if (menuCallback != null) {
                    menuCallback.onVoiceClick(voiceState);
                }
            }
        });
        // An emojiState of 2 blocks the speak button with the same toast. When speakState is 2 the
        // icon stays put, but the callback still fires and reports 2.
        speakButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiState != 2) {
                    if (speakState != 2) {
                        setCurrentSpeakState(speakState == 0 ? 1 : 0);
                    }
                    if (menuCallback != null) {
                        menuCallback.onSpeakClick(speakState);
                    }
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.live_input_emoji_forbidden), Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onShareClick();
                }
            }
        });

        // The emoji button therefore starts disabled with the off icon, overriding the field's
        // initial 0, until a caller sets it to 0.
        setCurrentEmojiState(1);
    }

    private void bindInputViews(View layout) {
        inputLayout = layout.findViewById(R.id.input_layout);
        inputField = layout.findViewById(R.id.input);
        sendButton = layout.findViewById(R.id.send);

        inputField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (inputCallback != null) {
                    inputCallback.onFocusChanged(hasFocus);
                }
            }
        });
        // A tap reports focus again even if the field already has it.
        inputField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputCallback != null) {
                    inputCallback.onFocusChanged(true);
                }
            }
        });
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before every edit, used by afterTextChanged to detect a deletion
                // and to rebuild the text.
                lastTextLength = s.length();
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: nickname "Ann" with lastText "hi Ann"; one backspace leaves "hi An",
                // which is shorter, and the old text ends with "Ann", so the field becomes "hi "
                // and that mention is dropped.
                if (s.length() < lastTextLength && atUsers.size() > 0) {    // 若文本长度为减小，则处理@人的内容
                    AtUserBean at = atUsers.get(atUsers.size() - 1);   // 获取最后一个@的用户
                    String tag = at.nickname;  // @的tag
                    if (lastText.endsWith(tag)) {   // 文本是以@tag结尾，则说明删掉的是@tag内容，则移除该@用户
                        atUsers.remove(at);

                        // 修正输入框的内容
                        String text = lastText.substring(0, lastText.length() - tag.length());
                        // setText re-enters this watcher with a fresh snapshot, and the cursor is
                        // then moved to the end, or to 0 when the text is empty.
                        inputField.setText(text);
                        inputField.setSelection(ValueChecks.isNotEmptyString(text) ? text.length() : 0);
                    }
                }
                // Empty text is not reported, so clearing the field sends no onTextChanged.
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onTextChanged(s.toString());
                }
            }
        });
        // Every editor action sends, whatever its actionId. Returning true consumes it, and the
        // field and mentions are cleared only when a callback is set.
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (inputCallback != null) {
                    // A copy is passed, so the clear() that follows does not empty the receiver's
                    // list.
                    inputCallback.onSend(inputField.getText().toString(), new ArrayList<AtUserBean>(atUsers));
                    inputField.setText("");
                    atUsers.clear();
                }
                return true;
            }
        });
        // The keyboard observer needs an Activity, so with any other context the bar does not
        // return to COMMON when the keyboard hides.
        if (getContext() instanceof Activity) {
            KeyboardHeightObserver.observe((Activity) getContext(), new KeyboardHeightObserver.KeyboardListener() {
                @Override
                public void onKeyboardHidden(int height) {
                    // Runs 50 ms later on this view's handler. Because it goes through
                    // setInputType, nothing happens if the bar is already COMMON.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setInputType(IMInputType.COMMON);
                        }
                    }, 50);
                }

                @Override
                public void onKeyboardShown(int height) {
                }
            });
        }
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputCallback != null) {
                    inputCallback.onSend(inputField.getText().toString(), new ArrayList<AtUserBean>(atUsers));
                    inputField.setText("");
                    atUsers.clear();
                }
            }
        });
    }

    private int emojiState = 0;     // 0-可点击，其他-不可点击
    private int voiceState = 0;     // 0-可说话，1-不可说话
    private int speakState = 0;     // 0-开启，1-关闭，其他-禁止
    /**
     * Holds the state to restore when the forbidden state (2) is lifted. It starts equal to
     * speakState.
     */
    private int lastSpeakState = speakState;
    private int musicState = 0;     // 0-未播放，1-播放中

    /**
     * Any non-zero state shows the off icon.
     */
    public void setCurrentEmojiState(int state) {
        this.emojiState = state;
        if (emojiState == 0) {
            emojiButton.setImageResource(R.drawable.im_live_input_menu_emoji_on);
        } else {
            emojiButton.setImageResource(R.drawable.im_live_input_menu_emoji_off);
        }
    }

    public void setCurrentVoiceState(int state) {
        this.voiceState = state;
        if (voiceState == 0) {
            voiceButton.setImageResource(R.drawable.im_live_input_menu_voice_on);
        } else {
            voiceButton.setImageResource(R.drawable.im_live_input_menu_voice_off);
        }
    }

    /**
     * Example: speak=0 and last=0, then set(2) gives last=0 and speak=2. Next, set(1) finds
     * speak≠last and restores speak to 0, ignoring the 1. A second set(1) sees them equal and sets
     * both to 1. Values other than 0 and 1 show the forbidden icon.
     */
    public void setCurrentSpeakState(int state) {
        if (state == 2) {
            lastSpeakState = speakState;
            speakState = state;
        } else {
            if (speakState != lastSpeakState) {
                speakState = lastSpeakState;
            } else {
                lastSpeakState = state;
                speakState = state;
            }
        }
        if (speakState == 0) {
            speakButton.setImageResource(R.drawable.im_live_input_menu_speak_on);
        } else if (speakState == 1) {
            speakButton.setImageResource(R.drawable.im_live_input_menu_speak_off);
        } else {
            speakButton.setImageResource(R.drawable.im_live_input_menu_speak_forbidden);
        }
    }

    public int getLastSpeakState() {
        return lastSpeakState;
    }

    /**
     * State 0 stops the spin and resets the rotation, and any other value starts the looping spin.
     */
    public void setCurrentMusicState(int state) {
        this.musicState = state;
        if (this.musicState == 0) {
            musicButton.setImageResource(R.drawable.im_live_input_menu_music_start);
            stopMusicAnimation();
        } else {
            musicButton.setImageResource(R.drawable.im_live_input_menu_music_playing);
            startMusicAnimation();
        }
    }


    /**
     * Delegates to a static method on IMLiveEditDialog, so no dialog instance is needed at call
     * time.
     */
    public void addAtUser(AtUserBean bean) {
        IMLiveEditDialog.addAtUser(bean);
    }

    /**
     * The spacer is toggled with the button so the remaining menu icons close the gap.
     */
    public void setMusicVisible(boolean visible) {
        if (visible) {
            musicButton.setVisibility(VISIBLE);
            musicSpace.setVisibility(VISIBLE);
        } else {
            musicButton.setVisibility(GONE);
            musicSpace.setVisibility(GONE);
        }
    }

    /**
     * One full turn every 2 s, repeated forever at constant speed. Each call cancels any previous
     * animator before building a new one, so stopMusicAnimation stops the only running one.
     */
    private void startMusicAnimation() {
        if (musicAnimator != null) {
            musicAnimator.cancel();
        }
        musicAnimator = ValueAnimator.ofFloat(0, 360);
        musicAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (musicButton != null) {
                    musicButton.setRotation(value);
                }
            }
        });
        musicAnimator.setDuration(2000);
        musicAnimator.setRepeatCount(-1);
        musicAnimator.setRepeatMode(ValueAnimator.RESTART);
        musicAnimator.setInterpolator(new LinearInterpolator());
        musicAnimator.start();
    }

    private void stopMusicAnimation() {
        if (musicAnimator != null) {
            musicAnimator.cancel();
        }
        if (musicButton != null) {
            musicButton.setRotation(0f);
        }
    }

    /**
     * The animator repeats forever, so it is cancelled here once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMusicAnimation();
    }

    /**
     * AllCallbacks implements both interfaces, so the same object fills both slots. Its emoji and
     * gift send methods are not stored by this view.
     */
    public void setAllCallback(LiveInputCallbacks.AllCallbacks callback) {
        setInputCallback(callback);
        setMenuCallback(callback);
    }

    public void setInputCallback(LiveInputCallbacks.InputCallback callback) {
        this.inputCallback = callback;
    }

    public void setMenuCallback(LiveInputCallbacks.MenuCallback callback) {
        this.menuCallback = callback;
    }

    /**
     * Until a panel is set, showPanel and hidePanel return early for it.
     */
    public void setEmojiPanel(IMLiveEmojiPanel layout) {
        this.emojiPanel = layout;
    }

    public void setGiftPanel(IMLiveGiftPanel layout) {
        this.giftPanel = layout;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * A repeat call with the current type does nothing, so the dialog, panels and keyboard are
     * touched only on a real change.
     */
    public void setInputType(IMInputType inputType) {
        if (this.inputType != inputType) {
            this.inputType = inputType;
            switch (inputType) {
                case COMMON:
                    commonLayout.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    hidePanel(emojiPanel);
                    hidePanel(giftPanel);
                    hideKeyboard();
                    break;
                case INPUT:
                    // INVISIBLE rather than GONE keeps the row's height, so the bar does not
                    // collapse while the dialog is open.
                    commonLayout.setVisibility(View.INVISIBLE);
                    hidePanel(emojiPanel);
                    hidePanel(giftPanel);

                    // A new dialog is built each time INPUT is entered and receives the current
                    // inputCallback.
                    editDialog = new IMLiveEditDialog(getContext(), R.style.IMLiveEditDialog, true);
                    editDialog.setInputCallback(inputCallback);
                    editDialog.show();
                    break;
                case EMOJI:
                    commonLayout.setVisibility(View.INVISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    showPanel(emojiPanel);
                    hidePanel(giftPanel);
                    hideKeyboard();
                    break;
                case GIFT:
                    commonLayout.setVisibility(View.INVISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    hidePanel(emojiPanel);
                    showPanel(giftPanel);
                    hideKeyboard();
                    break;
            }
        }
    }

    /**
     * Returns early when the panel is missing or already visible. Otherwise the panel is made
     * visible before the slide-in starts, and the animation is loaded once and reused.
     */
    private void showPanel(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        if (bottomInAnimation == null) {
            bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
        }
        bottomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(bottomInAnimation);
    }

    /**
     * The panel stays visible during the slide-out and turns GONE only in onAnimationEnd. The
     * shared animation's listener is replaced on each call, so it always points at the latest
     * panel.
     */
    private void hidePanel(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (bottomOutAnimation == null) {
            bottomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
        }
        bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Captured parameter, which is effectively final, used once the animation ends.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(bottomOutAnimation);
    }

    public IMInputType getInputType() {
        return inputType;
    }

    /**
     * The InputMethodManager is fetched lazily on first use.
     */
    public void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // isActive() with no argument checks whether any view in the window is the input target.
        // Focus is cleared before hiding, using the window token of this field.
        if (inputMethodManager.isActive()) {
            inputField.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
        // Fires on every call, even when no keyboard was showing, so listeners always see focus
        // false after COMMON, EMOJI or GIFT.
        if (inputCallback != null) { // 隐藏软键盘后回调该输入框对应的监听器
            inputCallback.onFocusChanged(false);
        }

        inputShowing = false;
    }

    private int[] location = new int[2];

    private boolean inputShowing;

    /**
     * Mentions in the order they were added. Only the last one is checked when text is deleted.
     */
    private List<AtUserBean> atUsers = new ArrayList<>();
    /**
     * Paired with lastTextLength, refreshed in beforeTextChanged.
     */
    private String lastText = "";

    private int lastTextLength;

}
