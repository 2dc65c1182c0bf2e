/*
 * Shows the signed-in user's own travel notes as a paged list. Each page is sent through
 * NetworkRequester with a ResponseWrapper that posts a CLMyNumberTravelEvent built from tag "1".
 * The Otto subscriber myNumberTravelHander takes the parsed response, clears the adapter on page
 * 1, appends the notes, reports the server's note count to the host CLMyTravelActivity, and
 * updates the list's paging. The first page is requested only once the view exists and the
 * fragment is visible, so both onCreateView and setUserVisible try it.
 */
package com.pritanex.activities.travels.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.travels.CLMyTravelActivity;
import com.pritanex.activities.travels.adapter.MyTravelNotesAdapter;
import com.pritanex.activities.travels.event.CLMyNumberTravelEvent;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.travelogue.CLMyNumberTravelBean;
import com.pritanex.network.netdata.travelogue.CLMyNumberTravelsRequestModel;
import com.pritanex.network.netdata.travelogue.CLMyNumberTravelsResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.List;

//我的游记
public class CLMyNumberTravelFragment extends CLBaseFragment implements AdapterView.OnItemClickListener, CLMsgListView.RefreshListener, EventProducer{
    //ListView
    private CLListLayout listLayout = null;
    //Adapter
    private MyTravelNotesAdapter adapter = null;
    /**
     * Taken from the inflater in onCreateView and used to build the adapter.
     */
    private Context context = null;
    //游记条数
    private int travelNum;

    //请求数据
    protected void requestPage(int page){
        // UserSession must hold a user here, because getUser() is dereferenced without a check.
        CLMyNumberTravelsRequestModel model = new CLMyNumberTravelsRequestModel();
        //设置pageIndex
        model.setPageIndex(page);
        //设置uid
        model.setUid(UserSession.getInstance().getUser().getId());

        // Tag "1" makes getBaseEvent(String) return a CLMyNumberTravelEvent, so the parsed
        // response reaches myNumberTravelHander.
        ResponseWrapper builder = ResponseWrapper.create(this, false, CLMyNumberTravelsResponseModel.class, getBaseEvent("1"));

        //网络请求
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.<CLMyNumberTravelsRequestModel>createEncrypted(ApiUrls.getTravelsListUrl(), model), builder);
    }

    @Override
    public void onLoadMore(int nextPage) {
        // Load-more and refresh both call requestPage with the page number the list layout
        // supplies. Whether rows are replaced or appended is decided later, from the page index
        // echoed in the response.
        requestPage(nextPage);
    }

    //加载数据
    public void loadFirstPageIfReady(){
        // Whichever of view creation or visibility comes second triggers page 1. Every call that
        // finds both true requests page 1 again, which reloads the list because the handler clears
        // on page 1.
        if(isViewCreated() && getUserVisible()){
            requestPage(1);
        }
    }

    @Override
    public void setUserVisible(Boolean userVisible) {
        super.setUserVisible(userVisible);
        loadFirstPageIfReady();
    }

    @Override
    public void onRefresh(int nextPage) {
        requestPage(nextPage);
    }

    //删除指定游记
    public void removeTravel(int position) {
        // After a local removal, the activity's count follows the adapter's row count, not the
        // server's travelNum. The host must be a CLMyTravelActivity for the cast to succeed.
        adapter.removeNote(position);
        ((CLMyTravelActivity)this.getActivity()).setMineCount(adapter.getCount());
    }

    @Override
    public CLBaseEvent getBaseEvent() {

        // requestPage always passes tag "1", so the untagged variant just yields null.
        return null;
    }

    @Override
    public CLBaseEvent getBaseEvent(String eventTag) {
        // Only tag "1" maps to an event; any other tag gives null.
        if ("1".equals(eventTag)) {//我的游记
            return new CLMyNumberTravelEvent();
        }
        return null;
    }

    @Subscribe
    public void myNumberTravelHander(CLMyNumberTravelEvent event){
        CLMyNumberTravelsResponseModel model = (CLMyNumberTravelsResponseModel) event.getTarget();
        // A null target leaves the rows, the count and the paging untouched.
        if(model != null){
            //页号
           int pageIndex = model.getPageIndex();
            // Page 1 replaces the rows and later pages append. For example, a refresh answered
            // with page 1 clears the old rows first, while page 2 adds to them.
            if(pageIndex == 1){
                adapter.clear();
            }
            //游记条数
            travelNum = model.getTravelNum();
            try{
                ((CLMyTravelActivity)this.getActivity()).setMineCount(travelNum);
            }catch(ClassCastException e){
                // A host activity that is not a CLMyTravelActivity ends here with a new
                // ClassCastException built from the activity's string.
                throw new ClassCastException(getActivity().toString()
                        + "must implement OnArticleSelectedListener");
            }

            //游记列表
            List<CLMyNumberTravelBean> notes = model.getNotesEnts();
            adapter.addNotes(notes);
            // Gives the list layout the current page and the page total for its paging.
            listLayout.setPageInfo(pageIndex, model.getPageTotal());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = inflater.getContext();

        // Inflated with no parent and no attach; the fragment machinery adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.my_number_travels_fragment, null, false);

        //获取视图
        //ListView
        listLayout = (CLListLayout) view.findViewById(R.id.id_travels_list_activity_pinnedsectionlistview);
        //取消listView分割线
        listLayout.setDividerHeight(0);
        //设置listView
        listLayout.setonRefreshListener(this);
        // Set before the adapter, so the empty-list layout is ready before any data arrives.
        listLayout.setNoDataLayout(R.layout.no_my_travel_layout);

        //adapter
        adapter = new MyTravelNotesAdapter(context);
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
            // The row id, not the position, is used as the adapter index. Rows reporting id -1 are
            // skipped by the check above.
            CLMyNumberTravelBean bean = (CLMyNumberTravelBean)adapter.getItem((int)id);
            if(bean != null){
                //跳转到游记详情页面
                Bundle bundle = new Bundle();
                int notesId = bean.getNotesId();
                bundle.putInt("notesId", notesId);
                // travelsDetailsType 0 marks opening from the user's own notes; the collection
                // list sends 1. Request code 1 is used for the result.
                bundle.putInt("travelsDetailsType",0);
                ActivityNavigator.startActivityForResult(CLActivityNames.TRAVELSDETAILSACTIVITY, bundle, 1);
            }
        }
    }
}
