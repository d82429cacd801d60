/*
 * Lists translation languages with an index header above the first row of each group. It also
 * answers SectionIndexer lookups keyed by the character code of each item's sortKey. Rows are
 * bound through view binding, and each row shows its header only when its own position equals the
 * first position found for its section.
 */
package com.ixnoria.live.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemTranslateLanguageBinding;
import com.ixnoria.live.ui.me.bean.IndexItem;

import java.util.Locale;

public class TranslateLanguageAdapter extends BaseQuickAdapter<IndexItem, TranslateLanguageAdapter.ItemViewHolder>
        implements SectionIndexer {
    public TranslateLanguageAdapter() {
        // Starts with no list; rows are inflated through view binding in onCreateDefViewHolder.
        super(null);
    }

    @Override
    protected ItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemTranslateLanguageBinding binding = ItemTranslateLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    protected void convert(ItemViewHolder helper, IndexItem item) {
        helper.bind(item);
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the numeric char value of the first sortKey character, for example 65 for
        // "A", so sortKey must be non-empty.
        return getData().get(position).sortKey.charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that returns the first row whose upper-cased first character equals
        // sectionIndex, or -1 when none matches.
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i).sortKey.toUpperCase(Locale.CHINESE).charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Non-static so bind can call the adapter's section lookups for its current layout position.
     */
    class ItemViewHolder extends BaseQuickViewHolder {

        public ItemViewHolder(ItemTranslateLanguageBinding view) {
            super(view);
        }

        @Override
        public void convert(Object data) {
            bind((IndexItem) data);
        }

        public void bind(IndexItem data) {
            super.convert(data);
            int section = getSectionForPosition(getLayoutPosition());
            // Only the first item of a section shows the index header
            if (getLayoutPosition() == getPositionForSection(section)) {
                ((ItemTranslateLanguageBinding)mBinding).indexWrapper.setVisibility(View.VISIBLE);
                ((ItemTranslateLanguageBinding)mBinding).tvIndex.setText(data.sortKey);
            } else {
                ((ItemTranslateLanguageBinding)mBinding).indexWrapper.setVisibility(View.GONE);
            }
            ((ItemTranslateLanguageBinding)mBinding).tvTitle.setText(data.code);
            ((ItemTranslateLanguageBinding)mBinding).cbCheck.setSelected(data.checked);
        }
    }
}
