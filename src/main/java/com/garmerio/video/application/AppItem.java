package com.garmerio.video.application;

import android.graphics.drawable.Drawable;

/**
 * An installed app that can be launched: its name, package and icon.
 */
public class AppItem {
	private final String appName;
	private final String packageName;
	private final Drawable icon;

	/**
	 * The values are kept as given, and none is checked for null.
	 */
	public AppItem(String appName, String packageName, Drawable icon) {
		this.appName = appName;
		this.packageName = packageName;
		this.icon = icon;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public Drawable getIcon() {
		return icon;
	}
}
