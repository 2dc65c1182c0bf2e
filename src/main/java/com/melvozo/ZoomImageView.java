package com.melvozo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.pritanex.utils.TourLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 可缩放的图片：初始按视图大小居中显示，两指缩放，放大后可拖动；
 * 图片可为本地路径或网络地址，在后台加载
 */
public class ZoomImageView extends ImageView {

	// 加载图片的最大边长
	private static final int MAX_SIDE = 2048;
	// 最大放大倍数（相对初始大小）
	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final RectF bounds = new RectF();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ScaleGestureDetector scaleDetector;
	private float fitScale = 1f;
	private float lastX = 0;
	private float lastY = 0;
	private String source = null;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	/**
	 * 设置图片（本地路径或 http 地址）
	 */
	public void setBitmapSource(final String path) {
		source = path;
		setImageDrawable(null);
		if (path == null || path.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(path);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(source)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap load(String path) {
		try {
			if (path.startsWith("http://") || path.startsWith("https://")) {
				byte[] data = download(path);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				options.inSampleSize = SelectionState.sampleSize(options.outWidth, options.outHeight, MAX_SIDE);
				options.inJustDecodeBounds = false;
				return BitmapFactory.decodeByteArray(data, 0, data.length, options);
			}
			return SelectionState.decodeBitmap(path, MAX_SIDE);
		} catch (Exception e) {
			TourLog.logException("加载图片失败:" + path, e);
			return null;
		}
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		InputStream input = null;
		try {
			input = connection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int length;
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			return output.toByteArray();
		} finally {
			if (input != null) {
				input.close();
			}
			connection.disconnect();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitToView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToView();
	}

	/**
	 * 按视图大小居中显示整张图片
	 */
	private void fitToView() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		fitScale = Math.min((float) getWidth() / width, (float) getHeight() / height);
		matrix.reset();
		matrix.postScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - width * fitScale) / 2f, (getHeight() - height * fitScale) / 2f);
		setImageMatrix(matrix);
	}

	private float currentScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void zoom(float factor, float focusX, float focusY) {
		float scale = currentScale();
		float target = Math.max(fitScale, Math.min(scale * factor, fitScale * MAX_ZOOM));
		factor = target / scale;
		matrix.postScale(factor, factor, focusX, focusY);
		keepInside();
		setImageMatrix(matrix);
	}

	private void drag(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		keepInside();
		setImageMatrix(matrix);
	}

	// 图片比视图小时居中，比视图大时不留空白
	private void keepInside() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(bounds);
		float dx = 0;
		float dy = 0;
		if (bounds.width() <= getWidth()) {
			dx = (getWidth() - bounds.width()) / 2f - bounds.left;
		} else if (bounds.left > 0) {
			dx = -bounds.left;
		} else if (bounds.right < getWidth()) {
			dx = getWidth() - bounds.right;
		}
		if (bounds.height() <= getHeight()) {
			dy = (getHeight() - bounds.height()) / 2f - bounds.top;
		} else if (bounds.top > 0) {
			dy = -bounds.top;
		} else if (bounds.bottom < getHeight()) {
			dy = getHeight() - bounds.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		boolean zoomed = currentScale() > fitScale * 1.01f;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_DOWN:
			// 手指数变化后从剩下的第一个手指重新计算拖动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			if (index < event.getPointerCount()) {
				lastX = event.getX(index);
				lastY = event.getY(index);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (zoomed && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				drag(event.getX() - lastX, event.getY() - lastY);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		default:
			break;
		}
		// 放大或两指缩放时不让 ViewPager 翻页
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
		}
		return true;
	}
}
