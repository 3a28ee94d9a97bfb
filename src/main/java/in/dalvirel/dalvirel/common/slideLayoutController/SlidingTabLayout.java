package in.dalvirel.dalvirel.common.slideLayoutController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import in.dalvirel.dalvirel.ui.controls.AppTextView;

/**
 * Scrollable row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap
 * on a tab opens its page, and a bar under the tabs follows the pager as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    private final float density;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            moveTo(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * true gives every tab the same share of the width; false sizes each tab to its title.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Builds the tabs from the pager's current adapter. Call again after changing the adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageChangeListener);
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            AppTextView tab = new AppTextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setSelected(i == pager.getCurrentItem());
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        moveTo(pager.getCurrentItem(), 0f);
    }

    /**
     * Puts the bar positionOffset of the way from tab position to the next, and scrolls so that
     * point stays one tab-padding from the left edge.
     */
    private void moveTo(int position, float positionOffset) {
        tabStrip.position = position;
        tabStrip.offset = positionOffset;
        tabStrip.invalidate();
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (int) (16 * density), 0);
        }
    }

    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private TabColorizer colorizer = position -> 0xFF000000;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0f) {
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            paint.setColor(colorizer.getIndicatorColor(position));
            canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), paint);
        }
    }
}
