/*
 * Shows the daily task list and a reminder switch, and drives SignInPresenter through the
 * SignInContract view callbacks. Loading starts from initRv and from pull-to-refresh. Each
 * callback picks the multiView state from whether the adapter already holds items. A child-view
 * click on a task shows a loading dialog and claims it; a successful claim reloads the list, and
 * that reload's completion dismisses the dialog. Through EventBus, the switch follows the same
 * switch on DailySignInFragment.
 */
package com.ixnoria.live.ui.signin.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.FragmentDailyRewardsBinding;
import com.ixnoria.live.network.bean.AwardResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.TaskListResponse;
import com.ixnoria.live.ui.signin.DailyTaskAdapter;
import com.ixnoria.live.ui.signin.SignInState;
import com.ixnoria.live.ui.signin.contract.SignInContract;
import com.ixnoria.live.ui.signin.presenter.SignInPresenter;
import com.ixnoria.live.util.NotificationUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailyRewardsFragment extends BaseMvpFragment<FragmentDailyRewardsBinding, SignInContract.Presenter, SignInContract.SignInView>
        implements SignInContract.SignInView {

    private CommonLoadingDialog mCommonLoadingDialog;
    private DailyTaskAdapter mDailyTaskAdapter;

    @Override
    protected void initViewsAndData(View view) {
        mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        // Posts SignInState only when system notifications are on, so other subscribers follow the
        // switch; the analytics event is logged in both cases.
        mBinding.notificationSigninSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (NotificationUtils.isNotificationEnabled(SocialApplication.getContext())) {
                EventBus.getDefault().post(new SignInState(b));
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("action", b ? "open" : "close");
            MobclickAgent.onEvent(SocialApplication.getContext(), "remind_me_click", data);
        });
        // A switch toggles before its click listener runs, so the change listener above has
        // already fired. With notifications off, the switch is pushed back to false and a request
        // to enable them is posted.
        mBinding.notificationSigninSwitch.setOnClickListener(view1 -> {
            if (!NotificationUtils.isNotificationEnabled(SocialApplication.getContext())) {
                mBinding.notificationSigninSwitch.setChecked(false);
                EventBus.getDefault().post("UPDATE_DAILY_CHECK_NOTIFICATION_ENABLED");
            }
        });
        // Pull-to-refresh reloads through the presenter, and loadRequestCompleted stops the
        // spinner.
        mBinding.refresh.setOnRefreshListener(() -> mPresenter.loadTaskList());
        initRv();
    }

    private void initRv() {
        mDailyTaskAdapter = new DailyTaskAdapter();
        mDailyTaskAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(SocialApplication.get()));
        mDailyTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<TaskListResponse.TaskItem> mData = adapter.getData();
            // position indexes the adapter's data, so a click on an empty list is ignored.
            if (mData.size() > 0) {
                TaskListResponse.TaskItem taskItem = mData.get(position);
                if (taskItem != null) {
                    // Stays up until loadRequestCompleted dismisses it, either on error or after
                    // the reload that follows a successful claim.
                    mCommonLoadingDialog.show();
                    mPresenter.claimTask(taskItem.getId());
                }
            }
        });
        // First load of the list, made once the adapter is bound so setData has somewhere to put
        // the tasks.
        mPresenter.loadTaskList();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void checkStatus() {
        boolean notificationEnabled = NotificationUtils.isNotificationEnabled(SocialApplication.getContext());
        if (notificationEnabled) {
            mBinding.notificationSigninSwitch.setChecked(true);
        } else {
            mBinding.notificationSigninSwitch.setChecked(false);
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String s) {
        // "UPDATE_DAILY_SIGN_IN" re-syncs the switch with the system notification setting.
        if (s.equals("UPDATE_DAILY_SIGN_IN")) {
            checkStatus();
        }
    }

    @Subscribe
    public void onDailyEvent(SignInState signInState) {
        if (signInState != null) {
            // setChecked notifies the change listener only on a real change, so the SignInState
            // repost from that listener ends once both switches agree.
            mBinding.notificationSigninSwitch.setChecked(signInState.getChecked());
        }
    }

    @Override
    protected SignInContract.Presenter initPresenter() {
        return new SignInPresenter();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_daily_rewards;
    }

    @Override
    public void loadRequestStarted() {
        // Uses state 0 during a pull refresh or when items are already shown; only a first load
        // with nothing to show uses state 3.
        if (mBinding.refresh.isRefreshing() || mDailyTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(3);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Also ends the claim flow's dialog, because claims report completion through this method
        // too.
        mCommonLoadingDialog.dismissAllowingStateLoss();
        mBinding.refresh.setRefreshing(false);
        if (mDailyTaskAdapter != null) {
            mDailyTaskAdapter.loadMoreComplete();
            // Example: with no network and an empty list, this sets state 2, and the presenter's
            // next call, showLoadingError, switches it to 1.
            if (mDailyTaskAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }

    }

    @Override
    public void showLoadingError() {
        if (mDailyTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    public void showErrorNetwork() {
        ToastUtils.show(1000);
        if (mDailyTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void setData(BaseResponse<TaskListResponse> data) {
        if (data != null) {
            TaskListResponse taskList = data.getData();
            if (taskList != null) {
                // The header text formats the list's award value into a string resource.
                mBinding.tvContent.setText(ResourceUtils.getString(R.string.tv_un_rewards, String.valueOf(taskList.getAward())));
                ArrayList<TaskListResponse.TaskItem> tasks = taskList.getTasks();
                if (tasks != null) {
                    mDailyTaskAdapter.setNewData(tasks);
                }
            }
        }
    }

    @Override
    public void taskClaim(BaseResponse<AwardResponse> data) {
        // Reloads so the claimed task's new state shows; the reload's loadRequestCompleted closes
        // the dialog opened at claim time.
        mPresenter.loadTaskList();
        ToastUtils.showToast(false, ResourceUtils.getString(R.string.toast_congratulations, String.valueOf(data.getData().getAward())), R.drawable.icon_new_correct);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }
}
