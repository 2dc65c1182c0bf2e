package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 点赞按钮：选中状态用selected表示(图片可用state_selected选择器)，变为选中时跳动一下
 */
public class CLPulseEffectButton extends ImageView {

	public CLPulseEffectButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置是否选中(已点赞)
	 */
	public void setButtonChecked(boolean checked) {
		boolean wasChecked = isSelected();
		setSelected(checked);
		if (checked && !wasChecked && isShown()) {
			ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			pulse.setDuration(150);
			pulse.setRepeatCount(1);
			pulse.setRepeatMode(Animation.REVERSE);
			startAnimation(pulse);
		}
	}
}
