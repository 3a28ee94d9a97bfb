package in.dalvirel.dalvirel.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;

/**
 * Dialog around an inflated ok_cancel_dialog view. The title goes into txt_dialog_title, OK runs
 * the callback's process and cancel runs its cancel; neither dismisses by itself.
 */
public class OkCancelDialog extends Dialog {

    private DialogCallback dialogCallback;

    /**
     * Use this overload. The callback is stored before showing so the buttons have something to
     * call.
     */
    public void show(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        super.show();
    }

    OkCancelDialog(Context context, int title, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) content.findViewById(R.id.txt_dialog_title)).setText(title);
        content.findViewById(R.id.dialog_ok_button).setOnClickListener(v -> dialogCallback.process());
        content.findViewById(R.id.dialog_cancel_button).setOnClickListener(v -> dialogCallback.cancel());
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

        public OkCancelDialog build() {
            return new OkCancelDialog(context, title, content);
        }
    }

    public interface DialogCallback {
        void process();

        void cancel();
    }

    /**
     * Cancel just dismisses the dialog; only process is left to write.
     */
    public abstract static class DefaultDialogCallback implements DialogCallback {

        private final OkCancelDialog dialog;

        public DefaultDialogCallback(OkCancelDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void cancel() {
            dialog.dismiss();
        }
    }
}
