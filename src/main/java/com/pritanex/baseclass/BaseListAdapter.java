package com.pritanex.baseclass;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类，子类持有自己的数据并在clear/release中清除
 */
public abstract class BaseListAdapter extends BaseAdapter
{
	protected Context context = null;

	public BaseListAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * 清除列表数据
	 */
	public void clear()
	{
	}

	/**
	 * 界面销毁时释放数据
	 */
	public void release()
	{
	}
}
