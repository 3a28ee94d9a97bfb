package in.dalvirel.dalvirel.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app font: quicksand, or quicksand_bold when the text style is bold.
 */
public class AppTextView extends AppCompatTextView {

    private static Typeface regular;
    private static Typeface bold;

    public AppTextView(Context context) {
        this(context, null);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(this);
    }

    /**
     * Shared by the other app controls. The two fonts are read from the assets once.
     */
    static void applyFont(TextView view) {
        if (regular == null) {
            regular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/quicksand.ttf");
            bold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/quicksand_bold.ttf");
        }
        Typeface current = view.getTypeface();
        view.setTypeface(current != null && current.isBold() ? bold : regular);
    }
}
