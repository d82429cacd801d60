/*
 * Holds rows for message types the adapter does not recognize. It inflates the unknown layout into
 * the shared row and hides that layout's container on every bind, so such rows show no content.
 * The base class still registers the row-level click and long-click listener.
 */
package com.cloud.im.ui.widget.livemsg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.ui.R;

/**
 * 直播间未知消息ViewHolder
 */
public class IMLiveMsgVHUnknown extends IMLiveMsgVHBase {

    public TextView unknown;
    public ViewGroup unknownLayout;

    public IMLiveMsgVHUnknown(@NonNull View itemView, @NonNull IMLiveMsgAdapter adapter) {
        super(itemView, adapter);
        unknown = contentLayout.findViewById(R.id.im_msg_unknown);
        unknownLayout = contentLayout.findViewById(R.id.im_msg_unknown_layout);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_msg_item_unknown;
    }

    @Override
    public void bindView(LiveMessage message, int position) {
        super.bindView(message, position);
        unknownLayout.setVisibility(View.GONE);
    }
}
