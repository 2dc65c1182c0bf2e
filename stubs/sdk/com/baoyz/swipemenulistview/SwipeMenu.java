package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): the menu of one row, built by
// the list's SwipeMenuCreator; a(SwipeMenuItem) adds an item (the obfuscated addMenuItem).
public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	public void a(SwipeMenuItem item) {
		items.add(item);
	}

	List<SwipeMenuItem> getItems() {
		return items;
	}
}
