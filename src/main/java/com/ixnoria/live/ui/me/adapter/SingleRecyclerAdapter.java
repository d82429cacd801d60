/*
 * Shows tag choices in a RecyclerView. A row is drawn checked, with white text, when its position
 * appears in a caller-supplied list of selected positions. Titles come from a localized lookup by
 * tag id and fall back to the tag's own name. A row tap reports its current layout position
 * through OnViewPositionClickListener and checks that row at once, while changes to the selected
 * positions are left to the caller.
 */
package com.ixnoria.live.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.ui.me.bean.AppConfig;
import com.ixnoria.live.ui.me.view.CheckableLayout;
import com.ixnoria.live.ui.me.view.OnViewPositionClickListener;
import com.ixnoria.live.util.ResourceUtils;

import java.util.List;

public class SingleRecyclerAdapter extends RecyclerView.Adapter<SingleRecyclerAdapter.SingleViewHolder> {
    private Context mContext;
    private List<AppConfig.TagInfo> mListData;
    // item的点击事件
    private OnViewPositionClickListener mOnItemClickListener;
    // 设置点击事件
    public void setOnItemClickListener(OnViewPositionClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * The given list is kept by reference and appended to by update, so the caller's list grows
     * along with the adapter.
     */
    public SingleRecyclerAdapter(Context context,List<AppConfig.TagInfo> data){
        this.mContext = context;
        this.mListData = data;
    }

    /**
     * 这个集合是保存被点击的位置
     */
    private List<Integer> mPositionSet;

    /**
     * Has to be called before the first bind, because onBindViewHolder reads mPositionSet with no
     * null check. The list is kept by reference, so the caller's later edits show up on the next
     * bind.
     */
    public void setPositionSet(List<Integer> positionSet) {
        mPositionSet = positionSet;
    }

    /**
     * A null or empty list is ignored. Otherwise the tags are appended, not swapped in: 3 rows
     * plus an update of 2 gives 5 rows.
     */
    public void update(List<AppConfig.TagInfo> list){
        if (list != null && list.size() > 0){
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }
    @NonNull
    @Override
    public SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one.
        if (mContext == null){
            mContext = parent.getContext();
        }
        // item的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler,parent,false);
        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SingleViewHolder holder,int position){
        /**
         *位置被点击过,将它已成点击状态
         */

        if (mPositionSet.contains(position)){
             // 单选
            holder.checkableLayout.setChecked(true);
            // The checked state and the text colour are set in both branches because holders are
            // reused. Leaving either out would carry a previous row's look into this one.
            holder.titleView.setTextColor(ResourceUtils.getInstance().getColor(R.color.colorWhite));
        }else {
            // 单选
            holder.checkableLayout.setChecked(false);
            holder.titleView.setTextColor(ResourceUtils.getInstance().getColor(R.color.black_90p_color));
        }
        AppConfig.TagInfo tagInfo = mListData.get(position);
        // The lookup key is the tag id as a string. A null or empty result falls back to the tag's
        // own name below.
        String tagTitle = ResourceStringHelper.getTagName(String.valueOf(tagInfo.getId()));
        if (TextUtils.isEmpty(tagTitle)) {
            holder.titleView.setText(tagInfo.getTagName());
        } else {
            holder.titleView.setText(tagTitle);
        }
        // The click handler is attached only if a listener was set before this bind, so rows bound
        // earlier stay unclickable until they are rebound.
        if (mOnItemClickListener != null){
            // The position is read when the tap happens, so it stays correct even if rows moved
            // after binding.
            holder.itemView.setOnClickListener(view -> {
                // 获取更新的位置
                int pos_cur = holder.getLayoutPosition();
                // 回调点击的位置
                mOnItemClickListener.onItemClick(holder.itemView,pos_cur);
                // Only the tapped row is checked here. Other rows change only when the caller
                // updates the position list and rebinds.
                holder.checkableLayout.setChecked(true);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return mListData != null?mListData.size():0;
    }

    /**
     * Item的Holder
     */
    class SingleViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        CheckableLayout checkableLayout;
        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.alive_type_tv);
            // 获取单选布局
            checkableLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
