/*
 * Lets a LinearLayout act as a Picasso Target. Picasso calls onPrepareLoad before a load, then
 * onBitmapLoaded or onBitmapFailed, and each of these only replaces the background, leaving the
 * children as they are.
 */
package in.dalvirel.dalvirel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * LinearLayout that Picasso can load an image into; the image becomes its background, behind the
 * children.
 */
public class ImageLinearLayout extends LinearLayout implements Target {

    public ImageLinearLayout(Context context) {
        super(context);
    }

    public ImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Wrapping the bitmap with the view's resources makes the drawable scale for the screen's
        // density.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // With no error drawable, the current background stays, which may be the placeholder.
        if (errorDrawable != null) {
            setBackground(errorDrawable);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // With no placeholder, the old background stays until the load succeeds or fails.
        if (placeHolderDrawable != null) {
            setBackground(placeHolderDrawable);
        }
    }
}
