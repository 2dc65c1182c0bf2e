package com.melvozo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvozo.adapter.AlbumAdapter;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.netdata.picture.CLImageItem;
import com.pritanex.network.netdata.picture.ImageFolder;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

import java.util.ArrayList;

/**
 * 显示一个文件夹中的全部图片，从中选择图片（与相册页面相同的布局）
 */
public class CLShowAllPhotoActivity extends CLBaseActivity {

	private String folderName = "";
	private ArrayList<CLImageItem> images = new ArrayList<CLImageItem>();
	private AlbumAdapter adapter;
	private Button sendButton, backButton, cancelButton, previewButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntentParams();
		if (bundle != null && bundle.getString("folderName") != null) {
			folderName = bundle.getString("folderName");
		}
		AlbumManager albumManager = AlbumManager.getInstance();
		albumManager.init(getApplicationContext());
		for (ImageFolder folder : albumManager.getAlbums(false)) {
			if (folderName.equals(folder.folderName) && folder.images != null) {
				images.addAll(folder.images);
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String titleName, Boolean showBack, int layoutID, int titleLayoutID) {
		super.setupTitle(folderName, showBack, R.layout.plugin_camera_album, R.layout.opinion_album_activity_title);

		backButton = (Button) findViewById(R.id.btn_opinion_album_activity_title_back);
		cancelButton = (Button) findViewById(R.id.btn_opinion_album_activity_title_cancel);
		previewButton = (Button) findViewById(R.id.bt_plugin_camera_album_preview);
		sendButton = (Button) findViewById(R.id.bt_plugin_camera_album_ok_button);
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		GridView gridView = (GridView) findViewById(R.id.gv_plugin_camera_album_myGrid);
		adapter = new AlbumAdapter(this, images, SelectionState.selected);
		gridView.setAdapter(adapter);
		gridView.setEmptyView((TextView) findViewById(R.id.tv_plugin_camera_album_myText));
		adapter.setOnItemCheckListener(new AlbumAdapter.OnItemCheckListener() {
			@Override
			public void onCheckChanged(ToggleButton toggleBtn, int position, boolean isChecked, Button checkMark) {
				String path = images.get(position).getImagePath();
				if (isChecked) {
					if (SelectionState.selected.size() >= SelectionState.maxNum) {
						toggleBtn.setChecked(false);
						checkMark.setVisibility(View.GONE);
						ToastUtils.show(R.string.only_choose_num);
						return;
					}
					SelectionState.selected.add(path);
					checkMark.setVisibility(View.VISIBLE);
				} else {
					SelectionState.selected.remove(path);
					checkMark.setVisibility(View.GONE);
				}
				updateButtons();
			}
		});
		updateButtons();
	}

	/**
	 * 按已选张数更新 完成 与 预览 按钮
	 */
	private void updateButtons() {
		boolean hasSelection = SelectionState.selected.size() > 0;
		sendButton.setText(getResources().getString(R.string.finish) + "(" + SelectionState.selected.size() + "/"
				+ SelectionState.maxNum + ")");
		sendButton.setPressed(hasSelection);
		sendButton.setClickable(hasSelection);
		previewButton.setPressed(hasSelection);
		previewButton.setClickable(hasSelection);
		int textColor = hasSelection ? Color.WHITE : Color.parseColor("#E1E0DE");
		sendButton.setTextColor(textColor);
		previewButton.setTextColor(textColor);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.equals(sendButton)) {
			// 送回选中的图片
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("bitmapURL", new ArrayList<String>(SelectionState.selected));
			BroadcastSender.getInstance().send(
					"air.com.ebo800.modular.pictureselectionpreview.util.select_pictures_broadcast", bundle);
			SelectionState.selected.clear();
			ActivityNavigator.closeActivity(this);
		} else if (view.equals(backButton)) {
			// 回到文件夹列表
			ActivityNavigator.startActivity(CLActivityNames.IMAGEFILE);
			ActivityNavigator.closeActivity(this);
		} else if (view.equals(previewButton)) {
			if (SelectionState.selected.size() > 0) {
				CLGalleryActivity.albumActivity = this;
				Bundle bundle = new Bundle();
				bundle.putInt("position", 1);
				bundle.putSerializable("BitmapURLList", new ArrayList<String>(SelectionState.selected));
				ActivityNavigator.startActivityForResult(CLActivityNames.GALLERY, bundle, 17);
			}
		} else if (view.equals(cancelButton)) {
			SelectionState.selected.clear();
			ActivityNavigator.closeActivity(this);
		}
	}

	/**
	 * 预览中删除图片后更新选中状态
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 17) {
			Bundle bundle = getReturnData(data);
			if (bundle != null && bundle.containsKey("BitmapURLList")) {
				SelectionState.selected = bundle.getStringArrayList("BitmapURLList");
				adapter.updateSelected(SelectionState.selected);
				updateButtons();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		images.clear();
		adapter = null;
		sendButton = null;
		backButton = null;
		cancelButton = null;
		previewButton = null;
	}
}
