// Stand-in for ChipsLayoutManager's com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (not served): lays the items out
// left to right in rows that wrap at the right edge, rows top to bottom, scrolling vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Binds and places every item on each layout pass, unlike the library, which lays out and
     * recycles only the rows in view.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = Math.max(-scrollOffset, Math.min(dy, Math.max(0, contentHeight - getHeight() - scrollOffset)));
        scrollOffset += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }

    public class Builder {
        /**
         * The orientation is ignored here, as are the row strategy and withLastRow below; the
         * library's builder applies them.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public StrategyBuilder setRowStrategy(int rowStrategy) {
            return new StrategyBuilder();
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    public class StrategyBuilder extends Builder {
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }
    }
}
