package com.garmerio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.batian.tv.R;

/**
 * A dialog with a title, a message and up to two buttons. The buttons do not close it: their
 * listeners dismiss it themselves.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        // The content is set in the constructor so that Builder.create can look up the views at
        // once.
        setContentView(R.layout.dialog_confirm);
    }

    public static class Builder {
        private final Context context;
        private final boolean cancelable;
        private String titleText;
        private String messageText;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * @param cancelable whether Back and a touch outside close the dialog
         */
        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
        }

        public Builder setTitleText(String title) {
            titleText = title;
            return this;
        }

        public Builder setMessageText(String message) {
            messageText = message;
            return this;
        }

        public Builder setPositiveText(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveRes(int textRes, DialogInterface.OnClickListener listener) {
            // The text is resolved now, using the builder's context.
            return setPositiveText(context.getString(textRes), listener);
        }

        public Builder setNegativeRes(int textRes, DialogInterface.OnClickListener listener) {
            // The text is resolved now. Without this call, negativeText stays null and the
            // negative button is hidden.
            negativeText = context.getString(textRes);
            negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setCancelable(cancelable);
            // A touch outside follows the same flag as Back.
            dialog.setCanceledOnTouchOutside(cancelable);
            ((TextView) dialog.findViewById(R.id.confirm_title)).setText(titleText);
            ((TextView) dialog.findViewById(R.id.confirm_message)).setText(messageText);
            bindButton(dialog, R.id.confirm_positive, positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.confirm_negative, negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        // A button without text stays hidden
        private void bindButton(final ConfirmDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            // A null text hides the button, so a listener given without text is never called.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // When text is set, the listener must be non-null, because the click calls it
            // directly.
            button.setOnClickListener(v -> listener.onClick(dialog, which));
        }
    }
}
