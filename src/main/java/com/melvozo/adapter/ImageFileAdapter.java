package com.melvozo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvozo.AlbumManager;
import com.melvozo.CLAlbumActivity;
import com.pritanex.network.netdata.picture.ImageFolder;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;

import java.util.List;

/**
 * 图片文件夹的Grid适配器：每格为文件夹第一张图片、文件夹名与图片张数，点击进入该文件夹的全部图片
 */
public class ImageFileAdapter extends BaseAdapter {
	private Context context;
	private List<ImageFolder> folders;

	public ImageFileAdapter(Context context) {
		this.context = context;
		AlbumManager albumManager = AlbumManager.getInstance();
		albumManager.init(context);
		this.folders = albumManager.getAlbums(false);
	}

	@Override
	public int getCount() {
		return folders == null ? 0 : folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			float density = context.getResources().getDisplayMetrics().density;
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(0, 0, 0, (int) (8 * density));
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			holder.coverView = new ImageView(context);
			holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(holder.coverView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					cellSize(parent)));

			holder.nameText = new TextView(context);
			holder.nameText.setTextColor(Color.BLACK);
			holder.nameText.setSingleLine(true);
			holder.nameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			holder.nameText.setGravity(Gravity.CENTER);
			cell.addView(holder.nameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			holder.countText = new TextView(context);
			holder.countText.setTextColor(Color.GRAY);
			holder.countText.setGravity(Gravity.CENTER);
			cell.addView(holder.countText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			cell.setTag(holder);
			convertView = cell;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ImageFolder folder = folders.get(position);
		holder.nameText.setText(folder.folderName);
		holder.countText.setText(String.valueOf(folder.imageCount));
		holder.coverView.setImageBitmap(CLAlbumActivity.emptyBitmap);
		if (folder.images != null && folder.images.size() > 0) {
			AlbumManager.getInstance().displayThumbnail(holder.coverView, folder.images.get(0).getImagePath());
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFolder(folder);
			}
		});
		return convertView;
	}

	/**
	 * 打开文件夹的全部图片，并关闭文件夹列表（从全部图片返回时重新打开）
	 */
	private void openFolder(ImageFolder folder) {
		Bundle bundle = new Bundle();
		bundle.putString("folderName", folder.folderName);
		ActivityNavigator.startActivity(CLActivityNames.SHOWALLPHOTO, bundle);
		if (context instanceof Activity) {
			ActivityNavigator.closeActivity((Activity) context);
		}
	}

	// Grid每列的宽度，作为封面的边长
	private int cellSize(ViewGroup parent) {
		if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
			return ((GridView) parent).getColumnWidth();
		}
		return context.getResources().getDisplayMetrics().widthPixels / 3;
	}

	static class ViewHolder {
		ImageView coverView;
		TextView nameText;
		TextView countText;
	}
}
