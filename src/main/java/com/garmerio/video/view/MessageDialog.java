package com.garmerio.video.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.batian.tv.R;

/**
 * A {@link CustomDialog} that shows a title and a message above its buttons.
 */
public class MessageDialog {

	public static class MessageDialogBuilder extends CustomDialog.DialogBuilder {
		private final View view;

		/**
		 * @param cancelable whether Back closes the dialog
		 */
		public MessageDialogBuilder(Context context, boolean cancelable) {
			super(context);
			this.cancelable = cancelable;
			view = View.inflate(context, R.layout.message_dialog, null);
			setView(view);
		}

		public MessageDialogBuilder setTitle(String title) {
			((TextView) view.findViewById(R.id.dialog_title)).setText(title);
			return this;
		}

		public MessageDialogBuilder setMessage(String message) {
			((TextView) view.findViewById(R.id.dialog_message)).setText(message);
			return this;
		}
	}
}
