/*
 * Draws a row of star bitmaps whose fill color depends on the overall rating, with a partly filled
 * star for the fractional part, and turns taps or drags into whole-number ratings. The constructor
 * reads indicator mode, rating and type from styled attributes, and init then decodes the bitmaps
 * that drawing, measuring and touch handling use. Each rating change redraws the view and is
 * reported to an optional listener together with whether the user caused it.
 */
package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.dalvirel.dalvirel.R;

public class ColoredRatingBar extends View {
    private static final String TAG = "ColoredRatingBar";
    private static final int NORMAL = 0;
    private static final int SMALL = 1;
    private int mNumStars = 5;
    private float mRating = 0.0f;
    private boolean mIndicator;
    private int mType;
    /**
     * Five rated-star bitmaps, one per rating band, chosen by getRatedStar.
     */
    Bitmap[] drawables;
    /**
     * The unrated star image, used for empty stars, for the unfilled part of a partial star, and
     * to size the view.
     */
    Bitmap progressBackground;
    Context mContext;

    private OnRatingBarChangeListener mOnRatingBarChangeListener;

    public ColoredRatingBar(Context context) {
        this(context, null);
    }
    public ColoredRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.coloredRatingBarStyle);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColoredRatingBar, defStyle, 0);
        // styleable indices: 4 = indicator, 5 = rating, 6 = type
        boolean isIndicator = a.getBoolean(4, false);
        // When the attribute is absent the rating becomes -1, which is below every star, so all
        // stars are drawn empty.
        float rating = a.getFloat(5, -1);
        int type = a.getInt(6, 0);
        a.recycle();

        setIndicator(isIndicator);
        // No listener can be set yet at this point, so the change dispatched here reaches nobody.
        setRating(rating);
        setType(type);

        // Must run after setType because init reads mType. drawables and progressBackground are
        // set for both types, and drawing and touch both read them.
        init(context);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    private void init(Context context) {
        this.mContext = context;
        Resources res = getResources();
        if (mType==SMALL || mType==NORMAL) {
            drawables = new Bitmap[] {
                    BitmapFactory.decodeResource(res, R.drawable.rating_one),
                    BitmapFactory.decodeResource(res, R.drawable.rating_two),
                    BitmapFactory.decodeResource(res, R.drawable.rating_three),
                    BitmapFactory.decodeResource(res, R.drawable.rating_four),
                    BitmapFactory.decodeResource(res, R.drawable.ra_five)};
            progressBackground = BitmapFactory.decodeResource(res,R.drawable.default_rating);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mNumStars; i++) {
            drawStar(canvas, i);
        }
    }

    private void drawStar(Canvas canvas, int index) {
        // Example with mRating 3.4 and 40-pixel-wide stars: index 2 has index+1 = 3 < 3.4 and is
        // drawn full; index 3 gives rating 0.4, so round is 16 and progress is 24, and 16 rated
        // pixels are drawn at x = 120 followed by 24 background pixels at x = 136; index 4 gives
        // -0.6 and is drawn empty.
        final float rating = mRating - index;

        final Bitmap ratingBitmap = getRatedStar();
        if((index+1)<mRating){
            canvas.drawBitmap(ratingBitmap, index*ratingBitmap.getWidth(), 0, null);
        }else if(rating > 0 && rating <= 1) {
            final int ratedWidth = ratingBitmap.getWidth();
            final int ratedHeight = ratingBitmap.getHeight();
            final int round = (int) (ratingBitmap.getWidth() * rating);
            final int progress = ratedWidth - round;
            if (round > 0) {
                final Bitmap ratedBitmap =  Bitmap.createBitmap(ratingBitmap, 0, 0, round, ratedHeight);
                canvas.drawBitmap(ratedBitmap, index*ratedWidth, 0, null);
            }
            if (progress > 0) {
                final Bitmap progressBitmap =  Bitmap.createBitmap(progressBackground, round, 0, progress, ratedHeight);
                canvas.drawBitmap(progressBitmap, (index*ratedWidth)+round, 0, null);
            }
        } else {
            canvas.drawBitmap(progressBackground, (index * progressBackground.getWidth()), 0, null);
        }
    }

    /**
     * Every filled star takes the color of the overall rating band: a rating of 1 or below picks
     * the first bitmap, above 1 up to 2 the second, and so on, with anything above 4 picking the
     * fifth.
     */
    private Bitmap getRatedStar() {
        if ( mRating <= 1 ) return drawables[0];
        else if ( mRating <= 2 ) return drawables[1];
        else if ( mRating <= 3 ) return drawables[2];
        else if ( mRating <= 4 ) return drawables[3];
        else return drawables[4];
    }

    public int getNumStars() {
        return mNumStars;
    }

    public void setNumStars(int numStars) {
        mNumStars = numStars;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    /**
     * Ratings above numStars are capped at numStars and lower values are kept as given; the view
     * is invalidated before the listener is told, so the listener sees the new value from
     * getRating.
     */
    void setRating(float rating, boolean fromUser) {
        if (rating > mNumStars) {
            mRating = mNumStars;
        } else {
            this.mRating = rating;
        }
        invalidate();
        dispatchRatingChange(fromUser);
    }

    public boolean isIndicator() {
        return mIndicator;
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until the bitmaps are decoded, the size from super.onMeasure is kept; after that the
        // view asks for one star height and numStars star widths, resolved against the parent's
        // constraints.
        if (progressBackground!=null) {
            int width = progressBackground.getWidth() * mNumStars;
            int height = progressBackground.getHeight();
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                    resolveSizeAndState(height, heightMeasureSpec, 0 ));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In indicator mode, returning false leaves touches to other views and the rating cannot
        // change.
        if (mIndicator) {
            return false;
        }
        switch (event.getAction()) {
            // Returning true for ACTION_DOWN is what makes the view receive the later MOVE and UP
            // events; the rating itself only changes on those.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Example with 40-pixel stars: x = 95 gives 2.375, which truncates to 2 and
                // becomes rating 3, so a touch only ever produces a whole number from 1 to
                // numStars.
                float rating = (int)getRelativePosition(x) + 1;
                // Skipping an unchanged rating keeps a drag across one star from redrawing and
                // notifying the listener on every move event.
                if (rating != mRating) {
                    setRating(rating, true);
                }
        }

        return true;
    }

    private float getRelativePosition(float x) {
        // Clamps x/starWidth to the range 0 to numStars-1, so touches left of the view count as
        // the first star and touches past the end count as the last.
        return Math.min(Math.max(x/progressBackground.getWidth(), 0), mNumStars-1);
    }


    public void setOnRatingBarChangeListener(OnRatingBarChangeListener mOnRatingBarChangeListener) {
        this.mOnRatingBarChangeListener = mOnRatingBarChangeListener;
    }


    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return mOnRatingBarChangeListener;
    }

    void dispatchRatingChange(boolean fromUser) {
        if (mOnRatingBarChangeListener != null) {
            mOnRatingBarChangeListener.onRatingChanged(this, getRating(), fromUser);
        }
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser);
    }
}
