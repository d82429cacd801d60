/*
 * Lets the user pick the language that messages are translated into. The choices are the tags in
 * R.array.lang_code, each shown by its locale display name. The search filter, side letter bar and
 * scroll sync work the same way as in the app-language picker. A tap only moves the check mark and
 * remembers the item. onPause then writes that item's label as the translate language, so leaving
 * the screen by any route saves the last tap.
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

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.LanguageTranslateActivityBinding;
import com.ixnoria.live.ui.me.adapter.TranslateLanguageAdapter;
import com.ixnoria.live.ui.me.bean.IndexComparator;
import com.ixnoria.live.ui.me.bean.IndexItem;
import com.ixnoria.live.ui.me.bean.LanguageInitialHelper;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.live.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageTranslateActivity extends BaseActivity<LanguageTranslateActivityBinding> implements TextWatcher, SlideBar.OnTouchingLetterChangedListener {

    private TranslateLanguageAdapter mAdapter;
    /**
     * Full sorted list. Search results hold these same item objects, so checked flags set on this
     * list also show in a filtered view.
     */
    private List<IndexItem> mAllLanguagesList;
    /**
     * Last tapped item. It is null until the first tap, and while it is null onPause saves
     * nothing.
     */
    private IndexItem tempLanguageModel;
    public static final String chReg = "[\\u4E00-\\u9FA5]+";
    private LinearLayoutManager mLayoutManager;

    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageTranslateActivity.class);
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
        mBinding.tvTitle.setText(R.string.translate_messages_to);
        mBinding.ivClearText.setOnClickListener(v -> mBinding.etSearch.setText(""));
        mBinding.etSearch.addTextChangedListener(this);
        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0 and tracks the top row, so the side bar changes only when the top row
            // changes.
            int lastFirstPosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndexItem item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Checks are reset over the full list, not the shown one, so an item hidden by the
            // current search also loses its mark. Because items are compared by code, every item
            // that shares the tapped code becomes checked.
            for (int i = 0; i < mAllLanguagesList.size(); i++) {
                IndexItem language = mAllLanguagesList.get(i);
                language.checked = item.code.equals(language.code);
            }
            mAdapter.notifyDataSetChanged();
            // The item is only remembered here; saving waits for onPause.
            setChangedLanguage(item);
        });
        loadLanguages();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character is used. A result of -1 means no row falls under that letter,
        // so nothing scrolls.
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

        // Non-empty text filters the full list and empty text restores it. Both cases jump to row
        // 0 and sync the side bar.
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
        // An empty result leaves mAllLanguagesList null, and search then returns no rows.
        if (data.size() > 0) {
            mAllLanguagesList = data;
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();

            setSlideBarChoose(0);
        }
    }

    public List<IndexItem> loadLanguages(@NonNull Context context) {
        String[] array = context.getResources().getStringArray(R.array.lang_code);
        LanguageInitialHelper languageInitialHelper = new LanguageInitialHelper(context);
        List<IndexItem> mDataList = new ArrayList<>();
        // Read through LanguagePrefs, while checkUpdateLanguage saves through LanguageSettings. A
        // row is checked only when this value equals its tag exactly.
        String appLanguage = LanguagePrefs.getTranslateLanguage(this);
        for (int i = 0; i < array.length; i++) {
            String local = array[i];
            Locale locale = Locale.forLanguageTag(local);
            // Display names follow the default locale. Example: "pt-BR" gives "Portuguese
            // (Brazil)" on an English device, so names and initials can change with the device
            // language.
            String lang = locale.getDisplayName();
            IndexItem item = new IndexItem(local, lang, languageInitialHelper.getInitial(lang));
            if (appLanguage.equals(local)) {
                item.checked = true;
            }
            mDataList.add(item);
        }

        // Sorting happens after the check flags are set, so each flag moves with its item.
        Collections.sort(mDataList, new IndexComparator());
        return mDataList;
    }

    public List<IndexItem> search(List<IndexItem> mLanguageList, String content) {
        List<IndexItem> list = new ArrayList<>();
        if (mLanguageList != null) {
            for (IndexItem languageModel : mLanguageList) {
                // Both strings are lowercased with one fixed locale, so matching does not depend
                // on the device locale. Items with a null code are skipped.
                if (languageModel.code != null && languageModel.code.toLowerCase(Locale.CHINESE).contains(content.toLowerCase(Locale.CHINESE))) {
                    if (!list.contains(languageModel))
                        list.add(languageModel);
                }
            }
        }
        return list;
    }

    private void setSlideBarChoose(int position) {
        if (position < 0 || position >= mAdapter.getItemCount())
            return;
        IndexItem languageModel = mAdapter.getItem(position);
        if (languageModel == null) {
            mBinding.sidebar.setChooseIndex(null);
        } else {
            // The code must be non-empty, because charAt(0) throws on an empty string.
            mBinding.sidebar.setChooseIndex(String.valueOf(languageModel.code.charAt(0)));
        }
    }

    public void setChangedLanguage(IndexItem languageModel) {
        this.tempLanguageModel = languageModel;
    }

    // saves the chosen translate language when the screen is left
    private void checkUpdateLanguage() {
        if (tempLanguageModel != null) {
            // Saves the tapped item's label field, not its code.
            LanguageSettings.getInstance(this).setTranslateLanguage(tempLanguageModel.label);
        }
    }

    @Override
    public void onPause() {
        // Runs on every pause, including leaving via back or sending the app to the background.
        // tempLanguageModel is never cleared, so each later pause writes the same value again.
        super.onPause();
        checkUpdateLanguage();
    }

}
