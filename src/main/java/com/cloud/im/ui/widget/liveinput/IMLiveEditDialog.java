/*
 * Shows a bottom-sheet dialog with one text field and a send button for typing a live-room
 * message. The draft text and the list of mentioned users live in static fields, so they outlast
 * any single dialog. addAtUser can run before a dialog exists and appends a mention to the draft,
 * which the next constructor puts into the field. Each edit updates the draft, may delete a
 * trailing mention whole, and is passed to the InputCallback. Send hands the text and a copy of
 * the mentions to the callback, then clears both. The constructor's setContentView call finds the
 * sheet behavior that show() later expands.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.ui.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间 - 编辑输入框
 */
public class IMLiveEditDialog extends BottomSheetDialog {

    /**
     * Draft shared by every instance; rewritten on each edit and emptied only by a send that
     * reaches a callback.
     */
    private static String cachedContent = "";
    /**
     * Mentions in the order they were added; only the last one can be removed by the backspace
     * rule, and send passes a copy before clearing it.
     */
    private static List<AtUserBean> atUserInfos = new ArrayList<>();

    private EditText input;
    private ImageView send;

    /**
     * Read from the sheet container's CoordinatorLayout params in initialize; stays null when that
     * container has no behavior.
     */
    private BottomSheetBehavior behavior;

    /**
     * Length and text captured just before each change, so afterTextChanged can tell a deletion at
     * the end from other edits.
     */
    private int preInputLength;
    private String preInputText = "";
    /**
     * Fetched lazily by showKeyboard or hideKeyboard, whichever runs first.
     */
    private InputMethodManager imm;
    private LiveInputCallbacks.InputCallback inputCallback;

    public IMLiveEditDialog(@NonNull Context context, int theme, boolean isFullScreen) {
        super(context, theme);
        Window window = getWindow();
        if (window != null) {
            // STATE_VISIBLE asks for the keyboard when the window gains focus; ADJUST_RESIZE lets
            // the window shrink so the sheet sits above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Without the dim, the live room behind the sheet stays fully visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // The translucent status bar is only requested for full-screen use on API 21 and
            // above.
            if (isFullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        View view = View.inflate(context, R.layout.im_live_input_edit, null);
        // Goes through the override below, which also wires the sheet behavior, the dismiss
        // listener and the delayed keyboard request.
        setContentView(view);

        input = view.findViewById(R.id.input);
        send = view.findViewById(R.id.send);

        // Taps that reach the root, rather than the field or the button, close the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

        // The draft is restored before the watcher is attached, so this setText does not fire the
        // watcher or the callback.
        input.setText(cachedContent);
        input.setSelection(cachedContent.length());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preInputLength = s.length();
                preInputText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cachedContent = s.toString();
                // A shrink at the end while the old text ended with the newest mention deletes that
                // whole mention at once. Example: "hi @Ann " minus one char leaves "hi @Ann", and with
                // info.nickname "@Ann " the field becomes "hi ".
                if (s.length() < preInputLength && preInputText.startsWith(s.toString())) {
                    if (atUserInfos.size() > 0) {
                        AtUserBean info = atUserInfos.get(atUserInfos.size() - 1);
                        if (preInputText.endsWith(info.nickname)) {
                            atUserInfos.remove(info);
                            cachedContent = preInputText.substring(0,
                                preInputText.length() - info.nickname.length());
                            // setText runs this watcher again with the shortened text; the mention
                            // is already out of the list, so that nested pass checks the
                            // next-to-last mention.
                            input.setText(cachedContent);
                            input.setSelection(cachedContent.length());
                        }
                    }
                }
                // The callback is not told when the field becomes empty.
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onTextChanged(s.toString());
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputCallback != null) {
                    // A copy is passed so that clearing the static list on the next line cannot
                    // change what the callback received.
                    inputCallback.onSend(input.getText().toString(), new ArrayList<>(atUserInfos));
                    // The list is emptied before setText, so the shrink to "" finds no mention to
                    // delete and the empty text skips onTextChanged. Without a callback, the draft
                    // is kept and the dialog only dismisses.
                    atUserInfos.clear();
                    cachedContent = "";
                    input.setText(cachedContent);
                    hideKeyboard();
                }

                dismiss();
            }
        });
    }

    public void setInputCallback(LiveInputCallbacks.InputCallback callback) {
        this.inputCallback = callback;
    }

    /**
     * Static: it only appends to the draft and the list. An already open dialog's field is not
     * updated; the next constructor shows the new text.
     */
    public static void addAtUser(AtUserBean info) {
        atUserInfos.add(info);
        cachedContent = String.format("%s%s", cachedContent, info.nickname);
    }

    public static String getCachedContent() {
        return cachedContent;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // Must follow super.setContentView, because initialize reads the parent the sheet gives
        // the view.
        initialize(view);

        // Closing always collapses the sheet and hides the keyboard, which also reports focus lost
        // to the callback.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                hideKeyboard();
            }
        });

        // The Handler is bound to the constructing thread's looper, and the 50 ms post runs after
        // the constructor returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 50);
    }

    @Override
    public void show() {
        super.show();

        // Expanded on each show, so the sheet never opens at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initialize(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Clears the sheet container's own background so only the inflated layout's background
        // shows.
        parent.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        if (behavior == null) {
            return;
        }

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe-down hide dismisses the dialog, then resets the behavior to collapsed so
                // it is not left hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    public void showKeyboard() {
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        input.requestFocus();
        imm.showSoftInput(input, 0);
    }

    public void hideKeyboard() {
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Focus is cleared and the keyboard hidden only while the input method is active, but
        // onFocusChanged(false) is reported either way.
        if (imm.isActive()) {
            input.clearFocus();
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (inputCallback != null) {
            inputCallback.onFocusChanged(false);
        }
    }
}
