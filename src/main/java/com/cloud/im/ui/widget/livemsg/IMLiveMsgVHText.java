/*
 * Renders each message type the adapter maps to its text view type as one styled line in a
 * TextView. bindView first builds a sender prefix with getPrefixSpan, then switches on msgType to
 * append the body. The body is chat text with optional @ highlighting, a gift line with an inline
 * image and count, a localized seat-action sentence, a fixed join or switch notice, or a renewal
 * notice. Bodies are built from string resources formatted with nicknames and seat ids taken from
 * extData, read only after an instanceof check. For gift, seat and renewal messages, a missing or
 * mismatched extData leaves just the prefix.
 */
package com.cloud.im.ui.widget.livemsg;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.model.live.LiveAudioRoomRenewInfo;
import com.cloud.im.model.live.LiveAudioRoomSeatActionInfo;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveSendGiftInfo;
import com.cloud.im.model.live.LiveTextEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.span.SpannableTextBuilder;
import com.cloud.im.util.ValueChecks;

import java.util.Locale;

/**
 * 直播间文本消息
 */
public class IMLiveMsgVHText extends IMLiveMsgVHBase {

    public Context context;
    public TextView text;

    public IMLiveMsgVHText(@NonNull View itemView, @NonNull IMLiveMsgAdapter adapter) {
        super(itemView, adapter);
        context = itemView.getContext();
        // The TextView lives in im_live_msg_item_text, which the base constructor has already
        // inflated into contentLayout.
        text = contentLayout.findViewById(R.id.im_msg_text);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_msg_item_text;
    }

