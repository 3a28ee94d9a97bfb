/*
 * A RecyclerView subclass whose constructors, touch handling and scroll callback all pass straight
 * to the base class, so it behaves as a plain RecyclerView.
 */
package in.dalvirel.dalvirel.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The lint suppression covers overriding onTouchEvent without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning the base result keeps drag and fling handling unchanged.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {

        super.onScrolled(dx, dy);
    }
}
