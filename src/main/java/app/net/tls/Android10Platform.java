/*
 * Platform for Android 10 and later that uses the platform's own TLS APIs. buildIfSupported checks
 * the SDK level and loads a socket class by name, and returns null if either check fails.
 * configureTlsExtensions turns on session tickets and sets the ALPN protocol names on the socket.
 * getSelectedProtocol reads the negotiated protocol back.
 */
package app.net.tls;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import okhttp3.Protocol;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@SuppressLint("NewApi")
class Android10Platform extends Platform {
	Android10Platform(Class<?> sslSocketClass) {
		// Only the socket class is passed; the other four Platform constructor arguments are null.
		super(sslSocketClass, null, null, null, null);
	}

	@Nullable
	public static Platform buildIfSupported() {
		// Build.VERSION_CODES.Q is API level 29, the first release with SSLSockets and
		// SSLParameters.setApplicationProtocols.
		if (Platform.sdkInt() >= Build.VERSION_CODES.Q) {
			try {
				Class<?> sslSocketClass = Class.forName(decodeString(0, 43, 647));
				return new Android10Platform(sslSocketClass);

			} catch (ClassNotFoundException ignored) {
			}
		}
		return null;
	}

	private void enableSessionTickets(SSLSocket sslSocket) {
		// setUseSessionTickets accepts only sockets that SSLSockets recognises, so other socket
		// types are left unchanged.
		if (SSLSockets.isSupportedSocket(sslSocket)) {
			SSLSockets.setUseSessionTickets(sslSocket, true);
		}
	}

	@SuppressLint("NewApi")
	@Override
	@IgnoreJRERequirement
	public void configureTlsExtensions(SSLSocket sslSocket, String hostname,
	                                   List<Protocol> protocols) {
		try {
			try {
				enableSessionTickets(sslSocket);
				SSLParameters sslParameters = sslSocket.getSSLParameters();
				List<String> names = alpnProtocolNames(protocols);
				sslParameters.setApplicationProtocols(names.toArray(new String[0]));
				sslSocket.setSSLParameters(sslParameters);
			} catch (IllegalArgumentException e) {
				// Bad parameters raise IllegalArgumentException, which becomes an IOException
				// here; the outer catch then rethrows it without a checked declaration.
				throw new IOException(decodeString(43, 65, 5296), e);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	@IgnoreJRERequirement
	public @Nullable
	String getSelectedProtocol(SSLSocket socket) {
		String applicationProtocol = socket.getApplicationProtocol();

		// getApplicationProtocol gives an empty string when nothing was negotiated, so both null
		// and empty are reported as null.
		return (applicationProtocol == null || applicationProtocol.isEmpty())? null : applicationProtocol;
	}

	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedStrings[i + start] ^ key);
		}
		return new String(chars);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static short[] encodedStrings = {740, 744, 746, 681, 742, 745, 739, 757, 744, 750, 739, 681, 744, 757, 736, 681, 740, 744, 745, 756, 740, 757, 766, 759, 755, 681, 724, 724, 715, 727, 742, 757, 742, 746, 738, 755, 738, 757, 756, 718, 746, 759, 747, 5361, 5342, 5332, 5314, 5343, 5337, 5332, 5264, 5337, 5342, 5316, 5333, 5314, 5342, 5329, 5340, 5264, 5333, 5314, 5314, 5343, 5314};
}
