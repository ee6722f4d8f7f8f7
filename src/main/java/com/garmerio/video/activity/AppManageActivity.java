package com.garmerio.video.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.batian.tv.R;
import com.garmerio.video.application.AppItem;

import common.app.core.adapter.AlbumGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps; choosing one launches it. UserActivity opens it with the MENU key.
 */
public class AppManageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_manage);
		initialize();
	}

	protected void initialize() {
		// This is final so that the click listener can read it. A grid position is an index into
		// this list.
		final List<AppItem> apps = new ArrayList<AppItem>();
		PackageManager packageManager = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Only activities that have a launcher entry are listed, and flags 0 applies no extra
		// filter.
		for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
			apps.add(new AppItem(info.loadLabel(packageManager).toString(), info.activityInfo.packageName,
					info.loadIcon(packageManager)));
		}
		GridView appGrid = findViewById(R.id.app_grid);
		appGrid.setAdapter(new AlbumGridAdapter<AppItem>(this, apps, imageLoader, true));
		appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The app is launched by its package, so the label shown and the activity opened
				// may differ.
				startActivity(getPackageManager().getLaunchIntentForPackage(apps.get(position).getPackageName()));
			}
		});
	}
}
