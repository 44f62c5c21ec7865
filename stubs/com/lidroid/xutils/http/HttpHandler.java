// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the running request that
// HttpUtils.send/download return; cancel() aborts it and calls onCancelled.
package com.lidroid.xutils.http;

import org.apache.http.client.methods.HttpUriRequest;

public class HttpHandler<T> {
    private final HttpUriRequest request;
    private volatile boolean cancelled;

    public HttpHandler(HttpUriRequest request) {
        this.request = request;
    }

    public void cancel() {
        cancelled = true;
        request.abort();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
