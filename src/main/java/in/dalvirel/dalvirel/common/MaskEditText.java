package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.util.AttributeSet;

import in.dalvirel.dalvirel.ui.controls.AppEditText;

/**
 * Free-text field for the saved address label and the rating comments.
 */
public class MaskEditText extends AppEditText {

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
