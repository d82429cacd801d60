/*
 * Renders the flat task list with two row kinds: view type 1 gets a title holder and every other
 * type gets the default task holder. Each holder binds its own row, so layout and binding logic
 * live in the holder classes rather than here.
 */
package com.ixnoria.live.ui.anchortask;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAnchorTaskDefaultBinding;
import com.ixnoria.live.databinding.ItemAnchorTaskTitleBinding;
import com.ixnoria.live.network.bean.AnchorTask;
import com.ixnoria.live.ui.anchortask.holder.AnchorTaskDefaultHolder;
import com.ixnoria.live.ui.anchortask.holder.AnchorTaskTitleHolder;

import java.util.List;

public class AnchorTaskAdapter extends BaseMultiItemQuickAdapter<AnchorTask, BaseQuickViewHolder> {

    /**
     * The given list becomes the adapter's data. The activity passes an empty list and later
     * replaces it with setNewData.
     */
    public AnchorTaskAdapter(List<AnchorTask> anchorTaskList) {
        super(anchorTaskList);
    }

    @Override
    protected BaseQuickViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a section title row
        if (viewType == 1) {
            return new AnchorTaskTitleHolder(ItemAnchorTaskTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new AnchorTaskDefaultHolder(ItemAnchorTaskDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, AnchorTask item) {
        // Binding is delegated entirely, so each holder's convert must handle any AnchorTask it is
        // given.
        helper.convert(item);
    }
}
