/*
 * Works as a RecyclerView decoration. onDrawOver walks the children currently laid out and paints
 * the divider drawable just below each one, on top of the item content.
 */
package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider under every row of a vertical list, across the padded width.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        // Reads android:listDivider from the context's theme. The TypedArray is recycled right
        // after its single value is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, so the line sits outside the
            // item's own area.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
