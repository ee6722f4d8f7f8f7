/*
 * Screen that reads crash data from the intent it was started with. After the base checks and
 * setup, it inflates its layout and wires two buttons. One button opens a dialog with the full
 * error details from that intent; the other restarts the app with the crash config the intent
 * carries.
 */
package com.garmerio.video.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.batian.tv.R;
import com.kongyu.project.ApkEditorLoader;

import app.util.NativeBridge;

import java.util.Objects;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import np.AppGuard;

public class CrashActivity extends BaseActivity {

    private Button detailsButton;
    private Button restartButton;

    private void onDetailsClick(View view) {
        showCrashDetails();
    }

    private void onRestartClick(View view) {
        CaocConfig crashConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Throws if the intent carries no config, so a restart works only when the intent holds
        // the crash library's data.
        Objects.requireNonNull(crashConfig);
        CustomActivityOnCrash.restartApplication(this, crashConfig);
    }

    private void showCrashDetails() {
        // A positive button with a null listener just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.crash_details_title)
                .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))
                .setPositiveButton(R.string.crash_details_close, null)
                .show();
    }

    protected void findViews() {
        restartButton = findViewById(R.id.restart);
        detailsButton = findViewById(R.id.details);
    }

    /**
     * findViews must come first, because setClickListeners uses both buttons.
     */
    protected void initViews() {
        findViews();
        setClickListeners();
    }

    protected void setClickListeners() {
        detailsButton.setOnClickListener(this::onDetailsClick);

        restartButton.setOnClickListener(this::onRestartClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	if (!AppGuard.verify(this)) {
			System.exit(0);
			this.finish();
			return;
		} 
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        NativeBridge
        .init(getString(R.string.app_name));
        // Inflated after super.onCreate, so the base window settings apply before the buttons are
        // looked up.
        setContentView(R.layout.activity_crash);
        ApkEditorLoader.load(this);
        
        initViews();
    }
}
