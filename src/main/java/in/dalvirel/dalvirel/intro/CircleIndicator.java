/*
 * Shows a centred row of round dots, one per ViewPager page, and recolours them when the pager
 * selects a page. setViewPager rebuilds the dots from the adapter's count, marks the current page,
 * then adds a listener that calls select on each page change.
 */
package in.dalvirel.dalvirel.intro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of a ViewPager in a centred row; the dot of the current page is dark, the others
 * light.
 */
public class CircleIndicator extends LinearLayout {

    private static final int SELECTED = 0xFF424242;
    private static final int UNSELECTED = 0xFFBDBDBD;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // Dot side is 8 dp in pixels; at density 2 that is 16 px, and the 8 px margin on each side
        // puts adjacent dots 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Each dot gets its own drawable, so select can colour the dots one at a time.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        // The cast holds because setViewPager gives every child a GradientDrawable background; a
        // position outside the child count leaves every dot light.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? SELECTED : UNSELECTED);
        }
    }
}
