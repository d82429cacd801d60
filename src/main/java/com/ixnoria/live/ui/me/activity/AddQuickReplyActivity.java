/*
 * Lists the user's quick replies and lets them add new ones, up to 10, or delete a selection. Each
 * resume fetches the list, hands it to the adapter and updates the counter and add row. The edit
 * button switches the list into selection mode, where tapping a row toggles its id in the shared
 * static selection list. A second tap on the button, now labelled delete, or the delete icon on a
 * row, opens a confirmation dialog. Confirming sends the comma-joined ids, then clears the
 * selection and fetches the list again.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.AddQuickReplyActivtyBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ContentMessage;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.me.adapter.AddQuickReplyAdapter;
import com.ixnoria.live.ui.audio.fragment.VoiceFragmentStub;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 作用:添加快速回复
 */
public class AddQuickReplyActivity extends BaseActivity<AddQuickReplyActivtyBinding> {


    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddQuickReplyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Selected reply ids, shared through getSelectCheck; because the list is static it outlives an
     * instance, which is why initView clears it. Since the ids are long values,
     * remove(item.getId()) removes by value, not by index.
     */
    public static List<Long> mListCheck = new ArrayList<>();

    /**
     * Last fetched replies; setTextCount reads its size for the counter and the limit of 10.
     */
    private List<ContentMessage>mQuickReplyList = new ArrayList<>();

    /**
     * True while the list is in selection mode; the edit button then deletes, and back leaves the
     * mode instead of closing.
     */
    private boolean isShowDelete;//是否展示了删除框

    private AddQuickReplyAdapter addQuickReplyAdapter;//适配器

