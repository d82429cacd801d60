/*
 * Contract for an adapter that takes RecyclerView data observers, reports header and footer
 * counts, and creates, decorates and inflates item views by position.
 */
package com.ixnoria.live.widget.tiger.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ExtendableAdapter {
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer);

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer);

    int getHeaderCount();

    int getFooterCount();

    View createItemView(int position, View convertView, ViewGroup parent);

    View decorateView(View v);

    View inflateView(View v, ViewGroup parent);
}
