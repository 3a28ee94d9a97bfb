/*
 * Expands and collapses by toggling the expanded flag. The content's visibility is then either
 * switched at once or its layout height is animated. The flag is set before any animation starts.
 * ExpandingListener is told only after the change has settled, which is at the end of the
 * animation when animating.
 */
package in.dalvirel.dalvirel.common.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical section of two children: a header (first) and content (second). The content starts
 * hidden and a tap on the header shows or hides it, sliding its height when animateExpand is on.
 */
public class Expandable extends LinearLayout {

    /**
     * Slide length in milliseconds, used in both directions.
     */
    private static final long DURATION = 300;

    private View content;
    private boolean expanded;
    private boolean animateExpand;
    private ExpandingListener expandingListener;

    public Expandable(Context context) {
        this(context, null);
    }

    public Expandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAnimateExpand(boolean animateExpand) {
        this.animateExpand = animateExpand;
    }

    public void setExpandingListener(ExpandingListener expandingListener) {
        this.expandingListener = expandingListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 1 is the content and child 0 is the header. The layout must supply at least two
        // children for these calls to work.
        content = getChildAt(1);
        content.setVisibility(GONE);
        getChildAt(0).setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        });
    }

    private void expand() {
        expanded = true;
        content.setVisibility(VISIBLE);
        if (!animateExpand) {
            notifyListener();
            return;
        }
        // The content is measured at the section's width with unbounded height to learn its full
        // height before it is shown. That height, for example 240 px, becomes the animation target
        // starting from 0.
        content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, content.getMeasuredHeight());
    }

    private void collapse() {
        expanded = false;
        if (!animateExpand) {
            content.setVisibility(GONE);
            notifyListener();
            return;
        }
        // Collapsing starts from the current on-screen height. The content stays visible until the
        // animation ends.
        animateHeight(content.getHeight(), 0);
    }

    private void animateHeight(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            content.getLayoutParams().height = (int) animation.getAnimatedValue();
            content.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The height is reset to WRAP_CONTENT so the content can later size itself freely.
                // Visibility follows expanded as it stands when the animation ends.
                content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                content.setVisibility(expanded ? VISIBLE : GONE);
                notifyListener();
            }
        });
        animator.start();
    }

    private void notifyListener() {
        if (expandingListener != null) {
            if (expanded) {
                expandingListener.onExpanded();
            } else {
                expandingListener.onCollapsed();
            }
        }
    }
}
