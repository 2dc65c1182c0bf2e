/*
 * Shows a paged list of travel notes. requestPage sends a page request to
 * ApiUrls.getIndexTravelListUrl() with a ResponseWrapper carrying a new CLTravelsListEvent, and
 * the reply arrives in travelsListHander through the Otto @Subscribe annotation. The list layout's
 * refresh and load-more callbacks both call requestPage with the page they pass; the handler fills
 * the adapter and reports page index and total back to the list layout. Tapping a row opens its
 * details, and the title image opens the compose screen only when requireLogin() returns false.
 */
package com.pritanex.activities.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.homepage.adapter.TravelsListAdapter;
import com.pritanex.activities.homepage.event.CLTravelsListEvent;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.travelogue.CLTravelsListNews;
import com.pritanex.network.netdata.travelogue.CLTravelsListRequestModel;
import com.pritanex.network.netdata.travelogue.CLTravelsListResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

public class CLTravelsListFragment extends CLBaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,CLMsgListView.RefreshListener,EventProducer {
	private CLListLayout listLayout = null;
	private Context context = null;

	
	private TravelsListAdapter adapter = null;
	
	/**
	 * Set true by the first non-null response and never reset here; refresh() reads it.
	 */
	private Boolean loaded = false;
	/**
	 * Only stored and read through setRefreshing/isRefreshing; no request depends on it.
	 */
	private Boolean refreshing = false;
	
	public void refresh() {
		setRefreshing(true);
		// Page 1 is requested only while nothing has loaded yet; after a successful response,
		// refresh() just sets the flag.
		if (!isLoaded()) {
			requestPage(1);
		}
	}
	@Override
	public void onLoadMore(int page) {
		requestPage(page);
	}
    
	public void stopRefresh() {
		setRefreshing(false);
	}
	
	@Override
	public void onRefresh(int page) {
		requestPage(page);
	}
	public void setRefreshing(Boolean refreshing) {
		this.refreshing = refreshing;
	}
	
	public Boolean isRefreshing() {
		return refreshing;
	}
	
	protected void requestPage(int pageIndex) {		
		CLTravelsListRequestModel requestModel = new CLTravelsListRequestModel();
		requestModel.setPageIndex(pageIndex);
		
		// getBaseEvent() builds a fresh CLTravelsListEvent for each request, so every request gets
		// its own event object.
		ResponseWrapper wrapper = ResponseWrapper.create(this, false,CLTravelsListResponseModel.class,getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getIndexTravelListUrl(),requestModel), wrapper);
	}
	
	public void setLoaded(Boolean loaded) {
		this.loaded = loaded;
	}
	
	public Boolean isLoaded() {
		return loaded;
	}
	
	@Override
	public CLBaseEvent getBaseEvent() {
		// Returns a new instance on each call rather than a shared one.
		return new CLTravelsListEvent();
	}
	
	@Override
	public CLBaseEvent getBaseEvent(String flag) {
		return null;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_travels_list_title_imageview:
			
			if (!UserSession.getInstance().requireLogin()) {
				// No extras are passed, and 1 is the request code the result comes back under.
				ActivityNavigator.startActivityForResult(CLActivityNames.TRAVELSCOMPILEACTIVITY, null, 1);
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The base view returned by super is discarded; only the inflated layout below is
		// returned.
		super.onCreateView(inflater, container, savedInstanceState);

		// The inflater's context is kept for the adapter.
		context = inflater.getContext();

		View view = inflater.inflate(R.layout.travels_list_fragment, null,false);
		
		TextView textView = (TextView) view.findViewById(R.id.id_TitleTextView);
		textView.setText(getString(R.string.travels));
		
		ImageView imageView = (ImageView) view.findViewById(R.id.id_travels_list_title_imageview);
		imageView.setOnClickListener(this);
		
		listLayout = (CLListLayout) view.findViewById(R.id.id_travels_list_fragment_pinnedsectionlistview);
		listLayout.setDividerHeight(0);
		listLayout.setonRefreshListener(this);
		
		adapter = new TravelsListAdapter(context);
		listLayout.setAdapter(adapter);

		
		listLayout.setOnItemClickListener(this);

	
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

		// Rows whose id is -1 are skipped; any other id, cast to int, is used as the adapter
		// index, so id 3 reads adapter.getItem(3).
		if (id != -1) {
			CLTravelsListNews entity = (CLTravelsListNews) adapter.getItem((int) id);

			if (entity != null) {
				
				Bundle bundle = new Bundle();
				bundle.putInt("notesId", entity.getNotesId());
				// The details screen receives the note id plus travelsDetailsType 1.
				bundle.putInt("travelsDetailsType", 1);
				
				ActivityNavigator.startActivity(CLActivityNames.TRAVELSDETAILSACTIVITY,bundle);

			}
		}
	}

	@Subscribe
	public void travelsListHander(CLTravelsListEvent event) {
		CLTravelsListResponseModel model = (CLTravelsListResponseModel)event.getTarget();
		// A null model leaves the list and the loaded flag unchanged.
		if (model != null) {
			setLoaded(true);
			int curPageIndex = model.getPageIndex();
			// Only a page-1 response calls release() before adding; later pages are appended, so
			// page 2 after page 1 shows both.
			if (curPageIndex == 1) {
				adapter.release();
			}
			adapter.addData(model.getNotesEnts());
			// The list layout gets the page just shown and the page total from the response, which
			// it uses for further load-more requests.
			listLayout.setPageInfo(curPageIndex, model.getPageTotal());
		}
	}
}
