/*
 * Shows search history strings as rows of a list view, each row given a fixed height read once
 * from the ratio_96px dimension. setItems stores the given list by reference and refreshes the
 * view. getView inflates a row only when no recycled one is passed in, and keeps its text view in
 * a tagged holder.
 */
package com.pritanex.activities.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.skyours.tourguide.R;

import java.util.List;

public class HistoryAdapter extends BaseListAdapter {

    private List<String> items = null;
    private AbsListView.LayoutParams itemParams = null;

    public HistoryAdapter(Context context) {
        super(context);
        // Built once and shared by every new row; the search screen multiplies this same dimension
        // by the entry count to size the whole list.
        itemParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.ratio_96px));
    }


    @Override
    public void clear() {
        super.clear();
        // Empties the list passed to setItems, which in the search screen is the activity's own
        // history list.
        if (items != null) {
            items.clear();
        }
        items = null;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.history_list, null, false);
            holder.textView = (TextView) convertView.findViewById(R.id.list_string_text);
            // The row is inflated with no parent, so it lacks the root layout parameters from the
            // XML; its width and height are set here instead.
            convertView.setLayoutParams(itemParams);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder)convertView.getTag();
        }
        holder.textView.setText(items.get(position).toString());

        return convertView;
    }

    class HistoryViewHolder {
        public TextView textView = null;
    }
}
