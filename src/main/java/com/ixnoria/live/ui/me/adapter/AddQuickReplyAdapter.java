/*
 * Lists quick-reply messages in a RecyclerView, showing each message's content with a delete icon.
 * The adapter's convert hands each item to the holder's bind, and the holder's own convert(Object)
 * casts and reaches the same bind.
 */
package com.ixnoria.live.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.AddQuickReplyItemBinding;
import com.ixnoria.live.network.bean.ContentMessage;

public class AddQuickReplyAdapter extends BaseQuickAdapter<ContentMessage, AddQuickReplyAdapter.AddQuickReplyViewHolder> {

    private boolean isShow;

    public AddQuickReplyAdapter() {
        // Passing null starts the adapter with no list of its own; items are supplied later
        // through the base adapter's data calls.
        super(null);
    }

    public void setShowBoolean(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected AddQuickReplyViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new AddQuickReplyViewHolder(AddQuickReplyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(AddQuickReplyViewHolder holder, ContentMessage contentMessage) {
        holder.bind(contentMessage);

    }


    class AddQuickReplyViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            bind((ContentMessage) o);
        }

        public AddQuickReplyViewHolder(AddQuickReplyItemBinding binding) {
            super(binding);
        }

        public void bind(ContentMessage item) {
            // The base holder's convert gets the item before this holder fills its own views.
            super.convert(item);
            ((AddQuickReplyItemBinding) mBinding).tvTitle.setText(item.getContent());
            // Registering img_delete sends a tap on the delete icon to the adapter's child-click
            // listener instead of treating it as a row click.
            addOnClickListener(R.id.img_delete);
        }

    }

}
