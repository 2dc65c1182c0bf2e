package com.pritanex.activities.chat.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almefen.VoicePlayer;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.utils.NumberUtils;

import java.io.File;

/**
 * 语音消息视图：显示语音时长与声波图标，点击播放时声波逐格闪动。
 * 数据格式为 "语音路径或地址&#!时长(秒)"；方向 1 为对方的消息（声波在左），2 为自己的消息（声波在右）。
 */
public class CLVoicePlayAnimationView extends LinearLayout {

	// 对方的消息
	private static final int DIRECTION_OTHERS = 1;

	// 动画每帧时长
	private static final int FRAME_TIME = 300;

	private TextView durationText = null;
	private WaveView waveView = null;
	private long newsId = -1;
	private String voicePath = "";
	private int direction = DIRECTION_OTHERS;
	private boolean isPlayBack = false;
	private Handler handler = new Handler();

	private Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			waveView.nextFrame();
			handler.postDelayed(this, FRAME_TIME);
		}
	};

	public CLVoicePlayAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		int iconSize = dp(20);
		waveView = new WaveView(context);
		waveView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

		durationText = new TextView(context);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		textParams.leftMargin = dp(6);
		textParams.rightMargin = dp(6);
		durationText.setLayoutParams(textParams);
		durationText.setTextColor(Color.DKGRAY);
	}

	/**
	 * 设置语音数据
	 * @param newsId 消息id（下载语音时作为文件标记）
	 * @param direction 1 对方的消息，2 自己的消息
	 * @param data 语音路径或地址&#!时长
	 */
	public void setVoiceData(long newsId, int direction, String data) {
		if (this.newsId != newsId) {
			// 复用到另一条消息上，不再显示上一条的播放动画
			showIdle();
		}
		this.newsId = newsId;
		this.direction = direction;

		String[] values = (data == null ? "" : data).split("&#!", 2);
		voicePath = values[0];
		int seconds = values.length > 1 ? NumberUtils.parseInt(values[1]) : 0;

		durationText.setText(seconds + "\"");
		waveView.setDirection(direction);

		removeAllViews();
		if (direction == DIRECTION_OTHERS) {
			durationText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			addView(waveView);
			addView(durationText);
		} else {
			durationText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			addView(durationText);
			addView(waveView);
		}

		// 时长越长气泡越宽
		setMinimumWidth(dp(50) + dp(3) * Math.min(Math.max(seconds, 0), 60));
	}

	public boolean getIsPlayBack() {
		return isPlayBack;
	}

	/**
	 * 播放语音：本地文件存在时播放本地文件，否则下载（未下载完时直接播放网络地址）
	 */
	public void startPlayback() {
		String path = voicePath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		if (!new File(path).exists()) {
			if (!path.startsWith("http")) {
				return;
			}
			String localPath = CLChatHandleManage.getInstance().downloadFile(String.valueOf(newsId), path);
			if (!TextUtils.isEmpty(localPath)) {
				path = localPath;
			}
		}

		// 播放器开始前会先停止上一段语音的动画（也会停止本视图的动画），所以动画在其后开始
		VoicePlayer.getInstance().play(path, this, null);
		isPlayBack = true;
		handler.removeCallbacks(frameRunnable);
		handler.post(frameRunnable);
	}

	public void stopPlayback() {
		VoicePlayer.getInstance().stop();
		showIdle();
	}

	/**
	 * 播放器转去播放其他语音时调用
	 */
	public void resetAnimation() {
		showIdle();
	}

	/**
	 * 播放结束或停止时调用
	 */
	public void stopAnimation() {
		showIdle();
	}

	private void showIdle() {
		isPlayBack = false;
		handler.removeCallbacks(frameRunnable);
		waveView.showAllWaves();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(frameRunnable);
		super.onDetachedFromWindow();
	}

	private int dp(float value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 声波图标：一个点和三道弧线，播放时依次显示一、二、三道弧线
	 */
	static class WaveView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF arcRect = new RectF();
		private int waveCount = 3;
		private int direction = DIRECTION_OTHERS;

		WaveView(Context context) {
			super(context);
			paint.setColor(Color.DKGRAY);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}

		void setDirection(int direction) {
			this.direction = direction;
			invalidate();
		}

		void nextFrame() {
			waveCount = waveCount % 3 + 1;
			invalidate();
		}

		void showAllWaves() {
			waveCount = 3;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			float size = Math.min(getWidth(), getHeight());
			if (size <= 0) {
				return;
			}
			float step = size / 4f;
			float centerY = getHeight() / 2f;
			// 对方的消息声波朝右，自己的消息声波朝左
			boolean toRight = direction == DIRECTION_OTHERS;
			float centerX = toRight ? step / 2f : getWidth() - step / 2f;
			float startAngle = toRight ? -45 : 135;

			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX, centerY, step / 3f, paint);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(step / 3.5f);
			for (int i = 1; i <= waveCount; i++) {
				float radius = step * i;
				arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
				canvas.drawArc(arcRect, startAngle, 90, false, paint);
			}
		}
	}
}
