package com.chatstore;

import android.content.Context;
import android.database.Cursor;

import com.pritanex.database.BaseDatabase;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地聊天记录：
 * ChatGroup 表每个聊天对象一行（对方的名字、头像，最后一条消息，未读条数），用于聊天列表；
 * ChatNews 表保存每条消息，按组分页读取（第1页最早，最后一页最新）。
 * 一条消息的 from 与组id相同时为对方发来的消息。
 */
public class ChatDataStore extends BaseDatabase {

	private static ChatDataStore instance;

	// 每页消息条数
	private static final int PAGE_SIZE = 20;

	public static ChatDataStore getInstance() {
		if (instance == null) {
			instance = new ChatDataStore();
		}
		return instance;
	}

	protected ChatDataStore() {
		super();
		createTables();
	}

	@Override
	protected void initPath() {
		context = AppConfig.appContext;
		super.initPath();
		databaseName = "chatData.db";
		version = "DB_CHAT_1";
	}

	/**
	 * 开启聊天会话时调用：确认数据库已打开、表已建立
	 */
	public void init(Context context) {
		if (context != null) {
			this.context = context.getApplicationContext();
		}
		createTables();
	}

	// 建表，并写入版本号（BaseDatabase 按 TableMain 中的版本判断是否重建）
	private void createTables() {
		execute("create table if not exists TableMain (keyID text primary key, value text)");
		execute("create table if not exists ChatGroup (groupId text primary key, fromid text, toid text,"
				+ " fromname text, fromhead text, msg text, type integer, time text, unread integer, updated integer)");
		execute("create table if not exists ChatNews (rid integer primary key autoincrement, groupId text,"
				+ " newsId integer, fromid text, toid text, fromname text, fromhead text, msg text,"
				+ " type integer, time text, send integer)");
		execute("insert or replace into TableMain (keyID, value) values ('version', " + quote(version) + ")");
	}

	// ============================ 聊天列表（每组一行） ============================

	/**
	 * 收到或发出一条消息时更新所在组的最后一条消息，对方发来的消息未读数加一
	 */
	public long insert(CLChatDataResponseModel chatData) {
		if (chatData == null || chatData.getGroupId() == null) {
			return 0;
		}
		if (chatData.getId() <= 0) {
			chatData.setId(getLastMessageId(chatData.getGroupId()) + 1);
		}
		saveGroup(chatData, isIncoming(chatData) ? 1 : 0);
		return chatData.getId();
	}

	/**
	 * 保存一组离线消息的最后一条，未读数加上离线消息条数
	 */
	public long saveWithCount(CLChatDataResponseModel chatData, int count) {
		if (chatData == null || chatData.getGroupId() == null) {
			return 0;
		}
		saveGroup(chatData, count);
		return chatData.getId();
	}

	/**
	 * 重发消息时更新组的最后一条消息
	 */
	public void saveLatest(String groupId, String msg, int type) {
		execute("update ChatGroup set msg = " + quote(msg) + ", type = " + type + ", updated = "
				+ System.currentTimeMillis() + " where groupId = " + quote(groupId));
	}

