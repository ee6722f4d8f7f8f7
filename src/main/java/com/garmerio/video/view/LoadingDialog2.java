package com.garmerio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.batian.tv.R;

/**
 * A loading dialog: a spinner and a text.
 */
public class LoadingDialog2 extends Dialog {

    private TextView textView;

    public LoadingDialog2(Context context) {
        super(context);
        // This must come before setContentView, because the window rejects feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading2);
        textView = findViewById(R.id.loading_dialog2_text);
    }

    /**
     * Shows the string resource as the dialog's text.
     */
    public void setStyle(int textRes) {
        textView.setText(textRes);
    }
}
