/*
 * Shows the user's travel people in a swipe list that is loaded from the server on first resume. A
 * swipe delete removes the entry locally and on the server. Tapping a row either opens the
 * add/edit screen for that person or, when the screen was started with a "choicelists" bundle,
 * toggles that person in a selection list. The persons list is shared by item clicks, checkbox
 * changes and the adapter's selected set. deletedIds collects each removed ID, and both exit paths
 * hand these back under "delLists".
 */
package com.pritanex.activities.person.travel_person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pritanex.activities.person.travel_person.adapter.TravelPersonAdapter;
import com.pritanex.activities.person.travel_person.event.CLRemoveTravelPersonEvent;
import com.pritanex.activities.person.travel_person.event.CLTravelPersonEvent;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.travel_person.CLRemoveTravelPersonRequestModel;
import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.pritanex.network.netdata.travel_person.CLTravelPersonResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.NumberUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：CLTravelPersonActivity 类描述：旅行人员的Activity
 *
 */
public class CLTravelPersonActivity extends CLBaseActivity implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		SwipeMenuListView.OnMenuItemClickListener, EventProducer {

	/**
	 * Item Adapter
	 */
	private TravelPersonAdapter adapter = null;

	/**
	 * 选择的 TravelPerson
	 */
	private List<CLTravelPersonDataInfo> persons = null;

	/**
	 * 是否为选择模式
	 */
	private Boolean choiceMode = false;

	/**
	 * 存储删除的项的主键ＩＤ
	 */
	private List<Integer> deletedIds;

	/**
	 * 删除旅行人员的网络请求
	 */
	private void deletePerson(int perId) {
		// The request carries only the person's ID and is sent with a null wrapper, unlike
		// loadPersons; the caller has already removed the row from the adapter before this runs.
		CLRemoveTravelPersonRequestModel removeTravelPersonRequestModel = new CLRemoveTravelPersonRequestModel();
		removeTravelPersonRequestModel.setTraPerId(perId);
		CLBaseRequest request = CLBaseRequest.createEncrypted(
				ApiUrls.getDelTravelPerUrl(), removeTravelPersonRequestModel);
		NetworkRequester.getInstance().sendJavaRequest(request, null);
	}

	/**
	 * 创建删除菜单
	 */
	private void createDeleteMenu(SwipeMenu menu) {
		// Builds the swipe action shown on each row; onMenuItemClick treats menu index 0 as this
		// delete action.
		SwipeMenuItem item = new SwipeMenuItem(this);

		item.a(new ColorDrawable(Color.rgb(0xff, 0x00, 0x00)));

		item.c(200);

		item.a(getString(R.string.delete));

		item.a(20);

		item.b(android.graphics.Color.WHITE);

		menu.a(item);
	}

	/**
	 * 查询指定ID的TravelPerson的索引
	 *
	 * @return 指定ID的TravelPerson的索引
	 */
	private int indexOfPerson(int id) {

		// Matches by ID rather than by object, so an adapter item finds its selected entry even
		// when the two are different instances. Returns -1 when absent: with IDs [5, 9], id 9
		// gives 1 and id 7 gives -1. Needs persons non-null, which onCreate ensures.
		int ret = -1;

		for (int i = 0, len = persons.size(); i < len; i++) {
			if (id == persons.get(i).getId()) {
				ret = i;
				break;
			}
		}

		return ret;
	}

	/**
	 * 请求TravelPerson列表
	 */
	private void loadPersons() {
		// The wrapper pairs the response class with a fresh CLTravelPersonEvent from
		// getBaseEvent(), the event returnDataHandle subscribes to; the list request itself sends
		// a null body.
		ResponseWrapper wrapper = ResponseWrapper.create(this, true,
				CLTravelPersonResponseModel.class, getBaseEvent());
		CLBaseRequest request = CLBaseRequest.createEncrypted(
				ApiUrls.getTravelPerListUrl(), null);
		NetworkRequester.getInstance().sendJavaRequest(request, wrapper);
	}

