package com.garmerio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.batian.tv.R;

/**
 * TV dialog with a custom content view and up to two buttons. A button does not dismiss the
 * dialog by itself: its listener dismisses it when it is done, so a form that fails its checks
 * stays open.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	public static class DialogBuilder {
		private final Context context;
		private View contentView;
		private String positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public DialogBuilder(Context context) {
			this.context = context;
		}

		public DialogBuilder setView(View view) {
			contentView = view;
			return this;
		}

		public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Dialog create() {
			CustomDialog dialog = new CustomDialog(context);
			View layout = View.inflate(context, R.layout.custom_dialog, null);
			// A null content view leaves the content area empty.
			if (contentView != null) {
				((ViewGroup) layout.findViewById(R.id.dialog_content)).addView(contentView);
			}
			bindButton(dialog, layout.findViewById(R.id.positive_button), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, layout.findViewById(R.id.negative_button), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			// The layout is set only after both buttons are bound.
			dialog.setContentView(layout);
			return dialog;
		}

		private static void bindButton(final Dialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A null text hides the button, so its listener is never called.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null listener makes the button do nothing, and it does not even close the
					// dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
		}
	}
}
