package com.ixnoria.live.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.ui.limited.LimitedGemsActivity;
import com.ixnoria.live.ui.limited.LimitedGemsTimeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Banner of the limited-time gems offer, showing the countdown posted as LimitedGemsTimeEvent.
 * The type tells where it stands (the chat screen uses 1000); a tap there opens the offer's packs.
 */
public class LimitedTimeView extends LinearLayout {
    /**
     * The type tells where it stands; the chat screen uses 1000, and the offer's own screen leaves
     * it 0.
     */
    private final TextView text;
    private int type;

    public LimitedTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_limited_time, this, true);
        text = findViewById(R.id.limited_time_text);
        // The banner opens the offer's packs; the offer's own screen shows it with no type.
        setOnClickListener(v -> {
            if (type > 0) {
                LimitedGemsActivity.start(getContext(), type);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus refuses a second register of the same subscriber, and the view can be attached
        // again after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach so the bus keeps no detached view and sends it no more ticks.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTime(LimitedGemsTimeEvent event) {
        // Milliseconds become whole seconds, with negatives shown as 0: 3725000 becomes 3725,
        // shown as 1:02:05.
        text.setText(getContext().getString(R.string.limited_time_left,
                DateUtils.formatElapsedTime(Math.max(0, event.getTime()) / 1000)));
        if (event.getTime() <= 0) {
            setVisibility(GONE);
        }
    }
}
