package com.garmerio.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.batian.tv.R;

import app.media.AppUtils2;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup below finds no view.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_version)).setText(
                getString(R.string.about_version, AppUtils2.getAppVersionName(this)));
    }
}
