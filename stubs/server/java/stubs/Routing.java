/*
 * Routes the SDK's https URLs for the collector and the growth service to the replacement server
 * on 127.0.0.1, so that the SDK keeps its URLs as written. Installed once per JVM; the port can
 * change with each server.
 */
package stubs;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.List;

public class Routing {

    private static final String PORT = "stubs.replacement.port";
    private static final List<String> HOSTS = Arrays.asList("collector.analytics.example", "growth.analytics.example");

    public static synchronized void to(int port) {
        if (System.getProperty(PORT) == null) {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!HOSTS.contains(u.getHost())) {
                        throw new IOException("No network here for " + u.getHost());
                    }
                    return new URL("http", "127.0.0.1", Integer.getInteger(PORT), u.getFile()).openConnection();
                }
            });
        }
        System.setProperty(PORT, String.valueOf(port));
    }
}
