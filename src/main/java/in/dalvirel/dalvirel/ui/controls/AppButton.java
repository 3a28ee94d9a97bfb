/*
 * Button that takes the app font from AppTextView.applyFont once the AppCompat superclass has
 * applied its style. The shorter constructors pass down, defaulting to the theme's buttonStyle.
 */
package in.dalvirel.dalvirel.ui.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button in the app font.
 */
public class AppButton extends AppCompatButton {

    public AppButton(Context context) {
        this(context, null);
    }

    public AppButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public AppButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super so that a bold textStyle from the applied style picks the bold
        // font.
        AppTextView.applyFont(this);
    }
}
