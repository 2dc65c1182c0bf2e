/*
 * Shows the user's orders on four swipeable pages, CLAllOrderFragment, CLToBePaidFragment,
 * CLNoTravelFragment and CLToBecommentedFragment in that order. Four tab labels and a sliding
 * cursor image sit above the pages. setupTitle sets the layout, binds the views, then calls
 * initTabs and initCursor to build the pager, the colours and the cursor geometry. Swipes, and tab
 * clicks that change the page, reach the page change listener, which moves the cursor, recolours
 * the tabs and calls pause and resume on the pages directly. A returned evaluate_ID refreshes the
 * all-orders and to-be-commented pages.
 */
package com.pritanex.activities.person.order;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.activities.person.order.fragment.CLAllOrderFragment;
import com.pritanex.activities.person.order.fragment.CLNoTravelFragment;
import com.pritanex.activities.person.order.fragment.CLToBePaidFragment;
import com.pritanex.activities.person.order.fragment.CLToBecommentedFragment;
import com.pritanex.base.CLViewPager;
import com.pritanex.baseclass.CLBaseFragmentActivity;
import com.skyours.tourguide.R;

import java.util.ArrayList;

public class CLMyOrderActivity extends CLBaseFragmentActivity {

    private CLAllOrderFragment allOrderFragment;
    private CLNoTravelFragment noTravelFragment;
    private CLToBecommentedFragment toBeCommentedFragment;
    private CLToBePaidFragment toBePaidFragment;
    private ArrayList<Fragment> fragments;

    private TextView allText;
    private TextView butlerText;
    private TextView costText;
    private TextView touristText;

    private ImageView cursor;
    private CLViewPager viewPager;

    /**
     * Left margin that centres the cursor inside a quarter-width tab; it is set in initCursor.
     */
    private int cursorOffset = 0;
    /**
     * Index of the page the cursor sits under; the next cursor animation starts from here.
     */
    private int currentIndex = 0;
    private int cursorWidth;

    private int selectedColor;
    private int normalColor;

    /**
     * Serves the fixed fragment list, so the page index equals the list index.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public OrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page also gets its own index, 0 to 3, as the "type" argument, and any other
            // position gets no bundle. FragmentPagerAdapter calls getItem only when the manager
            // has no fragment for that position yet, so restored pages keep the arguments they
            // already had.
            Bundle bundle = null;

            switch (position) {
                case 0:
                    bundle = new Bundle();
                    bundle.putInt("type", 0);

                    allOrderFragment.setArguments(bundle);
                    break;

                case 1:
                    bundle = new Bundle();
                    bundle.putInt("type", 1);

                    toBePaidFragment.setArguments(bundle);
                    break;

                case 2:
                    bundle = new Bundle();
                    bundle.putInt("type", 2);

                    noTravelFragment.setArguments(bundle);
                    break;

                case 3:
                    bundle = new Bundle();
                    bundle.putInt("type", 3);

                    toBeCommentedFragment.setArguments(bundle);
                    break;
                default:
                    break;
            }

            return fragments.get(position);
        }

        /**
         * Because super is not called, the detach that FragmentPagerAdapter would do is skipped,
         * so every visited page stays attached and keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }
    }

    /**
     * 选中Tab
     */
    private void selectPage(int position) {
        // Only moves the pager; onPageSelected does the cursor and colour work, and it runs only
        // when the page actually changes.
        viewPager.setCurrentItem(position);

    }

    /**
     * 设置Tab颜色
     */
    private void updateTabColors(int position) {

        // Index order 0 to 3 must match the pager order and the TabClickListener indices set in
        // initTabs; any other value leaves the colours unchanged.
        switch (position) {
            case 0:
                allText.setTextColor(selectedColor);
                butlerText.setTextColor(normalColor);
                costText.setTextColor(normalColor);
                touristText.setTextColor(normalColor);
                break;

            case 1:
                allText.setTextColor(normalColor);
                butlerText.setTextColor(selectedColor);
                costText.setTextColor(normalColor);
                touristText.setTextColor(normalColor);
                break;

            case 2:
                allText.setTextColor(normalColor);
                butlerText.setTextColor(normalColor);
                costText.setTextColor(selectedColor);
                touristText.setTextColor(normalColor);
                break;

            case 3:
                allText.setTextColor(normalColor);
                butlerText.setTextColor(normalColor);
                costText.setTextColor(normalColor);
                touristText.setTextColor(selectedColor);
                break;

            default:
                break;
        }
    }

