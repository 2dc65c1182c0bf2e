package com.melvozo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.melvozo.AlbumManager;
import com.melvozo.CLAlbumActivity;
import com.pritanex.network.netdata.picture.CLImageItem;

import java.util.ArrayList;

/**
 * 相册图片的Grid适配器：每格为图片缩略图，点击切换选中，选中的图片右上角显示对勾
 */
public class AlbumAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CLImageItem> images;
	private ArrayList<String> selected;
	private OnItemCheckListener checkListener = null;

	public AlbumAdapter(Context context, ArrayList<CLImageItem> images, ArrayList<String> selected) {
		this.context = context;
		this.images = images;
		this.selected = selected;
	}

	/**
	 * 更新已选中的图片（预览画面删除图片后）
	 */
	public void updateSelected(ArrayList<String> selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	public void setOnItemCheckListener(OnItemCheckListener listener) {
		this.checkListener = listener;
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			int size = cellSize(parent);
			FrameLayout cell = new FrameLayout(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

			holder.imageView = new ImageView(context);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(holder.imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// 覆盖整格的透明开关
			holder.toggleButton = new ToggleButton(context);
			holder.toggleButton.setBackgroundColor(Color.TRANSPARENT);
			holder.toggleButton.setTextOn("");
			holder.toggleButton.setTextOff("");
			holder.toggleButton.setText("");
			holder.toggleButton.setOnClickListener(new ToggleClickListener(holder));
			cell.addView(holder.toggleButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// 选中标记
			int markSize = (int) (24 * context.getResources().getDisplayMetrics().density);
			holder.checkMark = new Button(context);
			GradientDrawable markBackground = new GradientDrawable();
			markBackground.setShape(GradientDrawable.OVAL);
			markBackground.setColor(0xFF1AAD19);
			holder.checkMark.setBackgroundDrawable(markBackground);
			holder.checkMark.setText("\u2713");
			holder.checkMark.setTextColor(Color.WHITE);
			holder.checkMark.setTextSize(13);
			holder.checkMark.setPadding(0, 0, 0, 0);
			holder.checkMark.setMinWidth(0);
			holder.checkMark.setMinHeight(0);
			holder.checkMark.setMinimumWidth(0);
			holder.checkMark.setMinimumHeight(0);
			holder.checkMark.setClickable(false);
			holder.checkMark.setFocusable(false);
			FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(markSize, markSize,
					Gravity.TOP | Gravity.RIGHT);
			markParams.topMargin = markSize / 4;
			markParams.rightMargin = markSize / 4;
			cell.addView(holder.checkMark, markParams);

			cell.setTag(holder);
			convertView = cell;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.position = position;
		String path = images.get(position).getImagePath();
		holder.imageView.setImageBitmap(CLAlbumActivity.emptyBitmap);
		AlbumManager.getInstance().displayThumbnail(holder.imageView, path);

		boolean isSelected = selected != null && selected.contains(path);
		holder.toggleButton.setChecked(isSelected);
		holder.checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}

	// Grid每列的宽度，作为方格的边长
	private int cellSize(ViewGroup parent) {
		if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
			return ((GridView) parent).getColumnWidth();
		}
		return context.getResources().getDisplayMetrics().widthPixels / 4;
	}

	class ToggleClickListener implements View.OnClickListener {
		private ViewHolder holder;

		ToggleClickListener(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			if (checkListener != null) {
				checkListener.onCheckChanged(holder.toggleButton, holder.position, holder.toggleButton.isChecked(),
						holder.checkMark);
			}
		}
	}

	static class ViewHolder {
		ImageView imageView;
		ToggleButton toggleButton;
		Button checkMark;
		int position;
	}

	/**
	 * 图片选中状态改变
	 */
	public interface OnItemCheckListener {
		/**
		 * @param toggleBtn 该格的开关（超出可选张数时由监听者取消选中）
		 * @param position 图片的位置
		 * @param isChecked 是否选中
		 * @param checkMark 选中标记
		 */
		void onCheckChanged(ToggleButton toggleBtn, int position, boolean isChecked, Button checkMark);
	}
}
