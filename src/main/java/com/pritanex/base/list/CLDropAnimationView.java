/*
 * Shows an icon that can play a drop animation, for use as a loading indicator. initView inflates
 * the drop_animation layout and finds the icon inside it. It also loads the tip animation and sets
 * it to run at constant speed. startDropAnimation plays that animation on the icon. clearAnimation
 * is overridden so it stops the icon's animation instead of this view's own.
 */
package com.pritanex.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.skyours.tourguide.R;

/**
 * （视图）飞机下降动画，可以用于加载数据的动画效果
 */
public class CLDropAnimationView extends RelativeLayout {
	
	private TextView aircraftIcon = null;
	private Animation dropAnimation = null;
	// 构造方法
	public CLDropAnimationView(Context context) {
		super(context);
		initView(context);
	}

	public CLDropAnimationView(Context context, AttributeSet attrs) {
		// Delegates to the three-argument form with defStyle 0, so initView runs once.
		this(context, attrs, 0);
	}

	public CLDropAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 加载页面布局效果
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// 获得布局对象
		View view = LayoutInflater.from(context).inflate(R.layout.drop_animation, null, false);
		// 加入布局视图
		this.addView(view, new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// 得到实际显示的图片
		this.aircraftIcon = (TextView) view
				.findViewById(R.id.id_drop_animation_aircraft_icon);
		//获取动画
		this.dropAnimation = AnimationUtils.loadAnimation(context,R.anim.tip);
		//设置动画插入器
		LinearInterpolator lin = new LinearInterpolator();
		//LinearInterpolator插入器将导致动画以恒定的速度发生
		this.dropAnimation.setInterpolator(lin);
	}

	/**
	 * 开始动画
	 */
	public void startDropAnimation() {
		// Guarded so a failed lookup or load skips the animation instead of throwing.
		if(aircraftIcon!=null&&dropAnimation!=null){
			aircraftIcon.startAnimation(dropAnimation);
		}
	}
	
	/** 
	* 清除图片的动画
	* @see android.view.View#clearAnimation() 
	*/
	@Override
	public void clearAnimation() {
		//停止动画
		if(aircraftIcon!=null){
			aircraftIcon.clearAnimation();
		}
	}
	
}
