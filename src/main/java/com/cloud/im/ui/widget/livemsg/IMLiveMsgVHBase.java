/*
 * Base holder for every live-message row. The constructor finds the content and extension
 * containers in the shared item layout and inflates the subclass's own layout, chosen by
 * contentResourceId, into the content container. bindView makes the whole row clickable and
 * long-clickable with a listener that forwards to the adapter's callbacks, and release is the hook
 * the adapter calls on recycling.
 */
package com.cloud.im.ui.widget.livemsg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.ui.R;

/**
 * 直播间消息基础ViewHolder
 */
public abstract class IMLiveMsgVHBase extends RecyclerView.ViewHolder {

    protected IMLiveMsgAdapter adapter;
    protected ViewGroup contentLayout;
    protected ViewGroup extentLayout;
    protected int position;

    public IMLiveMsgVHBase(@NonNull View itemView, @NonNull IMLiveMsgAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.im_msg_content_layout);
        extentLayout = itemView.findViewById(R.id.im_msg_extent_layout);

        // contentResourceId is called from this constructor, before the subclass constructor body
        // runs, so implementations must return a constant and not read subclass fields.
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(-2, -2));
    }

    /**
     * 获取消息内容的布局资源id
     * @return 资源id
     */
    protected abstract int contentResourceId();

    /**
     * 绑定当前消息数据
     * @param message  消息对象
     * @param position 消息位置
     */
    public void bindView(LiveMessage message, int position) {
        // Subclasses call super.bindView first, so the row-level action is registered before they
        // fill in content.
        registerItemAction(itemView, "ACTION_CLICK_ITEM", message, position);
    }

    /**
     * 注册消息按钮点击事件
     * @param view     消息视图
     * @param action   消息动作名
     * @param data     消息对象
     * @param position 消息位置
     */
    protected void registerItemAction(View view, String action, LiveMessage data, int position) {
        // A new listener on each bind captures this message and position, so taps report the data
        // the row was last bound with.
        ItemActionListener listener = new ItemActionListener(view, action, position, data);
        view.setOnClickListener(listener);
        view.setOnLongClickListener(listener);
    }

    /**
     * 本类用于封装消息的点击和长按事件
     */
    protected class ItemActionListener implements View.OnClickListener,View.OnLongClickListener {
        private View view;
        private String action;
        private LiveMessage data;
        private int position;

        protected ItemActionListener(View view, String action, int position, LiveMessage data) {
            this.view = view;
            this.action = action;
            this.position = position;
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getItemClickCallback() != null) {
                // Reports the view the listener was registered on. The callback is fetched at tap
                // time, so one set after binding still fires.
                adapter.getItemClickCallback().onItemClickCallback(this.view, action, data, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClickCallback(this.view, action, data, position);
            }

            // Returning false leaves the long press unhandled, so the framework may still deliver
            // a click when the finger lifts.
            return false;
        }
    }

    /**
     * 回收消息item释放其关联的资源或者任务
     */
    public void release() {
        //do nothing
    }
}
