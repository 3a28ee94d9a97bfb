/*
 * Lets a host observe raw touches without consuming them. Each event goes first to the touch
 * listener, then to the drag listener, and then to normal dispatch, whose result is returned
 * unchanged.
 */
package in.dalvirel.dalvirel.location;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout that reports every dispatched touch event to its own touch and drag
 * listeners before passing it on to its children.
 */
public class CustomMapWrapperLayout extends FrameLayout {

    private OnDragListener mOnDragListener;
    private OnTouchListener mOnTouchListener;

    public CustomMapWrapperLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(ev);
        }
        if (mOnDragListener != null) {
            mOnDragListener.onDrag(ev);
        }
        // Returning the superclass result keeps child views handling gestures as usual; neither
        // listener can cancel or consume an event.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDragListener {
        void onDrag(MotionEvent motionEvent);
    }

    public interface OnTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    /**
     * Passing null removes the drag listener, since dispatch checks for null before calling it.
     */
    public void setOnDragListener(OnDragListener mOnDragListener) {
        this.mOnDragListener = mOnDragListener;
    }

    /**
     * Overloads the platform setter with this class's own listener type; dispatchTouchEvent calls
     * only the listener stored here.
     */
    public void setOnTouchListener(OnTouchListener mOnTouchListener) {
        this.mOnTouchListener = mOnTouchListener;
    }
}
