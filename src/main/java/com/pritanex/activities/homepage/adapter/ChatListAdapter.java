/*
 * Backs a chat-conversation list: addData appends records to chatItems and refreshes, and getView
 * binds each record into a recycled chat_list_item row held by a ChatViewHolder. Each row shows a
 * head image, an unread badge, the sender name, a time label from formatTime, and a one-line
 * preview whose form depends on the message type. release empties and drops the list, so getCount
 * stays 0 until addData runs again.
 */
package com.pritanex.activities.homepage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.activities.chat.CLChatEmojiUtils;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.CLDateUtil;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 聊天列表适配器
 */
public class ChatListAdapter extends BaseListAdapter{
	private List<CLChatDataResponseModel> chatItems = null;
	
	public ChatListAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Removes and returns the item, or returns null when nothing is loaded. It does not refresh
	 * the list, so the caller must call notifyDataSetChanged.
	 */
	public CLChatDataResponseModel removeItem(int position){
		if(chatItems == null){
			return null;
		}
		return chatItems.remove(position);
	}
	
	public void addData(List<CLChatDataResponseModel> list){
		// The first list is kept by reference, not copied, so later calls append into that same
		// list object and release clears it.
		if(chatItems == null){
			chatItems = list;
		}else{
			chatItems.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chatItems == null ? 0 : chatItems.size();
	}

	@Override
	public Object getItem(int position) {
		return chatItems == null ? null : chatItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder = null;
		// A new row inflates the layout and stores its views in a holder set as the tag; a
		// recycled row reads the holder back.
		if(convertView == null){
			holder = new ChatViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_item, null, false);
			holder.headIcon = (CLGlideHeadImageView)convertView.findViewById(R.id.id_chat_list_item_head_icon);
			holder.numText = (TextView)convertView.findViewById(R.id.id_chat_list_item_num_text);
			holder.nameText = (TextView)convertView.findViewById(R.id.id_chat_list_item_name_text);
			holder.newsText = (TextView)convertView.findViewById(R.id.id_chat_list_item_news_text);
			holder.timerText = (TextView)convertView.findViewById(R.id.id_chat_list_item_timer_text);
			convertView.setTag(holder);
		}else{
			holder = (ChatViewHolder)convertView.getTag();
		}
		
		CLChatDataResponseModel item = chatItems.get(position);
		if(item != null){
			holder.headIcon.resetLoading();
			// The head values 100 and 1000 both show the bundled person_head drawable; any other
			// value is passed on as the image source.
			if(item.getFromhead().equals("100")){
				holder.headIcon.setBitmapSource(R.drawable.person_head);
			}else if(item.getFromhead().equals("1000")){
				holder.headIcon.setBitmapSource(R.drawable.person_head);
			}else{
				holder.headIcon.setBitmapSource(item.getFromhead());
			}
			int unReadNum = item.getUnread();
			// The badge is hidden when the unread count is zero or less, though its text is still
			// set.
			holder.numText.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
			holder.numText.setText(new StringBuilder().append(unReadNum).toString());
			holder.nameText.setText(new StringBuilder().append(item.getFromname()).toString());
			holder.timerText.setText(formatTime(new StringBuilder().append(item.getTime()).toString()));
			switch(item.getType()){
			case 0:
                //获取第一个消息内容，解析内容显示在列表中
	            String msg = item.getMsg();
                // Type 0 text may carry a &#&#& separator, and only the part before its first
                // occurrence is previewed, with emoji codes turned into spans. For example,
                // hi&#&#&extra previews as hi.
                if (msg.indexOf("&#&#&")!=-1) {
                    String []parts= msg.split("&#&#&", 2);
                    Spannable span=CLChatEmojiUtils.getSmiledText(context, parts[0]);
                    holder.newsText.setText(span,TextView.BufferType.SPANNABLE);
                } else {
                    Spannable span=CLChatEmojiUtils.getSmiledText(context, msg);
                    holder.newsText.setText(span,TextView.BufferType.SPANNABLE);
                }
				break;
			case 1:
				String picturePrompt = context.getString(R.string.picture_prompt);
				holder.newsText.setText("[" + picturePrompt + "]");
				break;
			case 2:
				String voicePrompt = context.getString(R.string.voice_prompt);
				holder.newsText.setText("[" + voicePrompt + "]");
				break;
			case 4:
				String locationPrompt = context.getString(R.string.location);
				holder.newsText.setText("[" + locationPrompt + "]");
				break;
				
			// Types 201 to 207 preview only the text after the first #, so ab#cd shows cd, and a
			// message with no # is shown whole. Types not listed in this switch leave newsText as
			// it was.
			case 201:
			case 202:
			case 203:
			case 204:
			case 205:
			case 206:
			case 207:
			    //显示第一个'#'之后的文本
			    msg = item.getMsg();
			    String[] msgs = msg.split("#",2);
			    if (msgs.length>=2) {
			        holder.newsText.setText(msgs[1]);
                } else {
                    holder.newsText.setText(msg);
                }
				
				break;
			default:
				break;
			}
		}
		
		return convertView;
	}
	
	
	public String formatTime (String timerStr){
		// Counts the days between the message date and today; abs treats past and future dates
		// alike. A count of 0 or 1 shows hour and minute, 2 shows 昨天, 3 to 7 shows a weekday name,
		// and more than 7 shows the full date.
		long day = Math.abs(CLDateUtil.getIntervalDays(CLDateUtil.dateFormatYMD(timerStr), CLDateUtil.getCurrentDate()));
		String timer = timerStr;
		if(day <= 1){
			timer = CLDateUtil.dateFormatHM(timerStr);
		}else if(day > 1 && day <= 2){
			timer = "昨天";
		}else if(day > 2 && day <= 7){
			timer = CLDateUtil.getChinaDayOfWeek2(timerStr);
		}else{
			timer = CLDateUtil.dateFormatYMD(timerStr);
		}
		return timer;
	}
	
	class ChatViewHolder{
		public CLGlideHeadImageView headIcon = null;
		public TextView numText = null;
		public TextView nameText = null;
		public TextView newsText = null;
		public TextView timerText = null;
	}
	
	@Override
	public void release() {
		super.release();
		if(chatItems != null){
			chatItems.clear();
		}
		chatItems = null;
	}
}
