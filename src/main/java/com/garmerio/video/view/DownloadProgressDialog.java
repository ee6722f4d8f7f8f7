package com.garmerio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.batian.tv.R;

/**
 * Shows the progress of a download: a title, a message and a progress bar.
 */
public class DownloadProgressDialog extends Dialog {
    private final TextView titleText;
    private final TextView messageText;
    private final ProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        setContentView(R.layout.dialog_download_progress);
        // Back cannot close this dialog, so the caller must dismiss it when the download ends.
        setCancelable(false);
        titleText = findViewById(R.id.download_title);
        messageText = findViewById(R.id.download_message);
        progressBar = findViewById(R.id.download_progress);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setMessageText(String message) {
        messageText.setText(message);
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }

    public void setProgressValue(int value) {
        // The value is measured against setMaxProgress's value, and the bar's default maximum is
        // 100.
        progressBar.setProgress(value);
    }
}
