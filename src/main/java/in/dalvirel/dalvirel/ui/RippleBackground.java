/*
 * Draws three fading circles behind the children while a repeating 3-second animator runs. On each
 * animator update the view is invalidated, and onDraw works out each circle's radius and alpha
 * from the animated fraction. startRippleAnimation starts the animator only if it is not already
 * started; stopRippleAnimation cancels it and redraws so the circles disappear.
 */
package in.dalvirel.dalvirel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws circles growing from its centre behind its children, fading as they
 * grow, while the ripple animation runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; without this line no ripples would be drawn.
        setWillNotDraw(false);
        paint.setColor(0xFF2196F3);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    public void startRippleAnimation() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopRippleAnimation() {
        animator.cancel();
        // After cancel, isRunning is false, so this redraw shows only the children.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animator.isRunning()) {
            return;
        }
        // Circles grow to half the shorter side; for example, a 300 by 200 view gives a radius of
        // 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float fraction = animator.getAnimatedFraction();
        // The circles are spread evenly over one cycle, so a new one starts as the oldest fades.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Example: at fraction 0.5 the three circles sit at progress 0.5, 0.833 and 0.167, the
            // last having wrapped past 1.
            float progress = (fraction + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 153 at progress 0 to 0 at progress 1; at progress 0.5 it is 76.
            paint.setAlpha((int) (255 * (1f - progress) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
    }
}
