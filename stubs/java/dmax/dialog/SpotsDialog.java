/*
 * Stand-in for the spots-dialog library's loading dialog (the served versions have no Builder):
 * a plain dialog with a spinning progress bar and an optional message.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context, CharSequence message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
        }
        setView(layout);
        // This dialog is never cancelable, whereas the library's Builder defaults to cancelable
        // and offers setCancelable to choose.
        setCancelable(false);
    }

    public static class Builder {
        private Context context;
        private CharSequence message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, message);
        }
    }
}