	@Override
	protected void setupTitle(String pageTitle, Boolean request,
			int mainLayoutId, int titleLayoutId) {

		// The passed arguments are ignored; this screen always uses its own title, layouts and
		// request flag.
		super.setupTitle(getString(R.string.marked_words177), true,
				R.layout.travel_person_activity, R.layout.travel_person_title);

		// choiceMode and persons must already be set by onCreate, since the adapter gets them
		// here.
		adapter = new TravelPersonAdapter(this, choiceMode, persons, this);
		SwipeMenuListView listView = (SwipeMenuListView) findViewById(R.id.id_travel_person_activity_ordinarylistlayout);
		listView.setAdapter(adapter);
		listView.setOnMenuItemClickListener(this);
		listView.setDividerHeight(1);
		listView.setDivider(getResources().getDrawable(
				R.drawable.dividers_style_1_1_dadada));
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				createDeleteMenu(menu);
			}
		};
		listView.setOnItemClickListener(CLTravelPersonActivity.this);
		listView.setMenuCreator(creator);

		// The empty view is inflated without a parent and added to rootView, which is cast to
		// LinearLayout, so the root layout must be one; the list then shows it whenever it has no
		// rows.
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.no_person_layout, null, false);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		((LinearLayout) rootView).addView(emptyView, layoutParams);
		listView.setEmptyView(emptyView);

		((TextView) emptyView.findViewById(R.id.id_NoData_marked_words))
				.setText(getString(R.string.marked_words178));

		TextView appendCheckButton = (TextView) findViewById(R.id.id_travel_person_title_append_button);
		// The confirm button appears only in choice mode, because it is what returns the
		// selection.
		appendCheckButton.setVisibility(choiceMode ? View.VISIBLE : View.GONE);
		appendCheckButton.setOnClickListener(this);

		TextView addButton = (TextView) findViewById(R.id.id_travel_person_activity_add_person_button);
		addButton.setOnClickListener(this);
		// deletedIds is created here, so onMenuItemClick and onBackClicked depend on setupTitle
		// having run.
		this.deletedIds = new ArrayList<Integer>();
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

		// Only menu index 0 is handled. The row is removed from the adapter first, and only if
		// that returns an item is the server request sent and the ID recorded for the caller.
		if (adapter != null) {
			CLTravelPersonDataInfo deletedItem = null;
			switch (index) {
			case 0:
				deletedItem = adapter.removeItem(position);
				if (deletedItem != null) {

					deletePerson(deletedItem.getId());

					this.deletedIds.add(deletedItem.getId());

					adapter.notifyDataSetChanged();
				}
				break;
			}
		}

		return true;
	}

	@Override
	protected void onBackClicked() {
		// Back always returns delLists, even when it is empty, so the caller learns of deletions
		// made without confirming; the result is set before the base back handling runs.
		Bundle bundle = new Bundle();
		bundle.putSerializable("delLists", (Serializable) this.deletedIds);
		ActivityNavigator.finishWithResult(bundle);
		super.onBackClicked();
	}

	@Override
	protected void onFirstResume() {
		super.onFirstResume();

		// Loads only on the first resume, so coming back from the add screen does not reload; new
		// or edited entries arrive through onActivityResult instead.
		loadPersons();
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// Each call makes a new event; loadPersons uses it so the list response is posted as a
		// CLTravelPersonEvent.
		return new CLTravelPersonEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String serviceUrl) {
		// Only the delete URL maps to an event; any other URL gives null. serviceUrl must be
		// non-null.
		if (serviceUrl.equals(ApiUrls.getDelTravelPerUrl()))
			return new CLRemoveTravelPersonEvent();

		return null;
	}

	/**
	 * 订阅返回的旅游人员信息的事件
	 *
	 * @param loginEvent
	 *            旅游人员信息事件
	 */
	@Subscribe
	public void returnDataHandle(CLTravelPersonEvent loginEvent) {
		// Appends rather than replaces, and a null response model is ignored; adapter must already
		// exist from setupTitle.
		CLTravelPersonResponseModel responseModel = (CLTravelPersonResponseModel) loginEvent
				.getTarget();
		if (responseModel != null)
			adapter.appendPersons(responseModel.getPersonEnts());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = getReturnData(data);
		// Runs for any request code; only a result holding "add_travelperson" is applied, and the
		// adapter adds it or updates it in place.
		if (bundle != null && bundle.containsKey("add_travelperson")) {
			CLTravelPersonDataInfo travelPersonDataInfo = (CLTravelPersonDataInfo) bundle
					.get("add_travelperson");
			adapter.addOrUpdate(travelPersonDataInfo);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (adapter != null) {
			// The checkbox tag holds its row position, read back as text, e.g. tag 3 becomes "3"
			// and then position 3; the toggle then matches the choice-mode branch of onItemClick.
			int position = NumberUtils.parseInt(buttonView.getTag() + "");
			CLTravelPersonDataInfo personDataInfo = (CLTravelPersonDataInfo) adapter.getItem(position);
			if (personDataInfo != null) {
				int index = indexOfPerson(personDataInfo.getId());
				if (index != -1)
					persons.remove(index);
				else {
					persons.add(personDataInfo);
				}

				adapter.setSelectedPersons(persons);
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.id_travel_person_title_append_button:

			// Wraps the current selection in a response model so it returns under the same
			// "choicelists" key that onCreate reads; delLists is added only when something was
			// deleted.
			CLTravelPersonResponseModel travelPersonResponseModel = new CLTravelPersonResponseModel();
			travelPersonResponseModel.setPersonEnts(this.persons);
			Bundle bundle = new Bundle();
			bundle.putSerializable("choicelists", travelPersonResponseModel);
			if (this.deletedIds != null && this.deletedIds.size() > 0) {
				bundle.putSerializable("delLists", (Serializable) this.deletedIds);
			}
			ActivityNavigator.finishWithResult(bundle);
			break;

		case R.id.id_travel_person_activity_add_person_button:
			// Request code 1 with no params opens the add screen empty; onItemClick uses the same
			// code and passes the tapped person for editing.
			ActivityNavigator.startActivityForResult(CLActivityNames.ADD_TRAVEL_PERSON_ACTIVITY, null, 1);
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent is read before super.onCreate, so persons and choiceMode are set first. A
		// "choicelists" bundle switches to choice mode and uses its list as the initial selection,
		// or an empty list if that is null.
		Bundle bundle = getIntentParams();
		if (bundle != null && bundle.containsKey("choicelists")) {
			CLTravelPersonResponseModel responseModel = (CLTravelPersonResponseModel) bundle
					.getSerializable("choicelists");

			persons = responseModel.getPersonEnts();

			if (persons == null) {
				persons = new ArrayList<CLTravelPersonDataInfo>();
			}

			choiceMode = true;
		} else {
			persons = new ArrayList<CLTravelPersonDataInfo>();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, not the position, is used to fetch the item; id -1 is skipped.
		if (id != -1) {
			CLTravelPersonDataInfo personDataInfo = (CLTravelPersonDataInfo) adapter
					.getItem((int) id);
			if (personDataInfo != null) {
				// In choice mode a tap toggles the person in persons by ID; otherwise it opens the
				// add screen with the person for editing, and the result comes back through
				// onActivityResult.
				if (choiceMode) {
					int index = indexOfPerson(personDataInfo.getId());

					if (index != -1) {
						persons.remove(index);
					} else {
						persons.add(personDataInfo);
					}

					adapter.setSelectedPersons(persons);
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("travelpersondatainfo",
							personDataInfo);
					ActivityNavigator.startActivityForResult(CLActivityNames.ADD_TRAVEL_PERSON_ACTIVITY, bundle, 1);
				}
			}
		}
	}
}
