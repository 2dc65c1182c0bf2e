/*
 * Folder-list screen: setupTitle shows an ImageFileAdapter grid and wires the cancel button, which
 * clears the shared SelectionState selection before leaving.
 */
package com.melvozo;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.pritanex.baseclass.CLBaseActivity;
import com.melvozo.adapter.ImageFileAdapter;
import com.skyours.tourguide.R;

/**
 * 显示所有的图片
 * 
 */
public class CLImageFileActivity extends CLBaseActivity {

	private Button cancelButton;
	private ImageFileAdapter adapter;
	private Context context;

	@Override
	protected void setupTitle(String titleName, Boolean showBack, int layoutID, int titleLayoutID) {
		super.setupTitle(getString(R.string.photo), showBack, R.layout.plugin_camera_image_file,
				R.layout.opinion_imagefile_activity_title);
		context = this;

		cancelButton = (Button) findViewById(R.id.btn_opinion_imagefile_activity_title_cancel);
		cancelButton.setOnClickListener(this);

		GridView gridView = (GridView) findViewById(R.id.gv_plugin_camera_image_file_fileGridView);
		adapter = new ImageFileAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// 清空之前选中项
		if (v.equals(cancelButton)) {
			SelectionState.selected.clear();
			onBackClicked();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter = null;
		cancelButton = null;
		context = null;
	}

}
