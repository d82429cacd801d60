/*
 * Shows a static rules screen with a single back button. Its layout comes from getContentView, and
 * initData does nothing.
 */
package com.ixnoria.live.ui.anchortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityAnchorTaskRulesBinding;

public class AnchorTaskRulesActivity extends BaseActivity<ActivityAnchorTaskRulesBinding> {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, the same rule
     * AnchorTaskActivity uses.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnchorTaskRulesActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_anchor_task_rules;
    }
}