    @Override
    public void bindView(LiveMessage message, int position) {
        super.bindView(message, position);
        // Every branch appends to this prefix except the renewal branch, which rebuilds it.
        SpannableTextBuilder builder = getPrefixSpan(message);
        switch (message.msgType) {
            case TEXT: {
                // An empty content leaves only the prefix.
                if (ValueChecks.isNotEmptyString(message.content)) {
                    // fromUserType 2 uses the same color as that type's prefix and skips @
                    // handling.
                    if (message.fromUserType == 2) {
                        builder.appendText(message.content, Color.parseColor("#32C5FF"));
                    } else {
                        builder.appendText(message.content, Color.parseColor("#FFFFFF"));
                        if (message.extData instanceof LiveTextEntity) {
                            LiveTextEntity textEntity = (LiveTextEntity)message.extData;
                            // With an @ list, a second string "fromNick: content" is appended via
                            // appendHighlight. All @ nicknames are concatenated without separators
                            // as the highlight argument, so nicknames A and B give AB.
                            if (ValueChecks.isNotEmptyCollection(textEntity.atUinList)) {
                                StringBuilder atBuilder = new StringBuilder();
                                for (AtUserBean atUserBean : textEntity.atUinList) {
                                    atBuilder.append(atUserBean.nickname);
                                }
                                String content = String.format("%s: %s", message.fromNick, message.content);
                                builder.appendHighlight(content, atBuilder.toString(), Color.parseColor("#B9A1FF"));
                            }
                        }
                    }
                }
                break;
            }
            case LIVE_GIFT: {
                if (message.extData instanceof LiveSendGiftInfo) {
                    LiveSendGiftInfo giftInfo = (LiveSendGiftInfo)message.extData;
                    if (giftInfo.userInfo != null) {
                        // The live_msg_gift_sends resource takes the sender's nickname as its only
                        // argument. Without userInfo this sentence is skipped, but the gift image
                        // and count can still appear.
                        String content = String.format(context.getString(R.string.live_msg_gift_sends), giftInfo.userInfo.getNickname());
                        builder.appendText(content, Color.parseColor("#FFFFFF"));
                    }
                    if (giftInfo.giftInfo != null) {
                        // The gift image goes inline in the text at size 20 by 20, followed by the
                        // count, so num 3 gives "x 3". Locale.ENGLISH keeps the digits ASCII in
                        // any device locale.
                        builder.appendImage(context, text, giftInfo.giftInfo.image, 20, 20);
                        builder.appendText(String.format(Locale.ENGLISH,"x %d", giftInfo.giftInfo.num), Color.parseColor("#FFFFFF"));
                    }
                }
                break;
            }
            case LIVE_AUDIO_ROOM_SEAT_ACTION: {
                if (message.extData instanceof LiveAudioRoomSeatActionInfo) {
                    LiveAudioRoomSeatActionInfo actionInfo = (LiveAudioRoomSeatActionInfo)message.extData;
                    IMConversation userInfo = null;
                    // seatInfo or its userInfo may be absent; only REMOVE and GRAB read the
                    // nickname, and both fall back to an empty string.
                    if (actionInfo.seatInfo != null) {
                        userInfo = actionInfo.seatInfo.userInfo;
                    }
                    switch (actionInfo.seatAction) {
                        case LOCK: {
                            // Most seat actions format a resource with the seat id as the only
                            // argument.
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_lock), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case UNLOCK: {
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_unlock), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case STAND_UP: {
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_stand_up), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case SIT_DOWN: {
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_sit_down), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case REMOVE: {
                            String nickname = ((userInfo == null) ? "" : userInfo.getNickname());
                            // Argument order differs per resource: REMOVE passes nickname then
                            // seat id, GRAB passes seat id then nickname, and each must match its
                            // string's placeholders.
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_remove), nickname, actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case CLOSE_MIC: {
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_close_mic), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case OPEN_MIC: {
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_open_mic), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case GRAB: {
                            String nickname = ((userInfo == null) ? "" : userInfo.getNickname());
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_grab), actionInfo.seatId, nickname);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case RENEW: {
                            String roomAction = String.format(context.getString(R.string.live_msg_seat_renew), actionInfo.seatId);
                            builder.appendText(roomAction, Color.parseColor("#FFFFFF"));
                            break;
                        }
                        // Unlisted seat actions add nothing after the prefix.
                        default:
                            break;
                    }
                }
                break;
            }
            case LIVE_AUDIO_ROOM_ACTION: {
                // The text is fixed regardless of extData; IMLiveMsgList lets only JOIN room
                // actions into the list.
                builder.appendText(context.getString(R.string.live_msg_join_room), Color.parseColor("#FFFFFF"));
                break;
            }
            case LIVE_AUDIO_ROOM_SWITCH: {
                builder.appendText(context.getString(R.string.live_msg_switch_room), Color.parseColor("#FFFFFF"));
                break;
            }
            case LIVE_AUDIO_ROOM_RENEW: {
                // Forces the type-2 prefix by writing to the message itself, so the change stays
                // on the shared LiveMessage for later binds and any other reader. The prefix built
                // above is discarded.
                message.fromUserType = 2;
                builder = getPrefixSpan(message);
                if (message.extData instanceof LiveAudioRoomRenewInfo) {
                    LiveAudioRoomRenewInfo info = (LiveAudioRoomRenewInfo)message.extData;
                    IMConversation userInfo = info.userInfo;
                    // A null userInfo gives an empty nickname in the notice.
                    String nickname = (userInfo == null) ? "" : userInfo.getNickname();
                    String roomAction = String.format(context.getString(R.string.live_msg_room_renew), nickname);
                    builder.appendText(roomAction, Color.parseColor("#32C5FF"));
                }
                break;
            }
            default:
                break;
        }
        // Setting the whole text on each bind replaces what a recycled holder showed for its
        // previous message.
        text.setText(builder);
    }

    /**
     * 获取前缀Span
     * @param message 当前消息
     * @return 前缀Span
     */
    private SpannableTextBuilder getPrefixSpan(LiveMessage message) {
        SpannableTextBuilder builder = new SpannableTextBuilder();
        // No prefix is added when fromNick is empty, even for type 2.
        if (ValueChecks.isNotEmptyString(message.fromNick)) {
           // Type 2 shows a fixed label instead of the nickname, type 5 uses its own color, and
           // every other type shows "nickname: " in the default prefix color.
           switch (message.fromUserType) {
               case 2: {
                   builder.appendText("GAGA: ", Color.parseColor("#32C5FF"));
                   break;
               }
               case 5: {
                   builder.appendText(message.fromNick + ": ", Color.parseColor("#FFCB1A"));
                   break;
               }
               default: {
                   builder.appendText(message.fromNick + ": ", Color.parseColor("#32C5FF"));
                   break;
               }
           }
        }

        return builder;
    }
}
