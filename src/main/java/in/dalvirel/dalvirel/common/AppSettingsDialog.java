/*
 * Shows a non-cancelable, untitled dialog that hands control back to the caller through a callback
 * when its open-settings button is pressed. The caller must open it with show(DialogCallback) so
 * the callback is in place before the button can be tapped.
 */
package in.dalvirel.dalvirel.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.dalvirel.dalvirel.R;

public class AppSettingsDialog extends Dialog {

    private DialogCallback dialogCallback;

    /**
     * Stores the callback before calling super.show(); opening the dialog with the inherited
     * show() leaves dialogCallback unset, and onOkClick would then have nothing to call.
     */
    public void show(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        super.show();
    }

    /**
     * Package-private, so code outside this package builds the dialog through Builder.
     */
    AppSettingsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog and the back key are both ignored, so the button is the only
        // way to act on it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_settings_fragment, null, false);
        setContentView(view);
        // A transparent window background lets the inflated layout's own shape and edges show
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binds the @OnClick method below to the open_settings view inside the inflated layout.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.open_settings)
    public void onOkClick() {
        dialogCallback.process();
    }

    public static class Builder {

        int title;
        View content;
        DialogCallback dialogCallback;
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
        /**
         * Builds the dialog from the stored context alone.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(context);
        }
    }

    public interface DialogCallback {
        void process();
    }
}
