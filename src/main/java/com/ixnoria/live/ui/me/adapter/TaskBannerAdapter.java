/*
 * Builds one ViewPager page per anchor upgrade task. Each page shows three requirement lines
 * (active days, calls, cumulative coins), formatted from the task's targets and the current
 * progress held on the response. mPosition, the current task index, decides the icons. Later pages
 * are shown as all unfinished; page 0 and any fully met earlier or current page as all finished;
 * the remaining earlier or current pages per requirement. All data is fixed at construction.
 */
package com.ixnoria.live.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.AnchorUpgradeTask;
import com.ixnoria.live.network.bean.UpgradeTaskInfoResponse;

import java.util.List;

public class TaskBannerAdapter extends PagerAdapter {

    /**
     * Kept whole because the current progress counts live on the response, while the targets live
     * on each task.
     */
    private UpgradeTaskInfoResponse mTaskInfoResponse;
    /**
     * Read once in the constructor, so the page count follows the list the response held at that
     * moment.
     */
    private List<AnchorUpgradeTask> mAnchorUpgradeTaskList;
    private Context mContext;
    /**
     * The task index compared with each page's position to choose between unfinished, finished and
     * per-requirement icons.
     */
    private int mPosition;

    public TaskBannerAdapter(UpgradeTaskInfoResponse taskInfoResponse, int position, Context context) {
        this.mTaskInfoResponse = taskInfoResponse;
        this.mAnchorUpgradeTaskList = taskInfoResponse.getAnchorUpgradeTaskList();
        this.mContext = context;
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        return mAnchorUpgradeTaskList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so it keeps the container's layout params without being
        // attached; it is added explicitly at the end.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_item_task_banner, container, false);
        AnchorUpgradeTask anchorUpgradeTask = mAnchorUpgradeTaskList.get(position);
        String task1, task2, task3;
        // The coins line goes into task3 and report_task3_tv using live_task_1. The days line uses
        // live_task_2, and the calls line uses live_task_3. Every value is passed as a String, so
        // each format needs string placeholders, since a %d would throw. For example, a target of
        // 500 with 120 current gives "500", "120", "500".
        task3 = String.format(mContext.getResources().getString(R. string.live_task_1),
                String.valueOf(anchorUpgradeTask.getTargetCoins()),
                String.valueOf(mTaskInfoResponse.getCurrentCumulativeCoins()),
                String.valueOf(anchorUpgradeTask.getTargetCoins()));
        task1 = String.format(mContext.getResources().getString(R. string.live_task_2),String.valueOf(anchorUpgradeTask.getAvtiveDays()),
                String.valueOf(mTaskInfoResponse.getCurrentActiveDays()),
                String.valueOf(anchorUpgradeTask.getAvtiveDays()));
        // The calls line takes four values in this order: target calls, duration, current calls,
        // target calls again.
        task2 = String.format(mContext.getResources().getString(R. string.live_task_3),
                String.valueOf(anchorUpgradeTask.getCallTimes()),
                String.valueOf(anchorUpgradeTask.getDuration()),
                String.valueOf(mTaskInfoResponse.getCurrentCallTimes()),
                String.valueOf(anchorUpgradeTask.getCallTimes()));
        ((TextView) view.findViewById(R.id.report_task1_tv)).setText(task1);
        ((TextView) view.findViewById(R.id.report_task2_tv)).setText(task2);
        ((TextView) view.findViewById(R.id.report_task3_tv)).setText(task3);
        // The current counts are read once and shared by the finish test and the per-requirement
        // icons.
        int currentCumulativeCoins = mTaskInfoResponse.getCurrentCumulativeCoins();
        int currentActiveDays = mTaskInfoResponse.getCurrentActiveDays();
        int currentCallTimes = mTaskInfoResponse.getCurrentCallTimes();
        // All three requirements must be met. For example, coins 600/500 and days 7/7 with calls
        // 3/5 gives false.
        boolean finish = (currentCumulativeCoins >= anchorUpgradeTask.getTargetCoins() && currentActiveDays >= anchorUpgradeTask.getAvtiveDays() && currentCallTimes >= anchorUpgradeTask.getCallTimes());

        /*
            与当前任务位置 mPosition 进行比较：大于当前位置则为未完成状态；
            否则第 0 个或条件全部达标则为完成状态，其余按各项条件分别显示。
        */
        if (mPosition >= position) {
            // With mPosition 2, page 0 is always finished, pages 1 and 2 are finished only if
            // fully met and otherwise shown per requirement, and pages 3 and up are unfinished.
            if (position == 0 || finish) {
                // 第 0 个或条件全部达标
                updateFinishTaskUI(view);
            } else {
                updateApplyTaskUI(view, anchorUpgradeTask, currentCumulativeCoins, currentActiveDays,currentCallTimes);
            }
        }else {
            updateUnFinishTaskUI(view);
        }
        // The same view is returned as the page key, matching the identity check in
        // isViewFromObject.
        container.addView(view);
        return view;
    }


