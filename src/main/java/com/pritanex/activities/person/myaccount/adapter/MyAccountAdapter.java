/*
 * Feeds a list view with one row per CLIncome entry, inflating the my_account_adapter layout for
 * new rows and reusing old rows through a holder kept in the view's tag. Each row is filled only
 * with the entry's pay time, written into the date view. release empties and drops the list, after
 * which the adapter reports zero rows.
 */
package com.pritanex.activities.person.myaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.account.CLIncome;
import com.skyours.tourguide.R;

import java.util.List;

public class MyAccountAdapter extends BaseListAdapter {

    private Context context;

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list, and the
     * clear in release, are shared with the caller.
     */
    public MyAccountAdapter(Context context, List<CLIncome> payItems) {
        super(context);

        this.payItems = payItems;
        this.context = context;
    }

    @Override
    public void release() {
        super.release();

        if (payItems != null)
            payItems.clear();
        payItems = null;
    }

    private List<CLIncome> payItems = null;

    @Override
    public int getCount() {
        // A null list, as after release, counts as zero rows, so no row is requested from getView
        // then.
        return payItems == null ? 0 : payItems.size();
    }

    @Override
    public Object getItem(int i) {
        return payItems == null ? null : payItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A recycled row already carries its holder in its tag, so inflation and the four view
        // lookups happen only for rows created for the first time.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_account_adapter, null, false);

            holder.payType = (TextView) convertView.findViewById(R.id.myaccount_pay_type);
            holder.date = (TextView) convertView.findViewById(R.id.myaccount_date);
            holder.balance = (TextView) convertView.findViewById(R.id.account_balance);
            holder.money = (TextView) convertView.findViewById(R.id.myaccount_pay_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CLIncome payItem = (CLIncome) getItem(i);

        holder.date.setText(payItem.getPayTime());


        return convertView;
    }

    /**
     * Holds a row's text views so that a recycled row skips findViewById.
     */
    class ViewHolder {
        public TextView payType = null;
        public TextView date = null;
        public TextView balance = null;
        public TextView money = null;
    }
}
