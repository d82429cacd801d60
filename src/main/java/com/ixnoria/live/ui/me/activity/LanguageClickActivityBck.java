/*
 * Lets the user pick the app language from a plain list of UserManager.languageNames, with the
 * saved index highlighted. Each tap moves the highlight and opens a confirm dialog. OK logs
 * analytics, saves the index, stores a country code and opens HomeActivity. mItemPosition carries
 * the tapped row from the list click to the dialog's OK handler. onDestroy dismisses a dialog that
 * is still showing.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.LanguageClickActivityBinding;
import com.ixnoria.live.ui.dialog.PublicLanguageDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.adapter.LanguageAdapter;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import java.util.HashMap;

public class LanguageClickActivityBck extends BaseActivity<LanguageClickActivityBinding> {
    /**
     * Highlighted row. It starts as the saved index and is overwritten by each tap before OK can
     * be pressed.
     */
    private int mItemPosition = 0;
    PublicLanguageDialog publicLanguageDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageClickActivityBck.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.language_click_activity;
    }

    @Override
    protected void initView() {
        mBinding.tvDone.setOnClickListener(v -> click(v));
        mBinding.imgBack.setOnClickListener(v -> click(v));
        systemBar();
        initRv();
    }

    private void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;

        }
    }

    private void initRv() {
        LanguageAdapter languageAdapter = new LanguageAdapter();
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        mBinding.recycler.setLayoutManager(linearLayoutManager);
        mBinding.recycler.setAdapter(languageAdapter);
        languageAdapter.setNewData(UserManager.languageNames);
        // Rows follow UserManager.languageNames order, so the saved index is the row to highlight.
        mItemPosition = LanguageSettings.getInstance(this).getLanguageSelect();
        languageAdapter.setPosition(mItemPosition);
        languageAdapter.setOnItemClickListener((adapter1, view, position) -> {
            publicLanguageDialog = PublicLanguageDialog.create(getSupportFragmentManager());
            publicLanguageDialog.show();
            publicLanguageDialog.setCancelOnclickListener(v -> publicLanguageDialog.dismissAllowingStateLoss());
            // This lambda reads mItemPosition when OK is pressed, not when the lambda is created.
            // It therefore sees the position assigned just below. Example: a tap on row 3 followed
            // by OK saves index 3.
            publicLanguageDialog.setOKOnclickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "language_done");
                selectLanguage(mItemPosition);
            });

            // This runs right after show() returns, and the dialog waits for user input, so the
            // field is set before any OK tap.
            mItemPosition = position;
            languageAdapter.setPosition(position);
            languageAdapter.notifyDataSetChanged();
        });

    }

    /**
     * position is used directly as an index into UserManager.languageNames and must be in range,
     * because get throws otherwise. Only 10 skips that lookup.
     */
    private void selectLanguage(int position) {
        HashMap<String, String> map = new HashMap<>();
        if (position != 10) {
            map.put("select_language", UserManager.languageNames.get(position));
            MobclickAgent.onEvent(SocialApplication.getContext(), "language_item_select", map);
        }
        LanguagePrefs.setLanguageSelect(this, position);
        // Index-to-country table. Example: 7 maps to "tw", while 10 and any other unlisted index
        // map to "en".
        String data;
        switch (position) {
            case 0:
                data = "en";
                break;
            case 1:
            case 2:
                data = "in";
                break;
            case 3:
                data = "ar";
                break;
            case 4:
                data = "id";
                break;
            case 5:
                data = "tr";
                break;
            case 6:
                data = "vi";
                break;
            case 7:
                data = "tw";
                break;
            case 8:
                data = "pt";
                break;
            case 9:
                data = "es";
                break;
            default:
                data = "en";
                break;
        }
        LanguageSettings.getInstance(this).setSystemCountry(data);
        HomeActivity.start(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismissAllowingStateLoss avoids the exception that a plain dismiss can throw once the
        // activity's state has been saved.
        if (publicLanguageDialog != null && publicLanguageDialog.isShow()) {
            publicLanguageDialog.dismissAllowingStateLoss();
        }
    }

}
