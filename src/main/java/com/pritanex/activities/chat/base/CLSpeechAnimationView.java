package com.pritanex.activities.chat.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.utils.TourLog;
import com.skyours.tourguide.R;

/**
 * 语音录制动画视图
 */
public class CLSpeechAnimationView extends FrameLayout {

	// 父活动上下文
	private Context context = null;

	// 话筒动画
	private ImageView micImage = null;

	// 提示文字
	private TextView hintText = null;

	// 图片帧
	private Drawable[] frames = null;

	// 移至取消状态
	private Boolean tapeState = false;

	// 剩余时间
	private int remainingTime = 60000;

	// 到时间回调接口
	private OnLimitTimerArriveListener limitTimerListener = null;

	// 回调接口
	public interface OnLimitTimerArriveListener {

		/**
		 * 录制剩余时间到时时被回调
		 */
		Boolean onLimitTimerArrive();

	}

	public CLSpeechAnimationView(Context context) {
		super(context);

		initViews(context);
	}

	public CLSpeechAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public CLSpeechAnimationView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}

	/**
	 * 初始化控件
	 */
	protected void initViews(Context context) {
		this.context = context;

		FrameLayout.LayoutParams viewParam = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(context).inflate(
				R.layout.speech_animation_view, null, false);
		addView(view, viewParam);

		micImage = (ImageView) view
				.findViewById(R.id.id_speech_animation_view_mic_image);

		hintText = (TextView) view
				.findViewById(R.id.id_speech_animation_view_recording_hint);

		// Index 0 to 13. msg.what sent to the handler must stay in this range.
		frames = new Drawable[14];

		frames[0] = getResources().getDrawable(R.drawable.record_animate_01);
		frames[1] = getResources().getDrawable(R.drawable.record_animate_02);
		frames[2] = getResources().getDrawable(R.drawable.record_animate_03);
		frames[3] = getResources().getDrawable(R.drawable.record_animate_04);
		frames[4] = getResources().getDrawable(R.drawable.record_animate_05);
		frames[5] = getResources().getDrawable(R.drawable.record_animate_06);
		frames[6] = getResources().getDrawable(R.drawable.record_animate_07);
		frames[7] = getResources().getDrawable(R.drawable.record_animate_08);
		frames[8] = getResources().getDrawable(R.drawable.record_animate_09);
		frames[9] = getResources().getDrawable(R.drawable.record_animate_10);
		frames[10] = getResources().getDrawable(R.drawable.record_animate_11);
		frames[11] = getResources().getDrawable(R.drawable.record_animate_12);
		frames[12] = getResources().getDrawable(R.drawable.record_animate_13);
		frames[13] = getResources().getDrawable(R.drawable.record_animate_14);
	}

	/**
	 * Handler() binds to the looper of the thread that creates the view. Each message removes 200
	 * ms and shows frame msg.what. Starting at 60000 ms, it takes 300 messages to reach zero.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			remainingTime -= 200;

			// 播放下一帧动画
			micImage.setImageDrawable(frames[msg.what]);

			TourLog.logDebug("NNNNN", "剩余时间：" + remainingTime);

			// 下方提示文字
			if (tapeState == false && remainingTime <= 10 * 1000) {
				String hintString = context
						.getString(R.string.marked_words133)
						+ (int) Math.ceil(remainingTime / 1000.0)
						+ context.getString(R.string.second);

				hintText.setText(hintString);
			}

			// Called on every message once time reaches zero, not once; the returned value is
			// ignored.
			if (remainingTime <= 0) {
				if (null != limitTimerListener) {
					limitTimerListener.onLimitTimerArrive();
				}
			}
		}
	};

	/**
	 * Callers get this frame handler instead of the view's own attach handler.
	 */
	@Override
	public Handler getHandler() {
		return handler;
	}

	public OnLimitTimerArriveListener getOnLimitTimerArriveListener() {
		return limitTimerListener;
	}

	public Boolean getTapeState() {
		return tapeState;
	}

	public void setOnLimitTimerArriveListener(
			OnLimitTimerArriveListener listener) {
		limitTimerListener = listener;
	}

	/**
	 * Updates the hint right away instead of waiting for the next tick.
	 */
	public void setTapeState(Boolean tapeState) {
		this.tapeState = tapeState;

		// 下方提示文字
		if (tapeState) {
			hintText.setText(context.getString(R.string.release_to_cancel));
		} else {
			if (remainingTime <= 10 * 1000) {
				String hintString = context
						.getString(R.string.marked_words133)
						+ (int) Math.ceil(remainingTime / 1000.0)
						+ context.getString(R.string.second);

				hintText.setText(hintString);
			} else {
				hintText.setText(context
						.getString(R.string.move_up_to_cancel));
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Every visibility change, shown or hidden, clears the cancel state and restarts the 60 s
		// budget; the hint text is left as it was.
		tapeState = false;
		remainingTime = 60000;
	}

}
