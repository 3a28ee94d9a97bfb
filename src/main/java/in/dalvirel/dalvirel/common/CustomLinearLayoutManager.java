/*
 * A LinearLayoutManager whose scroll axes are fixed: it always reports that it can scroll
 * horizontally and never vertically. Each constructor passes its arguments to the base class
 * unchanged, so orientation, reverse layout and XML attributes are set up there.
 */
package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean isHorizontalScrollEnabled;
    private boolean isVerticalScrollEnabled;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setHorizontalScrollEnabled(boolean horizontalScrollEnabled) {
        isHorizontalScrollEnabled = horizontalScrollEnabled;
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        isVerticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Horizontal scrolling is allowed whatever orientation the constructor was given.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means RecyclerView does not treat vertical drags as list scrolling.
        return false;
    }
}
