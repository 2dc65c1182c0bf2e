/*
 * Shows one day of a travel note, with its text and pictures followed by its comments, and lets
 * the user post a comment or reply to one. loadComments and sendComment send requests whose
 * responses come back on the event bus as CLTravelsCommentEvent and CLTravelsAddCommentEvent,
 * chosen by the stamp passed to getBaseEvent. travelsCommentHander appends each page to
 * commentList and passes only the new slice to the adapter. Tapping a comment stores its comId and
 * comType so the next send becomes a reply; a successful send resets them and reloads page 1.
 */
package com.pritanex.activities.travels;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.travels.adapter.TravelCommentAdapter;
import com.pritanex.activities.travels.event.CLTravelsAddCommentEvent;
import com.pritanex.activities.travels.event.CLTravelsCommentEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.travelogue.CLTravelsAddCommentRequestModel;
import com.pritanex.network.netdata.travelogue.CLTravelsCommentBean;
import com.pritanex.network.netdata.travelogue.CLTravelsCommentRequestModel;
import com.pritanex.network.netdata.travelogue.CLTravelsCommentResponseModel;
import com.pritanex.network.netdata.travelogue.CLTravelsConcreteDetailBean;
import com.pritanex.network.netdata.travelogue.CLTravelsDetailBean;
import com.pritanex.network.netdata.travelogue.PicInfo;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.CLBaseResponseModel;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：CLTravelsCommentActivity
 * 
 * 类描述：评论
 */
public class CLTravelsCommentActivity extends CLBaseActivity implements AdapterView.OnItemClickListener, CLEditText.KeyListener, CLMsgListView.RefreshListener, EventProducer {
	private CLListLayout listLayout;

	private Button sendButton;

	/**
	 * Identifies the day whose comments are shown; read from the intent params in setupTitle.
	 */
	private int travelDateId;

	// 评论列表
	private List<Object> commentList = new ArrayList<Object>();
	protected View headerView = null;
	private CLEditText commentEditText;
	private TravelCommentAdapter commentAdapter;

	// 评论类型
	private int comType = 0;

	// 回复的用户栏服务器ID
	private int comId;
	// 第几天
	private int day;
	// 游记数
	private int noteCount;

