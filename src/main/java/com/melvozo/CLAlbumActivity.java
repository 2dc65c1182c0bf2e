/*
 * Grid screen for picking photos from every album. It flattens the images of all folders from
 * AlbumManager into one list, shows them with check toggles, and keeps the picked paths in the
 * shared SelectionState.selected list, which the gallery and folder screens also read and clear.
 * onCreate seeds that list and the limit maxNum from the launch bundle before the base onCreate,
 * and setupTitle builds the views, listeners and button states. Finish broadcasts the picked
 * paths, preview opens the gallery for request 17, whose returned list replaces the selection, and
 * a receiver redraws the grid when the gallery deletes pages.
 */
package com.melvozo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.netdata.picture.CLImageItem;
import com.pritanex.network.netdata.picture.ImageFolder;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.adapter.AlbumAdapter;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择相册中的图片
 * 
 */
public class CLAlbumActivity extends CLBaseActivity {

	private GridView gridView;
	private TextView emptyView;
	private AlbumAdapter adapter;
	private Button sendButton, backButton, cancelButton;
	private Intent intent;
	private Button previewButton;
	private Context context;
	public static List<ImageFolder> albumItems;
	/**
	 * Decoded in setupTitle from the no-pictures drawable.
	 */
	public static Bitmap emptyBitmap;
	private AlbumManager albumManager;

	/**
	 * Flat list of every image across all folders; the adapter's imageItemId is used directly as
	 * an index into it.
	 */
	private ArrayList<CLImageItem> images;

	/**
	 * Removes the item if the shared selection holds it and refreshes the counter label; returns
	 * false when it was absent.
	 */
	private boolean unselectImage(CLImageItem imageItemToRemove) {
		if (SelectionState.selected.contains(imageItemToRemove)) {
			SelectionState.selected.remove(imageItemToRemove);
			// The label is the finish text plus (count/max), e.g. 3 picked with a limit of 9 gives
			// (3/9).
			sendButton.setText(getResources().getString(R.string.finish) + "(" + SelectionState.selected.size() + "/"
					+ SelectionState.maxNum
					+ ")");
			return true;
		}

		return false;
	}

	private void previewSelected() {
		if (SelectionState.selected.size() > 0) {// 第一个不为空，表明当前已有选中项
			// Gives the gallery a handle, so its send button can close this screen as well.
			CLGalleryActivity.albumActivity = this;
			Bundle bundle = new Bundle();
			// Position 1 makes the gallery return its remaining list through finishWithResult when
			// back is pressed.
			bundle.putInt("position", 1);
			bundle.putSerializable("BitmapURLList",
					SelectionState.selected);
			// Request code 17 is matched in onActivityResult.
			ActivityNavigator.startActivityForResult(CLActivityNames.GALLERY, bundle,
					17);
		}
	}

	/**
	 * 发送选中的图片
	 */
	private void sendSelected() {
		Bundle bundle = new Bundle();
		// Copies into a fresh list before the shared one is cleared, so the broadcast bundle does
		// not hold the list that is emptied next.
		ArrayList<String> arrayList = new ArrayList<String>();
		for (String string : SelectionState.selected)
			arrayList.add(string);
		bundle.putStringArrayList("bitmapURL", arrayList);
		BroadcastSender.getInstance().send("air.com.ebo800.modular.pictureselectionpreview.util.select_pictures_broadcast", bundle);
		SelectionState.selected.clear();

		// 关闭当前画面
		onBackClicked();
	}

	/**
	 * 返回到图片列表
	 */
	private void openImageFile() {
		// Opens the folder list and closes this screen, keeping the current selection.
		ActivityNavigator.startActivity(CLActivityNames.IMAGEFILE);
		onBackClicked();
	}

	/**
	 * 清空已选择的图片
	 */
	private void clearSelection() {
		// Cancel drops all picked paths before leaving.
		SelectionState.selected.clear();
		onBackClicked();
	}

