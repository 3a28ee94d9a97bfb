/*
 * The bitmap is painted through a shader, so the circle drawn in draw takes its pixels from the
 * image. onBoundsChange rescales the shader whenever the drawable is resized. Alpha and colour
 * filter changes go onto the shared paint and trigger a redraw.
 */
package in.dalvirel.dalvirel.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to the bounds and cut to the largest circle centred in them.
 */
public class RoundImage extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;

    public RoundImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels of the bitmap outside its area, although after scaling the
        // image already covers the bounds.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so an image with a different aspect ratio is
        // stretched. For example, a 100x50 bitmap in 200x200 bounds scales by 2 across and 4 down.
        matrix.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius comes from the shorter side, so 200x120 bounds give a radius of 60.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
