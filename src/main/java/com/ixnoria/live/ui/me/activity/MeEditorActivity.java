/*
 * Profile editing screen that shows the user's name, gender, birthday, email, tags and About Me,
 * and opens a separate editor activity for each row. Values come from the MeInfo singleton and
 * UserManager; setView fills every row and runs again when string events arrive at onMessageEvent.
 * Name, birthday and tag-choice events also send the name and birthday to the server through
 * requestEditor. The email event sends only the decoded email, through requestEditorEmail, behind
 * a loading dialog. On a response, both requests log an analytics event chosen by meInfo's status,
 * reset that status to 0 and broadcast EVENT_ME_UPDATE_USER_INFO, which onDestroy posts as well.
 */
package com.ixnoria.live.ui.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.MeEditorActivityBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.ui.me.bean.AppConfig;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.register.activity.RegisterBirthdayActivity;
import com.ixnoria.live.ui.register.activity.RegisterEmailActivity;
import com.ixnoria.live.ui.register.activity.RegisterFirstNameActivity;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.preferences.UserManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class MeEditorActivity extends BaseActivity<MeEditorActivityBinding> {


    Disposable subscribe;
    CommonLoadingDialog loadingDialog;

    MeInfo meInfo;
    StringBuffer tagIdsBufferName;
    List<String> tagIds;
    Drawable drawable;

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android requires when
     * starting an activity from such a context.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MeEditorActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    @Override
    protected int getContentView() {
        return R.layout.me_editor_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.costName.setOnClickListener(view -> btnClick(view));
        mBinding.costBirthday.setOnClickListener(view -> btnClick(view));
        mBinding.costPersonal.setOnClickListener(view -> btnClick(view));
        mBinding.imgBack.setOnClickListener(view -> btnClick(view));
        mBinding.costAbout.setOnClickListener(view -> btnClick(view));
        mBinding.costEmail.setOnClickListener(view -> btnClick(view));

        // setView reads this singleton again on every call, so later events show whatever it holds
        // at that moment.
        meInfo = MeInfo.getInstance();
        setView();
    }

    private void setView() {
        mBinding.tvName.setText(meInfo.getUserName());
        // Any sex value other than 1 shows the woman label.
        if (meInfo.getSex() == 1) {
            mBinding.tvGender.setText(getString(R.string.male));
        } else {
            mBinding.tvGender.setText(getString(R.string.woman));
        }
        mBinding.tvBirthday.setText(meInfo.getBirthday());
        // A null or empty description is shown as an empty string.
        mBinding.tvAbout.setText(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getDescription()) ? "" : UserManager.getInstance().getUserInfo().getDescription());
        mBinding.tvEmailText.setText(meInfo.getUrl());
        setTagClickName();

        // The email row is shown only when the stored flag equals 1.
        if (UserManager.getInstance().getMeAddEmailShow() == 1) {
            mBinding.costEmail.setVisibility(View.VISIBLE);
        } else {
            mBinding.costEmail.setVisibility(View.GONE);
        }

        // Currency types 2 and 3 each pick an icon; for any other type drawable keeps its previous
        // value, which is null on the first run.
        if (UserManager.getInstance().getConfigInfo().getCurrencyType() == 2) {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_dia);
        } else if (UserManager.getInstance().getConfigInfo().getCurrencyType() == 3) {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_zhuan_me);
        }
        if (UserManager.getInstance().getUserInfo().getType() == 5) {
            mBinding.costAbout.setVisibility(View.GONE);
            mBinding.view1.setVisibility(View.GONE);
        } else {
            mBinding.costAbout.setVisibility(View.GONE);
            mBinding.view1.setVisibility(View.GONE);
        }


    }

    /**
     * Dispatches on string event names: the tags event only refreshes, the email event only sends,
     * and the name, birthday, full-home and tag-choice events refresh and then send the name and
     * birthday.
     */
    @Override
    public void onMessageEvent(String msg) {
        LogUtils.d("Event id", msg + "--" + meInfo.toString());
        switch (msg) {
            case "EVENT_FULL_HOME":
                setView();
                requestEditor();
                break;
            case "EVENT_ME_USERNAME":
            case "EVENT_ME_BIRTHDAY":
                setView();
                requestEditor();
                break;
            case "EVENT_ME_UPDATE_EMAIL":
                requestEditorEmail();
                break;
            case "EVENT_ME_UPDATE_TAGS":
                setView();
                break;
            case "EVENT_ME_UPDATE_TAGS_CHOICE"://更新标签
                setView();
                requestEditor();
                break;
            default:
                break;
        }
    }


    /**
     * Sends only the user name and birthday, with null for the other fields plus a fresh UUID and
     * timestamp.
     */
    private void requestEditor() {
        URLDecoder.decode(meInfo.getUrl());
        subscribe = ApiClient.getInstance().updateInfo(null, null, meInfo.getUserName(), null,
                meInfo.getBirthday(),
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    LogUtils.d("response ", "updateInfo suc");
                    if (response.getStatus() != 200) {
                        ToastUtils.showToast(false, getString(R.string.update_userinfo_error), R.drawable.icon_new_error);

                        // Status 1 or 2 picks the name or birthday analytics event, and any other
                        // status logs nothing; clearing the status to 0 afterwards stops a later
                        // request from logging again unless the status is set anew.
                        if (meInfo.getStatus() == 1) {
                            MobclickAgent.onEvent(this, "login_name_continue_fail");
                        } else if (meInfo.getStatus() == 2) {
                            MobclickAgent.onEvent(this, "login_birth_continue_fail");
                        }
                        meInfo.setStatus(0);
                    } else {
                        ToastUtils.showToast(false, getString(R.string.update_userinof_suc), R.drawable.icon_new_correct);
                        if (meInfo.getStatus() == 1) {
                            MobclickAgent.onEvent(this, "login_name_continue_succ");
                        } else if (meInfo.getStatus() == 2) {
                            MobclickAgent.onEvent(this, "login_birth_continue_succ");
                        }
                        meInfo.setStatus(0);


                    }
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                }, throwable -> {
                    // A failed request is handled like an error status: the same toast, the status
                    // cleared and the update event posted, but no analytics event.
                    RxUtils.dispose(subscribe);
                    ToastUtils.showToast(false, getString(R.string.update_userinfo_error), R.drawable.icon_new_error);
                    meInfo.setStatus(0);
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                });
    }


    private void requestEditorEmail() {
        // A new dialog is created for each request and dismissed on every outcome, errors
        // included.
        loadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        loadingDialog.show();
        // The stored email is URL-decoded before sending; every other profile field is passed as
        // null.
        String ns = URLDecoder.decode(meInfo.getUrl());
        subscribe = ApiClient.getInstance().updateInfo(ns, null, null, null,
                null,
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    LogUtils.d("response ", "updateInfo suc");
                    if (response.getStatus() != 200) {
                        ToastUtils.showToast(false, getString(R.string.update_userinfo_error), R.drawable.icon_new_error);

                        if (meInfo.getStatus() == 1) {
                            MobclickAgent.onEvent(this, "login_name_continue_fail");
                        } else if (meInfo.getStatus() == 2) {
                            MobclickAgent.onEvent(this, "login_birth_continue_fail");
                        }
                        meInfo.setStatus(0);
                        loadingDialog.dismiss();
                    } else {
                        ToastUtils.showToast(false, getString(R.string.update_userinof_suc), R.drawable.icon_new_correct);
                        if (meInfo.getStatus() == 1) {
                            MobclickAgent.onEvent(this, "login_name_continue_succ");
                        } else if (meInfo.getStatus() == 2) {
                            MobclickAgent.onEvent(this, "login_birth_continue_succ");
                        }
                        meInfo.setStatus(0);
                        // The email row is refreshed only on status 200.
                        mBinding.tvEmailText.setText(meInfo.getUrl());
                        loadingDialog.dismiss();

                    }
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                }, throwable -> {
                    // Errors only dispose the handle and dismiss the dialog; the status stays as
                    // it was and no event is posted here.
                    RxUtils.dispose(subscribe);
                    loadingDialog.dismiss();
                });
    }


    /**
     * Builds the tag text by mapping each tag ID to a name, preferring the non-empty name from
     * ResourceStringHelper over the tag name in the config list. It then joins meInfo's tag IDs
     * with the ideographic comma, e.g. IDs 3 and 7 mapped to Music and Travel give "Music、Travel".
     */
    private void setTagClickName() {
        tagIdsBufferName = new StringBuffer();
        HashMap<String, String> hashMap = new HashMap<>();
        if (UserManager.getInstance().getTagsList() != null && UserManager.getInstance().getTagsList().size() > 0) {
            for (AppConfig.TagInfo n : UserManager.getInstance().getTagsList()) {
                String name = ResourceStringHelper.getTagName(String.valueOf(n.getId()));
                if (TextUtils.isEmpty(name)) {
                    hashMap.put(String.valueOf(n.getId()), n.getTagName());
                } else {
                    hashMap.put(String.valueOf(n.getId()), name);
                }
            }

            for (int i = 0; i < meInfo.getTagIds().size(); i++) {
                // IDs are trimmed before lookup; an ID with no match makes StringBuffer.append add
                // the text "null".
                String names = hashMap.get(meInfo.getTagIds().get(i).trim());
                if (i > 0) {
                    tagIdsBufferName.append("、");
                    tagIdsBufferName.append(names);
                } else {
                    tagIdsBufferName.append(names);
                }
            }
        }
        LogUtils.i("tagIdsBufferName", tagIdsBufferName);

        // A single unmatched ID leaves exactly "null", which is shown as a blank instead; an empty
        // buffer is shown as it is.
        if (TextUtils.equals("null", tagIdsBufferName)) {
            mBinding.tvPersonal.setText(" ");
        } else {
            mBinding.tvPersonal.setText(tagIdsBufferName);
        }
    }

    /**
     * Each row opens its own editor; the 0 passed to MeEditextActivity selects its About Me flow.
     */
    private void btnClick(View view) {

        switch (view.getId()) {
            case R.id.cost_name:
                RegisterFirstNameActivity.start(this, 1);
                break;
            case R.id.cost_birthday:
                RegisterBirthdayActivity.start(this, 1);
                break;
            case R.id.cost_about:
                MeEditextActivity.start(this, 0);
                break;
            case R.id.cost_email:
                RegisterEmailActivity.start(this, 1);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.cost_personal:
                Intent intent = new Intent(this, SingleChoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_coin:
                CoinDateActivity.start(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it is still showing, and the update event is posted each time
        // the screen is destroyed.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

}
