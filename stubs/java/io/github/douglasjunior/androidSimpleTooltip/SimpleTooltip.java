// Stand-in for android-simple-tooltip's io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (not served): a PopupWindow
// holding the content view (and an arrow when its size is given), shown centred above or below the anchor view, bobbing
// when animated, dismissed by a touch as the builder says or by code.
package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder builder;
    private final View contentView;
    private final LinearLayout layout;
    private final PopupWindow popupWindow;
    private ObjectAnimator animator;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // A content layout is required here, since with none set this inflates id 0 and fails; the
        // library makes its own TextView for the text instead.
        contentView = LayoutInflater.from(context).inflate(builder.contentViewId, null);
        if (builder.textId != 0 && builder.textViewId != 0) {
            ((TextView) contentView.findViewById(builder.textViewId)).setText(builder.textId);
        }
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (builder.arrowWidth > 0 && builder.arrowHeight > 0) {
            boolean up = builder.gravity != Gravity.TOP;
            Path path = new Path();
            path.moveTo(0, up ? builder.arrowHeight : 0);
            path.lineTo(builder.arrowWidth / 2, up ? 0 : builder.arrowHeight);
            path.lineTo(builder.arrowWidth, up ? builder.arrowHeight : 0);
            path.close();
            ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, builder.arrowWidth, builder.arrowHeight));
            arrow.getPaint().setColor(builder.arrowColor);
            ImageView arrowView = new ImageView(context);
            arrowView.setImageDrawable(arrow);
            layout.addView(arrowView, up ? 0 : 1, new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight));
        }
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(builder.focusable || builder.modal);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor((v, event) -> {
            boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_DOWN
                    && (event.getX() < 0 || event.getY() < 0 || event.getX() >= v.getWidth() || event.getY() >= v.getHeight());
            if (outside ? builder.dismissOnOutsideTouch : builder.dismissOnInsideTouch && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return outside;
        });
        popupWindow.setOnDismissListener(() -> {
            if (animator != null) {
                animator.cancel();
            }
        });
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void show() {
        final View anchor = builder.anchorView;
        anchor.post(() -> {
            if (anchor.getWindowToken() == null || popupWindow.isShowing()) {
                return;
            }
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = (anchor.getWidth() - layout.getMeasuredWidth()) / 2;
            // Only TOP puts the tooltip above the anchor, and any other gravity puts it below,
            // whereas the library also places it at START, END, LEFT, RIGHT or CENTER.
            int y = builder.gravity == Gravity.TOP ? -anchor.getHeight() - layout.getMeasuredHeight() : 0;
            popupWindow.showAsDropDown(anchor, x, y);
            if (builder.animated) {
                animator = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y, -builder.animationPadding / 2, builder.animationPadding / 2);
                animator.setDuration(builder.animationDuration);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int textId;
        private int contentViewId;
        private int textViewId;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal;
        private boolean animated;
        private boolean focusable;
        private long animationDuration = 800;
        /**
         * This defaults to 0 here, so an animated tooltip stays still unless a padding is set,
         * whereas the library takes a nonzero default from its dimension resources.
         */
        private float animationPadding;
        private int arrowColor = Color.BLACK;
        private float arrowHeight;
        private float arrowWidth;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The anchor view is not checked here; the library's build throws IllegalArgumentException
         * without one, while this stub fails only later, in show, with a NullPointerException.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(int textRes) {
            this.textId = textRes;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder contentView(int contentViewId, int textViewId) {
            this.contentViewId = contentViewId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder animationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder animationPadding(float animationPadding) {
            this.animationPadding = animationPadding;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }
    }
}
