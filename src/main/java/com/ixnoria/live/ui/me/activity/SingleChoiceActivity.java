/*
 * Shows the user's profile tags in seven groups, lets the user pick tags and then saves the
 * choice. On start it fetches the tag list from the server and stores it in UserManager. Only
 * after that does it build the seven lists: each tag goes to the group matching its tag type 0 to
 * 6, and tags whose ids are already saved in MeInfo start out selected. Each group has one
 * adapter, one backing list and one SelectionListener that holds the selected positions and
 * enforces the group's limit, and the adapter and listener share that position list. Tapping Done
 * joins the selected ids of all groups into one comma-separated string and sends it to the server;
 * on success it posts an EventBus event and closes the screen.
 */
package com.ixnoria.live.ui.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityMultipleChoiceBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.me.adapter.SingleRecyclerAdapter;
import com.ixnoria.live.ui.me.bean.AppConfig;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.me.view.OnViewPositionClickListener;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Group order is fixed throughout: index 0 to 6 matches the tag type, the recyclerN view,
 * mAdapterN, mListDataN, myOnItemClickListenerN and the label set by updateSelcetedNum(N), with
 * the unsuffixed names standing for group 0.
 */
public class SingleChoiceActivity extends BaseActivity<ActivityMultipleChoiceBinding> {

    /**
     * One adapter per group, created in initRecyclerView but attached to its RecyclerView only at
     * the end of requestData.
     */
    private SingleRecyclerAdapter mAdapter;
    private SingleRecyclerAdapter mAdapter1;
    private SingleRecyclerAdapter mAdapter2;
    private SingleRecyclerAdapter mAdapter3;
    private SingleRecyclerAdapter mAdapter4;
    private SingleRecyclerAdapter mAdapter5;
    private SingleRecyclerAdapter mAdapter6;
    /**
     * The adapters are built with these list instances, and requestData clears and refills the
     * same objects, so they must not be replaced after initRecyclerView.
     */
    private List<AppConfig.TagInfo> mListData;
    private List<AppConfig.TagInfo> mListData1;
    private List<AppConfig.TagInfo> mListData2;
    private List<AppConfig.TagInfo> mListData3;
    private List<AppConfig.TagInfo> mListData4;
    private List<AppConfig.TagInfo> mListData5;
    private List<AppConfig.TagInfo> mListData6;
    /**
     * Subscription of the tag-list request made in updateVersionInfo.
     */
    private Disposable tagsDisposable;
    /**
     * Tag ids already saved for the user, held as strings, loaded from MeInfo in initRvData and
     * compared with String.valueOf of each tag id to preselect items.
     */
    private List<String> selectedTags = new ArrayList<>();
    /**
     * Subscription of the save request made in updateTag.
     */
    Disposable subscribe;


    /**
     * The seven RecyclerViews in group order, used only to give each one the same layout manager.
     */
    List<RecyclerView> recyclerViewList = new ArrayList<>();
    /**
     * Rebuilt on each Done tap, holding one bracketed list string per group in group order.
     */
    List<String> positions;


    public static void start(Context context) {
        Intent intent = getStartIntent(context);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android will not
     * start an activity from a non-Activity context without it.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SingleChoiceActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_multiple_choice;
    }

    @Override
    protected void initView() {
        // The tag groups are built only after this request succeeds, so until then the Done button
        // has no click handler and only Cancel works.
        updateVersionInfo();
        ((ActivityMultipleChoiceBinding) mBinding).tvCancel.setOnClickListener(v -> finish());
        systemBar();
    }

    private RecyclerView mRecyclerView;
    /**
     * Listeners for each group, created in initListener; requestData, updateSelcetedNum and the
     * Done handler all dereference them, so they must exist before any of those run.
     */
    private SelectionListener myOnItemClickListener;
    private SelectionListener myOnItemClickListener1;
    private SelectionListener myOnItemClickListener2;
    private SelectionListener myOnItemClickListener3;
    private SelectionListener myOnItemClickListener4;
    private SelectionListener myOnItemClickListener5;
    private SelectionListener myOnItemClickListener6;