	/**
	 * 取一组的聊天对象信息（对方名字、头像）与最后一条消息
	 */
	public CLChatDataResponseModel getChatData(String groupId) {
		List<CLChatDataResponseModel> list = queryGroups("select * from ChatGroup where groupId = " + quote(groupId));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 聊天列表：每组最后一条消息，最近的在前
	 */
	public List<CLChatDataResponseModel> getAllLatest() {
		return queryGroups("select * from ChatGroup order by updated desc");
	}

	/**
	 * 组内消息已读
	 */
	public void deleteGroup(String groupId) {
		execute("update ChatGroup set unread = 0 where groupId = " + quote(groupId));
	}

	/**
	 * 删除一组聊天：列表中的一行和组内全部消息
	 */
	public void clearGroup(String groupId) {
		execute("delete from ChatGroup where groupId = " + quote(groupId));
		execute("delete from ChatNews where groupId = " + quote(groupId));
	}

	// ============================ 消息 ============================

	/**
	 * 保存一条消息，组内已有同id的自己的消息时更新它；对方发来的消息带的是对方的id，与组内已有的id相同时排在最后
	 */
	public long update(CLChatDataResponseModel chatData) {
		if (chatData == null || chatData.getGroupId() == null) {
			return 0;
		}
		String groupId = chatData.getGroupId();
		boolean kept = chatData.getId() > 0
				&& queryLong("select count(*) from ChatNews where " + newsWhere(groupId, chatData.getId())) > 0;
		if (chatData.getId() <= 0 || (kept && isIncoming(chatData))) {
			chatData.setId(getLastMessageId(groupId) + 1);
			kept = false;
		}
		String values = "fromid = " + quote(chatData.getFrom()) + ", toid = " + quote(chatData.getTo())
				+ ", fromname = " + quote(chatData.getFromname()) + ", fromhead = " + quote(chatData.getFromhead())
				+ ", msg = " + quote(chatData.getMsg()) + ", type = " + chatData.getType()
				+ ", time = " + quote(chatData.getTime()) + ", send = " + chatData.getSend();
		if (kept) {
			execute("update ChatNews set " + values + " where " + newsWhere(groupId, chatData.getId()));
		} else {
			execute("insert into ChatNews (groupId, newsId, fromid, toid, fromname, fromhead, msg, type, time, send) values ("
					+ quote(groupId) + ", " + chatData.getId() + ", " + quote(chatData.getFrom()) + ", "
					+ quote(chatData.getTo()) + ", " + quote(chatData.getFromname()) + ", "
					+ quote(chatData.getFromhead()) + ", " + quote(chatData.getMsg()) + ", " + chatData.getType()
					+ ", " + quote(chatData.getTime()) + ", " + chatData.getSend() + ")");
		}
		return chatData.getId();
	}

	/**
	 * 重发消息：更新发送状态与发送时间
	 */
	public void updateContent(String groupId, long newsId, int send, String time) {
		execute("update ChatNews set send = " + send + ", time = " + quote(time) + " where " + newsWhere(groupId, newsId));
	}

	/**
	 * 更新消息的发送状态（0 发送中，1 已发送，2 上传中）
	 */
	public void updateStatus(String groupId, long newsId, int send) {
		execute("update ChatNews set send = " + send + " where " + newsWhere(groupId, newsId));
	}

	public void deleteMessage(String groupId, long newsId) {
		execute("delete from ChatNews where " + newsWhere(groupId, newsId));
	}

	/**
	 * 组内最大的消息id，新消息的id从它往后排
	 */
	public long getLastMessageId(String groupId) {
		return queryLong("select max(newsId) from ChatNews where groupId = " + quote(groupId));
	}

	/**
	 * 组内消息的页数，聊天界面从最后一页（最新的消息）开始显示
	 */
	public int getUnreadCount(String groupId) {
		long count = queryLong("select count(*) from ChatNews where groupId = " + quote(groupId));
		return (int) ((count + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	/**
	 * 取组内第page页的消息（第1页为最早的消息），按时间先后排列
	 */
	public List<CLChatDataResponseModel> queryMessages(String groupId, int page) {
		List<CLChatDataResponseModel> list = new ArrayList<CLChatDataResponseModel>();
		if (page < 1) {
			return list;
		}
		Cursor cursor = null;
		try {
			cursor = database.execQuery("select * from ChatNews where groupId = " + quote(groupId)
					+ " order by rid limit " + PAGE_SIZE + " offset " + (page - 1) * PAGE_SIZE);
			while (cursor.moveToNext()) {
				CLChatDataResponseModel model = readMessage(cursor);
				model.setId(cursor.getLong(cursor.getColumnIndex("newsId")));
				model.setSend(cursor.getInt(cursor.getColumnIndex("send")));
				list.add(model);
			}
		} catch (Exception e) {
			TourLog.logException("读取聊天记录失败", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	// ============================ 内部方法 ============================

	// 对方发来的消息：发送人就是聊天对象
	private boolean isIncoming(CLChatDataResponseModel chatData) {
		return chatData.getGroupId().equals(chatData.getFrom());
	}

	// 写入组的最后一条消息，未读数增加 unreadAdded；名字头像为空时保留原值
	private void saveGroup(CLChatDataResponseModel chatData, int unreadAdded) {
		String groupId = chatData.getGroupId();
		CLChatDataResponseModel old = getChatData(groupId);
		String name = chatData.getFromname();
		String head = chatData.getFromhead();
		if (old != null) {
			if (isEmpty(name)) {
				name = old.getFromname();
			}
			if (isEmpty(head)) {
				head = old.getFromhead();
			}
		}
		int unread = (old == null ? 0 : old.getUnread()) + unreadAdded;
		execute("insert or replace into ChatGroup (groupId, fromid, toid, fromname, fromhead, msg, type, time, unread, updated) values ("
				+ quote(groupId) + ", " + quote(chatData.getFrom()) + ", " + quote(chatData.getTo()) + ", "
				+ quote(name) + ", " + quote(head) + ", " + quote(chatData.getMsg()) + ", " + chatData.getType()
				+ ", " + quote(chatData.getTime()) + ", " + unread + ", " + System.currentTimeMillis() + ")");
	}

	private List<CLChatDataResponseModel> queryGroups(String sql) {
		List<CLChatDataResponseModel> list = new ArrayList<CLChatDataResponseModel>();
		Cursor cursor = null;
		try {
			cursor = database.execQuery(sql);
			while (cursor.moveToNext()) {
				CLChatDataResponseModel model = readMessage(cursor);
				model.setUnread(cursor.getInt(cursor.getColumnIndex("unread")));
				model.setSend(1);
				list.add(model);
			}
		} catch (Exception e) {
			TourLog.logException("读取聊天列表失败", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	// 读取消息与组共有的列
	private CLChatDataResponseModel readMessage(Cursor cursor) {
		CLChatDataResponseModel model = new CLChatDataResponseModel();
		model.setGroupId(getString(cursor, "groupId"));
		model.setFrom(getString(cursor, "fromid"));
		model.setTo(getString(cursor, "toid"));
		model.setFromname(getString(cursor, "fromname"));
		model.setFromhead(getString(cursor, "fromhead"));
		model.setMsg(getString(cursor, "msg"));
		model.setType(cursor.getInt(cursor.getColumnIndex("type")));
		model.setTime(getString(cursor, "time"));
		return model;
	}

	private String newsWhere(String groupId, long newsId) {
		return "groupId = " + quote(groupId) + " and newsId = " + newsId;
	}

	private long queryLong(String sql) {
		long value = 0;
		Cursor cursor = null;
		try {
			cursor = database.execQuery(sql);
			if (cursor.moveToFirst()) {
				value = cursor.getLong(0);
			}
		} catch (Exception e) {
			TourLog.logException("查询聊天记录失败", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}

	private void execute(String sql) {
		try {
			database.execNonQuery(sql);
		} catch (Exception e) {
			TourLog.logException("写入聊天记录失败", e);
		}
	}

	private static String getString(Cursor cursor, String column) {
		String value = cursor.getString(cursor.getColumnIndex(column));
		return value == null ? "" : value;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	// SQL 字符串常量，转义单引号
	private static String quote(String value) {
		if (value == null) {
			return "''";
		}
		return "'" + value.replace("'", "''") + "'";
	}
}
