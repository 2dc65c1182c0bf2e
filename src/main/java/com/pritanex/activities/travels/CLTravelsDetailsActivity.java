/*
 * Shows one travel note in an expandable list below a scaled background image, and lets the user
 * collect, share, edit or delete it. onCreate copies notesId and detailsType from the launch
 * bundle, setupTitle builds the list and picks the title icons from detailsType, and onFirstResume
 * fetches the details. The response reaches travelsListHander as a CLTravelsDetailsEvent, which
 * fills the adapter, stores the collect state and, for the user's own note, builds uploadInfo for
 * the modify screen. Deleting the note, or leaving after un-collecting it, finishes the page with
 * a result bundle through ActivityNavigator.
 */
package com.pritanex.activities.travels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.travels.adapter.TravelNotesAdapter;
import com.pritanex.activities.travels.base.CLExpandableListView;
import com.pritanex.activities.travels.event.CLTravelsDeleteEvent;
import com.pritanex.activities.travels.event.CLTravelsDetailsEvent;
import com.pritanex.base.ShareDialog;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.pritanex.network.netdata.travelogue.CLTravelUploadDataInfo;
import com.pritanex.network.netdata.travelogue.CLTravelsBackgroundNoteInfos;
import com.pritanex.network.netdata.travelogue.CLTravelsCollectionRequestModel;
import com.pritanex.network.netdata.travelogue.CLTravelsDeleteRequestModel;
import com.pritanex.network.netdata.travelogue.CLTravelsDetaileRequestModel;
import com.pritanex.network.netdata.travelogue.CLTravelsDetailsDayNoteInfos;
import com.pritanex.network.netdata.travelogue.CLTravelsDetailsResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 游记详情
 */
