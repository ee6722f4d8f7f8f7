package app.net.tls;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * The Android platform that Android10Platform builds on (OkHttp's AndroidPlatform, which OkHttp
 * keeps package-private): OkHttp's Platform, holding the socket class and the optional socket
 * methods it was made with.
 */
class Platform extends okhttp3.internal.platform.Platform {
	/**
	 * The class on whose instances the reflected socket methods are invoked.
	 */
	final Class<?> sslSocketClass;
	final Method setUseSessionTickets;
	final Method setHostname;
	final Method getAlpnSelectedProtocol;
	final Method setAlpnProtocols;

	Platform(Class<?> sslSocketClass, Method setUseSessionTickets, Method setHostname,
	         Method getAlpnSelectedProtocol, Method setAlpnProtocols) {
		this.sslSocketClass = sslSocketClass;
		this.setUseSessionTickets = setUseSessionTickets;
		this.setHostname = setHostname;
		this.getAlpnSelectedProtocol = getAlpnSelectedProtocol;
		this.setAlpnProtocols = setAlpnProtocols;
	}

	/**
	 * The API level of the running device, for version checks.
	 */
	static int sdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
