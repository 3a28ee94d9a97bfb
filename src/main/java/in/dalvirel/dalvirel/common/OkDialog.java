/*
 * Builder collects a context, a title string resource and a content view, and build passes them to
 * the constructor, which inflates ok_dialog, fills in the title and content, and wires the button.
 * The button reads the callback only when tapped, so show(DialogCallback) must store one first.
 */
package in.dalvirel.dalvirel.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;

/**
 * Dialog with a title, any content view and one OK button that runs the callback; OK does not
 * dismiss by itself.
 */
public class OkDialog extends Dialog {

    private DialogCallback dialogCallback;

    public void show(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        super.show();
    }

    OkDialog(Context context, int title, View content) {
        super(context);
        // Window features must be requested before any content view is set, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.ok_dialog, null, false);
        ((TextView) view.findViewById(R.id.ok_dialog_title)).setText(title);
        ((ViewGroup) view.findViewById(R.id.ok_dialog_content)).addView(content);
        view.findViewById(R.id.ok_dialog_button).setOnClickListener(v -> dialogCallback.process());
        setContentView(view);
    }

    public static class Builder {

        int title;
        View content;
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setContent(View content) {
            this.content = content;
            return this;
        }

        public OkDialog build() {
            return new OkDialog(context, title, content);
        }
    }

    public interface DialogCallback {
        void process();
    }
}
