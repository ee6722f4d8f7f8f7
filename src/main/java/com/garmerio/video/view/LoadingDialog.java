package com.garmerio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.batian.tv.R;

/**
 * A confirm-style dialog: a title, a message and two buttons that close it.
 */
public class LoadingDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because the window rejects feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        titleView = findViewById(R.id.loading_dialog_title);
        messageView = findViewById(R.id.loading_dialog_message);
        confirmButton = findViewById(R.id.loading_dialog_confirm);
        cancelButton = findViewById(R.id.loading_dialog_cancel);
        confirmButton.setOnClickListener(v -> dismiss());
        // Confirm dismisses but Cancel cancels, so only Cancel fires a cancel listener, while both
        // fire a dismiss listener.
        cancelButton.setOnClickListener(v -> cancel());
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }
}
