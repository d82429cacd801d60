/*
 * Base for ExtendableAdapter implementations that keeps registered RecyclerView data observers in
 * a lazily created list and returns null from inflateView, leaving header and footer counts, item
 * creation and decoration to subclasses.
 */
package com.ixnoria.live.widget.tiger.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDataObserverAdapter implements ExtendableAdapter {
    private List<RecyclerView.AdapterDataObserver> observers;


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The list stays null until the first registration, which is why unregister checks for
        // null; a repeated observer is added again, and remove drops one occurrence.
        if (observers == null) {
            observers = new LinkedList<RecyclerView.AdapterDataObserver>();
        }

        observers.add(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public View inflateView(View v, ViewGroup parent) {
        return null;
    }
}
