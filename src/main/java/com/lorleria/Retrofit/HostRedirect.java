/*
 * Replaces the https handler process-wide through URL.setURLStreamHandlerFactory, which the JVM
 * lets be set only once, so install must run before the redirect can apply.
 */
package com.lorleria.Retrofit;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * With the system property lorleria.host set (e.g. "127.0.0.1:8080"), https URLs on the app's
 * .example hosts open http://lorleria.host/path instead; all other URLs keep the default handler.
 */
public class HostRedirect extends URLStreamHandler {
    public static final String HOST = "lorleria.host";
    /**
     * Set before registration is tried, so repeated calls return at once and a failed registration
     * is never retried.
     */
    private static boolean installed;
    private final URL defaultHttps;

    private HostRedirect(URL defaultHttps) {
        this.defaultHttps = defaultHttps;
    }

    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        try {
            // Built before the factory is set, so this URL carries the built-in https handler.
            HostRedirect handler = new HostRedirect(new URL("https://localhost/"));
            // Returning null for any other protocol leaves it to the default lookup.
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? handler : null);
        } catch (MalformedURLException | Error alreadySet) {
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        String host = System.getProperty(HOST);
        if (host != null && url.getHost().endsWith(".example")) {
            return new URL("http://" + host + url.getFile()).openConnection();
        }
        // An absolute spec with the context's protocol inherits the context's built-in handler, so
        // this opens a normal https connection instead of re-entering this one.
        return new URL(defaultHttps, url.toString()).openConnection();
    }
}
