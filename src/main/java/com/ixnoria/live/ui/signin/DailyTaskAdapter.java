/*
 * Binds daily-task rows in a list, each showing a task text, an award count, an award-or-success
 * indicator that depends on status, and an icon. The adapter inflates one holder per row and
 * passes each item to the holder's convert. That method looks up bundled string and drawable
 * resources by task id and falls back to server data or the current image when none exists.
 */
package com.ixnoria.live.ui.signin;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDailyTaskBinding;
import com.ixnoria.live.network.bean.TaskListResponse;
import com.ixnoria.live.util.ResourceUtils;

public class DailyTaskAdapter extends BaseQuickAdapter<TaskListResponse.TaskItem, DailyTaskAdapter.DailyTaskHolder> {

    public DailyTaskAdapter() {
        // Starts with no data.
        super(null);
    }

    @Override
    protected DailyTaskHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DailyTaskHolder(ItemDailyTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(DailyTaskHolder helper, TaskListResponse.TaskItem item) {
        helper.convert(item);
    }

    public class DailyTaskHolder extends BaseQuickViewHolder<TaskListResponse.TaskItem, ItemDailyTaskBinding> {

        public DailyTaskHolder(ItemDailyTaskBinding binding) {
            super(binding);
        }

        @Override
        public void convert(TaskListResponse.TaskItem item) {
            super.convert(item);
            // Prefer a bundled string for the task, otherwise keep the server text
            String key = "tv_task_content_" + item.getId();
            String content = item.getTitle();
            try {
                // getIdentifier returns 0 when no resource has that name, and getString(0) throws
                // NotFoundException, so a task with id 7 and no tv_task_content_7 string keeps its
                // server title.
                content = ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(key, "string", SocialApplication.getContext().getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            mBinding.tvContent.setText(content);
            mBinding.tvAward.setText(String.valueOf(item.getAward()));
            // Status 1 shows the award disabled, 2 shows it enabled and tappable, and 3 hides it
            // and shows the success image; any other value leaves these views as last bound.
            switch (item.getStatus()) {
                case 1:
                    mBinding.tvAward.setEnabled(false);
                    mBinding.tvAward.setVisibility(View.VISIBLE);
                    mBinding.imgSuccess.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mBinding.tvAward.setEnabled(true);
                    mBinding.tvAward.setVisibility(View.VISIBLE);
                    mBinding.imgSuccess.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    mBinding.tvAward.setEnabled(false);
                    mBinding.tvAward.setVisibility(View.INVISIBLE);
                    mBinding.imgSuccess.setVisibility(View.VISIBLE);
                    break;
            }

            int icon = 0;
            String iconName = "img_task_" + item.getId();
            try {
                icon = ResourceUtils.getResources().getIdentifier(iconName, "drawable", SocialApplication.getContext().getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A result of 0 means no img_task_<id> drawable exists, and the icon view then keeps
            // whatever image it already had.
            if (icon > 0) {
                mBinding.imgIcon.setImageResource(icon);
            }

            // Registers the award view for child clicks so the adapter's owner can react to taps
            // on it.
            addOnClickListener(mBinding.tvAward.getId());
        }
    }
}
