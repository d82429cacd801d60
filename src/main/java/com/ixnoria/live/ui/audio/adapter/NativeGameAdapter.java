/*
 * Lists AudioGame entries as selectable rows: each shows the game's name and icon, and the
 * selected game gets a check mark and full white text while the others use 60 percent white.
 * Selection is read from AudioGame.isSelected, so a change made through setSelected appears when
 * the row is bound again.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemNativeGameBinding;
import com.ixnoria.live.ui.audio.model.AudioGame;
import com.ixnoria.live.util.ResourceUtils;

public class NativeGameAdapter extends BaseQuickAdapter<AudioGame, NativeGameAdapter.NativeGameViewHolder> {

    public NativeGameAdapter() {
        super(null);
    }

    @Override
    protected NativeGameViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new NativeGameViewHolder(ItemNativeGameBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(NativeGameViewHolder nativeGameViewHolder, AudioGame audioGame) {
        nativeGameViewHolder.bind(audioGame);
    }


    static class NativeGameViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            bind((AudioGame) o);
        }

        NativeGameViewHolder(ItemNativeGameBinding viewBinding) {
            super(viewBinding);
        }

        public void bind(AudioGame audioGame) {
            super.convert(audioGame);
            ((ItemNativeGameBinding)mBinding).tvContent.setText(audioGame.getGameName());
            ((ItemNativeGameBinding)mBinding).imgSelected.setVisibility(audioGame.isSelected() ? View.VISIBLE : View.INVISIBLE);
            ((ItemNativeGameBinding)mBinding).imgIcon.setImageResource(getIconRes(audioGame.getGameId()));

            ((ItemNativeGameBinding)mBinding).tvContent.setTextColor(ResourceUtils.getColor(audioGame.isSelected() ? R.color.white : R.color.white_60p_color));
        }

        /**
         * Same id-to-icon table as the game selector: 1000, 1002, 1003 and 1004 have their own
         * icons, and any other id shows the dice.
         */
        private int getIconRes(int gameId) {
            switch (gameId) {
                case 1000:
                    return R.drawable.icon_game_dice;
                case 1002:
                    return R.drawable.icon_game_guessing;
                case 1003:
                    return R.drawable.icon_game_slot;
                case 1004:
                    return R.drawable.icon_game_plane;
                default:
                    return R.drawable.icon_game_dice;
            }
        }
    }
}
