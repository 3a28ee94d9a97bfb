package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import in.dalvirel.dalvirel.ui.controls.AppEditText;

import java.util.Arrays;

/**
 * Free-text field that masks out emoji and other pictographs as they are typed or pasted, so only
 * plain text reaches the saved label or comment.
 */
public class MaskEditText extends AppEditText {

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added after any filter from the layout, such as maxLength.
        InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String masked = mask(source.subSequence(start, end));
                // null keeps the input as typed.
                return masked.length() == end - start ? null : masked;
            }
        };
        setFilters(filters);
    }

    /**
     * Drops every character outside the basic plane (emoji are there) and every symbol of type
     * OTHER_SYMBOL (pictographs such as U+2764), with the variation selectors and joiners that
     * come with them. Example: "Home 🏠 ❤️ #1" gives "Home   #1".
     */
    static String mask(CharSequence text) {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL
                    || c == '\u200D' || (c >= '\uFE00' && c <= '\uFE0F')) {
                continue;
            }
            masked.append(c);
        }
        return masked.toString();
    }
}
