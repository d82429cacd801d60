/*
 * Feeds a chat RecyclerView with a header row, the conversation's messages and a trailing typing
 * row, and picks a view holder class for each message type and direction. After refresh,
 * messageList keeps a blank ChatMessage at index 0, so a list index equals its adapter position,
 * and getItemCount adds one slot for the typing row. Binding a message records its position in
 * posMap, which updateStatus and getMessageById read back later. Every holder is built over the
 * same base layout and receives the adapter, through which it can reach the vip flag and the click
 * and gift callbacks.
 */
package com.cloud.im.ui.widget.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMSApplication;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.widget.input.InputCallbacks;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; most
     * content types come as a sent and received pair, chosen by the message direction.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_RECV_TXT = 2;

    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 4;

    private static final int MESSAGE_TYPE_SENT_VOICE = 5;
    private static final int MESSAGE_TYPE_RECV_VOICE = 6;

    private static final int MESSAGE_TYPE_SENT_VIDEO = 7;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 8;

    private static final int MESSAGE_TYPE_SENT_LOCATION = 9;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 10;

    private static final int MESSAGE_TYPE_SENT_MEDIA_CALL= 11;
    private static final int MESSAGE_TYPE_RECV_MEDIA_CALL = 12;

    private static final int MESSAGE_TYPE_SENT_SAY_HI = 13;
    private static final int MESSAGE_TYPE_RECV_SAY_HI = 14;

    private static final int MESSAGE_TYPE_RECV_QUESTION = 15;
    private static final int MESSAGE_TYPE_RECV_GUIDE = 16;
    private static final int MESSAGE_TYPE_RECV_LIKE = 17;
    private static final int MESSAGE_TYPE_TEXT_TYPING = 18;

    private static final int MESSAGE_TYPE_SENT_GIFT = 19;
    private static final int MESSAGE_TYPE_RECV_GIFT = 20;

    private static final int MESSAGE_TYPE_RECV_VIEW_PROFILE = 21;
    private static final int MESSAGE_TYPE_RECV_VIEW_PRIVACY_PIC = 22;

    private static final int MESSAGE_TYPE_SENT_PRIVACY_PIC = 23;
    private static final int MESSAGE_TYPE_RECV_PRIVACY_PIC = 24;

    private static final int MESSAGE_TYPE_SENT_GIFT_REQUEST = 25;
    private static final int MESSAGE_TYPE_RECV_GIFT_REQUEST = 26;

    private static final int MESSAGE_TYPE_RECV_ANCHOR_CHECK = 27;


    /**
     * These row kinds do not depend on direction; TYPING is also returned for the last adapter
     * position, whatever the list holds.
     */
    private static final int MESSAGE_TYPE_TIPS = 100;
    private static final int MESSAGE_TYPE_RECALLED = 101;
    private static final int MESSAGE_TYPE_TYPING = 102;

    /**
     * Returned only for position 0, which holds the blank placeholder entry of messageList.
     */
    private static final int MESSAGE_TYPE_HEADER = 1000;

    private Context context;
    private IMConversation targetUser;
    /**
     * After refresh, index 0 is a placeholder, so real messages sit at indices 1 and up, the same
     * numbers as their adapter positions.
     */
    private List<ChatMessage> messageList;
    /**
     * Maps msgId to the adapter position it was last bound at; entries go stale when loadMore
     * shifts items down, which findCurrentPosition repairs.
     */
    private Map<String, Integer> posMap;

    /**
     * Visibility flags applied when the header row and the typing row are bound; they change
     * through showHeader and showTyping.
     */
    private boolean showHeader;
    private boolean showTyping;
    private boolean isVip;

    private ItemClickListener itemClickCallback;
    private ItemLongClickListener itemLongClickCallback;
    private InputCallbacks.GiftCallback giftCallback;

    public IMMessageAdapter(Context context, IMConversation targetUser) {
        this.context = context;
        this.targetUser = targetUser;
        this.messageList = new ArrayList<>();
        this.posMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Position checks come before the message lookup, so the placeholder at index 0 and the
        // typing slot past the list end never reach the type switch.
        if (position == 0) {
            return MESSAGE_TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return MESSAGE_TYPE_TYPING;
        }
        ChatMessage chatMessage = getItem(position);
        if (chatMessage == null) {
            return MESSAGE_TYPE_UNKNOWN;
        }
        // Example: a TEXT message with direction SEND gives 1, and any other direction gives 2;
        // message types not listed fall through to UNKNOWN.
        switch (chatMessage.msgType) {
            case TEXT:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
            case IMAGE:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE;
            case VOICE:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE;
            case VIDEO:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_VIDEO : MESSAGE_TYPE_RECV_VIDEO;
            case LOCATION:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_LOCATION : MESSAGE_TYPE_RECV_LOCATION;
            case TIPS:
                return MESSAGE_TYPE_TIPS;
            case RECALL:
                return MESSAGE_TYPE_RECALLED;
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_END:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_MEDIA_CALL : MESSAGE_TYPE_RECV_MEDIA_CALL;
            case SAY_HI:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_SAY_HI : MESSAGE_TYPE_RECV_SAY_HI;
            case TYPING:
                return MESSAGE_TYPE_TYPING;
            case QUESTION:
                return MESSAGE_TYPE_RECV_QUESTION;
            case GUIDANCE:
                return MESSAGE_TYPE_RECV_GUIDE;
            case LIKE:
                return MESSAGE_TYPE_RECV_LIKE;
            case TYPING_TEXT:
                return MESSAGE_TYPE_TEXT_TYPING;
            case GIFT:
            case GIFT_GLOBAL:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_GIFT : MESSAGE_TYPE_RECV_GIFT;
            case VIEW_PROFILE:
                return MESSAGE_TYPE_RECV_VIEW_PROFILE;
            case VIEW_PRIVACY_PIC:
                return MESSAGE_TYPE_RECV_VIEW_PRIVACY_PIC;
            case PRIVACY_PIC:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_PRIVACY_PIC : MESSAGE_TYPE_RECV_PRIVACY_PIC;
            case GIFT_REQUEST:
                return chatMessage.direction == ChatDirection.SEND ? MESSAGE_TYPE_SENT_GIFT_REQUEST : MESSAGE_TYPE_RECV_GIFT_REQUEST;
            case ANCHOR_CHECK:
                return MESSAGE_TYPE_RECV_ANCHOR_CHECK;
        }
        return MESSAGE_TYPE_UNKNOWN;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder wraps the same base layout, inflated without attaching it to the parent;
        // the holder class then fills in the content for its type.
        View baseLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item_base, parent, false);
        switch (viewType) {
            case MESSAGE_TYPE_SENT_TXT:
                return new IMMessageVHTextSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_TXT:
                return new IMMessageVHTextRecv(baseLayout, this);
            case MESSAGE_TYPE_SENT_IMAGE:
                return new IMMessageVHImageSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_IMAGE:
                return new IMMessageVHImageRecv(baseLayout, this);
            case MESSAGE_TYPE_SENT_VOICE:
                return new IMMessageVHVoiceSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_VOICE:
                return new IMMessageVHVoiceRecv(baseLayout, this);
            // Video and location rows have no holder of their own and share the unknown one.
            case MESSAGE_TYPE_SENT_VIDEO:
            case MESSAGE_TYPE_RECV_VIDEO:
            case MESSAGE_TYPE_SENT_LOCATION:
            case MESSAGE_TYPE_RECV_LOCATION:
                return new IMMessageVHUnknown(baseLayout, this);
            case MESSAGE_TYPE_SENT_MEDIA_CALL:
                return new IMMessageVHMediaCallSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_MEDIA_CALL:
                return new IMMessageVHMediaCallRecv(baseLayout, this);
            case MESSAGE_TYPE_SENT_SAY_HI:
                return new IMMessageVHSayHiSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_SAY_HI:
                return new IMMessageVHSayHiRecv(baseLayout, this);
            case MESSAGE_TYPE_TIPS:
                return new IMMessageVHTips(baseLayout, this);
            case MESSAGE_TYPE_RECALLED:
                return new IMMessageVHRecalled(baseLayout, this);
            case MESSAGE_TYPE_TYPING:
                return new IMMessageVHTyping(baseLayout, this);
            case MESSAGE_TYPE_RECV_QUESTION:
                return new IMMessageVHQuestion(baseLayout, this);
            case MESSAGE_TYPE_RECV_GUIDE:
                return new IMMessageVHGuide(baseLayout, this);
            case MESSAGE_TYPE_RECV_LIKE:
                return new IMMessageVHLike(baseLayout, this);
            case MESSAGE_TYPE_TEXT_TYPING:
                return new IMMessageVHTextTyping(baseLayout, this);
            case MESSAGE_TYPE_HEADER:
                return new IMMessageVHHeader(baseLayout, this);
            case MESSAGE_TYPE_SENT_GIFT:
                return new IMMessageVHGiftSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_GIFT:
                return new IMMessageVHGiftRecv(baseLayout, this);
            case MESSAGE_TYPE_RECV_VIEW_PROFILE:
                return new IMMessageVHViewProfile(baseLayout, this);
            case MESSAGE_TYPE_RECV_VIEW_PRIVACY_PIC:
                return new IMMessageVHViewPrivacyPic(baseLayout, this);
            case MESSAGE_TYPE_SENT_PRIVACY_PIC:
                return new IMMessageVHPrivacyPicSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_PRIVACY_PIC:
                return new IMMessageVHPrivacyPicRecv(baseLayout, this);
            case MESSAGE_TYPE_SENT_GIFT_REQUEST:
                return new IMMessageVHGiftRequestSent(baseLayout, this);
            case MESSAGE_TYPE_RECV_GIFT_REQUEST:
                return new IMMessageVHGiftRequestRecv(baseLayout, this);
            case MESSAGE_TYPE_RECV_ANCHOR_CHECK:
                return new IMMessageVHAnchorCheck(baseLayout, this);
        }
        return new IMMessageVHUnknown(baseLayout, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header and typing rows are matched first and bound without an entry from
        // messageList.
        if (holder instanceof IMMessageVHHeader) {
            IMMessageVHHeader header = (IMMessageVHHeader) holder;
            header.bindView(null, position, targetUser);
            header.showHeader(showHeader);
        } else if (holder instanceof IMMessageVHTyping) {
            IMMessageVHTyping typingVH = (IMMessageVHTyping) holder;
            // The typing row has no list entry, so each bind builds a throwaway message that
            // carries only the target user's avatar.
            ChatMessage chatMessage = new ChatMessage();
            if (this.targetUser != null) {
                chatMessage.avater = this.targetUser.getAvatar();
            }
            typingVH.bindView(chatMessage, position, targetUser);
            typingVH.showTyping(showTyping);
        } else if (holder instanceof IMMessageVHBase) {
            IMMessageVHBase vh = (IMMessageVHBase) holder;
            ChatMessage chatMessage = getItem(position);
            vh.bindView(chatMessage, position, targetUser);
            // The holder is also given the message's current status, so a status set by
            // updateStatus shows on the next bind.
            vh.updateStatus(chatMessage);
            // Recording the position at bind time lets updateStatus and getMessageById find a
            // message later; a message that was never bound has no entry.
            posMap.put(chatMessage.msgId, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof IMMessageVHBase) {
            IMMessageVHBase messageVH = (IMMessageVHBase) holder;
            // Lets each message holder release what it holds before the holder is reused for
            // another row.
            messageVH.release();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the typing row; the header needs none because it reuses the
        // placeholder at index 0. Example: the placeholder plus 10 messages gives 12 positions,
        // and 11 is the typing row.
        return messageList != null ? messageList.size() + 1 : 1;
    }

    public int getMsgItemCount() {
        // Counts messageList entries, placeholder included, so after refresh it is at least 1 and
        // the newest message sits at this count minus one.
        return messageList == null ? 0 : messageList.size();
    }

    public ChatMessage getItem(int position) {
        // Positions at or past the end of the list, such as the typing slot, return null, and so
        // does a null list.
        if (this.messageList != null && position < this.messageList.size()) {
            return this.messageList.get(position);
        }
        return null;
    }

    public void refresh(List<ChatMessage> messages) {
        // The placeholder goes in first so that loaded messages start at index 1, matching their
        // adapter positions.
        this.messageList.clear();
        this.messageList.add(new ChatMessage());
        if (messages != null && messages.size() > 0) {
            this.messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public void loadMore(List<ChatMessage> messages) {
        if (messages != null && messages.size() > 0) {
            // Older messages go in after the placeholder, ahead of the ones already shown.
            // Example: [placeholder, a, b] plus [x, y] becomes [placeholder, x, y, a, b], and
            // positions 1 and 2 are reported as inserted.
            this.messageList.addAll(1, messages);
            notifyItemRangeInserted(1, messages.size());
        }
    }

    public void addLast(ChatMessage chatMessage) {
        this.messageList.add(chatMessage);
        // After the add, the new entry's index is the count minus one, which is also its adapter
        // position; the typing row moves down by one.
        notifyItemInserted(getMsgItemCount() - 1);
    }

    public void addLast(List<ChatMessage> chatMessages) {
        this.messageList.addAll(chatMessages);
        // The range starts where the appended block begins: with 10 entries after adding 3,
        // positions 7 to 9 are reported as inserted.
        notifyItemRangeInserted(getMsgItemCount() - chatMessages.size(), chatMessages.size());
    }

    public void updateStatus(final String msgId, final ChatStatus status, final boolean notify){
        Integer pos = findCurrentPosition(msgId);
        if (pos != null) {
            ChatMessage chatMessage = getItem(pos);
            // The status is set on the stored message itself; with notify false, the row keeps its
            // old look until it is next bound.
            chatMessage.status = status;
            if (notify) {
                notifyItemChanged(pos);
            }
        } else {
            // When the message has no bound position yet, the same call is repeated on the main
            // thread after 20 ms, and it keeps repeating until a bind records the message.
            IMSApplication.getInstance().mainHandler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    updateStatus(msgId, status, notify);
                }
            }, 20);
        }
    }

    /**
     * Returns the bound position for msgId, re-locating the message in messageList when the
     * stored position no longer holds it. Returns null for messages never bound or no longer present.
     */
    private Integer findCurrentPosition(String msgId) {
        Integer pos = this.posMap.get(msgId);
        // An id with no recorded position returns null straight away; only a recorded position is
        // checked against the list.
        if (pos == null || msgId == null) {
            return pos;
        }
        ChatMessage item = getItem(pos);
        if (item != null && msgId.equals(item.msgId)) {
            return pos;
        }
        // The scan starts at 1 to skip the placeholder, and a hit replaces the stale entry.
        // Example: a message bound at 2, then pushed down by three older ones, is found at 5.
        for (int i = 1; i < this.messageList.size(); i++) {
            ChatMessage candidate = this.messageList.get(i);
            if (candidate != null && msgId.equals(candidate.msgId)) {
                this.posMap.put(msgId, i);
                return i;
            }
        }
        return null;
    }

    public void showHeader(boolean showHeader) {
        this.showHeader = showHeader;
        // Position 0 is always the header row, so only that row is rebound.
        notifyItemChanged(0);
    }

    public void showTyping(boolean showTyping) {
        this.showTyping = showTyping;
        // The typing row is always the last position, one past the end of messageList.
        notifyItemChanged(getItemCount() - 1);
    }

    public void updateUser(IMConversation target) {
        // A null target is ignored and the current user is kept; otherwise every row is rebound,
        // since rows are bound with targetUser.
        if (ValueChecks.isNotNull(target)) {
            this.targetUser = target;
            notifyDataSetChanged();
        }
    }

    public boolean isVip() {
        // Only stored here; holders can read it through the adapter they are given.
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public ChatMessage getMessageById(String msgId) {
        // Reads the position recorded at the last bind directly, without the list scan of
        // findCurrentPosition; a message never bound gives null.
        Integer index = this.posMap.get(msgId);
        if (index != null) {
            return getItem(index);
        }
        return null;
    }

    /**
     * Listeners set here are held by the adapter, which each holder receives in its constructor.
     */
    public ItemClickListener getItemClickCallback() {
        return itemClickCallback;
    }

    public void setItemClickCallback(ItemClickListener callback) {
        this.itemClickCallback = callback;
    }

    public ItemLongClickListener getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickListener callback) {
        this.itemLongClickCallback = callback;
    }

    public InputCallbacks.GiftCallback getGiftCallback() {
        return giftCallback;
    }

    public void setGiftCallback(InputCallbacks.GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }
}
