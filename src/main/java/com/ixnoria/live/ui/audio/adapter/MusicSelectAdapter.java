/*
 * Shows the tracks in the music list with name and formatted duration, highlighting the one that
 * is playing and offering a delete button per row. The adapter forwards each MusicInfo to its
 * holder, which does all view updates on every bind.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemMusicSelectBinding;
import com.ixnoria.live.ui.anchor.media.MusicInfo;
import com.ixnoria.live.ui.anchor.media.MusicScanner;
import com.ixnoria.live.util.ResourceUtils;

public class MusicSelectAdapter extends BaseQuickAdapter<MusicInfo, MusicSelectAdapter.MusicSelectViewHolder> {

    public MusicSelectAdapter() {
        super(null);
    }

    @Override
    protected MusicSelectViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MusicSelectViewHolder(ItemMusicSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(MusicSelectViewHolder musicSelectViewHolder, MusicInfo musicInfo) {
        musicSelectViewHolder.bind(musicInfo);
    }

    class MusicSelectViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            bind((MusicInfo) o);
        }

        public MusicSelectViewHolder(ItemMusicSelectBinding viewBinding) {
            super(viewBinding);
        }

        public void bind(MusicInfo musicInfo) {
            super.convert(musicInfo);
            String unknowm = ResourceUtils.getString(R.string.tv_unknown);
            // A null or empty name shows the localized unknown text.
            String name = TextUtils.isEmpty(musicInfo.getName()) ? unknowm : musicInfo.getName();
            ((ItemMusicSelectBinding) mBinding).tvName.setText(name);
            ((ItemMusicSelectBinding) mBinding).tvTime.setText(MusicScanner.getInstance().formatDuration(musicInfo.getDuration()));

            // The running track gets purple text and a playing icon before its name; other rows
            // reset to white text with no drawable, which matters because rows are reused.
            if (musicInfo.isRunning()){
                ((ItemMusicSelectBinding) mBinding).tvName.setTextColor(Color.parseColor("#8C64FF"));
                ResourceUtils.setStartDrawable(((ItemMusicSelectBinding) mBinding).tvName,R.drawable.icon_playing);
            }else {
                ((ItemMusicSelectBinding) mBinding).tvName.setTextColor(Color.parseColor("#ffffffff"));
                ((ItemMusicSelectBinding) mBinding).tvName.setCompoundDrawables(null,null,null,null);
            }

            // The delete button's id is registered so its taps reach the adapter's item-child
            // click listener along with the row position.
            addOnClickListener(((ItemMusicSelectBinding) mBinding).imgDelete.getId());
        }
    }
}
