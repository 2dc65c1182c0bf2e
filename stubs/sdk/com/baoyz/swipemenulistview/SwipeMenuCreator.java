package com.baoyz.swipemenulistview;

// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): fills the menu of a row with
// its items; SwipeMenuListView calls it each time a row's menu opens.
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