	/**
	 * 初始化所有控件
	 */
	private void initViews() {
		albumManager = AlbumManager.getInstance();
		albumManager.init(getApplicationContext());
		albumItems = albumManager.getAlbums(false);
		images = new ArrayList<CLImageItem>();
		// Folders are concatenated in the order getAlbums returns them; an image present in two
		// folders gets two grid cells.
		for (int i = 0; i < albumItems.size(); i++) {
			images.addAll(albumItems.get(i).images);
		}
		this.backButton = (Button) findViewById(R.id.btn_opinion_album_activity_title_back);
		this.cancelButton = (Button) findViewById(R.id.btn_opinion_album_activity_title_cancel);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		this.previewButton = (Button) findViewById(R.id.bt_plugin_camera_album_preview);
		previewButton.setOnClickListener(this);
		intent = getIntent();
		gridView = (GridView) findViewById(R.id.gv_plugin_camera_album_myGrid);
		adapter = new AlbumAdapter(this, images, SelectionState.selected);
		gridView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.tv_plugin_camera_album_myText);
		gridView.setEmptyView(emptyView);
		this.sendButton = (Button) findViewById(R.id.bt_plugin_camera_album_ok_button);
		sendButton.setText(getResources().getString(R.string.finish) + "(" + SelectionState.selected.size() + "/"
				+ SelectionState.maxNum
				+ ")");
	}

	/**
	 * 初始化所有事件监听
	 */
	private void setListeners() {
		adapter.setOnItemCheckListener(new AlbumAdapter.OnItemCheckListener() {
			@Override
			public void onCheckChanged(ToggleButton toggleBtn, int imageItemId, boolean isChecked, Button imageView) {
				// At the limit the toggle is reverted and the overlay hidden; the toast shows only
				// when unselectImage finds nothing to remove. Example: maxNum 3 with 3 picked, so
				// a fourth check is undone and the toast appears.
				if (isChecked) {
					if (SelectionState.selected.size() >= SelectionState.maxNum) {
						toggleBtn.setChecked(false);
						imageView.setVisibility(View.GONE);
						if (!unselectImage(images.get(imageItemId))) {
							int limit = R.string.only_choose_num;
							ToastUtils.show(limit);
						}
						return;
					}

					imageView.setVisibility(View.VISIBLE);
					// Stores the image path rather than the item, so the selection holds strings
					// comparable with the gallery's URL list.
					SelectionState.selected.add(images.get(imageItemId).imagePath);
					sendButton.setText(getResources().getString(R.string.finish) + "("
							+ SelectionState.selected.size() + "/" + SelectionState.maxNum
							+ ")");
				} else {
					TourLog.logDebug("GGGGG", SelectionState.selected.indexOf(images.get(imageItemId).imagePath)
							+ ">>>>>>>>>");
					// Removes only the first entry equal to this path.
					SelectionState.selected.remove(images.get(imageItemId).imagePath);
					imageView.setVisibility(View.GONE);
					sendButton.setText(getResources().getString(R.string.finish) + "("
							+ SelectionState.selected.size() + "/" + SelectionState.maxNum
							+ ")");
				}
				// Recomputes the preview and finish button states after every toggle.
				updateButtons();
			}
		});

		sendButton.setOnClickListener(this);
	}

	/**
	 * Triggered by the gallery's broadcastSelection after a delete, so the grid redraws its
	 * checked state.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void setupTitle(String titleName, Boolean showBack, int layoutID, int titleLayoutID) {
		// Ignores the passed title and layouts and always uses this screen's own.
		super.setupTitle(getString(R.string.selectimg), showBack, R.layout.plugin_camera_album,
				R.layout.opinion_album_activity_title);

		context = this;
		IntentFilter intentFilter = new IntentFilter(
				"data.broadcast.action");
		// Registered here and unregistered in onDestroy.
		registerReceiver(receiver, intentFilter);
		emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
		// initViews must run before setListeners and updateButtons, which dereference the adapter
		// and buttons it assigns.
		initViews();
		setListeners();
		updateButtons();
	}

	protected void updateButtons() {
		// With nothing picked, preview and finish are made unclickable and greyed, so neither can
		// fire on an empty selection.
		if (SelectionState.selected.size() > 0) {// 第一个不为空，表明当前已有选中项
			sendButton.setText(getResources().getString(R.string.finish) + "("
					+ SelectionState.selected.size() + "/" + SelectionState.maxNum
					+ ")");
			previewButton.setPressed(true);
			sendButton.setPressed(true);
			previewButton.setClickable(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
			previewButton.setTextColor(Color.WHITE);
		} else {// 如果一张都没选中状态
			sendButton.setText(getResources().getString(R.string.finish) + "("
					+ SelectionState.selected.size() + "/" + SelectionState.maxNum
					+ ")");
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
			previewButton.setTextColor(Color.parseColor("#E1E0DE"));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 17:
			// The selection is cleared first, so it stays empty if the gallery returns no bundle
			// or no BitmapURLList.
			SelectionState.selected.clear();
			Bundle bundle = getReturnData(data);
			if (bundle!=null && bundle.containsKey("BitmapURLList")) {
				// Replaces the shared list object with the returned one, then hands that new list
				// to the adapter.
				SelectionState.selected = bundle.getStringArrayList("BitmapURLList");
				adapter.updateSelected(SelectionState.selected);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.equals(sendButton)) {// 点击完成按钮
			sendSelected();
		} else if (view.equals(backButton)) {// 点击返回按钮
			openImageFile();
		} else if (view.equals(previewButton)) {// 点击预览按钮
			previewSelected();
		} else if (view.equals(cancelButton)) {// 点击取消按钮
			clearSelection();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntentParams();
		// getInt yields 0 when maxNum is absent, and then every new check hits the limit because
		// size >= 0 always holds.
		SelectionState.maxNum = bundle.getInt("maxNum");
		ArrayList<String> imgList = (ArrayList<String>) bundle.getSerializable("choiceImageList");
		// Starts from the caller's choiceImageList, or from empty when that key is absent.
		SelectionState.selected.clear();
		if (imgList != null) {
			for (String str : imgList) {
				SelectionState.selected.add(str);
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (images != null)
			images.clear();
		super.onDestroy();
		AlbumManager.release();
		unregisterReceiver(receiver);
		gridView = null;
		emptyView = null;
		adapter = null;
		sendButton = null;
		backButton = null;
		cancelButton = null;
		intent = null;
		context = null;
		images = null;
		albumManager = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the button state on return, since the gallery's send clears the shared
		// selection.
		updateButtons();
	}

}
