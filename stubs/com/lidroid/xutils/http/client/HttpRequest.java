// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a request of any method
// that may carry a body (Apache HttpClient).
package com.lidroid.xutils.http.client;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpRequest extends HttpEntityEnclosingRequestBase {
    private final HttpMethod method;

    public HttpRequest(HttpMethod method, URI uri) {
        this.method = method;
        setURI(uri);
    }

    @Override
    public String getMethod() {
        return method.name();
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }
}