    /**
     * Reused buffer for the comma-joined ids; it is emptied before each build.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    private PublicDialog publicDialog;

    private CommonLoadingDialog mCommonLoadingDialog;

    private Disposable disposable;

    @Override
    protected int getContentView() {
        return R.layout.add_quick_reply_activty;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        mListCheck.clear();
        systemBar();
        initClick();
        initRv();
        isShowDelete();
        setTextCount();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so replies added in the editor screen show up on return.
        requestQuickReply();

    }

    /**
     * 点击事件
     */
    private void initClick() {
        mBinding.imgBack.setOnClickListener(view -> {
            if (isShowDelete) {
                isShowDelete = false;
                mListCheck.clear();
                isShowDelete();
            } else {
                finish();
            }
        });

        //编辑
        mBinding.edit.setOnClickListener(view -> {
            if (!isShowDelete) {
                isShowDelete = true;
                isShowDelete();
            } else {
                handleDelete();
            }
        });
        //添加快速回复
        mBinding.clAdd.setOnClickListener(view -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "qucik_reply_add_button_click");
            // Opens the editor only below 10 items, the same limit at which setTextCount disables
            // this row.
            if (addQuickReplyAdapter.getItemCount() < 10) {
                EditorQuickReplyActivity.start(this);
            }
        });

    }

    /**
     * 处理删除
     */
    private void handleDelete() {
        // The dialog opens only when at least one id is selected; otherwise the tap does nothing.
        if (getSelectCheck() != null&&getSelectCheck().size()>0) {
            publicDialog = PublicDialog.create(getSupportFragmentManager(),
                    true,
                    true,getString(R.string.delete_quick_replies),
                    "",
                    getString(R.string.confirm),
                    getString(R.string.tv_cancel),
                    true,
                    true);
            publicDialog.show();
            publicDialog.setOKOnclickListener(view -> {
                stringBuffer.setLength(0);
                // Puts a comma before every id after the first, so the selected ids 3, 7 and 9
                // become "3,7,9".
                for (int i = 0; i < getSelectCheck().size(); i++) {

                    if (stringBuffer.length()>0) {
                        stringBuffer.append(",");
                        stringBuffer.append( "" + AddQuickReplyActivity.getSelectCheck().get(i));
                    } else {
                        stringBuffer.append( "" + AddQuickReplyActivity.getSelectCheck().get(i));
                    }

                }
                // The dialog closes as soon as the request starts, without waiting for the reply.
                requestQuickReplyDelete(stringBuffer);
                publicDialog.dismiss();
            });
            publicDialog.setCancelOnclickListener(view -> {

                publicDialog.dismiss();
            });
            publicDialog.setImgClickListener(view -> {

                publicDialog.dismiss();
            });
        }

    }

    /**
     * 判读显示
     */
    private void isShowDelete() {
        if (addQuickReplyAdapter != null) {
            addQuickReplyAdapter.setShowBoolean(isShowDelete);
            addQuickReplyAdapter.notifyDataSetChanged();
        }
        if (!isShowDelete) {
            mBinding.edit.setText(getString(R.string.edit));
            mBinding.edit.setTextColor(Color.parseColor("#FF333333"));
        } else {
            mBinding.edit.setText(getString(R.string.delete));
            mBinding.edit.setTextColor(Color.parseColor("#FFFD5068"));
        }

    }

    /**
     * 初始化适配器
     */
    private void initRv() {
        addQuickReplyAdapter = new AddQuickReplyAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mBinding.recycler.setAdapter(addQuickReplyAdapter);

        addQuickReplyAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Outside selection mode row taps are ignored; inside it, each tap toggles that row's
            // id and redraws only that row.
            if (!isShowDelete) return;
            ContentMessage item = (ContentMessage) baseQuickAdapter.getData().get(position);
            if (mListCheck.contains(item.getId())) {
                mListCheck.remove(item.getId());
            } else {
                mListCheck.add(item.getId());
            }
            addQuickReplyAdapter.notifyItemChanged(position);


        });
        addQuickReplyAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (baseQuickAdapter instanceof AddQuickReplyAdapter) {
                AddQuickReplyAdapter adapter = (AddQuickReplyAdapter) baseQuickAdapter;
                switch (view.getId()) {
                    case R.id.img_delete:

                        ContentMessage item = adapter.getItem(position);
                        if (item != null) {
                            // Records whether this tap added the row's id. The cancel and close
                            // handlers set below replace the ones from handleDelete and remove
                            // only that id, leaving any earlier selection intact.
                            boolean added = !mListCheck.contains(item.getId());
                            if (added) {
                                mListCheck.add(item.getId());
                            }
                            handleDelete();
                            if (added && publicDialog != null) {
                                publicDialog.setCancelOnclickListener(v -> {
                                    mListCheck.remove(item.getId());
                                    publicDialog.dismiss();
                                });
                                publicDialog.setImgClickListener(v -> {
                                    mListCheck.remove(item.getId());
                                    publicDialog.dismiss();
                                });
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 输入框的条数
     * 添加的icon
     */
    private void setTextCount() {
        // At 10 or more replies the add row is disabled and greyed out; below 10 it is enabled and
        // blue. Either way the text shows the current count.
        if (mQuickReplyList.size() >= 10) {
            mBinding.clAdd.setEnabled(false);
            mBinding.addQuickText.setTextColor(Color.parseColor("#FFE1E5EB"));
            mBinding.imgAddIcon.setBackground(getResources().getDrawable(R.drawable.add_quick_reply_n));
        } else {
            mBinding.clAdd.setEnabled(true);
            mBinding.addQuickText.setTextColor(Color.parseColor("#2476FF"));
            mBinding.imgAddIcon.setBackground(getResources().getDrawable(R.drawable.add_quick_reply));
        }
        mBinding.addQuickText.setText(String.format(getString(R.string.add_quick_reply_s_s), mQuickReplyList.size()));
    }

    /**
     * 获取选中的id
     * @return
     */
    public static List<Long> getSelectCheck() {
        return mListCheck;
    }

    /**
     * 请求网络
     */
    private void requestQuickReply() {
        // The loading dialog is dismissed on both success and error; after an error the list and
        // counter keep their previous values.
        mCommonLoadingDialog.show();
        disposable = ApiClient.getInstance()
                .QuickReplyList(java.util.UUID.randomUUID().toString(), System.currentTimeMillis(), 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            mCommonLoadingDialog.dismissAllowingStateLoss();
                            // Stores the same list the adapter receives, so the setTextCount call
                            // that follows counts what is shown.
                            mQuickReplyList = response.getData();
                            addQuickReplyAdapter.setNewData(response.getData());

                            setTextCount();
                            RxUtils.dispose(disposable);
                        },
                        error -> {
                            mCommonLoadingDialog.dismissAllowingStateLoss();
                            RxUtils.dispose(disposable);
                        }
                );
    }
    /**
     * A separate subscription, so a delete does not overwrite the one held by the list fetch.
     */
    private Disposable disposableDelete;

    /**
     * 请求删除快速回复
     */
    private void requestQuickReplyDelete(StringBuffer stringBuffer) {
        mCommonLoadingDialog.show();
        // Sends the comma-joined ids with a fresh random UUID and the current time in
        // milliseconds.
        disposableDelete = ApiClient.getInstance()
                .QuickReplyDelete(java.util.UUID.randomUUID().toString(), System.currentTimeMillis(),stringBuffer.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            mCommonLoadingDialog.dismissAllowingStateLoss();
                            // Clears the selection and fetches again, which refreshes the list and
                            // counter; selection mode stays on.
                            mListCheck.clear();
                            requestQuickReply();
                            RxUtils.dispose(disposableDelete);
                        },
                        error -> {
                            mCommonLoadingDialog.dismissAllowingStateLoss();
                            RxUtils.dispose(disposableDelete);
                        }
                );
    }

    @Override
    public void finish() {
        super.finish();
        // Posts a VoiceFragmentStub event on the default EventBus each time the activity finishes.
        EventBus.getDefault().post(new VoiceFragmentStub());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a confirmation dialog that is still showing when the activity is destroyed.
        if (publicDialog != null) {
            if (publicDialog.isShow()) {
                publicDialog.dismiss();
            }

        }

    }
}
