/*
 * A FrameLayout that holds a styled BaseListView and an empty-state view, both added as children.
 * The constructor sets up the list and registers the no-data view as its empty view, so the
 * ListView controls that view's visibility. The view also starts fully transparent and only
 * becomes visible to the eye after showNoData. The remaining methods pass calls straight through
 * to the inner list.
 */
package com.pritanex.base.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pritanex.utils.ViewUtils;
import com.skyours.tourguide.R;

public class CLOrdinaryListLayout extends FrameLayout {

	private BaseListView listView = null;
	private TextView noDataText = null;
	private View noDataView = null;
	private Context context = null;

	public CLOrdinaryListLayout(Context paramContext) {
		this(paramContext, null);
	}

	public CLOrdinaryListLayout(Context paramContext,
			AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	@SuppressLint("NewApi")
	public CLOrdinaryListLayout(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);

		context = paramContext;

		Resources localResources = context.getResources();

		// -1 is MATCH_PARENT for both width and height.
		LayoutParams localLayoutParams = new LayoutParams(-1, -1);

		// The layout's own attributes are applied to the inner list as well.
		listView = new BaseListView(context, paramAttributeSet);

		listView.setDivider(localResources
				.getDrawable(R.drawable.dividers_style_1_1_c5c5c5));
		listView.setDividerHeight(1);
		listView.setScrollBarSize(ViewUtils.dpToPx(context, 2.0F));
		// 262144 is FOCUS_AFTER_DESCENDANTS, so the list takes focus only if none of its rows want
		// it.
		listView.setDescendantFocusability(262144);
		listView.setSelector(localResources
				.getDrawable(R.drawable.dividers_style_1_00ffffff));// 选中背景色
		listView.setCacheColorHint(localResources
				.getColor(R.color.pure_00ffffff));
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		addView(listView, localLayoutParams);

		noDataView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null, false);

		noDataView.setVisibility(View.GONE);

		// With alpha 0 the empty view draws nothing even when the ListView makes it visible, until
		// showNoData is called.
		noDataView.setAlpha(0.0F);

		addView(noDataView);
		this.listView.setEmptyView(noDataView);

		noDataText = (TextView) noDataView
				.findViewById(R.id.id_NoData_marked_words);

	}

	/**
	 * Only raises the alpha; whether the view is shown is still decided by the list's empty-view
	 * handling.
	 */
	public void showNoData() {
		float alpha = noDataView.getAlpha();
		if (alpha <= 0.0F) {
			noDataView.setAlpha(1.0F);
			invalidate();
		}

	}

	public void addFooter(View paramView, Object obj, boolean paramBoolean) {
		listView.addFooterView(paramView, obj, paramBoolean);
	}

	public void setAdapter(ListAdapter paramListAdapter) {
		listView.setAdapter(paramListAdapter);
	}

	public void setDivider(int paramInt) {

		listView.setDivider(getResources().getDrawable(paramInt));
	}

	public void setDividerHeight(int paramInt) {
		listView.setDividerHeight(paramInt);
	}

	/**
	 * The new view gets the same hidden, transparent start and replaces the old one as the list's
	 * empty view.
	 */
	public void setNoDataLayout(int layout) {
		if (this.noDataView != null) {
			this.removeView(this.noDataView);
			this.noDataView = null;
		}

		this.noDataView = LayoutInflater.from(context).inflate(layout, null, false);
		this.noDataView.setVisibility(View.GONE);
		this.noDataView.setAlpha(0.0F);

		this.addView(this.noDataView);
		this.listView.setEmptyView(noDataView);
	}

	/**
	 * Writes to the text view found in the layout inflated by the constructor.
	 */
	public void setNoDataText(String msg) {
		noDataText.setText(msg);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listView.setOnItemClickListener(listener);
	}

	public void setSelection(int selection) {
		listView.setSelection(selection);
	}
}
