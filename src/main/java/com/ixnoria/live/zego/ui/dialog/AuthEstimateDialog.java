/*
 * Bottom sheet for rating another user: create supplies the user id, avatar, name, country image
 * and duration, and onViewCreated binds them to the views. The five star views set a rate from 1
 * to 5, and each rate change reloads the tag list from one of three bundled asset JSON files and
 * clears any chosen tags. Tapping a tag toggles its index in positionSet, which the adapter also
 * receives, and item taps enable the confirm button while at least one tag is chosen. Confirm
 * joins the chosen tag ids, takes the comment that arrived through EditTextEvent, and posts
 * everything with messageAdd, closing the dialog on both success and error.
 */
package com.ixnoria.live.zego.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.DialogAuthEstimateBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.DateUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.JsonUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.TextListResponse;
import com.ixnoria.live.ui.me.activity.MeEditextActivity;
import com.ixnoria.live.zego.AuthEstimateAdapter;
import com.ixnoria.live.zego.ui.event.EditTextEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthEstimateDialog extends BaseBottomDialogFragment<DialogAuthEstimateBinding> {

    private static final String HEAD = "HEAD";
    private static final String NAME = "NAME";
    private static final String COUNTRY = "COUNTRY";
    private static final String TIME = "TIME";
    private static final String USERID = "USERID";
    private String mHead;
    private String mName;
    private String mCountry;
    private String mTime;
    private String mUserid;
    /**
     * Current score from 1 to 5. It starts at 4 to match the four stars pre-selected in
     * onViewCreated, and it decides which tag asset initTag reads.
     */
    private int rate = 4;
    /**
     * Asset file names for low scores (1–2), the middle score (3) and high scores (4–5), indexed
     * by initTag.
     */
    private String[] strings = {"message_json_1", "message_json_2", "message_json_3"};
    private List<TextListResponse.TextItem> resultBeanList = new ArrayList<>();
    /**
     * Indices into resultBeanList of the chosen tags, in tap order. The list is handed to the
     * adapter so it can draw the selection, and it is cleared whenever the tag list is reloaded,
     * because old indices would point at different tags.
     */
    private List<Integer> positionSet = new ArrayList<>();
    private AuthEstimateAdapter mAuthEstimateAdapter;
    private Disposable disposable;
    private InputStream inputStream;
    /**
     * Comma-joined tag ids built by the confirm button and read by requestAdd, so it must be
     * filled before requestAdd runs.
     */
    private StringBuffer stringBuffer;

    /**
     * The arguments go into a Bundle so the fragment can restore them if the system recreates it;
     * show() later uses the stored manager.
     */
    public static AuthEstimateDialog create(FragmentManager manager, String userId, String head, String name, String country, String time) {
        AuthEstimateDialog dialog = new AuthEstimateDialog();
        Bundle bundle = new Bundle();
        bundle.putString(HEAD, head);
        bundle.putString(NAME, name);
        bundle.putString(COUNTRY, country);
        bundle.putString(TIME, time);
        bundle.putString(USERID, userId);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_auth_estimate;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is undone in dismiss or, for other close paths, in onDestroyView.
        EventBus.getDefault().register(this);
        // A missing Bundle leaves all five fields null, so the labels and image loads below
        // receive null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mHead = arguments.getString(HEAD);
            mName = arguments.getString(NAME);
            mCountry = arguments.getString(COUNTRY);
            mTime = arguments.getString(TIME);
            mUserid = arguments.getString(USERID);
        }
        mBinding.rate0.setOnClickListener(this::clickRate);
        mBinding.rate1.setOnClickListener(this::clickRate);
        mBinding.rate2.setOnClickListener(this::clickRate);
        mBinding.rate3.setOnClickListener(this::clickRate);
        mBinding.rate4.setOnClickListener(this::clickRate);
        mBinding.imgClose.setOnClickListener(this::clickRate);
        mBinding.rlEdit.setOnClickListener(this::clickRate);
        // Initial star state: the first four stars are selected, matching rate = 4.
        mBinding.rate0.setSelected(true);
        mBinding.rate1.setSelected(true);
        mBinding.rate2.setSelected(true);
        mBinding.rate3.setSelected(true);
        mBinding.rate4.setSelected(false);
        mBinding.tvOk.setOnClickListener(v -> {

            stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.delete(0, stringBuffer.length());
            }
            // Joins ids with commas, adding the separator only once the buffer is non-empty:
            // chosen ids 7 then 3 give "7,3".
            for (int i = 0; i < getSelectedPositions().size(); i++) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(getSelectedPositions().get(i).trim());
                } else {
                    stringBuffer.append(getSelectedPositions().get(i).trim());
                }
            }
            // Called only after the buffer is filled, since requestAdd sends its contents.
            requestAdd();
            LogUtils.log("string Buffer : ", stringBuffer.toString().trim());
        });
        // Clears any saved edit text before opening the editor; onEvent later shows whatever text
        // an EditTextEvent carries.
        mBinding.rlEdit.setOnClickListener(v -> {
            UserManager.getInstance().setEditText("");
            MeEditextActivity.start(getContext(), 1);
        });

        Glide.with(this)
                .load(mHead)
                .apply(new RequestOptions()
                        .transform(new ImageTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.pla_hp))
                .into(mBinding.imgHeader);

        Glide.with(this)
                .load(mCountry)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(2))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mBinding.imgLocation);

        mBinding.tvName.setText(mName);
        // duration_s is a format string, and mTime fills its placeholder.
        mBinding.tvTime.setText(String.format(getString(R.string.duration_s), mTime));
        // Loads the tags for the default rate before the adapter exists, then hands the list over
        // once initRvTag has built the adapter.
        initTag(rate);
        initRvTag();
        mAuthEstimateAdapter.setNewData(resultBeanList);
    }

    private void initRvTag() {
        mAuthEstimateAdapter = new AuthEstimateAdapter();
        // Vertical scrolling is disabled, so the tag list does not scroll on its own inside the
        // sheet.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(SocialApplication.getContext(), 0, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flexboxLayoutManager.setJustifyContent(2);
        mBinding.recycler.setLayoutManager(flexboxLayoutManager);
        mAuthEstimateAdapter.bindToRecyclerView(mBinding.recycler);
        // Each tap toggles the tag. Confirm is then enabled with the active background while any
        // tag is chosen, and disabled with the inactive one when none is.
        mAuthEstimateAdapter.setOnItemClickListener((adapter, view, position) -> {
            addOrRemove(position);
            if (positionSet.size() > 0) {
                mBinding.tvOk.setEnabled(true);
                mBinding.tvOk.setBackground(getResources().getDrawable(R.drawable.voice_bg));
            } else {
                mBinding.tvOk.setEnabled(false);
                mBinding.tvOk.setBackground(getResources().getDrawable(R.drawable.auth_dialog_btn_n));
            }
        });
        mAuthEstimateAdapter.setPositionSet(positionSet);
    }

    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            // The Integer cast makes List.remove drop the matching value; with a bare int it would
            // remove by index instead.
            positionSet.remove((Integer) position);
        } else {
            positionSet.add(position);
        }
        // A full refresh lets the adapter redraw the selection state from positionSet.
        mAuthEstimateAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化 tag
     */
    private void initTag(int rate) {
        if (resultBeanList != null && resultBeanList.size() > 0) {
            resultBeanList.clear();
        }
        // Scores 1–2 read the first asset, 3 the second, and 4–5 the third; any other value opens
        // nothing and leaves inputStream as it was.
        switch (rate) {
            case 1:
            case 2:
                try {
                    inputStream = getContext().getAssets().open(strings[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    inputStream = getContext().getAssets().open(strings[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
            case 5:
                try {
                    inputStream = getContext().getAssets().open(strings[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        if (resultBeanList != null && resultBeanList.size() > 0) {
            resultBeanList.clear();
        }
        String typeJson = DateUtils.inputStreamToString(inputStream);
        LogUtils.log("typeJson : ", typeJson);
        Gson gson = new Gson();
        // Replaces the list reference rather than refilling the old list, so callers must pass the
        // new resultBeanList to the adapter again, as onViewCreated and clickRate do.
        resultBeanList = JsonUtils.fromJson(typeJson, TextListResponse.class).getResult();
        LogUtils.log("resultBeanList : ", resultBeanList.toString());
    }

    private void clickRate(View view) {
        // Chosen tags are dropped first because the reload below changes which tag each index
        // refers to.
        if (positionSet != null && positionSet.size() > 0) {
            positionSet.clear();
            mBinding.tvOk.setEnabled(false);
            mBinding.tvOk.setBackground(getResources().getDrawable(R.drawable.auth_dialog_btn_n));
        }
        // Star n (rate_0 to rate_4) sets rate n+1 and selects stars 0 through n; for example,
        // rate_2 gives rate 3 with three stars lit.
        switch (view.getId()) {
            case R.id.rate_0:
                rate = 1;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(false);
                mBinding.rate2.setSelected(false);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate_1:
                rate = 2;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(false);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate_2:
                rate = 3;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate_3:
                rate = 4;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(true);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate_4:
                rate = 5;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(true);
                mBinding.rate4.setSelected(true);
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
        // Reloads the tags for the current rate and pushes the new list to the adapter.
        initTag(rate);
        mAuthEstimateAdapter.setNewData(resultBeanList);
        mAuthEstimateAdapter.notifyDataSetChanged();
    }

    public AuthEstimateDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Maps the chosen indices to tag ids as strings, in tap order: positionSet [2, 0] yields the
     * id of item 2, then the id of item 0.
     */
    public List<String> getSelectedPositions() {
        List<String> strings = new ArrayList<>();
        for (Integer i : positionSet) {
            strings.add(resultBeanList.get(i).getId() + "");
        }
        return strings;
    }

    @Override
    public void dismiss() {
        // Besides closing, this unregisters from EventBus and disposes the pending submit request.
        super.dismiss();
        EventBus.getDefault().unregister(this);
        RxUtils.dispose(disposable);
    }

    @Override
    public void onDestroyView() {
        // Checks registration first because dismiss may already have unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Runs on the main thread so it can update views directly. Empty text restores the edit icon
     * and placeholder prompt; otherwise the text replaces the prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditTextEvent editTextEvent) {
        if (TextUtils.isEmpty(editTextEvent.getText())) {
            mBinding.imgEdit.setVisibility(View.VISIBLE);
            mBinding.tvEditCount.setText(getString(R.string.evaluate_the_chat));
        } else {
            mBinding.imgEdit.setVisibility(View.GONE);
            mBinding.tvEditCount.setText(editTextEvent.getText());
        }

    }

    /**
     * 提交
     */
    private void requestAdd() {
        String comment = mBinding.tvEditCount.getText().toString();
        // The placeholder prompt counts as no comment, so it is sent as an empty string.
        if (comment.equals(getString(R.string.evaluate_the_chat))) {
            comment = "";
        }
        // Sends the user id, the rate as a string, the joined tag ids, the comment, a fresh random
        // UUID and the current time in milliseconds. The call runs on an io thread and its result
        // arrives on the main thread.
        disposable = ApiClient.getInstance()
                .messageAdd(mUserid, String.valueOf(rate), stringBuffer.toString().trim(), comment, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // On success this shows a confirmation toast and closes; on error the
                        // dialog also closes, with no message shown.
                        ToastUtils.show(false, getString(R.string.auth_message_log), R.drawable.icon_new_correct);
                        dismiss();

                    }
                }, e -> {
                    e.printStackTrace();
                    dismiss();
                    RxUtils.dispose(disposable);
                });

    }
}
