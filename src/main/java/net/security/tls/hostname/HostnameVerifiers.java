package net.security.tls.hostname;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * The host-name verifier used when none is given: the platform's default one.
 */
public final class HostnameVerifiers {
    /**
     * Captured once when the class initialises. A later setDefaultHostnameVerifier call does not
     * change it.
     */
    public static final HostnameVerifier DEFAULT = HttpsURLConnection.getDefaultHostnameVerifier();

    private HostnameVerifiers() {
    }
}
