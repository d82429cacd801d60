/*
 * Shows quick-reply messages as a list, one text row per ContentMessage. The tab id given to the
 * constructor decides the row layout: on tab 0 the first row uses the edit layout, whose image
 * opens AddQuickReplyActivity, and every other row shows the message text. Each holder's convert
 * casts the item and calls its own bindMessage, which runs the base convert before touching the
 * binding.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemQuickMessageBinding;
import com.ixnoria.live.databinding.ItemQuickMessageEditBinding;
import com.ixnoria.live.network.bean.ContentMessage;
import com.ixnoria.live.ui.me.activity.AddQuickReplyActivity;

public class QuickMessageAdapter extends BaseQuickAdapter<ContentMessage, BaseQuickViewHolder> {
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_HEADER = 1000;
    /**
     * Set once at construction; only the value 0 enables the edit row.
     */
    private int tabId = 0;

    public QuickMessageAdapter(int tabId) {
        super(null);
        this.tabId = tabId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (tabId == 0) {
            // 第一个标签页的第一条数据显示编辑样式
            if (position == 0) {
                return TYPE_HEADER;
            }
        }
        return TYPE_COMMON;
    }

    @Override
    protected BaseQuickViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new QuickMessageEditHolder(ItemQuickMessageEditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new QuickMessageHolder(ItemQuickMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, ContentMessage item) {
        holder.convert(item);
    }

    class QuickMessageHolder extends BaseQuickViewHolder {

        QuickMessageHolder(ItemQuickMessageBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            ContentMessage item = (ContentMessage) obj;
            bindMessage(item);
        }

        public void bindMessage(ContentMessage item) {
            super.convert(item);
            ItemQuickMessageBinding binding = (ItemQuickMessageBinding) mBinding;
            binding.text.setText(item.getContent());
        }
    }

    class QuickMessageEditHolder extends BaseQuickViewHolder {

        QuickMessageEditHolder(ItemQuickMessageEditBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            ContentMessage item = (ContentMessage) obj;
            bindMessage(item);
        }

        public void bindMessage(ContentMessage item) {
            super.convert(item);
            ItemQuickMessageEditBinding binding = (ItemQuickMessageEditBinding) mBinding;
            // The listener is set again on every bind, and this holder does not read the item's
            // content.
            binding.image.setOnClickListener(v -> onImageClick(v));
        }

        private void onImageClick(View v) {
            AddQuickReplyActivity.start(mContext);
        }
    }
}
