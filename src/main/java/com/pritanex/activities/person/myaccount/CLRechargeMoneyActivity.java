/*
 * Shows the recharge screen: a grid of fixed amount labels, where tapping a cell records it as the
 * adapter's selected position, and three payment-method rows. In the shown code a click on a
 * payment row only writes a debug log line. The labels are copied into amountList at setup, and
 * onDestroy clears them and drops every view reference.
 */
package com.pritanex.activities.person.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritanex.activities.person.myaccount.adapter.RechargeMoneyAdapter;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.TourLog;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额界面
 * 
 */
public class CLRechargeMoneyActivity extends CLBaseActivity {

	private GridView amountGrid = null; // 金额列表
	private RechargeMoneyAdapter amountAdapter = null;
	private List<String> amountList = null;
	// 微信支付
	private RelativeLayout wechatLayout = null;
	private ImageView wechatImage = null;
	// 阿里支付
	private RelativeLayout alipayLayout = null;
	private ImageView alipayImage = null;
	// 银联在线支付
	private RelativeLayout unionpayLayout = null;
	private ImageView unionpayImage = null;

	/**
	 * Grid cells follow this array order, and onDestroy sets the field to null.
	 */
	public String[] amountLabels = { "10元", "20元", "50元",
			"100元", "200元", "500元" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String subject, Boolean showBack, int layoutId,
			int flags) {
		super.setupTitle(getString(R.string.chongzhi), true,
				R.layout.recharge_money, flags);

		amountGrid = (GridView) findViewById(R.id.id_recharge_money_gridview);
		wechatLayout = (RelativeLayout) findViewById(R.id.id_recharge_money_wecat); // 微信布局
		alipayLayout = (RelativeLayout) findViewById(R.id.id_recharge_money_alipai); // 支付宝布局
		unionpayLayout = (RelativeLayout) findViewById(R.id.id_recharge_money_unionpay);

		wechatImage = (ImageView) findViewById(R.id.id_recharge_money_wecat_image); // 微信选中按钮
		alipayImage = (ImageView) findViewById(R.id.id_recharge_money_alipai_image); // 支付宝选中按钮
		unionpayImage = (ImageView) findViewById(R.id.id_recharge_money_unionpay_image);

		wechatLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		unionpayLayout.setOnClickListener(this);

		amountList = new ArrayList<String>();
		// A copy is made so the grid position matches the label index, for example position 3
		// gives "100元".
		for (int i = 0; i < amountLabels.length; i++) {
			amountList.add(amountLabels[i]);
		}
		amountAdapter = new RechargeMoneyAdapter(this, amountList);
		amountGrid.setAdapter(amountAdapter);
		amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is stored in the adapter, and notifyDataSetChanged redraws
				// the grid so the selection shows.
				amountAdapter.setSelectedPosition(position);
				amountAdapter.notifyDataSetChanged();

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 微信支付
		case R.id.id_recharge_money_wecat:
			// Each payment row click only logs; no payment or selection image change is started
			// here.
			TourLog.logDebug("点击了微信");
			break;
		case R.id.id_recharge_money_alipai:
			TourLog.logDebug("点击了支付宝");
			break;
		case R.id.id_recharge_money_unionpay:
			TourLog.logDebug("点击了银联");
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The amount list is cleared before the base teardown, and the field references are set to
		// null after it.
		if (amountList != null) {
			amountList.clear();
		}
		super.onDestroy();
		amountGrid = null;
		wechatLayout = null;
		wechatImage = null;
		alipayLayout = null;
		alipayImage = null;
		unionpayLayout = null;
		unionpayImage = null;

		amountAdapter = null;
		amountList = null;
		amountLabels = null;
	}
}
