/*
 * Lets the user pick the app's UI language from a searchable list with a side letter bar. initRv
 * builds the adapter and fills it through loadLanguages. Typing in the search box swaps the
 * adapter between the full list and a filtered one. Scrolling and the letter bar both keep the
 * highlighted letter in step with the top row. Tapping a row opens a confirm dialog; its OK stores
 * the item and its rank, then checkUpdateLanguage saves the index and country, resets ads and
 * opens HomeActivity.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.LanguageTranslateActivityBinding;
import com.ixnoria.live.ui.dialog.PublicLanguageDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.adapter.TranslateLanguageAdapter;
import com.ixnoria.live.ui.me.bean.IndexComparator;
import com.ixnoria.live.ui.me.bean.IndexItem;
import com.ixnoria.live.ui.me.bean.LanguageInitialHelper;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.live.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Picks the app UI language from UserManager.languageNames. An item's rank is its index in that list,
 * which is what gets saved, even after the list is re-sorted by initial.
 */
public class LanguageClickActivity extends BaseActivity<LanguageTranslateActivityBinding> implements TextWatcher, SlideBar.OnTouchingLetterChangedListener {

    private TranslateLanguageAdapter mAdapter;
    private List<IndexItem> mAllLanguagesList;
    private IndexItem tempLanguageModel;
    private LinearLayoutManager mLayoutManager;
    private PublicLanguageDialog publicLanguageDialog;
    /**
     * Rank of the confirmed item. It stays -1 until OK is pressed, and the range check in
     * checkUpdateLanguage turns a leftover -1 into a no-op.
     */
    private int select = -1;

    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageClickActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.language_translate_activity;
    }

    @Override
    protected void initView() {
        mBinding.tvTitle.setText(R.string.app_language);
        mBinding.ivClearText.setOnClickListener(v -> mBinding.etSearch.setText(""));
        mBinding.etSearch.addTextChangedListener(this);
        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last first-visible row seen, starting at 0. The side bar is updated only when the
            // top row changes, not on every scroll step.
            int lastFirstPosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // LinearLayoutManager returns -1 (RecyclerView.NO_POSITION) when no row is
                // visible, and setSlideBarChoose ignores that value.
                int currentFirstPos = mLayoutManager.findFirstVisibleItemPosition();
                if (lastFirstPosition != currentFirstPos) {
                    lastFirstPosition = currentFirstPos;
                    setSlideBarChoose(currentFirstPos);
                }
            }
        });
        mBinding.ivBack.setOnClickListener(v -> finish());
        systemBar();
        initRv();
    }

    private void initRv() {
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TranslateLanguageAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        // Positions are adapter positions, so while a search is active they index the filtered
        // list. The saved value comes from the item's own rank, which is not its row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndexItem item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Each tap creates a new dialog, and the field then points at the newest one.
            publicLanguageDialog = PublicLanguageDialog.create(getSupportFragmentManager());
            publicLanguageDialog.show();
            publicLanguageDialog.setCancelOnclickListener(v -> publicLanguageDialog.dismissAllowingStateLoss());
            // OK must store the item and rank before checkUpdateLanguage runs, because that method
            // returns early while tempLanguageModel is null and reads select for everything it
            // saves.
            publicLanguageDialog.setOKOnclickListener(v -> {
                setChangedLanguage(item);
                select = item.rank;
                checkUpdateLanguage();
            });
        });
        loadLanguages();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched letter is used. A result of -1 means no row
        // falls under that letter, so the list does not move.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = mBinding.etSearch.getText().toString();
        if ("".equals(content)) {
            mBinding.ivClearText.setVisibility(View.INVISIBLE);
        } else {
            mBinding.ivClearText.setVisibility(View.VISIBLE);
        }

        // Any non-empty text filters the full list, and clearing the text restores the full list.
        // In both cases the view jumps to the top and the side bar follows row 0.
        if (content.length() > 0) {
            List<IndexItem> mSearchList = search(mAllLanguagesList, content);
            mAdapter.setNewData(mSearchList);
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            setSlideBarChoose(0);
        } else {
            mAdapter.setNewData(mAllLanguagesList);
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            setSlideBarChoose(0);
        }
    }


    private void loadLanguages() {
        List<IndexItem> data = loadLanguages(this);
        // With an empty result the adapter keeps its old rows and mAllLanguagesList stays null.
        // search then returns an empty list for every query.
        if (data.size() > 0) {
            mAllLanguagesList = data;
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();

            setSlideBarChoose(0);
        }
    }

    /**
     * Builds one entry per UserManager.languageNames element. The saved app language index is marked
     * checked, then the entries are sorted with IndexComparator, so the row order differs from the
     * rank order.
     */
    public List<IndexItem> loadLanguages(@NonNull Context context) {
        LanguageInitialHelper languageInitialHelper = new LanguageInitialHelper(context);
        List<IndexItem> mDataList = new ArrayList<>();

        // Saved index into UserManager.languageNames, so at most the one entry whose index matches
        // is checked. A value outside the list checks nothing.
        int appLanguage = LanguageSettings.getInstance(this).getLanguageSelect();
        for (int i = 0; i < UserManager.languageNames.size(); i++) {
            String local = UserManager.languageNames.get(i);

            IndexItem item =new IndexItem("", local, languageInitialHelper.getInitial(local), i);
            if (appLanguage == i) {
                item.checked = true;
            }
            mDataList.add(item);
        }

        Collections.sort(mDataList, new IndexComparator());
        return mDataList;
    }

    public List<IndexItem> search(List<IndexItem> mLanguageList, String content) {
        List<IndexItem> list = new ArrayList<>();
        if (mLanguageList != null) {
            for (IndexItem languageModel : mLanguageList) {
                // Both strings are lowercased with one fixed locale, so the match does not depend
                // on the device locale. Example: typing "ENG" matches a code containing "eng".
                // Items with a null code never match.
                if (languageModel.code != null && languageModel.code.toLowerCase(Locale.CHINESE).contains(content.toLowerCase(Locale.CHINESE))) {
                    // An item already collected, as judged by its equals, is not added a second
                    // time.
                    if (!list.contains(languageModel))
                        list.add(languageModel);
                }
            }
        }
        return list;
    }

    private void setSlideBarChoose(int position) {
        // Out-of-range positions, such as -1 or any position on an empty adapter, leave the side
        // bar as it was.
        if (position < 0 || position >= mAdapter.getItemCount())
            return;
        IndexItem languageModel = mAdapter.getItem(position);
        if (languageModel == null) {
            mBinding.sidebar.setChooseIndex(null);
        } else {
            // The code must be non-empty here, because charAt(0) throws on an empty string.
            mBinding.sidebar.setChooseIndex(String.valueOf(languageModel.code.charAt(0)));
        }
    }

    public void setChangedLanguage(IndexItem languageModel) {
        this.tempLanguageModel = languageModel;
    }

    private void checkUpdateLanguage() {
        if (tempLanguageModel != null) {
            // A rank outside UserManager.languageNames is dropped before anything is saved.
            if (select < 0 || select >= UserManager.languageNames.size()) return;
            HashMap<String, String> map = new HashMap<>();
            // Index 10 is saved and applied like any other index but sends no language_item_select
            // event.
            if (select != 10) {
                map.put("select_language", UserManager.languageNames.get(select));
                MobclickAgent.onEvent(SocialApplication.getContext(), "language_item_select", map);
            }
            // The index is written through LanguagePrefs, while loadLanguages reads it back
            // through LanguageSettings.getLanguageSelect.
            LanguagePrefs.setLanguageSelect(this, select);
            // The country is derived from the same index. Example: select 6 stores "vi".
            LanguageSettings.getInstance(this).setSystemCountry(getContry(select));
            AdManagerProvider.reset();
            // HomeActivity starts only after the index, the country and the ad reset are done.
            // This activity does not call finish here.
            HomeActivity.start(this);
        }
    }

    /**
     * Maps an index in UserManager.languageNames to a stored country string. 1 and 2 share "in", and
     * anything outside 0 to 9, including 10, falls back to "en". The order must match
     * UserManager.languageNames.
     */
    private String getContry(int position) {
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
        return data;
    }

}
