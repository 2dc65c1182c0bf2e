/*
 * Shows the user's collected travel notes as a paged list, loaded the same way as the own-notes
 * list. requestPage posts a CLMyTravelsCollectionEvent from the untagged getBaseEvent, and
 * myTravelsCollHander clears on page 1 and appends later pages. A tap on a row with delStatu 1
 * sends a collection request for that note and drops the row locally. A tap on any other row opens
 * the details screen. In both cases the row is remembered in selectedTravel, which
 * removeSelectedTravel later removes.
 */
package com.pritanex.activities.travels.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pritanex.activities.travels.adapter.MyTravelCollectionAdapter;
import com.pritanex.activities.travels.event.CLMyTravelsCollectionEvent;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.travelogue.CLMyTravelsCollectionBean;
import com.pritanex.network.netdata.travelogue.CLMyTravelsCollectionRequestModel;
import com.pritanex.network.netdata.travelogue.CLMyTravelsCollectionResponseModel;
import com.pritanex.network.netdata.travelogue.CLTravelsCollectionRequestModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.List;

//我的收藏
public class CLMyTravelsCollectionFragment extends CLBaseFragment implements AdapterView.OnItemClickListener,
        CLMsgListView.RefreshListener, EventProducer{
    //ListView
    private CLListLayout listLayout = null;
    //Adapter
    private MyTravelCollectionAdapter adapter = null;
    /**
     * Taken from the inflater in onCreateView and used to build the adapter.
     */
    private Context context = null;
    //跳转到游记详情页面需要携带的数据
    private CLMyTravelsCollectionBean selectedTravel ;

    //请求数据
    private void requestPage(int page){
        // Only the page index is set; unlike the own-notes request, no user id is added.
        CLMyTravelsCollectionRequestModel model = new CLMyTravelsCollectionRequestModel();
        //设置pageIndex
        model.setPageIndex(page);

        // The untagged getBaseEvent supplies the event, so the response is delivered to
        // myTravelsCollHander.
        ResponseWrapper builder = ResponseWrapper.create(this,
                false, CLMyTravelsCollectionResponseModel.class, getBaseEvent());

        //网络请求
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.<CLMyTravelsCollectionRequestModel>createEncrypted(ApiUrls.getTravelCollectionListUrl(),
                model), builder);
    }

    @Override
    public void onLoadMore(int nextPage) {
        requestPage(nextPage);
    }

    //加载数据
    public void loadFirstPageIfReady(){
        // Either onCreateView or setUserVisible can trigger page 1, whichever finds both
        // conditions true. Each such call reloads from page 1.
        if(isViewCreated() && getUserVisible()){
            requestPage(1);
        }
    }

    @Override
    public void setUserVisible(Boolean userVisible) {
        super.setUserVisible(userVisible);
        loadFirstPageIfReady();
    }

    public void removeSelectedTravel(){
        // Removes the last tapped row. selectedTravel stays null until onItemClick has run at
        // least once.
        adapter.removeCollection(selectedTravel);
    }

    @Override
    public void onRefresh(int nextPage) {
        requestPage(nextPage);
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        // This fragment routes its response through the untagged variant; the tagged one below
        // returns null.
        return new CLMyTravelsCollectionEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String eventTag) {
        return null;
    }

    @Subscribe
    public void myTravelsCollHander(CLMyTravelsCollectionEvent event){
        // A null target changes nothing.
        CLMyTravelsCollectionResponseModel model = (CLMyTravelsCollectionResponseModel) event.getTarget();
        if(model != null){
            //pageIndex
            int pageIndex = model.getPageIndex();
            if(pageIndex == 1){
                // Page 1 clears before the null check below. A page-1 response whose list is null
                // therefore leaves the adapter empty and does not update the paging.
                adapter.clear();
            }
            //游记列表
            List<CLMyTravelsCollectionBean> collections = model.getNotesEnts();
            if(collections != null){
                adapter.addCollections(collections);
                // Gives the list layout the current page and the page total for its paging.
                listLayout.setPageInfo(pageIndex, model.getPageTotal());
            }
        }
    }

    //当从这个二级界面跳转回去是会调用的方法。onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only prints the result code; the list is not changed when the details screen returns.
        System.out.println(resultCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = inflater.getContext();

        // Inflated with no parent and no attach; the fragment machinery adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.my_travels_collection_fragment, null, false);

        //获取视图
        //ListView
        listLayout = (CLListLayout) view.findViewById(R.id.lvMyCollection);
        //取消listView分割线
        listLayout.setDividerHeight(0);
        //设置listView
        listLayout.setonRefreshListener(this);
        // Set before the adapter, so the empty-list layout is ready before any data arrives.
        listLayout.setNoDataLayout(R.layout.no_collection_travel_layout);
        //adapter
        adapter = new MyTravelCollectionAdapter(context);
        listLayout.setAdapter(adapter);

        //添加点击事件;
        listLayout.setOnItemClickListener(this);
        //加载数据
        loadFirstPageIfReady();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(id != -1){
            // The row id is used as the adapter index, and the item is kept so
            // removeSelectedTravel can act on it later.
            selectedTravel = (CLMyTravelsCollectionBean)adapter.getItem((int)id);
            int delStatu = selectedTravel.getDelStatu();
            if(delStatu == 1){
                ToastUtils.show(R.string.marked_words176);
                // For a row with delStatu 1, a toast is shown first. Then the same collection
                // endpoint is sent collType 1 with this note's id.
                CLTravelsCollectionRequestModel model = new CLTravelsCollectionRequestModel();
                model.setCollType(1);
                model.setNoteId(selectedTravel.getNoteId());

                // A null wrapper means no response event is posted, so the row is removed below
                // without waiting for the server.
                NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.<CLTravelsCollectionRequestModel>createEncrypted(
                        ApiUrls.getTravelCollectionsUrl(), model
                ), null);
                adapter.removeCollection(selectedTravel);
            }else{

                //跳转到游记详情页面
                Bundle bundle = new Bundle();
                int notesId = selectedTravel.getNoteId();
                bundle.putInt("notesId", notesId);
                // travelsDetailsType 1 marks opening from the collection list; the own-notes list
                // sends 0.
                bundle.putInt("travelsDetailsType",1);
                ActivityNavigator.startActivityForResult(CLActivityNames.TRAVELSDETAILSACTIVITY, bundle,1);
            }
        }
    }
}
