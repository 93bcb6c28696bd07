/*
 * Takes the connection already stored on the RealChain and applies timeouts, redirect and cache
 * settings from HttpConfig, plus any configured socket factory and hostname verifier for https
 * URLs. It then copies the request headers onto the connection and passes the same request and
 * connection on.
 */
package com.zx.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Configures the connection from the config and the request headers, then connects.
 */
public class ConnectInterceptor implements Interceptor2 {

    public final HttpConfig config;

    public ConnectInterceptor(HttpConfig _config) {
        config = _config;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        Request2 request = ((RealChain) chain).request;
        HttpURLConnection connection = ((RealChain) chain).connection;
        connection.setDoInput(true);
        // Output is enabled only when there is a body to write. These setters throw
        // IllegalStateException once connected, so the connection must reach this step
        // unconnected.
        connection.setDoOutput(request.body != null);
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setInstanceFollowRedirects(config.followRedirects);
        connection.setUseCaches(false);

        if ("https".equalsIgnoreCase(request.url.getProtocol())) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            SSLSocketFactory sslSocketFactory = config.sslSocketFactory;
            // A null factory or verifier leaves the connection's defaults in place.
            if (sslSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            }
            HostnameVerifier hostnameVerifier = config.hostnameVerifier;
            if (hostnameVerifier != null) {
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            }
        }
        Map<String, String> headers = request.headers;
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                String headerVal = headers.get(key);
                // setRequestProperty replaces any earlier value for the same key, so each header
                // is sent once with its map value.
                connection.setRequestProperty(key, headerVal);
            }
        }
        connection.connect();
        return realChain.proceed(request, connection);
    }
}
