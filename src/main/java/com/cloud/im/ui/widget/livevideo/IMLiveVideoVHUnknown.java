/*
 * Fallback row for any view type the adapter does not map to another holder. It inflates its own
 * content layout but hides that layout on every bind, so the row keeps only the whole-row click
 * from the base class.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public class IMLiveVideoVHUnknown extends IMLiveVideoVHBase {

    public TextView unknown;
    public ViewGroup unknownLayout;
    public IMLiveVideoVHUnknown(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView, adapter);
        this.unknown = contentLayout.findViewById(R.id.im_msg_unknown);
        this.unknownLayout = contentLayout.findViewById(R.id.im_msg_unknown_layout);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_msg_item_unknown;
    }

    @Override
    public void bindView(ChatMessage msg, int position) {
        super.bindView(msg, position);
        unknownLayout.setVisibility(View.GONE);
    }
}
