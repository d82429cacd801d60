/*
 * Shows a sent say-hi greeting as a looping SVGA animation. For VIP users it can add a four-column
 * gift grid below the animation. The grid is built only in the row whose message ChatMessageCache
 * returns as the match for this conversation, direction and type; every other row hides the
 * extension area. Tapping a gift item forwards it to the adapter's gift callback.
 */
package com.cloud.im.ui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMConfig;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.socket.listener.IMClient.GiftListCallback;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.SvgaLoader;
import com.cloud.im.ui.widget.input.GiftClickCallback;
import com.cloud.im.ui.widget.input.IMGiftAdapter;
import com.cloud.im.util.DeviceInfo;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class IMMessageVHSayHiSent extends IMMessageVHBaseSent {
    public SVGAImageView svg;
    public RecyclerView recyclerView;
    /**
     * Created fresh on each bind that builds the grid. The gift list callback refreshes whichever
     * instance this field holds when the list arrives.
     */
    private IMGiftAdapter giftAdapter;

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_say_hi_sent;
    }

    public IMMessageVHSayHiSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        svg = contentLayoutSent.findViewById(R.id.im_msg_svg);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_say_hi_base_sent;
    }

    @Override
    public void bindView(ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // Right-to-left layouts use the recv asset here, the reverse of the received holder.
        if ("ar".equals(DeviceInfo.getLanguageCode())) {
            SvgaLoader.playSvgaFromAssets(DeviceInfo.isRtlLayout() ? "say_hi_recv_ar.svga" : "say_hi_send_ar.svga", svg);
        }
        else {
            SvgaLoader.playSvgaFromAssets(DeviceInfo.isRtlLayout() ? "say_hi_recv.svga" : "say_hi_send.svga", svg);
        }
        svg.setLoops(0);
        // Non-VIP users never see the gift extension. It is hidden explicitly so a grid from an
        // earlier bind of this holder does not remain.
        if (!adapter.isVip()) {
            extentLayout.setVisibility(View.GONE);
        }
        else {
            ChatMessage msg = ChatMessageCache.getInstance().findMessageByType(
                    message.convId,
                    message.direction,
                    message.msgType);
            // Only the row whose msgId equals the cached match gets the grid. A null result or a
            // different msgId hides the extension area.
            if (msg != null && msg.msgId.equals(message.msgId)) {
                View giftView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.im_message_item_say_hi_extent, null);
                extentLayout.setVisibility(View.VISIBLE);
                // Clears the area before adding, so rebinding the same holder does not stack a
                // second gift view.
                extentLayout.removeAllViews();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                extentLayout.addView(giftView, layoutParams);
                recyclerView = giftView.findViewById(R.id.recycleView);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
                recyclerView.setLayoutManager(gridLayoutManager);
                giftAdapter = new IMGiftAdapter(itemView.getContext(), -1, 0);
                recyclerView.setAdapter(giftAdapter);
                giftAdapter.setItemClickCallback(new GiftClickCallback() {
                    @Override
                    public void onGiftClick(int index, View view, String action, IMGiftBean data, int location) {
                        // Only ACTION_CLICK_ITEM is handled. The gift goes to onGiftSelected with
                        // 0 and 1 as the other arguments, and nothing happens when the adapter has
                        // no gift callback.
                        if ("ACTION_CLICK_ITEM".equals(action)) {
                            if (adapter.getGiftCallback() != null) {
                                adapter.getGiftCallback().onGiftSelected(0, data, 1);
                            }
                        }
                    }
                });
                // The gift list is fetched again on every bind.
                IMConfig.socketFactory.requestGiftList(new GiftListCallback() {
                    @Override
                    public void onGifts(List<IMGiftBean> gifts) {
                        giftAdapter.refresh(gifts);
                    }
                });
            }
            else {
                extentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        svg.c();
    }
}