public class CLTravelsDetailsActivity extends CLBaseActivity implements
        ExpandableListView.OnGroupClickListener, EventProducer {

    /** expandablelistview */
    private CLExpandableListView listView = null;

    /** 游记id */
    private int notesId = 0;

    /** 数据适配器 */
    private TravelNotesAdapter adapter = null;

    /** 游记图片 */
    private CLGlideImageView imageView = null;

    /** 适配宽度 */
    private double baseWidth = 0.0;

    /** 自定义偏移量 */
    private float spacing = 0.0f;

    /** 收藏状态 */
    private int collectionState = 0;

    /** 收藏图标 */
    private TextView collectionIcon = null;

    /** 游记详情状态类型 */
    // 0:表示用户自己的游记
    // 1:表示用户收藏游记
    private int detailsType = 0;

    /** 是否删除游记 */
    private int pendingDelete = 0;

    /** 游记详情数据模型 */
    private CLTravelsDetailsResponseModel detailsResponse = null;

    /** 发布游记数据 */
    private CLTravelUploadDataInfo uploadInfo = null;

    /** 是否需要刷新详情 */
    private Boolean needsRefresh = false;

    /**
     * 请求游记详情数据
     * 
     * @param notesId
     *            游记Id
     */
    protected void requestDetails(int notesId) {
        // The uid is attached only when a user is logged in, so a logged-out viewer still gets the
        // details, just without a user id in the request.
        CLTravelsDetaileRequestModel request = new CLTravelsDetaileRequestModel();
        request.setNotesId(notesId);
        CLUserEntity user = UserSession.getInstance().getUser();
        if (user != null) {
            request.setUid(user.getId());
        }
        // The detail URL maps to a CLTravelsDetailsEvent in getBaseEvent(String), which is the
        // event type travelsListHander subscribes to.
        ResponseWrapper wrapper = ResponseWrapper.create(this, true,
                CLTravelsDetailsResponseModel.class,
                getBaseEvent(ApiUrls.getTravelDetailUrl()), false);
        NetworkRequester.getInstance()
                .sendJavaRequest(
                        CLBaseRequest.create(ApiUrls.getTravelDetailUrl(),
                                request), wrapper);
    }

    /**
     * The arguments are ignored; the title text and both layouts are fixed here, and the views
     * below only exist after the super call has inflated them.
     */
    @Override
    protected void setupTitle(String title, Boolean backBtn, int root,
            int layoutId) {
        super.setupTitle(getString(R.string.marked_words154), true,
                R.layout.travels_details_activity,
                R.layout.travels_details_title);
        listView = (CLExpandableListView) findViewById(R.id.id_travels_details_activity_expandablelistview);
        adapter = new TravelNotesAdapter(this);
        listView.setAdapter(adapter);
        // A null indicator hides the expand arrow; groups are expanded in code and onGroupClick
        // stops the user from collapsing them.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(this);
        imageView = (CLGlideImageView) findViewById(R.id.id_travels_details_activity_imageview);

        // baseWidth is the pixel width the background image is scaled to, and spacing is taken off
        // the scaled height to get the list's top margin.
        baseWidth = getResources().getDimension(R.dimen.ratio_720px);
        spacing = getResources().getDimension(R.dimen.ratio_80px);

        collectionIcon = (TextView) findViewById(R.id.id_travels_details_title_collection_icon);
        ImageView forwardIcon = (ImageView) findViewById(R.id.id_travels_details_title_forward_icon);
        ImageView deleteIcon = (ImageView) findViewById(R.id.id_travels_details_title_delete_icon);
        ImageView modifyIcon = (ImageView) findViewById(R.id.id_travels_details_title_modify_icon);
        LinearLayout collectionLayout = (LinearLayout) findViewById(R.id.id_travels_details_title_collection_layout);
        // 监听
        collectionLayout.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        modifyIcon.setOnClickListener(this);

        // 初始化
        deleteIcon.setVisibility(View.GONE);
        modifyIcon.setVisibility(View.GONE);
        collectionIcon.setVisibility(View.GONE);
        forwardIcon.setVisibility(View.GONE);

        // 若是收藏游记，则只可以收藏或取消收藏，若是是自己的游记，可删除和修改操作。
        if (detailsType == 1) {
            collectionIcon.setVisibility(View.VISIBLE);
            forwardIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
            modifyIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重写返回事件，若游记已删除或取消收藏，则携带删除标记返回上一个页面。
     */
    @Override
    protected void onBackClicked() {
        // pendingDelete is 1 after an un-collect click or a status-7 details response; the "stamp"
        // extra tells the previous page to drop this note from its list.
        if (pendingDelete == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("stamp", "deletetravels");
            ActivityNavigator.finishWithResult(bundle);
        } else {
            super.onBackClicked();
        }
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        // The first fetch waits for the first resume; later fetches come only from
        // onActivityResult.
        requestDetails(notesId);
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        return null;
    }

    @Override
    public CLBaseEvent getBaseEvent(String url) {
        // Each URL gets its own event type so the detail and delete responses reach different
        // @Subscribe handlers; any other URL gets null.
        if (url.equals(ApiUrls.getTravelDetailUrl())) {
            return new CLTravelsDetailsEvent();
        } else if (url.equals(ApiUrls.getTravelDelUrl())) {
            return new CLTravelsDeleteEvent();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, such as a save on the modify screen started with request code 1, reloads
        // the details so the list shows the edited note.
        if (resultCode == Activity.RESULT_OK) {
            // 是否需要刷新详情
            needsRefresh = true;
            requestDetails(notesId);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // 收藏和取消收藏
        case R.id.id_travels_details_title_collection_layout:
            // requireLogin returning true means the user isn't logged in, so the click is dropped.
            if (UserSession.getInstance().requireLogin()) {
                return;
            }
            CLTravelsCollectionRequestModel request = new CLTravelsCollectionRequestModel();
            // The icon and state flip right away, before the server answers; the request is sent
            // with a null wrapper, so no response is handled and a failure leaves the local state
            // flipped. collType 0 collects, 1 cancels.
            if (collectionState == 0) {
                // 收藏游记
                pendingDelete = 0;
                collectionState = 1;
                request.setCollType(0);
                request.setNoteId(notesId);
                collectionIcon.setBackgroundResource(R.drawable.choose);
            } else {
                // 取消收藏
                collectionState = 0;
                // Un-collecting marks the note for removal so onBackClicked returns the delete
                // stamp; collecting again clears the mark.
                pendingDelete = 1;
                request.setCollType(1);
                request.setNoteId(notesId);
                collectionIcon.setBackgroundResource(R.drawable.un_choose);
            }
            NetworkRequester.getInstance().sendJavaRequest(
                    CLBaseRequest.createEncrypted(
                            ApiUrls.getTravelCollectionsUrl(), request), null);
            break;
        // 修改游记
        case R.id.id_travels_details_title_modify_icon:
            // uploadInfo stays null until details arrive for the user's own note, so tapping
            // modify before then, or on a collected note, does nothing.
            if (uploadInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("modifyDataInfo", uploadInfo);
                ActivityNavigator.startActivityForResult(CLActivityNames.TRAVELSMODIFYACTIVITY,
                        bundle, 1);
            }
            break;
        // 分享游记
        case R.id.id_travels_details_title_forward_icon:
            ShareDialog dialog = new ShareDialog.ShareDialogBuilder(
                    ActivityNavigator.getCurrentActivity()).create();
            dialog.show();
            break;
        // 删除游记
        case R.id.id_travels_details_title_delete_icon:
            if (UserSession.getInstance().requireLogin()) {
                return;
            }
            CLTravelsDeleteRequestModel requestModel = new CLTravelsDeleteRequestModel();
            requestModel.setObjId(notesId);
            // The delete response goes to CLTravelsDeleteEvent through getBaseEvent(String), and
            // travelsDeleteHander then closes the page.
            ResponseWrapper wrapper = ResponseWrapper.create(this, true,
                    CLTravelsDetailsResponseModel.class,
                    getBaseEvent(ApiUrls.getTravelDelUrl()));
            NetworkRequester.getInstance().sendJavaRequest(
                    CLBaseRequest.createEncrypted(ApiUrls.getTravelDelUrl(),
                            requestModel), wrapper);
            break;
        default:
            break;
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are copied before super.onCreate so notesId and detailsType hold their values
        // for setupTitle's icon choice; a missing key leaves the field at 0, which means the
        // user's own note.
        Bundle bundle = getIntentParams();
        if (bundle != null) {
            if (bundle.containsKey("notesId")) {
                notesId = bundle.getInt("notesId");
            }
            if (bundle.containsKey("travelsDetailsType")) {
                detailsType = bundle.getInt("travelsDetailsType");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 重写分组点击事件，返回true以拦截分组默认的展开和折叠。
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Returning true consumes every group click, so the groups expanded in travelsListHander
        // stay open.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is pulled to the root view on each resume.
        setViewFocus(rootView);
    }

    /**
     * 获得焦点。
     * 
     * @param view
     */
    public void setViewFocus(View view) {
        // A null view falls back to rootView.
        if (view == null) {
            view = rootView;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * 游记删除数据回调。
     * 
     * @param event
     */
    @Subscribe
    public void travelsDeleteHander(CLTravelsDeleteEvent event) {
        // 将游记id返回到上一个页面
        Bundle bundle = new Bundle();
        // Only the note id goes back; the previous page uses it to find and remove the deleted
        // entry.
        bundle.putInt("travelsId", notesId);
        ActivityNavigator.finishWithResult(bundle);
    }

    /**
     * 点赞状态改变后立即刷新点赞按钮。
     */
    public void refreshLikes() {
        // Rebinds every visible row so that a changed like state in the adapter's data shows at
        // once.
        adapter.notifyDataSetChanged();
    }

    /**
     * 接收游记详情数据回调，并更新UI。
     * 
     * @param event
     */
    @Subscribe
    public void travelsListHander(CLTravelsDetailsEvent event) {
        // The response stays in detailsResponse; a null target leaves the page unchanged.
        detailsResponse = (CLTravelsDetailsResponseModel) event.getTarget();
        if (detailsResponse != null) {
            // On status 7 a message is shown and the page closes through onBackClicked with
            // pendingDelete set, so the caller gets the delete stamp and none of the list is
            // built.
            if (detailsResponse.getStatus() == 7) {
                ToastUtils.show(R.string.marked_words176);
                pendingDelete = 1;
                onBackClicked();
                return;
            }
            CLTravelsBackgroundNoteInfos notesEnt = detailsResponse
                    .getNotesEnt();

            // 收藏状态
            collectionState = notesEnt.getCollSta();
            if (collectionState == 0) {
                // 未收藏
                collectionIcon.setBackgroundResource(R.drawable.un_choose);
            } else {
                // 收藏状态
                collectionIcon.setBackgroundResource(R.drawable.choose);
            }

            String url = notesEnt.getBackImg();
            // 背景天幕图像
            String[] urls = url.split("!##!", 2);

            // backImg is either a plain URL or "url!##!width;height". For example, baseWidth 720,
            // "…!##!1440;960" gives percent 0.5, an image of 720×480 and a top margin of 480 −
            // spacing.
            imageView.resetLoading();
            if (urls.length >= 2) {
                String[] dimens = urls[1].split(";", 2);
                int oldWidth = (int) NumberUtils.parseDouble(dimens[0]);
                int oldHeight = (int) NumberUtils.parseDouble(dimens[1]);
                double percent = baseWidth / oldWidth;
                // A non-positive ratio, for example from a negative stored width, falls back to 1
                // so the image keeps its stored size.
                if (percent <= 0) {
                    percent = 1;
                }
                imageView.setSize((int) (oldWidth * percent),
                        (int) (oldHeight * percent));
                imageView.setBitmapSource(urls[0] + "");
                adapter.setTopMargin((int) (oldHeight * percent - spacing));
            } else {
                // Without a size suffix the image is loaded in mode 0, and a top margin of −1 is
                // passed to the adapter in place of a computed margin.
                imageView.setImagemode(0);
                imageView.setBitmapSource(url);
                adapter.setTopMargin(-1);
            }

            // 添加游记标题
            List<String> groupTitles = new ArrayList<String>();
            // Group 0 is the note's title, with a single child holding the description; each day
            // then adds a "Day" group. Two days give the groups ["title", "Day", "Day"].
            groupTitles.add(notesEnt.getNotesTitle() + "");

            // 游记详情
            List<CLTravelsDetailsDayNoteInfos> dateEnts = detailsResponse
                    .getDateEnts();
            ArrayList<List<CLTravelNoteInfos>> childNotes = new ArrayList<List<CLTravelNoteInfos>>();

            // 游记描述
            List<CLTravelNoteInfos> childItems = new ArrayList<CLTravelNoteInfos>();
            CLTravelNoteInfos item = new CLTravelNoteInfos();
            item.setInfoDesc(notesEnt.getNotesDesc() + "");
            childItems.add(item);
            childNotes.add(childItems);

            if (dateEnts != null) {
                for (CLTravelsDetailsDayNoteInfos noteInfos : dateEnts) {
                    groupTitles.add("Day");
                    List<CLTravelNoteInfos> infos = new ArrayList<CLTravelNoteInfos>();
                    // addAll copies only references, so the note objects shown here are the same
                    // objects that the upload block below changes (date id, image list, id).
                    infos.addAll(noteInfos.getNoteInfos());
                    // Each day group ends with one extra item carrying the day's id, admNum,
                    // travel date and admUid, after that day's own notes.
                    CLTravelNoteInfos item2 = new CLTravelNoteInfos();
                    item2.setId(noteInfos.getId());
                    item2.setInfoPlace(noteInfos.getAdmNum() + "");
                    item2.setInfoTitle(noteInfos.getTravelDate() + "");
                    item2.setAdmUid(noteInfos.getAdmUid());
                    item2.setInfoDesc("ghrxkjyy");
                    infos.add(item2);
                    childNotes.add(infos);
                }
            }
            // 设置组数据
            adapter.setGroupTitles(groupTitles);
            // 设置组子项数据
            adapter.setChildNotes(childNotes);
            // 刷新适配器
            adapter.notifyDataSetChanged();
            // 默认展开所有游记
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                // 默认展开游记列表
                listView.expandGroup(i);
            }

            // 若是自己的游记，则将数据转为上传的数据类型
            if (detailsType == 0) {
                uploadInfo = new CLTravelUploadDataInfo();
                uploadInfo.setNoteId(notesEnt.getId());

                // 标题
                List<String> releaseGroups = new ArrayList<String>();
                // The raw backImg, size suffix included, is the first release group, followed by
                // one travel date per day.
                releaseGroups.add(url);

                List<List<CLTravelNoteInfos>> releaseChildren = new ArrayList<List<CLTravelNoteInfos>>();
                List<CLTravelNoteInfos> infos0 = new ArrayList<CLTravelNoteInfos>();
                CLTravelNoteInfos item0 = new CLTravelNoteInfos();
                item0.setInfoTitle(notesEnt.getNotesTitle() + "");
                item0.setInfoDesc(notesEnt.getNotesDesc() + "");
                infos0.add(item0);
                releaseChildren.add(infos0);
                if (dateEnts != null) {
                    for (CLTravelsDetailsDayNoteInfos noteInfos : dateEnts) {
                        releaseGroups.add(noteInfos.getTravelDate() + "");

                        List<CLTravelNoteInfos> infos1 = noteInfos
                                .getNoteInfos();
                        int index = 0;
                        for (CLTravelNoteInfos info1 : infos1) {
                            info1.setTraveDateId(noteInfos.getId());
                            // infoImgs is a comma-separated string; it is split into imgurls only
                            // when it is not empty, so notes without images keep their current
                            // imgurls.
                            if (!TextUtils.isEmpty(info1.getInfoImgs())) {
                                List<String> imageList = new ArrayList<String>();
                                String[] hors = info1.getInfoImgs().split(",");
                                for (String hor : hors) {
                                    imageList.add(hor);
                                }
                                info1.setImgurls(imageList);
                            }
                            // releaseChildren.size() is read before this day's list is added, so
                            // the first day (after the title entry) gives ids 100000, 100001, …,
                            // and the second day 200000, 200001, …; the ids stay apart as long as
                            // a day has fewer than 100000 notes.
                            info1.setId(100000 * releaseChildren.size()
                                    + index);
                            index++;
                        }
                        // The day's own list from the response is added as is, so these changes
                        // also sit in detailsResponse.
                        releaseChildren.add(infos1);
                    }
                }

                // Both lists line up by index: release group i belongs to release child list i.
                uploadInfo.setReleaseChildrenLists(releaseChildren);
                uploadInfo.setReleaseGroupLists(releaseGroups);
            }
        }
    }

}
