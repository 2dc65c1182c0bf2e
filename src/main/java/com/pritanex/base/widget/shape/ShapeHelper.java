/*
 * Wraps a ShapeDrawable and keeps a position (x, y) and a Paint beside it. Size is not stored
 * here; it is written to and read from the drawable's Shape on each call.
 */
package com.pritanex.base.widget.shape;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

/**
 * ShapeHelper 帮助处理shape的位置，大小和画笔信息.
 */
public class ShapeHelper
{

	/**
	 * Position lives only in these fields; nothing in this class copies x or y into the drawable's
	 * bounds.
	 */
	private float x = 0;
	private float y = 0;
	private float scale = 1;
	private ShapeDrawable shapeDrawable;

	private Paint paint;

	public ShapeHelper(ShapeDrawable shapeDrawable)
	{
		this.shapeDrawable = shapeDrawable;
	}

	/**
	 * 获取Shape的位置X坐标
	 */
	public float getX()
	{
		return x;
	}

	/**
	 * 设置Shape的位置X坐标
	 */
	public void setX(float x)
	{
		this.x = x;
	}

	/**
	 * 设置Shape的大小
	 * 
	 * @param width
	 *            : shape 对象宽度
	 * @param height
	 *            : shape 对象高度
	 * 
	 */
	public void resize(float width, float height)
	{
		// Resizes the drawable's current Shape, so getWidth and getHeight return these values
		// afterwards.
		this.shapeDrawable.getShape().resize(width, height);

	}

	/**
	 * 设置Shape的Paint对象
	 * 
	 * @param paint
	 *            : 设置shape的画笔.
	 */
	public void setPaint(Paint paint)
	{
		this.paint = paint;
	}

	/**
	 * 获取Shape的位置Y坐标
	 */
	public float getY()
	{
		return y;
	}

	/**
	 * 设置Shape的位置Y坐标
	 */
	public void setY(float y)
	{
		this.y = y;
	}

	/**
	 * 获取ShapeDrawable对象
	 */
	public ShapeDrawable getShapeDrawable()
	{
		return this.shapeDrawable;
	}

	/**
	 * 获取shape的对象宽度
	 */
	public float getWidth()
	{
		// Read from the Shape each time, so it reflects the last resize of that Shape, even one
		// made outside this helper.
		return this.shapeDrawable.getShape().getWidth();
	}

	/**
	 * 获取shape的对象高度
	 */
	public float getHeight()
	{
		return this.shapeDrawable.getShape().getHeight();
	}

}
