package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview.SwipeMenuListView): a ListView whose
// rows have a menu of buttons built by its SwipeMenuCreator. Instead of a swipe, a long press on a row opens
// the row's menu beside the row's right edge (a popup of the items with their background, width, title,
// size and color); a click on an item closes it and calls OnMenuItemClickListener.onMenuItemClick(position in
// the adapter, menu, item index).
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {

		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator = null;

	private OnMenuItemClickListener menuItemClickListener = null;

	private PopupWindow menuWindow = null;

	public SwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return openMenu(view, position - getHeaderViewsCount());
			}
		});
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuItemClickListener = listener;
	}

	private boolean openMenu(View row, final int position) {
		if (menuCreator == null || getAdapter() == null || position < 0
				|| position >= getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
			return false;
		}
		final SwipeMenu menu = new SwipeMenu();
		menuCreator.create(menu);
		List<SwipeMenuItem> items = menu.getItems();
		if (items.isEmpty()) {
			return false;
		}
		closeMenu();

		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.HORIZONTAL);
		int menuWidth = 0;
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(getContext());
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			button.setTextColor(item.getTitleColor());
			if (item.getTitleSize() > 0) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			if (item.getBackground() != null) {
				button.setBackgroundDrawable(item.getBackground());
			}
			int width = item.getWidth() > 0 ? item.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT;
			content.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
			menuWidth += Math.max(0, item.getWidth());
			final int index = i;
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeMenu();
					if (menuItemClickListener != null) {
						menuItemClickListener.onMenuItemClick(position, menu, index);
					}
				}
			});
		}

		int rowHeight = row.getHeight();
		menuWindow = new PopupWindow(content, menuWidth > 0 ? menuWidth : LinearLayout.LayoutParams.WRAP_CONTENT,
				rowHeight > 0 ? rowHeight : LinearLayout.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(0));
		menuWindow.setOutsideTouchable(true);
		menuWindow.showAsDropDown(row, Math.max(0, row.getWidth() - menuWidth), -rowHeight);
		return true;
	}

	private void closeMenu() {
		if (menuWindow != null) {
			menuWindow.dismiss();
			menuWindow = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		closeMenu();
		super.onDetachedFromWindow();
	}
}
