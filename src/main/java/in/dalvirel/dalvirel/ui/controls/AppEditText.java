/*
 * EditText that takes the app font from AppTextView.applyFont once the AppCompat superclass has
 * applied its style. The shorter constructors pass down, defaulting to the theme's editTextStyle.
 */
package in.dalvirel.dalvirel.ui.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText in the app font.
 */
public class AppEditText extends AppCompatEditText {

    public AppEditText(Context context) {
        this(context, null);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super so that a bold textStyle from the applied style picks the bold
        // font.
        AppTextView.applyFont(this);
    }
}
