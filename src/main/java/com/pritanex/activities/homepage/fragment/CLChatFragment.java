/*
 * Lists chat conversations from CLChatHandleManage in a swipe menu list, opening a conversation on
 * tap and deleting it through a swipe item. onCreateView builds the adapter and the menu, and
 * reloadChats replaces the adapter contents with getAllMessages; before onCreateView it does
 * nothing. onShow marks a refresh as pending and reloads, onHide clears the mark, and
 * refreshIfPending reloads only while the mark is set.
 */
package com.pritanex.activities.homepage.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pritanex.activities.homepage.adapter.ChatListAdapter;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

import java.util.List;

public class CLChatFragment extends CLBaseFragment implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

	private ChatListAdapter chatAdapter = null;
	private SwipeMenuListView listView = null;
	private Boolean pendingRefresh = false;

	/**
	 * Builds the one swipe item, with a red ColorDrawable and a label among its settings, and
	 * hands it to the menu; onMenuItemClick treats index 0 as this item.
	 */
	private void buildDeleteMenu(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
		deleteItem.a(new ColorDrawable(Color.rgb(0xFF,
				0, 0)));
		deleteItem.c(200);
		deleteItem.a("删除");
		deleteItem.a(20);
		deleteItem.b(-1);
		menu.a(deleteItem);
	}

	private void initSwipeMenu() {
		// The creator calls buildDeleteMenu for each menu it is given, so each row's menu holds
		// the same delete item.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				buildDeleteMenu(menu);
			}
		};
		listView.setMenuCreator(creator);
	}

	//======================================Update Handle===============================================

	public void onShow() {
		setPendingRefresh(true);
		reloadChats();
	}

	@Override
	public void setUserVisible(Boolean isVisibleToUser) {
		super.setUserVisible(isVisibleToUser);
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		if (chatAdapter != null) {
			CLChatDataResponseModel chat;
			switch (index) {
				case 0:
					// A null result skips both the redraw and the group clearing; otherwise the
					// list redraws and CLChatHandleManage clears that group by its id.
					chat = chatAdapter.removeItem(position);
					if (chat != null) {
						chatAdapter.notifyDataSetChanged();
						CLChatHandleManage.getInstance().clearGroup(chat.getGroupId());
					}
					break;
			}
		}
		return true;
	}

	public void onHide() {
		setPendingRefresh(false);
	}

	public void setPendingRefresh(Boolean refresh) {
		pendingRefresh = refresh;
	}

	protected void reloadChats() {
		List<CLChatDataResponseModel> chatList = CLChatHandleManage.getInstance().getAllMessages();
		if (chatAdapter != null) {
			// Calling release and then addData replaces the shown chats with the full current
			// list; before onCreateView the adapter is null and nothing happens.
			chatAdapter.release();
			chatAdapter.addData(chatList);
		}
	}

	public void refreshIfPending() {
		if (isPendingRefresh())
			reloadChats();
	}

	public Boolean isPendingRefresh() {
		return pendingRefresh;
	}

	//------------------------------Official Part-------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view from super is discarded; only the inflated layout is returned.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.home_chat_fragment, null, false);
		chatAdapter = new ChatListAdapter(inflater.getContext());
		listView = (SwipeMenuListView) rootView.findViewById(R.id.id_home_chat_fragment_list_layout);
		listView.setAdapter(chatAdapter);
		initSwipeMenu();
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setOnMenuItemClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//============================OnItemClickListener Interface======================================

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click whose id is -1 is skipped, and the row id, not the position, serves as the
		// adapter index.
		if (id != -1 && chatAdapter != null) {
			CLChatDataResponseModel chat = (CLChatDataResponseModel) chatAdapter.getItem((int) id);
			if (chat != null) {
				Bundle data = new Bundle();
				// The chat screen gets the sender name and head, with the group id passed as
				// "fromid".
				data.putString("fromname", chat.getFromname());
				data.putString("fromhead", chat.getFromhead());
				data.putString("fromid", chat.getGroupId());
				ActivityNavigator.startActivity(CLActivityNames.CHAT_ACTIVITY, data);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
