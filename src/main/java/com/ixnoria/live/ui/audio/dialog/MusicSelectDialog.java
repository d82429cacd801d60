/*
 * Bottom sheet for managing the room's music playlist. It lists the songs MusicDatabaseManager
 * reports as in the list, shows "(count / limit songs)", cycles the play mode stored in
 * PlayModeManager, and lets the user play, remove or clear songs. Each list change goes to the
 * database first, then to the adapter, then to the count label through updateTotal, and
 * MusicPlayer is stopped or advanced when the playing song disappears. EventBus string events
 * reload the list when other screens change it, so the dialog registers on attach and unregisters
 * on detach.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.manager.PlayModeManager;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.DialogMusicSelectBinding;
import com.ixnoria.live.ui.anchor.media.MusicDatabaseManager;
import com.ixnoria.live.ui.anchor.media.MusicInfo;
import com.ixnoria.live.ui.audio.AddMusicActivity;
import com.ixnoria.live.ui.audio.adapter.MusicSelectAdapter;
import com.ixnoria.live.ui.audio.playback.MusicPlayer;
import com.ixnoria.live.ui.audio.TextValue;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicSelectDialog extends BaseBottomDialogFragment<DialogMusicSelectBinding> {
    private MusicSelectAdapter mMusicSelectAdapter;

    public static MusicSelectDialog create(FragmentManager fragmentManager) {
        MusicSelectDialog dialog = new MusicSelectDialog();
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    public MusicSelectDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<MusicInfo> musicInList = MusicDatabaseManager.getInstance().getMusicInList();
        // A null list counts as 0 songs, e.g. "(0 / 20 songs)" when the limit is 20.
        int musicSize = musicInList != null ? musicInList.size() : 0;
        mBinding.tvCount.setText("(" + musicSize + " / " + UserManager.getInstance().getRoomMusicNumLimit() + " "
                + ResourceUtils.getString(R.string.tv_songs) + ")");

        initRv(musicInList);

        mBinding.imgAdd.setOnClickListener(v -> AddMusicActivity.start(SocialApplication.getContext()));

        mBinding.imgClearAll.setOnClickListener(v -> showConfirmDialog());

        mBinding.llLoop.setOnClickListener(v -> setLoop(true));

        // Passing false only shows the stored mode; it does not change it.
        setLoop(false);
    }

    // play modes: 10000 loop all, 10001 single, 10002 shuffle; a click moves to the next one
    private void setLoop(boolean isClick) {
        // Reads the stored mode once; the switches below pick its label and icon and, on a click,
        // the next mode, e.g. 10001 becomes 10002 with the shuffle label.
        int musicMode = PlayModeManager.getInstance().getPlayMode();
        int mode = musicMode;
        int resId = R.string.tv_loop_shuffle;
        int imgId = R.drawable.icon_loop_random;

        if (isClick) {
            switch (musicMode) {
                case 10000:
                    mode = 10001;
                    resId = R.string.tv_Loop_single;
                    imgId = R.drawable.icon_loop_one;
                    break;
                case 10001:
                    mode = 10002;
                    resId = R.string.tv_loop_shuffle;
                    imgId = R.drawable.icon_loop_random;
                    break;
                case 10002:
                    mode = 10000;
                    resId = R.string.tv_loop_all;
                    imgId = R.drawable.icon_loop;
                    break;
                // An unrecognised stored mode gets the loop-all label and icon while mode keeps
                // the stored value.
                default:
                    resId = R.string.tv_loop_all;
                    imgId = R.drawable.icon_loop;
                    break;
            }
        } else {
            // Display path: any value other than the three known modes shows loop-all.
            switch (musicMode) {
                case 10000:
                    resId = R.string.tv_loop_all;
                    imgId = R.drawable.icon_loop;
                    break;
                case 10001:
                    resId = R.string.tv_Loop_single;
                    imgId = R.drawable.icon_loop_one;
                    break;
                case 10002:
                    resId = R.string.tv_loop_shuffle;
                    imgId = R.drawable.icon_loop_random;
                    break;
                default:
                    resId = R.string.tv_loop_all;
                    imgId = R.drawable.icon_loop;
                    break;
            }
        }

        mBinding.imgLoop.setImageResource(imgId);
        mBinding.tvLoop.setText(resId);

        // Only clicks persist, so the initial display call never writes the mode.
        if (isClick) {
            PlayModeManager.getInstance().setPlayMode(mode);
        }
    }

    private void showConfirmDialog() {
        // Using the child fragment manager nests this confirmation under this dialog's own
        // lifecycle.
        PublicDialog dialog = PublicDialog.create(getChildFragmentManager(),
                true, false,
                getString(R.string.title_clear_list_tips), getString(R.string.tv_clear_music),
                getString(R.string.cancel), getString(R.string.confirm));

        // The handler registered as the cancel listener performs the clear in order: database,
        // adapter rows, count label, then player stop; the OK handler only closes the
        // confirmation.
        dialog.setCancelOnclickListener(v -> {
            MusicDatabaseManager.getInstance().clearMusicList();
            mMusicSelectAdapter.getData().clear();
            mMusicSelectAdapter.notifyDataSetChanged();
            // updateTotal re-reads the now-empty database, shows 0 and also stops the player.
            updateTotal();
            MusicPlayer.getInstance().stop();
            dialog.dismiss();
        });
        dialog.setOKOnclickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void initRv(List<MusicInfo> musicInList) {
        mMusicSelectAdapter = new MusicSelectAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mMusicSelectAdapter.bindToRecyclerView(mBinding.recycler);
        mMusicSelectAdapter.setNewData(musicInList);
        // The empty layout is shown when the list has no rows, e.g. right after a clear.
        mMusicSelectAdapter.setEmptyView(R.layout.layout_empty_music);

        // A child-view click takes that song off the playlist without deleting it: the flag is
        // cleared and persisted, playback moves on if it was the current track, then the row is
        // dropped and the count refreshed.
        mMusicSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<MusicInfo> data = adapter.getData();
            if (data.size() == 0) {
                return;
            }
            Object object = data.get(position);
            if (object instanceof MusicInfo) {
                MusicInfo music = (MusicInfo) object;
                music.setInMusicList(false);
                MusicDatabaseManager.getInstance().updateMusic(music);

                // MusicPlayer's position holds the id of the current song (setPosition receives
                // getId in the item click below), so equality means the removed song is the one
                // loaded.
                if (music.getId() == MusicPlayer.getInstance().getPosition()) {
                    MusicPlayer.getInstance().onTrackEnded();
                }

                // A failed row removal is only logged; the database already reflects the removal
                // and updateTotal still runs.
                try {
                    mMusicSelectAdapter.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                updateTotal();
            }
        });

        // Tapping a row makes it the only running song: every item's flag is reset, the tapped one
        // is set, its name is posted as a TextValue event and its path is played, and each item is
        // saved so the database matches.
        mMusicSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MusicInfo> data = mMusicSelectAdapter.getData();
            if (data.size() == 0) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                MusicInfo musicInfo = data.get(i);
                musicInfo.setRunning(false);
                if (position == i) {
                    musicInfo.setRunning(true);
                    EventBus.getDefault().post(new TextValue(musicInfo.getName()));

                    MusicPlayer.getInstance().setPosition(musicInfo.getId());
                    MusicPlayer.getInstance().play(musicInfo.getPath());
                }
                MusicDatabaseManager.getInstance().updateMusic(musicInfo);
            }
            // A full refresh, because any row's running state may have changed.
            mMusicSelectAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Counts from the database rather than the adapter, so the label matches stored state even if
     * an adapter removal failed; an empty list also stops the player.
     */
    private void updateTotal() {
        List<MusicInfo> musicInList = MusicDatabaseManager.getInstance().getMusicInList();
        int musicSize = musicInList != null ? musicInList.size() : 0;
        if (musicSize == 0) {
            MusicPlayer.getInstance().stop();
        }

        mBinding.tvCount.setText("(" + musicSize + " / " + UserManager.getInstance().getRoomMusicNumLimit() + " "
                + ResourceUtils.getString(R.string.tv_songs) + ")");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so events can arrive before onViewCreated creates the
        // adapter, which is why onEvent checks it for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // A list update reloads the rows and the count label.
        if (TextUtils.equals("EVENT_UPDATE_MUSIC_LIST", event)) {
            if (mMusicSelectAdapter != null) {
                mMusicSelectAdapter.setNewData(MusicDatabaseManager.getInstance().getMusicInList());
                updateTotal();
            }
        }

        // A selection update reloads the rows only and leaves the count label as it is.
        if (TextUtils.equals("EVENT_UPDATE_MUSIC_SELECT", event)) {
            if (mMusicSelectAdapter != null) {
                mMusicSelectAdapter.setNewData(MusicDatabaseManager.getInstance().getMusicInList());
            }
        }
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_music_select;
    }

}
