/*
 * Supplies TLS sockets to the Apache HTTP client from its own SSLContext, whose trust managers are
 * built from the given key store. The constructor sets up that context once, and both
 * socket-creation overrides take their sockets from it.
 */
package com.valravik.android.service.client;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllCertsSSLSocketFactory extends SSLSocketFactory {

    SSLContext sslContext;

    public TrustAllCertsSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        sslContext = SSLContext.getInstance("TLS");

        // Server certificates are checked against the given trust store, or the system one when null
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(truststore);
        // Null key managers mean no client certificate is offered, and a null random source lets
        // the provider use its default.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket in TLS; when autoClose is true, closing the result
        // also closes the wrapped socket.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket, which the caller connects afterwards.
        return sslContext.getSocketFactory().createSocket();
    }

}
