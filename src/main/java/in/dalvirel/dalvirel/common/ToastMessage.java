/*
 * Wraps Toast.makeText with LENGTH_SHORT, so callers pass only the message text.
 */
package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts for one context.
 */
public class ToastMessage {

    /**
     * This context is used for every toast this instance shows.
     */
    private final Context context;

    public ToastMessage(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
