/*
 * Supplies the buttons of a recharge-amount grid, one per string in the given list. The entry at
 * selectedPosition is drawn in a highlight colour and every other entry in a default colour.
 * Callers move the highlight with setSelectedPosition, and the new colour appears once getView
 * runs again for the affected cells.
 */
package com.pritanex.activities.person.myaccount.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pritanex.baseclass.BaseListAdapter;
import com.skyours.tourguide.R;

import java.util.List;

public class RechargeMoneyAdapter extends BaseListAdapter {

    private Context context;
    private List<String> moneyItems = null;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first amount is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;

    public RechargeMoneyAdapter(Context context, List<String> moneyItems) {
        super(context);

        this.context = context;
        this.moneyItems = moneyItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 设置选中项
     */
    public void setSelectedPosition(int position) {
        // Only stores the index and redraws nothing; an index outside the list leaves no cell
        // highlighted.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return moneyItems == null ? 0 : moneyItems.size();
    }

    @Override
    public Object getItem(int i) {
        return moneyItems == null ? null : moneyItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recharge_money_gridview_item, null);
            gridViewHolder = new GridViewHolder();
            gridViewHolder.button = (Button) convertView.findViewById(R.id.recharge_money_gridview_item_button);

            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }
        // Reads the list directly; this runs only when getCount is positive, which requires a
        // non-null list.
        gridViewHolder.button.setText(moneyItems.get(i));
        // Both branches set a colour, so a recycled button never keeps the highlight from the cell
        // it showed before.
        if (selectedPosition == i) {
            gridViewHolder.button.setTextColor(Color.parseColor("#ff6501"));
        } else {
            gridViewHolder.button.setTextColor(Color.parseColor("#404040"));
        }
        return convertView;
    }

    private class GridViewHolder {
        Button button;
    }
}
