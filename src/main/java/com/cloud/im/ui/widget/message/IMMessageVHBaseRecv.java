/*
 * Adds the receive-side row on top of IMMessageVHBase: it inflates the subclass content into the
 * receive bubble, loads the peer's avatar, and handles three timed or stateful behaviours on bind.
 * A typing flag hides the bubble behind an SVGA animation until a delayed task clears it; a
 * positive ttl schedules the message to turn into a recall; and for text-like types a translate
 * button and result area follow the message's tranlateState. The delayed tasks run on the
 * application's main handler, change the shared ChatMessage and ask the adapter to rebind the row.
 */
package com.cloud.im.ui.widget.message;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMClient;
import com.cloud.im.IMSApplication;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.SvgaLoader;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class IMMessageVHBaseRecv extends IMMessageVHBase {
    /**
     * Nothing here sets it to false, so every bind starts the ttl countdown in onRealResume.
     */
    protected boolean isRealResume = true;

    protected ViewGroup svgLayout;
    protected SVGAImageView svgBase;
    protected ViewGroup contentLayoutRecvWrapper;
    protected ViewGroup contentLayoutRecv;
    protected ImageView avatar;
    protected ImageView status;
    protected ImageView translate;

    public IMMessageVHBaseRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        // These ids are looked up in the layout from baseContentResourceId(), so a subclass that
        // overrides it must keep them; contentLayoutRecv in particular is used right away by
        // addView.
        svgLayout = contentLayout.findViewById(R.id.im_msg_svg_layout);
        svgBase = contentLayout.findViewById(R.id.im_msg_svg_base);
        contentLayoutRecvWrapper = contentLayout.findViewById(R.id.im_msg_content_layout_recv_wrapper);
        contentLayoutRecv = contentLayout.findViewById(R.id.im_msg_content_layout_recv);

        // contentResourceId() is called from this constructor, before subclass field initializers
        // run, so overrides must return a constant.
        View contentView = LayoutInflater.from(itemView.getContext())
                                          .inflate(contentResourceId(), null);
        // WRAP_CONTENT in both directions, so the bubble sizes to its content.
        contentLayoutRecv.addView(contentView, new ViewGroup.LayoutParams(-2, -2));

        avatar = contentLayout.findViewById(R.id.im_msg_avatar);
        status = contentLayout.findViewById(R.id.im_msg_status);
        translate = contentLayout.findViewById(R.id.im_msg_translate);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_base_recv;
    }

    @Override
    public void bindView(ChatMessage data, int position, IMConversation conversation) {
        super.bindView(data, position, conversation);

        // A null conversation yields an empty URL; the request still carries the im_default_head
        // placeholder and the circle crop.
        String avatarUrl = conversation != null ? conversation.getAvatar() : "";
        Glide.with(itemView.getContext())
             .load(avatarUrl)
             .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.im_default_head)
                                    .transform(new Transformation[]{new CircleCrop()}))
             .into(avatar);

        // A subclass that registers another action on contentLayoutRecv after super.bindView
        // replaces this listener.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_ITEM", data, position);
        registerItemAction(avatar, "ACTION_CLICK_HEAD", data, position);

        if (isRealResume) {
            // 可见立即开始计时
            onRealResume(data, position);
        }

        if (svgBase != null && contentLayoutRecvWrapper != null) {
            // data must be non-null from here on, unlike in the base bindView. With typing set and
            // typingTime 1500, the bubble stays hidden behind typing.svga for 1.5 seconds, since
            // postDelayed takes milliseconds.
            if (data.typing && data.typingTime > 0) {
                LogUtils.info("msg typing", " typing time = " + data.typingTime);
                svgLayout.setVisibility(View.VISIBLE);
                contentLayoutRecvWrapper.setVisibility(View.GONE);

                SvgaLoader.playSvgaFromAssets("typing.svga", svgBase);

                // The task clears both typing fields before notifyItemChanged, so the rebind it
                // causes takes the else branch and shows the content instead of scheduling again;
                // it then removes the message from ChatMessageCache.
                IMSApplication.getInstance().mainHandler()
                             .postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     data.typing = false;
                                     data.typingTime = 0;

                                     adapter.notifyItemChanged(position);
                                     ChatMessageCache.getInstance().removeMessage(data.msgId);
                                 }
                             }, data.typingTime);
            } else {
                svgLayout.setVisibility(View.GONE);
                contentLayoutRecvWrapper.setVisibility(View.VISIBLE);
            }
        }

        // Only TEXT, GUIDANCE and QUESTION messages get translation handling; other types leave
        // the translate views as they are.
        if (data.msgType == ChatType.TEXT || data.msgType == ChatType.GUIDANCE || data.msgType == ChatType.QUESTION) {
            handleTranslate(data, position);
        }
    }

    @Override
    public void updateStatus(ChatMessage data) {
        // Only the two receive statuses change anything; any other status leaves the icon as it
        // was.
        switch (data.status) {
            case RECV_UNREADED: {
                onReceivedUnread();
                break;
            }

            case RECV_READED: {
                onReceivedRead();
                break;
            }

            default: {

            }
        }
    }

    public void onReceivedUnread() {
        status.setVisibility(View.VISIBLE);
    }

    public void onReceivedRead() {
        status.setVisibility(View.GONE);
    }

    /**
     * Captures data and position at bind time; the delayed task uses that position even if rows
     * have moved since.
     */
    private void onRealResume(ChatMessage data, int position) {
        if (data.ttl > 0) {
            // ttl 到期后撤回消息
            LogUtils.info("msg recalled", " ttl = " + data.ttl);

            IMSApplication.getInstance().mainHandler()
                         .postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 // Setting ttl to 0 before the rebind keeps the next bind from
                                 // scheduling another recall.
                                 data.msgType = ChatType.RECALL;
                                 data.ttl = 0;
                                 adapter.notifyItemChanged(position);
                                 // After the local delete, if NewMessageCache returns a
                                 // conversation for this message, it is handed to the message
                                 // manager's onConversationChanged.
                                 ChatMessageCache.getInstance().deleteMessage(data.msgId);

                                 Conversation conversation = NewMessageCache.getInstance().queryMessage(data);
                                 if (conversation != null) {
                                     IMClient.getInstance().getMsgManager().onConversationChanged(conversation);
                                 }
                             }
                         }, data.ttl);
        }
    }

    private void handleTranslate(final ChatMessage data, final int position) {
        // The container belongs to the subclass content layout; layouts without it skip
        // translation entirely.
        ViewGroup translateContainer = contentLayoutRecv.findViewById(R.id.im_msg_translate_container);
        if (translateContainer == null) {
            return;
        }

        if (ValueChecks.isNotEmptyString(data.content)) {
            // A fresh translate view replaces the container's children on each bind, so recycled
            // rows do not pile up copies.
            View translateView = LayoutInflater.from(itemView.getContext())
                                               .inflate(R.layout.im_msg_item_common_translate, null);
            translateContainer.removeAllViews();
            translateContainer.addView(translateView, new ViewGroup.LayoutParams(-1, -2));

            SVGAImageView svg_translate = translateContainer.findViewById(R.id.im_msg_svg_translate);
            ViewGroup layout_text = translateContainer.findViewById(R.id.im_msg_text_layout);
            TextView text_translate = translateContainer.findViewById(R.id.im_msg_text_translate);

            // State 0 offers the button, 1 shows the animation, 2 shows the result; any other
            // value changes no visibility and keeps what the previous bind set.
            switch (data.tranlateState) {
                case 0: {
                    // 初始
                    translate.setVisibility(View.VISIBLE);
                    translateContainer.setVisibility(View.GONE);
                    break;
                }

                // While translating, the button is made INVISIBLE rather than GONE, so it keeps
                // its space beside the bubble.
                case 1: {
                    // 翻译动画
                    translate.setVisibility(View.INVISIBLE);
                    translateContainer.setVisibility(View.VISIBLE);

                    svg_translate.setVisibility(View.VISIBLE);
                    layout_text.setVisibility(View.GONE);

                    // The animation is centred here and the result aligned to the start in state
                    // 2; only LinearLayout and RelativeLayout parents are adjusted.
                    ViewGroup.LayoutParams layoutParams = translateContainer.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                    } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }

                    SvgaLoader.playSvgaFromAssets("typing.svga", svg_translate);
                    break;
                }

                // State 2 without translated text falls back to the state-0 look, offering the
                // button again.
                case 2: {
                    // 已翻译
                    if (ValueChecks.isNotEmptyString(data.tranlatedContent)) {
                        translate.setVisibility(View.INVISIBLE);
                        translateContainer.setVisibility(View.VISIBLE);

                        svg_translate.setVisibility(View.GONE);
                        layout_text.setVisibility(View.VISIBLE);

                        ViewGroup.LayoutParams layoutParams = translateContainer.getLayoutParams();
                        if (layoutParams instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
                        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_START);
                        }

                        // updateTranslation runs on every bind in this state, so a translated row
                        // scrolled back into view writes its result again.
                        text_translate.setText(data.tranlatedContent);
                        // DB 存储翻译结果
                        ChatMessageCache.getInstance().updateTranslation(data);
                    } else {
                        // 无翻译结果
                        translate.setVisibility(View.VISIBLE);
                        translateContainer.setVisibility(View.GONE);
                    }
                    break;
                }

                default: {

                }
            }

            // Registered only when content is non-empty; the empty branch hides the button and
            // adds no listener in this bind.
            registerItemAction(translate, "ACTION_CLICK_TRANSLATE", data, position);
        } else {
            // 空内容
            translate.setVisibility(View.INVISIBLE);
            translateContainer.setVisibility(View.GONE);
        }
    }
}
