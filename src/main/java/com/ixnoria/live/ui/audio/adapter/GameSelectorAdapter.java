/*
 * Lists AudioGame entries as rows showing each game's name and an icon chosen by its game id. The
 * adapter builds holders from the item binding and hands each item to the holder's bind, which
 * sets both views.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemGameSelectorBinding;
import com.ixnoria.live.ui.audio.model.AudioGame;

public class GameSelectorAdapter extends BaseQuickAdapter<AudioGame, GameSelectorAdapter.GameSelectorViewHolder> {

    public GameSelectorAdapter() {
        super(null);
    }

    @Override
    protected GameSelectorViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GameSelectorViewHolder(ItemGameSelectorBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(GameSelectorViewHolder gameSelectorViewHolder, AudioGame audioGame) {
       gameSelectorViewHolder.bind(audioGame);
    }

    static class GameSelectorViewHolder extends BaseQuickViewHolder {
        @Override
        public void convert(Object o) {
            bind((AudioGame) o);
        }

        GameSelectorViewHolder(ItemGameSelectorBinding viewBinding) {
            super(viewBinding);
        }

        public void bind(AudioGame audioGame) {
            super.convert(audioGame);
            ((ItemGameSelectorBinding) mBinding).tvContent.setText(audioGame.getGameName());

            ((ItemGameSelectorBinding) mBinding).imgIcon.setImageResource(getIconRes(audioGame.getGameId()));
        }

        /**
         * Maps the four known ids to their icons; any other id, such as 1001, falls back to the
         * dice icon, so the image is never left unset.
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