    /**
     * Sets each requirement's icon pair on its own: coins drive the task3 icons, active days the
     * task1 icons, and call times the task2 icons.
     */
    private void updateApplyTaskUI(View view, AnchorUpgradeTask anchorUpgradeTask, int currentCumulativeCoins, int currentActiveDays,int currentCallTimes) {
        if (currentCumulativeCoins >= anchorUpgradeTask.getTargetCoins()) {
            ((ImageView) view.findViewById(R.id.report_task3_iv)).setImageResource(R.drawable.ic_report_task3_finish);
            ((ImageView) view.findViewById(R.id.report_task3_flag_iv)).setImageResource(R.drawable.ic_report_task_finish);
        } else {
            ((ImageView) view.findViewById(R.id.report_task3_iv)).setImageResource(R.drawable.ic_report_task3);
            ((ImageView) view.findViewById(R.id.report_task3_flag_iv)).setImageResource(R.drawable.ic_report_task_unfinish);
        }
        if (currentActiveDays >= anchorUpgradeTask.getAvtiveDays()) {
            ((ImageView) view.findViewById(R.id.report_task1_iv)).setImageResource(R.drawable.ic_report_task1_finish);
            ((ImageView) view.findViewById(R.id.report_task1_flag_iv)).setImageResource(R.drawable.ic_report_task_finish);
        } else {
            ((ImageView) view.findViewById(R.id.report_task1_iv)).setImageResource(R.drawable.ic_report_task1);
            ((ImageView) view.findViewById(R.id.report_task1_flag_iv)).setImageResource(R.drawable.ic_report_task_unfinish);
        }
        if(currentCallTimes >= anchorUpgradeTask.getCallTimes()){
            ((ImageView) view.findViewById(R.id.report_task2_iv)).setImageResource(R.drawable.ic_report_task2_finish);
            ((ImageView) view.findViewById(R.id.report_task2_flag_iv)).setImageResource(R.drawable.ic_report_task_finish);
        }else {
            ((ImageView) view.findViewById(R.id.report_task2_iv)).setImageResource(R.drawable.ic_report_task2);
            ((ImageView) view.findViewById(R.id.report_task2_flag_iv)).setImageResource(R.drawable.ic_report_task_unfinish);
        }
    }

    /**
     * Sets all three icon pairs to their finished images without checking progress.
     */
    private void updateFinishTaskUI(View view) {
        ((ImageView) view.findViewById(R.id.report_task3_iv)).setImageResource(R.drawable.ic_report_task3_finish);
        ((ImageView) view.findViewById(R.id.report_task3_flag_iv)).setImageResource(R.drawable.ic_report_task_finish);
        ((ImageView) view.findViewById(R.id.report_task1_iv)).setImageResource(R.drawable.ic_report_task1_finish);
        ((ImageView) view.findViewById(R.id.report_task1_flag_iv)).setImageResource(R.drawable.ic_report_task_finish);
        ((ImageView) view.findViewById(R.id.report_task2_iv)).setImageResource(R.drawable.ic_report_task2_finish);
        ((ImageView) view.findViewById(R.id.report_task2_flag_iv)).setImageResource(R.drawable.ic_report_task_finish);
    }

    /**
     * Sets all three icon pairs to their unfinished images without checking progress.
     */
    private void updateUnFinishTaskUI(View view) {
        ((ImageView) view.findViewById(R.id.report_task1_iv)).setImageResource(R.drawable.ic_report_task1);
        ((ImageView) view.findViewById(R.id.report_task1_flag_iv)).setImageResource(R.drawable.ic_report_task_unfinish);
        ((ImageView) view.findViewById(R.id.report_task2_iv)).setImageResource(R.drawable.ic_report_task2);
        ((ImageView) view.findViewById(R.id.report_task2_flag_iv)).setImageResource(R.drawable.ic_report_task_unfinish);
        ((ImageView) view.findViewById(R.id.report_task3_iv)).setImageResource(R.drawable.ic_report_task3);
        ((ImageView) view.findViewById(R.id.report_task3_flag_iv)).setImageResource(R.drawable.ic_report_task_unfinish);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view returned by instantiateItem, so removing it detaches that page.
        container.removeView((View) object);
    }

}
