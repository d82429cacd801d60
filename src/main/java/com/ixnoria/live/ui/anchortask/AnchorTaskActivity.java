/*
 * Shows the task screen: a list built from two server task sections, each led by a header row,
 * plus the coin total. The first load and every pull-to-refresh call the presenter's
 * loadAnchorTask, and the presenter reports back through the view callbacks below. Those callbacks
 * pick a multiView state from whether the adapter holds rows and whether a pull-refresh is
 * running. Tapping a row's child view either opens the task's link or asks the presenter to claim
 * the reward, which shows a loading dialog. A reward response with status 200 triggers a full
 * reload.
 */
package com.ixnoria.live.ui.anchortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.ActivityAnchorTaskBinding;
import com.ixnoria.live.network.bean.AnchorTask;
import com.ixnoria.live.network.bean.AnchorTaskList;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

public class AnchorTaskActivity extends BaseMvpActivity<ActivityAnchorTaskBinding, AnchorTaskContract.AnchorTaskPresenter, AnchorTaskContract.AnchorTaskView> implements AnchorTaskContract.AnchorTaskView {

    private AnchorTaskAdapter mAnchorTaskAdapter;
    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnchorTaskActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Applies the same flag rule as start, but returns the intent so the caller can launch it.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AnchorTaskActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        systemBar(true);
        mBinding.imgBack.setOnClickListener(v -> finish());
        // Must run before the load on the next lines, because showErrorNetwork and
        // loadRequestStarted call mAnchorTaskAdapter without a null check. When the device is
        // offline, the presenter calls them at once.
        initRv();
        mBinding.refresh.setOnRefreshListener(() -> mPresenter.loadAnchorTask());

        mBinding.tvRules.setOnClickListener(v -> AnchorTaskRulesActivity.start(AnchorTaskActivity.this));
        mPresenter.loadAnchorTask();
    }

    private void initRv() {
        mAnchorTaskAdapter = new AnchorTaskAdapter(new ArrayList<>());
        mAnchorTaskAdapter.bindToRecyclerView(mBinding.recyclerView);
        mBinding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext(),
                RecyclerView.VERTICAL, false));
        // Status 1 opens the task's link, and an empty link does nothing. Status 2 shows the
        // dialog and claims the reward by task id. Any other status, including the value on a
        // header row, is ignored.
        mAnchorTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<AnchorTask> taskList = adapter.getData();
            if (taskList.size() == 0) {
                return;
            }
            Object object = taskList.get(position);
            if (object instanceof AnchorTask) {
                AnchorTask anchorTask = (AnchorTask) object;
                switch (anchorTask.getStatus()) {
                    case 1:
                        String link = anchorTask.getLink();
                        if (!TextUtils.isEmpty(link)) {
                            DeepLinkRouter.openDeepLink(SocialApplication.getContext(), link);
                        }
                        break;
                    case 2:
                        // The dialog closes in loadRequestCompleted, which the presenter calls
                        // after the reward response or after its error.
                        showLoading();
                        mPresenter.rewardTask(anchorTask.getId());
                        break;
                }
            }
        });
    }


    @Override
    public void loadRequestStarted() {
        // State 3 is used only for a first load into an empty list. During a pull-refresh, or when
        // rows already exist, state 0 keeps the current content on screen.
        if (!mBinding.refresh.isRefreshing() && mAnchorTaskAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Header rows count toward getItemCount, so state 2 is chosen only when both sections came
        // back empty or absent. dismissAllowingStateLoss lets the dialog close even after the
        // activity has saved its state.
        mBinding.refresh.setRefreshing(false);
        if (null != mAnchorTaskAdapter) {
            mAnchorTaskAdapter.loadMoreComplete();
            if (mAnchorTaskAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShow()){
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.show(1000);
        // On the offline path the presenter calls this after loadRequestCompleted, so this choice
        // of state 0 or 1 is the one left on screen.
        if (mAnchorTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    /**
     * Uses the same state choice as showErrorNetwork, without the toast.
     */
    public void showLoadingError() {
        if (mAnchorTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void getAnchorTask(BaseResponse<AnchorTaskList> response) {
        // The list is flattened as the basic header, then the basic tasks, then the daily header,
        // then the daily tasks. A null or empty section adds no header at all. For example, 2
        // basic tasks and 0 daily tasks give 3 rows. If the response data is null, the list and
        // the coin text stay as they were.
        AnchorTaskList anchorTaskList = response.getData();
        if (anchorTaskList != null) {
            ArrayList<AnchorTask> everydayTaskList = anchorTaskList.getEverydayTask();
            ArrayList<AnchorTask> basicTaskList = anchorTaskList.getBasicTask();
            ArrayList<AnchorTask> taskList = new ArrayList<>();
            if (basicTaskList != null && basicTaskList.size() > 0) {
                AnchorTask task = new AnchorTask();
                // Adapter type 1 makes AnchorTaskAdapter inflate the title layout for this
                // synthetic row.
                task.setAdapterType(1);
                task.setBgColor("#ffffff");
                task.setAdapterTitle(ResourceUtils.getString(R.string.tv_basic_tasks));
                taskList.add(task);
                taskList.addAll(basicTaskList);
            }
            if (everydayTaskList != null && everydayTaskList.size() > 0) {
                AnchorTask task = new AnchorTask();
                task.setAdapterType(1);
                task.setBgColor("#F3F3F3");
                task.setAdapterTitle(ResourceUtils.getString(R.string.tv_daily_tasks));
                taskList.add(task);
                taskList.addAll(everydayTaskList);
            }
            // Replaces the whole data set, so rows from the previous load do not remain.
            mAnchorTaskAdapter.setNewData(taskList);
            mBinding.tvCoins.setText(String.valueOf(anchorTaskList.getCoin()));
        }
    }

    @Override
    public void rewardAnchorTask(BaseResponse<String> response) {
        // Any other status, or a null response, leaves the list as it was. The loading dialog
        // still closes, because the presenter calls loadRequestCompleted next.
        if (response != null && response.getStatus() == 200) {
            mPresenter.loadAnchorTask();
        }
    }
    private void showLoading() {
        // The dialog is created once and reused. The isShow check keeps repeated taps from showing
        // it a second time.
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        }
        if (mCommonLoadingDialog.isShow()) {
            return;
        }
        mCommonLoadingDialog.show();
    }
    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected AnchorTaskContract.AnchorTaskPresenter initPresenter() {
        return new AnchorTaskPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_anchor_task;
    }

}
