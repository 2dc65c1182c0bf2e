/*
 * Lets the user search cities by keyword and reopen past keywords. Two lists share one area: the
 * history list shows while the keyword is empty, and the result list shows otherwise. Confirming a
 * keyword records it in history and sends a city search request. The reply comes back as a
 * CLSeachCityEvent to returnDataHandle, which fills the result adapter. Picking a result opens the
 * home page for that city. History is loaded from DraftStore during setup and saved back on every
 * pause.
 */
package com.pritanex.activities.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritanex.activities.search.adapter.CitySearchAdapter;
import com.pritanex.activities.search.adapter.HistoryAdapter;
import com.pritanex.activities.search.event.CLSeachCityEvent;
import com.pritanex.base.list.CLOrdinaryListLayout;
import com.pritanex.base.search.CLSearchView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.seach.CLDictEnts;
import com.pritanex.network.netdata.seach.CLSeachCityRequest;
import com.pritanex.network.netdata.seach.CLSeachCityResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLSearchHousekeeperActivity extends CLBaseActivity implements EventProducer {
    private CLSearchView searchView;
    private ListView listView;
    private CLOrdinaryListLayout resultList;
    private CitySearchAdapter cityAdapter;
    private HistoryAdapter historyAdapter;

    private TextView ensureButton;
    /**
     * Always stored trimmed when set by onKeywordChanged.
     */
    private String keyword = "";
    private List<String> history = null;
    private List<CLDictEnts> cities = null;

    /**
     * The request is asynchronous; results come back only through the event bus while the activity
     * is resumed.
     */
    private void requestCities(String keyword) {
        CLSeachCityRequest request = new CLSeachCityRequest();
        request.setCityName(keyword);
        ResponseWrapper wrapper = ResponseWrapper.create(this, false,
                CLSeachCityResponse.class, getBaseEvent());
        CLBaseRequest httpRequest = CLBaseRequest.createWithToken(ApiUrls.getSearchCityUrl(), request);
        NetworkRequester.getInstance().sendJavaRequest(httpRequest, wrapper);
    }

    /**
     * Appends the current keyword, then de-duplicates it, so a repeat stays at its first position.
     * For example, ["a","b"] plus "a" becomes ["a","b"].
     */
    private void addToHistory() {
        if(history == null) {
            history = new ArrayList<String>();
        }
        history.add(keyword);
        history = removeDuplicates(history);
        historyAdapter.setItems(history);
    }

    /**
     * Always starts from a fresh list, even when nothing was stored, so history is non-null after
     * setup.
     */
    private void loadHistory() {
        List<String> tmp = DraftStore.getSearchDataList();
        history = new ArrayList<>();
        if(tmp != null && tmp.size() > 0) {
            history.clear();
            history.addAll(tmp);
        }

        historyAdapter.setItems(history);
    }

    /**
     * Builds a new list that keeps only the first occurrence of each string, in the original
     * order, using equals for comparison.
     */
    public List<String> removeDuplicates(List<String> spaitems) {
        List<String> spaitemstemp = new ArrayList<>();

        for (int i=0,l=spaitems.size(); i<l; i++)  {
            String s = spaitems.get(i);
            if (!spaitemstemp.contains(s)) {
                spaitemstemp.add(s);
            }
        }

        return spaitemstemp;
    }

    /**
     * An empty key brings back the history list, and a non-empty one shows the results.
     */
    public void onKeywordChanged(String key) {
        keyword = key.trim();
        if(!TextUtils.isEmpty(key)) {
            resultList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    class CityClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Rows with id -1 are ignored; other ids are used as positions in the city adapter.
            if(l == -1 || cityAdapter == null) {
                return;
            }
            CLDictEnts entity = (CLDictEnts) cityAdapter.getItem((int) l);
            if(entity != null) {
                Bundle bundle = new Bundle();
                bundle.putString("cityId",String.valueOf(entity.getCityNo()));
                ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY, bundle);
            }
        }
    }

    /**
     * Re-runs a past search by its row position without adding it to history again.
     */
    class HistoryClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if(history.size() > 0) {
                keyword = history.get(i);
                searchView.setText(keyword);
                onKeywordChanged(keyword);
                requestCities(keyword);
            }
        }
    }

    @Override
    protected void setupTitle(String title, Boolean isScrollView, int contentID, int titleID) {
        super.setupTitle(" ", true, R.layout.seach_city, R.layout.find_seach_base_title);
        searchView = (CLSearchView) findViewById(R.id.city_search_activity_title_searchview);
        resultList = (CLOrdinaryListLayout) findViewById(R.id.mListView);
        resultList.setNoDataLayout(R.layout.no_route_layout);
        listView = (ListView) findViewById(R.id.hListView);
        ensureButton = (TextView) findViewById(R.id.seach_eensure_city);
        ensureButton.setOnClickListener(this);

        // The two lists get separate listeners because a row click means different things in each.
        resultList.setOnItemClickListener(new CityClickListener());
        listView.setOnItemClickListener(new HistoryClickListener());

        ensureButton = (TextView)findViewById(R.id.seach_eensure_city);
        ensureButton.setOnClickListener(this);

        cityAdapter = new CitySearchAdapter(this);
        resultList.setAdapter(cityAdapter);

        historyAdapter = new HistoryAdapter(this);
        listView.setAdapter(historyAdapter);

        // Runs last because it needs historyAdapter to exist.
        loadHistory();
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        return new CLSeachCityEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String tag) {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.seach_eensure_city: {
                keyword = searchView.getText();
                // An empty search box does nothing, so blank keywords never enter history or reach
                // the server.
                if(TextUtils.isEmpty(keyword)) {
                    return;
                }
                // Switches to the results view before the request so the reply lands in a visible
                // list.
                onKeywordChanged(keyword);
                addToHistory();
                requestCities(keyword);
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cities = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        if(history != null) {
            history.clear();
        }
        if(cities != null) {
            cities.clear();
        }

        super.onDestroy();

        searchView = null;
        listView = null;
        resultList = null;
        cityAdapter = null;
        historyAdapter = null;
        ensureButton = null;

        keyword = null;
        history = null;
        cities = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once unregistered, search replies are no longer delivered to returnDataHandle until
        // onResume registers again.
        EventBusManager.unregister(this);
        // History is persisted on every pause, not only when the activity closes.
        DraftStore.saveSearchDataList(history);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusManager.register(this);
    }

    @Subscribe
    public void returnDataHandle(CLSeachCityEvent event) {
        Object responseObject = event.getTarget();
        if (responseObject != null) {
            CLSeachCityResponse response = (CLSeachCityResponse)responseObject;

            // The empty-data view is requested first, and the returned cities are then handed to
            // the adapter.
            resultList.showNoData();
            cityAdapter.setCities(response.getDictEnts());
        }
    }
}