    /**
     * 初始化Tab按钮
     */
    private void initTabs() {
        // The colours are read here, before the first updateTabColors call that uses them.
        selectedColor = getResources().getColor(R.color.pure_70cfc6);
        normalColor = getResources().getColor(R.color.pure_333333);

        fragments = new ArrayList<Fragment>();
        // 重建时复用FragmentManager已恢复的页面
        allOrderFragment = (CLAllOrderFragment) restoredPage(viewPager, 0);
        if (allOrderFragment == null)
            allOrderFragment = new CLAllOrderFragment();
        toBePaidFragment = (CLToBePaidFragment) restoredPage(viewPager, 1);
        if (toBePaidFragment == null)
            toBePaidFragment = new CLToBePaidFragment();
        noTravelFragment = (CLNoTravelFragment) restoredPage(viewPager, 2);
        if (noTravelFragment == null)
            noTravelFragment = new CLNoTravelFragment();
        toBeCommentedFragment = (CLToBecommentedFragment) restoredPage(viewPager, 3);
        if (toBeCommentedFragment == null)
            toBeCommentedFragment = new CLToBecommentedFragment();

        // The order of adding fixes the page order, and it must match the "type" values that
        // OrderPagerAdapter.getItem assigns.
        fragments.add(allOrderFragment);
        fragments.add(toBePaidFragment);
        fragments.add(noTravelFragment);
        fragments.add(toBeCommentedFragment);

        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // The listener is already attached, but a newly set adapter starts at page 0, so this call
        // may not fire onPageSelected. The explicit updateTabColors(0) below sets the starting
        // colours.
        viewPager.setCurrentItem(0);
        // The index is captured once here, so a click on the pager itself always selects page 0.
        viewPager.setOnClickListener(new TabClickListener(viewPager.getCurrentItem()));

        allText.setOnClickListener(new TabClickListener(0));
        butlerText.setOnClickListener(new TabClickListener(1));
        costText.setOnClickListener(new TabClickListener(2));
        touristText.setOnClickListener(new TabClickListener(3));

        updateTabColors(0);
    }

    /**
     * 初始化指示条
     */
    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);
        // Reads the width from the layout params, so the layout must give the cursor an exact
        // width; WRAP_CONTENT or MATCH_PARENT would yield a negative constant.
        cursorWidth = cursor.getLayoutParams().width;// 获取图片宽度

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Example: a 1080-pixel screen and a 120-pixel cursor give (270 − 120) / 2 = 75, which
        // centres the cursor under the first tab.
        cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2; // 计算偏移量

        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix); // 设置动画初始位置
    }

    // 标题
    @Override
    protected void setupTitle(String title, Boolean showBack, int layoutResID, int flag) {
        // The title and layout are fixed here, and the tab views and pager are found before
        // initTabs and initCursor use them.
        super.setupTitle(getString(R.string.my_dingdan), true, R.layout.my_order, flag);

        allText = (TextView) findViewById(R.id.text_all);
        butlerText = (TextView) findViewById(R.id.text_butler);
        costText = (TextView) findViewById(R.id.text_cost);
        touristText = (TextView) findViewById(R.id.text_tourist);
        viewPager = (CLViewPager) findViewById(R.id.my_butler_service);

        initTabs();
        initCursor();
    }

    public class TabClickListener implements View.OnClickListener {

        /**
         * Fixed at construction. Each click recolours the tabs directly, so the colours update
         * even when the page is already selected and onPageSelected does not run.
         */
        private int position = 0;

        public TabClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            updateTabColors(position);
            selectPage(position);
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            // Calls lifecycle methods on the pages directly rather than through the
            // FragmentManager: the old page gets onPause, and the new one gets onResume only if it
            // is already added.
            fragments.get(currentIndex).onPause();
            if (fragments.get(arg0).isAdded()) {
                fragments.get(arg0).onResume();// 强制刷新该页面
            }

            // With the numbers above, 120 + 75 × 2 = 270, a quarter of the screen.
            int tabWidth = cursorWidth + cursorOffset * 2;// 单个Tab宽度

            // Moving from page 1 to page 3 animates from 270 to 810 pixels. currentIndex is
            // updated only after the start value has been taken from it.
            animation = new TranslateAnimation(tabWidth * currentIndex, tabWidth * arg0, 0, 0);

            currentIndex = arg0;
            // Keeps the cursor drawn at the end position after the animation, since the view
            // itself is not moved.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);

            updateTabColors(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing bundle, or one without evaluate_ID, leaves every page as it is. Otherwise only
        // the all-orders and to-be-commented pages refresh with that ID.
        Bundle bundle = getReturnData(data);
        if (bundle != null) {
            if (bundle.containsKey("evaluate_ID")) {
                if (allOrderFragment != null)
                    allOrderFragment.refreshPage(bundle.getInt("evaluate_ID"));

                if (toBeCommentedFragment != null)
                    toBeCommentedFragment.refreshPage(bundle.getInt("evaluate_ID"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The list is emptied before super.onDestroy, and all references are dropped after it.
        if (fragments != null)
            fragments.clear();
        super.onDestroy();

        allOrderFragment = null;
        noTravelFragment = null;
        toBeCommentedFragment = null;
        toBePaidFragment = null;
        fragments = null;

        allText = null;
        butlerText = null;
        costText = null;
        touristText = null;

        cursor = null;
        viewPager = null;
    }
}
