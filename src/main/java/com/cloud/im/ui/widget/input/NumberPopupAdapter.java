/*
 * Adapts a list of integers for a popup list, showing each one as its decimal text in an inflated
 * row. refresh replaces the numbers and notifies the list.
 */
package com.cloud.im.ui.widget.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public class NumberPopupAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> numbers;

    public NumberPopupAdapter(Context context) {
        this.context = context;
        this.numbers = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return numbers != null ? numbers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return numbers != null ? numbers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused, and only their text is reset.
        if (convertView == null) {
            view = View.inflate(context, R.layout.im_input_gift_popup_item, null);
        }

        TextView textView = view.findViewById(R.id.text);
        // The Integer's string form is shown, e.g. 99 shows as "99".
        textView.setText(String.valueOf(getItem(position)));
        return view;
    }

    public void refresh(List<Integer> list) {
        // The numbers are copied instead of keeping the caller's list, so outside changes appear
        // only after another refresh.
        numbers.clear();
        if (list != null && list.size() > 0) {
            numbers.addAll(list);
        }
        notifyDataSetChanged();
    }
}