    /*
    查询tag
     */
    private void updateVersionInfo() {
        // Sends the user id, the app version code, a fresh random UUID and the current time in
        // milliseconds; the work runs on the io scheduler and the result is handled on the main
        // thread, since initRvData touches views.
        tagsDisposable = ApiClient.getInstance().
                versionInfo(UserManager.getInstance().getUserInfo().getUserId(),
                        String.valueOf(ScreenUtils.getAppVersionCode(SingleChoiceActivity.this)),
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // With any other status nothing happens and the groups stay unbuilt.
                    if (response.getStatus() == 200) {
                        List<AppConfig.TagInfo> tagInfos = ((AppConfig) response.getData()).getTagList();
                        // Cached in UserManager because requestData reads the tags from there, not
                        // from this response.
                        UserManager.getInstance().setTagsList(tagInfos);
                        initRvData();
                    }
                }, e -> {
                    e.printStackTrace();
                    RxUtils.dispose(tagsDisposable);
                });
    }

    /*
    修改tag
     */
    private void updateTag(String tagSet) {
        // tagSet is the comma-separated id string built by the Done handler, sent with a random
        // UUID and the current time in milliseconds.
        subscribe = ApiClient.getInstance().addTag(
                tagSet,
                UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 200) {
                        // Notifies EventBus subscribers of this string event before closing; on
                        // any other status or on error the screen stays open and shows a toast
                        // instead.
                        EventBus.getDefault().post("EVENT_ME_UPDATE_TAGS_CHOICE");
                        finish();
                    } else {
                        ToastUtils.show(false, SingleChoiceActivity.this.getString(R.string.service_error), R.drawable.icon_new_fault);
                    }
                }, e -> {
                    ToastUtils.show(false, SingleChoiceActivity.this.getString(R.string.service_error), R.drawable.icon_new_fault);
                    e.printStackTrace();
                    RxUtils.dispose(subscribe);
                });
    }

    MeInfo meInfo;

    /**
     * Must run after the tag list is cached. The call order matters: initRecyclerView creates the
     * lists and adapters, initListener wraps them in listeners, and requestData needs both to fill
     * the lists, mark preselected positions and update the labels.
     */
    private void initRvData() {

        // Seeds the preselection from the user's saved tag ids.
        selectedTags.addAll(MeInfo.getInstance().getTagIds());

        systemBar();

        initRecyclerView();
        initListener();
        requestData();

        meInfo = MeInfo.getInstance();

        ((ActivityMultipleChoiceBinding) mBinding).tvDone.setOnClickListener(v -> {
            //获取对应的选项
            positions = new ArrayList<>();

            // Each getSelectedValues returns a List<String>, and String.valueOf gives its toString
            // form, such as "[3]", "[]" or "[7, 9]".
            positions.add(String.valueOf(myOnItemClickListener.getSelectedValues()));
            positions.add(String.valueOf(myOnItemClickListener1.getSelectedValues()));
            positions.add(String.valueOf(myOnItemClickListener2.getSelectedValues()));
            positions.add(String.valueOf(myOnItemClickListener3.getSelectedValues()));
            positions.add(String.valueOf(myOnItemClickListener4.getSelectedValues()));
            positions.add(String.valueOf(myOnItemClickListener5.getSelectedValues()));
            positions.add(String.valueOf(myOnItemClickListener6.getSelectedValues()));

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < positions.size(); i++) {

                // Skips groups with nothing selected, because stripping the brackets from "[]"
                // leaves an empty string.
                if (!TextUtils.isEmpty(positions.get(i).replaceAll("[\\[\\]]", ""))) {
                    // A comma goes only between non-empty groups, so the result never starts with
                    // one.
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                        stringBuffer.append(positions.get(i).trim());
                    } else {
                        stringBuffer.append(positions.get(i).trim());
                    }
                }
            }

            // Removing every bracket turns e.g. "[3],[7, 9]" into "3,7, 9"; the space after a
            // comma inside one group comes from the list's toString and is kept, as trim only
            // touches the ends.
            LogUtils.d("string Buffer : ", stringBuffer.toString().replaceAll("[\\[\\]]", "").trim());
            updateTag(
                    stringBuffer.toString().replaceAll("[\\[\\]]", "").trim()
            );
        });
    }

    private void initRecyclerView() {
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler);
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler1);
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler2);
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler3);
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler4);
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler5);
        recyclerViewList.add(((ActivityMultipleChoiceBinding) mBinding).recycler6);


        for (int i = 0; i < recyclerViewList.size(); i++) {
            // A row-direction, wrapping flexbox lays the tag chips out like wrapped text, and
            // vertical scrolling is turned off for each list.
            recyclerViewList.get(i)
                    .setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
        }

        // The lists are created before the adapters that are given them.
        mListData = new ArrayList<>();
        mListData1 = new ArrayList<>();
        mListData2 = new ArrayList<>();
        mListData3 = new ArrayList<>();
        mListData4 = new ArrayList<>();
        mListData5 = new ArrayList<>();
        mListData6 = new ArrayList<>();

        mAdapter = new SingleRecyclerAdapter(this, mListData);
        mAdapter1 = new SingleRecyclerAdapter(this, mListData1);
        mAdapter2 = new SingleRecyclerAdapter(this, mListData2);
        mAdapter3 = new SingleRecyclerAdapter(this, mListData3);
        mAdapter4 = new SingleRecyclerAdapter(this, mListData4);
        mAdapter5 = new SingleRecyclerAdapter(this, mListData5);
        mAdapter6 = new SingleRecyclerAdapter(this, mListData6);

    }


    public void requestData() {

        // Empties the seven lists before regrouping the cached tags into them.
        mListData.clear();
        mListData1.clear();
        mListData2.clear();
        mListData3.clear();
        mListData4.clear();
        mListData5.clear();
        mListData6.clear();

        for (AppConfig.TagInfo tagInfo : UserManager.getInstance().getTagsList()) {
            // Tags with a type outside 0 to 6 are placed in no group and never shown.
            if (tagInfo.getTagType() == 0) {
                mListData.add(tagInfo);
            } else if (tagInfo.getTagType() == 1) {
                mListData1.add(tagInfo);
            } else if (tagInfo.getTagType() == 2) {
                mListData2.add(tagInfo);
            } else if (tagInfo.getTagType() == 3) {
                mListData3.add(tagInfo);
            } else if (tagInfo.getTagType() == 4) {
                mListData4.add(tagInfo);
            } else if (tagInfo.getTagType() == 5) {
                mListData5.add(tagInfo);
            } else if (tagInfo.getTagType() == 6) {
                mListData6.add(tagInfo);
            }
        }


        // Marks positions whose tag id is among the saved ids; e.g. if group 0 holds tags with ids
        // 10, 11 and 12 and the saved ids contain "12", position 2 is marked.
        for (int i = 0; i < mListData.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener.addPosition(i);
            }
        }

        for (int i = 0; i < mListData1.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData1.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener1.addPosition(i);
            }
        }

        for (int i = 0; i < mListData2.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData2.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener2.addPosition(i);
            }
        }

        for (int i = 0; i < mListData3.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData3.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener3.addPosition(i);
            }
        }

        for (int i = 0; i < mListData4.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData4.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener4.addPosition(i);
            }
        }

        for (int i = 0; i < mListData5.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData5.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener5.addPosition(i);
            }
        }

        for (int i = 0; i < mListData6.size(); i++) {
            AppConfig.TagInfo tagInfo = mListData6.get(i);
            String value = String.valueOf(tagInfo.getId());
            if (selectedTags.contains(value)) {
                myOnItemClickListener6.addPosition(i);
            }
        }
        // Refreshes all seven count labels now that the preselected positions are in; the adapters
        // are attached only after this, so their first binding already sees the preselection.
        updateSelcetedNum(0);
        updateSelcetedNum(1);
        updateSelcetedNum(2);
        updateSelcetedNum(3);
        updateSelcetedNum(4);
        updateSelcetedNum(5);
        updateSelcetedNum(6);

        ((ActivityMultipleChoiceBinding) mBinding).recycler.setAdapter(mAdapter);
        ((ActivityMultipleChoiceBinding) mBinding).recycler1.setAdapter(mAdapter1);
        ((ActivityMultipleChoiceBinding) mBinding).recycler2.setAdapter(mAdapter2);
        ((ActivityMultipleChoiceBinding) mBinding).recycler3.setAdapter(mAdapter3);
        ((ActivityMultipleChoiceBinding) mBinding).recycler4.setAdapter(mAdapter4);
        ((ActivityMultipleChoiceBinding) mBinding).recycler5.setAdapter(mAdapter5);
        ((ActivityMultipleChoiceBinding) mBinding).recycler6.setAdapter(mAdapter6);
    }

    /**
     * Groups 0, 4, 5 and 6 are single-choice with a limit of 1, group 1 allows up to 5 and groups
     * 2 and 3 up to 3; the same limits are repeated as literals in updateSelcetedNum, so change
     * both together.
     */
    private void initListener() {

        myOnItemClickListener = new SelectionListener(mAdapter, mListData, false, 1, 0);
        mAdapter.setOnItemClickListener(myOnItemClickListener);// 设置监听器
        // The adapter is given the very list object the listener mutates, not a copy.
        mAdapter.setPositionSet(myOnItemClickListener.getPositionSet());

        myOnItemClickListener1 = new SelectionListener(mAdapter1, mListData1, true, 5, 1);
        mAdapter1.setOnItemClickListener(myOnItemClickListener1);// 设置监听器
        mAdapter1.setPositionSet(myOnItemClickListener1.getPositionSet());

        myOnItemClickListener2 = new SelectionListener(mAdapter2, mListData2, true, 3, 2);
        mAdapter2.setOnItemClickListener(myOnItemClickListener2);// 设置监听器
        mAdapter2.setPositionSet(myOnItemClickListener2.getPositionSet());

        myOnItemClickListener3 = new SelectionListener(mAdapter3, mListData3, true, 3, 3);
        mAdapter3.setOnItemClickListener(myOnItemClickListener3);// 设置监听器
        mAdapter3.setPositionSet(myOnItemClickListener3.getPositionSet());

        myOnItemClickListener4 = new SelectionListener(mAdapter4, mListData4, false, 1, 4);
        mAdapter4.setOnItemClickListener(myOnItemClickListener4);// 设置监听器
        mAdapter4.setPositionSet(myOnItemClickListener4.getPositionSet());

        myOnItemClickListener5 = new SelectionListener(mAdapter5, mListData5, false, 1, 5);
        mAdapter5.setOnItemClickListener(myOnItemClickListener5);// 设置监听器
        mAdapter5.setPositionSet(myOnItemClickListener5.getPositionSet());

        myOnItemClickListener6 = new SelectionListener(mAdapter6, mListData6, false, 1, 6);
        mAdapter6.setOnItemClickListener(myOnItemClickListener6);// 设置监听器
        mAdapter6.setPositionSet(myOnItemClickListener6.getPositionSet());
    }

    @Override
    protected void initData() {

    }

    /**
     * Tracks one group's selected positions in the order they were chosen and turns taps into
     * selection changes within the group's limit.
     */
    private class SelectionListener implements OnViewPositionClickListener {
        private SingleRecyclerAdapter adapter;
        private List<AppConfig.TagInfo> dataList;
        /**
         * Oldest selection first; toggleSelection relies on this order to drop the oldest pick
         * when the limit is exceeded.
         */
        private List<Integer> selectedPositions = new ArrayList<>();
        private boolean multiSelect;
        private int maxSelectCount;
        private int groupIndex;

        public SelectionListener(SingleRecyclerAdapter adapter, List<AppConfig.TagInfo> dataList,
                                 boolean isMultiSelect, int maxSelectCount, int groupIndex) {
            this.adapter = adapter;
            this.dataList = dataList;
            this.multiSelect = isMultiSelect;
            this.maxSelectCount = maxSelectCount;
            this.groupIndex = groupIndex;
        }

        @Override
        public void onItemClick(View view, int position) {

            // In single-choice mode, tapping a new item clears the old one and the toggle then
            // adds it, while tapping the already selected item lets the toggle remove it, leaving
            // nothing selected.
            if (multiSelect) {
                toggleSelection(position);
            } else {
                if (!selectedPositions.contains(position)) {
                    selectedPositions.clear();
                }
                toggleSelection(position);
            }
            dataList.get(position).getTagName();
        }

        private void toggleSelection(int position) {
            if (selectedPositions.contains(position)) {
                // Wrapped in an Integer so List.remove(Object) removes this value; remove(int)
                // would remove by index instead.
                selectedPositions.remove(new Integer(position));
            } else {
                selectedPositions.add(position);
                // Evicts the oldest selection: with a limit of 3 and [2, 5, 8], tapping 1 gives
                // [2, 5, 8, 1] and then [5, 8, 1].
                if (selectedPositions.size() > maxSelectCount) {
                    selectedPositions.remove(0);
                }
            }
            // Updates the group's count label and redraws the whole group, since the tapped item
            // and any cleared or evicted item all change.
            updateSelcetedNum(groupIndex);

            adapter.notifyDataSetChanged();
        }

        public List<Integer> getPositionSet() {

            return selectedPositions;
        }

        //添加进来的数据，展示已经被选中的
        public void addPosition(int position) {
            // Appends with no duplicate check, no limit check and no redraw; requestData refreshes
            // the labels and attaches the adapters afterwards.
            selectedPositions.add(position);
        }

        public int getSelectedCount() {
            return selectedPositions.size();
        }

        /**
         * Maps positions to tag ids in selection order; positions index the current dataList, so
         * they only match the list contents they were recorded against.
         */
        public List<String> getSelectedValues() {
            List<String> selectedValues = new ArrayList<>();
            for (int position : selectedPositions) {
                selectedValues.add(dataList.get(position).getId() + "");
            }
            return selectedValues;
        }
    }

    /**
     * tag is the group index; each label is filled with that group's selected count and its limit,
     * e.g. two picks in group 2 fill the job label with 2 and 3. Locale.ENGLISH keeps the digit
     * formatting fixed whatever the device locale.
     */
    private void updateSelcetedNum(int tag) {
        switch (tag) {
            case 0:
                ((ActivityMultipleChoiceBinding) mBinding).tvLookingFor.setText(String.format(Locale.ENGLISH,
                        getString(R.string.looking_for_d_d), myOnItemClickListener.getSelectedCount(), 1));
                break;
            case 1:
                ((ActivityMultipleChoiceBinding) mBinding).tvStatus.setText(String.format(Locale.ENGLISH,
                        getString(R.string.status_d_d), myOnItemClickListener1.getSelectedCount(), 5));
                break;
            case 2:
                ((ActivityMultipleChoiceBinding) mBinding).tvJob.setText(String.format(Locale.ENGLISH,
                        getString(R.string.your_job_d_d), myOnItemClickListener2.getSelectedCount(), 3));
                break;
            case 3:
                ((ActivityMultipleChoiceBinding) mBinding).tvEducation.setText(String.format(Locale.ENGLISH,
                        getString(R.string.education_d_d), myOnItemClickListener3.getSelectedCount(), 3));
                break;
            case 4:
                ((ActivityMultipleChoiceBinding) mBinding).tvBodyType.setText(String.format(Locale.ENGLISH,
                        getString(R.string.body_type_d_d), myOnItemClickListener4.getSelectedCount(), 1));
                break;
            case 5:
                ((ActivityMultipleChoiceBinding) mBinding).tvDescription.setText(String.format(Locale.ENGLISH,
                        getString(R.string.description_d_d), myOnItemClickListener5.getSelectedCount(), 1));
                break;
            case 6:
                ((ActivityMultipleChoiceBinding) mBinding).tvInterest.setText(String.format(Locale.ENGLISH,
                        getString(R.string.interest_d_d), myOnItemClickListener6.getSelectedCount(), 1));
                break;
            // Indexes outside 0 to 6 leave every label unchanged.
            default:
                break;
        }
    }
}
