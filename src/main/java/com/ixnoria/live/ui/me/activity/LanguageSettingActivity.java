/*
 * Language settings hub with two rows that open the translate-language picker and the app-language
 * picker, and that show the current choice for each. The labels are refreshed in onResume, so they
 * show whatever a picker saved when the user comes back.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.LanguageSettingActivityBinding;
import com.ixnoria.live.util.LanguagePrefs;

public class LanguageSettingActivity extends BaseActivity<LanguageSettingActivityBinding> {

    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageSettingActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity Context, which Android
        // otherwise rejects.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.language_setting_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> btnClick(v));
        mBinding.translateLayout.setOnClickListener(v -> btnClick(v));
        mBinding.appLayout.setOnClickListener(v -> btnClick(v));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored translate language is a language tag, shown as its display name in the
        // default locale. Example: "es" shows as "Spanish" on an English device.
        mBinding.translateLanguage.setText(java.util.Locale.forLanguageTag(LanguagePrefs.getTranslateLanguage(this)).getDisplayName());
        mBinding.appLanguage.setText(LanguagePrefs.getAppName(this));
    }

    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.translate_layout:
                LanguageTranslateActivity.start(this);
                break;
            case R.id.app_layout:
                LanguageClickActivity.start(this);
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

}
