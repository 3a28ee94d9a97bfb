package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Headline text such as the splash slogan, always in the bold app font.
 */
public class DisplayTextView extends AppCompatTextView {

    public DisplayTextView(Context context) {
        this(context, null);
    }

    public DisplayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/quicksand_bold.ttf"));
    }
}
