/*
 * RecyclerView adapter that shows nine cells, each inflated from photos_check_item, with no
 * backing data list.
 */
package com.ixnoria.live.ui.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;

public class RegisterPhotosAdapter extends RecyclerView.Adapter<RegisterPhotosAdapter.PhotoViewHolder> {
    Context context;

    RegisterPhotosAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed so the layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.photos_check_item, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed rather than taken from any data, so positions run from 0 to 8.
        return 9;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
