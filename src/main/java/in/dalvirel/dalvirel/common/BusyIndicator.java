/*
 * Wraps ProgressDialog as an indeterminate spinner that the user cannot cancel by pressing back or
 * touching outside; showText sets the message and shows it in one call.
 */
package in.dalvirel.dalvirel.common;

import android.app.ProgressDialog;
import android.content.Context;

public class BusyIndicator extends ProgressDialog {

    public BusyIndicator(Context context) {
        super(context);
        setProgressDialogAttributes();
    }

    private void setProgressDialogAttributes() {
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    public void showText(String text) {
        this.setMessage(text);
        super.show();
    }

    /**
     * Adds nothing beyond ProgressDialog's own dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
