/*
 * Prepares a request for the network by opening an HttpURLConnection from its URL and adding body,
 * Host, Connection and Accept-Encoding headers to a copy of the request, then hands both to
 * RealChain.proceed. On the way back it points the response at the original request and, when it
 * asked for gzip itself, decompresses the body.
 */
package com.zx.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class BridgeInterceptor implements Interceptor2 {

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        Request2 request = realChain.request;
        Request2.Builder builder = new Request2.Builder(request);

        HttpURLConnection conn = null;
        {
            URL url = request.url;
            // openConnection does not connect yet, so later steps can still set the connection's
            // properties.
            conn = (HttpURLConnection) url.openConnection();
        }

        {
            RequestBodyBase body = request.body;
            if (body != null) {
                ContentBody contentBody = (ContentBody) body;
                if (null != contentBody.mediaType) {
                    builder.headers.put("Content-Type", contentBody.mediaType.value);
                }
                long contentLength = contentBody.length;
                // A known length such as 512 sends Content-Length: 512 and drops
                // Transfer-Encoding; -1 means the length is unknown and switches to chunked, so
                // the two headers are never both sent.
                if (contentLength != -1) {
                    String contentLengthStr = Long.toString(contentLength);
                    builder.headers.put("Content-Length", contentLengthStr);
                    builder.headers.remove("Transfer-Encoding");
                } else {
                    builder.headers.put("Transfer-Encoding", "chunked");
                    builder.headers.remove("Content-Length");
                }
            }
        }

        if (request.headers.get("Host") == null) {
            String host = request.url.getHost();
            builder.headers.put("Host", host);
        }

        if (request.headers.get("Connection") == null) {
            builder.headers.put("Connection", "Keep-Alive");
        }

        // If we add an "Accept-Encoding: gzip" header field we're responsible for also decompressing
        // the transfer stream.
        boolean transparentGzip = false;
        // These checks read the original request's headers. Range requests are left alone because
        // a slice of a compressed stream cannot be decompressed by itself.
        if (request.headers.get("Accept-Encoding") == null && request.headers.get("Range") == null) {
            transparentGzip = true;
            builder.headers.put("Accept-Encoding", "gzip");
        }

        RealChain nextChain = (RealChain) chain;
        Request2 wrappedRequest = new Request2(builder);
        Response2 networkResponse = nextChain.proceed(wrappedRequest, conn);

        Response2.Builder responseBuilder = new Response2.Builder(networkResponse);
        responseBuilder.request = request;

        if (transparentGzip
                && "gzip".equalsIgnoreCase(networkResponse.header("Content-Encoding"))
                && networkResponse.body != null) {
            // The decompressed length is unknown, hence -1, and Content-Encoding and
            // Content-Length are removed because they describe the compressed bytes, not the
            // decoded body.
            responseBuilder.body = ResponseBody.create(((StreamBody) networkResponse.body).mediaType, -1, new GZIPInputStream(((StreamBody) networkResponse.body).source));
            responseBuilder.headers.remove("Content-Encoding");
            responseBuilder.headers.remove("Content-Length");
        }

        return responseBuilder.build();
    }
}
