/*
 * Runs a search screen with a scrolling area of hot-search labels and past searches, plus a web
 * view that shows results. setupTitle inflates the layouts and wires the views and adapters.
 * onFirstResume then requests the hot labels, whose reply comes back over the event bus to
 * returnDataHandle, and loads the saved history. The confirm button and taps on a label or history
 * row all lead to searchKeyword, which swaps the list area for the web view and adds the keyword
 * to history. History is written back on every onPause, and a web link carrying a guideId opens a
 * detail screen.
 */
package com.pritanex.activities.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritanex.activities.search.adapter.HistoryAdapter;
import com.pritanex.activities.search.adapter.HostLabelAdapter;
import com.pritanex.activities.search.event.CLHostLabelEvent;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.search.CLSearchView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.travel.CLMakeTravelRequest;
import com.pritanex.network.netdata.travel.CLMakeTravelResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.DraftStore;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @类: CLSerchButlerActivity
 * @功能描述: 搜索管家页面
 */

public class CLSerchButlerActivity extends CLBaseActivity implements CLBaseWebViewLayout.UrlListener, CLSearchView.SearchChangeListener, EventProducer {
    private CLSearchView searchView;//搜索框
    private TextView ensureButton;//确定按钮
    private GridView labelGrid;//热门搜索
    private HostLabelAdapter labelAdapter;//热门搜索适配器
    private ListView historyListView;//最新搜索历史记录
    private HistoryAdapter historyAdapter;//历史记录适配器
    private ImageButton searchIcon;//搜索按钮
    private RelativeLayout firstLayout;//点击搜索按钮后隐藏的布局
    private RelativeLayout titleLayout2;
    private CLBaseWebViewLayout webViewLayout;//webview布局

    private ScrollView lineLayout;

    /**
     * After the first reply this list is shared by reference with labelAdapter, so grid positions
     * index it directly and clearing it also empties the grid's data.
     */
    private List<String> hostLabels = new ArrayList<String>();//热门搜索列表集合
    /**
     * Set trimmed by onKeywordChanged and replaced directly by label or history taps;
     * searchKeyword appends it to the search URL.
     */
    private String keyword = "";//输入框搜索文字
    /**
     * Stays null until loadSearchHistory runs; searchKeyword replaces it with a new de-duplicated
     * list on each search.
     */
    private List<String> searchHistory = null;//搜索历史记录集合

