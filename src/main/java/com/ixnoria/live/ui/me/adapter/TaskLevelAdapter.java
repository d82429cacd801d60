/*
 * Draws a horizontal level timeline in which each row is one upgrade task level. The constructor
 * takes a single snapshot of the anchor's current level, active days, call times and cumulative
 * coins. The row at the target position marks where the anchor stands: rows up to it get the
 * finished text color, rows after it hide their filled bar, and its dot is drawn wider. For each
 * row, convert sizes the dot, the grey connector to the next dot and the filled part of that
 * connector, which grows by a third for each requirement of the next level that is met.
 * updateIndicator picks which row's label is enlarged and rebinds every row.
 */
package com.ixnoria.live.ui.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.AnchorUpgradeTask;
import com.ixnoria.live.network.bean.UpgradeTaskInfoResponse;
import com.ixnoria.live.util.ScreenUtils;

import java.util.List;

public class TaskLevelAdapter extends BaseQuickAdapter<AnchorUpgradeTask, BaseViewHolder> {
    /**
     * The four current-progress values below are copied once from the response and compared
     * against each task's targets; nothing in this class changes them later.
     */
    private int mCurrentLevel;
    private int mCurrentActiveDays;
    /**
     * Index of the row where the anchor currently stands; it decides dot width, dot image, text
     * color and filled-bar visibility.
     */
    private int mTargetPosition;
    private int mCurrentCallTimes;
    private int mCurrentCumulativeCoins;
    private List<AnchorUpgradeTask> mAnchorUpgradeTaskList;
    private int mScreenWidth;
    /**
     * Length in pixels of one row's timeline segment, fixed at 40% of the screen width.
     */
    private int mFlagWidth;
    /**
     * Row whose level label is drawn at 16sp instead of 12sp; it is 0 until updateIndicator
     * changes it.
     */
    private int mCurrentPosition;

