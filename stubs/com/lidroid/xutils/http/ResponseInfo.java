// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a finished response,
// its body (String) or downloaded file (File) in result.
package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;
    public final long contentLength;

    public ResponseInfo(HttpResponse response, T result) {
        this.result = result;
        this.statusCode = response == null ? 0 : response.getStatusLine().getStatusCode();
        this.contentLength = response == null || response.getEntity() == null ? 0
                : response.getEntity().getContentLength();
    }
}
