/*
 * Shows guides as a stack of offset cards, where the top card can be dragged sideways with a
 * ViewDragHelper. A card dragged fully off screen is put back at the bottom of the stack and
 * refilled with the next guide, wrapping to the first. A background thread then posts messages to
 * a Handler that slide each remaining card one layer forward. A short tap on the top card without
 * moving opens that guide's details. setDataInfo must run first, since it fills the holders list
 * and picks the top card that the drag and tap code read.
 */
package com.pritanex.activities.trip.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.utils.AppConfig;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class CLImageSlidePanel2 extends FrameLayout {
	/**
	 * Ordered back to front: the last entry is the top card, which is also selectedHolder.
	 */
	private List<CLImageSlideHolder> holders = new ArrayList<CLImageSlideHolder>();
	private CLImageSlideHolder selectedHolder;

	private int currentIndex = 0;
	private int stackLeft = 0;
	private int spacing = 0;
	private int screenWidth = 0;
	/**
	 * Pixels each card layer is shifted, up and right, relative to the layer in front of it.
	 */
	private int stackOffset = 30;
	private int animDuration = 70;
	private boolean animating = false;
	private List<CLGuideDataInfo> dataInfos = null;
	/**
	 * Holds the press start time, 0 when idle, or 1.0 after the finger moved, which makes the
	 * elapsed time far above the tap limit.
	 */
	private double pressTime = 0.0D;
	private Point touchDownPoint = new Point();
	private int roadId = 0;

	private final ViewDragHelper dragHelper;
	
	public CLImageSlidePanel2(Context context) {
		this(context, null);
	}

	public CLImageSlidePanel2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CLImageSlidePanel2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		screenWidth = AppConfig.getWidthPixels();
		// Centres a card horizontally: with a 1080 px screen and a 600 px card, stackLeft is 240.
		stackLeft = (screenWidth - (int) context.getResources().getDimension(R.dimen.ratio_584px)) / 2;
		// Built with no Looper argument, so it runs on the constructing thread, and animateCard
		// calls from CycleThread execute there.
		this.cycleHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int cycleNum = msg.getData().getInt("cycleNum");
				switch (msg.what) {
				case 1:
					break;
				case 2:
					animateCard(cycleNum);
				}
			}
		};
		
		dragHelper = ViewDragHelper.create(this, 10.0f, new DragCallback());
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	@Override
	protected void onFinishInflate() {
	}

	private class DragCallback extends ViewDragHelper.Callback {
		public boolean tryCaptureView(View child, int pointerId) {
			// Only the top card can be dragged.
			return child == selectedHolder;
		}

		public int clampViewPositionHorizontal(View child, int left, int dx) {
			return left;
		}

		public int clampViewPositionVertical(View child, int top, int dy) {
			// Keeping the current top pins the card vertically, so drags move it horizontally
			// only.
			return child.getTop();
		}

		public int getViewHorizontalDragRange(View child) {
			return screenWidth;
		}

		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			settleSlide(xvel);
		}

		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			// settleSlide targets exactly -width or screenWidth, so a finished fling lands on one
			// of these values. The drag is then aborted and the card is shifted back to stackLeft
			// before being moved to the bottom of the stack.
			if (left == -getSelectedLastView().getWidth() || left == screenWidth) {
				if (!animating) {
					animating = true;
					dragHelper.abort();
					// Example with stackLeft 240 and a card left at -600: offset 840 brings left
					// to 240. From a left of 1080, offset -840 gives the same result.
					int offset = left < 0 ? Math.abs(left) + stackLeft
							: stackLeft - left;
					getSelectedLastView().offsetLeftAndRight(offset);
					shiftCards();
				}
			} else if (!animating) {
				float degree = changedView.getRotation();
			}
		}
	}

	private void shiftCards() {
		int count = holders.size();
		// Bringing every card except the top one to the front, in order, leaves the old top card
		// drawn underneath the others.
		for (int i = 0; i < count - 1; i++) {
            holders.get(i).bringToFront();
        }
		invalidate();
		selectedHolder.setAlpha(1.0f);
		// Moves the old top card to the back layer: up and right by stackOffset times the number
		// of other cards.
		selectedHolder.setY(selectedHolder.getY() - stackOffset * (holders.size() - 1));
		selectedHolder.setX(stackLeft + stackOffset * (holders.size() - 1));
		holders.remove(selectedHolder);
		currentIndex++;
		// The index wraps to 0 after the last guide, so the deck cycles endlessly.
		if (currentIndex >= dataInfos.size()) {
            currentIndex = 0;
        }
		selectedHolder.setData(dataInfos.get(currentIndex));
		selectedHolder.setTag(currentIndex + "");
		holders.add(0, selectedHolder);
		selectedHolder = holders.get(holders.size() - 1);
		// Sends one message per card with no delay; animateCard handles the messages in order and
		// clears animating on the last one.
		new CycleThread(2, holders.size(), 0).start();
	}

	private void settleSlide(float velocity) {
		int finalX = stackLeft;
		// A fling faster than 100 px/s in either direction throws the card off that side.
		// Otherwise it leaves only if it has crossed the screen middle, and in all other cases it
		// returns to stackLeft.
		if (velocity > 100.0f)
			finalX = screenWidth;
		else if (velocity < -100.0f)
			finalX = -selectedHolder.getWidth();
		else if (selectedHolder.getLeft() > screenWidth / 2)
			finalX = screenWidth;
		else if (selectedHolder.getRight() < screenWidth / 2)
			finalX = -selectedHolder.getWidth();
		if (dragHelper.smoothSlideViewTo(selectedHolder, finalX, selectedHolder.getTop()))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	private void animateCard(int num) {
		// Message num moves the card num places from the top one layer down and left. The final
		// message, which would reach the card just sent to the back, only ends the animation.
		if (num >= holders.size() - 1) {
			animating = false;
			return;
		}
		CLImageSlideHolder nextHolder = holders.get(holders.size() - 1 - num);
		float newY = nextHolder.getY();
		float newX = nextHolder.getX();
		AnimatorSet animationSet = new AnimatorSet();
		ObjectAnimator ya = ObjectAnimator.ofFloat(nextHolder, "y", newY, newY + stackOffset);
		ObjectAnimator xa = ObjectAnimator.ofFloat(nextHolder, "x", newX, newX - stackOffset);
		animationSet.play(ya).with(xa);
		animationSet.setDuration(animDuration);
		animationSet.start();
	}

	/**
	 * Keeps advancing the settle animation started by smoothSlideViewTo, one frame at a time.
	 */
	public void computeScroll() {
		if (dragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
		int action = ev.getActionMasked();
		// Tap tracking sees every event here, even when the drag helper does not intercept.
		handleTouch(ev);
		if (action == MotionEvent.ACTION_DOWN)
			dragHelper.processTouchEvent(ev);
		return shouldIntercept;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		handleTouch(ev);
		dragHelper.processTouchEvent(ev);
		return true;
	}

	// A short press on the top card without moving opens the guide's details
	private void handleTouch(MotionEvent ev) {
		// Cases 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. The same event can arrive
		// both from interception and from onTouchEvent, so the guards below keep only the first
		// press time and first point.
		switch(ev.getActionMasked()) {
		case 0:
			if(isTouchInCard(ev).booleanValue()) {
				if(this.pressTime <= 0.0D) {
					this.pressTime = (double)System.currentTimeMillis();
				}

				// A point of (0, 0) means no down point has been recorded.
				if(this.touchDownPoint.x == 0 && this.touchDownPoint.y == 0) {
					this.touchDownPoint.x = (int)ev.getX();
					this.touchDownPoint.y = (int)ev.getY();
				}
			}
			break;
		case 1:
			if(isTouchInCard(ev).booleanValue() && this.pressTime > 0.0D) {
				// pressTime becomes the elapsed press length; after a move it is roughly the
				// current time, which is never at or below 500.
				this.pressTime = (double)System.currentTimeMillis() - this.pressTime;
				if(this.pressTime <= 500.0D) {
					CLGuideDataInfo guideDataInfo = selectedHolder.getGuideDataInfo();
					if (guideDataInfo != null) {
						Bundle bundle = new Bundle();
						bundle.putInt("roadId", roadId);
						bundle.putString("guid", guideDataInfo.getGuideId() + "");
						ActivityNavigator.startActivity(CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, bundle);
					}
				}
				this.pressTime = 0.0D;
			}

			this.touchDownPoint.x = 0;
			this.touchDownPoint.y = 0;
			break;
		case 2:
			float moveX = Math.abs((float)this.touchDownPoint.x - ev.getX());
			float moveY = Math.abs((float)this.touchDownPoint.y - ev.getY());
			// A move of 20 px or more on either axis turns the press into a drag, so no details
			// screen opens.
			if(moveX >= 20.0F || moveY >= 20.0F) {
				this.pressTime = 1.0D;
			}
		}

	}

	/**
	 * Edges count as inside the card; with no top card set, no touch is inside.
	 */
	private Boolean isTouchInCard(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		if (selectedHolder == null) {
			return Boolean.valueOf(false);
		}
		float l = (float) selectedHolder.getLeft();
		float r = (float) selectedHolder.getRight();
		float t = (float) selectedHolder.getTop();
		float b = (float) selectedHolder.getBottom();
		return y < t || y > b || x < l || x > r ? Boolean.valueOf(false)
				: Boolean.valueOf(true);
	}

	public List<CLGuideDataInfo> getDataInfo() {
		return dataInfos;
	}

	public void setDataInfo(List<CLGuideDataInfo> ds) {
		dataInfos = ds;
		holders.clear();
		if (ds == null || ds.size() <= 0) {
            return;
        }
		int index = 0;
		int count = getChildCount();
		int size = ds.size();
		// Index of the last guide shown: the smaller of the guide count and child count, minus 1.
		int theLast = ds.size() > count ? count - 1 : size - 1;
		for (; index < count; index++) {
            CLImageSlideHolder holder = (CLImageSlideHolder) getChildAt(index);
			if (size <= index) {
				holder.setVisibility(View.GONE);
			} else {
				// Child i moves up and right by stackOffset times its layers below the top: with 3
				// children and an offset of 30, child 0 moves 60 px, child 1 moves 30 px and child
				// 2 does not move.
				holder.setY(holder.getY() - stackOffset * (count - 1 - index));
				holder.setX(holder.getX() + stackOffset * (count - 1 - index));
				holders.add(holder);
				holder.setVisibility(View.VISIBLE);
				// Children fill in reverse, so the last child, drawn on top, shows the first
				// guide.
				holder.setData(ds.get(theLast - index));
				holder.setTag(currentIndex + "");
				// Ends as the index of the last shown guide, so the first shiftCards loads the
				// guide after it.
				currentIndex = index;
			}
		}
		selectedHolder = holders.get(holders.size() - 1);
	}

	public CLImageSlideHolder getSelectedLastView() {
		return selectedHolder;
	}

	private Handler cycleHandler;

	class CycleThread extends Thread {
		private int messageWhat;
		private int cycleCount;
		private int delayMillis;

		public CycleThread(int messageWhat, int cycleCount, int delayMillis) {
			this.messageWhat = messageWhat;
			this.cycleCount = cycleCount;
			this.delayMillis = delayMillis;
		}

		/**
		 * With the 0 ms delay used here, the messages queue at once and the Handler runs them in
		 * order.
		 */
		public void run() {
			for (int i = 0; i < cycleCount; i++) {
				Message msg = cycleHandler.obtainMessage();
				msg.what = messageWhat;
				Bundle bundle = new Bundle();
				bundle.putInt("cycleNum", i);
				msg.setData(bundle);
				msg.sendToTarget();
				try {
					sleep(delayMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}
}
