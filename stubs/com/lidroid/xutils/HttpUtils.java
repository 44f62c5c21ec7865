// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: HTTP requests on Apache
// HttpClient 4.5, run on a small thread pool, their callbacks run on the main thread.
// When the system property "appserver" is set (e.g. http://127.0.0.1:18080), every request goes
// to that server instead, keeping the path and query of the app's URL.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Runs each request on a shared pool of three daemon threads and posts every callback to the main
 * looper. Unlike xUtils 2, it keeps no response cache, so a GET is never answered from a cache.
 */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });

    private final DefaultHttpClient httpClient;
    private volatile CookieStore cookieStore;

    public HttpUtils() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 15000);
        PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
        manager.setDefaultMaxPerRoute(10);
        httpClient = new DefaultHttpClient(manager, params);
    }

    /** The client; its own cookie store holds the cookies of responses sent without configCookieStore. */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    /** Requests from now on send and keep their cookies in store (null: the client's own store). */
    public HttpUtils configCookieStore(CookieStore store) {
        this.cookieStore = store;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
        return this;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        if (params != null && method == HttpMethod.GET && !params.getBodyParams().isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params.getBodyParams(), StandardCharsets.UTF_8);
        }
        final HttpRequest request = new HttpRequest(method, toUri(resolve(url)));
        if (params != null && method != HttpMethod.GET) {
            request.setEntity(params.getEntity());
        }
        final HttpHandler<T> handler = new HttpHandler<T>(request);
        onMain(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    HttpResponse response = httpClient.execute(request, context());
                    int status = response.getStatusLine().getStatusCode();
                    HttpEntity entity = response.getEntity();
                    String body = entity == null ? "" : EntityUtils.toString(entity, StandardCharsets.UTF_8);
                    if (status < 300) {
                        succeed(callBack, new ResponseInfo<T>(response, (T) body));
                    } else {
                        fail(callBack, new HttpException(status, response.getStatusLine().getReasonPhrase()));
                    }
                } catch (IOException e) {
                    failOrCancel(handler, callBack, e);
                } catch (RuntimeException e) {
                    fail(callBack, new HttpException(e));
                }
            }
        });
        return handler;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        return download(url, target, autoResume, false, callback);
    }

    /**
     * Writes the response body to target. autoResume: an existing file is continued (Range);
     * autoRename: the file takes the name the server gives in Content-Disposition.
     */
    public HttpHandler<File> download(String url, final String target, final boolean autoResume,
            final boolean autoRename, final RequestCallBack<File> callback) {
        final HttpRequest request = new HttpRequest(HttpMethod.GET, toUri(resolve(url)));
        final File file = new File(target);
        final long existing = autoResume && file.exists() ? file.length() : 0;
        if (existing > 0) {
            request.setHeader("Range", "bytes=" + existing + "-");
        }
        final HttpHandler<File> handler = new HttpHandler<File>(request);
        onMain(new Runnable() {
            public void run() {
                callback.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    HttpResponse response = httpClient.execute(request, context());
                    int status = response.getStatusLine().getStatusCode();
                    HttpEntity entity = response.getEntity();
                    if (status == 416 && existing > 0) {
                        EntityUtils.consume(entity);
                        succeed(callback, new ResponseInfo<File>(response, file));
                        return;
                    }
                    if (status >= 300) {
                        EntityUtils.consume(entity);
                        fail(callback, new HttpException(status, response.getStatusLine().getReasonPhrase()));
                        return;
                    }
                    boolean append = status == 206 && existing > 0;
                    long done = append ? existing : 0;
                    final long total = entity == null || entity.getContentLength() < 0 ? -1 : done + entity.getContentLength();
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file, append);
                    loading(callback, total, done); // as xUtils: one report before the first byte
                    try {
                        if (entity != null) {
                            InputStream in = entity.getContent();
                            byte[] buf = new byte[8192];
                            long lastReport = 0;
                            for (int n; (n = in.read(buf)) != -1;) {
                                out.write(buf, 0, n);
                                done += n;
                                long now = System.currentTimeMillis();
                                // Progress is reported at most every 200 ms, whatever the callback
                                // asks for. xUtils uses the callback's own rate for this interval,
                                // 1000 ms unless it is set.
                                if (now - lastReport >= 200) {
                                    lastReport = now;
                                    loading(callback, total, done);
                                }
                            }
                            in.close();
                        }
                    } finally {
                        out.close();
                    }
                    loading(callback, total < 0 ? done : total, done);
                    File result = file;
                    String name = autoRename ? fileNameOf(response.getFirstHeader("Content-Disposition")) : null;
                    if (name != null) {
                        File renamed = new File(file.getParentFile(), name);
                        if (file.renameTo(renamed)) {
                            result = renamed;
                        }
                    }
                    succeed(callback, new ResponseInfo<File>(response, result));
                } catch (IOException e) {
                    failOrCancel(handler, callback, e);
                } catch (RuntimeException e) {
                    fail(callback, new HttpException(e));
                }
            }
        });
        return handler;
    }

    private HttpContext context() {
        HttpContext context = new BasicHttpContext();
        if (cookieStore != null) {
            context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
        }
        return context;
    }

    /** The URL a request really goes to: the "appserver" property's server when it is set. */
    static String resolve(String url) {
        String server = System.getProperty("appserver");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        String rest;
        if (scheme >= 0) {
            int start = scheme + 3;
            int end = url.length();
            for (int i = start; i < url.length(); i++) {
                char c = url.charAt(i);
                if (c == '/' || c == '?' || c == '#') {
                    end = i;
                    break;
                }
            }
            rest = url.substring(end);
        } else {
            rest = url;
        }
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    /** Parses url, percent-encoding the characters (spaces, non-ASCII...) that a URI may not hold. */
    private static URI toUri(String url) {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            StringBuilder b = new StringBuilder();
            for (byte x : url.getBytes(StandardCharsets.UTF_8)) {
                int c = x & 0xff;
                if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                    b.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                            .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
                } else {
                    b.append((char) c);
                }
            }
            return URI.create(b.toString());
        }
    }

    private static String fileNameOf(Header disposition) {
        if (disposition == null) {
            return null;
        }
        String value = disposition.getValue();
        int i = value.indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = value.substring(i + 9).split(";")[0].trim().replace("\"", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.isEmpty() ? null : name;
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        onMain(new Runnable() {
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static <T> void fail(final RequestCallBack<T> callBack, final HttpException error) {
        onMain(new Runnable() {
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }

    private static <T> void failOrCancel(HttpHandler<T> handler, final RequestCallBack<T> callBack, IOException e) {
        if (handler.isCancelled()) {
            onMain(new Runnable() {
                public void run() {
                    callBack.onCancelled();
                }
            });
        } else {
            fail(callBack, new HttpException(e));
        }
    }

    private static void loading(final RequestCallBack<?> callBack, final long total, final long current) {
        onMain(new Runnable() {
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }
}