	/**
	 * Users who are not logged in send uid 0; stamp 1 makes the response arrive as
	 * CLTravelsCommentEvent in travelsCommentHander. Only the request is sent here, and the list
	 * changes later.
	 */
	protected void loadComments(int pageIndex) {
		CLUserEntity user = UserSession.getInstance().getUser();
		int uid = 0;
		if (user != null) {
			uid = user.getId();
		}
		CLTravelsCommentRequestModel requestModel = new CLTravelsCommentRequestModel();
		requestModel.setUid(uid);
		requestModel.setPageIndex(pageIndex);
		requestModel.setTravelDateId(travelDateId);

		ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLTravelsCommentResponseModel.class, getBaseEvent("1"));
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getTravelCommentsListUrl(), requestModel), wrapper);
	}

	/**
	 * 
	 * 函数描述：处理图片
	 */
	private void parseImageInfo(List<CLTravelsConcreteDetailBean> infoEnts) {
		// Target display width from resources; every picture is scaled to it.
		float width = getResources().getDimension(R.dimen.ratio_656px);

		for (int i = 0; i < infoEnts.size(); i++) {
			CLTravelsConcreteDetailBean infoEnt = infoEnts.get(i);
			List<PicInfo> picInfos = new ArrayList<PicInfo>();
			// infoImgs holds comma-separated entries of the form url!##!width;height.
			String picStr = infoEnt.getInfoImgs();
			if (!TextUtils.isEmpty(picStr)) {
				String[] pictures = picStr.split(",");
				for (int j = 0; j < pictures.length; j++) {
					PicInfo picInfo = new PicInfo();
					String tempStr = pictures[j];
					String[] picWhs = tempStr.split("!##!", 2);
					// An entry without the separator still adds a PicInfo, but one with no URL or
					// size.
					if (picWhs.length >= 2) {
						String picWh = picWhs[1];
						if (picWh.equals("null")) {
							// A literal null size falls back to 720 by 1280.
							picWh = "720;1280";
						}
						String[] wh = picWh.split(";", 2);
						int originalwidth = (int) NumberUtils.parseDouble(wh[0]);
						int originalheight = (int) NumberUtils.parseDouble(wh[1]);
						double rate = 1.0;
						// Any width that differs from the target sets rate so the scaled width
						// equals the target: a target of 600 and an original of 1200 by 800 give
						// rate 0.5, which yields 600 by 400. An equal width keeps 1.0.
						if ((originalwidth > width) || (originalwidth < width)) {
							rate = width / originalwidth;
						}

						// A non-positive rate falls back to 1.0, which keeps the original size.
						if (rate <= 0) {
							rate = 1.0;
						}

						// 根据宽度比例自动适配图片高度
						picInfo.setHeight((int) Math.ceil(originalheight * rate));
						picInfo.setWidth((int) Math.ceil(originalwidth * rate));
						picInfo.setImgUrl(picWhs[0]);
					}
					picInfos.add(picInfo);
				}
				// Notes without a picture string are left without setInfoPics.
				infoEnt.setInfoPics(picInfos);
			}
		}
	}



	// 发送评论
	private void sendComment(String comments) {
		CLTravelsAddCommentRequestModel requestModel = new CLTravelsAddCommentRequestModel();
		// comId and comType are 0 for a plain comment and hold the tapped comment's values when
		// replying.
		requestModel.setComId(comId);
		requestModel.setComType(comType);
		requestModel.setTravelDateId(travelDateId);
		requestModel.setComments(comments);
		// Stamp 2 routes the reply to CLTravelsAddCommentEvent; unlike loading, this request is
		// sent encrypted.
		ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLBaseResponseModel.class, getBaseEvent("2"));
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getTravelCommentsUrl(), requestModel), wrapper);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		loadComments(pageIndex);
	}

	@Override
	protected void setupTitle(String title, Boolean showbackButton, int bodyLayoutId, int overlayId) {
		super.setupTitle(getString(R.string.cancel_order7), true, R.layout.travels_comment_activity, overlayId);
		listLayout = (CLListLayout) findViewById(R.id.lvTravelsCommentContent);
		listLayout.setDividerHeight(0);
		listLayout.setonRefreshListener(this);
		commentAdapter = new TravelCommentAdapter(this);
		listLayout.setAdapter(commentAdapter);
		listLayout.setOnItemClickListener(this);

		commentEditText = (CLEditText) findViewById(R.id.etTravelsCommentAddComment);
		commentEditText.setOnKeyCallBack(this);
		sendButton = (Button) findViewById(R.id.butTravelsCommentSend);
		sendButton.setOnClickListener(this);
		// Both values come from the params extra; without it these lines throw. day only labels
		// the header row.
		travelDateId = getIntent().getBundleExtra("params").getInt("travelDateId");
		day = getIntent().getBundleExtra("params").getInt("day");
		// The first page loads as soon as the views are in place.
		loadComments(1);

	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onKeyConfirm(CLEditText editText) {
	}



	@Subscribe
	public void addCommentHandler(CLTravelsAddCommentEvent event) {
		// 请求结果
		CLBaseResponseModel responseModel = (CLBaseResponseModel) event.getTarget();
		// Status 0 marks success; any other status leaves the text and the reply target for
		// another try.
		if (responseModel.getStatus() == 0) {
			commentEditText.setText("");
			comId = 0;
			comType = 0;
			commentEditText.setHint(R.string.add_comment);
			loadComments(1);
			// noteCount still holds the value from the previous load, because loadComments only
			// sends the request; with 3 notes it is 4 and the list jumps to row 5.
			listLayout.setSelection(noteCount + 1);
		}
	}

	@Override
	public void onRefresh(int pageIndex) {
		loadComments(pageIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Rows with id -1 are ignored.
		if (id != -1) {
			CardTypeUtil.showKeyboard(this, commentEditText);
			commentEditText.setText("");
			// position - 1 maps a list row to commentList, so the list is taken to have one row
			// ahead of the data.
			Object item = commentList.get(position - 1);
			// The header text, note entries and the no_data marker are not comments; tapping them
			// resets to a plain comment.
			CLTravelsCommentBean commentEnt = item instanceof CLTravelsCommentBean ? (CLTravelsCommentBean) item : null;
			if (commentEnt != null) {
				comType = commentEnt.getComType();
				comId = commentEnt.getComId();

				commentEditText.setHint(new StringBuilder(getString(R.string.respond)).append(commentEnt.getComNick()).toString());
				commentEditText.requestFocus();

			} else {
				comId = 0;
				comType = 0;
				commentEditText.setHint(R.string.add_comment);
			}
		}
	}

	@Subscribe
	public void travelsCommentHander(CLTravelsCommentEvent event) {
		// 请求结果
		CLTravelsCommentResponseModel responseModel = (CLTravelsCommentResponseModel) event.getTarget();
		if (responseModel != null) {
			int pageIndex = responseModel.getPageIndex();
			// Page 1 replaces everything, so both the backing list and the adapter start empty.
			if (pageIndex == 1) {
				commentList.clear();
				commentAdapter.clear();
			}
			
			CLTravelsDetailBean detailBean = responseModel.getDateEnt();
			// 第1页显示当天和文字内容，之后每页只加入本页的评论
			int pageStart = commentList.size();
			
			// The Day label row is added only on page 1; day 3 gives Day3.
			if (pageIndex == 1) {
				commentList.add(new StringBuilder("Day").append(day).toString());
			}
			
			List<CLTravelsConcreteDetailBean> infoEnts = detailBean.getNoteInfos();
			if (pageIndex == 1 && infoEnts != null && infoEnts.size() > 0) {
				
				// 计算图片显示尺寸
				parseImageInfo(infoEnts);
				
				commentList.addAll(detailBean.getNoteInfos());   // 文字内容
			}
			
			
			
			// Counts the note entries plus the Day row and is recomputed on every page;
			// addCommentHandler uses it to scroll past them.
			noteCount = (infoEnts == null ? 0 : infoEnts.size()) + 1;
			
			List<CLTravelsCommentBean> commentBeans = detailBean.getRepEnts();
			// An empty comment page adds a no_data marker row instead.
			if (commentBeans != null && commentBeans.size() > 0) {
				
				commentList.addAll(detailBean.getRepEnts());
				
				
				
				
				
				listLayout.getListView().removeFooter();

			} else {
				commentList.add("no_data");
				listLayout.getListView().removeFooter();
			}
			// For example, page 1 with 2 notes and 5 comments adds 8 rows from index 0; page 2
			// with 4 comments then adds 4 rows from index 8.
			commentAdapter.addItems(commentList.subList(pageStart, commentList.size()));
			// The page total from the server decides whether load-more continues.
			listLayout.setPageInfo(pageIndex, responseModel.getPageTotal());
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// No default event is produced.
		return null;
	}

	@Override
	public CLBaseEvent getBaseEvent(String stamp) {
		// Stamp 1 maps to the comment-list event; every other stamp, including 2 and null, maps to
		// the add-comment event.
		CLBaseEvent baseEvent = null;
		if ("1".equals(stamp)) {
			baseEvent = new CLTravelsCommentEvent();
		} else {
			baseEvent = new CLTravelsAddCommentEvent();
		}
		return baseEvent;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {

		case R.id.butTravelsCommentSend:
			String comments = commentEditText.getText().toString();

			// Only an empty string is blocked; whitespace is sent as typed.
			if (!TextUtils.isEmpty(comments)) {
				sendComment(comments);
			}
			break;
		default:
			break;
		}
	}
}
