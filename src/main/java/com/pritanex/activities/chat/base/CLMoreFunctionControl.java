/*
 * Presents a panel of extra chat actions with two image buttons that share this view as their
 * click listener. The picture button asks PictureSelector to pick pictures and passes the callback
 * set through setOnPictureSelectionCallBack. The location button opens the map activity for a
 * result through ActivityNavigator.
 */
package com.pritanex.activities.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.PictureSelector;
import com.melvozo.PictureSelector.PictureSelectionCallBack;
import com.skyours.tourguide.R;

/**
 * @className CLMoreFunctionControl
 * @description 更多的功能控制界面
 */
public class CLMoreFunctionControl extends FrameLayout implements View.OnClickListener {
    private Context context = null;
    /**
     * Read only when the picture button is tapped, so it must be set before then or null is passed
     * to the selector.
     */
    private PictureSelectionCallBack pictureCallback = null;

    public CLMoreFunctionControl(Context context) {
        super(context);
        init(context);
    }

    public CLMoreFunctionControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CLMoreFunctionControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化更多的功能
     */
    private void init(Context context) {
        this.context = context;

        // 加载更多功能布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.more_function_control, null, false);

        // 将view加入到FrameLayout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The layout fills this view in both directions, unlike the emoji selector, which wraps
        // its height.
        addView(view, params);


        // Found on this view only after addView has attached the inflated layout; looking it up
        // earlier would return null.
        ImageView pictureBtn = (ImageView) findViewById(R.id.id_more_function_control_picture_btn);
        pictureBtn.setOnClickListener(this);

        ImageView locationBtn = (ImageView) findViewById(R.id.id_more_function_control_location_btn);
        locationBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by resource id, and any other view falls through to the empty
        // default.
        switch (v.getId()) {
            case R.id.id_more_function_control_picture_btn:
                PictureSelector.getInstance().selectPictures(context, 1, null, pictureCallback);
                break;

            case R.id.id_more_function_control_location_btn:
                ActivityNavigator.startActivityForResult(CLActivityNames.BAIDUMAPSACTIVITY, null, 1);
                break;

            default:
                break;

        }
    }

    public void setOnPictureSelectionCallBack(
            PictureSelectionCallBack pictureCallback) {
        this.pictureCallback = pictureCallback;
    }
}
