/*
 * A ScrollView that lets a downward drag at its top push a header view and its first child down,
 * then animates both back on release. On ACTION_DOWN the intercept handler saves the touch point
 * and both views' bounds, and allows pulling if scrollY is 0. A downward move at the top is passed
 * straight to onTouchEvent and intercepted. onTouchEvent moves the header by a quarter of the
 * clamped drag and the content by half of it. On ACTION_UP it puts back the saved bounds and plays
 * a 200 ms slide from the dragged position. The header must be set with setmHeaderView, and the
 * first child must exist, before the first touch.
 */
package com.pritanex.base.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.skyours.tourguide.AttrResources;

/**
 * 下拉时拉伸头部控件的滚动视图，松开后回弹
 */
public class CLPullScrollView extends ScrollView {

    private View headerView;
    private View contentView;
    private Rect headerRect = new Rect();
    private Rect contentRect = new Rect();
    private Point downPoint = new Point();
    /**
     * pulled means the views are currently moved, moving means this gesture is being consumed, and
     * canPull means the gesture began at scroll 0.
     */
    boolean pulled = false;
    boolean moving = false;
    boolean canPull = false;
    /**
     * When no value is given, the drag is clamped to -1 or 0, so no positive pull is possible.
     */
    private int maxPullDistance = 0;

    /**
     * The last laid-out positions, used as the starting offsets of the release animation.
     */
    private int headerTopOffset, headerBottomOffset;
    private int contentTopOffset, contentBottomOffset;

    public CLPullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CLPullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * 读取属性
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        setOverScrollMode(OVER_SCROLL_NEVER);

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrResources.StyleableAttrs.PullScrollView);
            if(typedArray != null) {
                // Reads index 1 of the styleable array; getDimension returns pixels.
                maxPullDistance = (int) typedArray.getDimension(1, -1);
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Without a child, contentView stays null.
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean flag = true;
        int child;
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. canPull is only set here and only cleared
        // on ACTION_UP in onTouchEvent.
        if (event.getAction() == 0) {
            downPoint.set((int) event.getX(), (int) event.getY());
            headerRect.set(headerView.getLeft(), headerView.getTop(), headerView.getRight(), headerView.getBottom());
            contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
            pulled = false;
            if (getScrollY() == 0) {
                canPull = true;
            }

        } else if (event.getAction() == 2) {
            // Clamps the drag: with a limit of 300, a drag of 450 becomes 300 and -20 becomes 0.
            child = (int) event.getY() - this.downPoint.y;
            if (child >= 0) {
                if (child > maxPullDistance) {
                    child = maxPullDistance;
                }
            } else {
                child = 0;
            }

            // Calling onTouchEvent here moves the views on this same event, and returning true
            // takes the rest of the gesture away from the children.
            if (child > 0 && child >= this.getScrollY() && this.getScrollY() == 0) {
                onTouchEvent(event);
                return flag;
            }
        }
        flag = super.onInterceptTouchEvent(event);
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Snaps both views back to their saved bounds and starts each one from its dragged
                // offset. For example, headerTopOffset 50 with a saved top of 0 starts 50 px lower
                // and slides to 0.
                if (pulled) {
                    headerView.layout(headerRect.left, headerRect.top, headerRect.right, headerRect.bottom);
                    TranslateAnimation target_animation = new TranslateAnimation(0, 0, headerTopOffset - headerRect.top, 0);
                    target_animation.setDuration(200);
                    headerView.startAnimation(target_animation);
                    contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
                    target_animation = new TranslateAnimation(0, 0, contentTopOffset - contentRect.top, 0);
                    target_animation.setDuration(200);
                    contentView.startAnimation(target_animation);
                    pulled = false;
                }
                moving = false;
                canPull = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveDistance = (int) (event.getY() - downPoint.y);
                if (moveDistance < 0) {
                    moveDistance = 0;
                } else if (moveDistance > maxPullDistance) {
                    moveDistance = maxPullDistance;
                }
                if (moveDistance > 0 && moveDistance >= getScrollY() && canPull == true) {
                    // The header moves by a quarter of the drag and the content by half. The
                    // layout is only applied while the content's new top stays at or above the
                    // header's new bottom. For example, header 0..300, content 0..2000 and a drag
                    // of 200 give header 50..350 and content 100..2100; since 100 <= 350, the
                    // layout is applied.
                    float offset = moveDistance * 0.5f;
                    offset *= 0.5f;
                    headerTopOffset = (int) (headerRect.top + offset);
                    headerBottomOffset = (int) (headerRect.bottom + offset);
                    offset = moveDistance * 0.5f;
                    contentTopOffset = (int) (contentRect.top + offset);
                    contentBottomOffset = (int) (contentRect.bottom + offset);
                    if (contentTopOffset <= headerBottomOffset) {
                        headerView.layout(headerRect.left, headerTopOffset, headerRect.right, headerBottomOffset);
                        contentView.layout(contentRect.left, contentTopOffset, contentRect.right, contentBottomOffset);
                        pulled = true;
                        moving = true;
                    }
                }
                break;

            default:
                break;
        }
        // Once a pull has moved the views in this gesture, events are consumed so the ScrollView
        // does not scroll as well.
        return moving ? true : super.onTouchEvent(event);
    }

    /**
     * 设置头布局控件
     * @param mHeaderView
     */
    public void setmHeaderView(View mHeaderView) {
        this.headerView = mHeaderView;
    }
}
