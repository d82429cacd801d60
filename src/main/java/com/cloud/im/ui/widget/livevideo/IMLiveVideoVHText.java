/*
 * Text message row. It builds a coloured "nick: " prefix, appends the message content in white and
 * shows it, then manages an optional translation block below the text. The block is rebuilt on
 * each bind from the message's translated content and its tranlateState. That state chooses
 * between showing the translate button, a typing animation, or the translated text sized to the
 * message width. Taps on the translate button report ACTION_CLICK_TRANSLATE to the adapter's
 * callback, next to the row-wide click from the base class.
 */
package com.cloud.im.ui.widget.livevideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.SvgaLoader;
import com.cloud.im.ui.span.SpannableTextBuilder;
import com.cloud.im.util.ValueChecks;
import com.opensource.svgaplayer.SVGAImageView;

public class IMLiveVideoVHText extends IMLiveVideoVHBase {

    public Context context;
    public TextView text;

    public ImageView translate;

    public IMLiveVideoVHText(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView, adapter);
        this.context = itemView.getContext();
        this.text = contentLayout.findViewById(R.id.im_msg_text);
        this.translate = contentLayout.findViewById(R.id.im_msg_translate);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_video_item_text;
    }

    @Override
    public void bindView(ChatMessage msg, int position) {
        super.bindView(msg, position);
        SpannableTextBuilder builder = getPrefixSpan(msg);
        // The adapter builds this holder only for TEXT messages, so this branch runs on each bind
        // that reaches it.
        switch (msg.msgType) {
            case TEXT:
                // The builder already holds the prefix, so the content follows it in its own
                // colour.
                builder.append(msg.content, Color.parseColor("#FFFFFF"));
                text.setText(builder);
                handleTranslate(msg, position);
                break;
        }
    }

    private SpannableTextBuilder getPrefixSpan(ChatMessage msg) {
        SpannableTextBuilder builder = new SpannableTextBuilder();
        // With no nickname there is no prefix, and the line shows only the content. fromUserType 5
        // gets a different nickname colour from every other value.
        if (ValueChecks.isNotEmptyString(msg.fromNick)) {
            if (msg.fromUserType != 5) {
                builder.append(msg.fromNick + ": ", Color.parseColor("#32C5FF"));
            } else {
                builder.append(msg.fromNick + ": ", Color.parseColor("#FFCB1A"));
            }
        }
        return builder;
    }

    private void handleTranslate(ChatMessage msg, int position) {
        // Looked up on every bind; a content layout without this container skips all translation
        // handling and leaves the button as it was.
        ViewGroup translateLayout = contentLayout.findViewById(R.id.im_msg_translate_container);
        if (translateLayout == null) {
            return;
        }
        // Without translated content, the button becomes invisible and the block is gone, whatever
        // tranlateState holds.
        if (ValueChecks.isNotEmptyString(msg.tranlatedContent)) {
            // Inflated fresh on each bind; clearing the container first keeps a recycled row from
            // stacking one block per bind.
            View v = LayoutInflater.from(itemView.getContext()).inflate(R.layout.im_live_video_translate, null);
            translateLayout.removeAllViews();
            translateLayout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            SVGAImageView svgaView = translateLayout.findViewById(R.id.im_msg_svg_translate);
            ViewGroup textLayout = translateLayout.findViewById(R.id.im_msg_text_layout);
            TextView textTranslate = translateLayout.findViewById(R.id.im_msg_text_translate);
            // Values other than 0, 1 and 2 leave the visibilities set by the previous bind.
            switch (msg.tranlateState) {
                case 0:
                    // State 0 shows only the button and hides the block.
                    translate.setVisibility(View.VISIBLE);
                    translateLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    // INVISIBLE keeps the button's layout space, unlike GONE, while the block with
                    // the typing animation is shown.
                    translate.setVisibility(View.INVISIBLE);
                    translateLayout.setVisibility(View.VISIBLE);
                    svgaView.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = translateLayout.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                    } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }
                    // Plays the typing.svga asset in the block's animation view.
                    SvgaLoader.playSvgaFromAssets("typing.svga", svgaView);
                    break;
                case 2:
                    if (ValueChecks.isNotEmptyString(msg.tranlatedContent)) {
                        translate.setVisibility(View.INVISIBLE);
                        translateLayout.setVisibility(View.VISIBLE);
                        svgaView.setVisibility(View.GONE);
                        textLayout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams2 = translateLayout.getLayoutParams();
                        // State 2 places the block at the start edge, while state 1 centres it for
                        // the animation.
                        if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) layoutParams2).gravity = Gravity.START;
                        } else if (layoutParams2 instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) layoutParams2).addRule(RelativeLayout.ALIGN_PARENT_START);
                        }
                        textTranslate.setText(msg.tranlatedContent);
                        // Takes the width of the message text once it is laid out with this
                        // message; before that it is 0 or another message's width.
                        text.post(new Runnable() {
                            @Override
                            public void run() {
                                textTranslate.getLayoutParams().width = text.getWidth();
                                textTranslate.requestLayout();
                            }
                        });
                    } else {
                        translate.setVisibility(View.VISIBLE);
                        translateLayout.setVisibility(View.GONE);
                    }
                    break;
            }
            // Only rows with translated content register this click, so the button reports its
            // action only then.
            registerItemAction(translate, "ACTION_CLICK_TRANSLATE", msg, position);
        } else {
            translate.setVisibility(View.INVISIBLE);
            translateLayout.setVisibility(View.GONE);
        }
    }
}
