/*
 * Adapter that lists integer gift counts in a list-style view, one row per value shown as plain
 * text. Rows are inflated from a single item layout and reused through convertView. The count list
 * is owned by the adapter: setItems copies the caller's values into it, so later edits to the
 * caller's list do not show up, and it then refreshes every attached view.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public class GiftCountAdapter extends BaseAdapter {
    
    private Context context;
    private List<Integer> items;

    public GiftCountAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row takes no layout params from the list at this
            // point.
            convertView = View.inflate(context, R.layout.im_live_input_gift_popup_item, null);
        }

        TextView textTextView = convertView.findViewById(R.id.text);

        // The stored Integer is shown through String.valueOf, so a count of 99 displays as "99".
        textTextView.setText(String.valueOf(getItem(position)));
        return convertView;
    }

    public void setItems(List<Integer> items) {
        // A null or empty argument leaves the list empty rather than failing.
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
