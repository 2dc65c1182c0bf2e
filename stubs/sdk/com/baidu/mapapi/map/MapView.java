// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map view, usable in layouts.
// It draws the map its BaiduMap describes: a plain ground with a 256-pixel tile grid (blocks
// when buildings are on) that moves with the centre, the markers (image with its bottom
// centre on the point) and the my-location point with its accuracy circle. Dragging it moves
// the centre; "+" and "-" zoom controls sit at the bottom right. The map counts as loaded
// once the view is first attached to a window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {

	// 瓦片大小（像素）
	private static final int TILE_SIZE = 256;
	private static final int GROUND_COLOR = Color.rgb(0xF5, 0xF3, 0xF0);
	private static final int GRID_COLOR = Color.rgb(0xFF, 0xFF, 0xFF);
	private static final int BLOCK_COLOR = Color.rgb(0xE8, 0xE4, 0xDE);
	private static final int LOCATION_COLOR = Color.rgb(0x3D, 0x8B, 0xF2);

	private final BaiduMap baiduMap;
	private final LinearLayout zoomControls;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private final float density;
	private boolean paused = false;
	private boolean destroyed = false;
	// 拖动状态
	private boolean dragging = false;
	private float lastX = 0;
	private float lastY = 0;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		baiduMap = new BaiduMap(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		density = context.getResources().getDisplayMetrics().density;

		zoomControls = new LinearLayout(context);
		zoomControls.setOrientation(LinearLayout.VERTICAL);
		zoomControls.addView(createZoomButton(context, "+", 1));
		zoomControls.addView(createZoomButton(context, "-", -1));
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	private Button createZoomButton(Context context, String text, final int step) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				float zoom = baiduMap.getMapStatus().zoom + step;
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
			}
		});
		return button;
	}

	public BaiduMap getMap() {
		return baiduMap;
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void onResume() {
		paused = false;
		invalidate();
	}

	public void onPause() {
		paused = true;
	}

	public void onDestroy() {
		destroyed = true;
		baiduMap.clear();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!destroyed) {
			baiduMap.scheduleLoaded();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (paused || destroyed) {
			return false;
		}
		baiduMap.notifyTouch(event);
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = false;
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX;
			float dy = y - lastY;
			if (dragging || Math.hypot(dx, dy) >= touchSlop) {
				baiduMap.dragBy(dx, dy, !dragging);
				dragging = true;
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				baiduMap.dragEnded();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();

		// 地面与瓦片网格
		canvas.drawColor(GROUND_COLOR);
		PointF origin = baiduMap.project(0, 0);
		float startX = ((origin.x % TILE_SIZE) + TILE_SIZE) % TILE_SIZE - TILE_SIZE;
		float startY = ((origin.y % TILE_SIZE) + TILE_SIZE) % TILE_SIZE - TILE_SIZE;
		paint.setStyle(Paint.Style.FILL);
		if (baiduMap.isBuildingsEnabled()) {
			float inset = TILE_SIZE / 8f;
			paint.setColor(BLOCK_COLOR);
			for (float left = startX; left < width; left += TILE_SIZE) {
				for (float top = startY; top < height; top += TILE_SIZE) {
					canvas.drawRect(left + inset, top + inset, left + TILE_SIZE - inset,
							top + TILE_SIZE - inset, paint);
				}
			}
		}
		paint.setColor(GRID_COLOR);
		paint.setStrokeWidth(2 * density);
		for (float left = startX; left < width; left += TILE_SIZE) {
			canvas.drawLine(left, 0, left, height, paint);
		}
		for (float top = startY; top < height; top += TILE_SIZE) {
			canvas.drawLine(0, top, width, top, paint);
		}

		// 覆盖物
		for (Marker marker : baiduMap.getMarkers()) {
			if (marker.position == null || marker.icon == null) {
				continue;
			}
			PointF point = baiduMap.project(marker.position.latitude, marker.position.longitude);
			canvas.drawBitmap(marker.icon.bitmap, point.x - marker.icon.bitmap.getWidth() / 2f,
					point.y - marker.icon.bitmap.getHeight(), null);
		}

		// 定位图层
		MyLocationData data = baiduMap.getMyLocationDataForDraw();
		if (data != null) {
			drawMyLocation(canvas, data, baiduMap.getMyLocationConfigurationForDraw());
		}
	}

	private void drawMyLocation(Canvas canvas, MyLocationData data,
			MyLocationConfiguration configuration) {
		PointF point = baiduMap.project(data.latitude, data.longitude);
		float accuracy = data.accuracy * baiduMap.pixelsPerMetre(data.latitude);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(LOCATION_COLOR);
		paint.setAlpha(0x30);
		canvas.drawCircle(point.x, point.y, accuracy, paint);
		paint.setAlpha(0xFF);

		if (configuration != null && configuration.customMarker != null) {
			canvas.drawBitmap(configuration.customMarker.bitmap,
					point.x - configuration.customMarker.bitmap.getWidth() / 2f,
					point.y - configuration.customMarker.bitmap.getHeight() / 2f, null);
		} else {
			canvas.drawCircle(point.x, point.y, 6 * density, paint);
		}

		if (configuration != null && configuration.enableDirection) {
			double angle = Math.toRadians(data.direction);
			float length = 18 * density;
			paint.setStrokeWidth(3 * density);
			canvas.drawLine(point.x, point.y, point.x + (float) (Math.sin(angle) * length),
					point.y - (float) (Math.cos(angle) * length), paint);
		}
	}
}