    public TaskLevelAdapter(UpgradeTaskInfoResponse data, int targetPosition, int screenWidth) {
        super(R.layout.adapter_item_task_level);
        mCurrentLevel = data.getCurrentLevel();
        mCurrentActiveDays = data.getCurrentActiveDays();
        mCurrentCallTimes = data.getCurrentCallTimes();
        mCurrentCumulativeCoins = data.getCurrentCumulativeCoins();
        mAnchorUpgradeTaskList = data.getAnchorUpgradeTaskList();
        mTargetPosition = targetPosition;
        mScreenWidth = screenWidth;
        // Half the screen minus a tenth: on a 1080 px screen, 540 - 108 = 432 px per segment.
        mFlagWidth = mScreenWidth / 2 - (int) (mScreenWidth * 0.1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnchorUpgradeTask item) {
        int level = item.getLevel();
        int position = helper.getAdapterPosition();
        int currentDotWidth = getCurrentDotWidth(position);
        int nextDotWidth = getNextDotWidth(helper);
        // The connector spans the segment minus half of each dot it joins. At density 3, with a
        // 12dp (36 px) dot followed by a 20dp (60 px) dot on a 1080 px screen, this gives 432 - 18
        // - 30 = 384 px.
        int progressBgWidth = mFlagWidth - (currentDotWidth / 2) - (nextDotWidth / 2);
        // Right-to-left layouts mirror the paddings of the first and last items
        if (ScreenUtils.isRtl()) {
            if (position == 0) {
                helper.getView(R.id.task_level_root).setPadding(
                        0, 0, mScreenWidth / 2 - (currentDotWidth / 2), 0);
                helper.getView(R.id.time_line_progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.time_line_progress_bg).setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                helper.getView(R.id.task_level_root).setPadding(
                        (int) (mScreenWidth * 0.1) + (currentDotWidth / 2), 0, 0, 0);
                helper.getView(R.id.time_line_progress).setVisibility(View.INVISIBLE);
                helper.getView(R.id.time_line_progress_bg).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.task_level_root).setPadding(0, 0, 0, 0);
                helper.getView(R.id.time_line_progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.time_line_progress_bg).setVisibility(View.VISIBLE);
            }
        } else {
            if (position == 0) {
                // Leading padding of half the screen minus half the dot puts the first dot on the
                // screen's centre line.
                helper.getView(R.id.task_level_root).setPadding(
                        mScreenWidth / 2 - (currentDotWidth / 2), 0, 0, 0);
                helper.getView(R.id.time_line_progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.time_line_progress_bg).setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                // The last row gets trailing room of a tenth of the screen plus half its dot (108
                // + 18 = 126 px on a 1080 px screen at density 3). It also hides its connector,
                // since no dot follows it.
                helper.getView(R.id.task_level_root).setPadding(0, 0, (int) (mScreenWidth * 0.1) + (currentDotWidth / 2), 0);
                helper.getView(R.id.time_line_progress).setVisibility(View.INVISIBLE);
                helper.getView(R.id.time_line_progress_bg).setVisibility(View.INVISIBLE);
            } else {
                // Middle rows reset padding and visibility explicitly because recycled views may
                // still carry the first or last row's settings.
                helper.getView(R.id.task_level_root).setPadding(0, 0, 0, 0);
                helper.getView(R.id.time_line_progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.time_line_progress_bg).setVisibility(View.VISIBLE);
            }
        }

        String levelStr = String.format(mContext.getResources().getString(R.string.live_report_task_level), String.valueOf(level));
        ((TextView) helper.getView(R.id.time_line_right_level_tv)).setText(levelStr);
        // Only the row chosen through updateIndicator gets the larger label.
        if (mCurrentPosition == position) {
            ((TextView) helper.getView(R.id.time_line_right_level_tv)).setTextSize(16);
        } else {
            ((TextView) helper.getView(R.id.time_line_right_level_tv)).setTextSize(12);
        }
        // Dot and connector widths go through layout params so they match the widths used to
        // compute progressBgWidth.
        ConstraintLayout.LayoutParams dotParam = (ConstraintLayout.LayoutParams) helper.getView(R.id.time_line_dot_center).getLayoutParams();
        dotParam.width = currentDotWidth;
        helper.getView(R.id.time_line_dot_center).setLayoutParams(dotParam);
        ConstraintLayout.LayoutParams progressBgParam = (ConstraintLayout.LayoutParams) helper.getView(R.id.time_line_progress_bg).getLayoutParams();
        progressBgParam.width = progressBgWidth;
        helper.getView(R.id.time_line_progress_bg).setLayoutParams(progressBgParam);

        if (mTargetPosition > position) {
            ((TextView) helper.getView(R.id.time_line_right_level_tv)).setTextColor(mContext.getResources().getColor(R.color.live_report_level_finish));
        } else if (mTargetPosition == position) {
            ((TextView) helper.getView(R.id.time_line_right_level_tv)).setTextColor(mContext.getResources().getColor(R.color.live_report_level_finish));
        } else {
            // This runs after the padding branch above, so for rows past the target it overrides
            // the VISIBLE set there. It hides the filled bar while the grey connector stays.
            helper.getView(R.id.time_line_progress).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.time_line_right_level_tv)).setTextColor(mContext.getResources().getColor(R.color.live_report_level_unfinish));
        }
        setDotImage(helper, position);

        ConstraintLayout.LayoutParams progressParam = (ConstraintLayout.LayoutParams) helper.getView(R.id.time_line_progress).getLayoutParams();
        int nextPosition = position + 1;
        // The last row has no next level, so its filled bar is zero width.
        if (nextPosition < mAnchorUpgradeTaskList.size()) {
            AnchorUpgradeTask nextTask = mAnchorUpgradeTaskList.get(nextPosition);
            // Progress toward the next row shows only if the current level is at least that row's
            // level minus one. For example, at level 3 the bar toward level 4 can fill, while the
            // bar toward level 5 stays empty.
            if (mCurrentLevel >= nextTask.getLevel() - 1) {
                // Each requirement of the next level that is met fills a third of the line
                int count = 0;
                if (mCurrentCumulativeCoins >= nextTask.getTargetCoins()) {
                    count++;
                }
                if (mCurrentActiveDays >= nextTask.getAvtiveDays()) {
                    count++;
                }
                if (mCurrentCallTimes >= nextTask.getCallTimes()) {
                    count++;
                }
                // With two of three requirements met, the fraction is 2/3 and a 384 px connector
                // gets a 256 px bar.
                float fraction = count * 1.0f / 3;
                progressParam.width = (int) ((double) progressBgWidth * fraction);
                helper.getView(R.id.time_line_progress).setLayoutParams(progressParam);
            } else {
                progressParam.width = 0;
                helper.getView(R.id.time_line_progress).setLayoutParams(progressParam);
            }
        } else {
            progressParam.width = 0;
            helper.getView(R.id.time_line_progress).setLayoutParams(progressParam);
        }
    }

    /**
     * Only the target row's dot is 20dp; rows before and after it use 12dp.
     */
    private int getCurrentDotWidth(int position) {
        if (mTargetPosition > position) {
            return ScreenUtils.dp2px(12);
        } else if (mTargetPosition == position) {
            return ScreenUtils.dp2px(20);
        } else {
            return ScreenUtils.dp2px(12);
        }
    }

    /**
     * This compares the current level with the next row's level rather than positions. The next
     * dot counts as 20dp only when that level equals mCurrentLevel, and the last row assumes 12dp.
     */
    private int getNextDotWidth(BaseViewHolder helper) {
        int nextDotWidth;
        if ((helper.getAdapterPosition() + 1) < mAnchorUpgradeTaskList.size()) {
            int nextLevel = mAnchorUpgradeTaskList.get(helper.getAdapterPosition() + 1).getLevel();
            if (mCurrentLevel > nextLevel) {
                nextDotWidth = ScreenUtils.dp2px(12);
            } else if (mCurrentLevel == nextLevel) {
                nextDotWidth = ScreenUtils.dp2px(20);
            } else {
                nextDotWidth = ScreenUtils.dp2px(12);
            }
        } else {
            nextDotWidth = ScreenUtils.dp2px(12);
        }
        return nextDotWidth;
    }

    /**
     * Rows before the target get the plain dot and rows after it the white dot. The target row
     * gets one of two current-dot images, depending on whether all three of its own requirements
     * (coins, active days, call times) are met.
     */
    private void setDotImage(BaseViewHolder helper, int position) {
        if (mTargetPosition > position) {
            ((ImageView) helper.getView(R.id.time_line_dot_center)).setImageResource(R.drawable.bg_time_line_dot);
        } else if (mTargetPosition == position) {
            AnchorUpgradeTask nextTask = mAnchorUpgradeTaskList.get(position);
            boolean isAchieve = mCurrentCumulativeCoins >= nextTask.getTargetCoins() &&
                    mCurrentActiveDays >= nextTask.getAvtiveDays() &&
                    mCurrentCallTimes >= nextTask.getCallTimes();
            if (isAchieve) {
                ((ImageView) helper.getView(R.id.time_line_dot_center)).setImageResource(R.drawable.ic_time_line_current_undot);
            } else {
                ((ImageView) helper.getView(R.id.time_line_dot_center)).setImageResource(R.drawable.ic_time_line_current_dot);
            }
        } else {
            ((ImageView) helper.getView(R.id.time_line_dot_center)).setImageResource(R.drawable.bg_time_line_dot_white);
        }
    }

    /**
     * Rebinds every row with notifyDataSetChanged so both the old and the new indicator rows
     * redraw their label size.
     */
    public void updateIndicator(int index) {
        mCurrentPosition = index;
        notifyDataSetChanged();
    }
}
