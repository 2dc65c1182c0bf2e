package com.pritanex.activities.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.chat.base.CLMyChatNewsView;
import com.pritanex.activities.chat.base.CLOthersChatNewsView;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.skyours.tourguide.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @className ChatAdapter
 * @description 聊天界面的消息列表：对方的消息在左，自己的消息在右，相隔5分钟以上的消息前显示时间
 */
public class ChatAdapter extends BaseAdapter {
	// 两条消息相隔多久显示时间
	private static final long TIME_GAP = 5 * 60 * 1000;

	private Context context = null;
	private String toName = "";
	private String toHead = "";
	private List<CLChatDataResponseModel> messages = new ArrayList<CLChatDataResponseModel>();
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * @param toName 聊天对象的名字
	 * @param toHead 聊天对象的头像（对方消息没有带名字、头像时使用）
	 */
	public ChatAdapter(Context context, String toName, String toHead) {
		this.context = context;
		this.toName = toName == null ? "" : toName;
		this.toHead = toHead == null ? "" : toHead;
	}

	public void addMessage(CLChatDataResponseModel model) {
		if (model != null) {
			messages.add(model);
			notifyDataSetChanged();
		}
	}

	/**
	 * 在前面加入更早的一页消息
	 */
	public void prependMessages(List<CLChatDataResponseModel> list) {
		if (list != null) {
			messages.addAll(0, list);
			notifyDataSetChanged();
		}
	}

	public void replaceMessages(List<CLChatDataResponseModel> list) {
		messages.clear();
		if (list != null) {
			messages.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearMessages() {
		messages.clear();
		notifyDataSetChanged();
	}

	public List<CLChatDataResponseModel> getMessages() {
		return messages;
	}

	public CLChatDataResponseModel getMessageById(long id) {
		for (CLChatDataResponseModel model : messages) {
			if (model != null && model.getId() == id) {
				return model;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 消息视图离开窗口时释放了子控件，离开过窗口的行不再复用
		if (convertView == null || ((ViewHolder) convertView.getTag()).detached) {
			holder = new ViewHolder();
			LinearLayout itemView = new LinearLayout(context);
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			holder.timeText = new TextView(context);
			holder.timeText.setGravity(Gravity.CENTER);
			holder.timeText.setTextSize(12);
			holder.timeText.setTextColor(Color.GRAY);
			int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
			holder.timeText.setPadding(0, padding, 0, padding);
			itemView.addView(holder.timeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			holder.othersView = new CLOthersChatNewsView(context);
			itemView.addView(holder.othersView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			holder.myView = new CLMyChatNewsView(context);
			holder.myView.setId(R.id.id_chat_news_item_mychatnewsview);
			itemView.addView(holder.myView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			itemView.setTag(holder);
			itemView.addOnAttachStateChangeListener(holder);
			convertView = itemView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CLChatDataResponseModel model = messages.get(position);

		// 时间
		String time = model.getTime();
		if (!TextUtils.isEmpty(time) && (position == 0 || isTimeGap(messages.get(position - 1).getTime(), time))) {
			holder.timeText.setText(time.length() > 16 ? time.substring(0, 16) : time);
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}

		if (isMine(model)) {
			holder.othersView.setVisibility(View.GONE);
			holder.myView.setVisibility(View.VISIBLE);
			holder.myView.setChatNewsData(model);
		} else {
			if (TextUtils.isEmpty(model.getFromhead())) {
				model.setFromhead(toHead);
			}
			if (TextUtils.isEmpty(model.getFromname())) {
				model.setFromname(toName);
			}
			holder.myView.setVisibility(View.GONE);
			holder.othersView.setVisibility(View.VISIBLE);
			holder.othersView.setChatNewsData(model);
		}
		return convertView;
	}

	// 对方发来的消息发送人就是聊天对象（组id）
	private boolean isMine(CLChatDataResponseModel model) {
		String from = model.getFrom();
		return from != null && !from.equals(model.getGroupId());
	}

	private boolean isTimeGap(String previous, String current) {
		if (TextUtils.isEmpty(previous)) {
			return true;
		}
		try {
			Date before = timeFormat.parse(previous);
			Date after = timeFormat.parse(current);
			return after.getTime() - before.getTime() >= TIME_GAP;
		} catch (ParseException e) {
			return !previous.equals(current);
		}
	}

	static class ViewHolder implements View.OnAttachStateChangeListener {
		boolean detached = false;
		TextView timeText;
		CLOthersChatNewsView othersView;
		CLMyChatNewsView myView;

		@Override
		public void onViewAttachedToWindow(View v) {
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			detached = true;
		}
	}
}
