/*
 * A bottom bar with one button that drives the listener returned by the provider set through
 * setBottomViewCallBack, with the flag recording tracking whether a recording runs. In tap mode
 * each click calls d() or i() and flips the flag; in touch mode a press calls d(), and a lift or
 * cancel calls i(). The screen sets the provider and the views, and calls setProgressVisible
 * itself. Pause and resume reach the listener only while recording.
 */
package com.ixnoria.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixnoria.live.R;

/**
 * The record screen's bottom bar: one record button that starts the recording, and stops it on the next tap, through
 * the recorder the screen provides; it shows the progress bar while recording and the other buttons when idle.
 */
public class RecordMenuView extends FrameLayout {
    private RecordListenerProvider provider;
    private View progressLayout;
    private View closeBtn;
    private View backBtn;
    private View uploadBtn;
    private boolean recording;
    /**
     * Set by setTouchMode; it decides whether the click listener or the touch listener acts.
     */
    private boolean touchMode;

    public RecordMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button record = new Button(context);
        record.setText(R.string.lbl_record);
        record.setOnClickListener(v -> toggleRecord());
        record.setOnTouchListener((v, event) -> {
            // Returning false outside touch mode, or with no provider, lets the event go on to the
            // normal click handling.
            if (!touchMode || provider == null) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && !recording) {
                provider.requestRecordListener().d();
                recording = true;
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recording) {
                provider.requestRecordListener().i();
                recording = false;
                if (action == MotionEvent.ACTION_UP) {
                    // performClick runs the click listener, but toggleRecord returns at once in
                    // touch mode, so the flag is not flipped twice.
                    v.performClick();
                }
            }
            // Consuming every event in touch mode keeps the button from firing its own click on
            // release.
            return true;
        });
        addView(record, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setBottomViewCallBack(RecordListenerProvider provider) {
        this.provider = provider;
    }

    public void setRecordProgressBarLayout(View progressLayout) {
        this.progressLayout = progressLayout;
    }

    public void setCloseBtn(View closeBtn) {
        this.closeBtn = closeBtn;
    }

    public void setBackBtn(View backBtn) {
        this.backBtn = backBtn;
    }

    public void setUploadBtn(View uploadBtn) {
        this.uploadBtn = uploadBtn;
    }

    /** In touch mode the recording runs while the button is held; otherwise a tap starts and a tap stops it. */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public void setProgressVisible(boolean visible) {
        if (progressLayout != null) {
            progressLayout.setVisibility(visible ? VISIBLE : GONE);
        }
        // Showing the progress hides close, back and upload, and hiding it brings them back; a
        // view that was never set is skipped.
        for (View button : new View[]{closeBtn, backBtn, uploadBtn}) {
            if (button != null) {
                button.setVisibility(visible ? GONE : VISIBLE);
            }
        }
    }

    public void pauseRecord() {
        if (recording && provider != null) {
            provider.requestRecordListener().b();
        }
    }

    public void resumeRecord() {
        if (recording && provider != null) {
            provider.requestRecordListener().c();
        }
    }

    private void toggleRecord() {
        if (provider == null || touchMode) {
            return;
        }
        if (recording) {
            provider.requestRecordListener().i();
        } else {
            provider.requestRecordListener().d();
        }
        recording = !recording;
    }
}
