/*
 * Lets the user pick device songs into an in-room music list. On open it loads every stored song
 * and the songs already in the list from MusicDatabaseManager, and if none are stored it starts a
 * scan at once. A scan needs read-storage permission and shows a looping animation; once the
 * animation callback has fired enough times, MusicScanner runs and new results are merged into the
 * database and the adapter. Tapping rows toggles selection and moves a running count shown on the
 * continue button. Saving marks the selected songs as in the list, writes them back and posts an
 * EventBus string chosen by the isEmpty extra.
 */
package com.ixnoria.live.ui.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.a_2;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityAddMusicBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.media.MusicDatabaseManager;
import com.ixnoria.live.ui.anchor.media.MusicInfo;
import com.ixnoria.live.ui.anchor.media.MusicScanner;
import com.ixnoria.live.ui.audio.adapter.MusicAddAdapter;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddMusicActivity extends BaseActivity<ActivityAddMusicBinding>
        implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Extra key carrying the flag that initData copies into isEmpty, which decides which EventBus
     * string saveMusic posts.
     */
    private static final String INTENT_EMPTY = "intent_empty";
    /**
     * Songs already in the room list; its size is the baseline that mLocationInfoSize must exceed
     * for the continue button to be enabled.
     */
    private List<MusicInfo> musicInfoList;
    private List<MusicInfo> allMusicInfo;
    private static final int CODE = 1001;
    private MusicAddAdapter mMusicSelectAdapter;
    /**
     * Count of in-list songs plus current selections: it starts at musicInfoList.size() and moves
     * by one per toggle. Example: 3 in the list and 2 new picks give 5, shown as "(5/limit)", and
     * the button is enabled because 5 > 3.
     */
    private int mLocationInfoSize;
    /**
     * The check in b() runs before repeatCount is incremented, so the first call sees 0 and skips,
     * and the second call starts the scan.
     */
    private static final int MAX_REPEAT_COUNT = 1;
    private int repeatCount;
    /**
     * Set while the scanning panel is up; the search button ignores taps while it is true.
     */
    private boolean isScanning;
    private boolean isEmpty;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddMusicActivity.class);
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android refuses to
        // launch the activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isEmpty) {
        Intent intent = new Intent(context, AddMusicActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_EMPTY, isEmpty);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        systemBar();
        // initUIForDB must run before iniRv so that allMusicInfo is loaded when the adapter
        // receives its first data.
        initUIForDB();
        iniRv();
        mBinding.imgBack.setOnClickListener(v -> {
            // checkUpdate returns true when it has shown the leave-confirmation dialog, which then
            // decides whether to finish.
            if (checkUpdate()) return;
            finish();
        });

        mBinding.tvContinue.setOnClickListener(v -> saveMusic());

        mBinding.tvCancel.setOnClickListener(v -> {
            // Cancel stops the scanner and resets repeatCount, so a later scan again waits for the
            // animation callbacks before scanning.
            MusicScanner.getInstance().cancelScan();
            mBinding.clScanning.setVisibility(View.INVISIBLE);
            mBinding.svgLoading.c();
            repeatCount = 0;
            mBinding.recycler.setVisibility(View.VISIBLE);
            mBinding.tvContinue.setVisibility(View.INVISIBLE);
            updateContinueText();
            isScanning = false;
        });

        mBinding.tvSearch.setOnClickListener(v -> {
            if (isScanning) return;

            startScanning();
        });
    }


    private void initUIForDB() {
        allMusicInfo = MusicDatabaseManager.getInstance().getAllMusic();
        musicInfoList = MusicDatabaseManager.getInstance().getMusicInList();
        // With no stored songs the page goes straight to scanning and keeps continue hidden;
        // otherwise the in-list size becomes the counting baseline.
        if (allMusicInfo == null || allMusicInfo.size() == 0) {
            mBinding.tvContinue.setVisibility(View.INVISIBLE);
            startScanning();
        } else if (musicInfoList != null) {
            mLocationInfoSize = musicInfoList.size();
            updateContinueText();
        }
    }


    private void startScanning() {
        // When permission is missing the request has just been sent, and
        // onRequestPermissionsResult calls back here once it is granted.
        if (!checkOrRequestPermission(CODE)) return;

        isScanning = true;
        mBinding.tvContinue.setVisibility(View.INVISIBLE);
        mBinding.recycler.setVisibility(View.INVISIBLE);
        mBinding.clScanning.setVisibility(View.VISIBLE);

        SvgaLoader.playSvgaFromAssets("scanning_music.svga", mBinding.svgLoading);
        // The loop count of -1 keeps b() firing on repeat, which is what advances repeatCount.
        mBinding.svgLoading.setLoops(-1);
        mBinding.svgLoading.setCallback(new a_2() {
            @Override
            public void a() {

            }

            // Called on each loop of the animation; the scan starts once the animation has repeated enough
            @Override
            public void b() {
                if (repeatCount >= MAX_REPEAT_COUNT) {
                    MusicScanner.getInstance().scanMusic(list -> {
                        List<MusicInfo> mList = MusicDatabaseManager.getInstance().getAllMusic();
                        // An empty database takes the whole result in one addMusics call.
                        // Otherwise only songs not found by contains (MusicInfo.equals) are added
                        // and stored one by one. Example: stored A, B and scanned A, B, C add just
                        // C.
                        if (mList == null || mList.size() == 0) {
                            mList = new ArrayList<>(list);
                            MusicDatabaseManager.getInstance().addMusics(list);
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                MusicInfo music = list.get(i);
                                if (!mList.contains(music)) {
                                    mList.add(music);
                                    MusicDatabaseManager.getInstance().addMusic(music);
                                }
                            }
                        }

                        // Restores the list view with the merged data and clears the scan state,
                        // so the search button works again.
                        mBinding.recycler.setVisibility(View.VISIBLE);
                        mMusicSelectAdapter.setNewData(mList);
                        updateContinueText();
                        mBinding.svgLoading.c();
                        mBinding.clScanning.setVisibility(View.INVISIBLE);
                        repeatCount = 0;
                        isScanning = false;
                    });
                }
                repeatCount++;
            }

            @Override
            public void a(int frame, double percentage) {

            }
        });
    }

    @Override
    public boolean checkOrRequestPermission(int code) {
        // Before API 23 permissions are granted at install time, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Returns false at once; the user's answer arrives asynchronously in
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, code);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because exactly one permission is requested. On denial
        // nothing happens and the scanning panel is never shown.
        if (requestCode == CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        }
    }


    /**
     * Only rows flagged selected are changed: each is put in the list, cleared of its selected and
     * running flags, stamped with the current time and persisted. Nothing happens when the adapter
     * is null.
     */
    private void saveMusic() {
        if (mMusicSelectAdapter != null) {
            List<MusicInfo> list = mMusicSelectAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                MusicInfo music = list.get(i);
                if (music.isSelected()) {
                    music.setInMusicList(true);
                    music.setSelected(false);
                    music.setRunning(false);
                    music.setUpdateTime(System.currentTimeMillis());
                    MusicDatabaseManager.getInstance().updateMusic(music);
                }
            }
            finish();
            if (isEmpty) {
                EventBus.getDefault().post("EVENT_UPDATE_MUSIC_LIST_FOR_EMPTY");
            } else {
                EventBus.getDefault().post("EVENT_UPDATE_MUSIC_LIST");
            }
        }
    }

    private void iniRv() {
        mMusicSelectAdapter = new MusicAddAdapter();
        mMusicSelectAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(this));
        mMusicSelectAdapter.setNewData(allMusicInfo);
        mMusicSelectAdapter.setEmptyView(R.layout.layout_empty_music);
        mMusicSelectAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The adapter hands back a raw list, so each item is type-checked before the cast.
            List data = adapter.getData();
            if (data.size() == 0) {
                return;
            }
            Object object = data.get(position);
            if (object instanceof MusicInfo) {
                MusicInfo locationInfo = (MusicInfo) object;

                // The flag is flipped first, and the count then follows its new state, so a double
                // tap leaves the count unchanged.
                locationInfo.setSelected(!locationInfo.isSelected());
                if (!locationInfo.isSelected()) {
                    mLocationInfoSize--;
                } else {
                    mLocationInfoSize++;
                }
            }
            mMusicSelectAdapter.notifyDataSetChanged();
            updateContinueText();
        });
    }

    private void updateContinueText() {
        // With an empty list the button is left as it is, which keeps it hidden after a scan that
        // found nothing.
        if (mMusicSelectAdapter != null && mMusicSelectAdapter.getData().size() == 0) {
            return;
        }
        // Text has the form "<tv_add_time> (selected/limit)", where the limit comes from
        // UserManager.
        String text = ResourceUtils.getString(R.string.tv_add_time) + " (" + mLocationInfoSize + "/"
                + UserManager.getInstance().getRoomMusicNumLimit() + ")";
        mBinding.tvContinue.setVisibility(View.VISIBLE);
        mBinding.tvContinue.setText(text);
        // Enabled only when at least one new song is selected. Example: a baseline of 3 with a
        // count of 3 leaves it disabled.
        mBinding.tvContinue.setEnabled(mLocationInfoSize > musicInfoList.size());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false.
            isEmpty = intent.getBooleanExtra(INTENT_EMPTY, false);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (checkUpdate()) return;
        super.onBackPressedSupport();
    }


    /**
     * Uses the enabled state of the continue button as the sign of unsaved picks. The cancel
     * listener clears every selection and finishes; the OK listener only closes the dialog and
     * stays on the page.
     */
    private boolean checkUpdate() {
        if (mBinding.tvContinue.isEnabled()) {
            PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), true, false, getString(R.string.title_quit_tips),
                    getString(R.string.tv_clear_add_music), getString(R.string.cancel),
                    getString(R.string.tv_continue_def));
            dialog.setCancelOnclickListener(v -> {
                if (mMusicSelectAdapter != null) {
                    List<MusicInfo> list = mMusicSelectAdapter.getData();
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelected(false);
                        }
                    }
                }
                finish();
                dialog.dismiss();
            });
            dialog.setOKOnclickListener(v -> dialog.dismiss());
            dialog.show();
            return true;
        }
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_music;
    }
}