    /*
     * 搜索框文字变化回调
     */
    @Override
    public void onKeywordChanged(String keyword) {
        // The emptiness test below reads the untrimmed parameter, so only fully empty text
        // switches back from the web view to the list area; whitespace-only text leaves the
        // results shown while the stored keyword becomes empty.
        this.keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            lineLayout.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 界面点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The search icon hides the first title bar and shows the one that holds the search
            // box.
            case R.id.seach_ico_image:
                firstLayout.setVisibility(View.GONE);
                titleLayout2.setVisibility(View.VISIBLE);
                break;

            case R.id.seach_ensure_butler:
                // Tests the trimmed field, so whitespace-only input starts no search.
                if (!TextUtils.isEmpty(keyword)) {
                    /*
                     * 请求webview
                     */
                    searchKeyword();
                }
                break;

            default:
                break;
        }
    }

    /*
     * 返回热门搜索数据
     */
    @Subscribe
    public void returnDataHandle(CLHostLabelEvent event) {
        Object data = event.getTarget();

        if (data != null) {
            CLMakeTravelResponse makeTravelResponse = (CLMakeTravelResponse) data;
            // Appends rather than replaces, so a second reply would add its labels after the first
            // ones; the adapter is handed this same list object.
            hostLabels.addAll(makeTravelResponse.getLabels());
            labelAdapter.setLabels(hostLabels);
        }
    }

    /*
     * 初始化搜索历史记录
     */
    private void loadSearchHistory() {
        List<String> objects = DraftStore.getSearchButlerList();
        // A fresh list is made even when nothing is stored, so the adapter and later searches get
        // a non-null list.
        searchHistory = new ArrayList<String>();
        if (objects != null && objects.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(objects);

        }
        historyAdapter.setItems(searchHistory);

        // Gives the ListView an explicit height covering every row at the same per-row dimension
        // HistoryAdapter uses; for example, a 96-pixel row and 3 entries give 288 pixels.
        int itemHeight = (int) getResources().getDimension(R.dimen.ratio_96px);
        int height = itemHeight * searchHistory.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        historyListView.setLayoutParams(params);
    }

    /*
     * 搜索
     */
    private void searchKeyword() {
        lineLayout.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.VISIBLE);
        // The result page URL is the base search URL followed directly by the keyword.
        String encodeString = WebUrls.getSearchGuideUrl() + keyword;
        webViewLayout.setWebViewUrl(encodeString);
        if (searchHistory == null)
            searchHistory = new ArrayList<String>();
        // Adding first and then de-duplicating keeps an earlier entry in its old position: history
        // [a, b] searched with a stays [a, b], while c gives [a, b, c].
        searchHistory.add(keyword);
        searchHistory = removeDuplicates(searchHistory);
        // The adapter receives the new list object returned by removeDuplicates, which is also now
        // the field.
        historyAdapter.setItems(searchHistory);//历史记录显示
    }

    /*
     * 请求热门搜索数据
     */
    private void requestHostLabels() {
        CLMakeTravelRequest labelRequest = new CLMakeTravelRequest();
        labelRequest.setObjId(0);
        labelRequest.setType(1);

        // The wrapper carries the CLHostLabelEvent from getBaseEvent(), which is the event type
        // returnDataHandle subscribes to; that handler casts the event's target to
        // CLMakeTravelResponse.
        ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLMakeTravelResponse.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createWithToken(ApiUrls.getObjLabelUrl(), labelRequest), wrapper);
    }

    /*
     * 去除重复的搜索记录
     */
    public List<String> removeDuplicates(List<String> list) {
        // Keeps the first occurrence of each string in its original order and returns a new list,
        // leaving the input unchanged; equality is by String.equals, and the contains check makes
        // the cost quadratic in the list length.
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            String temp = list.get(i);
            if (!result.contains(temp)) {
                result.add(temp);
            }
        }
        return result;
    }

    /*
     * url点击回调
     */
    @Override
    public void onUrl(String url) {
        TourLog.logDebug(url);
        if (url != null) {
            // Only links with a non-empty guideId query parameter open the detail screen, which
            // receives the value under the bundle key guid; any other URL is only logged.
            Uri uri = Uri.parse(url);//使用uri解析器解析url
            // ?号后面的参数
            String guidId = uri.getQueryParameter("guideId");

            if (guidId != null && (!"".equals(guidId))) {
                Bundle b = new Bundle();
                b.putString("guid", guidId);
                ActivityNavigator.startActivity(CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY,
                        b);
            }
        }
    }

    /*
     * 初始化界面
     */
    @Override
    protected void setupTitle(String title, Boolean showLeftBtn, int resource, int resource2) {
        // The incoming arguments are not used: a blank title, a back button and this screen's two
        // layouts are passed to the base class, after which the views below can be looked up.
        super.setupTitle(" ", true, R.layout.seach_builter, R.layout.seach_butler_title_2);
        searchView = (CLSearchView) findViewById(R.id.id_seach_butler);
        ensureButton = (TextView) findViewById(R.id.seach_ensure_butler);
        labelGrid = (GridView) findViewById(R.id.seach_gridview);
        historyListView = (ListView) findViewById(R.id.seach_history_listview);
        searchIcon = (ImageButton) findViewById(R.id.seach_ico_image);
        webViewLayout = (CLBaseWebViewLayout) findViewById(R.id.seach_butler_webview);
        firstLayout = (RelativeLayout) findViewById(R.id.id_gone_fist);
        lineLayout = (ScrollView) findViewById(R.id.seach_linelayout_isgone);
        titleLayout2 = (RelativeLayout) findViewById(R.id.id_seach_base_title);
        // Web view URL events go to onUrl and search box changes go to onKeywordChanged.
        webViewLayout.setCallback(this);
        ensureButton.setOnClickListener(this);
        searchView.setOnSearchChangeCallBack(this);

        labelGrid.setOnItemClickListener(new HostLabelClickListener());
        historyListView.setOnItemClickListener(new HistoryClickListener());
        searchIcon.setOnClickListener(this);

        labelAdapter = new HostLabelAdapter(this);
        labelGrid.setAdapter(labelAdapter);

        historyAdapter = new HistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
    }

    /*
     * 事件总线
     */
    @Override
    public CLBaseEvent getBaseEvent() {
        // Supplies the event object that requestHostLabels hands to its ResponseWrapper.
        return new CLHostLabelEvent();
    }

    /*
     * 事件总线
     */
    @Override
    public CLBaseEvent getBaseEvent(String arg0) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Lists are cleared before the base teardown; because hostLabels is also the label
        // adapter's list, this empties the grid data too.
        if (hostLabels != null)
            hostLabels.clear();
        if (searchHistory != null)
            searchHistory.clear();
        if (webViewLayout != null)
            webViewLayout.release();
        super.onDestroy();
        searchView = null;
        ensureButton = null;
        labelGrid = null;
        labelAdapter = null;
        historyListView = null;
        historyAdapter = null;
        hostLabels = null;
        keyword = null;
        searchIcon = null;
        firstLayout = null;
        titleLayout2 = null;
        webViewLayout = null;
        lineLayout = null;
        searchHistory = null;
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        // Both steps write to labelAdapter and historyAdapter, so they rely on setupTitle having
        // created them.
        requestHostLabels();
        loadSearchHistory();
    }

    /*
     * 热门搜索点击事件监听
     */
    class HostLabelClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions index hostLabels directly because the grid's adapter holds this same list.
            if (hostLabels.size() > 0) {
                keyword = hostLabels.get(position);
                searchView.setText(keyword);
                searchKeyword();
            }
        }
    }

    /*
     * 历史记录点击事件监听
     */
    class HistoryClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows map to searchHistory by position because historyAdapter was last given this
            // same list.
            if (searchHistory.size() > 0) {
                keyword = searchHistory.get(position);
                searchView.setText(keyword);
                searchKeyword();
            }
        }
    }

    /*
     * 保存搜索历史记录
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Saved after every pause so searches made on this visit are there for the next
        // loadSearchHistory.
        DraftStore.saveSearchButlerList(searchHistory);
    }

    /*
     * 隐藏loding加载条
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so any loading indicator left showing on the
        // web view is hidden.
        webViewLayout.hideLoading();
    }
}
