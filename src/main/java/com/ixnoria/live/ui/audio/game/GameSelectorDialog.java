/*
 * Shows a bottom-sheet dialog that lists audio-room games in a three-column grid and passes item
 * taps to a listener the caller supplies. A caller builds it with create, which stores the
 * FragmentManager, then sets the listener, then calls show, which reuses that stored manager. The
 * list is rebuilt in onViewCreated from per-user switches held by UserManager, so it reflects
 * those switches at the moment the view is created.
 */
package com.ixnoria.live.ui.audio.game;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.DialogGameSelectorBinding;
import com.ixnoria.live.ui.audio.adapter.GameSelectorAdapter;
import com.ixnoria.live.ui.audio.model.AudioGame;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;

import java.util.ArrayList;

public class GameSelectorDialog extends BaseBottomDialogFragment<DialogGameSelectorBinding> {
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown; a listener set
     * afterwards never reaches the adapter.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public static GameSelectorDialog create(FragmentManager manager) {
        GameSelectorDialog dialog = new GameSelectorDialog();
        dialog.setFragmentManger(manager);
        return dialog;
    }

    public GameSelectorDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the dialog window is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }


    @Override
    public int setRootView() {
        return R.layout.dialog_game_selector;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dice entry is always first; each other entry is added only when its switch equals
        // exactly 1, so with every switch off the grid holds just the dice.
        ArrayList<AudioGame> audioGames = new ArrayList<>();
        //骰子
        audioGames.add(new AudioGame(1000,
                true, ResourceUtils.getString(R.string.tv_dice)));
        //猜猜
        if (UserManager.getInstance().getCatchFishSwitch() == 1) {
            audioGames.add(new AudioGame(1002,
                    false, ResourceUtils.getString(R.string.tv_guessing)));
        }
        //老虎机
        if (UserManager.getInstance().getGameFruitSwitch() == 1) {
            audioGames.add(new AudioGame(1003,
                    false, ResourceUtils.getString(R.string.tv_slot)));
        }
        //打飞机
        if (UserManager.getInstance().getGamePlaneSwitch() == 1) {
            audioGames.add(new AudioGame(1004,
                    false, ResourceUtils.getString(R.string.tv_plane)));
        }
        CustomGridLayoutManager layout = new CustomGridLayoutManager(SocialApplication.getContext(), 3);
        mBinding.recycler.setLayoutManager(layout);
        GameSelectorAdapter selectorAdapter = new GameSelectorAdapter();
        selectorAdapter.setOnItemClickListener(onItemClickListener);
        selectorAdapter.bindToRecyclerView(mBinding.recycler);
        selectorAdapter.setNewData(audioGames);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
