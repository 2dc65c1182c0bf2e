/*
 * Builds a paged emoji picker. On construction it inflates the selector layout, reads the full
 * expression list from CLChatEmojiUtils and cuts it into pages of 20, each ending with a delete
 * item. Each page becomes one seven-column grid in the ViewPager, and the pager's position drives
 * the circle indicator. A tap on a grid item looks up the item string as a public static field of
 * CLChatEmojiUtils by reflection and hands that field's value to the registered listener, while
 * the delete item sends the literal "delete_expression" instead. The listener is read at tap time,
 * so it can be set any time after construction.
 */
package com.pritanex.activities.chat.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.pritanex.activities.chat.CLChatEmojiUtils;
import com.pritanex.activities.chat.adapter.CLExpressionPagerAdapter;
import com.pritanex.activities.chat.adapter.ExpressionGridAdapter;
import com.pritanex.base.widget.CLCircleIndicator;
import com.skyours.tourguide.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @className CLExpressionSelector
 * @description 表情选择器
 */
public class CLExpressionSelector extends FrameLayout {
    private Context context = null;
    private ViewPager viewPager = null;
    private List<String> expressions = null;
    /**
     * Kept as a double so the page-count division in init is done in floating point and can be
     * rounded up.
     */
    private final double pageSize = 20;
    /**
     * Grid cell spacing in pixels, read from a dimension resource in init before any page is
     * built.
     */
    private float spacing = 0;
    private CLCircleIndicator circleIndicator = null;
    /**
     * May stay null, in which case taps are consumed without notifying anyone.
     */
    private OnExpressionClickListener expressionListener = null;

    public CLExpressionSelector(Context context) {
        super(context);

        init(context);
    }

    public CLExpressionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CLExpressionSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * 创建一个表情页面
     *
     * @param currentPage 当前的页码
     */
    private View createExpressionPage(final int currentPage) {
        // 创建表情Grid
        ExpressionGridView gridView = new ExpressionGridView(context);
        gridView.setLayoutParams(new FrameLayout.LayoutParams(-1,
                -2));
        // With seven columns, a full page of twenty emojis plus the delete item fills exactly
        // three rows.
        gridView.setNumColumns(7);
        gridView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        gridView.setVerticalSpacing((int) spacing);
        gridView.setHorizontalSpacing((int) spacing);
        gridView.setGravity(Gravity.CENTER);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // 取出当前页的表情
        List<String> itemObjectList = new ArrayList<String>();
        // Example: for page 2, toItem is 60. With 45 expressions the list is not larger than 60,
        // so the page takes indices 40 to 45, which is five emojis, followed by the delete item.
        int toItem = (currentPage + 1) * 20;
        itemObjectList.addAll(expressions.size() > toItem ? expressions.subList(currentPage * 20, toItem) : expressions.subList(currentPage * 20, expressions.size()));

        // 在结尾处加入删除按钮
        itemObjectList.add("delete_expression");

        // Every page, including a short last one, ends with the delete marker, so the adapter gets
        // at most 21 items.
        final ExpressionGridAdapter adapter = new ExpressionGridAdapter(context, 1, itemObjectList);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // The last item is a delete button
                        String itemObject = (String) adapter.getItem(position);

                        try {
                            // The marker string is checked before reflection because it is not a
                            // field of CLChatEmojiUtils.
                            if (true == itemObject.equals("delete_expression")) {
                                if (null != expressionListener) {
                                    expressionListener.onExpressionClick("delete_expression");
                                }
                                return;
                            } else {
                                // The item string is taken as the name of a public static field of
                                // CLChatEmojiUtils. field.get(null) reads the static value, and
                                // the cast requires it to be a String. A name with no such field,
                                // or a value of another type, throws an exception that the catch
                                // below swallows, so the tap reports nothing.
                                Class clazz = Class.forName("com.pritanex.activities.chat.CLChatEmojiUtils");
                                Field field = clazz.getField(itemObject);
                                if (null != expressionListener) {
                                    expressionListener.onExpressionClick((String) field.get(null));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                });

        return gridView;
    }

    /**
     * 初始化表情选择器
     */
    private void init(Context context) {
        this.context = context;

        // 加载表情页布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's own layout params are dropped and replaced by
        // the ones given to addView.
        View view = inflater.inflate(R.layout.expression_selector, null, false);

        // 取出控件
        viewPager = (ViewPager) view.findViewById(R.id.id_expression_selector_viewpager);

        // 将view加入到FrameLayout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(view, params);

        spacing = context.getResources().getDimension(R.dimen.ratio_30px);

        // 取出表情列表
        expressions = CLChatEmojiUtils.getExpressionRes();
        // 根据每页表情个数,算出分页数量
        int pageCount = (int) Math.ceil(expressions.size() / pageSize);

        List<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createExpressionPage(i));
        }

        viewPager.setAdapter(new CLExpressionPagerAdapter(pageViews));

        // Looked up on this view rather than on the inflated one, which only works because addView
        // has already attached the inflated layout.
        circleIndicator = (CLCircleIndicator) findViewById(R.id.id_expression_selector_circleindicator);
        circleIndicator.setViewPager(viewPager);
    }

    /**
     * @return OnExpressionClickListener
     */
    public OnExpressionClickListener getOnClickExpressionListener() {
        return expressionListener;
    }

    public void setOnClickExpressionListener(
            OnExpressionClickListener expressionListener) {
        this.expressionListener = expressionListener;
    }

    /**
     * @className OnExpressionClickListener
     * @description 表情点击处理事件
     */
    public interface OnExpressionClickListener {
        /**
         * 具体表情
         */
        void onExpressionClick(String expressionName);
    }
}
