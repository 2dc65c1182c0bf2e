/*
 * Shows the wallet screen: a swipe-menu list of income records bound through MyAccountAdapter, and
 * a button that opens the recharge screen through ActivityNavigator.
 */
package com.pritanex.activities.person.myaccount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pritanex.activities.person.myaccount.adapter.MyAccountAdapter;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.netdata.account.CLIncome;
import com.pritanex.windows.CLActivityNames;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 我的账户 钱包
 * 
 */
public class CLMyAccountActivity extends CLBaseActivity {

	private Button detailButton = null;
	private SwipeMenuListView accountListView = null;
	private MyAccountAdapter incomeAdapter = null;
	private List<CLIncome> incomes = null;
	private TextView moneyText;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String subject, Boolean showBack, int layoutId,
			int flags) {
		// The passed title and layout are replaced with this screen's own, and the views are
		// looked up after this call.
		super.setupTitle(getString(R.string.my_wallet), true,
				R.layout.my_account_detailed, flags);
		detailButton = (Button) findViewById(R.id.my_account_detail_button);
		accountListView = (SwipeMenuListView) findViewById(R.id.my_money_account_listView);
		moneyText= (TextView) this.findViewById(R.id.account_detail_money);
		detailButton.setOnClickListener(this);

		// The adapter receives the incomes list reference as it stands at setup time.
		incomeAdapter = new MyAccountAdapter(this, incomes);
		accountListView.setAdapter(incomeAdapter);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.my_account_detail_button:
			//充值页面
			ActivityNavigator.startActivity(CLActivityNames.CLRECHARGEMONEYACTIVITY);
			break;
		}
	}

	

	@Override
	protected void onDestroy() {
		// The income list is emptied before the base teardown, and the view, adapter and list
		// references are dropped after it.
		if (incomes != null) {
			incomes.clear();
		}
		super.onDestroy();
		detailButton = null;
		accountListView = null;
		incomeAdapter = null;
		incomes = null;
		moneyText = null;
	}
}
