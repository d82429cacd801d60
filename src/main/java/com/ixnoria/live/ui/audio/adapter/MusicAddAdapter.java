/*
 * Shows MusicInfo entries for picking tracks to add: each row shows the track name, its formatted
 * duration and a selectable mark, or an added label when the track is already in the music list.
 * The adapter forwards each item to its holder, and taps on the mark go to the adapter's
 * item-child click listener.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemMusicAddBinding;
import com.ixnoria.live.ui.anchor.media.MusicInfo;
import com.ixnoria.live.ui.anchor.media.MusicScanner;
import com.ixnoria.live.util.ResourceUtils;

public class MusicAddAdapter extends BaseQuickAdapter<MusicInfo, MusicAddAdapter.MusicAddViewHolder> {

    public MusicAddAdapter() {
        super(null);
    }

    @Override
    protected MusicAddViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MusicAddViewHolder(ItemMusicAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(MusicAddViewHolder musicAddViewHolder, MusicInfo musicInfo) {
        musicAddViewHolder.bind(musicInfo);
    }

    class MusicAddViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            bind((MusicInfo) o);
        }

        public MusicAddViewHolder(ItemMusicAddBinding viewBinding) {
            super(viewBinding);
        }

        public void bind(MusicInfo musicInfo) {
            super.convert(musicInfo);
            // Marks this holder as not recyclable, so RecyclerView keeps it out of the shared pool
            // instead of reusing it for another track.
            setIsRecyclable(false);
            String unknowm = ResourceUtils.getString(R.string.tv_unknown);
            // A null or empty name is shown as the localized unknown text.
            String name = TextUtils.isEmpty(musicInfo.getName()) ? unknowm : musicInfo.getName();
            ((ItemMusicAddBinding) mBinding).tvName.setText(name);
            ((ItemMusicAddBinding) mBinding).tvTime.setText(MusicScanner.getInstance().formatDuration(musicInfo.getDuration()));
            ((ItemMusicAddBinding) mBinding).imgSelected.setSelected(musicInfo.isSelected());

            // Registers the mark's view id so taps on it reach the adapter's item-child click
            // listener rather than the row click.
            addOnClickListener(((ItemMusicAddBinding) mBinding).imgSelected.getId());

            // A track already in the list cannot be picked again: the mark is hidden but keeps its
            // space, the added label appears and both texts turn grey.
            if (musicInfo.isInMusicList()) {
                ((ItemMusicAddBinding) mBinding).imgSelected.setVisibility(View.INVISIBLE);
                ((ItemMusicAddBinding) mBinding).tvAdded.setVisibility(View.VISIBLE);
                ((ItemMusicAddBinding) mBinding).tvName.setTextColor(Color.parseColor("#555555"));
                ((ItemMusicAddBinding) mBinding).tvTime.setTextColor(Color.parseColor("#555555"));
            } else {
                ((ItemMusicAddBinding) mBinding).imgSelected.setVisibility(View.VISIBLE);
                ((ItemMusicAddBinding) mBinding).tvAdded.setVisibility(View.INVISIBLE);
            }
        }
    }
}
