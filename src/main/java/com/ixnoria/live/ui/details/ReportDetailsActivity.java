/*
 * Lets the user write a report about another user and submit it through ReportPresenter. start
 * puts the target id into the Intent, and initData reads it back. Each text change stores the
 * current text in description and enables the submit button only when the text is not empty.
 * Submitting passes the id, the fixed value 4 and the text to the presenter, whose response
 * arrives in setData; a 200 status shows a completion dialog that closes the screen when it is
 * dismissed.
 */
package com.ixnoria.live.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.ActivityReportDetailsBinding;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.details.contract.TextContract;
import com.ixnoria.live.ui.details.presenter.ReportPresenter;
import com.ixnoria.live.widget.CommonDialog;

public class ReportDetailsActivity extends BaseMvpActivity<ActivityReportDetailsBinding, TextContract.TextPresenter, TextContract.TextRequestView> implements TextContract.TextRequestView {
    private static final String USER_ID = "USER_ID";
    private long userId;
    private String description;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            // A missing extra leaves userId at 0, and that value is sent unchanged on submit.
            userId = intent.getLongExtra(USER_ID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_details;
    }

    @Override
    protected TextContract.TextPresenter initPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> finish());
        mBinding.tvSubmit.setOnClickListener(view -> submit(view));
        initEdit();
    }

    private void submit(View view) {
        // description holds whatever text onTextChanged last saw; it stays null if the field was
        // never edited.
        mPresenter.requestText(userId, 4, description);
    }

    private void initEdit() {
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so description and the button state always follow the
                // field's latest text.
                checkEnable(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkEnable(String charSequence) {
        description = charSequence;
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(charSequence));
    }

    @Override
    public void setData(BaseResponse<String> response) {
        // A null response is ignored, and any status other than 200 is only logged, leaving the
        // screen open so the user can submit again.
        if (response != null) {
            if (response.getStatus() == 200) {
                showSuccess();
            }else{
                LogUtils.warn("error",response.toString());
            }
        }
    }

    private void showSuccess() {
        CommonDialog dialog = CommonDialog.create(getSupportFragmentManager(),false, ResourceUtils.getContext().getString(R.string.toast_report_completed),R.drawable.icon_new_correct);
        // Finishing on dismiss closes the screen however the dialog is closed.
        dialog.setOnDisMissListener(dialogInterface -> finish());
        dialog.show();
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void loadRequestCompleted() {

    }

    public void loadRequestStarted() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }
}
