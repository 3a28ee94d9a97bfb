package in.dalvirel.dalvirel.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows one icon glyph (the fa_* strings) as text, so it takes text colour and size like a label.
 * The glyphs come from the app font.
 */
public class AwesomeIcon extends AppTextView {

    public AwesomeIcon(Context context) {
        super(context);
    }

    public AwesomeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwesomeIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
