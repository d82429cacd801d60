/*
 * Inflates the task layout into itself and fills its four labels. Each count goes into its own
 * string resource as the format argument, and the time left is shown as minutes and seconds.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.live.R;

/** The anchor's bonus-task bar in the chat: photos, voices and replies so far, and the time left. */
public class AnchorTaskView extends LinearLayout {
    private final TextView image;
    private final TextView voice;
    private final TextView response;
    private final TextView time;

    public AnchorTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout is attached to this view, so the four labels are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_anchor_task, this, true);
        image = findViewById(R.id.task_image);
        voice = findViewById(R.id.task_voice);
        response = findViewById(R.id.task_response);
        time = findViewById(R.id.task_time);
    }

    public void setImageProgress(int count) {
        image.setText(getContext().getString(R.string.anchor_task_image, count));
    }

    public void setVoiceProgress(int count) {
        voice.setText(getContext().getString(R.string.anchor_task_voice, count));
    }

    public void setResponseProgress(int count) {
        response.setText(getContext().getString(R.string.anchor_task_response, count));
    }

    /** Time left in milliseconds. */
    public void setTimeProgress(int millis) {
        // formatElapsedTime takes seconds: 125000 ms gives 125 s, shown as "02:05"; a negative
        // value is clamped to 0 and shows "00:00".
        time.setText(DateUtils.formatElapsedTime(Math.max(0, millis) / 1000));
    }
}
